/*
 * Abstract base for label theme wrappers around a native handle held by InternalManager. Every
 * accessor first checks that getHandle() is not 0 and otherwise throws IllegalStateException with
 * a message loaded from data_resources under the method's name and the key
 * Handle_ObjectHasBeenDisposed. Only after that check is the handle forwarded to the matching
 * LabelNative call.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 表示所有注记专题图对象的基类
 * 注记属于专题图的一种。
 */
public abstract class Label extends InternalManager
{
    public Label()
    {

    }

    /**
     * Binds this wrapper to an existing native label handle.
     */
    public Label(long handle)
    {
        super(handle);
    }

    /**
     * [Label]注记的类型
     */
    public LabelType getType()
    {
        // A handle of 0 is treated as disposed, so the native call is never made with it.
        if (getHandle() == 0) {
            throw new IllegalStateException(
                InternalResource.loadString("getType","Handle_ObjectHasBeenDisposed", "data_resources"));
        }
        // The native int code goes to Enumeration.parse together with LabelType.class to yield a
        // LabelType, whose constants use the codes 256 to 260 and -1.
        return Enumeration.parse(
                LabelType.class, LabelNative.jni_GetType(getHandle()));
    }


    /**
     * [ComLayer]指定是否显示对象
     */

    public boolean getVisible() {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString("getVisible","Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        return LabelNative.jni_GetVisible(getHandle());
    }

    public void setVisible(boolean newVal) {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString("setVisible","Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        // Visibility is written straight through to native code; nothing is cached on the Java
        // side.
        LabelNative.jni_SetVisible(getHandle(), newVal);
    }


    /**
     * [ComTheme]获取或设置名称(如注记专题图，注记专题图项)
     */

    public String getName() {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString("getName","Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        return LabelNative.jni_GetName(getHandle());
    }

    public void setName(String newVal) {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString("setName","Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        LabelNative.jni_SetName(getHandle(), newVal);
    }


    /**
     * [ComTheme]注记专题图的优先级
     * 注记的优先级，优先级高的会首先显示，此时如果优先级低的标注与它冲突时会进行重叠消隐。
     */

    public short getPriority() {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString("getPriority","Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        // Priority crosses as a short in both directions.
        return LabelNative.jni_GetPriority(getHandle());
    }

    public void setPriority(short newVal) {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString("setPriority","Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        LabelNative.jni_SetPriority(getHandle(), newVal);
    }

}
