/*
 * Declares the JNI entry points for extended-field objects, all static and visible only within
 * this package. Each native object is addressed by a long handle, and every method except
 * jni_CreateObj takes a handle. jni_CreateObj returns a new handle from a field-type code and a
 * shape-info count. jni_DeleteObj releases a handle, after which ExtField zeroes its own copy. The
 * default, max and min methods exchange their value through an Object argument and return an int.
 */
package com.evrilor.mividor.attr;

class ExtFieldNative {
	public static native int getDefVal(long handle, Object value);
	public static native int getMaxVal(long handle, Object value);
	public static native int getMinVal(long handle, Object value);
	public static native int setDefVal(long handle, Object value);
	public static native int setMaxVal(long handle, Object value);
	public static native int setMinVal(long handle, Object value);
	public static native String getAlias(long handle);
	public static native int setAlias(long handle, String pszAlias);
	public static native boolean getIsNull(long handle);
	public static native void setIsNull(long handle, boolean bIsNull);
	public static native int getDmnID(long handle);
	public static native void setDmnID(long handle, int rDmnID);
	public static native int getShape(long handle);
	public static native void setShape(long handle, int rShape);
	public static native short getShapeInfoNum(long handle);
	public static native int getFieldType(long handle);
	public static native int hasDefVal(long handle);
	public static native int hasMaxVal(long handle);
	public static native int hasMinVal(long handle);
	public static native long jni_CreateObj(int eFieldType, short rShapeInfoNum);
	public static native void jni_CopyHandle(long desHandle, long srcHandle);
	public static native long jni_CloneHandle(long srcHandle);
	public static native void jni_DeleteObj(long handle);
}
