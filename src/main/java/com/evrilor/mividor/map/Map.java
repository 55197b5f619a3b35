/*
 * Wraps one native map object, referenced by the long handle inherited from DocumentItem, and
 * forwards every operation to static JNI functions in MapNative. Each public method other than the
 * constructors follows the same path: check that the handle is nonzero, otherwise throw
 * IllegalStateException with a localized message; then call native code with the handle. Results
 * come back in three ways: as plain return values; as out-parameters, where a freshly allocated
 * Rect or Dot is filled by native code; or as native handles wrapped into Java objects such as
 * SRefData, LayerEnum, MapLayer subclasses and BookMarks. Once deleteObj has run, every later call
 * fails the handle check.
 */
package com.evrilor.mividor.map;

import android.graphics.Bitmap;

import com.evrilor.mividor.enumer.FileMode;
import com.evrilor.mividor.enumer.ImgType;
import com.evrilor.mividor.enumer.SelectDataType;
import com.evrilor.mividor.enumer.SelectLayerControl;
import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.layout.BookMarks;
import com.evrilor.mividor.srs.SRefData;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName 地图
 * @Description 表示1个地图，继承于DocumentItem类
 */
public class Map extends DocumentItem {

  /**
   * @Title 构造空地图
   */
  public Map() {
    // Runs only DocumentItem's no-argument constructor; this class makes no native call of its own
    // here.
    super();
  }

  /**
   * @Title 构造地图
   * @Param Handle 句柄
   */
  public Map(long Handle) {
    // Wraps an already existing native map handle instead of allocating a new native object
    // through createObj.
    super(Handle);
  }

  @Override
  protected long createObj() {
    // Supplies the native allocation for the base class; the returned value becomes the handle
    // that all other methods pass to MapNative.
    return MapNative.jni_CreateObj();
  }

  @Override
  protected void deleteObj() {
    // A zero handle means there is no live native object, so a second deleteObj throws rather than
    // handing native code a handle to free twice.
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("deleteObj",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    MapNative.jni_DeleteObj(getHandle());
    // Dropping the handle right after the native free keeps later calls on this wrapper from
    // passing the released handle back to native code.
    clearHandle();
  }

  /**
   * @title 设置名称
   * @param Name 名称
   */
  public void setName(String Name) {
    // The guard used throughout: the message is looked up by method name under the key
    // "Handle_ObjectHasBeenDisposed" in "data_resources", so the exception text tells which call
    // hit a disposed map.
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("SetName",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Name is passed through untouched; this class does not check it for null or empty values, so
    // any such check is left to native code.
    MapNative.jni_SetName(getHandle(), Name);
  }

  /**
   * @title 设置描述
   * @param Description 描述
   */
  public void setDescription(String Description) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("SetDescription",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    MapNative.jni_SetDescription(getHandle(), Description);
  }

  /**
   * @title 设置数据范围
   * @param EntireRange 数据范围
   */
  public void setEntireRange(Rect EntireRange) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("SetEntireRange",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // The Rect object itself is handed to native code, which reads its fields; getEntireRange
    // later returns a new Rect rather than this instance.
    MapNative.jni_SetEntireRange(getHandle(), EntireRange);
  }

  /**
   * @title 设置视图范围
   * @param ViewRange 视图范围
   */
  public void setViewRange(Rect ViewRange) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("SetViewRange",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    MapNative.jni_SetViewRange(getHandle(), ViewRange);
  }

  /**
   * @title 设置最小显示比例尺
   * @param MinScale 最小显示比例尺
   */
  public void setMinScale(double MinScale) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("SetMinScale",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // MinScale and MaxScale are sent in separate calls, and the Java side does not check that the
    // minimum is below the maximum.
    MapNative.jni_SetMinScale(getHandle(), MinScale);
  }

  /**
   * @title 设置最大显示比例尺
   * @param MaxScale 最大显示比例尺
   */
  public void setMaxScale(double MaxScale) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("SetMaxScale",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    MapNative.jni_SetMaxScale(getHandle(), MaxScale);
  }

  /**
   * @title 设置是否固定比例尺
   * @param IsFixedScalesDisplay 是否固定比例尺显示
   */
  public void setIsFixedScalesDisplay(boolean IsFixedScalesDisplay) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("SetIsFixedScalesDisplay",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // The fixed-scale flag and the fixed-scale count are separate native properties, so turning
    // the flag on does not set a count.
    MapNative.jni_SetIsFixedScalesDisplay(getHandle(), IsFixedScalesDisplay);
  }

  /**
   * @title 设置固定比例尺数量
   * @param FixedScalesCount 固定比例尺数量
   */
  public void setFixedScalesCount(int FixedScalesCount) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("SetFixedScalesCount",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    MapNative.jni_SetFixedScalesCount(getHandle(), FixedScalesCount);
  }

  /**
   * @title 设置地图是否进行投影变换
   * @param IsProjTrans 是否进行投影变换
   */
  public void setIsProjTrans(boolean IsProjTrans) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("SetIsProjTrans",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    MapNative.jni_SetIsProjTrans(getHandle(), IsProjTrans);
  }

  /**
   * @title 设置坐标投影转换
   * @param ProjTrans 坐标投影转换
   */
  public void setProjTrans(SRefData ProjTrans) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("SetProjTrans",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // ProjTrans is dereferenced for its handle here, so a null argument raises
    // NullPointerException before native code is reached.
    MapNative.jni_SetProjTrans(getHandle(), ProjTrans.getHandle());
  }

  /**
   * @title 设置是否自定义数据范围
   * @param IsCustomEntireRange 是否自定义数据范围
   */
  public void setIsCustomEntireRange(boolean IsCustomEntireRange) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("SetIsCustomEntireRange",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Only stores the flag; the range stored by setEntireRange is left unchanged by this call.
    MapNative.jni_SetIsCustomEntireRange(getHandle(), IsCustomEntireRange);
  }

  /**
   * @title 获取名称
   * @return 返回名称
   */
  public String getName() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetName",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_GetName(getHandle());
  }

  /**
   * @title 获取描述
   * @return 返回描述
   */
  public String getDescription() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetDescription",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_GetDescription(getHandle());
  }

  /**
   * @title 获取数据范围
   * @return 返回数据范围
   */
  public Rect getEntireRange() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetEntireRange",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Out-parameter pattern: a new Rect is allocated on every call and native code writes the
    // coordinates into it, so two calls never return the same instance and editing the result does
    // not change the map.
    Rect rct = new Rect();
    MapNative.jni_GetEntireRange(getHandle(), rct);
    return rct;
  }

  /**
   * @title 获取视图范围
   * @return 返回视图范围
   */
  public Rect getViewRange() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetViewRange",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Same out-parameter pattern as getEntireRange, filled from the view range instead.
    Rect rct = new Rect();
    MapNative.jni_GetViewRange(getHandle(), rct);
    return rct;
  }

  /**
   * @title 获取最小显示比例尺
   * @return 返回最小显示比例尺
   */
  public double getMinScale() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetMinScale",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_GetMinScale(getHandle());
  }

  /**
   * @title 获取最大显示比例尺
   * @return 返回最大显示比例尺
   */
  public double getMaxScale() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetMaxScale",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_GetMaxScale(getHandle());
  }

  /**
   * @title 获取是否固定比例尺显示
   * @return 返回是否固定比例尺显示
   */
  public boolean getIsFixedScalesDisplay() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetIsFixedScalesDisplay",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_GetIsFixedScalesDisplay(getHandle());
  }

  /**
   * @title 获取固定比例尺数量
   * @return 返回固定比例尺数量
   */
  public int getFixedScalesCount() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetFixedScalesCount",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_GetFixedScalesCount(getHandle());
  }

  /**
   * @title 获取地图是否进行投影变换
   * @return 返回地图是否进行投影变换
   */
  public boolean getIsProjTrans() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetIsProjTrans",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_GetIsProjTrans(getHandle());
  }

  /**
   * @title 获取坐标投影转换
   * @return 返回坐标投影转换
   */
  public SRefData getProjTrans() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetProjTrans",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // A zero handle from native code becomes null, so callers must handle a map that has no
    // projection transform.
    long lHandle = MapNative.jni_GetProjTrans(getHandle());
    SRefData srs = lHandle == 0 ? null : new SRefData(lHandle);
    if (srs != null) {
      // Only a nonzero handle gets wrapped and flagged with setIsDisposable(true); getSRSInfo and
      // getLayerEnum handle their results the same way.
      srs.setIsDisposable(true);
    }
    return srs;
  }

  /**
   * @title 获取投影信息
   * @return 返回投影信息
   */
  public SRefData getSRSInfo() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetSRSInfo",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Same zero-to-null mapping as getProjTrans, applied to the map's own spatial reference.
    long lHandle = MapNative.jni_GetSRSInfo(getHandle());
    SRefData srs = lHandle == 0 ? null : new SRefData(lHandle);
    if (srs != null) {
      srs.setIsDisposable(true);
    }
    return srs;
  }

  /**
   * @title 获取图层数量
   * @return 返回图层数量
   */
  public int getLayerCount() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetLayerCount",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_GetLayerCount(getHandle());
  }

  /**
   * @title 获取图层枚举器
   * @return 返回图层枚举器
   */
  public LayerEnum getLayerEnum() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetLayerEnum",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Unlike getProjTrans, the handle is wrapped without a zero test, so this method never returns
    // null, even when native code returns 0.
    long lHandle = MapNative.jni_GetLayerEnum(getHandle());
    LayerEnum le = new LayerEnum(lHandle);
    le.setIsDisposable(true);
    return le;
  }

  /**
   * @title 获取是否自定义设置数据范围
   * @return 返回是否自定义设置数据范围
   */
  public boolean getIsCustomEntireRange() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetIsCustomEntireRange",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_GetIsCustomEntireRange(getHandle());
  }

  /**
   * @title 获取地图的范围对象
   * @return 返回地图的范围对象
   */
  public Rect getRange() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetRange",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // The range is queried separately from the entire and view ranges, through its own native
    // call, into a new Rect.
    Rect rc = new Rect();
    MapNative.jni_GetRange(getHandle(), rc);
    return rc;
  }

  /**
   * @title 获取符号显示比例尺
   * @return 返回符号显示比例尺
   */
  public double getSymbolScale() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetSymbolScale",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_GetSymbolScale(getHandle());
  }

  /**
   * @title 获取图层
   * @param index 索引
   * @return 返回图层
   */
  public MapLayer getLayer(int index) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetLayer",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }

    // The index is not range-checked in Java; what an out-of-range index yields is decided by
    // native code.
    long lHandle = MapNative.jni_GetLayer(getHandle(), index);
    // The type code is read from the layer handle, not from the map handle, and it decides which
    // wrapper class is built.
    int nType = MapNative.jni_GetLayerType(lHandle);
    MapLayer layer = null;
    // Code 0 builds VectorLayer, 2 GroupLayer and 9 ServerLayer; any other code leaves layer null.
    // For example, a layer whose native type is 2 comes back as a GroupLayer that wraps the same
    // handle.
    switch (nType) {
      case 0:
        layer = new VectorLayer(lHandle);
        break;
      case 2:
        layer = new GroupLayer(lHandle);
        break;
      case 9:
        layer = new ServerLayer(lHandle);
        break;
      default:
        break;
    }

    // These wrappers are not flagged with setIsDisposable, unlike the SRefData and LayerEnum
    // results above.
    return layer;
  }

  /**
   * @title 获取是否脏
   * @return 返回是否脏
   */
  public boolean getIsDirty() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetIsDirty",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_GetIsDirty(getHandle());
  }

  /**
   * @title 附加图层
   * @param Layer 图层
   */
  public int append(MapLayer Layer) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("Append",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Layer is dereferenced for its handle, so a null Layer throws NullPointerException; the int
    // result comes straight from native code.
    return MapNative.jni_Append(getHandle(), Layer.getHandle());
  }

  /**
   * @title 插入图层
   * @param index 索引
   * @param Layer 图层
   */
  public int insert(int index, MapLayer Layer) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("Insert",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // The index is forwarded as given; clamping or rejecting it is up to native code.
    return MapNative.jni_Insert(getHandle(), index, Layer.getHandle());
  }

  /**
   * @title 移除图层
   * @param Layer 图层
   */
  public boolean remove(MapLayer Layer) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("Remove",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // The three remove overloads reach different jni_Remove overloads through Java's static types:
    // (long, long) for a layer handle, (long, int, int) for a range and (long, int) for one index.
    // Changing an index parameter to long would silently select the layer-handle overload.
    return MapNative.jni_Remove(getHandle(), Layer.getHandle());
  }

  /**
   * @title 移除图层
   * @param start 起始索引
   * @param count 移除个数
   */
  public boolean remove(int start, int count) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("Remove",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Removes count layers starting at start; for example, start 2 and count 3 targets indices 2,
    // 3 and 4, subject to native bounds handling.
    return MapNative.jni_Remove(getHandle(), start, count);
  }

  /**
   * @title 移除图层
   * @param index 索引
   */
  public boolean remove(int index) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("Remove",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_Remove(getHandle(), index);
  }

  /**
   * @title 移除所有图层
   * @return 成功为TRUE，失败为FALSE
   */
  public boolean removeAll() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("RemoveAll",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Returns native code's success flag rather than throwing when removal fails.
    return MapNative.jni_RemoveAll(getHandle());
  }

  /**
   * @title 拖出图层
   * @param Layer 图层
   * @return 图层索引
   */
  public int dragOut(MapLayer Layer) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("DragOut",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // dragOut and dragIn both return an int index from native code and pass the layer by handle.
    return MapNative.jni_DragOut(getHandle(), Layer.getHandle());
  }

  /**
   * @title 拖入图层
   * @param index 索引
   * @param Layer 图层
   * @return 图层索引
   */
  public int dragIn(int index, MapLayer Layer) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("DragIn",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_DragIn(getHandle(), index, Layer.getHandle());
  }

  /**
   * @title 索引图层
   * @param LayerName 图层名称
   * @return 图层索引
   */
  public int indexOf(String LayerName) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("IndexOf",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // The String and MapLayer overloads of indexOf resolve to different jni_IndexOf overloads: one
    // looks up by name, the other by native handle.
    return MapNative.jni_IndexOf(getHandle(), LayerName);
  }

  /**
   * @title 索引图层
   * @param Layer 图层
   * @return 图层索引
   */
  public int indexOf(MapLayer Layer) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("IndexOf",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_IndexOf(getHandle(), Layer.getHandle());
  }

  /**
   * @title 移到底层
   * @param index 索引
   */
  public boolean moveToBottom(int index) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("MoveToBottom",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Each move method takes a layer index rather than a MapLayer and returns native code's
    // boolean result.
    return MapNative.jni_MoveToBottom(getHandle(), index);
  }

  /**
   * @title 移到顶层
   * @param index 索引
   */
  public boolean moveToTop(int index) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("MoveToTop",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_MoveToTop(getHandle(), index);
  }

  /**
   * @title 下移1层
   * @param index 索引
   */
  public boolean moveToDown(int index) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("MoveToDown",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_MoveToDown(getHandle(), index);
  }

  /**
   * @title 上移1层
   * @param index 索引
   */
  public boolean moveToUp(int index) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("MoveToUp",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_MoveToUp(getHandle(), index);
  }

  /**
   * @title 移动图层
   * @param oldIndex 旧的索引
   * @param newIndex 新的索引
   */
  public boolean move(int oldIndex, int newIndex) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("Move",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Both indices are forwarded unchanged; for example, move(0, 3) asks native code to relocate
    // the layer at 0 to position 3.
    return MapNative.jni_Move(getHandle(), oldIndex, newIndex);
  }

  /**
   * @title 获取指定编辑图层列表
   * @param DataType 数据类型
   * @param LayerState 图层处理状态
   * @return 返回指定编辑图层列表
   */
  public List<MapLayer> getEditLayer(SelectDataType DataType, SelectLayerControl LayerState) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetEditLayer",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // An empty handle array from native code yields an empty list, never null.
    List<MapLayer> layers = new ArrayList<>();
    // Both enums are converted with value(), so a null DataType or LayerState throws
    // NullPointerException before the native call.
    long handles[] =
        MapNative.jni_GetEditLayer(getHandle(), DataType.value(), LayerState.value());
    for (int i = 0; i < handles.length; i++) {
      // Each handle is wrapped in base MapLayer, not in the type-specific subclass that getLayer
      // chooses, so instanceof checks such as VectorLayer fail on these elements.
      layers.add(new MapLayer(handles[i]));
    }
    return layers;
  }

  /**
   * @title 绘制地图的专题要素
   * @param Display 显示器
   */
  public boolean drawTheme(Display Display) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("DrawTheme",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Display is passed by handle; a null Display throws NullPointerException here.
    return MapNative.jni_DrawTheme(getHandle(), Display.getHandle());
  }

  /**
   * @title 绘制地图的注记要素
   * @param Display 显示器
   */
  public boolean drawLabel(Display Display) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("DrawLabel",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Same calling pattern as drawTheme, applied to the label content.
    return MapNative.jni_DrawLabel(getHandle(), Display.getHandle());
  }

  /**
   * @name OutputToEPSFile 输出EPS格式文件
   * @param FileName 文件名
   * @param dResX 宽度
   * @param dResY 高度
   * @return 如果执行成功，返回true 否则返回false
   */
  public boolean outputToEPSFile(String FileName, double dResX, double dResY) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("OutputToEPSFile",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_OutputToEPSFile(getHandle(), FileName, dResX, dResY);
  }

  /**
   * @name OutputToRasterFile 输出栅格文件
   * @param FileName 文件名
   * @param dResX 宽度
   * @param dResY 高度
   * @param dDotsPerInch 输出分辨率，单位（DPI）
   * @param FileMode 输出图像模式
   * @return 如果执行成功，返回true 否则返回false
   */
  public boolean outputToRasterFile(String FileName, double dResX, double dResY,
      double dDotsPerInch, FileMode FileMode) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("OutputToRasterFile",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // FileMode is sent as its value() code; the DPI argument goes only to this raster export, not
    // to the EPS export.
    return MapNative.jni_OutputToRasterFile(getHandle(), FileName, dResX, dResY, dDotsPerInch, FileMode.value());
  }

  /**
   * @name OutputToImageFile
   * @Description 地图输出其他格式图像文件
   * @param FileName 文件名
   * @param dResX 宽度
   * @param dResY 高度
   * @param ImgType 输出格式
   * @param bTransparent 图像是否透明
   * @param lBkClr 背景色
   * @param bAntialiasing 是否抗锯齿
   * @return 如果执行成功，返回true 否则返回false
   */
  public boolean outputToImageFile(String FileName, double dResX, double dResY, ImgType ImgType,
      boolean bTransparent, int lBkClr, boolean bAntialiasing) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("OutputToImageFile",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // ImgType is sent as its value() code and the background colour as a raw int, in the same
    // order as the declared parameters.
    return MapNative.jni_OutputToImageFile(getHandle(), FileName, dResX, dResY, ImgType.value(), bTransparent,
        lBkClr, bAntialiasing);
  }

  /**
   * @title 输出到流方法
   * @param Width 输出图像的宽度
   * @param Height 输出图像的高度
   * @param ImgType 输出图像的格式
   * @param Transparent 是否透明
   * @param lBackgroundColor 背景色
   * @param Antialiasing 是否抗锯齿
   * @return 返回输出的流
   */
  public ArrayList<Byte> OutputToStream(short Width, short Height, ImgType ImgType, boolean Transparent,
      int lBackgroundColor, boolean Antialiasing) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("OutputToStream",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Width and Height are short, which caps each dimension at 32767 pixels at this call.
    byte datas[] =
        MapNative.jni_OutputToStream(getHandle(), Width, Height, ImgType.value(),
            Transparent, lBackgroundColor, Antialiasing);

    // Copies the native byte array element by element into boxed Bytes; for example, a native
    // result {1, 2, 3} becomes the list [1, 2, 3]. A null array from native code would throw
    // NullPointerException at datas.length.
    ArrayList<Byte> list = new ArrayList<>();
    for (int i = 0; i < datas.length; i++) {
      list.add(datas[i]);
    }
    return list;
  }

  /**
   * @title 导出XML
   * @param bOnlyStyle 是否只导出样式
   * @return 返回导出的XML字符串
   */
  public String toXML(boolean bOnlyStyle) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("ToXML",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // The returned string is what fromXML takes as pszXML, and the bOnlyStyle flag should match on
    // both sides.
    return MapNative.jni_ToXML(getHandle(), bOnlyStyle);
  }

  /**
   * @title 导入XML
   * @param pszXML 导出XML时得到的字符串数据
   * @param bOnlyStyle 是否只导入样式
   * @return 返回导入结果
   */
  public long fromXML(String pszXML, boolean bOnlyStyle) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("FromXML",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Returns native code's long result directly; no mapping to an exception is done here.
    return MapNative.jni_FromXML(getHandle(), pszXML, bOnlyStyle);
  }

  /**
   * @title 获取书签
   * @return 返回书签
   */
  public BookMarks getBookMarks() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetBookMarks",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    long lHandle = MapNative.jni_GetBookMarks(getHandle());
    // Zero maps to null, and unlike SRefData the BookMarks wrapper is not flagged with
    // setIsDisposable.
    return lHandle == 0 ? null : new BookMarks(lHandle);
  }

  /**
   * @title 清除脏标志
   */
  public boolean clearDirty() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("ClearDirty",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Returns native code's success flag; the state read by getIsDirty is held natively, not in a
    // Java field.
    return MapNative.jni_ClearDirty(getHandle());
  }

  /**
   * Returns the native string unchanged; its format is defined by native code.
   */
  public String GetTileCacheInfo() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetTileCacheInfo",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }

    return MapNative.jni_GetTileCacheInfo(getHandle());
  }

  /**
   * @name GetOfflineMap2
   * @Description 获取离线地图
   * @param lWidth 离线地图的宽
   * @param lHeight 离线地图的高
   * @param mapRange 离线地图的范围
   * @param ImgType 离线地图的格式
   * @param bTransparent 是否透明
   * @param lBkClr 背景色
   * @param bAntialiasing 地图在渲染时是否使用抗锯齿
   * @return 返回值是一个byte型数组
   */
  public byte[] GetOfflineMap2(long lWidth, long lHeight, Rect mapRange,
      ImgType ImgType, boolean bTransparent,
      long lBkClr, boolean bAntialiasing) {
    // The message key here is "GetOfflineMap", the same one GetOfflineMap uses, so a
    // disposed-handle error from either method reads the same.
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetOfflineMap",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Unlike OutputToStream, the byte array is returned directly without boxing, and the
    // dimensions and colour are long values.
    return MapNative.jni_GetOfflineMap2(getHandle(), lWidth, lHeight, mapRange,
        ImgType.value(), bTransparent, lBkClr, bAntialiasing);
  }

  /**
   * @name GetOfflineMap
   * @Description 获取离线地图图片
   * @param hBitmap 位图
   * @param mapRange 离线地图的范围
   * @param bAntialiasing 地图在渲染时是否使用抗锯齿
   */
  public long GetOfflineMap(Bitmap hBitmap, Rect mapRange, boolean bAntialiasing) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetOfflineMap",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Native code draws into the Bitmap the caller supplies; the long result is returned without
    // interpretation.
    return MapNative.jni_GetOfflineMap(getHandle(), hBitmap, mapRange, bAntialiasing);
  }

  /**
   * @name GetOfflineMap3
   * @Description 根据指定的位图，范围输出地图到位图中，并通过监听器回调
   * @param hBitmap 位图
   * @param onGetOfflineMapListener 地图内容输出时的监听事件接口
   * @param mapRange 离线地图的范围
   * @param bAntialiasing 地图在渲染时是否使用抗锯齿
   */
  public long GetOfflineMap3(Bitmap hBitmap, OnGetOfflineMapListener onGetOfflineMapListener, Rect mapRange,
      boolean bAntialiasing) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetOfflineMap3",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // A new native adapter is created on every call, and the caller's listener is attached to it
    // before the adapter is handed to native code, so callbacks reach that listener.
    OnGetOfflineMapListenerNative mListener = new OnGetOfflineMapListenerNative();
    mListener.SetListener(onGetOfflineMapListener);
    return MapNative.jni_GetOfflineMap3(getHandle(), hBitmap, mListener, mapRange, bAntialiasing);
  }

  /**
   * @name GetOfflineThemeMap
   * @Description 只显示专题图地图的离线地图
   * @param hBitmap 位图
   * @param onGetOfflineMapListener 地图内容输出时的监听事件接口
   * @param mapRange 离线地图的范围
   * @param bAntialiasing 地图在渲染时是否使用抗锯齿
   */
  public long GetOfflineThemeMap(Bitmap hBitmap, OnGetOfflineMapListener onGetOfflineMapListener, Rect mapRange,
      boolean bAntialiasing) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetOfflineThemeMap",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Same listener-adapter sequence as GetOfflineMap3, routed to the theme-only native renderer.
    OnGetOfflineMapListenerNative mListener = new OnGetOfflineMapListenerNative();
    mListener.SetListener(onGetOfflineMapListener);
    return MapNative.jni_GetOfflineThemeMap(getHandle(), hBitmap, mListener, mapRange, bAntialiasing);
  }

  /**
   * @name GetOfflineLabelMap
   * @Description 只显示注记图地图的离线地图
   * @param hBitmap 位图
   * @param onGetOfflineMapListener 地图内容输出时的监听事件接口
   * @param mapRange 离线地图的范围
   * @param bAntialiasing 地图在渲染时是否使用抗锯齿
   */
  public long GetOfflineLabelMap(Bitmap hBitmap, OnGetOfflineMapListener onGetOfflineMapListener, Rect mapRange,
      boolean bAntialiasing) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetOfflineLabelMap",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Same listener-adapter sequence, routed to the label-only native renderer.
    OnGetOfflineMapListenerNative mListener = new OnGetOfflineMapListenerNative();
    mListener.SetListener(onGetOfflineMapListener);
    return MapNative.jni_GetOfflineLabelMap(getHandle(), hBitmap, mListener, mapRange, bAntialiasing);
  }

  /**
   * @name SetRotateCenter
   * @Description 设置旋转中心点
   * @param dotRotateCenter 旋转中心点坐标
   */
  public long SetRotateCenter(Dot dotRotateCenter) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("SetRotateCenter",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // The Dot is passed as an object for native code to read; the long result is returned as is.
    return MapNative.jni_SetRotateCenter(getHandle(), dotRotateCenter);
  }

  /**
   * @name GetRotateCenter
   * @Description 获得旋转中心点
   * @return 返回旋转中心点坐标
   */
  public Dot GetRotateCenter() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetRotateCenter",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // Out-parameter pattern again: a fresh Dot is filled by native code, so each call returns a
    // new instance.
    Dot dotRotateCenter = new Dot();
    MapNative.jni_GetRotateCenter(getHandle(), dotRotateCenter);
    return dotRotateCenter;
  }

  /**
   * @name SetRotateAngle
   * @Description 设置旋转角度
   * @param dRotateAngle 旋转角度
   */
  public long SetRotateAngle(double dRotateAngle) {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("SetRotateAngle",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    // The angle is forwarded unchanged; its unit and range are defined by native code.
    return MapNative.jni_SetRotateAngle(getHandle(), dRotateAngle);
  }

  /**
   * @name GetRotateAngle
   * @Description 获得旋转角度
   * @return 返回旋转角度
   */
  public double GetRotateAngle() {
    if (getHandle() == 0) {
      String strMessage = InternalResource.loadString("GetRotateAngle",
          "Handle_ObjectHasBeenDisposed", "data_resources");
      throw new IllegalStateException(strMessage);
    }
    return MapNative.jni_GetRotateAngle(getHandle());
  }
}
