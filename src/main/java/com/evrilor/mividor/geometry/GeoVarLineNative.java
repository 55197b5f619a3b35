/*
 * Declares the static native entry points behind GeoVarLine. Every method except jni_CreateObj
 * takes the native line handle as its first argument. Other native objects such as Dots are passed
 * by handle, while Dot and Dot3D are passed as Java objects. The class is package-private, so only
 * code in this package can call it.
 */
package com.evrilor.mividor.geometry;

/**
 * 可变长线本地类
 * <p>
 * 该类是GeoVarLine所对应的本地类,其中的方法的含义可参考GeoVarLine。
 */
class GeoVarLineNative {

    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long handle);

    public static native int jni_GetType(long handle);

    public static native long jni_Append2D(long handle, Dot dot);

    public static native long jni_Append3D(long handle, Dot3D dot);

    public static native long jni_Del(long handle, long nIndex);

    /**
     * The caller supplies the Dot as an out parameter; GeoVarLine.get2D does not pass on the long
     * returned here.
     */
    public static native long jni_Get2D(long handle, long nIndex, Dot dot);

    public static native long jni_Get3D(long handle, long nIndex, Dot3D dot);

    public static native short jni_GetDim(long handle);

    public static native long jni_GetDotNum(long handle);

    public static native double jni_GetX(long handle, long iIndex);

    public static native double jni_GetY(long handle, long iIndex);

    public static native double jni_GetZ(long handle, long iIndex);

    public static native long jni_Update2D(long handle, long iIndex, Dot dot);

    public static native long jni_Update3D(long handle, long iIndex, Dot3D dot);

    public static native long jni_SetDots3D(long handle, long dotsHandle);

    public static native long jni_SetDots2D(long handle, long dotsHandle);

    public static native boolean jni_IsClosed(long handle);

    public static native long jni_Empty(long handle);
}
