/*
 * Wraps a native circle annotation through a long handle held by the parent class, and forwards
 * each getter and setter to the matching CircleAnnoNative call. Every method except the
 * constructors and createObj first checks that getHandle() is nonzero. If it is zero, the method
 * throws IllegalStateException with a message from the data_resources bundle. deleteObj frees the
 * native object and then calls clearHandle. Beyond the radius, the circle has a long fill colour,
 * a pen width and a fill flag, each stored by its own setter.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 地理圆型注记
 *
 */
public class CircleAnno extends GeoAnno
{

    /**
     * 构造一个圆型注记
     */
    public CircleAnno()
    {
        // 调用父类默认构造函数
    }

    /**
     * 构造一个圆型注记
     *
     * @param handle 指定对象句柄
     */
    public CircleAnno(long handle)
    {
        // Attaches to an existing native object by handle; the no-argument constructor relies on
        // the parent's default constructor instead.
        super(handle);
    }

    /**
     * 构造一个jni的圆型注记对象
     *
     * @return 新建对象的句柄
     */
    @Override
    protected long createObj()
    {
        // Allocates a fresh native circle annotation and returns its handle; there is no guard
        // because no handle exists yet.
        return CircleAnnoNative.jni_CreateObj();
    }

    /**
     * 销毁圆型注记对象
     */
    @Override
    protected void deleteObj()
    {
        // A zero handle here means the object is unbound or already freed; throwing stops 0 from
        // reaching jni_DeleteObj.
        if (getHandle() == 0)
        {
            String error = InternalResource.loadString("deleteObj",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            // Every guard in this class uses the same message key and bundle; only the first
            // argument changes per method.
            throw new IllegalStateException(error);
        }

        // 注销对象
        CircleAnnoNative.jni_DeleteObj(getHandle());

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

        // The native int is mapped onto the GeometryType constant with the same value by
        // Enumeration.parse.
        return Enumeration.parse(GeometryType.class, CircleAnnoNative.jni_GetType(getHandle()));
    }

    /**
     * 获取当前圆型注记的注记类型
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
        // AnnType comes from the native code as well, so the Java side does not force it to
        // AnnCirCle.
        return Enumeration.parse(AnnType.class, CircleAnnoNative.jni_getAnnType(getHandle()));
    }

    /**
     * 判断圆型注记是否为空
     *
     * @return true-表示为空，false-表示非空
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

        // The native flag is returned as is; a freed object throws instead of reporting empty.
        return (CircleAnnoNative.jni_IsEmpty(getHandle()));
    }

    /**
     * 返回当前圆型注记半径
     *
     * @return 半径,以当前参考系为单位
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

        // Per the Javadoc the radius is in units of the current reference system; Java applies no
        // scaling.
        return CircleAnnoNative.jni_getRadiu(getHandle());
    }

    /**
     * 设置圆型注记半径
     *
     * @param newVal 指定需要设置的半径值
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

        // Forwarded without a range check, so zero or negative values reach native code.
        CircleAnnoNative.jni_putRadiu(getHandle(), newVal);
    }

    /**
     * 返回圆的填充色
     *
     * @return 圆的填充色
     */
    public long getColor()
    {
        if (getHandle() == 0)
        {
            String error = InternalResource.loadString("getColor",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            throw new IllegalStateException(error);
        }
        // The colour is a long passed straight through; this class does not interpret its bits.
        return CircleAnnoNative.jni_getColor(getHandle());
    }

    /**
     * 设置圆的填充色
     *
     * @param newVal 需要设置的值
     */
    public void setColor(long newVal)
    {
        if (getHandle() == 0)
        {
            String error = InternalResource.loadString("setColor",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            throw new IllegalStateException(error);
        }

        // Any long is accepted, with no masking or checking in Java.
        CircleAnnoNative.jni_putColor(getHandle(), newVal);
    }

    /**
     * 获取画笔的宽度
     *
     * @return 画笔的宽度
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

        // Returns the width as a double; the native Javadoc gives it in pixels, unlike the radius.
        return CircleAnnoNative.jni_getPenW(getHandle());
    }

    /**
     * 设置圆型注记画笔宽度
     *
     * @param newVal 指定需要设置的画笔的宽度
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

        // No check, so a zero or negative width is forwarded unchanged.
        CircleAnnoNative.jni_putPenW(getHandle(), newVal);
    }

    /**
     * 获取是否填充，true-填充，false-不填充
     *
     * @return true-填充，false-不填充
     */
    public boolean getIsFilled()
    {
        if (getHandle() == 0)
        {
            String error = InternalResource.loadString("getIsFilled",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            throw new IllegalStateException(error);
        }
        // The fill flag and the colour are read separately; this getter does not consult the
        // colour.
        return (CircleAnnoNative.jni_getIsFilled(getHandle()));
    }

    /**
     * 设置是否填充
     *
     * @param newVal 需要设置的值
     */
    public void setIsFilled(boolean newVal)
    {
        if (getHandle() == 0)
        {
            String error = InternalResource.loadString("setIsFilled",
                                                       "Handle_ObjectHasBeenDisposed",
                                                       "data_resources");
            throw new IllegalStateException(error);
        }

        // Changing the flag leaves the stored colour untouched, so turning fill back on reuses the
        // earlier colour.
        CircleAnnoNative.jni_putIsFilled(getHandle(), newVal);
    }

}
