/*
 * Wraps a native rectangle read and written through one corner point (Lb), a length, a width and a
 * rotation angle, delegating to GeoRect1Native through a long handle. Each method rejects a zero
 * handle with an IllegalStateException whose message is loaded from data_resources under the
 * method name, then forwards its arguments unchanged. The scalar getters read from native code on
 * each call. getLbDot returns a new Dot used as the native output argument. set updates all four
 * values in one call.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 任意矩形
 */
public class GeoRect1 extends GeoLine {

    public GeoRect1() {
        super();
    }

    public GeoRect1(long ptOrigHandle) {
        super(ptOrigHandle);
    }

    @Override
    protected long createObj() {
        return GeoRect1Native.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        // A zero handle means disposed, so a repeat delete throws rather than passing 0 to native
        // code.
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // The release precedes clearHandle so that native code receives the live handle.
        GeoRect1Native.jni_DeleteObj(getHandle());
        clearHandle();
    }

    @Override
    public GeometryType getType() {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("GetType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        int val = GeoRect1Native.jni_GetType(getHandle());
        // Enumeration.parse turns the native int into a GeometryType.
        return Enumeration.parse(GeometryType.class, val);
    }

    /**
     * 旋转角
     *
     * @return double
     */
    public double getAngle() {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("getAngle", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // Read from native code on each call; nothing is cached in Java.
        return GeoRect1Native.jni_getAngle(getHandle());
    }

    /**
     * 旋转角
     *
     * @param newVal double
     */
    public void setAngle(double newVal) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("setAngle", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // Forwarded unchanged; Java does no range or unit check on the angle.
        GeoRect1Native.jni_putAngle(getHandle(), newVal);
    }

    /**
     * 长度
     *
     * @return double
     */
    public double getLength() {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("getLength", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // Read from native code on each call, so it follows earlier setLength or set calls made
        // through this wrapper.
        return GeoRect1Native.jni_getLength(getHandle());
    }

    /**
     * 长度
     *
     * @param newVal double
     */
    public void setLength(double newVal) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("setLength", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // There is no sign check in Java, so a zero or negative length reaches native code as
        // given.
        GeoRect1Native.jni_putLength(getHandle(), newVal);
    }

    /**
     * 宽度
     *
     * @return double
     */
    public double getWidth() {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("getWidth", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // Read from native code on each call, like getLength.
        return GeoRect1Native.jni_getWidth(getHandle());
    }

    /**
     * 宽度
     *
     * @param newVal double
     */
    public void setWidth(double newVal) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("setWidth", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // As with setLength, zero or negative widths are not filtered here.
        GeoRect1Native.jni_putWidth(getHandle(), newVal);
    }

    /**
     * 左下角点
     *
     * @return Dot
     */
    public Dot getLbDot() {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("getLbDot", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // A new Dot is allocated for every call and passed as the output argument; the native long
        // return value is discarded.
        Dot val = new Dot();
        GeoRect1Native.jni_getLbDot(getHandle(), val);
        return val;
    }

    /**
     * 左下角点
     *
     * @param newVal Dot
     */
    public void setLbDot(Dot newVal) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("setLbDot", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // newVal is a plain Java object rather than a handle, so only this rectangle's handle is
        // checked.
        GeoRect1Native.jni_putLbDot(getHandle(), newVal);
    }

    /**
     * 设置
     *
     * @param ptLBDot 左下角点
     * @param dLength 长度
     * @param dWidth 宽度
     * @param dAngle 旋转角
     * @return long
     */
    public long set(Dot ptLBDot, double dLength, double dWidth, double dAngle) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("Set", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // Replaces corner, length, width and angle in one native call instead of four setter
        // calls. The arguments go in that order, and the long result is returned unchanged.
        return GeoRect1Native.jni_Set(getHandle(), ptLBDot, dLength, dWidth, dAngle);
    }
}
