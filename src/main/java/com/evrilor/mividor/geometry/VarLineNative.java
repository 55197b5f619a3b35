/*
 * Declares static native functions for a line object held by a handle. They create and delete it,
 * copy and clone handles, load from and save to byte arrays, and report size, clear, get, append
 * and remove points. The point functions take either a Dot or a Dot3D.
 */
package com.evrilor.mividor.geometry;

class VarLineNative {

	public native static long jni_CreateObj();

	public native static void jni_DeleteObj(long handle);

	public native static void jni_CopyHandle(long desHandle, long srcHandle);

	public native static long jni_CloneHandle(long srcHandle);

	public native static boolean jni_Load(long handle, byte[] srcData);

	public native static byte[] jni_Save(long handle);

	public native static int jni_Size(long handle);

	public native static int jni_Clear(long handle);

	/**
	 * Java picks the Dot or Dot3D overload at compile time from the static type of the argument.
	 */
	public native static int jni_Get(long handle, int index, Dot dot);

	public native static int jni_Get(long handle, int index, Dot3D dot);

	public native static int jni_Append(long handle, Dot dot);

	public native static int jni_Append(long handle, Dot3D dot);

	public native static int jni_Append(long desHandle, long srcHandle, int dir);

	public native static int jni_Remove(long handle, int index);
}
