/*
 * Defines two FontDispMode values, FontLib with code 0 and Winodws with code 1, each given to the
 * Enumeration superclass.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class FontDispMode
  extends Enumeration
{
  public static final FontDispMode FontLib = new FontDispMode(0);
  public static final FontDispMode Winodws = new FontDispMode(1);
  
  protected FontDispMode(int ivalue)
  {
    super(ivalue);
  }
}
