/*
 * Defines three PSymbolLocType values, Left, Center and Orgin, with codes 1 to 3 in that order.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class PSymbolLocType
  extends Enumeration
{
  public static final PSymbolLocType Left = new PSymbolLocType(1);
  public static final PSymbolLocType Center = new PSymbolLocType(2);
  public static final PSymbolLocType Orgin = new PSymbolLocType(3);
  
  protected PSymbolLocType(int ivalue)
  {
    super(ivalue);
  }
}
