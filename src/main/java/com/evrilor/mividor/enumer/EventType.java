/*
 * Defines fifty EventType values whose codes run from 0 to 49 in declaration order, without gaps,
 * each passed to the Enumeration superclass. The names fall into groups: map movement and zoom,
 * the wheel, data and layout view drawing, status bar refresh, layer theme drawing, rendering and
 * labelling, element changes, layer changes and the document life cycle. Where a Pre, Before or
 * Begin constant has a matching Post, After or Finish constant, the second always carries the next
 * code, for example PreZoomInMap at 2 and PostZoomInMap at 3.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

public class EventType
  extends Enumeration
{
  /**
   * Codes 0 to 5 are three Pre/Post pairs, each Pre on an even code.
   */
  public static final EventType PreMoveMap = new EventType(0);
  public static final EventType PostMoveMap = new EventType(1);
  public static final EventType PreZoomInMap = new EventType(2);
  public static final EventType PostZoomInMap = new EventType(3);
  public static final EventType PreZoomOutMap = new EventType(4);
  public static final EventType PostZoomOutMap = new EventType(5);
  /**
   * DoingWheel and PreFinishWheel take 6 and 7 and have no Post partner, so after them the first
   * member of each pair lands on an odd code, as at 9, 11 and 13, until the run at 20.
   */
  public static final EventType DoingWheel = new EventType(6);
  public static final EventType PreFinishWheel = new EventType(7);
  public static final EventType RefreshWindow = new EventType(8);
  public static final EventType DataViewBeginDrawing = new EventType(9);
  public static final EventType DataViewFinishDrawing = new EventType(10);
  public static final EventType DataViewPreRefresh = new EventType(11);
  public static final EventType DataViewPostRefresh = new EventType(12);
  public static final EventType LayoutViewPreRefresh = new EventType(13);
  public static final EventType LayoutViewPostRefresh = new EventType(14);
  public static final EventType EndDraw = new EventType(15);
  public static final EventType RefreshStateBarDisplayScale = new EventType(16);
  public static final EventType RefreshStateBarPositionDot = new EventType(17);
  public static final EventType ChangeToDataView = new EventType(18);
  public static final EventType ChangeToLayoutView = new EventType(19);
  /**
   * Codes 20 to 35 are eight Before/After pairs, every Before on an even code.
   */
  public static final EventType BeforeDrawLayerTheme = new EventType(20);
  public static final EventType AfterDrawLayerTheme = new EventType(21);
  public static final EventType BeforeRenderVectorClass = new EventType(22);
  public static final EventType AfterRenderVectorClass = new EventType(23);
  public static final EventType BeforeRenderCurrentVectorSet = new EventType(24);
  public static final EventType AfterRenderCurrentVectorSet = new EventType(25);
  public static final EventType BeforeRenderPoints = new EventType(26);
  public static final EventType AfterRenderPoints = new EventType(27);
  public static final EventType BeforeRenderLines = new EventType(28);
  public static final EventType AfterRenderLines = new EventType(29);
  public static final EventType BeforeRenderRegions = new EventType(30);
  public static final EventType AfterRenderRegions = new EventType(31);
  public static final EventType BeforeDrawLayerLabels = new EventType(32);
  public static final EventType AfterDrawLayerLabels = new EventType(33);
  public static final EventType BeforeLabelCurrentVectorSet = new EventType(34);
  public static final EventType AfterLabelCurrentVectorSet = new EventType(35);
  /**
   * From 36 the codes cover element, layer and document changes; PreRemoveElement at 37 and
   * PostRemoveElement at 38 are the only pair here, and it starts on an odd code.
   */
  public static final EventType AddElement = new EventType(36);
  public static final EventType PreRemoveElement = new EventType(37);
  public static final EventType PostRemoveElement = new EventType(38);
  public static final EventType ChangeElementOrder = new EventType(39);
  public static final EventType PropertyChange = new EventType(40);
  public static final EventType InsertLayer = new EventType(41);
  public static final EventType RemoveLayer = new EventType(42);
  public static final EventType MoveLayer = new EventType(43);
  public static final EventType CreatedDocument = new EventType(44);
  public static final EventType OpenedDocument = new EventType(45);
  public static final EventType ClosingDocument = new EventType(46);
  public static final EventType ClosedDocument = new EventType(47);
  public static final EventType SavedDocument = new EventType(48);
  public static final EventType SavedAsDocument = new EventType(49);
  
  protected EventType(int ivalue)
  {
    super(ivalue);
  }
}
