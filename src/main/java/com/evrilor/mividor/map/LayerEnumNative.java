/*
 * Package-private native entry points behind LayerEnum; jni_Init takes the layer handles as a long
 * array with their count, and jni_Next and jni_Prev return a layer handle.
 */
package com.evrilor.mividor.map;

/**
 * 提供遍历图层序列的功能
 */
class LayerEnumNative
{
    /**
     * 提供遍历图层序列的功能
     * LayerEnum(图层遍历)
     */
    public native static long jni_CreateObj();

    public native static void jni_DeleteObj(long hObj);

    public native static boolean jni_Init(long hObj, long[] maplayer,
            long layerCount);

    public native static boolean jni_MoveToFirst(long hObj);

    public native static boolean jni_MoveToLast(long hObj);

    public native static long jni_Next(long hObj);

    public native static long jni_Prev(long hObj);
}
