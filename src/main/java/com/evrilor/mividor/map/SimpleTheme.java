/*
 * Wraps a native simple theme object through the long handle inherited from VectorTheme, and
 * passes its calls to SimpleThemeNative. createObj allocates the native object, and deleteObj
 * frees it and clears the handle. Every other method first rejects a zero handle with
 * IllegalStateException. The theme's ThemeInfo can be read as a new wrapper or replaced by passing
 * another ThemeInfo's handle.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalResource;

/**
 * 简单专题图
 */
public class SimpleTheme extends VectorTheme {

    /**
     * 构造函数
     */
    public SimpleTheme() {
        super();
    }

    /**
     * 构造函数
     *
     * @param handle
     */
    public SimpleTheme(long handle) {
        super(handle);
    }

    @Override
    protected long createObj() {
        return SimpleThemeNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        SimpleThemeNative.jni_DeleteObj(getHandle());
        clearHandle();
    }

    /**
     * 专题信息
     */
    public ThemeInfo getThemeInfo() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("getThemeInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        long lngThemeInfo = SimpleThemeNative.jni_GetThemeInfo(getHandle());
        // A zero handle yields null; unlike SimpleLabel.getInfo, the wrapper's disposable flag is
        // left as its constructor sets it.
        return (lngThemeInfo == 0) ? null : new ThemeInfo(lngThemeInfo);
    }

    public void setThemeInfo(ThemeInfo info) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("setThemeInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // A null info throws NullPointerException at info.getHandle().
        SimpleThemeNative.jni_SetThemeInfo(getHandle(), info.getHandle());
    }
}
