/*
 * Declares the static JNI entry points that BookMark calls. Each takes the native object handle as
 * its first argument, and the getters for location and time write into a caller-supplied Rect or
 * Date instead of returning one.
 */
package com.evrilor.mividor.layout;

import com.evrilor.mividor.geometry.Rect;

import java.util.Date;

/**
*Bookmark类
*/
public class BookMarkNative{

	public static native long jni_CreateObj();
	public static native void jni_DeleteObj(long obj);
	public static native String jni_GetName(long obj);
	public static native void jni_SetName(long obj,String name);
	public static native long jni_GetType(long obj);
	public static native void jni_SetType(long obj,long type);
	public static native void jni_GetLocation(long obj,Rect rect);
	public static native void jni_SetLocation(long obj,Rect rect);
	public static native void jni_GetTime(long obj,Date time);
	public static native void jni_SetTime(long obj,Date time);
	public static native String jni_GetCreateClassString(long obj);
	public static native String jni_ToXML(long obj,boolean onlyStyle);
	public static native boolean jni_FromXML(long obj,String strXML, boolean onlyStyle);
}
