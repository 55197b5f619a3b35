package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 弧段对象，由起始点、中心点和终止点定义
 *
 */
public class GeoArc3 extends GeoLine {

    /**
     * 定义指定默认的弧段对象
     */
    public GeoArc3() {

    } // End of the GeoArc3() method.

    /**
     * 通过已有的句柄来创建弧段对象
     *
     * @param handle 已有的指定句柄
     */
    public GeoArc3(long handle) {
        // Wraps an existing native arc instead of creating one.
        super(handle);
    } // End of the GeoArc3() method.

    /***********************************************************************************************************
     * 重写父类的方法，实现空间对象的创建和销毁
     ***********************************************************************************************************/
    /** {@inheritDoc} */
    @Override
    protected long createObj() {
        return GeoArc3Native.jni_CreateObj();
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
        GeoArc3Native.jni_DeleteObj(getHandle());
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
        int value = GeoArc3Native.jni_GetType(getHandle());
        return Enumeration.parse(GeometryType.class, value);
    } // End of the getType() method.

    /**
     * 获取圆弧起始点
     *
     * @return 返回圆弧的起始点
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
        GeoArc3Native.jni_getBegin(getHandle(), dot);
        return dot;
    } // End of the getBegin() method.

    /**
     * 设置圆弧起始点
     *
     * @param newVal 指定的弧线的起始点
     */
    public void setBegin(Dot newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setBegin",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // The point is not null-checked here.
        GeoArc3Native.jni_putBegin(getHandle(), newVal);
    } // End of the setBegin() method.

    /**
     * 获取圆弧中心点
     *
     * @return 返回弧的中心点
     */
    public Dot getCenter() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getCenter",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        Dot dot = new Dot();
        GeoArc3Native.jni_getCenter(getHandle(), dot);
        return dot;
    } // End of the getCenter() method.

    /**
     * 设置圆弧中心点
     *
     * @param newVal 指定的弧中心点
     */
    public void setCenter(Dot newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setCenter",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        GeoArc3Native.jni_putCenter(getHandle(), newVal);
    } // End of the setCenter() method.

    /**
     * 获取圆弧终止点
     *
     * @return 返回弧的终止点
     */
    public Dot getEnd() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getEnd",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        Dot dot = new Dot();
        GeoArc3Native.jni_getEnd(getHandle(), dot);
        return dot;
    } // End of the getEnd() method.

    /**
     * 设置圆弧终止点
     *
     * @param newVal 指定的弧终止点
     */
    public void setEnd(Dot newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setEnd",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        GeoArc3Native.jni_putEnd(getHandle(), newVal);
    } // End of the setEnd() method.

    /**
     * 定义弧
     *
     * @param begin 指定的起始点
     * @param center 指定的中心点
     * @param end 指定的终止点
     * @return 返回操作结果
     */
    public long set(Dot begin, Dot center, Dot end) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("Set",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // The order is begin, center, end, matching the native signature. Unlike GeoArc, the arc
        // is given by three points, with no radius or angles.
        return GeoArc3Native.jni_Set(getHandle(), begin, center, end);
    } // End of the set() method.

} // End of the GeoArc3 class.
