package com.evrilor.mividor.map;

/** 属性集 */
public class PropertySetNative {
    /**
     * 删除
     * @param handle 句柄值
     */
    public native static void jni_DeleteObj(long handle);

    /**
     * 获取属性值
     * @param handle 句柄值
     * @param strName 属性名
     * @return 属性值
     */
    public native static Object jni_GetProperty(long handle, String strName);
    /**
     * 设置属性值(如果属性存在, 先改变属性值, 如果属性不存在, 增加一个属性)
     * @param handle 句柄值
     * @param strName 属性名
     * @param val 属性值
     * @return 设置成功返回true，否则返回false
     */
    public native static boolean jni_SetProperty(long handle, String strName, Object val);
    /**
     * 删除属性
     * @param handle 句柄值
     * @param strName 属性名
     * @return 删除成功返回true，否则返回false
     */
    public native static boolean jni_DelProperty(long handle, String strName);
    /**
     * 清除所有属性
     * @param handle 句柄值
     * @return 操作成功返回true，否则返回false
     */
    public native static boolean jni_Clear(long handle);
    /**
     * 将指针重置到最开始
     * @param handle 句柄值
     * @return 操作成功返回true，否则返回false
     */
    public native static boolean jni_Reset(long handle);
    /**
     * 指针下移
     * @param handle 句柄值
     * @return 操作成功返回true，否则返回false
     */
    public native static boolean jni_Next(long handle);
    /**
     * 获取当前属性值
     * @param handle 句柄值
     * @return 当前属性值
     */
    public native static Object jni_GetPropertyValue(long handle);
    /**
     * 获取当前的属性名称
     * @param handle 句柄值
     * @return 属性名
     */
    public native static String jni_GetPropertyName(long handle);
    /**
     * 判断当前属性是否为只读
     * @param handle 句柄值
     * @return 属性只读返回true,否则返回false
     */
    public native static boolean jni_IsReadOnly(long handle);
    /**
     * 获取当前属性所属组
     * @param handle 句柄值
     * @return 当前属性所属组
     */
    public native static String jni_GetPropertyGroup(long handle);
    /**
     * 克隆
     * @param handle 句柄值
     * @return 对象的克隆对象的句柄值
     */
    public native static long jni_Clone(long handle);
}
