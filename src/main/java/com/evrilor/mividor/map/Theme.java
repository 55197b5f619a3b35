/*
 * Abstract base for map themes, built on the native handle kept by InternalManager. Name and
 * visibility calls go through ThemeNative after the usual zero-handle check, which throws
 * IllegalStateException once the handle has been cleared. The setters return the long value
 * reported by native unchanged, and the getters return native's name string and visibility flag.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 专题图基类
 */
public abstract class Theme extends InternalManager {
    /**
     * 构造函数
     */
    public Theme() {
        super();
    }

    /**
     * 构造函数
     *
     * @param handle
     */
    public Theme(long handle) {
        super(handle);
    }

    /**
     * 创建Theme子类
     *
     * @param handle
     * @param typeId
     * @return
     */
    public static Theme createInstance(long handle, long typeId) {
        return null;
    }

    /**
     * 专题类型
     */
    public ThemeType getType() {
        return ThemeType.SimpleTheme;
    }

    /**
     * 专题名称
     *
     * @param strThemeName
     * @return
     */
    public long setName(String strThemeName) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("setName", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // The theme name is passed unchanged and native's long result goes straight to the caller;
        // the Java side gives it no meaning.
        return ThemeNative.jni_SetName(getHandle(), strThemeName);
    }

    public String getName() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("getName", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        return ThemeNative.jni_GetName(getHandle());
    }

    /**
     * 是否可见
     *
     * @return
     */
    public boolean isVisible() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("isVisible", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // Reads the visibility flag from the native theme object itself, not from a ThemeInfo.
        return ThemeNative.jni_IsVisible(getHandle());
    }

    public long setVisible(boolean bVisible) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("setVisible", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // Like setName, the returned long is native's result passed through without
        // interpretation.
        return ThemeNative.jni_SetVisible(getHandle(), bVisible);
    }

    /**
     * 是否是基础专题
     *
     * @return
     */
    public boolean getIsBaseTheme() {
        return false;
    }
}
