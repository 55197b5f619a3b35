/*
 * Defines fourteen MapSetFrmTableDispInfo values with codes 0 to 13, one per declaration, in order
 * and without gaps, so a code can also serve as an index into a 14-slot array.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class MapSetFrmTableDispInfo
  extends Enumeration
{
  /**
   * The names of codes 0 to 5 refer to brush, pen and font settings.
   */
  public static final MapSetFrmTableDispInfo BrushClr = new MapSetFrmTableDispInfo(0);
  public static final MapSetFrmTableDispInfo PenClr = new MapSetFrmTableDispInfo(1);
  public static final MapSetFrmTableDispInfo PenWidth = new MapSetFrmTableDispInfo(2);
  public static final MapSetFrmTableDispInfo FontClr = new MapSetFrmTableDispInfo(3);
  public static final MapSetFrmTableDispInfo FontType = new MapSetFrmTableDispInfo(4);
  public static final MapSetFrmTableDispInfo FontSize = new MapSetFrmTableDispInfo(5);
  public static final MapSetFrmTableDispInfo FlagJTB = new MapSetFrmTableDispInfo(6);
  public static final MapSetFrmTableDispInfo Partial = new MapSetFrmTableDispInfo(7);
  public static final MapSetFrmTableDispInfo ARCDisp = new MapSetFrmTableDispInfo(8);
  public static final MapSetFrmTableDispInfo FlagFrm = new MapSetFrmTableDispInfo(9);
  /**
   * The Cnt pair puts Layer before Frm, but the PT pair that follows puts Frms before Layers, so
   * the same suffix lands on an even code in one pair and an odd code in the other.
   */
  public static final MapSetFrmTableDispInfo CntLayer = new MapSetFrmTableDispInfo(10);
  public static final MapSetFrmTableDispInfo CntFrm = new MapSetFrmTableDispInfo(11);
  public static final MapSetFrmTableDispInfo PTFrms = new MapSetFrmTableDispInfo(12);
  public static final MapSetFrmTableDispInfo PTLayers = new MapSetFrmTableDispInfo(13);
  
  protected MapSetFrmTableDispInfo(int ivalue)
  {
    super(ivalue);
  }
}
