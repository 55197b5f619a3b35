/*
 * Defines FileMode values RGB with code 3 and CMYK with code 4; no member uses codes 0 to 2.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class FileMode
  extends Enumeration
{
  public static final FileMode RGB = new FileMode(3);
  public static final FileMode CMYK = new FileMode(4);
  
  protected FileMode(int ivalue)
  {
    super(ivalue);
  }
}
