/*
 * Owns a native label info object created through LabelInfoNative.jni_CreateObj and released by
 * jni_DeleteObj. Each accessor refuses a 0 handle with IllegalStateException before forwarding
 * caption, visibility, scale bounds or text format to native code. getAnnInfo returns null when
 * native gives a 0 handle and otherwise a non-disposable TextFormat wrapper.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.geometry.TextFormat;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 定义注记图层中注记的相关信息
 */
public class LabelInfo extends InternalManager
{
    public LabelInfo()
    {

    }

    /**
     * Wraps an existing native handle instead of creating one.
     */
    public LabelInfo(long handle)
    {
        super(handle);
    }


    @Override
    protected long createObj()
    {
        return LabelInfoNative.jni_CreateObj();
    }


    @Override
    protected void deleteObj()
    {
        // Deleting with a 0 handle throws rather than calling jni_DeleteObj.
        if (getHandle() == 0) {
            throw new IllegalStateException(
                InternalResource.loadString(
                    "deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        LabelInfoNative.jni_DeleteObj(getHandle());
        // Runs only after jni_DeleteObj, so the native call still receives the live handle.
        clearHandle();
    }


    /**
     * [ComLabelInfo]获取或设置标注内容
     */

    public String getCaption() {
        // The caption is read from native code on every call; nothing is cached here.
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString("getCaption","Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        return LabelInfoNative.jni_GetCaption(getHandle());
    }

    public void setCaption(String newVal) {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString("setCaption","Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        LabelInfoNative.jni_SetCaption(getHandle(), newVal);
    }


    /**
     * [ComLabelInfo]定义图层中注记是否可见
     */

    public boolean getIsVisible() {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString("getIsVisible","Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        return LabelInfoNative.jni_GetIsVisible(getHandle());
    }

    public void setIsVisible(boolean newVal) {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString("setIsVisible","Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        LabelInfoNative.jni_SetIsVisible(getHandle(), newVal);
    }


    /**
     * [ComLabelInfo]定义图层中注记最小比例尺
     */

    public double getMinScale() {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString("getMinScale","Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        return LabelInfoNative.jni_GetMinScale(getHandle());
    }

    /**
     * Minimum and maximum scale are set by separate calls, and nothing here checks that the
     * minimum stays at or below the maximum.
     */
    public void setMinScale(double newVal) {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString("setMinScale","Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        LabelInfoNative.jni_SetMinScale(getHandle(), newVal);
    }


    /**
     * [ComLabelInfo]定义图层中注记最大比例尺
     */

    public double getMaxScale() {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString("getMaxScale","Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        return LabelInfoNative.jni_GetMaxScale(getHandle());
    }

    public void setMaxScale(double newVal) {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString("setMaxScale","Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        LabelInfoNative.jni_SetMaxScale(getHandle(), newVal);
    }


    /**
     * [ComLabelInfo]定义注记的显示风格
     */

    public TextFormat getAnnInfo() {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString("getAnnInfo","Handle_ObjectHasBeenDisposed", "data_resources"));
        }
        TextFormat tf = null;
        long handle = LabelInfoNative.jni_GetAnnInfo(getHandle());
        // A 0 handle from native yields null instead of a wrapper.
        if (handle == 0) {
            tf = null;
        }
        else {
            tf = new TextFormat(handle);
            // The wrapper is non-disposable since the format is reached through this label info.
            tf.setIsDisposable(false);
        }
        return tf;
    }

    public void setAnnInfo(TextFormat newVal) {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString("setAnnInfo","Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        // A null newVal throws NullPointerException here, before the native call.
        LabelInfoNative.jni_SetAnnInfo(getHandle(), newVal.getHandle());
    }


}
