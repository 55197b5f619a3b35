/*
 * Defines two EventFiredCode results, Failed with code 0 and Success with code 1, each handed to
 * the Enumeration superclass.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class EventFiredCode
  extends Enumeration
{
  public static final EventFiredCode Failed = new EventFiredCode(0);
  public static final EventFiredCode Success = new EventFiredCode(1);
  
  protected EventFiredCode(int ivalue)
  {
    super(ivalue);
  }
}
