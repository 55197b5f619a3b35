/*
 * Defines MouseWheelOrientation values of opposite sign, Up as -1 and Down as 1, so negating one
 * code gives the other.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class MouseWheelOrientation
  extends Enumeration
{
  public static final MouseWheelOrientation Up = new MouseWheelOrientation(-1);
  public static final MouseWheelOrientation Down = new MouseWheelOrientation(1);
  
  protected MouseWheelOrientation(int ivalue)
  {
    super(ivalue);
  }
}
