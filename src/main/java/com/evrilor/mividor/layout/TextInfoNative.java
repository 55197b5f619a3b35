/*
 * Declares the static JNI entry points behind TextInfo: create, delete and one get/set pair per
 * property. Each call takes the object handle as its first argument.
 */
package com.evrilor.mividor.layout;

/**
*文本信息类
*/
public class TextInfoNative{

	public static native long jni_CreateObj();
	public static native void jni_DeleteObj(long obj);
	
	public static native long jni_GetIfnt(long obj);
	/**
	 * The integer setters take their value in a parameter named index.
	 */
	public static native void jni_SetIfnt(long obj,long index);
	
	public static native long jni_GetChnt(long obj);
	public static native void jni_SetChnt(long obj,long index);
	
	public static native long jni_GetIfnx(long obj);
	public static native void jni_SetIfnx(long obj,long index);
	
	public static native double jni_GetHeight(long obj);
	public static native void jni_SetHeight(long obj,double height);
	
	public static native double jni_GetWidth(long obj);
	public static native void jni_SetWidth(long obj,double width);
	
	public static native double jni_GetSpace(long obj);
	public static native void jni_SetSpace(long obj,double space);
	
	public static native double jni_GetAngle(long obj);
	public static native void jni_SetAngle(long obj,double angle);
	
	public static native long jni_GetClr(long obj);
	public static native void jni_SetClr(long obj,long clr);
}
