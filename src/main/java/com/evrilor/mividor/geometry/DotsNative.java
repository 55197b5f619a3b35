package com.evrilor.mividor.geometry;

/**
 * 二维点串对象的本地方法，委托给VarLineNative实现
 *
 */
class DotsNative {

    /**
     * 创建默认本地点串对象
     */
    public static long jni_CreateObj() {
        return VarLineNative.jni_CreateObj();
    } // End of the jni_createObj() method.

    /**
     * 销毁指定句柄的本地点串对象
     *
     * @param handle 指定的点串句柄
     */
    public static void jni_DeleteObj(long handle) {
        VarLineNative.jni_DeleteObj(handle);
    } // End of the jni_deleteObj() method.

    /**
     * 克隆当前点串对象
     *
     * @param handle 指定点串的句柄
     * @return 返回副本的句柄
     */
    public static long jni_CloneHandle(long handle) {
        return VarLineNative.jni_CloneHandle(handle);
    } // End of the jni_cloneHandle() method.

    /**
     * 点串对象的点个数
     *
     * @param handle 指定的点串句柄
     * @return 点的个数
     */
    public static int jni_Size(long handle) {
        return VarLineNative.jni_Size(handle);
    } // End of the jni_size() method.

    /**
     * 将点添加到已有的点串尾部
     *
     * @param handle 指定的点串句柄
     * @param pt 待添加的点对象
     * @return 返回添加操作的结果
     */
    public static int jni_Append(long handle, Dot pt) {
        return VarLineNative.jni_Append(handle, pt);
    } // End of the jni_append() method.

    /**
     * 将点串添加到已有点串的尾部，按二维点处理
     *
     * @param handle 指定的点串句柄
     * @param subLine 使用的点串句柄
     * @return 返回添加操作的结果
     */
    public static int jni_Append(long handle, long subLine) {
        return VarLineNative.jni_Append(handle, subLine, 2);
    } // End of the jni_append() method.

    /**
     * 删除指定索引的点
     *
     * @param handle 指定的点串句柄
     * @param pos 待删除点的位置
     * @return 返回删除操作的结果
     */
    public static int jni_Remove(long handle, int pos) {
        return VarLineNative.jni_Remove(handle, pos);
    } // End of the jni_remove() method.

    /**
     * 清空点串对象
     *
     * @param handle 指定的点串句柄
     * @return 返回清空操作的结果
     */
    public static int jni_Clear(long handle) {
        return VarLineNative.jni_Clear(handle);
    } // End of the jni_clear() method.

    /**
     * 获取点串对象中指定位置上的点
     *
     * @param handle 指定的点串句柄
     * @param pos 指定点的位置
     * @param pt 引用参数，获取的点
     * @return 返回操作结果，大于0时表示成功
     */
    public static int jni_Get(long handle, int pos, Dot pt) {
        return VarLineNative.jni_Get(handle, pos, pt);
    } // End of the jni_get() method.

    /**
     * 加载指定字节数组的点串数据
     *
     * @param handle 指定的点串句柄
     * @param buf 指定的二进制数据
     * @return 如果加载成功返回true,否则返回false
     */
    public static boolean jni_Load(long handle, byte[] buf) {
        return VarLineNative.jni_Load(handle, buf);
    } // End of the jni_load() method.

    /**
     * 保存点串数据
     *
     * @param handle 指定的点串句柄
     * @return 返回点串二进制数据
     */
    public static byte[] jni_Save(long handle) {
        return VarLineNative.jni_Save(handle);
    } // End of the jni_save() method.

} // End of the DotsNative class.
