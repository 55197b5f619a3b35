package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * An ellipse geometry defined by a center point, two semi-axes and a rotation angle.
 */
public class GeoEllipse extends GeoLine {

    /**
     * Initializes a new instance of the {@link GeoEllipse} class.
     */
    public GeoEllipse() {
        super();
    }

    /**
     * 初始化{@link GeoEllipse}类的新实例。
     *
     * @param handle {@link GeoEllipse}对象本身指针
     */
    public GeoEllipse(long handle) {
        super(handle);
    }

    @Override
    protected long createObj() {
        // Allocates the native ellipse; every other method tests the resulting handle against 0.
        return GeoEllipseNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        // Zero means the ellipse was already deleted; a repeated deleteObj throws rather than
        // deleting twice.
        if (getHandle() != 0) {
            GeoEllipseNative.jni_DeleteObj(getHandle());
            // Clearing the handle makes all later calls on this instance throw
            // IllegalStateException.
            clearHandle();
        } else {
            throw new IllegalStateException(InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    @Override
    public GeometryType getType() {
        if (getHandle() != 0) {
            // Maps the native int type code to a GeometryType constant.
            return Enumeration.parse(GeometryType.class, GeoEllipseNative.jni_GetType(getHandle()));
        } else {
            throw new IllegalStateException(InternalResource.loadString("GetType", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Gets the semi-major axis of the ellipse.
     * 获取椭圆的长半轴
     */
    public double getRa() {
        if (getHandle() != 0) {
            return GeoEllipseNative.jni_getRa(getHandle());
        } else {
            throw new IllegalStateException(InternalResource.loadString("getRa", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Sets the semi-major axis of the ellipse.
     * 设置椭圆的长半轴
     */
    public void setRa(double newVal) {
        if (getHandle() != 0) {
            // The value goes to native code unchecked; nothing on the Java side keeps Ra at least
            // Rb or either one positive.
            GeoEllipseNative.jni_putRa(getHandle(), newVal);
        } else {
            throw new IllegalStateException(InternalResource.loadString("setRa", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Gets the semi-minor axis of the ellipse.
     * 获取椭圆的短半轴
     */
    public double getRb() {
        if (getHandle() != 0) {
            return GeoEllipseNative.jni_getRb(getHandle());
        } else {
            throw new IllegalStateException(InternalResource.loadString("getRb", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Sets the semi-minor axis of the ellipse.
     * 设置椭圆的短半轴
     */
    public void setRb(double newVal) {
        if (getHandle() != 0) {
            GeoEllipseNative.jni_putRb(getHandle(), newVal);
        } else {
            throw new IllegalStateException(InternalResource.loadString("setRb", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Gets the rotation angle of the ellipse.
     * 获取椭圆的旋转角度
     */
    public double getAngle() {
        if (getHandle() != 0) {
            return GeoEllipseNative.jni_getAngle(getHandle());
        } else {
            throw new IllegalStateException(InternalResource.loadString("getAngle", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Sets the rotation angle of the ellipse.
     * 设置椭圆的旋转角度
     */
    public void setAngle(double newVal) {
        if (getHandle() != 0) {
            // The angle is passed through unchanged; the Java side does no unit conversion or
            // normalisation.
            GeoEllipseNative.jni_putAngle(getHandle(), newVal);
        } else {
            throw new IllegalStateException(InternalResource.loadString("setAngle", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Gets the center point of the ellipse.
     * 获取椭圆的中心点
     */
    public Dot getCenter() {
        if (getHandle() != 0) {
            // A new Dot each call, filled in place by the native side; the native return value is
            // discarded.
            Dot val = new Dot();
            GeoEllipseNative.jni_getCenter(getHandle(), val);
            return val;
        } else {
            throw new IllegalStateException(InternalResource.loadString("getCenter", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Sets the center point of the ellipse.
     * 设置椭圆的中心点
     */
    public void setCenter(Dot newVal) {
        if (getHandle() != 0) {
            GeoEllipseNative.jni_putCenter(getHandle(), newVal);
        } else {
            throw new IllegalStateException(InternalResource.loadString("setCenter", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * 设置椭圆的中心点、长短向半轴和旋转角度
     *
     * @param pt    中心点
     * @param dRa   长向半轴
     * @param dRb   短向半轴
     * @param dTita 旋转角
     * @return the native result
     */
    public long set(Dot pt, double dRa, double dRb, double dTita) {
        if (getHandle() != 0) {
            // Center, both semi-axes and the angle go in one native call; its long result is
            // returned unchanged.
            return GeoEllipseNative.jni_Set(getHandle(), pt, dRa, dRb, dTita);
        } else {
            throw new IllegalStateException(InternalResource.loadString("Set", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

}
