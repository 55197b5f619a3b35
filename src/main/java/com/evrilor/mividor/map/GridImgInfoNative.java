/*
 * Declares the JNI entry points that GridImgInfo forwards to. Each one is a static native method
 * that takes the native object handle as its first argument, except jni_CreateObj, which returns a
 * new handle. The class is package-private, so only classes in this package can call it. The
 * methods come in setter and getter pairs that mirror GridImgInfo, and their Java types fix what
 * crosses the boundary, such as byte[][] for block buffers and long[] for the block size.
 */
package com.evrilor.mividor.map;

/**
 * GridImgInfo相关Native接口类
 */
class GridImgInfoNative 
{
	/**
	 * 栅格图像信息-创建对象
	 * @return 栅格图像信息对象句柄
	 */
    public static native long jni_CreateObj();
    
    /**
     * 栅格图像信息-删除对象
     * @param phImgInfo 栅格图像信息对象句柄
     */
    public static native void jni_DeleteObj(long phImgInfo);
    
    
    /**
     * Under the standard JNI naming scheme, each underscore in a method name becomes _1 in the
     * native symbol, so jni_SetImgType binds to
     * Java_com_evrilor_mividor_map_GridImgInfoNative_jni_1SetImgType. Renaming a method or moving
     * the class breaks that link, and the call then fails with UnsatisfiedLinkError.
     */
    public static native void jni_SetImgType(long handle, short stType);
    public static native short jni_GetImgType(long handle);
    public static native void jni_SetHeight(long handle, long lHeight);
    public static native long jni_GetHeight(long handle);
    public static native void jni_SetWidth(long phISTDlg, long lWidth);
    public static native long jni_GetWidth(long phISTDlg);
    public static native void jni_SetBkClr(long phISTDlg, long dwClr);
    public static native long jni_GetBkClr(long phISTDlg);
    public static native void jni_SetBufList(long phISTDlg, byte[][] pBufArray);
    public static native byte[][] jni_GetBufList(long phISTDlg);
    public static native void jni_SetCount(long phISTDlg, int nCount);
    public static native long jni_GetCount(long phISTDlg);
    public static native void jni_SetBufCapacity(long phISTDlg, long lLength);
    public static native long jni_GetBufCapacity(long phISTDlg);
    public static native void jni_SetImgSizeList(long phISTDlg, long[] plImgSizeList);
    public static native long[] jni_GetImgSizeList(long phISTDlg);
    public static native void jni_SetCachHeight(long phISTDlg, long lHeight);
    public static native long jni_GetCachHeight(long phISTDlg);
    public static native void jni_SetCacgWidth(long phISTDlg, long lWidth);
    public static native long jni_GetCacgWidth(long phISTDlg);
    public static native void jni_SetJpgRate(long phISTDlg, int nRate);
    public static native long jni_GetJpgRate(long phISTDlg);
    public static native void jni_SetGifTranFlag(long phISTDlg, short stFlag);
    public static native short jni_GetGifTranFlag(long phISTDlg);
    public static native void jni_SetChgPal(long phISTDlg, boolean bValue);
    public static native boolean jni_GetChgPal(long phISTDlg);
    public static native void jni_SetQualityMode(long phISTDlg, long lMode);
    public static native long jni_GetQualityMode(long phISTDlg);
    public static native void jni_SetReserved(long phISTDlg, byte[] pbRes);
    public static native byte[] jni_GetReserved(long phISTDlg);
}
