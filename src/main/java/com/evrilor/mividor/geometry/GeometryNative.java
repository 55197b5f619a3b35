package com.evrilor.mividor.geometry;

/* 图形基类的本地方法 */
class GeometryNative {

    /* 图形的克隆，复制一个目前对象的数据 */
    public static native long jni_Clone(long handle, long srcHandle);

    /* 图形的加载，从流中加载图形数据 */
    public static native long jni_Load(long handle, byte[] sourceBytes, long nLength);

    /* 图形的保存，将图元数据写到流中去 */
    public static native long jni_Save(long handle, byte[] buffer, long refCapacity);

    /* 判断自身是否为空 */
    public static native boolean jni_IsEmpty(long handle);

    /* 置空，使自身为空 */
    public static native long jni_Empty(long handle);

    /* 计算自身的长度 */
    public static native long jni_Length(long handle);

    /* 计算自身的范围 */
    public static native void jni_CalRect(long handle, Rect rect);

    /* 判断自身范围是否为指定范围所包含 */
    public static native long jni_IsInRect(long handle, Rect rect);

    /* 判断自身范围是否与指定范围相交 */
    public static native long jni_IsInterRect(long handle, Rect rect);

    /* 获得自身的维数 */
    public static native int jni_GetDimension(long handle);
}
