/*
 * Wraps a native variable-length line that is reached through a long handle. Each method except
 * the constructors and createObj first rejects a zero handle with an IllegalStateException. It
 * then passes the handle and its arguments to the matching static method in GeoVarLineNative.
 * Points can be appended, read, updated or deleted by index, or the whole point set can be
 * replaced from a Dots or Dots3D object through that object's own handle. Indices go through as
 * long values with no range check on the Java side, and mutators return the native long status
 * unchanged.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 可变长线类
 * <p>
 * 该类用来定义可变长多点线，地物类型为GeoVarLine。
 */
public class GeoVarLine extends GeoLine {

    /**
     * 创建无参数样式的GeoVarLine对象
     */
    public GeoVarLine() {
        super();
    }

    /**
     * 使用句柄创建GeoVarLine对象
     *
     * @param handle 创建句柄
     */
    public GeoVarLine(long handle) {
        super(handle);
    }

    /**
     * Gets a newly created native line handle; it has no zero-handle check because it makes a
     * handle rather than using one.
     */
    protected long createObj() {
        return GeoVarLineNative.jni_CreateObj();
    }

    protected void deleteObj() {
        // Deleting with a zero handle is rejected, so a second deleteObj on the same wrapper
        // throws instead of reaching native code.
        if (this.getHandle() == 0L) {
            // loadString is given the operation name, the key Handle_ObjectHasBeenDisposed and the
            // data_resources group; every guard in this class follows the same pattern with its
            // own operation name.
            String message = InternalResource.loadString(
                    "deleteObj", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // The native object is released with the current handle before clearHandle is called.
        GeoVarLineNative.jni_DeleteObj(this.getHandle());
        this.clearHandle();
    }

    public GeometryType getType() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "GetType", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // The native type code is an int and is turned into a GeometryType constant through
        // Enumeration.parse.
        return Enumeration.parse(
                GeometryType.class, GeoVarLineNative.jni_GetType(this.getHandle()));
    }

    public long append2D(Dot dot) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "Append2D", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // The Dot is passed to native code as a Java object, not as a handle.
        return GeoVarLineNative.jni_Append2D(this.getHandle(), dot);
    }

    public long append3D(Dot3D dot) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "Append3D", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        return GeoVarLineNative.jni_Append3D(this.getHandle(), dot);
    }

    public long del(long nIndex) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "Del", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // The index is passed through unchecked, so any out-of-range value is handled by native
        // code.
        return GeoVarLineNative.jni_Del(this.getHandle(), nIndex);
    }

    public Dot get2D(long nIndex) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "Get2D", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // A new Dot is made on each call and handed to the native call as an out parameter, so
        // callers get a separate object every time.
        Dot dot = new Dot();
        GeoVarLineNative.jni_Get2D(this.getHandle(), nIndex, dot);
        return dot;
    }

    public Dot3D get3D(long nIndex) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "Get3D", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // Same out-parameter pattern as get2D, with a fresh Dot3D per call.
        Dot3D dot = new Dot3D();
        GeoVarLineNative.jni_Get3D(this.getHandle(), nIndex, dot);
        return dot;
    }

    public short getDim() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "GetDim", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        return GeoVarLineNative.jni_GetDim(this.getHandle());
    }

    public long getDotNum() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "GetDotNum", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        return GeoVarLineNative.jni_GetDotNum(this.getHandle());
    }

    public double getX(long iIndex) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "GetX", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // The coordinate comes back as a plain double, with no status value alongside it.
        return GeoVarLineNative.jni_GetX(this.getHandle(), iIndex);
    }

    public double getY(long iIndex) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "GetY", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        return GeoVarLineNative.jni_GetY(this.getHandle(), iIndex);
    }

    public double getZ(long iIndex) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "GetZ", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        return GeoVarLineNative.jni_GetZ(this.getHandle(), iIndex);
    }

    public long update2D(long iIndex, Dot dot) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "Update2D", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // Replaces the point at iIndex in place; it uses the same index convention as get2D and
        // del.
        return GeoVarLineNative.jni_Update2D(this.getHandle(), iIndex, dot);
    }

    public long update3D(long iIndex, Dot3D dot) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "Update3D", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        return GeoVarLineNative.jni_Update3D(this.getHandle(), iIndex, dot);
    }

    public long setDots3D(Dots3D dots) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "SetDots3D", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // The points are taken from the native Dots3D object through its handle; a null dots
        // throws NullPointerException here, before any native call.
        return GeoVarLineNative.jni_SetDots3D(this.getHandle(), dots.getHandle());
    }

    public long setDots2D(Dots dots) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "SetDots2D", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        return GeoVarLineNative.jni_SetDots2D(this.getHandle(), dots.getHandle());
    }

    public boolean isClosed() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "IsClosed", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // Closedness is decided entirely by the native side from the current points.
        return GeoVarLineNative.jni_IsClosed(this.getHandle());
    }

    public long empty() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "Empty", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // Overrides Geometry.empty and calls GeoVarLineNative.jni_Empty rather than
        // GeometryNative.jni_Empty.
        return GeoVarLineNative.jni_Empty(this.getHandle());
    }
}
