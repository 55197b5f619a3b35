/*
 * Wraps a native annotation geometry held by a handle and forwards each operation to the static
 * native methods of GeoAnnoNative. Every method first checks that this object's handle, and any
 * other handle it passes on, is nonzero; otherwise it throws IllegalStateException with a
 * localized message loaded from the data_resources table. Structured results, such as bounding
 * rectangles and anchor points, are allocated in Java and filled in by the native call. Subclasses
 * supply the annotation kind and the emptiness test.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.srs.SRefData;

/**
 * 注释几何体对象
 *
 */
public abstract class GeoAnno extends Geometry {

    /**
     * 定义指定默认的注释几何体对象
     */
    public GeoAnno() {

    } // End of the init() method.

    /**
     * 通过已有的句柄来创建注释几何体
     *
     * @param handle 已有的指定句柄
     */
    public GeoAnno(long handle) {
        // Adopts an existing native object rather than creating one; the handle goes to Geometry
        // unchanged.
        super(handle);
    } // End of the init() method.

    /***********************************************************************************************************
     * 重写Geometry中的抽象方法，完善注释类型的功能
     ***********************************************************************************************************/
    /** {@inheritDoc} */
    @Override
    public long clone(Geometry dest) {
        // Both handles are checked before the native call, so a disposed source or destination
        // fails in Java instead of reaching native code; a null dest raises NullPointerException
        // at the second check.
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("Clone",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        if (dest.getHandle() == 0) {
            String errMsg = InternalResource.loadString("Clone",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // The destination's existing handle is given to native code along with this one, and the
        // long result is returned unchanged.
        return GeoAnnoNative.jni_Clone(getHandle(), dest.getHandle());
    } // End of the clone() method.

    /** {@inheritDoc} */
    @Override
    public long empty() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("Empty",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        return GeoAnnoNative.jni_Empty(getHandle());
    } // End of the empty() method.

    /** {@inheritDoc} */
    @Override
    public Rect calRect() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("CalRect",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // An empty Rect is created here and filled in place by the native call, so each call
        // returns a new object.
        Rect rect = new Rect();
        GeoAnnoNative.jni_CalRect(getHandle(), rect);
        return rect;
    } // End of the calRect() method.

    /** {@inheritDoc} */
    @Override
    public long isInRect(Rect rect) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("IsInRect",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        return GeoAnnoNative.jni_IsInRect(getHandle(), rect);
    } // End of the isInRect() method.

    /** {@inheritDoc} */
    @Override
    public long isInterRect(Rect rect) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("IsInterRect",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        return GeoAnnoNative.jni_IsInterRect(getHandle(), rect);
    } // End of the isInterRect() method.

    /** {@inheritDoc} */
    @Override
    public GeometryDimension getDimension() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("GetDimension",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // The native layer answers with an integer code, which Enumeration.parse maps to a
        // GeometryDimension constant.
        int value = GeoAnnoNative.jni_GetDimension(getHandle());
        return Enumeration.parse(
                GeometryDimension.class, value);
    } // End of the getDimension() method.

    /**
     * 转换空间参照系
     *
     * @param ptOrigSRef 原空间参照系
     * @param ptDestSRef 目标空间参照系
     * @return 返回转换后的几何体，失败时返回null
     */
    public Geometry transSRS(SRefData ptOrigSRef, SRefData ptDestSRef) {
        // One check covers all three handles, so the message does not say which one was disposed;
        // a null spatial reference raises NullPointerException instead.
        if (getHandle() == 0 || ptOrigSRef.getHandle() == 0 || ptDestSRef.getHandle() == 0) {
            String errMsg = InternalResource.loadString("TransSRS",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        long resultHandle = GeoAnnoNative.jni_TransSRS(getHandle(), ptOrigSRef.getHandle(), ptDestSRef.getHandle());
        // A zero handle from the transform means failure and gives null; any other handle is
        // wrapped through createInstance, with this object passed along.
        return resultHandle != 0 ? createInstance(this, resultHandle) : null;
    } // End of the transSRS() method.

    /**
     * 获取注释的锚点
     *
     * @return 将注释的锚点返回
     */
    public Dot getAnchorDot() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getAnchorDot",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // Same out-parameter pattern as calRect: native code fills a fresh Dot.
        Dot dot = new Dot();
        GeoAnnoNative.jni_getAnchorDot(getHandle(), dot);
        return dot;
    } // End of the getAnchorDot() method.

    /**
     * 设置注释的锚点
     *
     * @param newVal 待设置的新的锚点
     */
    public void setAnchorDot(Dot newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setAnchorDot",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // The Dot is passed straight to native code; newVal is not checked here.
        GeoAnnoNative.jni_putAnchorDot(getHandle(), newVal);
    } // End of the setAnchorDot() method.

    /** {@inheritDoc} */
    @Override
    public long length() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("Length",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        return GeoAnnoNative.jni_Length(getHandle());
    } // End of the length() method.

    /** {@inheritDoc} */
    @Override
    public long save(byte[] buffer, long length) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("Save",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        // Buffer and length go to native code as given; neither is checked against the other here.
        return GeoAnnoNative.jni_Save(getHandle(), buffer, length);
    } // End of the save() method.

    /** {@inheritDoc} */
    @Override
    public long load(byte[] buffer, long length) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("Load",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
        return GeoAnnoNative.jni_Load(getHandle(), buffer, length);
    } // End of the load() method.

    /**
     * 获取注释的类型
     *
     * @return 返回注释的类型
     */
    public abstract AnnType getAnnType();

    /** {@inheritDoc} */
    @Override
    public abstract boolean isEmpty();

} // End of the GeoAnno class.
