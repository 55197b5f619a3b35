/*
 * Wraps a native three-point circle object behind a long handle, where zero means there is no
 * native object. Every member shown, apart from the constructors and createObj, checks the handle
 * first and throws IllegalStateException with a localized disposed-object message when it is zero.
 * Points pass through GeoCir3Native: getters have the native side fill a fresh Dot, setters pass
 * the caller's Dot, and set sends all three points in one call. deleteObj frees the native object
 * and then clears the handle, so any later call on the same object throws.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * A circle geometry defined by three points.
 */
public class GeoCir3 extends GeoLine {

    /**
     * Initializes a new instance of the {@link GeoCir3} class.
     */
    public GeoCir3() {
        super();
    }

    /**
     * 初始化{@link GeoCir3}类的新实例。
     *
     * @param handle {@link GeoCir3}对象本身指针
     */
    public GeoCir3(long handle) {
        // Adopts an existing native handle rather than creating one; the value goes to the base
        // class unchanged.
        super(handle);
    }

    @Override
    protected long createObj() {
        // Returns the handle of a newly created native three-point circle.
        return GeoCir3Native.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        if (getHandle() != 0) {
            GeoCir3Native.jni_DeleteObj(getHandle());
            // Clearing the handle after the native delete makes later calls on this object,
            // including a second deleteObj, hit the zero check and throw.
            clearHandle();
        } else {
            throw new IllegalStateException(InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    @Override
    public GeometryType getType() {
        if (getHandle() != 0) {
            // The native int type code is mapped to a GeometryType constant by Enumeration.parse.
            return Enumeration.parse(GeometryType.class, GeoCir3Native.jni_GetType(getHandle()));
        } else {
            throw new IllegalStateException(InternalResource.loadString("GetType", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * 获取用于标识圆的首个点
     */
    public Dot getDot0() {
        if (getHandle() != 0) {
            Dot val = new Dot();
            // The native call writes the first point into the new Dot; its long return value is
            // not used here, and a fresh Dot is made on each call.
            GeoCir3Native.jni_getDot0(getHandle(), val);
            return val;
        } else {
            throw new IllegalStateException(InternalResource.loadString("getDot0", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * 设置用于标识圆的首个点
     */
    public void setDot0(Dot newVal) {
        if (getHandle() != 0) {
            GeoCir3Native.jni_putDot0(getHandle(), newVal);
        } else {
            throw new IllegalStateException(InternalResource.loadString("setDot0", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * 获取用于标识圆的第二个点
     */
    public Dot getDot1() {
        if (getHandle() != 0) {
            Dot val = new Dot();
            GeoCir3Native.jni_getDot1(getHandle(), val);
            return val;
        } else {
            throw new IllegalStateException(InternalResource.loadString("getDot1", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * 设置用于标识圆的第二个点
     */
    public void setDot1(Dot newVal) {
        if (getHandle() != 0) {
            GeoCir3Native.jni_putDot1(getHandle(), newVal);
        } else {
            throw new IllegalStateException(InternalResource.loadString("setDot1", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * 获取用于标识圆的第三个点
     */
    public Dot getDot2() {
        if (getHandle() != 0) {
            Dot val = new Dot();
            GeoCir3Native.jni_getDot2(getHandle(), val);
            return val;
        } else {
            throw new IllegalStateException(InternalResource.loadString("getDot2", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * 设置用于标识圆的第三个点
     */
    public void setDot2(Dot newVal) {
        if (getHandle() != 0) {
            GeoCir3Native.jni_putDot2(getHandle(), newVal);
        } else {
            throw new IllegalStateException(InternalResource.loadString("setDot2", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

    /**
     * Sets the three points that define the circle.
     * 设置标识圆的三个点
     *
     * @param pt1 the first point
     * @param pt2 the second point
     * @param pt3 the third point
     * @return the native result
     */
    public long set(Dot pt1, Dot pt2, Dot pt3) {
        if (getHandle() != 0) {
            // Returns the native result unchanged; all three points go over in one call instead of
            // through setDot0, setDot1 and setDot2 separately.
            return GeoCir3Native.jni_Set(getHandle(), pt1, pt2, pt3);
        } else {
            throw new IllegalStateException(InternalResource.loadString("Set", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
    }

}
