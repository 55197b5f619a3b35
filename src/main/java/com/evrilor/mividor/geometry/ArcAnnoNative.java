package com.evrilor.mividor.geometry;

/**
 * 地理弧型注记JNI方法
 *
 */
class ArcAnnoNative
{

    /**
     * 构造一个弧型注记的JNI对象
     *
     * @return 新建对象的句柄
     */
    public static native long jni_CreateObj();

    /**
     * 销毁弧型注记的JNI对象
     *
     * @param handle 需要销毁的JNI对象句柄
     */
    public static native void jni_DeleteObj(long handle);

    /**
     * 获取地理对象的类型
     *
     * @param handle 指定地理对象的句柄
     * @return 地理对象类型值
     */
    public static native int jni_GetType(long handle);

    /**
     * 判断弧型注记是否为空
     *
     * @param handle 需要判空的弧型注记句柄
     * @return true-表示为空，false-表示非空
     */
    public static native boolean jni_IsEmpty(long handle);

    /**
     * 返回注记的类型
     *
     * @param handle 指定需要获取的注记类型句柄
     * @return 注记类型值
     */
    public static native int jni_getAnnType(long handle);

    /**
     * 返回半径
     *
     * @param handle 指定需要获取值的弧型句柄
     * @return 半径
     */
    public static native double jni_getRadiu(long handle);

    /**
     * 设置半径
     *
     * @param handle 指定需要下刷值的弧型句柄
     * @param newVal 指定需要设置的值
     */
    public static native void jni_putRadiu(long handle, double newVal);

    /**
     * 返回注释的开始角度（单位：角度）
     *
     * @param handle 指定需要获取值的弧型句柄
     * @return 注释的开始角度（单位：角度）
     */
    public static native double jni_getBeginAngle(long handle);

    /**
     * 设置注释的开始角度
     *
     * @param handle 指定需要下刷值的弧型句柄
     * @param newVal 指定需要设置的值
     */
    public static native void jni_putBeginAngle(long handle, double newVal);

    /**
     * 返回注释的结束角度（单位：角度）
     *
     * @param handle 指定需要获取值的弧型句柄
     * @return 注释的结束角度（单位：角度）
     */
    public static native double jni_getEndAngle(long handle);

    /**
     * 设置注释的结束角度
     *
     * @param handle 需要设置的弧型注释句柄
     * @param newVal 需要设置的值
     */
    public static native void jni_putEndAngle(long handle, double newVal);

    /**
     * 返回画笔的宽度(像素)
     *
     * @param handle 指定需要获取值的弧型句柄
     * @return 注释的画笔的宽度
     */
    public static native double jni_getPenW(long handle);

    /**
     * 设置画笔的宽度
     *
     * @param handle 需要设置的弧型注释句柄
     * @param newVal 需要设置的注释宽度（单位 ：像素）
     */
    public static native void jni_putPenW(long handle, double newVal);

}
