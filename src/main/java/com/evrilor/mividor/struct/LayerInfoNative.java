package com.evrilor.mividor.struct;

/**
 * Static JNI entry points for LayerInfo. Each takes the raw handle, which LayerInfo checks for
 * zero before calling. The switch and color setters take int while their getters return short, so
 * LayerInfo widens the short values it passes in.
 */
public class LayerInfoNative {
	/**
	 *创建LayerInfo对象
	 */
	public static native long jni_CreateObj();

	/**
	 *删除LayerInfo对象
	 *@param handle LayerInfo对象句柄
	 */
	public static native void jni_DeleteObj(long handle);
	
	/**
	 *获取图层号
	 *@param handle LayerInfo对象句柄
	 */
	public static native long jni_GetLayerNo(long handle);
	
	/**
	 *设置图层号
	 *@param handle LayerInfo对象句柄
	 *@param newVal 图层号
	 */
	public static native void jni_SetLayerNo(long handle, int newVal);
	
	/**
	 *获取图层开关
	 *@param handle LayerInfo对象句柄
	 */
	public static native short jni_GetLaySwitch(long handle);
	
	/**
	 *设置图层开关
	 *@param handle LayerInfo对象句柄
	 *@param newVal 图层开关状态
	 */
	public static native void jni_SetLaySwitch(long handle, int newVal);
	
	/**
	 *获取图层颜色
	 *@param handle LayerInfo对象句柄
	 */
	public static native short jni_GetLayColor(long handle);
	
	/**
	 *设置图层颜色
	 *@param handle LayerInfo对象句柄
	 *@param newVal 图层颜色
	 */
	public static native void jni_SetLayColor(long handle, int newVal);
	
	/**
	 *获取最小比例尺
	 *@param handle LayerInfo对象句柄
	 */
	public static native double jni_GetRateMin(long handle);
	
	/**
	 *设置最小比例尺
	 *@param handle LayerInfo对象句柄
	 *@param newVal  最小比例尺
	 */
	public static native void jni_SetRateMin(long handle, double newVal);
	
	/**
	 *获取最大比例尺
	 *@param handle LayerInfo对象句柄
	 */
	public static native double jni_GetRateMax(long handle);
	
	/**
	 *设置最大比例尺
	 *@param handle LayerInfo对象句柄
	 *@param newVal 最大比例尺
	 */
	public static native void jni_SetRateMax(long handle, double newVal);

}
