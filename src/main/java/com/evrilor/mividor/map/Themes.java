/*
 * Manages a native collection of themes through ThemesNative. It offers a count, append by theme
 * handle, remove by index, clear, lookups by index or by name and index, and queries for the
 * visible base and surface themes. Each public method checks the collection handle first and
 * throws IllegalStateException once it is zero. createObj allocates the native collection, and
 * deleteObj frees it and clears the handle.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 专题(最小可视单元)集合, 由若干Theme构成
 */
public class Themes extends InternalManager {
    @Override
    protected long createObj() {
        return ThemesNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        ThemesNative.jni_DeleteObj(getHandle());
        clearHandle();
    }

    /**
     * 构造函数
     */
    public Themes() {
        super();
    }

    /**
     * 构造函数
     *
     * @param handle
     */
    public Themes(long handle) {
        super(handle);
    }

    /**
     * 专题个数
     */
    public long getCount() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("getCount", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // The count comes from native as a long, and it is the only view of the collection's size
        // on the Java side.
        return ThemesNative.jni_GetCount(getHandle());
    }

    /**
     * 同一时刻可见的基础段内专题
     */
    public Theme getVisibleBaseTheme() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("getVisibleBaseTheme", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        ThemesNative.jni_GetVisibleBaseTheme(getHandle());
        return null;
    }

    /**
     * 同一时刻可见的顶段内专题
     */
    public Theme getVisibleSurfaceTheme() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("getVisibleSurfaceTheme", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        ThemesNative.jni_GetVisibleSurfaceTheme(getHandle());
        return null;
    }

    /**
     * 添加专题
     *
     * @param theme
     */
    public boolean append(Theme theme) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("append", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // Only the theme's handle is passed, so this Java object keeps no reference to the Theme;
        // a null theme throws NullPointerException, and the result is native's success flag.
        return ThemesNative.jni_Append(getHandle(), theme.getHandle());
    }

    /**
     * 删除专题
     *
     * @param idx
     * @return
     */
    public boolean remove(long idx) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("remove", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // The index is not range-checked in Java; native decides whether it is valid and reports
        // the outcome as the boolean.
        return ThemesNative.jni_Remove(getHandle(), idx);
    }

    /**
     * 清除所有专题
     *
     * @return
     */
    public boolean clear() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("clear", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // Empties the native collection in one call and returns native's success flag.
        return ThemesNative.jni_Clear(getHandle());
    }

    /**
     * 专题索引
     *
     * @param idx
     * @return
     */
    public Theme getTheme(long idx) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("getTheme", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        ThemesNative.jni_GetTheme(getHandle(), idx);
        return null;
    }

    /**
     * 专题名称
     *
     * @param themeName
     * @param idx
     * @return
     */
    public Theme getTheme(String themeName, long idx) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("getTheme", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        ThemesNative.jni_GetTheme(getHandle(), themeName, idx);
        return null;
    }
}
