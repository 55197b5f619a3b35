package com.evrilor.mividor.geometry;

/* 图片注记类 */
class ImageAnnoNative {

    /* 创建注记 */
    public static native long jni_CreateObj();

    /* 删除注记 */
    public static native void jni_DeleteObj(long handle);

    /* 返回Image注记的图元类型 */
    public static native int jni_GetType(long handle);

    /* 返回Image型注记注记类型 */
    public static native int jni_getAnnType(long handle);

    /* 判断自身是否为空 */
    public static native boolean jni_IsEmpty(long handle);

    /* 获取图片文件路径 */
    public static native String jni_getPath(long handle);

    /* 设置图片文件路径 */
    public static native void jni_putPath(long handle, String strPath);

    /* 获取注记宽 */
    public static native double jni_getWidth(long handle);

    /* 设置注记宽 */
    public static native void jni_putWidth(long handle, double newVal);

    /* 获取注记高 */
    public static native double jni_getHeight(long handle);

    /* 设置注记高 */
    public static native void jni_putHeight(long handle, double newVal);

    /* 获取注记角度 */
    public static native double jni_getAngle(long handle);

    /* 设置注记角度 */
    public static native void jni_putAngle(long handle, double newVal);
}
