/*
 * Defines three BookMarkType values, with Unknown at -1, apart from the positive codes 1 and 2
 * held by Map and Layout.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class BookMarkType
  extends Enumeration
{
  public static final BookMarkType Unknown = new BookMarkType(-1);
  public static final BookMarkType Map = new BookMarkType(1);
  public static final BookMarkType Layout = new BookMarkType(2);
  
  protected BookMarkType(int ivalue)
  {
    super(ivalue);
  }
}
