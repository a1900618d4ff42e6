// Stand-in for Play Services' message runtime: an extension of message type M with values of
// type T. How a value encodes belongs to each extension, which the message code declaring it
// hands in.
package com.google.android.gms.e;

public abstract class wl<M extends wk<M>, T>
{
  protected final Class<T> b;

  protected wl(Class<T> type)
  {
    b = type;
  }

  protected abstract int a(Object value);

  protected abstract void a(Object value, wi output)
    throws wj;
}
