// Stand-in for Play Services' message runtime: thrown when a writer's buffer is full.
package com.google.android.gms.e;

import java.io.IOException;

public class wj
  extends IOException
{
  wj(int needed, int left)
  {
    super("Buffer full: " + needed + " bytes to write, " + left + " left");
  }
}
