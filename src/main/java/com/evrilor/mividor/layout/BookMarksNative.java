/*
 * Declares the static JNI entry points behind BookMarks. Each takes the collection handle first,
 * and items are exchanged as long handles rather than Java objects.
 */
package com.evrilor.mividor.layout;

/**
*BookMarks类
*/
public class BookMarksNative{

	public static native long jni_CreateObj();
	public static native void jni_DeleteObj(long obj);
	public static native long jni_GetCount(long obj);
	public static native String jni_GetCreateClassString(long obj);
	public static native boolean jni_Append(long obj,long item);
	public static native boolean jni_Insert(long obj,long index,long item);
	public static native boolean jni_Remove(long obj,long index);
	/**
	 * Overloads jni_Remove by parameter type: a String argument selects removal by name, and a
	 * long selects removal by index.
	 */
	public static native boolean jni_Remove(long obj,String name);
	public static native long jni_IndexOf(long obj,String name);
	public static native boolean jni_Clear(long obj);
	public static native long jni_GetItem(long obj,long index);
	public static native boolean jni_MoveTo(long obj,long fromIndex,long toIndex);
	public static native String jni_ToXML(long obj,boolean onlyStyle);
	public static native boolean jni_FromXML(long obj,String strXML, boolean onlyStyle);
}
