/*
 * Defines four DataReadMode values, with Unknown at -1; GeometryAndInfo's code 3 is the sum of
 * OnlyGeometry's 1 and OnlyInfo's 2.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class DataReadMode
  extends Enumeration
{
  public static final DataReadMode Unknown = new DataReadMode(-1);
  public static final DataReadMode OnlyGeometry = new DataReadMode(1);
  public static final DataReadMode OnlyInfo = new DataReadMode(2);
  public static final DataReadMode GeometryAndInfo = new DataReadMode(3);
  
  protected DataReadMode(int ivalue)
  {
    super(ivalue);
  }
}
