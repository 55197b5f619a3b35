/*
 * Wraps a native polygon made of rings and works on it through GeoPolygonNative. A ring is read
 * back as a GeoLines or as its point list. Rings are added one at a time with append, or all at
 * once with setDots, which takes a flat dot list plus a list of point counts per ring; get and
 * getDots read a ring by index, del removes one and getCircleNum counts them. calArea and
 * calPerimeter each have a planar form, which passes 0 as the spatial reference, and a form that
 * takes an SRefData. Every public method rejects a zero handle, and any argument handle it checks,
 * with IllegalStateException before calling native code. Transforms wrap the returned handle
 * through createInstance, or return null for 0.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.srs.SRefData;
import com.evrilor.mividor.util.objects.IntList;

/**
 * 图形-面,存储一个面要素
 */
public class GeoPolygon extends GeometryExp
{
    /**
     * 默认构造函数。初始化一个新的Polygon类的实例
     */
    public GeoPolygon()
    {
    }

    /**
     * 构造函数。初始化一个新的Polygon类的实例
     * @param handle 图形-面指针
     */
    public GeoPolygon(long handle) 
    {
        // Wraps an existing native polygon handle.
        super(handle);
    }

    @Override
    protected long createObj()
    {
        // Returns the address of a newly created native polygon object.
        return GeoPolygonNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj()
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Freeing before clearHandle matters: if the order were reversed, the handle would already
        // be 0 when passed to jni_DeleteObj.
        GeoPolygonNative.jni_DeleteObj(getHandle());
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

        // The type code comes from native and Enumeration.parse maps it to GeometryType.
        return Enumeration.parse(GeometryType.class, GeoPolygonNative.jni_GetType(getHandle()));
    }

    @Override
    public GeometryDimension getDimension()
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("GetDimension", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return Enumeration.parse(GeometryDimension.class, GeoPolygonNative.jni_GetDimension(getHandle()));

    }

    /**
     * 空间坐标系转换
     * @param ptOrigSRef 原始坐标系统
     * @param ptDestSRef 目标坐标系统
     * @return 转换完成后的几何对象
     */
    @Override
    public Geometry transSRS(SRefData ptOrigSRef, SRefData ptDestSRef) 
    {
        // A null spatial reference throws NullPointerException here; a disposed one throws
        // IllegalStateException before native is called.
        if(getHandle() == 0 || ptOrigSRef.getHandle() == 0 || ptDestSRef.getHandle() == 0)
        {
            String msg = InternalResource.loadString("TransSRS", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }        

        long handle = GeoPolygonNative.jni_TransSRS(getHandle(), ptOrigSRef.getHandle(), ptDestSRef.getHandle());
        // A zero handle from native becomes null, so callers must check the result before using
        // it.
        return handle == 0 ? null : createInstance(this, handle);        
    }

    @Override
    public double distance(DistanceType distanceType, Geometry pGeometry)
    {
        if(getHandle() == 0 || pGeometry.getHandle() == 0)
        {
            String msg = InternalResource.loadString("Distance", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The distance kind goes to native as its integer value() code; a null pGeometry has
        // already thrown NullPointerException in the guard.
        return GeoPolygonNative.jni_Distance(getHandle(), distanceType.value(), pGeometry.getHandle());
    }

    /**
     * 镜面反射
     * @param ptLine 折线对象
     * @return 镜面反射后的几何对象
     */
    @Override
    public Geometry mirror(GeoVarLine ptLine)
    {
        if(getHandle() == 0 || ptLine.getHandle() == 0)
        {
            String msg = InternalResource.loadString("Mirror", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        long handle = GeoPolygonNative.jni_Mirror(getHandle(), ptLine.getHandle());
        // Only the line's handle reaches native; the wrapper is built from whatever handle native
        // returns.
        return handle == 0 ? null : createInstance(this, handle);
    }

    /**
     * 平移图形
     * @param xOffset 水平偏差量
     * @param yOffset 垂直偏差量
     * @return 平移后的几何对象
     */
    @Override
    public Geometry offset(double xOffset, double yOffset)
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("Offset", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        long handle = GeoPolygonNative.jni_Offset(getHandle(), xOffset, yOffset);
        // The offsets go to native unchanged; a zero result handle becomes null.
        return handle == 0 ? null : createInstance(this, handle);

    }

    /**
     * 缩放图形
     * @param ptRect 最小边界矩形W=x_max-x_min，H=y_max-y_min
     * @return 缩放后的几何对象
     */
    @Override
    public Geometry resize(Rect ptRect)
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("Resize", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        long handle = GeoPolygonNative.jni_Resize(getHandle(), ptRect);
        // The Rect object itself, not a handle, goes to native, so it has no disposed check here.
        return handle == 0 ? null :  createInstance(this, handle);
    }

    /**
     * 旋转图形
     * @param ptOriginDot 原点
     * @param dblAngle 旋转角度(90°以逆时针旋转)
     * @return 旋转后的几何对象
     */
    @Override
    public Geometry rotate(Dot ptOriginDot, double dblAngle)
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("Rotate", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The origin Dot and the angle go to native as given, with no unit conversion in Java.
        long handle = GeoPolygonNative.jni_Rotate(getHandle(), ptOriginDot, dblAngle);
        return handle == 0 ? null :  createInstance(this, handle);
    }

    /**
     * 删除点线
     * @param index 点在图中的索引号
     * @return 删除后剩余的点线个数
     */
    public long del(long index) 
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("Del", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Native returns the count of rings left, so deleting one of three rings reports 2.
        return GeoPolygonNative.jni_Del(getHandle(), index);
    }

    /**
     * 获取对象点线（环线）个数
     * @return 点线（环线）个数
     */
    public long getCircleNum()
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("GetCircleNum", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Each call queries native afresh, so the count reflects earlier append, del and setDots
        // calls.
        return GeoPolygonNative.jni_GetCircleNum(getHandle());
    }

    /**
     * 增加一圈点线
     * @param ptLines 点线
     * @return 增加后点线的个数
     */
    public long append(GeoLines ptLines)
    {
        if(getHandle() == 0 || ptLines.getHandle() == 0)
        {
            String msg = InternalResource.loadString("Append", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Adds the ring from ptLines' handle; the result is the ring count afterwards, so
        // appending to a one-ring polygon returns 2.
        return GeoPolygonNative.jni_Append(getHandle(), ptLines.getHandle());
    }

    /**
     * 获取对象中的点线
     * @param index 点线（环线）的索引号
     * @return 返回获取的点线
     */
    public GeoLines get(long index)
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("Get", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Native returns a ring handle; 0 becomes null instead of a GeoLines around an empty
        // handle.
        long handle = GeoPolygonNative.jni_Get(getHandle(), index);
        return handle == 0 ? null : new GeoLines(handle);
    }

    /**
     * 设置对象的点
     * @param pDots 点列族
     * @param iNumList 各环线上点的个数集
     * @return 环线的总个数
     */
    public long setDots(Dots pDots, IntList iNumList)
    {
        // All three handles are checked, so a disposed point list or count list fails here; a null
        // one throws NullPointerException.
        if(getHandle() == 0 || iNumList.getHandle() == 0 || pDots.getHandle() == 0)
        {
            String msg = InternalResource.loadString("SetDots", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // pDots is one flat list that the counts in iNumList divide into rings; with counts 5 and
        // 4, pDots holds 9 dots and the call reports 2 rings.
        return GeoPolygonNative.jni_SetDots(getHandle(), pDots.getHandle(), iNumList.getHandle());
    }

    /**
     * 获取对象中指定环线点列族
     * @param index 环线的索引号
     * @return 点列族对象
     */
    public Dots getDots(long index)
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("GetDots", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Only this polygon's handle is checked; the ring index goes to native unchanged.
        long handle = GeoPolygonNative.jni_GetDots(getHandle(), index);
        // A zero handle from native becomes null rather than an empty Dots.
        return  handle == 0 ? null : new Dots(handle);
    }

    /**
     * 三维面积计算,要素必须为平曲面
     * @param sRef 空间坐标系统
     */
    public double calArea(SRefData sRef)
    {
        if(getHandle() == 0 || sRef.getHandle() == 0)
        {
            String msg = InternalResource.loadString("CalArea", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The three-dimensional calculation uses sRef's native handle; a null sRef throws
        // NullPointerException in the guard.
        return GeoPolygonNative.jni_CalArea(getHandle(), sRef.getHandle());
    }

    /**
     * 平面面积计算
     */
    public double calArea()
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("CalArea", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Passes 0 where a spatial reference handle goes, which the native binding accepts and
        // which gives the planar area.
        return GeoPolygonNative.jni_CalArea(getHandle(), 0);
    }    

    /**
     * 三维周长计算,要素必须为平曲面
     * @param sRef 空间坐标系统
     */
    public double calPerimeter(SRefData sRef)
    {
        if(getHandle() == 0 || sRef.getHandle() == 0)
        {
            String msg = InternalResource.loadString("CalPerimeter", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // This is the same native call as the planar form, differing only in that a live spatial
        // reference handle is passed.
        return GeoPolygonNative.jni_CalPerimeter(getHandle(), sRef.getHandle());
    }

    /**
     * 平面周长计算
     */
    public double calPerimeter()
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("CalPerimeter", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // As with calArea(), passing 0 as the spatial reference gives the planar perimeter.
        return GeoPolygonNative.jni_CalPerimeter(getHandle(), 0);
    }   

    /**
     * 求最大内接圆圆心和半径
     * @param label 最大内接圆圆心
     */
    public short calLabel(Dot label)
    {
        if(getHandle() == 0)
        {
            String msg = InternalResource.loadString("CalPerimeter", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Native writes the computed centre into the caller-supplied label in place; the short
        // result is passed through unchanged.
        return GeoPolygonNative.jni_CalLabel(getHandle(), label);
    }   
}
