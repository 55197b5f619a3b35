/*
 * Declares the static native functions behind TextFormat: one create, one delete and a get/put
 * pair for each property. Every function takes the format handle as its first argument. The Java
 * types declared here (double, short, boolean, long) fix the types that TextFormat's accessors
 * expose.
 */
package com.evrilor.mividor.geometry;

/**
 * Package-private, so only classes in this package, such as TextFormat, can call these functions
 * directly.
 */
class TextFormatNative {

	public native static long jni_CreateObj();

	/**
	 * TextFormat.deleteObj calls this and then zeroes its own handle so it is not used again.
	 */
	public native static void jni_DeleteObj(long handle);

	public native static double jni_getHeight(long handle);

	public native static void jni_putHeight(long handle, double newVal);

	public native static double jni_getWidth(long handle);

	public native static void jni_putWidth(long handle, double newVal);

	public native static double jni_getSpace(long handle);

	public native static void jni_putSpace(long handle, double newVal);

	public native static double jni_getFontAngle(long handle);

	public native static void jni_putFontAngle(long handle, double newVal);

	public native static double jni_getAngle(long handle);

	public native static void jni_putAngle(long handle, double newVal);

	/**
	 * The three font codes cross as short values, matching getIfnt, getChnt and getIfnx.
	 */
	public native static short jni_getIfnt(long handle);

	public native static void jni_putIfnt(long handle, short newVal);

	public native static short jni_getChnt(long handle);

	public native static void jni_putChnt(long handle, short newVal);

	public native static short jni_getIfnx(long handle);

	public native static void jni_putIfnx(long handle, short newVal);

	public native static boolean jni_getIsHzpl(long handle);

	public native static void jni_putIsHzpl(long handle, boolean newVal);

	/**
	 * Colours cross as long values, both for the annotation colour and for the background colour
	 * below.
	 */
	public native static long jni_getColor(long handle);

	public native static void jni_putColor(long handle, long newVal);

	public native static boolean jni_getIsOvprnt(long handle);

	public native static void jni_putIsOvprnt(long handle, boolean newVal);

	public native static boolean jni_getIsFilled(long handle);

	public native static void jni_putIsFilled(long handle, boolean newVal);

	public native static double jni_getBackExp(long handle);

	public native static void jni_putBackExp(long handle, double newVal);

	public native static long jni_getBackClr(long handle);

	public native static void jni_putBackClr(long handle, long newVal);

	public native static double jni_getOffsetX(long handle);

	public native static void jni_putOffsetX(long handle, double newVal);

	public native static double jni_getOffsetY(long handle);

	public native static void jni_putOffsetY(long handle, double newVal);
}
