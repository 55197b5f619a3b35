/*
 * Wraps a native vector label, held as a long handle, and exposes its properties as getters and
 * setters that forward to static methods of VectorLabelNative. Every public method first checks
 * getHandle(). A value of 0 means the native object is gone, and the method then throws
 * IllegalStateException with a message loaded from data_resources under its own name, so no native
 * call gets a 0 label handle. The point, line and region place-info getters turn a returned handle
 * into a wrapper, or into null when that handle is 0. The whole label can also be exported to or
 * loaded from an XML string.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.info.LinInfo;
import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 矢量标注类，该类描述了抽象的矢量标注，并知道如何对矢量标注文件进行操作。
 *
 */
public class VectorLabel extends Label {
    /**
     * Passes no handle of its own, so every accessor below works only once getHandle() returns a
     * nonzero value.
     */
    public VectorLabel() {

    }

    /**
     * Wraps an existing native label handle, handed unchanged to the Label constructor.
     */
    public VectorLabel(long internalObj) {
        super(internalObj);
    }

    @Override
    protected long createObj() {
        // No native label is created here; the method returns 0.
        return 0;
    }

    /**
     * Empty body, so no native delete is made from this class.
     */
    @Override
    protected void deleteObj() {
    }

    // region Property

    /**
     * 最小显示比例尺
     */
    public double getMinScale() {
        // A 0 handle means the native label is disposed, and failing here keeps that 0 out of the
        // native call. The same guard, keyed by the calling method's name, opens every method
        // below.
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("getMinScale", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        return VectorLabelNative.jni_GetMinScale(getHandle());
    }

    /**
     * Stores the value as given; nothing on the Java side keeps it below getMaxScale() or rejects
     * negatives.
     */
    public void setMinScale(double newVal) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("setMinScale", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        VectorLabelNative.jni_SetMinScale(getHandle(), newVal);
    }

    /**
     * 最大显示比例尺
     */
    public double getMaxScale() {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("getMaxScale", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        return VectorLabelNative.jni_GetMaxScale(getHandle());
    }

    /**
     * Stored as given, with no comparison against getMinScale().
     */
    public void setMaxScale(double newVal) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("setMaxScale", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        VectorLabelNative.jni_SetMaxScale(getHandle(), newVal);
    }

    /**
     * 标注类型
     */
    public LabelGeomType getLabelGeomType() {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("getLabelGeomType", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // The native side reports the geometry type as a plain int.
        int enumValue = VectorLabelNative.jni_GetLabelGeomType(getHandle());

        // Enumeration.parse maps that int back to the matching LabelGeomType constant, the reverse
        // of setLabelGeomType.
        return Enumeration.parse(LabelGeomType.class, enumValue);
    }

    public void setLabelGeomType(LabelGeomType newVal) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("setLabelGeomType", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Sends the constant's value(). A null newVal throws NullPointerException here, after the
        // handle check has passed.
        VectorLabelNative.jni_SetLabelGeomType(getHandle(), newVal.value());
    }

    /**
     * 点标注的布局信息，本地对象不存在时返回null
     */
    public PointPlaceInfo getPntPlaceInfo() {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("getPntPlaceInfo", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Stays null when the native side signals no point place info with a 0 handle, so callers
        // must check for null.
        PointPlaceInfo result = null;
        long resultHandle = VectorLabelNative.jni_GetPntPlaceInfo(getHandle());
        if (resultHandle != 0) {
            result = new PointPlaceInfo(resultHandle);
            // The wrapper is flagged non-disposable, as are the line, region and leader-line
            // wrappers built below.
            result.setIsDisposable(false);
        }
        return result;
    }

    public void setPntPlaceInfo(PointPlaceInfo newVal) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("setPntPlaceInfo", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Only the argument's handle crosses to native, so a null newVal throws
        // NullPointerException before the call.
        VectorLabelNative.jni_SetPntPlaceInfo(getHandle(), newVal.getHandle());
    }

    /**
     * 线标注的布局信息，本地对象不存在时返回null
     */
    public LinePlaceInfo getLinPlaceInfo() {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("getLinPlaceInfo", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        LinePlaceInfo result = null;
        long resultHandle = VectorLabelNative.jni_GetLinPlaceInfo(getHandle());
        // Same null-on-0 rule as getPntPlaceInfo.
        if (resultHandle != 0) {
            result = new LinePlaceInfo(resultHandle);
            result.setIsDisposable(false);
        }
        return result;
    }

    public void setLinPlaceInfo(LinePlaceInfo newVal) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("setLinPlaceInfo", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Passes only newVal's handle, as setPntPlaceInfo does.
        VectorLabelNative.jni_SetLinPlaceInfo(getHandle(), newVal.getHandle());
    }

    /**
     * 区域标注的布局信息，本地对象不存在时返回null
     */
    public RegionPlaceInfo getRegPlaceInfo() {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("getRegPlaceInfo", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        RegionPlaceInfo result = null;
        long resultHandle = VectorLabelNative.jni_GetRegPlaceInfo(getHandle());
        // Same null-on-0 rule as the point and line getters.
        if (resultHandle != 0) {
            result = new RegionPlaceInfo(resultHandle);
            result.setIsDisposable(false);
        }
        return result;
    }

    public void setRegPlaceInfo(RegionPlaceInfo newVal) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("setRegPlaceInfo", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Passes only newVal's handle; a null argument throws NullPointerException.
        VectorLabelNative.jni_SetRegPlaceInfo(getHandle(), newVal.getHandle());
    }

    /**
     * 标注x方向上的偏移
     */
    public short getXOffset() {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("getXOffset", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        return VectorLabelNative.jni_GetXOffset(getHandle());
    }

    /**
     * Offsets are 16-bit shorts, from -32768 to 32767. A caller narrowing an int wraps around,
     * e.g. (short)40000 gives -25536.
     */
    public void setXOffset(short newVal) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("setXOffset", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        VectorLabelNative.jni_SetXOffset(getHandle(), newVal);
    }

    /**
     * 标注y方向上的偏移
     */
    public short getYOffset() {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("getYOffset", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        return VectorLabelNative.jni_GetYOffset(getHandle());
    }

    /**
     * Same short range as setXOffset; the value goes to native unchanged.
     */
    public void setYOffset(short newVal) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("setYOffset", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        VectorLabelNative.jni_SetYOffset(getHandle(), newVal);
    }

    /**
     * 标注是否位于地物外侧
     */
    public boolean getLabelClientOutSide() {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("getLabelClientOutSide", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        return VectorLabelNative.jni_GetLabelClientOutSide(getHandle());
    }

    public void setLabelClientOutSide(boolean newVal) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("setLabelClientOutSide", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // The flag goes to native as given.
        VectorLabelNative.jni_SetLabelClientOutSide(getHandle(), newVal);
    }

    /**
     * 是否显示引线
     */
    public boolean getDisplayLeaderLine() {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("getDisplayLeaderLine", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        return VectorLabelNative.jni_GetDisplayLeaderLine(getHandle());
    }

    public void setDisplayLeaderLine(boolean newVal) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("setDisplayLeaderLine", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Controls only the on/off flag; the line's look comes from setLeaderLinInfo.
        VectorLabelNative.jni_SetDisplayLeaderLine(getHandle(), newVal);
    }

    /**
     * 引线格式
     */
    public LinInfo getLeaderLinInfo() {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("getLeaderLinInfo", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Unlike the place-info getters, this handle is wrapped with no 0 check, so the result is
        // never null.
        long ptr = VectorLabelNative.jni_GetLeaderLinInfo(getHandle());
        LinInfo result = new LinInfo(ptr);
        result.setIsDisposable(false);
        return result;
    }

    public void setLeaderLinInfo(LinInfo newVal) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("setLeaderLinInfo", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Passes only newVal's handle, like the place-info setters.
        VectorLabelNative.jni_SetLeaderLinInfo(getHandle(), newVal.getHandle());
    }

    // endregion

    public String toXML() {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("toXML", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Returns the native serialization of the whole label as one String.
        return VectorLabelNative.jni_ToXML(getHandle());
    }

    public boolean fromXML(String strXML) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("fromXML", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Hands strXML to native and returns its boolean result; the Java side neither parses nor
        // validates the string.
        return VectorLabelNative.jni_FromXML(getHandle(), strXML);
    }

}
