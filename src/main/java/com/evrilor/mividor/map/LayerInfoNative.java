package com.evrilor.mividor.map;

/** 图层信息 */
public class LayerInfoNative {

	/** 生成一个图层信息对象。 */
	public native static long jni_CreateObj();

	/** 销毁由{@link #jni_CreateObj()}创建的图层信息对象。 */
	public native static void jni_DeleteObj(long info);

	/** 获取该图层的号。 */
	public native static long jni_GetLayerNo(long info);

	/**
	 * 设置该图层的号。
	 */
	public native static void jni_SetLayerNo(long info, long lno);

	/** 获取该图层的开关状态。 */
	public native static short jni_GetLayswitch(long info);

	/** 设置该图层的开关状态。 */
	public native static void jni_SetLayswitch(long info, short onoff);

	/** 获取该图层的色彩值。 */
	public native static long jni_GetLaycolor(long info);

	/**
	 * 设置该图层的色彩值。
	 */
	public native static void jni_SetLaycolor(long info, long color);

	/** 获取该图层的最小比例尺。 */
	public native static double jni_GetRatemin(long info);

	/** 
	 * 设置该图层的最小比例尺。
	 */
	public native static void jni_SetRatemin(long info, double ratemin);

	/** 获取该图层的最大比例尺。 */
	public native static double jni_GetRatemax(long info);

	/** 
	 * 设置该图层的最大比例尺。
	 */
	public native static void jni_SetRatemax(long info, double ratemax);

}
