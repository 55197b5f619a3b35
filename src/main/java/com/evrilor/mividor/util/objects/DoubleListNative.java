package com.evrilor.mividor.util.objects;

/**
 * 定义一个双精度浮点型的动态数组接口
 */
class DoubleListNative {

	/**
	 * 创建双精度列表对象
	 * @return 创建的对象句柄 数据类型：long
	 */
	public static native long jni_CreateObj();
	/**
	 * 销毁双精度列表对象
	 * @param handle 待销毁的对象 数据类型：long
	 */
	public static native void jni_DeleteObj(long handle);
	/**
	 * 复制双精度列表对象
	 * @param dstHandle 源对象 数据类型：long
	 * @return 新的对象句柄 数据类型：Long
	 */
	public static native long jni_CloneHandle(long dstHandle);
	/**
	 * 拷贝DoubleListNative
	 * @param dstHandle 目的对象 数据类型：long
	 * @param srcHandle 源对象 数据类型：long
	 */
	public static native void jni_CopyHandle(long dstHandle, long srcHandle);
	/**
	 * 获取动态数据的大小
	 * @param handle DoubleListNative 的句柄数据类型：long
	 * @return 动态数据的大小 数据类型：int
	 */
	public static native int jni_Size(long handle);
	/**
	 * 向数据的末尾添加一个元素
	 * @param handle DoubleListNative 的句柄 数据类型：long
	 * @param oneValue 添加的元素值 数据类型：double
	 * @return 返回成功添加的元素个数 数据类型：int
	 */
	public static native int jni_Append(long handle, double oneValue);
	/**
	 * 添加多个元素到数组
	 * @param dstHandle 目 DoubleListNative 的句柄 数据类型：long
	 * @param srcHandle 源 DoubleListNative 的句柄 数据类型：long
	 * @return 返回成功添加的元素个数 数据类型：int
	 */
	public static native int jni_AppendN(long dstHandle, long srcHandle);
	/**
	 * 删除模块的元素
	 * @param handle DoubleListNative 的句柄 数据类型：long
	 * @param index 数组中开始删除的位置 数据类型：int
	 * @param count 要删除的个数 数据类型：int
	 * @return 返回成功删除的元素个数 数据类型：int
	 */
	public static native int jni_Remove(long handle, int index, int count);
	/**
	 * 清空模块的元素
	 * @param handle DoubleListNative 的句柄 数据类型：long
	 * @return 返回成功删除的元素个数 数据类型：int
	 */
	public static native int jni_Clear(long handle);
	/**
	 * 获取指定位置的元素
	 * @param handle DoubleListNative 的句柄 数据类型：long
	 * @param index 数组中开始获取的位置 数据类型：int
	 * @return 返回获取的元素 数据类型：double
	 */
	public static native double jni_Get(long handle,int index);
	/**
	 * 在指定位置插入一个元素
	 * @param handle DoubleListNative 的句柄 数据类型：long
	 * @param index 数组中开始插入的位置 数据类型：int
	 * @param newVal 插入的元素值 数据类型：double
	 * @return 返回成功插入的元素值 数据类型：int
	 */
	public static native int jni_Insert(long handle, int index, double newVal);
	/**
	 * 更新指定位置的元素
	 * @param handle DoubleListNative 的句柄 数据类型：long
	 * @param index 数组中开始更新的位置 数据类型：int
	 * @param newVal 更新的元素值 数据类型：double
	 * @return 返回成功添加的元素个数 数据类型：int
	 */
	public static native int jni_Update(long handle, int index, double newVal);
	/**
	 * 加载外部数据到数组中
	 * @param handle DoubleListNative 的句柄 数据类型：long
	 * @param buf 要加载的外部数据 数据类型：byte[]
	 * @return 是否加载成功 数据类型：boolean
	 */
	public static native boolean jni_Load(long handle, byte[] buf);
	/**
	 * 将数组的数据保存到外部数据
	 * @param handle DoubleListNative 的句柄 数据类型：long
	 * @return 保存的外部数据 数据类型：byte[]
	 */
	public static native byte[] jni_Save(long handle);
}
