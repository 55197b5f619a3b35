/*
 * Wraps a native list of 3D points and works on it through GeoPointsNative. append adds one dot
 * and del removes one by index. get copies one dot into a new Dot3D, getDotNum counts the dots,
 * getDots returns the list as Dots3D, and setDots sets the list from a Dots3D. Every public method
 * first rejects a zero handle with IllegalStateException, using a message loaded by method name,
 * and then forwards the handle. Transforms return the geometry that createInstance builds from the
 * native result, or null for 0; type and dimension are native codes parsed into enums.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.srs.SRefData;

/**
 * 图形-点列族，存储一个或多个点要素
 */
public class GeoPoints extends GeometryExp
{
    /**
     * 默认构造函数。初始化一个新的Points类的实例
     */
    public GeoPoints()
    {
    }

    /**
     * 构造函数。初始化一个新的Points类的实例
     * @param handle 图形-点列族指针
     */
    public GeoPoints(long handle) 
    {
        // Wraps an existing native points handle, such as one a transform returns.
        super(handle);
    }

    @Override
    protected long createObj()
    {
        // Returns the address of a newly created native points object.
        return GeoPointsNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj()
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The native memory is freed first, then clearHandle zeroes the handle that every guard
        // tests, so a repeated dispose throws instead of freeing twice.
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

        // Unlike GeoPoint, the type code comes from native and Enumeration.parse maps it to the
        // enum.
        return Enumeration.parse(GeometryType.class, GeoPointsNative.jni_GetType(getHandle()));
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
        // A null spatial reference throws NullPointerException before the disposed check can
        // report it; a zero handle on either one throws IllegalStateException.
        if(getHandle() == 0 || ptOrigSRef.getHandle() == 0 || ptDestSRef.getHandle() == 0)
        {
            String msg = InternalResource.loadString("TransSRS", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }        

        long handle = GeoPointsNative.jni_TransSRS(getHandle(), ptOrigSRef.getHandle(), ptDestSRef.getHandle());
        // A zero handle from native becomes null instead of a wrapper around an empty object.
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
        // A null pGeometry throws NullPointerException here; a disposed one fails the guard.
        if(getHandle() == 0 || pGeometry.getHandle() == 0)
        {
            String msg = InternalResource.loadString("Distance", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The distance kind goes to native as its integer value() code.
        return GeoPointsNative.jni_Distance(getHandle(), distanceType.value(), pGeometry.getHandle());
    }

    /**
     * 增加点
     * @param pDot 点对象
     * @return 插入点索引值
     */
    public long append(Dot3D pDot)
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("Append", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Returns the index that native reports for the inserted dot; for example, appending to a
        // list of 3 dots is reported at whatever index native assigns.
        return GeoPointsNative.jni_Append(getHandle(), pDot);
    }

    /**
     * 删除点
     * @param index 点索引号
     * @return 被删除点的索引号
     */
    public long del(long index) 
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("Del", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The index goes to native unchanged, with no range check in Java; the return is the index
        // that native reports for the removed point.
        return GeoPointsNative.jni_Del(getHandle(), index);
    }

    /**
     * 获取对象中指定的点
     * @param index 点在图中的索引号
     * @return 点对象
     */
    public Dot3D get(long index)
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("Get", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // A fresh Dot3D is filled in place on each call, so callers never share a dot; the native
        // return value is discarded.
        Dot3D dot =new Dot3D();
        GeoPointsNative.jni_Get(getHandle(), index, dot);
        return dot;
    }

    /**
     * 获取对象的点的个数
     * @return 点个数
     */
    public long getDotNum()
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("GetDotNum", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The count comes straight from native on each call and is not cached, so it reflects
        // earlier append and del calls.
        return GeoPointsNative.jni_GetDotNum(getHandle());
    }

    /**
     * 获取对象中的点
     * @return 点对象列表
     */
    public Dots3D getDots()
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("GetDots", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // A zero handle from native becomes null rather than an empty Dots3D.
        long handle = GeoPointsNative.jni_GetDots(getHandle());
        return  handle == 0 ? null : new Dots3D(handle);        
    }    

    /**
     * 设置对象的点
     * @param pDots 点对象列表
     * @return 插入点索引值
     */
    public long setDots(Dots3D pDots)
    {
        // Both handles must be live; a null pDots throws NullPointerException and a disposed one
        // throws IllegalStateException before native sees it.
        if(getHandle() == 0 || pDots.getHandle() == 0)
        {
            String msg = InternalResource.loadString("SetDots", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Sets the stored points from pDots' native handle and passes through the index value that
        // native returns.
        return GeoPointsNative.jni_SetDots(getHandle(), pDots.getHandle());

    }
}
