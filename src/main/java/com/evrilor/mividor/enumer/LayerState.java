/*
 * Defines four LayerState values with codes 0 to 3: UnVisible takes 0, and each later state is one
 * code higher in declaration order.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class LayerState
  extends Enumeration
{
  public static final LayerState UnVisible = new LayerState(0);
  public static final LayerState Visible = new LayerState(1);
  public static final LayerState Editable = new LayerState(2);
  public static final LayerState Active = new LayerState(3);
  
  protected LayerState(int ivalue)
  {
    super(ivalue);
  }
}
