package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 圆弧对象，由中心点、半径、起始角和终止角定义
 *
 */
public class GeoArc extends GeoLine {

    /**
     * 定义指定默认的弧对象
     */
    public GeoArc() {

    } // End of the GeoArc() method.

    /**
     * 通过已有的句柄来创建弧对象
     *
     * @param handle 已有的指定句柄
     */
    public GeoArc(long handle) {
        // Wraps an existing native arc instead of creating one.
        super(handle);
    } // End of the GeoArc() method.

    /***********************************************************************************************************
     * 重写父类的方法，实现空间对象的创建和销毁
     ***********************************************************************************************************/
    /** {@inheritDoc} */
    @Override
    protected long createObj() {
        return GeoArcNative.jni_CreateObj();
    } // End of  the createObj() method.

    /** {@inheritDoc} */
    @Override
    protected void deleteObj() {
        // Deleting an arc that was already released throws, so a zero handle is never passed to
        // the native release.
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("deleteObj",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        GeoArcNative.jni_DeleteObj(getHandle());
        // The handle is cleared after release so the zero check in every other method sees the
        // disposed state.
        clearHandle();
    }  // End of deleteObj() method.

    /** {@inheritDoc} */
    @Override
    public GeometryType getType() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("GetType",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // The native type code is mapped onto GeometryType.
        int value = GeoArcNative.jni_GetType(getHandle());
        return Enumeration.parse(GeometryType.class, value);
    } // End of the getType() method.

    /**
     * 获取圆弧半径
     *
     * @return 返回圆弧的半径
     */
    public double getRadius() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getRadius",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // The radius comes back directly as a double, with no failure value.
        return GeoArcNative.jni_getRadius(getHandle());
    } // End of the getRadius() method.

    /**
     * 设置圆弧半径
     *
     * @param newVal 指定的弧半径
     */
    public void setRadius(double newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setRadius",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // The radius is passed through unchecked. Zero or negative values reach the native object
        // as given.
        GeoArcNative.jni_putRadius(getHandle(), newVal);
    } // End of the setRadius() method.

    /**
     * 获取圆弧起始角度
     *
     * @return 返回圆弧的起始角度
     */
    public double getAngle0() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getAngle0",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        return GeoArcNative.jni_getAngle0(getHandle());
    } // End of the getAngle0() method.

    /**
     * 设置圆弧起始角度
     *
     * @param newVal 指定的起始角度
     */
    public void setAngle0(double newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setAngle0",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // Only the start angle changes here. Use set to change the center, radius and both angles
        // in one call.
        GeoArcNative.jni_putAngle0(getHandle(), newVal);
    } // End of the setAngle0() method.

    /**
     * 获取圆弧终止角度
     *
     * @return 返回圆弧的终止角
     */
    public double getAngle1() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getAngle1",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        return GeoArcNative.jni_getAngle1(getHandle());
    } // End of the getAngle1() method.

    /**
     * 设置圆弧终止角度
     *
     * @param newVal 指定的终止角
     */
    public void setAngle1(double newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setAngle1",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        GeoArcNative.jni_putAngle1(getHandle(), newVal);
    } // End of the setAngle1() method.

    /**
     * 获取圆弧中心点
     *
     * @return 返回圆弧的中心点
     */
    public Dot getCenter() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getCenter",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // The native call fills a newly created Dot, and its long result is not checked.
        Dot dot = new Dot();
        GeoArcNative.jni_getCenter(getHandle(), dot);
        return dot;
    } // End of the getCenter() method.

    /**
     * 设置圆弧中心点
     *
     * @param newVal 指定的中心点
     */
    public void setCenter(Dot newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setCenter",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // The center is not null-checked here.
        GeoArcNative.jni_putCenter(getHandle(), newVal);
    } // End of the setCenter() method.

    /**
     * 定义圆弧
     *
     * @param center 指定的中心点
     * @param rad 指定的半径
     * @param beginang 指定的起始角
     * @param endang 指定的终止角
     * @return 返回操作结果
     */
    public long set(Dot center, double rad, double beginang, double endang) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("Set",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // Defines the whole arc in one call, with the arguments in the native order: center,
        // radius, start angle, end angle.
        return GeoArcNative.jni_Set(getHandle(), center, rad, beginang, endang);
    } // End of the set() method.

} // End of the GeoArc class.
