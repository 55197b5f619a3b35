package com.evrilor.mividor.map;

import com.evrilor.mividor.geometry.Rect;

/**
 * 提供{@link MapLayer}对象的JNI调用接口，不应直接使用该类。
 * 
 */
public class MapLayerNative {
	
	/**
	 * 创建对象。
	 * @return 创建的对象的句柄。
	 */
	public static native long jni_CreateObj();
	
	/**
	 * 删除对象。
	 * @param handle 对象的句柄。
	 */
	public static native void jni_DeleteObj(long handle);
	
	/**
	 * 获取图层数据源-数据类型。
	 * @param handle 对象的句柄。
	 * @return 图层数据源-数据类型的整型数。
	 */
	public static native int jni_GetDataSourceType(long handle);
	
	/**
	 * 获取/设置图层名。
	 * @param handle 对象的句柄。
	 * @return 图层名。
	 */
	public static native String jni_GetName(long handle);
	
	/**
	 * 获取/设置图层名。
     * @param handle 对象的句柄。
	 * @param Name 图层名。
	 */
	public static native void jni_SetName(long handle,String Name);
	
	/**
	 * 获取/设置标记。
	 * @param handle 对象的句柄。
	 * @return 标记。
	 */
	public static native String jni_GetURL(long handle);
	
	/**
	 * 获取/设置标记。
     * @param handle 对象的句柄。
     * @param URL 标记。
	 */
	public static native void jni_SetURL(long handle,String URL);
	
	/**
	 * 获取/设置图层状态。
	 * @param handle 对象的句柄。
	 * @return 图层状态的整型数。
	 */
	public static native int jni_GetState(long handle);
	
	/**
	 * 获取/设置图层状态。
     * @param handle 对象的句柄。
     * @param State 图层状态的整型数。
	 */
	public static native void jni_SetState(long handle,int State);
	
	/**
	 * 获取/设置一个浮点数，该浮点数定义图层显示时的最小比例尺。
	 * @param handle 对象的句柄。
	 * @return 最小比例尺值。
	 */
	public static native double jni_GetMinScale(long handle);
	
	/**
	 * 获取/设置一个浮点数，该浮点数定义图层显示时的最小比例尺。
     * @param handle 对象的句柄。
     * @param MinScale 最小比例尺值。
	 */
	public static native void jni_SetMinScale(long handle,double MinScale);
	
	/**
	 * 获取/设置一个浮点数，该浮点数定义图层显示时的最大比例尺。
	 * @param handle 对象的句柄。
	 * @return 最大比例尺值。
	 */
	public static native double jni_GetMaxScale(long handle);
	
	/**
	 * 获取/设置一个浮点数，该浮点数定义图层显示时的最大比例尺。
     * @param handle 对象的句柄。
     * @param maxScale 最大比例尺值。
	 */
	public static native void jni_SetMaxScale(long handle,double maxScale);
	
	/**
	 * 获取/设置一个短整型数，该短整型数定义图层绘制时显示顺序的权重值。
	 * @param handle 对象的句柄。
	 * @return 显示顺序的权重值。
	 */
	public static native short jni_GetWeight(long handle);
	
	/**
	 * 获取/设置一个短整型数，该短整型数定义图层绘制时显示顺序的权重值。
     * @param handle 对象的句柄。
     * @param weight 显示顺序的权重值。
	 */
	public static native void jni_SetWeight(long handle,short weight);
	
	/**
	 * 获取一个布尔值，该布尔值表明图层是否有效。
	 * @param handle 对象的句柄。
	 * @return 若有效返回true，否则返回false。
	 */
	public static native boolean jni_GetIsValid(long handle);
	
	/**
	 * 获取图层的逻辑空间范围。
	 * @param handle 对象的句柄。
	 * @param rc 范围结构的指针。
	 */
	public static native void jni_GetRange(long handle, Rect rc);
	
	/**
	 * 返回/设置图层数据的空间参考信息。
	 * @param handle 对象的句柄。
	 * @return 空间参考对象的句柄。
	 */
	public static native long jni_GetSrefInfo(long handle);
	
	/**
	 * 返回/设置图层数据的空间参考信息。
     * @param handle 对象的句柄。
     * @param srs 空间参考对象的句柄。
	 */
	public static native void jni_SetSrefInfo(long handle, long srs);
	
	/**
	 * 获取图层数据源-数据集类型。
	 * @param handle 对象的句柄。
	 * @return 图层数据源-数据集类型的整型数。
	 */
	public static native int jni_GetClsType(long handle);
	
	/**
	 * 获取图层数据源-空间数据集（点、线、面）的空间数据集项类型。
	 * @param handle 对象的句柄。
	 * @return 图层数据源-空间数据集（点、线、面）的空间数据集项类型的整型数。
	 */
	public static native int jni_GetGeometryType(long handle);
	
	/**
	 * 返回/设置图层的注记对象。
	 * @param handle 对象的句柄。
	 * @param labelType 注记对象类型
	 * @return 注记对象的句柄。
	 */
	public static native long jni_GetLabel(long handle, Long labelType);
	
	/**
	 * 返回/设置图层的注记对象。
     * @param handle 对象的句柄。
     * @param labelHandle 注记对象的句柄。
	 */
	public static native void jni_SetLabel(long handle, long labelHandle);
	
	/**
	 * 获取一个专题集合，包含附加到该图层的所有专题的静态副本。
	 * @param handle 对象的句柄。
	 * @return 专题集合对象的句柄。
	 */
	public static native long jni_GetThemes(long handle);
	
	/**
	 * 获取图层的副本。
	 * @param handle 对象的句柄。
	 * @return 复制层的句柄。
	 */
	public static native long jni_Clone(long handle);
	
	/**
	 * 将数据附加到地图图层。
	 * @param handle 对象的句柄。
	 * @param clsHandle  图层数据指针的句柄。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_AttachData(long handle, long clsHandle);

	/**
	 * 从地图图层分离数据。
	 * @param handle 对象的句柄。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_DetachData(long handle);
	
	/**
	 * 获取图层的数据对象。
	 * @param handle 对象的句柄。
     * @param dataType 数据类型。
	 * @return 数据对象的句柄。
	 */
	public static native long jni_GetData(long handle, long dataType);
	
	/**
	 * 连接数据源。
	 * @param handle 对象的句柄。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_ConnectData(long handle);
	
	/**
	 * 渲染记录集。
	 * @param handle 对象的句柄。
	 * @param dispHandle 渲染对象的句柄。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_DrawRecordSet(long handle, long dispHandle, long Flag, boolean IsShow);
	
	/**
	 * 获取正反转换的索引号。
	 * @param handle 对象的句柄。
	 * @param directIndex 正转的索引号。
	 * @param reverseIndex 反转的索引号。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_GetSRSIndex(long handle, Integer directIndex, Integer reverseIndex);
	
	/**
	 * 设置正反转换的索引号。
	 * @param handle 对象的句柄。
     * @param directIndex 正转的索引号。
	 * @param reverseIndex 反转的索引号。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_SetSRSIndex(long handle, Integer directIndex, Integer reverseIndex);
	
	/**
	 * 绘制地图基本要素。
	 * @param handle 对象的句柄。
	 * @param dispHandle 渲染对象的句柄。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_DrawBase(long handle, long dispHandle);
	
	/**
	 * 绘制地图面状要素。
	 * @param handle 对象的句柄。
	 * @param dispHandle 渲染对象的句柄。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_DrawSurface(long handle, long dispHandle);
	
	/**
	 * 绘制地图注记要素。
	 * @param handle 对象的句柄。
	 * @param dispHandle 渲染对象的句柄。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_DrawLabel(long handle, long dispHandle);
	
	/**
	 * 获取当前可编辑的图层对象集合。
	 * @param handle 对象的句柄。
	 * @param dataType 数据对象类型。
	 * @param layerState 数据图层控制状态。
	 * @return 图层对象集的句柄数组。
	 */
	public static native long[] jni_GetEditLayer(long handle, int dataType, int layerState);
	
	/**
	 * 渲染地图图层中指定的对象。
	 * @param handle 对象的句柄。
     * @param dispHandle 渲染对象的句柄。
     * @param id 操作对象ID值。
     * @param drawThemeAndLabel 是否渲染专题和注记。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_DrawItem(long handle, long dispHandle, long id, boolean drawThemeAndLabel);
	
	/**
	 * 删除图层要素。
	 * @param handle 对象的句柄。
     * @param id 操作对象ID值。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_Delete(long handle, long id);
	
	/**
	 * 移动图形。
	 * @param handle 对象的句柄。
     * @param id 操作对象ID值。
	 * @param dx 逻辑坐标系x方向的平移值。
	 * @param dy 逻辑坐标系y方向的平移值。
	 * @param bLogCoord 是否逻辑坐标系单位偏移。
	 * @param transHandle 地图仿射变换对象的句柄。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_Move(long handle, long id, double dx, double dy, boolean bLogCoord, long transHandle);
	
	/**
	 * 旋转图形。
	 * @param handle 对象的句柄。
     * @param id 操作对象ID值。
	 * @param centerDot 旋转的逻辑坐标系或屏幕坐标系中心点。
	 * @param angle 旋转角度。
	 * @param bLogCoord 是否逻辑坐标系单位偏移。
	 * @param transHandle 地图仿射变换对象的句柄。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_Rotate(long handle, long id, Object centerDot, double angle, boolean bLogCoord, long transHandle);
	
	/**
	 * 缩放图形。
	 * @param handle 对象的句柄。
     * @param id 操作对象ID值。
	 * @param centerDot 缩放中心点。
	 * @param xscale x方向的缩放比例。
	 * @param yscale y方向的缩放比例。
	 * @param bLogCoord 是否逻辑坐标系单位偏移。
	 * @param trans 地图仿射变换对象的指针。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_Zoom(long handle, long id, Object centerDot, double xscale, double yscale, boolean bLogCoord, Transformation trans);
	
	/**
	 * 跳转到图形位置。
	 * @param handle 对象的句柄。
     * @param id 操作对象ID值。
	 * @param transHandle 地图仿射变换对象的句柄。
	 * @param dispHandle 显示对象的句柄。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_JumpTo(long handle, long id, long transHandle, long dispHandle);
	
	/**
	 * 将设备坐标系中的点和线要素转为逻辑坐标系中的坐标。
	 * @param handle 对象的句柄。
     * @param transHandle 地图仿射变换对象的句柄。
	 * @param dot 设备坐标系中的坐标。
	 * @param ddot 逻辑坐标系中的坐标。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_DpToLp(long handle, long transHandle, Object dot, Object ddot);
	
	/**
	 * 将逻辑坐标系中的点和线要素转为设备坐标系中的坐标。
	 * @param handle 对象的句柄。
     * @param transHandle 地图仿射变换对象的句柄。
	 * @param dot 设备坐标系中的坐标。
	 * @param ddot 逻辑坐标系中的坐标。
	 * @return 若成功返回true，否则返回false。
	 */
	public static native boolean jni_LpToDp(long handle, long transHandle, Object dot, Object ddot);
	
	/**
	 * 选择图层要素。
	 * @param handle 对象的句柄。
	 */
	public static native long jni_Select(long handle, long filterHandle, boolean isShow, long transHandle, Object result);
	
	/**
	 * 导出地图文档图层为XML。
	 * @param handle 对象的句柄。
	 * @param onlyStyle 是否只导出样式
	 * @return XML字符串
	 */
	public static native String jni_ToXML(long handle, boolean onlyStyle);
	
	/**
	 * 导入地图文档图层。
	 * @param handle 对象的句柄。
	 * @param strXML XML字符串
	 * @param onlyStyle 是否只导入样式
	 * @return 导入结果
	 */
	public static native long jni_FromXML(long handle, String strXML, boolean onlyStyle);
}
