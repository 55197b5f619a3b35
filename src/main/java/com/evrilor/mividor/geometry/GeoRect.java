/*
 * Wraps a native rectangle read and written through a rotation angle and two corner points, Lb and
 * Rt, held by a long handle and delegated to GeoRectNative. Every method rejects a zero handle
 * with an IllegalStateException whose text comes from the data_resources bundle, keyed by the
 * method name. The corner getters return a fresh Dot that the native call receives as its output
 * argument. The setters and set pass their values straight through.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 任意矩形
 */
public class GeoRect extends GeoLine {

    public GeoRect() {
        super();
    }

    public GeoRect(long ptOrigHandle) {
        super(ptOrigHandle);
    }

    @Override
    protected long createObj() {
        return GeoRectNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        // A zero handle is treated as disposed, so deleting twice throws instead of passing 0
        // down.
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // The native release precedes clearHandle so that the live handle is what native code
        // receives.
        GeoRectNative.jni_DeleteObj(getHandle());
        clearHandle();
    }

    @Override
    public GeometryType getType() {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("GetType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        int val = GeoRectNative.jni_GetType(getHandle());
        // Enumeration.parse maps the native int to a GeometryType constant.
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

        // The angle is read from native code on each call; nothing is cached in Java.
        return GeoRectNative.jni_getAngle(getHandle());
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

        // newVal is forwarded unchanged; Java applies no range or unit normalisation.
        GeoRectNative.jni_putAngle(getHandle(), newVal);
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

        // A new Dot is made on each call and passed as the output argument. The native call's long
        // return value is discarded, so any status it carries is not seen here.
        Dot val = new Dot();
        GeoRectNative.jni_getLbDot(getHandle(), val);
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

        // newVal is a Java object, not a handle, so only this rectangle's handle is checked.
        GeoRectNative.jni_putLbDot(getHandle(), newVal);
    }

    /**
     * 右上角点
     *
     * @return Dot
     */
    public Dot getRtDot() {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("getRtDot", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        Dot val = new Dot();
        // Same output pattern as getLbDot: a new Dot is passed as the output argument and the
        // native long result is discarded.
        GeoRectNative.jni_getRtDot(getHandle(), val);
        return val;
    }

    /**
     * 右上角点
     *
     * @param newVal Dot
     */
    public void setRtDot(Dot newVal) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("setRtDot", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        GeoRectNative.jni_putRtDot(getHandle(), newVal);
    }

    /**
     * 设置
     *
     * @param ptLBDot 左下角点
     * @param ptRTDot 右上角点
     * @param dAngle 旋转角
     * @return long
     */
    public long set(Dot ptLBDot, Dot ptRTDot, double dAngle) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("Set", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // Sets both corners and the angle in one native call; the Dot arguments are not
        // null-checked here, and the long result goes back to the caller unchanged.
        return GeoRectNative.jni_Set(getHandle(), ptLBDot, ptRTDot, dAngle);
    }
}
