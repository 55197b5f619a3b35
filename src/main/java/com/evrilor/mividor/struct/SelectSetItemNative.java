package com.evrilor.mividor.struct;

/**
 * Static JNI entry points for SelectSetItem. SelectSetItem checks the handle for zero before each
 * call.
 */
public class SelectSetItemNative {
	/**
	 *创建SelectSetItem对象
	 */
	public static native long jni_CreateObj();

	/**
	 *删除SelectSetItem对象
	 *@param handle SelectSetItem对象句柄
	 */
	public static native void jni_DeleteObj(long handle);
	
	/**
	 *  结点层号
	 *  @param handle SelectSetItem对象句柄
	 */
	public static native long jni_GetLayer(long handle);
	/**
	 *  结点层号
	 *  @param handle SelectSetItem对象句柄
	 *  @param layer 结点层号
	 */
	public static native void jni_SetLayer(long handle, long layer);
	
	/**
	 * 结点号
	 *  @param handle SelectSetItem对象句柄
	 */
	public static native long jni_GetID(long handle);
	/**
	 * 结点号
	 *  @param handle SelectSetItem对象句柄
	 *  @param iD 结点号
	 */
	public static native void jni_SetID(long handle, long iD);
}
