/*
 * Defines five MapSetDispMode values with codes 1 to 5 in declaration order, each passed to the
 * Enumeration superclass; no member has code 0 or a negative Unknown code.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class MapSetDispMode
  extends Enumeration
{
  public static final MapSetDispMode LMULMode = new MapSetDispMode(1);
  public static final MapSetDispMode LNOScale = new MapSetDispMode(2);
  public static final MapSetDispMode LDLable = new MapSetDispMode(3);
  public static final MapSetDispMode LTheme = new MapSetDispMode(4);
  public static final MapSetDispMode Lrasext = new MapSetDispMode(5);
  
  protected MapSetDispMode(int ivalue)
  {
    super(ivalue);
  }
}
