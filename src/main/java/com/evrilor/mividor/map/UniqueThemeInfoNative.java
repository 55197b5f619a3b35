/*
 * Static JNI entry points behind UniqueThemeInfo: create and delete an item, and get or set its
 * value by handle.
 */
package com.evrilor.mividor.map;

public class UniqueThemeInfoNative {
	public static native long jni_CreateObj();

	public static native void jni_DeleteObj(long handle);

	public static native String jni_GetValue(long handle);

	public static native void jni_SetValue(long handle, String newVal);
}
