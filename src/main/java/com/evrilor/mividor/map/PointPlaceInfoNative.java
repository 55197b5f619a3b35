/*
 * Declares the static JNI calls behind PointPlaceInfo. Each takes the object's handle first; the
 * type and the eight-direction priorities travel as ints, while the other priorities travel as a
 * double array.
 */
package com.evrilor.mividor.map;

public class PointPlaceInfoNative {
	public static native long jni_CreateObj();
	public static native void jni_DeleteObj(long handle);
	
	public static native int jni_GetType(long handle);
	public static native void jni_SetType(long handle,int newVal);
	public static native double jni_GetOffset(long handle);
	public static native void jni_SetOffset(long handle,double newVal);
	/**
	 * Returns ints that PointPlaceInfo parses into PointEightLocationPriority constants.
	 */
	public static native int[] jni_GetEightLocationPrioritys(long handle);
	public static native void jni_SetEightLocationPrioritys(long handle,int[] newVal);
	public static native double[] jni_GetLocationPrioritys(long handle);
	public static native void jni_SetLocationPrioritys(long handle,double[] newVal);
	public static native boolean jni_GetAvoidPointSymbol(long handle);
	public static native void jni_SetAvoidPointSymbol(long handle,boolean newVal);
	public static native boolean jni_GetFollowPointSymbolBorder(long handle);
	public static native void jni_SetFollowPointSymbolBorder(long handle,boolean newVal);
}
