package com.evrilor.mividor.util.objects;

/**
 * 定义对象ID迭代器的接口
 */
class EnumIDsNative {

	/**
	 * 创建整型列表对象
	 * @return 创建的对象句柄 数据类型：long
	 */
	public static long jni_CreateObj() {
		// EnumIDs has no native type of its own. Every call forwards to IntListNative, so an
		// EnumIDs handle is an IntList handle and load/save use the IntList data.
		return IntListNative.jni_CreateObj();
	}
	/**
	 * 销毁整型列表对象
	 * @param handle 待销毁的对象 数据类型：long
	 */
	public static void jni_DeleteObj(long handle){
		IntListNative.jni_DeleteObj(handle);
	}
	/**
	 * 获取动态数据的大小
	 * @param handle IntListNative 的句柄数据类型：long
	 * @return 元素个数 数据类型：int
	 */
	public static int jni_Size(long handle) {
		return IntListNative.jni_Size(handle);
	}

	/**
	 * 获取指定位置的对象值
	 * @param handle IntListNative 的句柄 数据类型：long
	 * @param index 数组中开始获取的位置 数据类型：int
	 * @return 返回获取的元素 数据类型：int
	 */
	public static int jni_Get(long handle, int index) {
		// No bounds check here; EnumIDs.next checks the index first.
		return IntListNative.jni_Get(handle, index);
	}
	/**
	 * 加载外部数据到数组中
	 * @param handle IntListNative 的句柄 数据类型：long
	 * @param buf 要加载的外部数据 数据类型：byte[]
	 * @return 判断是否加载成功 数据类型：boolean
	 */
	public static boolean jni_Load(long handle, byte[] buf){
		return IntListNative.jni_Load(handle,buf);
	}
	/**
	 * 将数组的数据保存到外部数据
	 * @param handle IntListNative 的句柄 数据类型：long
	 * @return 保存的外部数据 数据类型：byte[]
	 */
	public static byte[] jni_Save(long handle){
		return IntListNative.jni_Save(handle);
	}
}
