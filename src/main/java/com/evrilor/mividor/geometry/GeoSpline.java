/*
 * Wraps a native curve defined by four points, Begin, End and two control points Ctrl0 and Ctrl1,
 * held through a long handle and reached via GeoSplineNative. Every method first rejects a zero
 * handle with an IllegalStateException whose text comes from data_resources, keyed by the method
 * name. Each point getter allocates a new Dot, hands it to native code as the output argument and
 * returns it, ignoring the native long result. Setters forward Dots unchanged, and set replaces
 * all four points in one call whose long result goes back to the caller.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * B样条线
 */
public class GeoSpline extends GeoLine {

    public GeoSpline() {
        super();
    }

    public GeoSpline(long ptOrigHandle) {
        super(ptOrigHandle);
    }

    @Override
    protected long createObj() {
        return GeoSplineNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        // A zero handle means already disposed, so deleting twice throws instead of passing 0 to
        // native code.
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // The release precedes clearHandle so that native code receives the live handle.
        GeoSplineNative.jni_DeleteObj(getHandle());
        clearHandle();
    }

    @Override
    public GeometryType getType() {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("GetType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        int val = GeoSplineNative.jni_GetType(getHandle());
        // Enumeration.parse maps the native int to GeometryType.
        return Enumeration.parse(GeometryType.class, val);
    }

    /**
     * 始点
     *
     * @return Dot
     */
    public Dot getBegin() {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("getBegin", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // Each call returns a new Dot, passed to native code as the output argument; the native
        // long return value is ignored.
        Dot val = new Dot();
        GeoSplineNative.jni_getBegin(getHandle(), val);
        return val;
    }

    /**
     * 始点
     *
     * @param newVal Dot
     */
    public void setBegin(Dot newVal) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("setBegin", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // The Dot is forwarded unchanged and is not null-checked here.
        GeoSplineNative.jni_putBegin(getHandle(), newVal);
    }

    /**
     * 始点控制点
     *
     * @return Dot
     */
    public Dot GetCtrl0() {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("GetCtrl0", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // Same output pattern as getBegin, for the Ctrl0 point.
        Dot val = new Dot();
        GeoSplineNative.jni_GetCtrl0(getHandle(), val);
        return val;
    }

    /**
     * 始点控制点
     *
     * @param newVal Dot
     */
    public void setCtrl0(Dot newVal) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("setCtrl0", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // Pairs with GetCtrl0 and forwards the Dot unchanged.
        GeoSplineNative.jni_putCtrl0(getHandle(), newVal);
    }

    /**
     * 终点控制点
     *
     * @return Dot
     */
    public Dot getCtrl1() {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("getCtrl1", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // Same output pattern as getBegin, for the Ctrl1 point.
        Dot val = new Dot();
        GeoSplineNative.jni_getCtrl1(getHandle(), val);
        return val;
    }

    /**
     * 终点控制点
     *
     * @param newVal Dot
     */
    public void setCtrl1(Dot newVal) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("setCtrl1", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // Pairs with getCtrl1 and forwards the Dot unchanged.
        GeoSplineNative.jni_putCtrl1(getHandle(), newVal);
    }

    /**
     * 终点
     *
     * @return Dot
     */
    public Dot getEnd() {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("getEnd", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // Same output pattern as getBegin, for the end point.
        Dot val = new Dot();
        GeoSplineNative.jni_getEnd(getHandle(), val);
        return val;
    }

    /**
     * 终点
     *
     * @param newVal Dot
     */
    public void setEnd(Dot newVal) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("setEnd", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // Pairs with getEnd and forwards the Dot unchanged.
        GeoSplineNative.jni_putEnd(getHandle(), newVal);
    }

    /**
     * 设置
     *
     * @param ptBegin 始点
     * @param ptEnd 终点
     * @param ptCtrl0 始点控制点
     * @param ptCtrl1 终点控制点
     * @return long
     */
    public long set(Dot ptBegin, Dot ptEnd, Dot ptCtrl0, Dot ptCtrl1) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("Set", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // The argument order is begin, end, Ctrl0, Ctrl1, which differs from the order of the
        // accessors above; passing the points in accessor order would put Ctrl0 in the end slot.
        // The long result is returned unchanged.
        return GeoSplineNative.jni_Set(getHandle(), ptBegin, ptEnd, ptCtrl0, ptCtrl1);
    }
}
