/*
 * Defines two MapServerImageSizeType values, TileSize with code 1 and AnySize with code 2, each
 * handed to the Enumeration superclass.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class MapServerImageSizeType
  extends Enumeration
{
  public static final MapServerImageSizeType TileSize = new MapServerImageSizeType(1);
  public static final MapServerImageSizeType AnySize = new MapServerImageSizeType(2);
  
  protected MapServerImageSizeType(int ivalue)
  {
    super(ivalue);
  }
}
