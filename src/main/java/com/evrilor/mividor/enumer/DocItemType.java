/*
 * Defines DocItemType values for Layer, Map and Document with codes 1 to 3, plus Unknown at -1,
 * outside that range.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class DocItemType
  extends Enumeration
{
  public static final DocItemType Unknown = new DocItemType(-1);
  public static final DocItemType Layer = new DocItemType(1);
  public static final DocItemType Map = new DocItemType(2);
  public static final DocItemType Document = new DocItemType(3);
  
  protected DocItemType(int ivalue)
  {
    super(ivalue);
  }
}
