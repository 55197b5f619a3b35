package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.srs.SRefData;

/**
 * Represents the base class for geometrical line.
 */
public abstract class GeoLine extends GeometryExp {

    public GeoLine() {
        super();
    }

    public GeoLine(long handle) {
        super(handle);
    }

    /**
     * Obtains the vertex information of the line.
     *
     * @return the vertices list
     */
    public Dots get2Dots() {
        if (getHandle() != 0) {
            long mHandle = GeoLineNative.jni_Get2Dots(getHandle());
            // A zero handle from native code means no vertex list and is returned as null.
            return mHandle != 0 ? new Dots(mHandle) : null;
        } else {
            throw new IllegalStateException(InternalResource.loadString("Get2Dots", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Obtains the vertex information of the line.
     *
     * @return the vertices list
     */
    public Dots3D get3Dots() {
        if (getHandle() != 0) {
            long mHandle = GeoLineNative.jni_Get3Dots(getHandle());
            // Same rule for the 3D list: a zero handle becomes null.
            return mHandle != 0 ? new Dots3D(mHandle) : null;
        } else {
            throw new IllegalStateException(InternalResource.loadString("Get3Dots", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Calculates the length of a line.
     *
     * @param ptSRef spatial reference of the line
     * @return the length
     */
    public double calLength(SRefData ptSRef) {
        // Both handles must be nonzero. A null ptSRef throws NullPointerException here, and a
        // deleted one throws IllegalStateException.
        if (getHandle() != 0 && ptSRef.getHandle() != 0) {
            return GeoLineNative.jni_CalLength(getHandle(), ptSRef.getHandle());
        } else {
            throw new IllegalStateException(InternalResource.loadString("CalLength", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Calculates the length of a line without a spatial reference.
     *
     * @return the length
     */
    public double calLength() {
        if (getHandle() != 0) {
            // Passes 0 as the spatial reference handle, which is the form of the native call
            // without a reference.
            return GeoLineNative.jni_CalLength(getHandle(), 0);
        } else {
            throw new IllegalStateException(InternalResource.loadString("CalLength", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * 将线几何类型对象按照给定的步长打散(离散)成点
     *
     * @param dStep 打散长度间隔
     * @return the native result
     */
    public long disperseToDots(double dStep) {
        if (getHandle() != 0) {
            // The step goes to native code as given; the long result is returned unchanged.
            return GeoLineNative.jni_DisperseToDots(getHandle(), dStep);
        } else {
            throw new IllegalStateException(InternalResource.loadString("CalLength", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

}
