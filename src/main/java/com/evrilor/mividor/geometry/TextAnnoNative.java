/*
 * Declares the static native functions behind TextAnno; each one takes the annotation's handle,
 * and jni_CreateObj returns a new handle. Enum values come back as int codes, and the text format
 * comes back as a handle, where 0 means none.
 */
package com.evrilor.mividor.geometry;

class TextAnnoNative {

	public native static long jni_CreateObj();

	public native static void jni_DeleteObj(long handle);

	public native static int jni_GetType(long Handle);

	public native static int jni_getAnnType(long Handle);

	public native static boolean jni_IsEmpty(long Handle);

	public native static String jni_getText(long Handle);

	public native static void jni_putText(long Handle, String newVal);

	public native static long jni_getTextFormat(long Handle);

	public native static void jni_putTextFormat(long Handle, long newVal);
}
