/*
 * Defines four PrintStyle values: Unknown takes code 0, and the three named styles follow with
 * codes 1 to 3.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class PrintStyle
  extends Enumeration
{
  public static final PrintStyle Unknown = new PrintStyle(0);
  public static final PrintStyle Hp = new PrintStyle(1);
  public static final PrintStyle Epson = new PrintStyle(2);
  public static final PrintStyle Canon = new PrintStyle(3);
  
  protected PrintStyle(int ivalue)
  {
    super(ivalue);
  }
}
