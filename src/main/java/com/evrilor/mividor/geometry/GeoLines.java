/*
 * Wraps a native collection of line geometries behind a long handle and forwards each operation to
 * GeoLinesNative. Every member except the constructors and createObj first checks that this handle
 * is nonzero; spatial-reference, geometry, line, Dots and IntList arguments are checked the same
 * way, and a zero handle throws IllegalStateException with a localized disposed-object message.
 * The transform methods return a new Geometry built by createInstance, or null when the native
 * call yields a zero handle. Items are addressed by a long index, and getLine fetches both the
 * line handle and its type code so createInstance can be given that type.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.srs.SRefData;
import com.evrilor.mividor.util.objects.IntList;

/**
 * A container that represents a spatial collection of 1D geometries.
 * 表示一维几何体的空间容器
 */
public class GeoLines extends GeometryExp {

    /**
     * Initializes a new instance of the {@link GeoLines} class.
     */
    public GeoLines() {
        super();
    }

    /**
     * 初始化{@link GeoLines}类的新实例。
     *
     * @param handle {@link GeoLines}对象本身指针
     */
    public GeoLines(long handle) {
        // Adopts an existing native handle without creating a new collection.
        super(handle);
    }

    @Override
    protected long createObj() {
        // Returns the handle of a new native line collection.
        return GeoLinesNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        if (getHandle() != 0) {
            GeoLinesNative.jni_DeleteObj(getHandle());
            // Zeroing the handle after the native delete makes any later call, including a second
            // deleteObj, throw IllegalStateException.
            clearHandle();
        } else {
            throw new IllegalStateException(InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    @Override
    public GeometryType getType() {
        if (getHandle() != 0) {
            return Enumeration.parse(GeometryType.class, GeoLinesNative.jni_GetType(getHandle()));
        } else {
            throw new IllegalStateException(InternalResource.loadString("GetType", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    @Override
    public GeometryDimension getDimension() {
        if (getHandle() != 0) {
            // The dimension comes from the native collection as an int code and is mapped by
            // Enumeration.parse.
            return Enumeration.parse(GeometryDimension.class, GeoLinesNative.jni_GetDimension(getHandle()));
        } else {
            throw new IllegalStateException(InternalResource.loadString("GetDimension", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    //#region 空间几何对象操作函数

    @Override
    public Geometry transSRS(SRefData ptOrigSRef, SRefData ptDestSRef) {
        // The && checks short-circuit: a zero handle on this object throws IllegalStateException
        // before the arguments are read, while a null spatial reference with a live handle throws
        // NullPointerException.
        if (getHandle() != 0 && ptOrigSRef.getHandle() != 0 && ptDestSRef.getHandle() != 0) {
            long hDst = GeoLinesNative.jni_TransSRS(getHandle(), ptOrigSRef.getHandle(), ptDestSRef.getHandle());
            // A zero result gives null; otherwise createInstance builds the returned geometry from
            // this object and the new handle, and this object's own handle is left as it was.
            return hDst != 0 ? createInstance(this, hDst) : null;
        } else {
            throw new IllegalStateException(InternalResource.loadString("TransSRS", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    @Override
    public double distance(DistanceType emType, Geometry ptDestGeo) {
        if (getHandle() != 0 && ptDestGeo.getHandle() != 0) {
            // The DistanceType is sent as its int value, so a null emType throws
            // NullPointerException here.
            return GeoLinesNative.jni_Distance(getHandle(), emType.value(), ptDestGeo.getHandle());
        } else {
            throw new IllegalStateException(InternalResource.loadString("Distance", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    @Override
    public Geometry mirror(GeoVarLine mirrorLine) {
        if (getHandle() != 0 && mirrorLine.getHandle() != 0) {
            long hGeo = GeoLinesNative.jni_Mirror(getHandle(), mirrorLine.getHandle());
            return hGeo != 0 ? createInstance(this, hGeo) : null;
        } else {
            throw new IllegalStateException(InternalResource.loadString("Mirror", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    @Override
    public Geometry offset(double offx, double offy) {
        if (getHandle() != 0) {
            long hGeo = GeoLinesNative.jni_Offset(getHandle(), offx, offy);
            return hGeo != 0 ? createInstance(this, hGeo) : null;
        } else {
            throw new IllegalStateException(InternalResource.loadString("Offset", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    @Override
    public Geometry resize(Rect tarBound) {
        if (getHandle() != 0) {
            // The target Rect is passed to the native side as an object, not as a handle, and is
            // not checked here.
            long hGeo = GeoLinesNative.jni_Resize(getHandle(), tarBound);
            return hGeo != 0 ? createInstance(this, hGeo) : null;
        } else {
            throw new IllegalStateException(InternalResource.loadString("Resize", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    @Override
    public Geometry rotate(Dot cp, double angle) {
        if (getHandle() != 0) {
            // The rotation center Dot is passed as an object and is not checked; only this
            // collection's handle is.
            long hGeo = GeoLinesNative.jni_Rotate(getHandle(), cp, angle);
            return hGeo != 0 ? createInstance(this, hGeo) : null;
        } else {
            throw new IllegalStateException(InternalResource.loadString("Rotate", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    //#endregion

    /**
     * 删除给出序号的线目标
     *
     * @param index 序号
     * @return the native result
     */
    public long del(long index) {
        if (getHandle() != 0) {
            // No range check is made on the index in Java; the returned long comes straight from
            // the native call.
            return GeoLinesNative.jni_Del(getHandle(), index);
        } else {
            throw new IllegalStateException(InternalResource.loadString("Del", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * 获取线集合中的线对象个数
     */
    public long getNum() {
        if (getHandle() != 0) {
            // The count is read from the native collection on each call, not cached on the Java
            // side.
            return GeoLinesNative.jni_GetNum(getHandle());
        } else {
            throw new IllegalStateException(InternalResource.loadString("GetNum", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * 在线集合中最后位置添加一线对象
     *
     * @param pLine 待添加的线
     * @return the native result
     */
    public long append(GeoLine pLine) {
        if (getHandle() != 0 && pLine.getHandle() != 0) {
            // Both handles must be nonzero; the line reaches the native side only as its handle.
            return GeoLinesNative.jni_Append(getHandle(), pLine.getHandle());
        } else {
            throw new IllegalStateException(InternalResource.loadString("Append", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * 由给定的线段几何类型对象取代指定索引号中原有的线段几何类型对象
     *
     * @param index  数据索引号
     * @param pAdLin 指定的线段几何类型对象
     * @return the native result
     */
    public long update(long index, GeoLine pAdLin) {
        if (getHandle() != 0 && pAdLin.getHandle() != 0) {
            // Replaces the line at index with pAdLin's handle; the index is not checked in Java.
            return GeoLinesNative.jni_Update(getHandle(), index, pAdLin.getHandle());
        } else {
            throw new IllegalStateException(InternalResource.loadString("Update", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * 获取给出序号的线的几何类型
     *
     * @param index 序号
     * @return 几何线类型
     */
    public GeometryType getLineType(long index) {
        if (getHandle() != 0) {
            // getLine relies on this type code to choose the wrapper it builds.
            return Enumeration.parse(GeometryType.class, GeoLinesNative.jni_GetLineType(getHandle(), index));
        } else {
            throw new IllegalStateException(InternalResource.loadString("GetType", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * 获取给出序号的线目标
     *
     * @param index 序号数
     * @return the line, or null if none
     */
    public GeoLine getLine(long index) {
        if (getHandle() != 0) {
            // The line handle is fetched first and then its type; the type call is made even when
            // the handle is zero, and its result is dropped in that case.
            long hGeo = GeoLinesNative.jni_GetLine(getHandle(), index);
            GeometryType emType = getLineType(index);
            // The cast throws ClassCastException if createInstance returns a geometry that is not
            // a GeoLine for this type.
            return hGeo != 0 ? (GeoLine) createInstance(emType, hGeo) : null;
        } else {
            throw new IllegalStateException(InternalResource.loadString("GetLine", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * 利用平面点对象集和子块点数数组向线几何对象集中添加他们
     *
     * @param pdotsBuf 子块中点点列表
     * @param iNumList 子块点个数列表
     * @return the native result
     */
    public long setDots(Dots pdotsBuf, IntList iNumList) {
        if (getHandle() != 0 && pdotsBuf.getHandle() != 0 && iNumList.getHandle() != 0) {
            // The dots and counts go to the native side by handle; no check that the counts match
            // the number of dots is made here.
            return GeoLinesNative.jni_SetDots(getHandle(), pdotsBuf.getHandle(), iNumList.getHandle());
        } else {
            throw new IllegalStateException(InternalResource.loadString("SetDots", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Calculates the length of lines.
     *
     * @param ptSRef spatial reference of lines
     * @return the length
     */
    public double calLength(SRefData ptSRef) {
        if (getHandle() != 0 && ptSRef.getHandle() != 0) {
            // The spatial reference's handle must be nonzero and is passed with the collection's
            // handle.
            return GeoLinesNative.jni_CalLength(getHandle(), ptSRef.getHandle());
        } else {
            throw new IllegalStateException(InternalResource.loadString("CalLength", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Calculates the length of lines without a spatial reference.
     *
     * @return the length
     */
    public double calLength() {
        if (getHandle() != 0) {
            // Passes 0 in place of a spatial-reference handle, the same value GeoLine.calLength()
            // sends for a single line.
            return GeoLinesNative.jni_CalLength(getHandle(), 0);
        } else {
            throw new IllegalStateException(InternalResource.loadString("CalLength", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

}
