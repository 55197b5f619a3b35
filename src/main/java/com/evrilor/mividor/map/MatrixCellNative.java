package com.evrilor.mividor.map;

/**
 * 矩阵图例单元
 */
public class MatrixCellNative {

    /**
     * 获取单元类型
     *
     * @param handle 矩阵图例单元对象的句柄
     */
    public static native int jni_GetType(long handle);

    /**
     * 获取图层或图幅的内容格式
     *
     * @param handle 矩阵图例单元对象的句柄
     */
    public static native int jni_GetFormatType(long handle);

    /**
     * 设置图层或图幅的内容格式
     *
     * @param handle 矩阵图例单元对象的句柄
     * @param type   要设置的内容格式
     */
    public static native void jni_SetFormatType(long handle, int type);

    /**
     * 获取是否显示单元边线
     *
     * @param handle 矩阵图例单元对象的句柄
     */
    public static native boolean jni_GetIsDispCellFrame(long handle);

    /**
     * 设置是否显示单元边线
     *
     * @param handle     单元对象的句柄
     * @param isDispLine 显示为true, 否则为false
     */
    public static native void jni_SetIsDispCellFrame(long handle, boolean isDispLine);

    /**
     * 获取单元边线颜色
     *
     * @param handle 矩阵图例单元对象的句柄
     */
    public static native long jni_GetCellFrameClr(long handle);

    /**
     * 设置单元边线颜色
     *
     * @param handle 矩阵图例单元对象的句柄
     * @param clr    单元边线颜色
     */
    public static native void jni_SetCellFrameClr(long handle, long clr);

    /**
     * 获取 单元边线宽度
     *
     * @param handle 矩阵图例单元对象的句柄
     */
    public static native double jni_GetCellFrameWidth(long handle);

    /**
     * 设置单元边线宽度
     *
     * @param handle 矩阵图例单元对象的句柄
     * @param wid    单元边线宽度
     */
    public static native void jni_SetCellFrameWidth(long handle, double wid);

    /**
     * 获取表单元内部是否显示底色
     *
     * @param handle 矩阵图例单元对象的句柄
     */
    public static native boolean jni_GetIsDispCellInterior(long handle);

    /**
     * 设置表单元内部是否显示底色
     *
     * @param handle             单元对象的句柄
     * @param isDispCellInterior 是否显示 (是设置 true)
     */
    public static native void jni_SetIsDispCellInterior(long handle, boolean isDispCellInterior);

    /**
     * 获取 单元底色颜色
     *
     * @param handle 矩阵图例单元对象的句柄
     */
    public static native long jni_GetCellInteriorClr(long handle);

    /**
     * 设置单元底色颜色
     *
     * @param handle 矩阵图例单元对象的句柄
     * @param clr    单元底色颜色
     */
    public static native void jni_SetCellInteriorClr(long handle, long clr);

    /**
     * 获取父类单元
     *
     * @param handle 矩阵图例单元对象的句柄
     */
    public static native long jni_GetParent(long handle);

    /**
     * 设置父类单元
     *
     * @param handle 单元对象的句柄
     * @param cell   父类单元
     */
    public static native void jni_SetParent(long handle, long cell);

}
