package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class ImageStretchMode
  extends Enumeration
{
  public static final FontDispMode ByScale = new FontDispMode(0);
  public static final FontDispMode ByWidthAndHeight = new FontDispMode(1);
  
  /**
   * Protected, so values come only from this package or subclasses, and the int goes to
   * Enumeration unchanged.
   */
  protected ImageStretchMode(int ivalue)
  {
    super(ivalue);
  }
}
