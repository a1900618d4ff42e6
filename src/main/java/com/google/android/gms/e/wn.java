/*
 * Holds one value in one of two forms and can size it, write it, deep-copy it and compare it in
 * either form. The first form is an object b handled through the wl in a; the second is a list c
 * of wr entries. Sizing and writing use b whenever it is non-null and otherwise go through each
 * entry of c in order. Equality compares two matching forms directly and falls back to comparing
 * the written bytes. The hash is also taken from those bytes.
 */
package com.google.android.gms.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class wn
  implements Cloneable
{
  private wl<?, ?> a;
  private Object b;
  private List<wr> c = new ArrayList<>();

  /**
   * Allocates exactly a() bytes and writes into them through wi.a(bytes), so the size from a() and
   * the bytes from a(wi) have to agree.
   */
  private byte[] c()
    throws wj
  {
    byte[] bytes = new byte[a()];
    a(wi.a(bytes));
    return bytes;
  }

  /**
   * With b set, the size comes from a.a(b). Otherwise it is the sum over c: entries of sizes 3 and
   * 5 give 8, and an empty list gives 0.
   */
  int a()
  {
    int size;
    if (this.b != null)
    {
      size = this.a.a(this.b);
    }
    else
    {
      size = 0;
      for (wr field : this.c)
      {
        size = field.a() + size;
      }
    }
    return size;
  }

  void a(wi output)
    throws wj
  {
    if (this.b != null)
    {
      this.a.a(this.b, output);
    }
    else
    {
      for (wr field : this.c)
        field.a(output);
    }
  }

  /**
   * The copy shares a and the same wr entries, but gets its own list. It then duplicates b by
   * runtime type so that no array, nested array or wp element is shared with the original.
   */
  public final wn b()
  {
    wn copy = new wn();
    try
    {
      copy.a = this.a;
      if (this.c == null)
        copy.c = null;
      else
        copy.c.addAll(this.c);
      if (this.b != null)
      {
        if (this.b instanceof wp)
        {
          copy.b = ((wp)this.b).a_();
        }
        else if (this.b instanceof byte[])
        {
          copy.b = ((byte[])this.b).clone();
        }
        else if (this.b instanceof byte[][])
        {
          // Each inner array is cloned separately, because cloning only the outer array would
          // leave both copies pointing at the same byte rows.
          byte[][] source = (byte[][])this.b;
          byte[][] target = new byte[source.length][];
          copy.b = target;
          for (int i = 0; i < source.length; i++)
            target[i] = source[i].clone();
        }
        else if (this.b instanceof boolean[])
        {
          copy.b = ((boolean[])this.b).clone();
        }
        else if (this.b instanceof int[])
        {
          copy.b = ((int[])this.b).clone();
        }
        else if (this.b instanceof long[])
        {
          copy.b = ((long[])this.b).clone();
        }
        else if (this.b instanceof float[])
        {
          copy.b = ((float[])this.b).clone();
        }
        else if (this.b instanceof double[])
        {
          copy.b = ((double[])this.b).clone();
        }
        else if (this.b instanceof wp[])
        {
          // Each element is copied through its own a_(), so the elements are deep copies rather
          // than shared references.
          wp[] source = (wp[])this.b;
          wp[] target = new wp[source.length];
          copy.b = target;
          for (int k = 0; k < source.length; k++)
            target[k] = source[k].a_();
        }
      }
      return copy;
    }
    catch (CloneNotSupportedException e)
    {
      // a_() declares CloneNotSupportedException, so it is rethrown unchecked and b() and clone()
      // need no throws clause.
      throw new AssertionError(e);
    }
  }

  @Override
  public Object clone()
  {
    return b();
  }

  @Override
  public boolean equals(Object o)
  {
    // There are three cases: both sides hold b, both sides hold c, or the forms differ. In the
    // last case the two instances are compared by their serialized bytes.
    boolean equal = false;
    if (o == this)
    {
      equal = true;
    }
    else if (o instanceof wn)
    {
      wn other = (wn)o;
      if ((this.b != null) && (other.b != null))
      {
        // Different a instances leave equal false, even when the b values match.
        if (this.a == other.a)
        {
          // Non-array values use their own equals. Primitive arrays need the Arrays.equals
          // overload for their type. Any other array goes to deepEquals, so nested contents such
          // as byte[][] rows are compared by value.
          if (!this.a.b.isArray())
            equal = this.b.equals(other.b);
          else if (this.b instanceof byte[])
            equal = Arrays.equals((byte[])this.b, (byte[])other.b);
          else if (this.b instanceof int[])
            equal = Arrays.equals((int[])this.b, (int[])other.b);
          else if (this.b instanceof long[])
            equal = Arrays.equals((long[])this.b, (long[])other.b);
          else if (this.b instanceof float[])
            equal = Arrays.equals((float[])this.b, (float[])other.b);
          else if (this.b instanceof double[])
            equal = Arrays.equals((double[])this.b, (double[])other.b);
          else if (this.b instanceof boolean[])
            equal = Arrays.equals((boolean[])this.b, (boolean[])other.b);
          else
            equal = Arrays.deepEquals((Object[])this.b, (Object[])other.b);
        }
      }
      else if ((this.c != null) && (other.c != null))
      {
        equal = this.c.equals(other.c);
      }
      else
      {
        try
        {
          // This covers mixed cases, for example one side holding b and the other holding c. Both
          // are serialized and compared byte for byte.
          equal = Arrays.equals(c(), other.c());
        }
        catch (IOException e)
        {
          // An IOException while serializing is wrapped unchecked, because equals cannot declare
          // it.
          throw new IllegalStateException(e);
        }
      }
    }
    return equal;
  }

  @Override
  public int hashCode()
  {
    try
    {
      byte[] bytes = c();
      int hash = Arrays.hashCode(bytes);
      // Adding 527 (17 × 31) to the array hash of the written bytes means instances that serialize
      // alike hash alike. This fits the byte comparison used in equals.
      return hash + 527;
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
