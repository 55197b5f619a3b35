/*
 * Static native accessors behind Label, each taking the label handle first; the type comes back as
 * an int code for LabelType.
 */
package com.evrilor.mividor.map;

/**
 * 表示所有注记专题图对象的基类注记属于专题图的一种
 */
public class LabelNative
{
	public native static int jni_GetType(long hObj);

	public native  static boolean jni_GetVisible(long hObj);

	public native  static void jni_SetVisible(long hObj,boolean newVal);

	public native  static String jni_GetName(long hObj);

	public native  static void jni_SetName(long hObj, String newVal);

	public native  static short jni_GetPriority(long hObj);

	public native  static void jni_SetPriority(long hObj,short newVal);
}
