/*
 * Wraps a single 3D point held in a native points object, using the same GeoPointsNative bindings
 * as GeoPoints, and reads it back from index 0. Each public method first checks that the native
 * handle is nonzero. If it is zero, the method throws IllegalStateException with a message loaded
 * by method name; otherwise it forwards the handle to native code. The transform methods transSRS,
 * mirror, offset, resize and rotate pass the handle that native returns to createInstance, or
 * return null when that handle is 0. deleteObj frees the native object and clears the handle, so
 * any later call on the same instance fails the disposed check.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.srs.SRefData;

/**
 * 图形-点，存储一个点要素
 */
public class GeoPoint extends GeometryExp
{
    /**
     * 默认构造函数。初始化一个新的Point类的实例
     */
    public GeoPoint() 
    {
        // Appends a default Dot3D so that get(), which always reads index 0, has an entry to read.
        Dot3D dot = new Dot3D();
        GeoPointsNative.jni_Append(getHandle(), dot);
    }

    /**
     * 构造函数。初始化一个新的Point类的实例
     * @param dot 点
     */
    public GeoPoint(Dot3D dot)
    {
        // Appends the caller's dot to the native object; the index that native returns is
        // discarded.
        GeoPointsNative.jni_Append(getHandle(), dot);
    }

    /**
     * 构造函数。初始化一个新的Point类的实例
     * @param handle 图形-点指针
     */
    public GeoPoint(long handle)
    {
        // Wraps an existing native handle without appending anything, so the point is whatever
        // that native object already holds.
        super(handle);
    }

    @Override
    protected long createObj() 
    {
        return GeoPointsNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj()
    {
        // The check stops a second dispose from passing 0 to jni_DeleteObj; after clearHandle,
        // this guard fires on every later call.
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        GeoPointsNative.jni_DeleteObj(getHandle());

        clearHandle();
    }

    @Override
    public GeometryType getType()
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("GetType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The type is the fixed code 1 parsed into GeometryType, with no native query, unlike
        // getDimension, which asks native for its code.
        return Enumeration.parse(GeometryType.class, 1);
    }

    @Override
    public GeometryDimension getDimension()
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("GetDimension", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return Enumeration.parse(GeometryDimension.class, GeoPointsNative.jni_GetDimension(getHandle()));

    }

    @Override
    public Geometry transSRS(SRefData ptOrigSRef, SRefData ptDestSRef) 
    {
        // A null spatial reference throws NullPointerException here, before any native call; a
        // disposed one throws IllegalStateException.
        if(getHandle() == 0 || ptOrigSRef.getHandle() == 0 || ptDestSRef.getHandle() == 0)
        {
            String msg = InternalResource.loadString("TransSRS", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }        

        long handle = GeoPointsNative.jni_TransSRS(getHandle(), ptOrigSRef.getHandle(), ptDestSRef.getHandle());
        // A zero handle from native becomes null, so callers must check the result before using
        // it.
        return handle == 0 ? null : createInstance(this, handle);        
    }

    @Override
    public Geometry mirror(GeoVarLine ptLine)
    {
        if(getHandle() == 0 || ptLine.getHandle() == 0)
        {
            String msg = InternalResource.loadString("Mirror", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        long handle = GeoPointsNative.jni_Mirror(getHandle(), ptLine.getHandle());
        return handle == 0 ? null : createInstance(this, handle);
    }

    @Override
    public Geometry offset(double xOffset, double yOffset)
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("Offset", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        long handle = GeoPointsNative.jni_Offset(getHandle(), xOffset, yOffset);
        return handle == 0 ? null : createInstance(this, handle);

    }

    @Override
    public Geometry resize(Rect ptRect)
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("Resize", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        long handle = GeoPointsNative.jni_Resize(getHandle(), ptRect);
        return handle == 0 ? null :  createInstance(this, handle);
    }

    @Override
    public Geometry rotate(Dot ptOriginDot, double dblAngle)
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("Rotate", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        long handle = GeoPointsNative.jni_Rotate(getHandle(), ptOriginDot, dblAngle);
        return handle == 0 ? null :  createInstance(this, handle);
    }

    @Override
    public double distance(DistanceType distanceType, Geometry pGeometry)
    {
        if(getHandle() == 0 || pGeometry.getHandle() == 0)
        {
            String msg = InternalResource.loadString("Distance", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The enum goes to native as its integer value() code; a null distanceType throws
        // NullPointerException at this point.
        return GeoPointsNative.jni_Distance(getHandle(), distanceType.value(), pGeometry.getHandle());
    }

    /**
     * 获取对象中的点
     * @return 点对象
     */
    public Dot3D get()
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("Get", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        Dot3D dot =new Dot3D();
        // Native fills the caller-allocated dot in place from index 0; its return value is
        // ignored, so the caller always gets this new Dot3D.
        GeoPointsNative.jni_Get(getHandle(), 0 , dot);
        return dot;
    }    

    /**
     * 设置对象的点
     * @param pDot 点对象
     * @return 插入点索引值
     */
    public long set(Dot3D pDot)
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("SetDots", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // A one-element Dots3D carries the point so that jni_SetDots can set the object's dots to
        // exactly this one dot.
        Dots3D dots = new Dots3D();
        dots.append(pDot);
        
        return GeoPointsNative.jni_SetDots(getHandle(), dots.getHandle());

    }
}
