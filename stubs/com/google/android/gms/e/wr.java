// Stand-in for Play Services' message runtime: one unknown field, kept as its encoded bytes.
package com.google.android.gms.e;

import java.util.Arrays;

final class wr
{
  private final byte[] bytes;

  wr(byte[] bytes)
  {
    this.bytes = bytes;
  }

  int a()
  {
    return bytes.length;
  }

  void a(wi output)
    throws wj
  {
    output.b(bytes);
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof wr && Arrays.equals(bytes, ((wr)o).bytes);
  }

  @Override
  public int hashCode()
  {
    return Arrays.hashCode(bytes);
  }
}
