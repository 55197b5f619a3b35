package com.evrilor.mividor.util.spatial;

/**
 * 控制点链表JNI接口
 */
public class PNT3STRUCTListNative {
    /**
     * 创建实体
     *
     * @return 指向实体的句柄
     */
    public static native long jni_CreateObj();

    /**
     * 删除实体
     *
     * @param handle 指向实体的句柄
     */
    public static native void jni_DeleteObj(long handle);

    /**
     * 获取表中实体个数
     *
     * @param handle 指向实体的句柄
     */
    public static native int jni_Size(long handle);

    /**
     * 追加一个元素到尾
     *
     * @param handle 指向实体的句柄
     * @param x      原始坐标点的x坐标
     * @param y      原始坐标点的y坐标
     * @param z      原始坐标点的z坐标
     * @param xp     标准坐标点的x坐标
     * @param yp     标准坐标点的y坐标
     * @param zp     标准坐标点的z坐标
     */
    public static native void jni_Append(long handle,
                                         double x,
                                         double y,
                                         double z,
                                         double xp,
                                         double yp,
                                         double zp);

    /**
     * 清空表中所有内容
     *
     * @param handle 指向实体的句柄
     */
    public static native void jni_Clear(long handle);
}
