/*
 * Wraps a native multi-polygon object held through a long handle and forwards every operation to
 * GeoPolygonsNative. Each public method first checks that this handle, and the handle of any
 * geometry argument, is non-zero. If one is zero it throws IllegalStateException with a message
 * loaded from the data_resources bundle under the method's key, before any native call. The
 * transform methods (transSRS, mirror, offset, resize, rotate) get a new native handle back, wrap
 * it with createInstance, and return null when the native side gives 0. del, getNum, append and
 * getPolygon treat the object as an indexed collection of GeoPolygon members.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.srs.SRefData;

/**
 * 多边结构体
 */
public class GeoPolygons extends GeometryExp {

    public GeoPolygons() {
        super();
    }

    public GeoPolygons(long ptOrigHandle) {
        super(ptOrigHandle);
    }

    @Override
    protected long createObj() {
        // Creates the native object and returns its handle; there is no handle check here because
        // no handle exists yet.
        return GeoPolygonsNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        // A zero handle is treated as already disposed, so a second delete throws instead of
        // passing 0 to native code.
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // The native release comes before clearHandle so that the live handle is what native code
        // receives.
        GeoPolygonsNative.jni_DeleteObj(getHandle());
        clearHandle();
    }

    @Override
    public GeometryType getType() {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("GetType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        int val = GeoPolygonsNative.jni_GetType(getHandle());
        // Enumeration.parse maps the native int to a GeometryType constant; the int is not
        // range-checked in Java.
        return Enumeration.parse(GeometryType.class, val);
    }

    @Override
    public GeometryDimension getDimension() {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("GetDimension", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        int val = GeoPolygonsNative.jni_GetDimension(getHandle());
        return Enumeration.parse(GeometryDimension.class, val);
    }

    @Override
    public Geometry transSRS(SRefData ptOrigSRef, SRefData ptDestSRef) {
        // All three handles must be non-zero; a null SRefData argument raises NullPointerException
        // from getHandle before any native call.
        if (getHandle() == 0 || ptOrigSRef.getHandle() == 0 || ptDestSRef.getHandle() == 0) {
            String sMessage = InternalResource.loadString("TransSRS", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // A handle of 0 from the native side becomes a null return rather than an exception, so
        // callers must check the result for null.
        long handle = GeoPolygonsNative.jni_TransSRS(getHandle(), ptOrigSRef.getHandle(), ptDestSRef.getHandle());
        if(handle != 0) {
            // createInstance is given this object and the new handle and builds the Java wrapper
            // for the result.
            return createInstance(this, handle);
        }

        return null;
    }

    @Override
    public double distance(DistanceType distanceType, Geometry varGeom) {
        if (getHandle() == 0 || varGeom.getHandle() == 0) {
            String sMessage = InternalResource.loadString("Distance", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // distanceType is sent as its int value(); a null distanceType throws NullPointerException
        // only after the handle checks pass.
        return GeoPolygonsNative.jni_Distance(getHandle(), distanceType.value(), varGeom.getHandle());
    }

    @Override
    public Geometry mirror(GeoVarLine mirrorLine) {
        if (getHandle() == 0 || mirrorLine.getHandle() == 0) {
            String sMessage = InternalResource.loadString("Mirror", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // Same contract as transSRS: a new handle is wrapped, and 0 yields null.
        long handle = GeoPolygonsNative.jni_Mirror(getHandle(), mirrorLine.getHandle());
        if (handle != 0) {
            return createInstance(this, handle);
        }

        return null;
    }

    @Override
    public Geometry offset(double dOffsetx, double dOffsety) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("Offset", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // Only this handle is checked, because the offsets are plain doubles passed through
        // unchanged.
        long handle = GeoPolygonsNative.jni_Offset(getHandle(), dOffsetx, dOffsety);
        if (handle != 0) {
            return createInstance(this, handle);
        }

        return null;
    }

    @Override
    public Geometry resize(Rect ptRect) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("Resize", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // ptRect is passed as a Java object rather than a handle, so it takes no part in the
        // disposal check.
        long handle = GeoPolygonsNative.jni_Resize(getHandle(), ptRect);
        if (handle != 0) {
            return createInstance(this, handle);
        }

        return null;
    }

    @Override
    public Geometry rotate(Dot ptBase, double dAngle) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("Rotate", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // ptBase and dAngle go to native code unchanged; no angle normalisation happens in Java.
        long handle = GeoPolygonsNative.jni_Rotate(getHandle(), ptBase, dAngle);
        if (handle != 0) {
            return createInstance(this, handle);
        }

        return null;
    }

    /**
     * 删除
     *
     * @param lIndex 序号
     * @return long
     */
    public long del(long lIndex) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("Del", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // lIndex is not range-checked in Java, and the native long result is returned unchanged.
        return GeoPolygonsNative.jni_Del(getHandle(), lIndex);
    }

    /**
     * 多边形数目
     *
     * @return long
     */
    public long getNum() {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("GetNum", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // The count is read from native code on every call and is never cached, so it follows
        // earlier append and del calls.
        return GeoPolygonsNative.jni_GetNum(getHandle());
    }

    /**
     * 添加
     *
     * @param ptPolygon 多边形数据
     * @return long
     */
    public long append(GeoPolygon ptPolygon) {
        if (getHandle() == 0 || ptPolygon.getHandle() == 0) {
            String sMessage = InternalResource.loadString("Append", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // Only ptPolygon's handle is passed, so this wrapper keeps no reference to the Java
        // GeoPolygon object itself.
        return GeoPolygonsNative.jni_Append(getHandle(), ptPolygon.getHandle());
    }

    /**
     * 获取
     *
     * @param lIndex 序号
     * @return GeoPolygon
     */
    public GeoPolygon getPolygon(long lIndex) {
        if (getHandle() == 0) {
            String sMessage = InternalResource.loadString("GetPolygon", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMessage);
        }

        // lIndex is not validated in Java; a 0 handle from native code becomes a null return.
        long handle = GeoPolygonsNative.jni_GetPolygon(getHandle(), lIndex);
        // The member is wrapped with new GeoPolygon(handle) directly, so a non-null result is
        // always a GeoPolygon, unlike the transform methods, which go through createInstance.
        return handle != 0 ? new GeoPolygon(handle) : null;
    }
}
