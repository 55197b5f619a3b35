/*
 * Defines seven DeviceType values with codes 1 to 7 in declaration order. Unlike several sibling
 * types here, Unknown is not -1 but the highest code, 7, so a range check of 1 to 6 leaves it out.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class DeviceType
  extends Enumeration
{
  public static final DeviceType Print = new DeviceType(1);
  public static final DeviceType Windows = new DeviceType(2);
  public static final DeviceType RasterFile = new DeviceType(3);
  public static final DeviceType Image = new DeviceType(4);
  public static final DeviceType PSFile = new DeviceType(5);
  public static final DeviceType EPSFile = new DeviceType(6);
  public static final DeviceType Unknown = new DeviceType(7);
  
  protected DeviceType(int ivalue)
  {
    super(ivalue);
  }
}
