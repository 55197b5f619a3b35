package com.evrilor.mividor.util.objects;

/**
 * 用于保存时间戳的对象
 */
class TimeStampNative {
	/**
	 * 创建时间戳对象
	 * @return 时间戳对象的句柄　数据类型：long 
	 */
	public static native long jni_CreateObj();
	/**
	 * 销毁时间戳对象
	 * @param handle 时间戳对象的句柄　数据类型：long
	 */
	public static native void jni_DeleteObj(long handle);
	/**
	 * 复制时间戳对象
	 * @param dstHandle 源对象的句柄　数据类型：long
	 * @return 复制后的对象的句柄　数据类型：long
	 */
	public static native long jni_CloneHandle(long dstHandle);
	/**
	 * 该方法获取时间戳的年
	 * @param handle 时间戳对象的句柄　数据类型：long
	 * @return 年　数据类型：short
	 */
	public static native short jni_GetYear(long handle);
	/**
	 * 该方法设置时间戳的年
	 * @param handle 时间戳对象的句柄　数据类型：long
	 * @param nVal 需要设置的年　数据类型：short
	 */
	public static native void jni_SetYear(long handle, short nVal);
	/**
	 * 该方法获取时间戳的月
	 * @param handle 时间戳对象的句柄　数据类型：long
	 * @return 月　数据类型：short
	 */
	public static native short jni_GetMonth(long handle);
	/**
	 * 该方法设置时间戳的月
	 * @param handle 时间戳对象的句柄　数据类型：long
	 * @param nVal 需要设置的月　数据类型：short
	 */
	public static native void jni_SetMonth(long handle, short nVal);
	/**
	 * 该方法获取时间戳的日
	 * @param handle 时间戳对象的句柄　数据类型：long
	 * @return 日　数据类型：short
	 */
	public static native short jni_GetDay(long handle);
	/**
	 * 该方法设置时间戳的日
	 * @param handle 时间戳对象的句柄　数据类型：long
	 * @param nVal 需要设置的日　数据类型：short
	 */
	public static native void jni_SetDay(long handle, short nVal);
	/**
	 * 该方法获取时间戳的小时
	 * @param handle 时间戳对象的句柄　数据类型：long
	 * @return 小时　数据类型：short
	 */
	public static native short jni_GetHour(long handle);
	/**
	 * 该方法设置时间戳的小时
	 * @param handle 时间戳对象的句柄　数据类型：long
	 * @param nVal 需要设置的小时　数据类型：short
	 */
	public static native void jni_SetHour(long handle, short nVal);
	/**
	 * 该方法获取时间戳的分钟
	 * @param handle 时间戳对象的句柄　数据类型：long
	 * @return 分钟　数据类型：short
	 */
	public static native short jni_GetMinute(long handle);
	/**
	 * 该方法设置时间戳的分钟
	 * @param handle 时间戳对象的句柄　数据类型：long
	 * @param nVal 需要设置的分钟　数据类型：short
	 */
	public static native void jni_SetMinute(long handle, short nVal);
	/**
	 * 该方法获取时间戳的秒
	 * @param handle 时间戳对象的句柄　数据类型：long
	 * @return 秒　数据类型：short
	 */
	public static native short jni_GetSecond(long handle);
	/**
	 * 该方法设置时间戳的秒
	 * @param handle 时间戳对象的句柄　数据类型：long
	 * @param nVal 需要设置的秒　数据类型：short
	 */
	public static native void jni_SetSecond(long handle, short nVal);
	/**
	 * 该方法获取时间戳的毫秒值
	 * @param handle 时间戳对象的句柄　数据类型：long
	 * @return 毫秒值　数据类型：int
	 */
	public static native int jni_GetFraction(long handle);
	/**
	 * 该方法设置时间戳的毫秒值
	 * @param handle 时间戳对象的句柄　数据类型：long
	 * @param nVal 需要设置的毫秒值　数据类型：int
	 */
	public static native void jni_SetFraction(long handle, int nVal);
	/**
	 * 拷贝时间戳对象
	 * @param dstHandle 目的对象的句柄　数据类型：long
	 * @param srcHandle 源对象的句柄　数据类型：long
	 */
	public static native void jni_CopyHandle(long dstHandle, long srcHandle);
	/**
	 * 该方法用于从指定的数据流中读取时间戳对象
	 * @param handle 时间戳对象的句柄　数据类型：long
	 * @param buf　需要传入的数据流　数据类型：byte[]
	 * @return 是否加载成功　数据类型：boolean
	 */
	public static native boolean jni_Load(long handle, byte[] buf);
	 /**
	  * 该方法用于将时间戳对象保存至指定的数据流
	  * @param handle 时间戳对象的句柄　数据类型：long
	  * @return 返回保存的数据流　数据类型：byte[]
	  */
	public static native byte[] jni_Save(long handle);
}
