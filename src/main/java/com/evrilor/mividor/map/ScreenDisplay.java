/*
 * Wraps a native screen display object, as a Display subtype, behind a long handle. Every public
 * method first tests getHandle() for zero and throws IllegalStateException with a message from
 * data_resources if it is zero; otherwise it forwards to ScreenDisplayNative. It exposes the
 * window, DC and memory bitmap handles, the blit timing and fast-roaming settings, and drawing
 * calls that report native success as a boolean. Rectangles come back as new Rect objects filled
 * in by the native call, and the property set comes back as a non-disposable wrapper.
 * setWindowDevice is the one method that also changes state kept in Java: the inherited m_device
 * field.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.enumer.DrawMethod;
import com.evrilor.mividor.enumer.WorkingState;
import com.evrilor.mividor.geometry.GeoPolygon;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.inner.InternalResource;

/** 屏幕显示设备<br/>
 *  <b>地图模块</b>
 */
public class ScreenDisplay extends Display {
    /** 构造函数<br/>
     */
    public ScreenDisplay() {
    }

    /**
     * 构造函数
     *
     * @param handle 本地对象句柄
     */
    public ScreenDisplay(long handle) {
        // Adopts an existing native display handle; no ScreenDisplayNative call is made in this
        // constructor.
        super(handle);
    }

    /**
     * 创建本地对象
     *
     * @return 指向本地对象的句柄
     */
    @Override
    protected long createObj() {
        // The handle from jni_CreateObj is not tested for zero; a zero would make every later
        // method here throw as though disposed.
        return ScreenDisplayNative.jni_CreateObj();
    }

    /**
     * 删除本地对象
     */
    @Override
    protected void deleteObj() {

        // A repeated deleteObj reaches this branch, because the first one zeroed the handle, so
        // the native delete never runs twice for one object.
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("deleteObj",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        ScreenDisplayNative.jni_DeleteObj(this.getHandle());
        // Clearing after the native delete, not before, lets jni_DeleteObj receive the real handle
        // while still turning every later call into an IllegalStateException.
        this.clearHandle();
    }

   /** 绘制窗口句柄<br/>
    *  @return 窗口句柄
    */
    public long getHWnd() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getHWnd",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Platform handles travel as raw long values; nothing on the Java side checks that the
        // value names a live window.
        return ScreenDisplayNative.jni_GetHWnd(this.getHandle());
    }

   /** 绘制窗口句柄<br/>
    *  @param newVal 窗口句柄
    */
    public void setHWnd(long newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setHWnd",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The window handle is forwarded unchanged, zero included.
        ScreenDisplayNative.jni_SetHWnd(this.getHandle(), newVal);
    }

   /** 当前DC句柄<br/>
    *  @return DC句柄
    */
    public long getCurrentHDC() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getCurrentHDC",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return ScreenDisplayNative.jni_GetCurrentHDC(this.getHandle());
    }

   /** 当前DC句柄<br/>
    *  @param newVal DC句柄
    */
    public void setCurrentHDC(long newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setIsProjTrans",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The current DC is the only one of the three DC handles that can be set from this class;
        // getWndHDC and getMemHDC have no setters here.
        ScreenDisplayNative.jni_SetCurrentHDC(this.getHandle(), newVal);
    }

   /** 绘制窗口DC句柄<br/>
    *  @return 窗口DC句柄
    */
    public long getWndHDC() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getWndHDC",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return ScreenDisplayNative.jni_GetWndHDC(this.getHandle());
    }

   /** 内存DC句柄<br/>
    *  @return 内存DC句柄
    */
    public long getMemHDC() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getMemHDC",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return ScreenDisplayNative.jni_GetMemHDC(this.getHandle());
    }

   /** 内存位图的有效性<br/>
    *  @return true：有效。false：无效。
    */
    public boolean getMemBmpValid() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getMemBmpValid",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return ScreenDisplayNative.jni_GetMemBmpValid(this.getHandle());
    }

   /** 内存位图的有效性<br/>
    *  @param newVal true：有效。false：无效。
    */
    public void setMemBmpValid(boolean newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setMemBmpValid",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        ScreenDisplayNative.jni_SetMemBmpValid(this.getHandle(), newVal);
    }

   /** 内存位图句柄<br/>
    *  @return 内存位图句柄
    */
    public long getMemBitmap() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getMemBitmap",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return ScreenDisplayNative.jni_GetMemBitmap(this.getHandle());
    }

   /** 内存位图句柄<br/>
    *  @param newVal 内存位图句柄
    */
    public void setMemBitmap(long newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setMemBitmap",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Replaces the memory bitmap handle with a raw long; this method neither returns nor
        // releases the previous handle.
        ScreenDisplayNative.jni_SetMemBitmap(this.getHandle(), newVal);
    }

   /** 漫游返回原始位图时间间隔<br/>
    *  @return 时间间隔
    */
    public long getIntervalBltTime() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getIntervalBltTime",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The interval and the base time are both raw long values; Java does no unit conversion or
        // range check on either.
        return ScreenDisplayNative.jni_GetIntervalBltTime(this.getHandle());
    }

   /** 漫游返回原始位图时间间隔<br/>
    *  @param newVal 时间间隔
    */
    public void setIntervalBltTime(long newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setIntervalBltTime",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Forwarded as given, so zero or negative intervals are not rejected here.
        ScreenDisplayNative.jni_SetIntervalBltTime(this.getHandle(), newVal);
    }

   /** 漫游返回原始位图时间基线<br/>
    *  @return 时间基线
    */
    public long getBaseBltTime() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getBaseBltTime",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return ScreenDisplayNative.jni_GetBaseBltTime(this.getHandle());
    }

   /** 漫游返回原始位图时间基线<br/>
    *  @param newVal 时间基线
    */
    public void setBaseBltTime(long newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setBaseBltTime",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Like the interval, the base time goes through unchanged.
        ScreenDisplayNative.jni_SetBaseBltTime(this.getHandle(), newVal);
    }

   /** 强制全屏绘制的循环次数<br/>
    *  @return 循环次数
    */
    public long getEntireDispTime() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getEntireDispTime",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // A loop count carried as a long; zero or negative counts are passed on without checks.
        return ScreenDisplayNative.jni_GetEntireDispTime(this.getHandle());
    }

   /** 强制全屏绘制的循环次数<br/>
    *  @param newVal 循环次数
    */
    public void setEntireDispTime(long newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setEntireDispTime",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        ScreenDisplayNative.jni_SetEntireDispTime(this.getHandle(), newVal);
    }

   /** 是否快速漫游<br/>
    *  @return 是否快速漫游
    */
    public boolean getRamble() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getRamble",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return ScreenDisplayNative.jni_GetRamble(this.getHandle());
    }

   /** 是否快速漫游<br/>
    *  @param newVal 是否快速漫游
    */
    public void setRamble(boolean newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setRamble",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        ScreenDisplayNative.jni_SetRamble(this.getHandle(), newVal);
    }

   /** 快速漫游步长<br/>
    *  @return 步长
    */
    public int getRambleStep() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getRambleStep",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return ScreenDisplayNative.jni_GetRambleStep(this.getHandle());
    }

   /** 快速漫游步长<br/>
    *  @param newVal 步长
    */
    public void setRambleStep(int newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setRambleStep",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The step is an int, unlike the long timing values, and is forwarded with no range check.
        ScreenDisplayNative.jni_SetRambleStep(this.getHandle(), newVal);
    }


   /** 获取显示区域<br/>
    *  @return 显示区域
    */
    @Override
    public Rect getDisplayRect() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getDispRect",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // A fresh Rect is allocated on each call and handed to the native side to fill, so a
        // caller changing the result does not change what a later call returns.
        Rect rect = new Rect();
        // The native call writes into the Rect it is given; its own return value, if any, is not
        // used.
        ScreenDisplayNative.jni_GetDispRect(this.getHandle(), rect);
        return rect;
    }

   /** 获取当前窗口显示区域的裁剪区<br/>
    *  @return 窗口显示区域的裁剪区
    */
    @Override
    public Rect getClipRect() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getClipRect",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        Rect rect = new Rect();
        // Same fill-in pattern as getDisplayRect: a new Rect per call, filled by the native side
        // and returned as is.
        ScreenDisplayNative.jni_GetClipRect(this.getHandle(), rect);
        return rect;
    }

   /** 当前显示图层元素是否显示元素范围<br/>
    *  true：显示元素范围。false：不显示元素范围。
    *  @return 是否显示
    */
    public boolean getShowElemRect() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getShowElemRect",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return ScreenDisplayNative.jni_GetShowElemRect(this.getHandle());
    }

   /** 当前显示图层元素是否显示元素范围<br/>
    *  @param newVal true：显示元素范围。false：不显示元素范围。
    */
    public void setShowElemRect(boolean newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setShowElemRect",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        ScreenDisplayNative.jni_SetShowElemRect(this.getHandle(), newVal);
    }

   /** 获取属性集信息<br/>
    *  @return {@link PropertySet}
    */
    @Override
    public PropertySet getPropertySet() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getPropertySet",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        long handle = ScreenDisplayNative.jni_GetPropertySet(this.getHandle());
        // A zero handle means there is no property set, and null is returned rather than a wrapper
        // around zero.
        if (handle == 0) {
            return null;
        }

        PropertySet propertySet = new PropertySet(handle);
        // The wrapper sits on a handle from this display's native side and is flagged
        // non-disposable; each call creates a new PropertySet around the handle returned.
        propertySet.setIsDisposable(false);
        return propertySet;
    }

   /** 设置绘制窗口<br/>
    *  @param hWndDC 窗口DC
    *  @param drawMethod 绘制方法
    *  @return 是否成功
    */
    public boolean setWindowDevice(long hWndDC, DrawMethod drawMethod) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("SetWindowDevice",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The previous device is destroyed before m_device is overwritten; reversing the order
        // would lose the old handle without destroying it. drawMethod must not be null, since
        // value() is read for the native call.
        DisplayNative.jni_DestroyDevice(m_device);
        m_device = ScreenDisplayNative.jni_SetWindowDevice(this.getHandle(), hWndDC, drawMethod.value());
        // The result is true only for a nonzero device handle. If the native side returns 0,
        // m_device becomes 0 and the call yields false, with the earlier device already destroyed.
        return m_device != 0;
    }

   /** 结束不锁定绘图，并送绘<br/>
    *  @return 是否成功
    */
    public boolean endNoBlt() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("EndNoBlt",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return ScreenDisplayNative.jni_EndNoBlt(this.getHandle());
    }

   /** 设置当前屏幕显示的工作状态<br/>
    *  @param workingState 工作状态
    *  @return 是否成功
    */
    public boolean setWorkingState(WorkingState workingState) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("SetWorkingState",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // workingState must not be null: its int code from value() is what the native side
        // receives.
        return ScreenDisplayNative.jni_SetWorkingState(this.getHandle(), workingState.value());
    }

   /**更新屏幕绘图<br/>
    *  @param isClearMemBmp 是否清除内存位图
    *  @return 是否成功
    */
    public boolean updateWindow(boolean isClearMemBmp) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("UpdateWindow",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The flag is forwarded unchanged; the result is whatever the native update reports.
        return ScreenDisplayNative.jni_UpdateWindow(this.getHandle(), isClearMemBmp);
    }



   /**备份内存位图<br/>
    *  @return 是否成功
    */
    public boolean backUpMemBitmap() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("BackUpMemBitmap",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Backup and restore keep no bitmap data in Java; both act only on the native object
        // behind this handle.
        return ScreenDisplayNative.jni_BackUpMemBitmap(this.getHandle());
    }

   /**用备份的内存位图恢复内存位图<br/>
    *  @return 是否成功
    */
    public boolean restoreMemBitmap() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("RestoreMemBitmap",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return ScreenDisplayNative.jni_RestoreMemBitmap(this.getHandle());
    }

   /**输出透明位图<br/>
    *  @param hSrcBitmap 源位图句柄
    *  @return 是否成功
    */
    public boolean transparentBitBlt(long hSrcBitmap) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("TransparentBitBlt",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The source bitmap handle is passed as a raw long, with no check in Java.
        return ScreenDisplayNative.jni_TransparentBitBlt(this.getHandle(), hSrcBitmap);
    }

   /**输出透明拉伸位图<br/>
    *  @param xOriginDest 目标矩形左上角的x坐标
    *  @param yOriginDest 目标矩形左上角的y坐标
    *  @param widthDest 目标矩形的宽度
    *  @param heightDest 目标矩形的高度
    *  @param srcBitmap 源位图
    *  @param xOriginSrc 源矩形左上角的x坐标
    *  @param yOriginSrc 源矩形左上角的y坐标
    *  @param widthSrc 源矩形的宽度
    *  @param heightSrc 源矩形的高度
    *  @return 是否成功
    */
    public boolean transparentStretchBlt(int xOriginDest, int yOriginDest, int widthDest, int heightDest, long srcBitmap, int xOriginSrc, int yOriginSrc, int widthSrc, int heightSrc) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("TransparentStretchBlt",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Arguments reach the native call in declared order: destination rectangle, source bitmap
        // handle, then source rectangle. For example, (10, 20, 200, 100, bmp, 0, 0, 50, 25) names
        // a 200 by 100 target at (10, 20) and a 50 by 25 source at the bitmap origin.
        return ScreenDisplayNative.jni_TransparentStretchBlt(this.getHandle(), xOriginDest, yOriginDest, widthDest, heightDest, srcBitmap, xOriginSrc, yOriginSrc, widthSrc, heightSrc);
    }

   /**将位图从内存拷贝到显示设备<br/>
    *  @return 是否成功
    */
    public boolean bitBlt() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("BitBlt",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return ScreenDisplayNative.jni_BitBlt(this.getHandle());
    }

   /**中间位图刷新<br/>
    *  @return 是否成功
    */
    public boolean middleBlt() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("MiddleBlt",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // bitBlt, middleBlt and middleBltByTime differ only in the native entry they call; each
        // passes just the handle and returns the native success flag.
        return ScreenDisplayNative.jni_MiddleBlt(this.getHandle());
    }

   /**按时间进行中间位图刷新<br/>
    *  @return 是否成功
    */
    public boolean middleBltByTime() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("MiddleBltByTime",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return ScreenDisplayNative.jni_MiddleBltByTime(this.getHandle());
    }

   /**设置剪切区域<br/>
    *  @param hRgn 剪切区域句柄(Region)
    *  @return 是否成功
    */
    public boolean setClipRng(long hRgn) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("SetClipRng",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The region handle is forwarded as a raw long; no check is made in Java.
        return ScreenDisplayNative.jni_SetClipRng(this.getHandle(), hRgn);
    }

   /**绘制背景<br/>
    *  @param hRgn 区域句柄（未使用）
    *  @return 是否成功
    */
    public boolean drawBkground(long hRgn) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("DrawBkground",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Only this display's handle reaches the native call; hRgn is not forwarded.
        return ScreenDisplayNative.jni_DrawBkground(this.getHandle());
    }

   /**绘制一个带阴影的区<br/>
    *  @param poly 面对象
    *  @param hatch 阴影标志
    *  @param color 阴影颜色
    *  @return 是否成功
    */
    public boolean drawHatchReg(GeoPolygon poly, boolean hatch, int color) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("DrawHatchReg",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // poly must not be null, since its handle is read for the call. hatch and the int color go
        // through unchanged.
        return ScreenDisplayNative.jni_DrawHatchReg(this.getHandle(), poly.getHandle(), hatch, color);
    }
}
