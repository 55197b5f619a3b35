/*
 * Wraps a native graduated symbol theme, a VectorTheme driven by an expression and a base value,
 * with separate point symbols for positive, negative and zero values and flags for showing
 * negative and zero values. Each method tests the handle, throws IllegalStateException when it is
 * 0, and otherwise forwards it to GraduatedSymbolThemeNative. Symbol getters wrap returned
 * pointers in PntInfo objects flagged non-disposable, and symbol setters pass only the argument's
 * handle. createObj and deleteObj supply native creation and deletion, and deleteObj clears the
 * handle so later calls fail the guard.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.info.PntInfo;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 等级符号专题
 * <p>Title: GraduatedSymbolTheme.java </p>
 * <p>Description: 实现等级符号专题的功能 </p>
 */
public class GraduatedSymbolTheme extends VectorTheme {
    /**
     * 构造函数，构建一个 GraduatedSymbolTheme 实例类型
     */
    public GraduatedSymbolTheme() {
    }

    /**
     * 构造函数，构建一个 GraduatedSymbolTheme 实例类型 。指定本地指针
     *
     * @param handle 本地指针
     */
    public GraduatedSymbolTheme(long handle) {
        // Adopts an existing native theme pointer instead of creating one.
        super(handle);
    }

    /**
     * 内部实现，创建对象方法
     */
    @Override
    protected long createObj() {
        // Returns the handle of a newly created native theme.
        return GraduatedSymbolThemeNative.jni_CreateObj();
    }

    /**
     * 内部实现，销毁对象方法
     */
    @Override
    protected void deleteObj() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Deletion happens only after the 0-handle test, so a theme already deleted throws instead
        // of being deleted twice.
        GraduatedSymbolThemeNative.jni_DeleteObj(getHandle());
        // After this, getHandle() is 0 and every accessor throws IllegalStateException.
        clearHandle();
    }

    /**
     * 获取 要素表达式
     */
    public String getExpression() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getExpression", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // The expression string is returned exactly as the native layer gives it.
        return GraduatedSymbolThemeNative.jni_GetExpression(getHandle());
    }

    /**
     * 设置 要素表达式
     */
    public void setExpression(String newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setExpression", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // The string, null included, is handed to the native call without checking.
        GraduatedSymbolThemeNative.jni_SetExpression(getHandle(), newVal);

    }

    /**
     * 获取 基础值
     */
    public double getBaseValue() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getBaseValue", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // The base value is a double read from the native theme on each call.
        return GraduatedSymbolThemeNative.jni_GetBaseValue(getHandle());
    }

    /**
     * 设置 基础值
     */
    public void setBaseValue(double newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setBaseValue", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Written unchanged; no range test on the Java side.
        GraduatedSymbolThemeNative.jni_SetBaseValue(getHandle(), newVal);
    }

    /**
     * 获取 正数的符号信息
     */
    public PntInfo getPlusPntInfo() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getPlusPntInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // 0 means no positive-value symbol is set and leads to a null return.
        long nativeData = GraduatedSymbolThemeNative.jni_GetPlusPntInfo(getHandle());
        PntInfo ret = null;
        if (0 != nativeData) {
            ret = new PntInfo(nativeData);
            // Flagged false, like the label getters, and unlike the disposable wrappers GeomInfo
            // returns.
            ret.setIsDisposable(false);
        }
        return ret;
    }

    /**
     * 设置 正数的符号信息
     */
    public void setPlusPntInfo(PntInfo newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setPlusPntInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Only the theme's handle is tested; newVal's handle goes through as is, and a null newVal
        // throws NullPointerException at getHandle().
        GraduatedSymbolThemeNative.jni_SetPlusPntInfo(getHandle(), newVal.getHandle());
    }

    /**
     * 获取 显示负数
     */
    public boolean getDispMinus() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getDispMinus", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Flag read straight from the native theme.
        return GraduatedSymbolThemeNative.jni_GetDispMinus(getHandle());
    }

    /**
     * 设置 显示负数
     */
    public void setDispMinus(boolean newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setDispMinus", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Writes the flag as given.
        GraduatedSymbolThemeNative.jni_SetDispMinus(getHandle(), newVal);
    }

    /**
     * 获取 负数的符号信息
     */
    public PntInfo getMinusPntInfo() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getMinusPntInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Same wrapping as getPlusPntInfo: 0 gives null, anything else a non-disposable PntInfo.
        long nativeData = GraduatedSymbolThemeNative.jni_GetMinusPntInfo(getHandle());
        PntInfo ret = null;
        if (0 != nativeData) {
            ret = new PntInfo(nativeData);
            ret.setIsDisposable(false);
        }
        return ret;
    }

    /**
     * 设置 负数的符号信息
     */
    public void setMinusPntInfo(PntInfo newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setMinusPntInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Forwards newVal's handle after testing only the theme's handle.
        GraduatedSymbolThemeNative.jni_SetMinusPntInfo(getHandle(), newVal.getHandle());
    }

    /**
     * 获取 显示零值
     */
    public boolean getDispZero() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getDispZero", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Flag read directly from the native theme on each call.
        return GraduatedSymbolThemeNative.jni_GetDispZero(getHandle());
    }

    /**
     * 设置 显示零值
     */
    public void setDispZero(boolean newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setDispZero", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Writes the flag without further checks.
        GraduatedSymbolThemeNative.jni_SetDispZero(getHandle(), newVal);
    }

    /**
     * 获取 零值符号信息
     */
    public PntInfo getZeroPntInfo() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getZeroPntInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // A 0 pointer gives null; callers must check before using the zero-value symbol.
        long nativeData = GraduatedSymbolThemeNative.jni_GetZeroPntInfo(getHandle());
        PntInfo ret = null;
        if (0 != nativeData) {
            ret = new PntInfo(nativeData);
            ret.setIsDisposable(false);
        }
        return ret;
    }

    /**
     * 设置 零值符号信息
     */
    public void setZeroPntInfo(PntInfo newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setZeroPntInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // As with the other symbol setters, a null newVal throws NullPointerException before the
        // native call.
        GraduatedSymbolThemeNative.jni_SetZeroPntInfo(getHandle(), newVal.getHandle());
    }
}
