// Stand-in for Play Services' message runtime: the extension fields of a message, in order.
package com.google.android.gms.e;

public final class wm
{
  private final wn[] fields;

  wm(wn... fields)
  {
    this.fields = fields;
  }

  int a()
  {
    return fields.length;
  }

  wn a(int index)
  {
    return fields[index];
  }

  /**
   * A copy holding copies of each field.
   */
  wm b()
  {
    wn[] copies = new wn[fields.length];
    for (int i = 0; i < fields.length; i++)
      copies[i] = fields[i].b();
    return new wm(copies);
  }
}
