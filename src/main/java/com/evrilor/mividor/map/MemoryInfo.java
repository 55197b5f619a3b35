/*
 * Holds a native block of graphic data, described by a figure number, an allocation size, a buffer
 * split into units, and, for each unit, the count of valid bytes in it. Each accessor rejects a
 * zero handle and then forwards to MemoryInfoNative. The figure number and allocation size are
 * protected, so they are reachable only from this package and from subclasses, while the buffer
 * and the per-unit lengths are public. createObj and deleteObj bracket the native object's life,
 * with deleteObj zeroing the handle.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 内存信息类
 */
public class MemoryInfo extends InternalManager {

    /**
     * 初始化一个内存信息类的新实例
     */
    public MemoryInfo() {
        super();
    }

    /**
     * 使用指定句柄初始化内存信息类的新实例
     *
     * @param handle 内存信息类的句柄
     */
    public MemoryInfo(long handle) {
        super(handle);
    }

    /**
     * 创建内存信息类对应的对象
     *
     * @return 内存信息类对应的句柄
     */
    @Override
    protected long createObj() {
        return MemoryInfoNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        // Calling deleteObj again after the handle was cleared throws here rather than freeing
        // handle 0.
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }

        MemoryInfoNative.jni_DeleteObj(getHandle());

        // After this, every accessor on the object fails the zero-handle guard.
        this.clearHandle();
    }

    /**
     * 获取图号
     */
    protected short getPicnum() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("getPicnum", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }

        // Carried as a Java short, so the figure number is a signed 16-bit value from -32768 to
        // 32767.
        return MemoryInfoNative.jni_GetPicnum(getHandle());
    }

    /**
     * 设置图号
     */
    protected void setPicnum(short newVal) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("getPicnum", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }

        MemoryInfoNative.jni_SetPicnum(getHandle(), newVal);
    }

    /**
     * 获取内存分配大小
     */
    protected long getMemsize() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("getPicnum", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }

        // The allocation size is a long; nothing in Java ties it to the lengths of the membuf
        // units.
        return MemoryInfoNative.jni_GetMemsize(getHandle());
    }

    /**
     * 设置内存分配大小
     */
    protected void setMemsize(long newVal) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("getPicnum", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }

        MemoryInfoNative.jni_SetMemsize(getHandle(), newVal);
    }

    /**
     * datasize每个单元存储membuf中每个单元的有效数据字节长度
     *
     * @return 每个单元存储membuf中每个单元的有效数据字节长度
     */
    public long[] getDatasize() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("getDatasize", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        // Per the documented contract, datasize[i] is the valid byte count of membuf[i], so a unit
        // can be longer than the data it holds: a 4096-byte unit with datasize 100 carries 100
        // valid bytes.
        return MemoryInfoNative.jni_GetDatasize(getHandle());
    }

    /**
     * 给存放每个单元的membuf中每个单元的有效数据字节长度的数组赋值
     *
     * @param datasize 每个单元存储membuf中每个单元的有效数据字节长度
     */
    public void setDatasize(long[] datasize) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("setDatasize", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        // Keep datasize and membuf the same length and in the same unit order when setting them;
        // nothing in Java checks that they match.
        MemoryInfoNative.jni_SetDatasize(getHandle(), datasize);
    }

    /**
     * 图形数据的缓冲区
     *
     * @return 图形数据的缓冲区
     */
    public byte[][] getMembuf() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("getMembuf", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        // Each row of the returned byte[][] is one unit of the graphic buffer, to be read together
        // with its entry in getDatasize.
        return MemoryInfoNative.jni_GetMembuf(getHandle());
    }

    /**
     * 给图形数据的缓冲区赋值
     *
     * @param membuf 图形数据的缓冲区
     */
    public void setMembuf(byte[][] membuf) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("setMembuf", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        // The array is passed to native as given, with no null or shape check on the Java side.
        MemoryInfoNative.jni_SetMembuf(getHandle(), membuf);
    }

}
