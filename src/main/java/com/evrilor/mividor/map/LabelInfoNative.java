/*
 * Static native entry points behind LabelInfo: jni_CreateObj returns a new handle, jni_DeleteObj
 * takes one, and the getter and setter pairs read and write caption, visibility, minimum and
 * maximum scale, and a text format handle.
 */
package com.evrilor.mividor.map;

/**
 * 定义注记图层中注记的相关信息
 */
public class LabelInfoNative
{
	/**
	 * 定义注记图层中注记的相关信息LabelInfo(注记相关信息)
	 */
	public native static long jni_CreateObj();

	public native static void jni_DeleteObj(long hObj);

	public native static String jni_GetCaption(long hObj);

	public native static void jni_SetCaption(long hObj, String newVal);

	public native static boolean jni_GetIsVisible(long hObj);

	public native static void jni_SetIsVisible(long hObj, boolean newVal);

	public native static double jni_GetMinScale(long hObj);

	public native static void jni_SetMinScale(long hObj, double newVal);

	public native static double jni_GetMaxScale(long hObj);

	public native static void jni_SetMaxScale(long hObj, double newVal);

	public native static long jni_GetAnnInfo(long hObj);

	public native static void jni_SetAnnInfo(long hObj, long newVal);
}
