/*
 * Declares the native functions behind RegInfo, each addressed by the long handle from
 * jni_CreateObj. They cover a create and delete pair for the object's lifetime, byte-stream load
 * and save, cloning and copying, and a getter and setter for each region-fill property. The class
 * is package-private, so calls can come from this package only.
 */
package com.evrilor.mividor.info;

/**
 * 区域信息—jni方法声明
 * MapGIS内部使用，封装为JNI的类方法
 *
 */
class RegInfoNative
{
	public native static long jni_CreateObj();

	public native static void jni_DeleteObj(long handle);

	/**
	 * Returns whether the bytes were taken in. RegInfo.load hands this result straight back to its
	 * caller.
	 */
	public native static boolean jni_Load(long handle, byte[] byteStream);

	public native static byte[] jni_Save(long handle);

	/**
	 * RegInfo.clone reads a returned 0 as no copy made and then returns null.
	 */
	public native static long jni_CloneHandle(long handle);

	public native static void jni_CopyHandle(long recver, long sender);
	
	public native static short jni_GetLibID(long handle);
	
	public native static void jni_SetLibID(long handle, short newVal);
	
	public native static short jni_GetOvprnt(long handle);
	
	public native static void jni_SetOvprnt(long handle, short newVal);
	
	public native static int jni_GetPatID(long handle);
	
	public native static void jni_SetPatID(long handle, int newVal);
	
	/**
	 * Fill mode, the full-pattern flag, library ID and overprint travel as short. Colours and the
	 * pattern ID travel as int, and sizes, angle and pen width as double.
	 */
	public native static short jni_GetFillMode(long handle);
	
	public native static void jni_SetFillMode(long handle, short newVal);
	
	public native static int jni_GetFillClr(long handle);
	
	public native static void jni_SetFillClr(long handle, int newVal);
	
	public native static int jni_GetEndClr(long handle);
	
	public native static void jni_SetEndClr(long handle, int newVal);
	
	public native static double jni_GetPatHeight(long handle);
	
	public native static void jni_SetPatHeight(long handle, double newVal);
	
	public native static double jni_GetPatWidth(long handle);
	
	public native static void jni_SetPatWidth(long handle, double newVal);
	
	public native static double jni_GetAngle(long handle);
	
	public native static void jni_SetAngle(long handle, double newVal);
	
	public native static int jni_GetPatClr(long handle);
	
	public native static void jni_SetPatClr(long handle, int newVal);
	
	public native static double jni_GetOutPenW(long handle);
	
	public native static void jni_SetOutPenW(long handle, double newVal);
	
	public native static short jni_GetFullPatFlg(long handle);
	
	/**
	 * RegInfo.setFullPatFlg writes through this function, which pairs with jni_GetFullPatFlg
	 * above.
	 */
	public native static void jni_SetFullFlg(long handle, short newVal);
}
