package com.evrilor.mividor.util.objects;

/**
 * 定义对象ID列表的方法
 */
class ObjectIDsNative {
	/**
	 * 创建对象ID列表对象
	 * @return　对象ID列表对象句柄　数据类型：long
	 */
	public static native long jni_CreateObj();
	/**
	 * 销毁对象ID列表对象
	 * @param handle　指定需要销毁对象ID列表对象句柄　数据类型：long
	 */
	public static native void jni_DeleteObj(long handle);
	/**
	 * 复制对象ID列表对象
	 * @param dstHandle　源对象句柄　数据类型：long
	 * @return 新的对象句柄　数据类型：Long
	 */
	public static native long jni_CloneHandle(long dstHandle);
	/**
	 * 拷贝对象ID列表对象
	 * @param dstHandle　目的对象句柄　数据类型：long
	 * @param srcHandle　源对象句柄　数据类型：long
	 */
	public static native void jni_CopyHandle(long dstHandle, long srcHandle);
	/**
	 * 获取对象ID列表对象中元素个数
	 * @param handle　对象ID列表对象句柄　数据类型：long
	 * @return 获取的元素个数　数据类型：int
	 */
	public static native int jni_Size(long handle);
	/**
	 * 向对象ID列表对象中添加一个元素值
	 * @param handle　对象ID列表对象句柄　数据类型：long
	 * @param oneValue　添加的元素值　数据类型：Long
	 * @return 添加成功的元素值　数据类型：int
	 */
	public static native int jni_Append(long handle, long oneValue);
	/**
	 * 将另一个对象ID列表中的元素添加到列表末尾
	 * @param dstHandle　目的对象ID列表对象句柄　数据类型：long
	 * @param srcHandle 源对象ID列表对象句柄　数据类型：long
	 * @return 添加结果　数据类型：int
	 */
	public static native int jni_AppendN(long dstHandle, long srcHandle);
	
	/**
	 * 从对象ID列表对象中移除指定数量的元素值
	 * @param handle 对象ID列表对象句柄　数据类型：long
	 * @param nIndex 移除的起始位置　数据类型：int
	 * @param nCount 移除的数量　数据类型：int
	 * @return 移除成功的元素值　数据类型：int
	 */
	public static native int jni_Remove(long handle, int nIndex, int nCount);
	/**
	 * 清除对象ID列表对象中的所有元素值
	 * @param handle 对象ID列表对象句柄　数据类型：long
	 * @return 清除成功的元素值　数据类型：int
	 */
	public static native int jni_Clear(long handle);
	/**
	 * 获取对象ID列表对象中指定位置的元素值
	 * @param handle　对象ID列表对象句柄　数据类型：long
	 * @param index　指定获取的位置　数据类型：int
	 * @return 获取的元素值　数据类型：long
	 */
	public static native long jni_Get(long handle, int index);
	/**
	 * 向对象ID列表对象中插入一个新的元素值
	 * @param handle　对象ID列表对象句柄　数据类型：long
	 * @param index　插入元素的位置　数据类型：int
	 * @param newVal　插入的元素值　数据类型：long
	 * @return 添加成功的元素值　数据类型：int
	 */
	public static native int jni_Insert(long handle, int index, long newVal);
	/**
	 * 更新对象ID列表对象中指定位置的元素值
	 * @param handle　对象ID列表对象句柄　数据类型：long
	 * @param index　更新的位置　数据类型：int
	 * @param newVal　更新的元素值　数据类型：long
	 * @return 添加成功的元素值　数据类型：int
	 */
	public static native int jni_Update(long handle, int index, long newVal);
	/**
	 * 从指定的数据流中加载对象ID列表对象中的元素值
	 * @param handle　对象ID列表对象句柄　数据类型：long
	 * @param buf　传入的数据流　数据类型：byte[]
	 * @return 是否加载成功　数据类型：boolean
	 */
	public static native boolean jni_Load(long handle, byte[] buf);
	/**
	 * 将对象ID列表对象中的元素值保存至指定的数据流
	 * @param handle　对象ID列表对象句柄　数据类型：long
	 * @return 保存的元素值　数据类型：byte[]
	 */
	public static native byte[] jni_Save(long handle);
}
