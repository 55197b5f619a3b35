/*
 * Defines fifteen ScrollBarCode values with codes 0 to 14, in declaration order and without gaps,
 * each passed to the Enumeration superclass.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class ScrollBarCode
  extends Enumeration
{
  /**
   * Codes 0 to 3 and 6 to 7 pair a Left name with a Right name, the Left one on the even code;
   * ThumbPositon and ThumbTrack take 4 and 5.
   */
  public static final ScrollBarCode LineLeft = new ScrollBarCode(0);
  public static final ScrollBarCode LineRight = new ScrollBarCode(1);
  public static final ScrollBarCode PageLeft = new ScrollBarCode(2);
  public static final ScrollBarCode PageRight = new ScrollBarCode(3);
  public static final ScrollBarCode ThumbPositon = new ScrollBarCode(4);
  public static final ScrollBarCode ThumbTrack = new ScrollBarCode(5);
  public static final ScrollBarCode Left = new ScrollBarCode(6);
  public static final ScrollBarCode Right = new ScrollBarCode(7);
  public static final ScrollBarCode EndScroll = new ScrollBarCode(8);
  /**
   * After EndScroll at 8, codes 9 to 14 hold the Down and Up names, each Down or Bottom one code
   * below its Up or Top partner.
   */
  public static final ScrollBarCode LineDown = new ScrollBarCode(9);
  public static final ScrollBarCode LineUp = new ScrollBarCode(10);
  public static final ScrollBarCode PageDown = new ScrollBarCode(11);
  public static final ScrollBarCode PageUp = new ScrollBarCode(12);
  public static final ScrollBarCode Bottom = new ScrollBarCode(13);
  public static final ScrollBarCode Top = new ScrollBarCode(14);
  
  protected ScrollBarCode(int ivalue)
  {
    super(ivalue);
  }
}
