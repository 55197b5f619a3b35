/*
 * Wraps a native general vector label object, reached through the handle inherited from
 * VectorLabel, and exposes its label settings as Java getters and setters. Every method first
 * tests getHandle() and throws IllegalStateException when it is 0, using a message loaded from the
 * data_resources strings. After that test it forwards the handle and any argument to the matching
 * static native method in GeneralVectorLabelNative. Strings, booleans, shorts and longs pass
 * through unchanged, LabelBackType travels as its int code, and native pointers for LabelInfo and
 * GeomInfo are wrapped in new Java objects. The class adds no fields of its own, so all label
 * state lives on the native side.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 矢量一般注记
 * <p>Title: GeneralVectorLabel.java </p>
 * <p>Description: 实现矢量一般注记的功能 </p>
 */
public class GeneralVectorLabel extends VectorLabel {
    /**
     * 构造函数，构建一个 GeneralVectorLabel 实例类型
     */
    public GeneralVectorLabel() {
    }

    /**
     * 构造函数，构建一个 GeneralVectorLabel 实例类型 。指定本地指针
     *
     * @param handle 本地指针
     */
    public GeneralVectorLabel(long handle) {
        // Adopts an existing native label pointer; the no-argument constructor above has an empty
        // body and leaves the handle to VectorLabel.
        super(handle);
    }

    /**
     * 获取 注记属性
     */
    public LabelInfo getDefaultInfo() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            // A handle of 0 means the native object has been released, and throwing here keeps 0
            // from ever reaching the native layer; every method below opens with this same guard.
            String errorInfo = InternalResource.loadString("getDefaultInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // The native call returns a pointer to the label's default info, or 0 when there is none;
        // 0 leads to a null result instead of a wrapper around an invalid pointer.
        long nativeData = GeneralVectorLabelNative.jni_GetDefaultInfo(getHandle());
        LabelInfo ret = null;
        if (0 != nativeData) {
            ret = new LabelInfo(nativeData);
            // Flagged false here, while the PntInfo, LinInfo, RegInfo and TextFormat getters in
            // GeomInfo pass true; keep this flag when adding getters that hand out objects reached
            // through the label.
            ret.setIsDisposable(false);
        }
        // Callers must handle null, which is returned whenever the native pointer was 0.
        return ret;
    }

    /**
     * 设置 注记属性
     */
    public void setDefaultInfo(LabelInfo newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setDefaultInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Only newVal's handle is forwarded; a null newVal throws NullPointerException at this
        // call, after the disposal test has passed.
        GeneralVectorLabelNative.jni_SetDefaultInfo(getHandle(), newVal.getHandle());
    }

    /**
     * 获取 注记字段名称
     */
    public String getLabelExpression() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getLabelExpression", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // The string comes straight from the native layer with no trimming or checking on the Java
        // side.
        return GeneralVectorLabelNative.jni_GetLabelExpression(getHandle());
    }

    /**
     * 设置 注记字段名称
     */
    public void setLabelExpression(String newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setLabelExpression", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        GeneralVectorLabelNative.jni_SetLabelExpression(getHandle(), newVal);
    }

    /**
     * 获取 注记背景类型
     */
    public LabelBackType getLabelBackType() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getLabelBackType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // The native int is mapped back to a LabelBackType instance by Enumeration.parse.
        return Enumeration.parse(LabelBackType.class, GeneralVectorLabelNative.jni_GetLabelBackType(getHandle()));
    }

    /**
     * 设置 注记背景类型
     */
    public void setLabelBackType(LabelBackType newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setLabelBackType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Sends the constant's int code, the same code getLabelBackType turns back into a
        // constant; a null newVal throws NullPointerException before the native call.
        GeneralVectorLabelNative.jni_SetLabelBackType(getHandle(), newVal.value());
    }

    /**
     * 获取 注记几何信息
     */
    public GeomInfo getBackGeoInfo() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getBackGeoInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Same pattern as getDefaultInfo: 0 gives null, and any other pointer is wrapped in a
        // GeomInfo flagged non-disposable.
        long nativeData = GeneralVectorLabelNative.jni_GetBackGeoInfo(getHandle());
        GeomInfo ret = null;
        if (0 != nativeData) {
            ret = new GeomInfo(nativeData);
            ret.setIsDisposable(false);
        }
        return ret;
    }

    /**
     * 设置 注记几何信息
     */
    public void setBackGeoInfo(GeomInfo newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setBackGeoInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // A null newVal throws NullPointerException here; otherwise only its handle crosses to the
        // native side.
        GeneralVectorLabelNative.jni_SetBackGeoInfo(getHandle(), newVal.getHandle());
    }

    /**
     * 获取 数值型注记的精度
     */
    public short getNumericPrecision() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getNumericPrecision", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // The precision travels as a Java short, so on the Java side it lies in -32768..32767.
        return GeneralVectorLabelNative.jni_GetNumericPrecision(getHandle());
    }

    /**
     * 设置 数值型注记的精度
     */
    public void setNumericPrecision(short newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setNumericPrecision", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // The short is passed as is; a value such as 40000 cannot be written here because it does
        // not fit in a Java short.
        GeneralVectorLabelNative.jni_SetNumericPrecision(getHandle(), newVal);
    }

    /**
     * 获取 注记换行标志
     */
    public boolean getNewLineToLabel() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getNewLineToLabel", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // The flag is read from the native object on every call; nothing is cached.
        return GeneralVectorLabelNative.jni_GetNewLineToLabel(getHandle());
    }

    /**
     * 设置 注记换行标志
     */
    public void setNewLineToLabel(boolean newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setNewLineToLabel", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        GeneralVectorLabelNative.jni_SetNewLineToLabel(getHandle(), newVal);
    }

    /**
     * 获取 每行最多字符数
     */
    public short getMaxLengthPreLine() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getMaxLengthPreLine", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Returned as a Java short, with the same -32768..32767 range as the numeric precision.
        return GeneralVectorLabelNative.jni_GetMaxLengthPreLine(getHandle());
    }

    /**
     * 设置 每行最多字符数
     */
    public void setMaxLengthPreLine(short newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setMaxLengthPreLine", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // No range check is made before the native call, so 0 or negative values reach the native
        // side unchanged.
        GeneralVectorLabelNative.jni_SetMaxLengthPreLine(getHandle(), newVal);
    }

    /**
     * 获取 注记放置标志
     */
    public boolean getLabelUnPlaced() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getLabelUnPlaced", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Reads the native flag directly; the setter below writes the same flag.
        return GeneralVectorLabelNative.jni_GetLabelUnPlaced(getHandle());
    }

    /**
     * 设置 注记放置标志
     */
    public void setLabelUnPlaced(boolean newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setLabelUnPlaced", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        GeneralVectorLabelNative.jni_SetLabelUnPlaced(getHandle(), newVal);
    }

    /**
     * 获取 对连注片段减小的尺寸
     */
    public short getReducedSizeForContinulLabel() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getReducedSizeForContinulLabel", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Another short value, read fresh from the native object on each call.
        return GeneralVectorLabelNative.jni_GetReducedSizeForContinulLabel(getHandle());
    }

    /**
     * 设置 对连注片段减小的尺寸
     */
    public void setReducedSizeForContinulLabel(short newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setReducedSizeForContinulLabel", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        GeneralVectorLabelNative.jni_SetReducedSizeForContinulLabel(getHandle(), newVal);
    }

    /**
     * 获取 未放置优先显示标识
     */
    public boolean getHighlightLabelUnPlaced() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getHighlightLabelUnPlaced", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Boolean flag read straight from the native side.
        return GeneralVectorLabelNative.jni_GetHighlightLabelUnPlaced(getHandle());
    }

    /**
     * 设置 未放置优先显示标识
     */
    public void setHighlightLabelUnPlaced(boolean newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setHighlightLabelUnPlaced", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        GeneralVectorLabelNative.jni_SetHighlightLabelUnPlaced(getHandle(), newVal);
    }

    /**
     * 获取 可见性未被放置时的高亮色
     */
    public long getHighlightClr() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getHighlightClr", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // The colour is a Java long passed both ways without conversion; any packing of its
        // channels is decided natively.
        return GeneralVectorLabelNative.jni_GetHighlightClr(getHandle());
    }

    /**
     * 设置 可见性未被放置时的高亮色
     */
    public void setHighlightClr(long newVal) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setHighlightClr", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // The long is written as given, with no masking or range check.
        GeneralVectorLabelNative.jni_SetHighlightClr(getHandle(), newVal);
    }

    /**
     * 设置注记表达式
     *
     * @param format      表达式格式
     * @param expressions 注记表达式
     */
    public boolean setLabelExpressionEx(String format, Object[]... expressions) {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("setLabelExpressionEx", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Because of the varargs, a call with two arrays, such as setLabelExpressionEx(f, new
        // Object[]{a}, new Object[]{b}), reaches native code as a two-element Object[][], and a
        // call with none as an empty one; the native boolean is returned unchanged.
        return GeneralVectorLabelNative.jni_SetLabelExpressionEx(getHandle(), format, expressions);
    }
}
