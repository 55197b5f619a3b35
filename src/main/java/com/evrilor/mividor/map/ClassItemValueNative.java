package com.evrilor.mividor.map;

/**
 * @ClassName ClassItemValueNative
 */
public class ClassItemValueNative {
    /**
     * 创建实例
     * @return 返回指向新实例的句柄
     */
    public native static long jni_CreateObj();

    /**
     * 删除实例
     * @param handle 句柄
     */
    public native static void jni_DeleteObj(long handle);

    /**
     * JNI获取分级类型
     * @return 分级类型的值
     */
    public native static int jni_GetType(long handle);
    /**
     * value is the int code of a ClassItemType, for example 2 for RangeTheme.
     */
    public native static void jni_SetType(long handle, int value);


    /**
     * JNI获取值1
     * @return string 值1
     */
    public native static String jni_GetStartValue(long handle);
    /**
     * ClassItemValue checks that the handle is not 0 before calling this setter.
     */
    public native static void jni_SetStartValue(long handle, String value);


    /**
     * JNI获取值2
     * @return string 值2
     */
    public native static String jni_GetEndValue(long handle);
    public native static void jni_SetEndValue(long handle, String value);
}
