/*
 * Defines two SelectMode values, Single with code 0 and Multiply with code 1.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class SelectMode
  extends Enumeration
{
  public static final SelectMode Single = new SelectMode(0);
  public static final SelectMode Multiply = new SelectMode(1);
  
  protected SelectMode(int ivalue)
  {
    super(ivalue);
  }
}
