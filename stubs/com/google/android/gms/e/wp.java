// Stand-in for Play Services' message runtime: the message base that wk extends.
package com.google.android.gms.e;

import java.io.IOException;

public abstract class wp {
  /**
   * A field-by-field copy; the subclass must be Cloneable.
   */
  public wp a_()
    throws CloneNotSupportedException
  {
    return (wp)super.clone();
  }

  /**
   * Writes the message: at this level there is nothing to write.
   */
  public void a(wi output)
    throws IOException
  {
  }

  /**
   * The encoded size: 0 at this level.
   */
  protected int b()
  {
    return 0;
  }
}
