package com.evrilor.mividor.map;

/**
 * 矩阵图例类
 */
public class MatrixLabelNative {

    /**
     * 创建矩阵图例对象
     *
     * @return 矩阵图例对象对应的句柄
     */
    public static native long jni_CreateObj();

    /**
     * 删除矩阵图例对象
     *
     * @param handle 矩阵图例对象对应的句柄
     */
    public static native void jni_DeleteObj(long handle);

    /**
     * 指定行和列的大小
     *
     * @param handle 矩阵图例对象对应的句柄
     * @param nRow   矩阵图例行数
     * @param nCol   矩阵图例列数
     */
    public static native boolean jni_SetSize(long handle, long nRow, long nCol);

    /**
     * 获取矩阵图例的行数
     *
     * @param handle 矩阵图例对象对应的句柄
     */
    public static native long jni_GetRowCount(long handle);

    /**
     * 获取矩阵图例的列数
     *
     * @param handle 矩阵图例对象对应的句柄
     */
    public static native long jni_GetColumnCount(long handle);

    /**
     * 在矩阵图例的尾部添加一行
     *
     * @param handle 矩阵图例对象对应的句柄
     */
    public static native long jni_AddRow(long handle);

    /**
     * 在矩阵图例的尾部添加一列
     *
     * @param handle 矩阵图例对象对应的句柄
     */
    public static native long jni_AddColumn(long handle);

    /**
     * 在指定的行索引上插入一行
     *
     * @param handle   矩阵图例对象对应的句柄
     * @param rowIndex 添加的行索引
     */
    public static native long jni_InsertRow(long handle, long rowIndex);

    /**
     * 在指定的列索引上插入一列
     *
     * @param handle   矩阵图例对象对应的句柄
     * @param colIndex 添加的列索引
     */
    public static native long jni_InsertColumn(long handle, long colIndex);

    /**
     * 移动一行到指定的行索引上
     *
     * @param handle    矩阵图例对象对应的句柄
     * @param fromIndex 原始行索引
     * @param toIndex   目标行索引
     */
    public static native boolean jni_MoveRowTo(long handle, long fromIndex, long toIndex);

    /**
     * 移动一列到指定的列索引上
     *
     * @param handle    矩阵图例对象对应的句柄
     * @param fromIndex 原始列索引
     * @param toIndex   目标列索引
     */
    public static native boolean jni_MoveColumnTo(long handle, long fromIndex, long toIndex);

    /**
     * 移除指定的行索引上的一行
     *
     * @param handle   矩阵图例对象对应的句柄
     * @param rowIndex 移除的行索引
     */
    public static native boolean jni_RemoveRow(long handle, long rowIndex);

    /**
     * 移除指定的列索引上的一列
     *
     * @param handle   矩阵图例对象对应的句柄
     * @param colIndex 移除的列索引
     */
    public static native boolean jni_RemoveColumn(long handle, long colIndex);

    /**
     * 清空第一级所有单元
     *
     * @param handle 矩阵图例对象对应的句柄
     */
    public static native boolean jni_ClearCells(long handle);

    /**
     * 获取子类单元所在的行
     *
     * @param handle 矩阵图例对象对应的句柄
     * @param cell   子单元（包含子单元的子单元...）
     */
    public static native long jni_GetCellRow(long handle, long cell);

    /**
     * 获取子类单元所在的列
     *
     * @param handle 矩阵图例对象对应的句柄
     * @param cell   子单元（包含子单元的子单元...）
     */
    public static native long jni_GetCellColumn(long handle, long cell);

    /**
     * 设置单元
     *
     * @param handle   矩阵图例对象对应的句柄
     * @param rowIndex 行序号
     * @param colIndex 列序号
     * @param cell     单元
     */
    public static native boolean jni_SetCell(long handle, long rowIndex, long colIndex, long cell);

    /**
     * 获取单元
     *
     * @param handle   矩阵图例对象对应的句柄
     * @param rowIndex 行序号
     * @param colIndex 列序号
     */
    public static native long jni_GetCell(long handle, long rowIndex, long colIndex);

    /**
     * 将当前矩阵图例对象存储为XML格式的字符串
     *
     * @param handle 矩阵图例对象对应的句柄
     * @return 矩阵图例对象存储为XML格式的字符串
     */
    public static native String jni_ToXML(long handle);

    /**
     * 从XML格式的字符串内容生成矩阵图例对象
     *
     * @param handle 矩阵图例对象对应的句柄
     * @param strXml XML格式的字符串
     */
    public static native boolean jni_FromXML(long handle, String strXml);

}
