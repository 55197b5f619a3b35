/*
 * Defines three DrawMethod values with codes 1 to 3; DrawBoth's 3 is the sum of OnlyScreen's 1 and
 * OnlyMemeory's 2.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class DrawMethod
  extends Enumeration
{
  public static final DrawMethod OnlyScreen = new DrawMethod(1);
  public static final DrawMethod OnlyMemeory = new DrawMethod(2);
  public static final DrawMethod DrawBoth = new DrawMethod(3);
  
  protected DrawMethod(int ivalue)
  {
    super(ivalue);
  }
}
