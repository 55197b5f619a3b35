/*
 * Wraps a native random theme; createObj asks RandomThemeNative for a new handle and deleteObj
 * releases it. Theme info is exchanged only as handles. getThemeInfo wraps a non-zero returned
 * handle in a ThemeInfo flagged with setIsDisposable(false), and returns null for zero.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalResource;

/** 随机专题图 */
public class RandomTheme extends VectorTheme {
    /** 初始化RandomTheme实例 */
    public RandomTheme() {super();}
    /**
     * 通过句柄值初始化RandomTheme实例
     * @param handle 句柄值
     */
    public RandomTheme(long handle) {super(handle);}

    @Override
    protected long createObj() {return RandomThemeNative.jni_CreateObj();}
    @Override
    protected void deleteObj() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        RandomThemeNative.jni_DeleteObj(getHandle());
        clearHandle();
    }

    /** 获取专题信息 */
    public ThemeInfo getThemeInfo() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("getThemeInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        long handle = RandomThemeNative.jni_GetThemeInfo(getHandle());
        ThemeInfo ti;
        // Zero from native code means there is no theme info, so the caller gets null and no
        // wrapper is built around a zero handle.
        if (handle == 0) {
            ti = null;
        }
        else {
            ti = new ThemeInfo(handle);
            ti.setIsDisposable(false);
        }
        return ti;
    }
    /** 设置专题信息 */
    public void setThemeInfo(ThemeInfo newVal) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("setThemeInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // newVal.getHandle() is read before native code is called, so a null argument throws
        // NullPointerException and the theme is left unchanged.
        RandomThemeNative.jni_SetThemeInfo(getHandle(), newVal.getHandle());
    }
}
