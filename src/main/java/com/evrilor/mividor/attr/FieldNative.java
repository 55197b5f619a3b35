/*
 * Declares the static JNI entry points behind Field; every one except jni_CreateObj takes a native
 * field handle as its first argument. Lengths, flags and positions travel as short, while type and
 * offset travel as int. The extended part is exchanged as a long handle, and a 0 from
 * jni_GetExtField means there is none. jni_Save and jni_Load move the object to and from a byte
 * array, with jni_Load returning a boolean that Field.load hands back. jni_DeleteObj releases a
 * handle, which Field then zeroes.
 */
package com.evrilor.mividor.attr;

class FieldNative {

	public static native String jni_GetFieldName(long handle);
	public static native int jni_SetFieldName(long handle, String pszFieldName);
	public static native short jni_GetFieldLength(long handle);
	public static native void jni_SetFieldLength(long handle, short rFieldLen);
	public static native int jni_GetFieldType(long handle);
	public static native void jni_SetFieldType(long handle, int eFieldType);
	public static native int jni_GetFieldOffset(long handle);
	public static native void jni_SetFieldOffset(long handle, int rFieldOffset);
	public static native short jni_GetMskLength(long handle);
	public static native void jni_SetMskLength(long handle, short rMskLen);
	public static native short jni_GetPointLength(long handle);
	public static native void jni_SetPointLength(long handle, short rPt);
	public static native short jni_GetEditable(long handle);
	public static native void jni_SetEditable(long handle, short rIsEdit);
	public static native short jni_GetPtcPosition(long handle);
	public static native void jni_SetPtcPosition(long handle, short rPt);
	public static native short jni_GetPtFlag(long handle);
	public static native void jni_SetPtFlag(long handle,short rPtF);
	public static native short jni_GetIsInherited(long handle);
	public static native void jni_SetIsInherited(long handle, short rIsInherite);
	public static native long jni_CloneHandle(long srcHandle);
	public static native long jni_CreateObj();
	public static native void jni_CopyHandle(long desHandle, long srcHandle);
	public static native void jni_DeleteObj(long handle);
	public static native byte[] jni_Save(long handle);
	public static native boolean jni_Load(long handle, byte[] binary);
	public static native long jni_GetExtField(long handle);
	public static native int jni_SetExtField(long handle, long rExtField);
	public static native int jni_HasExtField(long handle);
	public static native int jni_DeleteExtField(long handle);
	/**
	 * Compares two native objects by handle; Field.equals calls it only after the classes match.
	 */
	public static native boolean jni_Equals(long desHandle, long srcHandle);
	public static native int jni_CalculateSize(long handle);
}
