/*
 * Defines six MapSetViewDispFlag values with codes 0, 1 and 3 to 6, with JTB_TX at 3. Code 2 has
 * no member, so the codes cannot be read as a gap-free index.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class MapSetViewDispFlag
  extends Enumeration
{
  public static final MapSetViewDispFlag TX = new MapSetViewDispFlag(0);
  public static final MapSetViewDispFlag JTB = new MapSetViewDispFlag(1);
  public static final MapSetViewDispFlag JTB_TX = new MapSetViewDispFlag(3);
  public static final MapSetViewDispFlag Mode3D = new MapSetViewDispFlag(4);
  public static final MapSetViewDispFlag SingleTheme = new MapSetViewDispFlag(5);
  public static final MapSetViewDispFlag ClassTheme = new MapSetViewDispFlag(6);
  
  protected MapSetViewDispFlag(int ivalue)
  {
    super(ivalue);
  }
}
