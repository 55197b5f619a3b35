/*
 * Defines five SelectLayerControl values with codes 0 to 4. Visible, Editable and Active each sit
 * one below the LayerState code of the same name, and All takes the last code, 4.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class SelectLayerControl
  extends Enumeration
{
  public static final SelectLayerControl Visible = new SelectLayerControl(0);
  public static final SelectLayerControl Editable = new SelectLayerControl(1);
  public static final SelectLayerControl Active = new SelectLayerControl(2);
  public static final SelectLayerControl Front = new SelectLayerControl(3);
  public static final SelectLayerControl All = new SelectLayerControl(4);
  
  protected SelectLayerControl(int ivalue)
  {
    super(ivalue);
  }
}
