package com.evrilor.mividor.struct;

/**
 * Static JNI entry points for SNodeDispInfo. Each takes the raw handle, which SNodeDispInfo checks
 * for zero before calling. jni_GetPntInf and jni_GetLayer return raw handles, where zero means
 * none. jni_SetPntInf and jni_SetLayer take the handle of another wrapper object.
 */
public class SNodeDispInfoNative {
	/**
	 *创建SNodeDispInfo对象
	 */
	public static native long jni_CreateObj();

	/**
	 *删除SNodeDispInfo对象
	 *@param handle SNodeDispInfo对象句柄
	 */
	public static native void jni_DeleteObj(long handle);
	
	/**
	 *  附点的地理要素类标识
	 *  @param handle SNodeDispInfo对象句柄
	 */
	public static native long jni_GetSFClsID(long handle);
	/**
	 *  设置附点的地理要素类标识
	 *  @param handle SNodeDispInfo对象句柄
	 *  @param sFClsID 标识值
	 */
	public static native void jni_SetSFClsID(long handle, long sFClsID);

	/**
	 *  图元状态值
	 *  @param handle SNodeDispInfo对象句柄
	 */
	public static native long jni_GetDspState(long handle);
	/**
	 *  设置图元状态值
	 *  @param handle SNodeDispInfo对象句柄
	 *  @param dspState 图元状态值
	 */
	public static native void jni_SetDspState(long handle, long dspState);
	
	/**
	 *  图元ID显示控制
	 *  @param handle SNodeDispInfo对象句柄
	 */
	public static native char jni_GetIsDspNodeID(long handle);
	/**
	 *  设置图元ID显示控制
	 *  @param handle SNodeDispInfo对象句柄
	 *  @param isDspNodeID 图元ID显示控制
	 */
	public static native void jni_SetIsDspNodeID(long handle, char isDspNodeID);
	
	/**
	 *  百分比显示时的百分比系数
	 *  @param handle SNodeDispInfo对象句柄
	 */
	public static native double jni_GetDspPercent(long handle);
	/**
	 *  设置百分比显示时的百分比系数
	 *  @param handle SNodeDispInfo对象句柄
	 *  @param dspPercent 百分比显示时的百分比系数
	 */
	public static native void jni_SetDspPercent(long handle, double dspPercent);
	
	/**
	 *  是否需要分层显示
	 *  @param handle SNodeDispInfo对象句柄
	 */
	public static native boolean jni_GetBLayer(long handle);
	/**
	 *  设置是否需要分层显示
	 *  @param handle SNodeDispInfo对象句柄
	 *  @param bLayer 是否需要分层显示
	 */
	public static native void jni_SetBLayer(long handle, boolean bLayer);
	
	/**
	 * 图层数量
	 *  @param handle SNodeDispInfo对象句柄
	 */
	public static native short jni_GetLayerNum(long handle);
	/**
	 *  设置图层数量
	 *  @param handle SNodeDispInfo对象句柄
	 *  @param layerNum 图层数量
	 */
	public static native void jni_SetLayerNum(long handle, short layerNum);
	
	/**
	 * 点显示系统
	 *  @param handle SNodeDispInfo对象句柄
	 */
	public static native long jni_GetPntInf(long handle);	
	/**
	 *  点显示系统
	 *  @param handle SNodeDispInfo对象句柄
	 *  @param pntInf 点显示系统
	 */
	public static native void jni_SetPntInf(long handle, long pntInf);
	
	/**
	 * 是否采用点显示系统
	 *  @param handle SNodeDispInfo对象句柄
	 */
	public static native char jni_GetIsUsePntInf(long handle);
	/**
	 *  设置是否采用点显示系统
	 *  @param handle SNodeDispInfo对象句柄
	 *  @param isUsePntInf  是否采用点显示系统
	 */
	public static native void jni_SetIsUsePntInf(long handle, char isUsePntInf );
	
	/**
	 * 是否按照原来的颜色来显示节点要素
	 *  @param handle SNodeDispInfo对象句柄
	 */
	public static native char jni_GetIsOrigalDsp(long handle);
	/**
	 *  设置是否按照原来的颜色来显示节点要素
	 *  @param handle SNodeDispInfo对象句柄
	 *  @param isOrigalDsp 是否按照原来的颜色来显示节点要素
	 */
	public static native void jni_SetIsOrigalDsp(long handle, char isOrigalDsp);
	
	/**
	 * 是否使图元固定尺寸
	 *  @param handle SNodeDispInfo对象句柄
	 */
	public static native char jni_GetIsFixSize(long handle);
	/**
	 *  设置是否使图元固定尺寸
	 *  @param handle SNodeDispInfo对象句柄
	 *  @param isFixSize 是否使图元固定尺寸
	 */
	public static native void jni_SetIsFixSize(long handle, char isFixSize);
	
	/**
	 * 是否采用笔宽
	 *  @param handle SNodeDispInfo对象句柄
	 */
	public static native char jni_GetIsFixPen(long handle);
	/**
	 *  是否采用笔宽
	 *  @param handle SNodeDispInfo对象句柄
	 *  @param isFixPen 是否采用笔宽
	 */
	public static native void jni_SetIsFixPen(long handle, char isFixPen);
	
	/**
	 * 显示图层信息
	 *  @param handle SNodeDispInfo对象句柄
	 *  @param index  图层号
	 */
	public static native long jni_GetLayer(long handle, int index);	
	/**
	 *  显示图层信息
	 *  @param handle SNodeDispInfo对象句柄
	 *  @param index 图层号
	 *  @param inf 图层信息
	 */
	public static native void jni_SetLayer(long handle, int index, long inf);
}
