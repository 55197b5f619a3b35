package com.evrilor.mividor.struct;

/**
 * Static native bindings for EdgeDispInfo. Each method takes the handle from jni_CreateObj first.
 * The display switches cross as char and only the layer flag as boolean. The SFCls and state
 * values are raw handles, and jni_GetLayer returns 0 on failure.
 */
public class EdgeDispInfoNative
{
	/** 创建EdgeDispInfo对象,并返回该对象句柄 */
	public static native long jni_CreateObj();
	
	/** 删除EdgeDispInfo对象 */
	public static native void jni_DeleteObj(long handle);
	
	/**
	 * 图层指针<br>
	 *  用地理数据库（SFCls）时,要用到此参数。<br>
	 *  SFCLass对象句柄<br>
	 * @param handle Handle
	 * @return SFCLass对象句柄
	 */
	public static native long jni_GetSFClsID(long handle);
	
	/**
	 * 图层指针<br>
	 *  用地理数据库（SFCls）时,要用到此参数。<br>
	 *  SFCLass对象句柄
	 * @param handle Handle
	 * @param sfClsID SFCLass对象句柄
	 */
	public static native void jni_SetSFClsID(long handle, long sfClsID);
	
	/**
	 * 线注意状态指针<br>
	 *  LonLat类型的,此参数无用。
	 * @param handle Handle
	 * @return 线注意状态指针
	 */
	public static native long jni_GetDspState(long handle);
	
	/**
	 * 线注意状态指针<br>
	 *  LonLat类型的,此参数无用。
	 * @param handle Handle
	 * @param dspState 线注意状态指针
	 */
	public static native void jni_SetDspState(long handle, long dspState);
	
	/**
	 * 是否显示线ID
	 * @param handle Handle
	 * @return 是否显示线ID
	 */
	public static native char jni_GetIsDspEdgeID(long handle);
	
	/**
	 * 是否显示线ID
	 * @param handle Handle
	 * @param isDspEdgeID 是否显示线ID
	 */
	public static native void jni_SetIsDspEdgeID(long handle, char isDspEdgeID);

	/**
	 * 箭头<br>
	 *  对每条链来说,方向是从一个节点指向另一个节点。
	 * @param handle Handle
	 * @return 箭头
	 */
	public static native char jni_GetIsDspDirect(long handle);
	
	/**
	 * 箭头<br>
	 *  对每条链来说,方向是从一个节点指向另一个节点。
	 * @param handle Handle
	 * @param isDspDirect 箭头
	 */
	public static native void jni_SetIsDspDirect(long handle, char isDspDirect);
	
	/**
	 * 顶点
	 * @param handle Handle
	 * @return 顶点
	 */
	public static native char jni_GetIsDspVertex(long handle);
	
	/**
	 * 顶点
	 * @param handle Handle
	 * @param isDspVertex 顶点
	 */
	public static native void jni_SetIsDspVertex(long handle, char isDspVertex);

	/**
	 * 分层<br>
	 *  如果分层使用LinInf矢量线样式信息,
	 * @param handle Handle
	 * @return 分层
	 */
	public static native boolean jni_GetBLayer(long handle);
	
	/**
	 * 分层<br>
	 *  如果分层使用LinInf矢量线样式信息,
	 * @param handle Handle
	 * @param blayer 分层
	 */
	public static native void jni_SetBLayer(long handle, boolean blayer);
	
	/**
	 * 图层数
	 * @param handle Handle
	 * @return 图层数
	 */
	public static native short jni_GetLayerNum(long handle);
	
	/**
	 * 图层数
	 * @param handle Handle
	 * @param layerNum 图层数
	 */
	public static native void jni_SetLayerNum(long handle, short layerNum);
	
	/**
	 * 矢量线结构(本结构中只用颜色、线型、宽度等参数)
	 * @param handle Handle
	 * @return LinInfo对象句柄
	 */
	public static native long jni_GetLinInf(long handle);
	
	/**
	 * 矢量线结构(本结构中只用颜色、线型、宽度等参数)
	 * @param handle Handle
	 * @param linInfHandle LinInfo对象句柄
	 */
	public static native void jni_SetLinInf(long handle, long linInfHandle);
	
	/**
	 * 使用矢量线结构显示
	 * @param handle Handle
	 * @return 使用矢量线结构显示
	 */
	public static native char jni_GetIsUseLinInf(long handle);
	
	/**
	 * 使用矢量线结构显示
	 * @param handle Handle
	 * @param isUseLinInf 使用矢量线结构显示
	 */
	public static native void jni_SetIsUseLinInf(long handle, char isUseLinInf);
	
	/**
	 * 显示原始数据
	 * @param handle Handle
	 * @return 显示原始数据
	 */
	public static native char jni_GetIsOrigalDsp(long handle);
	
	/**
	 * 显示原始数据
	 * @param handle Handle
	 * @param isOrigalDsp 显示原始数据
	 */
	public static native void jni_SetIsOrigalDsp(long handle, char isOrigalDsp);
	
	/**
	 * 是否固定显示尺寸
	 * @param handle Handle
	 * @return 是否固定显示尺寸
	 */
	public static native char jni_GetIsFixSize(long handle);
	
	/**
	 * 是否固定显示尺寸
	 * @param handle Handle
	 * @param isFixSize 是否固定显示尺寸
	 */
	public static native void jni_SetIsFixSize(long handle, char isFixSize);
	
	/**
	 * 是否固定显示画笔
	 * @param handle Handle
	 * @return 是否固定显示画笔
	 */
	public static native char jni_GetIsFixPen(long handle);
	
	/**
	 * 是否固定显示画笔
	 * @param handle Handle
	 * @param isFixPen 是否固定显示画笔
	 */
	public static native void jni_SetIsFixPen(long handle, char isFixPen);
	
	/**
	 * 获取图层指针
	 * @param handle Handle
	 * @param index 图层索引
	 * @return LayerInfo对象句柄,失败返回0
	 */
	public static native long jni_GetLayer(long handle, int index);
	
	/**
	 * 设置图层指针
	 * @param handle Handle
	 * @param index 图层索引
	 * @param layerInfoHandle LayerInfo对象句柄
	 */
	public static native void jni_SetLayer(long handle, int index, long layerInfoHandle);
}
