/*
 * Declares the native entry points for a point-symbol object that lives outside the Java heap and
 * is named only by a long handle. A caller gets a handle from jni_CreateObj, passes it to every
 * getter, setter, load, save or clone call, and finally releases the object with jni_DeleteObj.
 * The class is package-private, so only code in this package can reach these functions. As with
 * any Java native method, a call throws UnsatisfiedLinkError if no loaded library supplies its
 * implementation.
 */
package com.evrilor.mividor.info;

/**
 * 点符号—jni方法声明
 * MapGIS内部使用，封装为JNI的类方法
 *
 */
class PntInfoNative
{
	/**
	 * Each call makes a fresh native object. Its handle must later go to jni_DeleteObj, because
	 * the garbage collector does not free native memory.
	 */
	public native static long jni_CreateObj();

	public native static void jni_DeleteObj(long handle);

	public native static boolean jni_Load(long handle, byte[] byteStream);

	public native static byte[] jni_Save(long handle);

	/**
	 * Returns a new handle. jni_CopyHandle differs: it takes two existing handles and returns
	 * nothing.
	 */
	public native static long jni_CloneHandle(long handle);

	public native static void jni_CopyHandle(long recver, long sender);

	public native static short jni_GetLibID(long handle);

	public native static void jni_SetLibID(long handle, short newVal);

	public native static short jni_GetOvprnt(long handle);

	public native static void jni_SetOvprnt(long handle, short newVal);

	public native static int jni_GetSymID(long handle);

	public native static void jni_SetSymID(long handle, int newVal);

	public native static short jni_GetFillFlg(long handle);

	public native static void jni_SetFillFlg(long handle, short newVal);
	
	/**
	 * Colours travel as int and widths as double. The outline colour and the outline pen width
	 * each come in three numbered slots, 1 to 3, with one getter and one setter per slot.
	 */
	public native static int jni_GetoutClr1(long handle);

	public native static void jni_SetOutClr1(long handle, int newVal);

	public native static int jni_GetOutClr2(long handle);

	public native static void jni_SetOutClr2(long handle, int newVal);

	public native static int jni_GetOutClr3(long handle);

	public native static void jni_SetOutClr3(long handle, int newVal);
	
	public native static double jni_GetWidth(long handle);

	public native static void jni_SetWidth(long handle, double newVal);

	public native static double jni_GetHeight(long handle);

	public native static void jni_SetHeight(long handle, double newVal);

	public native static double jni_GetAngle(long handle);

	public native static void jni_SetAngle(long handle, double newVal);

	public native static int jni_GetBackClr(long handle);

	public native static void jni_SetBackClr(long handle, int newVal);

	public native static double jni_GetBackExp(long handle);

	public native static void jni_SetBackExp(long handle, double newVal);

	public native static double jni_GetOutPenW1(long handle);

	public native static void jni_SetOutPenW1(long handle, double newVal);

	public native static double jni_GetOutPenW2(long handle);

	public native static void jni_SetOutPenW2(long handle, double newVal);

	public native static double jni_GetOutPenW3(long handle);

	public native static void jni_SetOutPenW3(long handle, double newVal);
}
