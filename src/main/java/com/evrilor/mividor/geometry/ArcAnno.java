/*
 * Wraps a native arc annotation through a long handle held by the parent class, and forwards each
 * getter and setter to the matching ArcAnnoNative call. Every method except the constructors and
 * createObj first checks that getHandle() is nonzero. If it is zero, the method throws
 * IllegalStateException with a message from the data_resources bundle. deleteObj frees the native
 * object and then calls clearHandle. Native int codes come back as GeometryType or AnnType through
 * Enumeration.parse.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 地理弧型注记
 *
 */
public class ArcAnno extends GeoAnno
{

    /**
     * 构造一个弧型注记
     */
    public ArcAnno()
    {
        // 调用父类默认构造函数
    }

    /**
     * 构造一个弧型注记
     *
     * @param handle 指定对象句柄
     */
    public ArcAnno(long handle)
    {
        // Binds to an existing native object by handle; the no-argument constructor leaves handle
        // setup to the parent's default constructor.
        super(handle);
    }

    /**
     * 构造一个jni的弧型注记对象
     *
     * @return 新建对象的句柄
     */
    @Override
    protected long createObj()
    {
        // Only allocates a native arc annotation and returns its handle; it has no zero-handle
        // guard because no handle exists yet.
        return ArcAnnoNative.jni_CreateObj();
    }

    /**
     * 销毁弧型注记对象
     */
    @Override
    protected void deleteObj()
    {
        // Without this check a second deleteObj would pass 0 to native code; instead it throws.
        if (getHandle() == 0)
        {
            // The first argument matches the method name in each guard, the second is the message
            // key shared by every guard here, the third the bundle name.
            String error = InternalResource.loadString("deleteObj",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            throw new IllegalStateException(error);
        }

        // 注销对象
        ArcAnnoNative.jni_DeleteObj(getHandle());

        // 清除句柄
        clearHandle();
    }

    /**
     * 获取当前对象的类型
     *
     * @return 当前对象的类型
     */
    @Override
    public GeometryType getType()
    {
        if (getHandle() == 0)
        {
            String error = InternalResource.loadString("GetType",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            throw new IllegalStateException(error);
        }

        // jni_GetType returns a raw int; Enumeration.parse maps it onto the GeometryType constant
        // with that value.
        return Enumeration.parse(GeometryType.class, ArcAnnoNative.jni_GetType(getHandle()));
    }

    /**
     * 当前弧型注记是否为空
     *
     * @return true-表示为空<br>false-表示非空
     */
    @Override
    public boolean isEmpty()
    {
        if (getHandle() == 0)
        {
            String error = InternalResource.loadString("IsEmpty",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            throw new IllegalStateException(error);
        }
        // Returns the native flag unchanged; a disposed object throws above instead of reporting
        // empty.
        return ArcAnnoNative.jni_IsEmpty(getHandle());
    }

    /**
     * 获取当前弧型注记的注记类型
     *
     * @return 注记类型值
     */
    @Override
    public AnnType getAnnType()
    {
        if (getHandle() == 0)
        {
            String error = InternalResource.loadString("getAnnType",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            throw new IllegalStateException(error);
        }
        // The code comes from native code, not from this class, so the AnnType returned is
        // whatever value the native object reports.
        return Enumeration.parse(AnnType.class, ArcAnnoNative.jni_getAnnType(getHandle()));
    }

    /**
     * 获取当前弧型注记的半径
     *
     * @return 当前弧型注记的半径
     */
    public double getRadiu()
    {
        if (getHandle() == 0)
        {
            String error = InternalResource.loadString("getRadiu",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            throw new IllegalStateException(error);
        }

        // The radius double is returned with no conversion in Java.
        return ArcAnnoNative.jni_getRadiu(getHandle());
    }

    /**
     * 设置当前弧型注记的半径
     *
     * @param newVal 指定需要设置的弧型半径
     */
    public void setRadiu(double newVal)
    {
        if (getHandle() == 0)
        {
            String error = InternalResource.loadString("setRadiu",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            throw new IllegalStateException(error);
        }

        // No range check: zero or negative radii reach native code unchanged.
        ArcAnnoNative.jni_putRadiu(getHandle(), newVal);
    }

    /**
     * 获取当前注记的开始角度（单位：角度）
     *
     * @return 当前注记的开始角度
     */
    public double getBeginAngle()
    {
        if (getHandle() == 0)
        {
            String error = InternalResource.loadString("getBeginAngle",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            throw new IllegalStateException(error);
        }

        // Angles are in degrees per the Javadoc; Java does no normalising, so a stored 450 comes
        // back as 450, not 90.
        return ArcAnnoNative.jni_getBeginAngle(getHandle());
    }

    /**
     * 设置当前注记的开始角度（单位：角度）
     *
     * @param newVal 指定需要设置的值
     */
    public void setBeginAngle(double newVal)
    {
        if (getHandle() == 0)
        {
            String error = InternalResource.loadString("setBeginAngle",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            throw new IllegalStateException(error);
        }

        // Passed through as given; nothing in Java wraps the angle into 0 to 360.
        ArcAnnoNative.jni_putBeginAngle(getHandle(), newVal);
    }

    /**
     * 获取当前注记的结束角度（单位：角度）
     *
     * @return 当前注记的结束角度
     */
    public double getEndAngle()
    {
        if (getHandle() == 0)
        {
            String error = InternalResource.loadString("getEndAngle",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            throw new IllegalStateException(error);
        }
        // Begin and end angles are read and written independently; this class never checks that
        // end exceeds begin.
        return ArcAnnoNative.jni_getEndAngle(getHandle());
    }

    /**
     * 设置当前注记的结束角度（单位：角度）
     *
     * @param newVal 指定需要设置的值
     */
    public void setEndAngle(double newVal)
    {
        if (getHandle() == 0)
        {
            String error = InternalResource.loadString("setEndAngle",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            throw new IllegalStateException(error);
        }

        // Setting the end angle leaves the begin angle untouched, so callers change them in either
        // order.
        ArcAnnoNative.jni_putEndAngle(getHandle(), newVal);
    }

    /**
     * 获取当前注记的画笔的宽度
     *
     * @return 当前注记的画笔的宽度
     */
    public double getPenW()
    {
        if (getHandle() == 0)
        {
            String error = InternalResource.loadString("getPenW",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            throw new IllegalStateException(error);
        }
        // The native Javadoc gives pen width in pixels, while radius is a separate value with no
        // conversion between them.
        return ArcAnnoNative.jni_getPenW(getHandle());
    }

    /**
     * 设置当前注记的画笔的宽度
     *
     * @param newVal 指定需要设置的弧型画笔的宽度
     */
    public void setPenW(double newVal)
    {
        if (getHandle() == 0)
        {
            String error = InternalResource.loadString("setPenW",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            throw new IllegalStateException(error);
        }

        // No check: a zero or negative pen width is forwarded unchanged.
        ArcAnnoNative.jni_putPenW(getHandle(), newVal);
    }

}
