/*
 * Defines four MapServerAccessMode values with codes 1 to 4. ServerAndCache, ServerOnly and
 * CacheOnly take 1 to 3, and Unknown is placed last at 4 rather than at -1.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class MapServerAccessMode
  extends Enumeration
{
  public static final MapServerAccessMode ServerAndCache = new MapServerAccessMode(1);
  public static final MapServerAccessMode ServerOnly = new MapServerAccessMode(2);
  public static final MapServerAccessMode CacheOnly = new MapServerAccessMode(3);
  public static final MapServerAccessMode Unknown = new MapServerAccessMode(4);
  
  protected MapServerAccessMode(int ivalue)
  {
    super(ivalue);
  }
}
