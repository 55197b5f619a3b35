package com.evrilor.mividor.geometry;

/**
 * 地理圆型注记JNI方法
 *
 */
class CircleAnnoNative
{

    /**
     * 构造一个圆型注记的JNI对象
     *
     * @return 新建对象的句柄
     */
    public static native long jni_CreateObj();

    /**
     * 销毁圆型注记的JNI对象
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
     * 判断圆型注记是否为空
     *
     * @param handle 需要判空的圆型注记句柄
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
     * @param handle 指定需要获取值的圆型句柄
     * @return 半径
     */
    public static native double jni_getRadiu(long handle);

    /**
     * 设置当前圆型注记的半径
     *
     * @param handle 指定需要下刷值的圆型句柄
     * @param newVal 指定需要下刷的值
     */
    public static native void jni_putRadiu(long handle, double newVal);

    /**
     * 返回注释的填充的颜色
     *
     * @param handle 指定需要获取值的圆型句柄
     * @return 注记的填充颜色
     */
    public static native long jni_getColor(long handle);

    /**
     * 设置注释的填充的颜色
     *
     * @param handle 需要设置的圆型注释句柄
     * @param newVal 需要设置的颜色
     */
    public static native void jni_putColor(long handle, long newVal);

    /**
     * 返回画笔的宽度(像素)
     *
     * @param handle 指定需要获取值的圆型句柄
     * @return 注释的画笔的宽度
     */
    public static native double jni_getPenW(long handle);

    /**
     * 设置画笔的宽度
     *
     * @param handle 需要设置的圆型注释句柄
     * @param newVal 需要设置的注释宽度（单位：像素）
     */
    public static native void jni_putPenW(long handle, double newVal);

    /**
     * 返回给定注释是否填充
     *
     * @param handle 指定需要获取值的圆型句柄
     * @return true-填充，false-不填充
     */
    public static native boolean jni_getIsFilled(long handle);

    /**
     * 设置注释是否填充
     *
     * @param handle 需要设置的圆型注释句柄
     * @param newVal 需要设置的值
     */
    public static native void jni_putIsFilled(long handle, boolean newVal);

}
