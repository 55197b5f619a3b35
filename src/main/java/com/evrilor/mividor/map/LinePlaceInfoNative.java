package com.evrilor.mividor.map;

/** 线上标注信息 */
public class LinePlaceInfoNative {

	/** 生成一个线上标注信息对象。 */
	public native static long jni_CreateObj();

	/** 销毁由{@link #jni_CreateObj()}创建的线上标注信息对象。 */
	public native static void jni_DeleteObj(long info);

	/** 获取标注类型。 */
	public native static int jni_GetType(long info);

	/** 设置标注类型。 */
	public native static void jni_SetType(long info, int value);

	/** 获取标注字符中心位置距离线端头的距离。 */
	public native static double jni_GetOffset(long info);

	/** 设置标注字符中心位置距离线端头的距离。 */
	public native static void jni_SetOffset(long info, double value);

	/** 获取标注字符的限制类型，有线上、线上侧边和线头线端三种。 */
	public native static int jni_GetRestrictType(long info);

	/** 设置标注字符的限制类型，有线上、线上侧边和线头线端三种。 */
	public native static void jni_SetRestrictType(long info, int value);

	/** 获取标注字符的扩展类型，有自动扩展，中心向两边扩展，两端向中间扩展三种。 */
	public native static int jni_GetSpreadType(long info);

	/** 设置标注字符的扩展类型，有自动扩展，中心向两边扩展，两端向中间扩展三种。 */
	public native static void jni_SetSpreadType(long info, int value);

	/** 获取标注重复类型，有自动重复，不重复和按间隔重复三种。 */
	public native static int jni_GetRepeatType(long info);

	/** 设置标注重复类型，有自动重复，不重复和按间隔重复三种。 */
	public native static void jni_SetRepeatType(long info, int value);

	/** 获取标注重复后的间隔。 */
	public native static double jni_GetInterval(long info);

	/** 设置标注重复后的间隔。 */
	public native static void jni_SetInterval(long info, double value);

}
