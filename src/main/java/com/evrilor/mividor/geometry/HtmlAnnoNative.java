package com.evrilor.mividor.geometry;

/* 网页注记类 */
class HtmlAnnoNative {

    /* 创建注记 */
    public static native long jni_CreateObj();

    /* 删除注记 */
    public static native void jni_DeleteObj(long handle);

    /* 返回Html注记的图元类型 */
    public static native int jni_GetType(long handle);

    /* 返回Html型注记注记类型 */
    public static native int jni_getAnnType(long handle);

    /* 判断自身是否为空 */
    public static native boolean jni_IsEmpty(long handle);

    /* 获取Html内容 */
    public static native String jni_getText(long handle);

    /* 设置Html内容 */
    public static native void jni_putText(long handle, String strText);

    /* 获取注记高 */
    public static native double jni_getHeight(long handle);

    /* 设置注记高 */
    public static native void jni_putHeight(long handle, double newVal);

    /* 获取注记宽 */
    public static native double jni_getWidth(long handle);

    /* 设置注记宽 */
    public static native void jni_putWidth(long handle, double newVal);
}
