package com.evrilor.mividor.map;

/**
 * 内存信息类
 */
public class MemoryInfoNative {

    /**
     * 创建内存信息类对应的对象
     *
     * @return 内存信息类对应的句柄
     */
    public static native long jni_CreateObj();

    /**
     * 释放内存信息类对应的对象，并清理所占空间
     *
     * @param handle 内存信息类对应的句柄
     */
    public static native void jni_DeleteObj(long handle);

    /**
     * 获取图号
     *
     * @param handle 内存信息类对应的句柄
     */
    public static native short jni_GetPicnum(long handle);

    /**
     * 设置图号
     *
     * @param handle 内存信息类对应的句柄
     * @param newVal 图号
     */
    public static native void jni_SetPicnum(long handle, short newVal);

    /**
     * 获取内存分配大小
     *
     * @param handle 内存信息类对应的句柄
     */
    public static native long jni_GetMemsize(long handle);

    /**
     * 设置内存分配大小
     *
     * @param handle  内存信息类对应的句柄
     * @param newVal  内存分配大小
     */
    public static native void jni_SetMemsize(long handle, long newVal);

    /**
     * datasize每个单元存储membuf中每个单元的有效数据字节长度
     *
     * @param handle 内存信息类对应的句柄
     */
    public static native long[] jni_GetDatasize(long handle);

    /**
     * 给存放每个单元的membuf中每个单元的有效数据字节长度的数组赋值
     *
     * @param handle   内存信息类对应的句柄
     * @param datasize 每个单元存储membuf中每个单元的有效数据字节长度
     */
    public static native void jni_SetDatasize(long handle, long[] datasize);

    /**
     * 图形数据的缓冲区
     *
     * @param handle 内存信息类对应的句柄
     */
    public static native byte[][] jni_GetMembuf(long handle);

    /**
     * 给图形数据的缓冲区赋值
     *
     * @param handle 内存信息类对应的句柄
     * @param membuf 图形数据的缓冲区
     */
    public static native void jni_SetMembuf(long handle, byte[][] membuf);

}
