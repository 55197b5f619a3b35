/*
 * Defines two ImageStretchMode values: ByScale carries code 0 and ByWidthAndHeight carries code 1,
 * each passed to the Enumeration superclass.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class ImageStretchMode
  extends Enumeration
{
  public static final ImageStretchMode ByScale = new ImageStretchMode(0);
  public static final ImageStretchMode ByWidthAndHeight = new ImageStretchMode(1);
  
  protected ImageStretchMode(int ivalue)
  {
    super(ivalue);
  }
}
