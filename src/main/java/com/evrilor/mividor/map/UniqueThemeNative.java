/*
 * Static JNI entry points behind UniqueTheme. Every method except jni_CreateObj takes the theme's
 * handle first, items and the default info are passed as handles, and the enum setting is passed
 * as its int value.
 */
package com.evrilor.mividor.map;

public class UniqueThemeNative {
	public static native long jni_CreateObj();

	public static native void jni_DeleteObj(long handle);

	public static native long jni_GetDefaultInfo(long handle);

	public static native void jni_SetDefaultInfo(long handle, long newval);

	public static native String jni_GetExpression(long handle);

	public static native void jni_SetExpression(long handle, String newVal);

	public static native long jni_GetCount(long handle);

	/**
	 * Returns the raw int that UniqueTheme decodes with Enumeration.parse.
	 */
	public static native int jni_GetAllOtherDataItemInfoSource(long handle);

	public static native void jni_SetAllOtherDataItemInfoSource(long handle,
			int newVal);

	public static native long jni_Append(long handle, long info);

	/**
	 * Overloaded with the String version below; the Java parameter type chooses between index and
	 * value removal.
	 */
	public static native boolean jni_Remove(long handle, long index);

	public static native boolean jni_Remove(long handle, String value);

	public static native long jni_IndexOf(long handle, String value);

	public static native boolean jni_Clear(long handle);

	public static native boolean jni_SetItem(long handle, long index, long info);

	public static native long jni_GetItem(long handle, long index);
}
