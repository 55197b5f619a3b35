/*
 * Defines thirteen SelectDataType values with codes 0 to 12 in declaration order, with Anyone at
 * 0.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class SelectDataType
  extends Enumeration
{
  public static final SelectDataType Anyone = new SelectDataType(0);
  /**
   * Codes 1 to 4 name single vector kinds, and AnyVector follows them at 5.
   */
  public static final SelectDataType Pnt = new SelectDataType(1);
  public static final SelectDataType Line = new SelectDataType(2);
  public static final SelectDataType Polygon = new SelectDataType(3);
  public static final SelectDataType Ann = new SelectDataType(4);
  public static final SelectDataType AnyVector = new SelectDataType(5);
  /**
   * Codes 6 and 7 name raster kinds, and RasterAnyRaster follows them at 8, as AnyVector does for
   * the vector group; codes 9 to 12 follow with no such catch-all.
   */
  public static final SelectDataType RasterDataset = new SelectDataType(6);
  public static final SelectDataType RasterCat = new SelectDataType(7);
  public static final SelectDataType RasterAnyRaster = new SelectDataType(8);
  public static final SelectDataType Tin = new SelectDataType(9);
  public static final SelectDataType Object = new SelectDataType(10);
  public static final SelectDataType Net = new SelectDataType(11);
  public static final SelectDataType Mapset = new SelectDataType(12);
  
  protected SelectDataType(int ivalue)
  {
    super(ivalue);
  }
}
