package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 贝塞尔对象
 */
public class GeoBezier extends GeoLine {

    /**
     * 定义指定默认的贝塞尔对象
     */
    public GeoBezier() {

    } // End of the GeoBezier() method.

    /**
     * 通过已有的句柄来创建贝塞尔对象
     *
     * @param handle 已有的指定句柄
     */
    public GeoBezier(long handle) {
        // Wraps an existing native curve instead of creating one.
        super(handle);
    } // End of the GeoBezier() method.

    /***********************************************************************************************************
     * 重写父类的方法，实现空间对象的创建和销毁
     ***********************************************************************************************************/
    /** {@inheritDoc} */
    @Override
    protected long createObj() {
        return GeoBezierNative.jni_CreateObj();
    } // End of  the createObj() method.

    /** {@inheritDoc} */
    @Override
    protected void deleteObj() {
        // Deleting a curve that was already released throws, so a zero handle is never passed to
        // the native release.
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("deleteObj",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        GeoBezierNative.jni_DeleteObj(getHandle());
        // Clearing the handle makes later calls fail at their zero-handle checks.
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
        int value = GeoBezierNative.jni_GetType(getHandle());
        return Enumeration.parse(GeometryType.class, value);
    } // End of the getType() method.

    /**
     * 获取贝塞尔起始点
     *
     * @return 返回贝塞尔的起始点
     */
    public Dot getBegin() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getBegin",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // Each point getter fills a newly created Dot and ignores the long result of the native
        // call.
        Dot dot = new Dot();
        GeoBezierNative.jni_getBegin(getHandle(), dot);
        return dot;
    } // End of the getBegin() method.

    /**
     * 设置贝塞尔起始点
     *
     * @param newVal 指定的贝塞尔曲线的起始点
     */
    public void setBegin(Dot newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setBegin",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // The point is not null-checked here.
        GeoBezierNative.jni_putBegin(getHandle(), newVal);
    } // End of the setBegin() method.

    /**
     * 获取贝塞尔终止点
     *
     * @return 返回贝塞尔的终止点
     */
    public Dot getEnd() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getEnd",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        Dot dot = new Dot();
        GeoBezierNative.jni_getEnd(getHandle(), dot);
        return dot;
    } // End of the getEnd() method.

    /**
     * 设置贝塞尔终止点
     *
     * @param newVal 指定的贝塞尔终止点
     */
    public void setEnd(Dot newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setEnd",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        GeoBezierNative.jni_putEnd(getHandle(), newVal);
    } // End of the setEnd() method.

    /**
     * 获取贝塞尔曲线的第一控制点
     *
     * @return 返回贝塞尔的第一控制点
     */
    public Dot getCtrl0() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getCtrl0",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        Dot dot = new Dot();
        // The control points are read the same way as the end points, into a new Dot on each call.
        GeoBezierNative.jni_getCtrl0(getHandle(), dot);
        return dot;
    } // End of the getCtrl0() method.

    /**
     * 设置贝塞尔曲线的第一控制点
     *
     * @param newVal 指定的贝塞尔第一控制点
     */
    public void setCtrl0(Dot newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setCtrl0",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // Control points are set one at a time here. Use set to replace all four points in a
        // single call.
        GeoBezierNative.jni_putCtrl0(getHandle(), newVal);
    } // End of the setCtrl0() method.

    /**
     * 获取贝塞尔曲线的第二控制点
     *
     * @return 返回贝塞尔的第二控制点
     */
    public Dot getCtrl1() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getCtrl1",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        Dot dot = new Dot();
        GeoBezierNative.jni_getCtrl1(getHandle(), dot);
        return dot;
    } // End of the getCtrl1() method.

    /**
     * 设置贝塞尔曲线的第二控制点
     *
     * @param newVal 指定的贝塞尔第二控制点
     */
    public void setCtrl1(Dot newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setCtrl1",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        GeoBezierNative.jni_putCtrl1(getHandle(), newVal);
    } // End of the setCtrl1() method.

    /**
     * 定义Bezier（贝塞尔） 曲线
     *
     * @param begin 指定的起始点
     * @param end 指定的终止点
     * @param ctrl0 指定的第一控制点
     * @param ctrl1 指定的第二控制点
     * @return 返回操作结果
     */
    public long set(Dot begin, Dot end, Dot ctrl0, Dot ctrl1) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("Set",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // The order is begin, end, ctrl0, ctrl1, with both end points before the control points.
        // This is not the begin, ctrl0, ctrl1, end order in which a cubic curve visits them, and
        // all four are Dot, so a swapped argument still compiles.
        return GeoBezierNative.jni_Set(getHandle(), begin, end, ctrl0, ctrl1);
    } // End of the set() method.

} // End of the GeoBezier class.
