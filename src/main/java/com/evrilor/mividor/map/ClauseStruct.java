/*
 * Java wrapper for a native query-condition object, created by the constructor and addressed by a
 * long handle. Each getter and setter first rejects a zero handle with IllegalStateException, then
 * forwards the handle and value to ClauseStructNative, so the state lives on the native side and
 * nothing is cached in Java. Strings, shorts, a long array, a long and a point set cross the
 * boundary, the point set as a handle.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.geometry.Dots;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * @ClassName ClauseStruct
 * @Description 查询条件结构
 */
public class ClauseStruct extends InternalManager {

    /**
     * 实例在构造函数中创建，此处不创建
     *
     * @return 返回0
     */
    @Override
    protected long createObj() {
        // Returns 0 because the constructor sets the handle itself via setHandle.
        return 0;
    }

    /**
     * 删除此类在内存中的实例
     */
    @Override
    protected void deleteObj() {
        // The zero check comes first so a disposed wrapper never passes a handle of 0 to the
        // native delete.
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        ClauseStructNative.jni_DeleteObj(this.getHandle());

        // Clearing after the native delete makes any later accessor, or a second delete, fail the
        // zero-handle check instead of passing a freed handle.
        this.clearHandle();
    }

    /**
     * 初始化ClauseStruct的实例
     */
    public ClauseStruct() {
        // Creates the native object up front, so every accessor can be used straight after
        // construction.
        this.setHandle(ClauseStructNative.jni_CreateObj());
    }

    /**
     * 查询条件使用情况
     * 0:不使用;1:使用
     * @return 返回查询条件使用情况
     */
    public short getUseClause() {
        if (this.getHandle() == 0) {
            // Each accessor repeats this check, passing its own method name to loadString for the
            // message.
            String msg = InternalResource.loadString("GetUseClause", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        return ClauseStructNative.jni_GetUseClause(this.getHandle());
    }

    /**
     * 查询条件使用情况
     * 0:不使用;1:使用
     *
     * @param type 要设置的值
     */
    public void setUseClause(short type) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("SetUseClause", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        ClauseStructNative.jni_SetUseClause(this.getHandle(), type);
    }

    /**
     * 查询空间区
     * @return 返回查询空间区
     */
    public String getAttClause() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("GetAttClause", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // The string comes back exactly as the native call returns it, with no conversion in Java.
        return ClauseStructNative.jni_GetAttClause(this.getHandle());

    }

    /**
     * 查询空间区
     * @param clause 要设置的值
     */
    public void setAttClause(String clause) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("SetAttClause", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        ClauseStructNative.jni_SetAttClause(this.getHandle(), clause);
    }

    /**
     * 查询属性区
     * @return 返回查询属性区
     */
    public String getInfoClause() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("GetInfoClause", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        return ClauseStructNative.jni_GetInfoClause(this.getHandle());
    }

    /**
     * 查询属性区
     * @param clause 要设置的值
     */
    public void setInfoClause(String clause) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("SetInfoClause", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        ClauseStructNative.jni_SetInfoClause(this.getHandle(), clause);
    }

    /**
     * 查询空间区结构的点集合
     * @return 返回查询空间区结构的点集合
     */
    public Dots getDotSet() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("GetDotSet", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // The native side returns a handle to a point set, not a Java object.
        long intPtr = ClauseStructNative.jni_GetDotSet(this.getHandle());
        Dots dot = new Dots(intPtr);
        // The wrapper is built around a handle taken from this clause rather than one it created,
        // and is flagged not disposable before it is returned.
        dot.setIsDisposable(false);
        return dot;
    }

    /**
     * 查询空间区结构的点集合
     * @param dots 要设置的值
     */
    public void setDotSet(Dots dots) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("SetDotSet", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // Only the handle of dots is passed; a null dots throws NullPointerException.
        ClauseStructNative.jni_SetDotSet(this.getHandle(), dots.getHandle());
    }

    /**
     * 查询时分屏区的数量
     * @return 返回查询时分屏区的数量
     */
    public long[] getNe() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("GetNe", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // Returns the array as built by the native call; nothing here checks it against getNeLen.
        return ClauseStructNative.jni_GetNe(this.getHandle());
    }

    /**
     * 查询时分屏区的数量
     * @param ne 要设置的值
     */
    public void setNe(long[] ne) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("SetNe", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // The whole array is passed to the native call; setNeLen is a separate call that this
        // method does not make.
        ClauseStructNative.jni_SetNe(this.getHandle(), ne);
    }

    /**
     * 查询时分屏的记录
     * @return  返回查询时分屏的记录
     */
    public long getNeLen() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("GetNeLen", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        return ClauseStructNative.jni_GetNeLen(this.getHandle());
    }

    /**
     * 查询时分屏的记录
     *  @param nelen  要设置的值
     */
    public void setNeLen(long nelen) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("SetNeLen", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // Sets the length value independently of setNe.
        ClauseStructNative.jni_SetNeLen(this.getHandle(), nelen);
    }

    /**
     * 输出的记录
     * @return 返回查询现在的记录
     */
    public short getOutFlag() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("GetOutFlag", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // Returned as the raw short; no meaning for its values is defined in Java.
        return ClauseStructNative.jni_GetOutFlag(this.getHandle());
    }

    /**
     * 输出的记录
     * @param flag 要设置的值
     */
    public void setOutFlag(short flag) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("SetOutFlag", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        ClauseStructNative.jni_SetOutFlag(this.getHandle(), flag);
    }
}
