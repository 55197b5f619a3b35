/*
 * Wraps the native drawing settings of a chart theme: whether and how labels are drawn, the label
 * text format, border colour, bar and pie sizes, 3D thickness and tilt, and how pie size is fixed.
 * It extends InternalManager directly and is either reached through ChartTheme.getRepresentInfo or
 * created on its own. Every getter and setter first rejects a zero handle with an
 * IllegalStateException, then calls the matching method in ChartThemeRepresentInfoNative. Numbers
 * pass through unchanged, enum values as ints and the TextFormat label as a handle.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.geometry.TextFormat;
import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 表示图表专题图基本属性
 */
public class ChartThemeRepresentInfo
        extends
        InternalManager {

    public ChartThemeRepresentInfo() {
        super();
    }

    /**
     * Used by ChartTheme.getRepresentInfo to wrap the handle it gets from native code.
     */
    public ChartThemeRepresentInfo(long handle) {
        super(handle);
    }

    @Override
    protected long createObj() {
        return ChartThemeRepresentInfoNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("deleteObj",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // jni_DeleteObj reads getHandle(), so it must run before clearHandle.
        ChartThemeRepresentInfoNative.jni_DeleteObj(getHandle());
        clearHandle();
    }

    /**
     * 获取或设置是否绘制标注
     */
    public boolean getIsDrawLabel() {
        // The same zero-handle guard opens every accessor, and each one passes its own method name
        // to loadString.
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getIsDrawLabel",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        return ChartThemeRepresentInfoNative.jni_GetIsDrawLabel(getHandle());
    }

    public void setIsDrawLabel(boolean newVal) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("setIsDrawLabel",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // Only the flag is sent; the label format, digit count and TextFormat stay as they were.
        ChartThemeRepresentInfoNative.jni_SetIsDrawLabel(getHandle(), newVal);
    }

    /**
     * 获取或设置图表专题绘制标注的格式
     */
    public ChartLabelFormat getFormatLabel() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getFormatLabel",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // The native int is mapped to the ChartLabelFormat constant declared with it: -1 to
        // Unknown, 1 to Value and 2 to Percent.
        return Enumeration.parse(ChartLabelFormat.class,
                ChartThemeRepresentInfoNative.jni_GetFormatLabel(getHandle()));
    }

    public void setFormatLabel(ChartLabelFormat newVal) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("setFormatLabel",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // A null newVal throws NullPointerException at value() before the native call is made.
        ChartThemeRepresentInfoNative.jni_SetFormatLabel(getHandle(), newVal.value());
    }

    /**
     * 获取或设置图表专题绘制标注的有效小数位数
     */
    public long getDigitLabel() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getDigitLabel",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        return ChartThemeRepresentInfoNative.jni_GetDigitLabel(getHandle());
    }

    public void setDigitLabel(long newVal) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("setDigitLabel",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // newVal is sent unchanged; a negative digit count is not rejected on the Java side.
        ChartThemeRepresentInfoNative.jni_SetDigitLabel(getHandle(), newVal);
    }

    /**
     * 获取或设置图表专题绘制标注
     */
    public TextFormat getAnnInfoLabel() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getAnnInfoLabel",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // A zero handle from native code is returned as null; otherwise each call builds a new
        // TextFormat wrapper.
        long handle = ChartThemeRepresentInfoNative.jni_GetAnnInfoLabel(getHandle());
        // Unlike ChartTheme.getRepresentInfo, this method sets no disposable flag, so the wrapper
        // keeps whatever TextFormat(long) sets.
        return ((handle == 0) ? (null) : (new TextFormat(handle)));
    }

    public void setAnnInfoLabel(TextFormat newVal) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("setAnnInfoLabel",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // Only the handle is passed, so a null newVal throws NullPointerException.
        ChartThemeRepresentInfoNative.jni_SetAnnInfoLabel(getHandle(), newVal.getHandle());
    }

    /**
     * 获取或设置图表专题绘制边框颜色
     */
    public long getLineColor() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getLineColor",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // The colour is a long whose packing is defined by native code; this class neither
        // converts nor checks it.
        return ChartThemeRepresentInfoNative.jni_GetLineColor(getHandle());
    }

    public void setLineColor(long newVal) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("setLineColor",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        ChartThemeRepresentInfoNative.jni_SetLineColor(getHandle(), newVal);
    }

    /**
     * 获取或设置图表专题各种类型的值的最大长度
     */
    public double getMaxLength() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getMaxLength",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        return ChartThemeRepresentInfoNative.jni_GetMaxLength(getHandle());
    }

    public void setMaxLength(double newVal) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("setMaxLength",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // Stored as a double and sent as is, with no Java-side check for zero or negative lengths.
        ChartThemeRepresentInfoNative.jni_SetMaxLength(getHandle(), newVal);
    }

    /**
     * 获取或设置饼图半径的最小尺寸,单位为毫米
     */
    public double getMinRadius() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getMinRadius",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // This minimum is in millimetres, unlike getPlotRadius, which is in ground units.
        return ChartThemeRepresentInfoNative.jni_GetMinRadius(getHandle());
    }

    public void setMinRadius(double newVal) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("setMinRadius",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        ChartThemeRepresentInfoNative.jni_SetMinRadius(getHandle(), newVal);
    }

    /**
     * 获取或设置柱图宽度大小,单位为毫米
     */
    public double getWidth() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getWidth",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // Bar width in millimetres, as a double; this is unrelated to BlankCell's long getWidth.
        return ChartThemeRepresentInfoNative.jni_GetWidth(getHandle());
    }

    public void setWidth(double newVal) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("setWidth",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // Sent unchanged in millimetres; a zero or negative width is not refused here.
        ChartThemeRepresentInfoNative.jni_SetWidth(getHandle(), newVal);
    }

    /**
     * 设置或获取饼图的半径，单位：地面单位（如米）
     */
    public double getPlotRadius() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getPlotRadius",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // This radius is in ground units, unlike the millimetres used by getMinRadius and
        // getWidth.
        return ChartThemeRepresentInfoNative.jni_GetPlotRadius(getHandle());
    }

    public void setPlotRadius(double newVal) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("setPlotRadius",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // Sent unchanged, in ground units.
        ChartThemeRepresentInfoNative.jni_SetPlotRadius(getHandle(), newVal);
    }

    /**
     * 设置或获取3D 图表的厚度，底面积固定，是整个图表效果的高度所占整个饼图的百分比
     */
    public double getThickPersent() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getThickPersent",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        return ChartThemeRepresentInfoNative.jni_GetThickPersent(getHandle());
    }

    public void setThickPersent(double newVal) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("setThickPersent",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // Sent unchanged; Java does not clamp the value.
        ChartThemeRepresentInfoNative.jni_SetThickPersent(getHandle(), newVal);
    }

    /**
     * 设置或获取3D饼图饼面倾斜角度
     */
    public double getPieTiltedAngle() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getPieTiltedAngle",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // The tilt angle comes back as a raw double with no unit conversion in Java.
        return ChartThemeRepresentInfoNative.jni_GetPieTiltedAngle(getHandle());
    }

    public void setPieTiltedAngle(double newVal) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("setPieTiltedAngle",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        ChartThemeRepresentInfoNative.jni_SetPieTiltedAngle(getHandle(), newVal);
    }

    /**
     * 设置或获取饼图大小的固定方式,0:以长度为单位，即地表长度; 1:以面积为单位，即饼图总面积不变
     */
    public long getPieSizeFixFlag() {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("getPieSizeFixFlag",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // Only 0 and 1 carry the meanings given above, and this getter returns the raw long rather
        // than an enum.
        return ChartThemeRepresentInfoNative.jni_GetPieSizeFixFlag(getHandle());
    }

    public void setPieSizeFixFlag(long newVal) {
        if (getHandle() == 0) {
            String errorMsg = InternalResource.loadString("setPieSizeFixFlag",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // Any long is accepted and sent to native code; values other than 0 and 1 are not rejected
        // here.
        ChartThemeRepresentInfoNative.jni_SetPieSizeFixFlag(getHandle(), newVal);
    }
}
