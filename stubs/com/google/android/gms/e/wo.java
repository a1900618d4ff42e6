// Stand-in for Play Services' message runtime: copies a message's extension fields.
package com.google.android.gms.e;

final class wo
{
  /**
   * Gives the copy its own copy of the original's field array, when it has one.
   */
  static void a(wk<?> original, wk<?> copy)
  {
    if (original.a != null)
      copy.a = original.a.b();
  }
}
