package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * A circle geometry defined by a center point and a radius.
 */
public class GeoCir extends GeoLine {

    /**
     * Initializes a new instance of the {@link GeoCir} class.
     */
    public GeoCir() {
        super();
    }

    /**
     * 初始化{@link GeoCir}类的新实例。
     *
     * @param handle {@link GeoCir}对象本身指针
     */
    public GeoCir(long handle) {
        super(handle);
    }

    @Override
    protected long createObj() {
        // Allocates the native circle; the returned long is the handle that every other method
        // tests against 0.
        return GeoCirNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        // A zero handle means the circle was already deleted, so a second deleteObj throws
        // IllegalStateException instead of freeing the native object twice.
        if (getHandle() != 0) {
            GeoCirNative.jni_DeleteObj(getHandle());
            // Clearing after the native delete makes every later call on this instance fail the
            // handle check instead of reaching the deleted object.
            clearHandle();
        } else {
            throw new IllegalStateException(InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    @Override
    public GeometryType getType() {
        if (getHandle() != 0) {
            // The native type code is an int; Enumeration.parse maps it to the GeometryType
            // constant.
            return Enumeration.parse(GeometryType.class, GeoCirNative.jni_GetType(getHandle()));
        } else {
            throw new IllegalStateException(InternalResource.loadString("GetType", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Gets the radius of the circle.
     * 获取圆半径长
     */
    public double getRadius() {
        if (getHandle() != 0) {
            return GeoCirNative.jni_getRadius(getHandle());
        } else {
            throw new IllegalStateException(InternalResource.loadString("getRadius", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Sets the radius of the circle.
     * 设置圆半径长
     */
    public void setRadius(double newVal) {
        if (getHandle() != 0) {
            GeoCirNative.jni_putRadius(getHandle(), newVal);
        } else {
            throw new IllegalStateException(InternalResource.loadString("setRadius", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Gets the center point of the circle.
     * 获取圆中心点
     */
    public Dot getCenter() {
        if (getHandle() != 0) {
            // A new Dot is made on every call and filled in place by the native side; the native
            // long return is dropped.
            Dot val = new Dot();
            GeoCirNative.jni_getCenter(getHandle(), val);
            return val;
        } else {
            throw new IllegalStateException(InternalResource.loadString("getCenter", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Sets the center point of the circle.
     * 设置圆中心点
     */
    public void setCenter(Dot newVal) {
        if (getHandle() != 0) {
            GeoCirNative.jni_putCenter(getHandle(), newVal);
        } else {
            throw new IllegalStateException(InternalResource.loadString("setCenter", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Sets circle radius and center point.
     * 设置圆的中心点半径
     *
     * @param pt  中心点
     * @param rad 半径
     * @return the native result
     */
    public long set(Dot pt, double rad) {
        if (getHandle() != 0) {
            // Center and radius go in one native call; its long result is passed back unchanged.
            return GeoCirNative.jni_Set(getHandle(), pt, rad);
        } else {
            throw new IllegalStateException(InternalResource.loadString("Set", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

}
