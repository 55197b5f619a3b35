/*
 * Defines Scene3dDetailLevel values with codes 1 to 3 for points, wireframe and solid, and Unknown
 * at -1, below every named level.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class Scene3dDetailLevel
  extends Enumeration
{
  public static final Scene3dDetailLevel Unknown = new Scene3dDetailLevel(-1);
  public static final Scene3dDetailLevel SDL_POINTS = new Scene3dDetailLevel(1);
  public static final Scene3dDetailLevel SDL_WIREFRAME = new Scene3dDetailLevel(2);
  public static final Scene3dDetailLevel SDL_SOLID = new Scene3dDetailLevel(3);
  
  protected Scene3dDetailLevel(int ivalue)
  {
    super(ivalue);
  }
}
