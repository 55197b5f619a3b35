/*
 * Holds a theme's display settings in a native object: a caption, a visibility flag, minimum and
 * maximum display scales, and geometry info. Each getter and setter pair passes one property to
 * ThemeInfoNative using this object's handle, after checking that the handle is non-zero.
 * createObj allocates the native object, and deleteObj frees it and clears the handle. getGeoInfo
 * wraps the returned handle in a GeomInfo, and setGeoInfo passes in another GeomInfo's handle.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

public class ThemeInfo extends InternalManager {
    /**
     * 构造函数
     */
    public ThemeInfo() {
        super();
    }

    /**
     * 构造函数
     *
     * @param handle
     */
    public ThemeInfo(long handle) {
        super(handle);
    }

    @Override
    protected long createObj() {
        return ThemeInfoNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        // A second deleteObj call fails here, since the first one left the handle at zero.
        if (getHandle() == 0) {
            String str = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        ThemeInfoNative.jni_DeleteObj(getHandle());
        clearHandle();
    }

    /**
     * 专题图题目
     */
    public String getCaption() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("getCaption", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        return ThemeInfoNative.jni_GetCaption(getHandle());
    }

    public void setCaption(String newVal) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("setCaption", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // The caption string is handed to native unchanged, with no null or empty check on the
        // Java side.
        ThemeInfoNative.jni_SetCaption(getHandle(), newVal);
    }

    /**
     * 是否可见
     */
    public boolean getIsVisible() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("getIsVisible", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        return ThemeInfoNative.jni_GetIsVisible(getHandle());
    }

    public void setIsVisible(boolean newVal) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("setIsVisible", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // This flag lives on the info object and is set separately from Theme.setVisible on the
        // theme itself.
        ThemeInfoNative.jni_SetIsVisible(getHandle(), newVal);
    }

    /**
     * 显示时的最小比例尺
     */
    public double getMinScale() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("getMinScale", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // Scales are returned as native reports them; no relation between minimum and maximum is
        // checked on the Java side.
        return ThemeInfoNative.jni_GetMinScale(getHandle());
    }

    public void setMinScale(double newVal) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("setMinScale", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // The value goes to native unchanged, so setting a minimum above the current maximum is
        // not rejected here.
        ThemeInfoNative.jni_SetMinScale(getHandle(), newVal);
    }

    /**
     * 显示时的最大比例尺
     */
    public double getMaxScale() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("getMaxScale", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        return ThemeInfoNative.jni_GetMaxScale(getHandle());
    }

    public void setMaxScale(double newVal) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("setMaxScale", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // Like setMinScale, the maximum is passed through without range or ordering checks.
        ThemeInfoNative.jni_SetMaxScale(getHandle(), newVal);
    }

    /**
     * 专题图元几何信息
     */
    public GeomInfo getGeoInfo() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("getGeoInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        long handle = ThemeInfoNative.jni_GetGeoInfo(getHandle());
        // A zero handle means no geometry info and gives null.
        GeomInfo geomInfo = (handle == 0) ? null : new GeomInfo(handle);
        if (geomInfo != null) {
            // The wrapper is flagged disposable, unlike the non-disposable wrappers returned by
            // SimpleLabel.getInfo and SymbolCell.getDefaultInfo.
            geomInfo.setIsDisposable(true);
        }
        return geomInfo;
    }

    public void setGeoInfo(GeomInfo newVal) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("setGeoInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // A null newVal throws NullPointerException at newVal.getHandle().
        ThemeInfoNative.jni_SetGeoInfo(getHandle(), newVal.getHandle());
    }
}
