/*
 * Wraps a native label scheme object behind the long handle inherited from GeneralVectorLabel, and
 * passes every operation on to the static calls in SimpleLabelNative. createObj allocates the
 * native object, and deleteObj frees it and then clears the handle. Each other method checks for a
 * non-zero handle first, so any call after disposal throws IllegalStateException. getInfo and
 * setInfo read and replace the default LabelInfo held by the native object.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalResource;

/**
 * 点线面图元的注记方案
 */
public class SimpleLabel extends GeneralVectorLabel {
    /**
     * 构造函数
     */
    public SimpleLabel() {
        super();
    }

    /**
     * 构造函数
     *
     * @param handle
     */
    public SimpleLabel(long handle) {
        super(handle);
    }

    @Override
    protected long createObj() {
        return SimpleLabelNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        SimpleLabelNative.jni_DeleteObj(getHandle());
        // Clearing the handle after the native free makes later calls fail the zero-handle check,
        // so a freed handle is never passed to native again.
        clearHandle();
    }

    /**
     * 缺省“注记信息”
     */
    public LabelInfo getInfo() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("getDefaultInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        long lngInfo = SimpleLabelNative.jni_GetInfo(getHandle());
        // A zero handle from native means there is no info, and the method returns null instead of
        // a wrapper around zero.
        LabelInfo info = (lngInfo == 0) ? null : new LabelInfo(lngInfo);
        if (info != null) {
            // The handle is read from this label rather than newly allocated, so the wrapper is
            // flagged non-disposable.
            info.setIsDisposable(false);
        }
        return info;
    }

    public void setInfo(LabelInfo info) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("setDefaultInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // A null info throws NullPointerException at info.getHandle() before native is reached.
        SimpleLabelNative.jni_SetInfo(getHandle(), info.getHandle());
    }
}
