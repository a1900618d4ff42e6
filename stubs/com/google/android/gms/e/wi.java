// Stand-in for Play Services' message runtime: a writer over a byte array.
package com.google.android.gms.e;

public final class wi
{
  private final byte[] buffer;
  private int position;

  private wi(byte[] buffer)
  {
    this.buffer = buffer;
  }

  public static wi a(byte[] buffer)
  {
    return new wi(buffer);
  }

  /**
   * Writes the bytes as they are; past the end of the buffer it throws wj and writes nothing.
   */
  public void b(byte[] bytes)
    throws wj
  {
    if (bytes.length > buffer.length - position)
      throw new wj(bytes.length, buffer.length - position);
    System.arraycopy(bytes, 0, buffer, position, bytes.length);
    position += bytes.length;
  }
}
