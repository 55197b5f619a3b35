/*
 * Declares static native entry points for a display object that lives in native memory and is
 * reached through a long handle. jni_CreateObj is the only method that takes no handle, and it
 * returns one; jni_DeleteObj takes a handle back, and every other method takes the handle as its
 * first argument. Most members come in get/set pairs over one native value, such as the blit
 * times, the memory bitmap and its valid flag, the current and window device handles, and the
 * ramble flag and step.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.geometry.Rect;

/**
 * Holds no fields and has only a no-argument constructor; every other member is static, so callers
 * never need an instance.
 */
public class ScreenDisplayNative {
    public ScreenDisplayNative(){}

	public static native boolean jni_BitBlt(long javaHandle);
    public static native boolean jni_BackUpMemBitmap(long javaHandle);
    public static native boolean jni_TransparentBitBlt(long javaHandle, long hDCHandle);
    /**
     * The two groups of four ints go to native code in the order declared, and nothing on the Java
     * side checks or reorders them, so callers must keep that order.
     */
    public static native boolean jni_TransparentStretchBlt(long javaHandle,
			int ndsx, int ndsy, int nWLeft, int nHBottom, long hDCHandle,
			int nsx, int nsy, int nWRight, int nHTop);

	public static native boolean jni_UpdateWindow(long javaHandle, boolean bEnforce);

	public static native boolean jni_DrawBkground(long javaHandle);

	public static native boolean jni_DrawHatchReg(long javaHandle, long hRgn, boolean bDrawBkColor,
			int nHorzSpace);

	public static native boolean jni_EndNoBlt(long javaHandle);

	/**
	 * The caller supplies the Rect object along with the handle; no null check is made on the Java
	 * side before the native call.
	 */
	public static native long jni_GetClipRect(long javaHandle, Rect rc);

	public static native long jni_GetCurrentHDC(long javaHandle);

	public static native long jni_GetBaseBltTime(long javaHandle);

	public static native long jni_GetDispRect(long javaHandle, Rect rect);

	public static native long jni_GetEntireDispTime(long javaHandle);

	public static native long jni_GetHWnd(long javaHandle);

	public static native long jni_GetIntervalBltTime(long javaHandle);

	public static native long jni_GetMemBitmap(long javaHandle);

	public static native boolean jni_GetMemBmpValid(long javaHandle);

	public static native long jni_GetMemHDC(long javaHandle);

	public static native long jni_GetPropertySet(long javaHandle);


	public static native long jni_GetWndHDC(long javaHandle);

	public static native boolean jni_RestoreMemBitmap(long javaHandle);

	public static native boolean jni_MiddleBlt(long javaHandle);
	public static native boolean jni_MiddleBltByTime(long javaHandle);

	public static native boolean jni_GetRamble(long javaHandle);

	public static native int jni_GetRambleStep(long javaHandle);

	public static native boolean jni_GetShowElemRect(long javaHandle);

	public static native void jni_SetBaseBltTime(long javaHandle, long time);

	public static native boolean jni_SetClipRng(long javaHandle, long hrgn);

	public static native long jni_SetWindowDevice(long javaHandle, long hdc, int nIndex);

	public static native void jni_SetCurrentHDC(long javaHandle, long hdc);

	public static native void jni_SetEntireDispTime(long javaHandle, long time);

	public static native void jni_SetHWnd(long javaHandle, long hwnd);

	public static native boolean jni_SetWorkingState(long javaHandle, int nState);

	public static native void jni_SetIntervalBltTime(long javaHandle, long time);

	public static native void jni_SetMemBitmap(long javaHandle, long hbitmap);

	public static native void jni_SetMemBmpValid(long javaHandle, boolean bValid);

	public static native void jni_SetRamble(long javaHandle, boolean m_bRamble);

	public static native void jni_SetRambleStep(long javaHandle, int step);

	public static native void jni_SetShowElemRect(long javaHandle, boolean m_bElemRect);

	public static native long jni_CreateObj();
	public static native void jni_DeleteObj(long javaHandle);
}
