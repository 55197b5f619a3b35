/*
 * Defines seven ImgType values, GIF through EMF, with codes 1 to 7 in declaration order. There is
 * no Unknown member, so a code of 0 or below matches none of them.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class ImgType
  extends Enumeration
{
  public static final ImgType GIF = new ImgType(1);
  public static final ImgType PNG = new ImgType(2);
  public static final ImgType JPG = new ImgType(3);
  public static final ImgType BMP = new ImgType(4);
  public static final ImgType BIL = new ImgType(5);
  public static final ImgType WMF = new ImgType(6);
  public static final ImgType EMF = new ImgType(7);
  
  protected ImgType(int ivalue)
  {
    super(ivalue);
  }
}
