/*
 * Abstract base whose writing and sizing both walk the entries held in a by index, up to a.a(),
 * and ask each entry for its part. A null a writes nothing and has size 0.
 */
package com.google.android.gms.e;

public abstract class wk<M extends wk<M>> extends wp {
  protected wm a;

  public M a() throws CloneNotSupportedException {
    wk copy = (wk)super.a_();
    wo.a(this, copy);
    return (M)copy;
  }

  @Override
  public void a(wi output)
    throws wj
  {
    if (a != null)
      for (int i = 0; i < a.a(); i++)
      {
        a.a(i).a(output);
      }
  }

  @Override
  public wp a_()
    throws CloneNotSupportedException
  {
    // a_() and clone() both delegate to a(). All three therefore return the same copy, made by the
    // superclass a_() and then filled by wo.a.
    return a();
  }

  @Override
  protected int b()
  {
    int size = 0;
    if (a != null)
    {
      // sum of the sizes of all stored fields
      for (int i = 0; i < a.a(); i++)
      {
        size += a.a(i).a();
      }
    }
    return size;
  }

  @Override
  public Object clone()
    throws CloneNotSupportedException
  {
    return a();
  }
}
