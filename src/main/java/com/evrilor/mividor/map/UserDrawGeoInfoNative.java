/*
 * Static JNI entry points behind UserDrawGeoInfo. Each takes the object's handle first, except
 * jni_CreateObj, and point, line and region infos cross as long handles.
 */
package com.evrilor.mividor.map;

public class UserDrawGeoInfoNative {
	public static native long jni_CreateObj();

	public static native void jni_DeleteObj(long handle);

	public static native double jni_GetPenWidth(long handle);

	public static native void jni_SetPenWidth(long handle, double newVal);

	/**
	 * Color travels as a plain int, which UserDrawGeoInfo.getColor boxes to Integer.
	 */
	public static native int jni_GetColor(long handle);

	public static native void jni_SetColor(long handle, int newVal);

	public static native long jni_GetPntInfo(long handle);

	public static native void jni_SetPntInfo(long handle, long newVal);

	public static native long jni_GetLinInfo(long handle);

	public static native void jni_SetLinInfo(long handle, long newVal);

	public static native long jni_GetRegInfo(long handle);

	public static native void jni_SetRegInfo(long handle, long newVal);

	public static native boolean jni_ResetGeoInfo(long handle);

}
