/*
 * Defines two DisplayHint values, Normal with code 1 and Antialiasing with code 2, each passed to
 * the Enumeration superclass.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class DisplayHint
  extends Enumeration
{
  public static final DisplayHint Normal = new DisplayHint(1);
  public static final DisplayHint Antialiasing = new DisplayHint(2);
  
  protected DisplayHint(int ivalue)
  {
    super(ivalue);
  }
}
