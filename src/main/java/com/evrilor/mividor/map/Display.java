/*
 * Routes all drawing and output through a native display object, covering screen drawing, printing
 * and image or file output. The object is held by a handle kept in the InternalManager base, and
 * the field m_device holds a second native handle for the current output device. Every public
 * method first checks that the display handle is nonzero and throws IllegalStateException with a
 * localized message if not; it then forwards its arguments to a static DisplayNative call. A
 * session runs in order: create a device with one of the create methods or setGridImageDevice,
 * call begin(), issue draw or display calls, then call end(). deleteObj frees both the display and
 * the device.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.enumer.DeviceType;
import com.evrilor.mividor.enumer.DisplayHint;
import com.evrilor.mividor.enumer.FileMode;
import com.evrilor.mividor.enumer.FontDispMode;
import com.evrilor.mividor.enumer.ImageStretchMode;
import com.evrilor.mividor.enumer.PSymbolLocType;
import com.evrilor.mividor.enumer.UnitMode;
import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.geometry.GeoArc;
import com.evrilor.mividor.geometry.GeoBezier;
import com.evrilor.mividor.geometry.GeoEllipse;
import com.evrilor.mividor.geometry.GeoLine;
import com.evrilor.mividor.geometry.GeoLines;
import com.evrilor.mividor.geometry.GeoPolygon;
import com.evrilor.mividor.geometry.GeoPolygons;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.geometry.TextFormat;
import com.evrilor.mividor.info.LinInfo;
import com.evrilor.mividor.info.PntInfo;
import com.evrilor.mividor.info.RegInfo;
import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.struct.ArtWordInfo;
import com.evrilor.mividor.struct.DensityPlotInfo;

import java.util.UUID;

/**
 * 所有的输出操作由Display来完成，包括屏幕绘制和打印输出。
 */
public class Display extends InternalManager {
    /**
     * Native handle of the current output device, kept apart from the display handle that
     * getHandle() returns. It starts at 0 as the Java default for a long field. Each
     * device-creating method destroys the value held here and then stores the new handle, which is
     * 0 if creation failed. begin() passes this value to native code, and deleteObj destroys it
     * after freeing the display.
     */
    protected long m_device;

    /**
     * 默认构造函数
     */
    public Display() {
        // Delegates to the base no-argument constructor. m_device stays 0 until a device is
        // created, so begin() before any create call passes 0 as the device.
        super();
    }

    /**
     * 内部使用
     *
     * @param handle Display实例的 native 端handle
     */
    public Display(long handle) {
        // Wraps an existing native display handle. No device handle comes with it, so m_device is
        // 0 here as well until one of the create methods runs on this wrapper.
        super(handle);
    }

    /**
     * Base-class hook that makes a fresh native display object and returns its handle. The base
     * class decides when to call it.
     */
    @Override
    protected long createObj() {
        return DisplayNative.jni_CreateObj();
    }

    /**
     * Frees the native display, clears the stored handle, then destroys the device in that order.
     * After the first call, getHandle() returns 0, so a second call throws IllegalStateException
     * instead of freeing the display twice.
     */
    @Override
    protected void deleteObj() {
        // This guard repeats in every public method: a 0 handle means the object was never created
        // or has been disposed. The three loadString arguments select a localized message, and the
        // exception stops the call before it reaches native code.
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("deleteObj",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The display is freed before its device is destroyed. The clearHandle call comes next, so
        // any later method on this wrapper fails the guard instead of passing a dead handle to
        // native code.
        DisplayNative.jni_DeleteObj(getHandle());
        clearHandle();
        // Uses the device handle stored by the last create call. That can be 0 if no device was
        // ever created or the last creation failed.
        DisplayNative.jni_DestroyDevice(m_device);
    }

    /**
     * 获取设备的类型
     *
     * @see DeviceType
     */
    public DeviceType getDeviceType() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setFontDispMode",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The native layer reports the device kind as an integer, and Enumeration.parse maps that
        // integer onto the DeviceType constants.
        return Enumeration.parse(DeviceType.class, DisplayNative.jni_GetDeviceType(getHandle()));
    }

    /**
     * 得到显示类的数字转换器的实例
     *
     * @see Transformation
     * @see #setTransformation
     */
    public Transformation getTransformation() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getHWnd",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The native layer returns 0 when the display has no transformation, and that case becomes
        // null. Otherwise a new Transformation wrapper is built around the returned handle on each
        // call, so two calls give two Java objects around one native handle.
        long handle = DisplayNative.jni_GetTransformation(getHandle());
        return handle == 0 ? null : new Transformation(handle);
    }

    /**
     * 设置显示类的数字转换器
     *
     * @param newVal 数字转换器的实例
     * @see Transformation
     * @see #getTransformation
     */
    public void setTransformation(Transformation newVal) {
        // Both this display and the new transformation must be live. A null argument throws
        // NullPointerException from newVal.getHandle() before any native call. Only the handle
        // crosses to native code, so the Java wrapper object itself is not stored here.
        if (getHandle() == 0 || newVal.getHandle() == 0) {
            String mess = InternalResource.loadString("setFontDispMode",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        DisplayNative.jni_SetTransformation(getHandle(), newVal.getHandle());
    }

    /**
     * 得到符号比例尺
     *
     * @see #setSymbolScale
     */
    public double getSymbolScale() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getSymbolScale",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The symbol scale is read from the native object on each call and is not cached in Java,
        // so it always reflects the last setSymbolScale or any native-side change.
        return DisplayNative.jni_GetSymbolScale(getHandle());
    }

    /**
     * 设置符号比例尺
     *
     * @see #getSymbolScale
     */
    public void setSymbolScale(double newVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setSymbolScale",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The value is passed through unchanged, with no range check on the Java side. Zero or
        // negative scales reach native code as given.
        DisplayNative.jni_SetSymbolScale(getHandle(), newVal);
    }

    /**
     * 得到显示比例尺
     *
     * @see #setDisplayScale
     */
    public double getDisplayScale() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getDisplayScale",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The display scale is read fresh from native state. It is kept apart from the symbol
        // scale, so setting one does not change the other from Java.
        return DisplayNative.jni_GetDisplayScale(getHandle());
    }

    /**
     * 设置显示比例尺
     *
     * @see #getDisplayScale
     */
    public void setDisplayScale(double newVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setDisplayScale",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The value is forwarded as is, with no Java-side check for zero, negative or NaN values.
        DisplayNative.jni_SetDisplayScale(getHandle(), newVal);
    }

    /**
     * 得到显示分辨率
     */
    public double getResolution() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getResolution",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Read-only: the class has no setter for resolution, so the value comes from the native
        // side, and the device created last may set it.
        return DisplayNative.jni_GetResolution(getHandle());
    }

    /**
     * 创建打印设备，成功后返回true。hPrintDC 是打印机的DeviceContext句柄；
     * layoutRc 是输出范围；
     * pageRc 是页面区域。
     */
    public boolean createPrintDevice(long hPrintDC, Rect layoutRc, Rect pageRc) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("SetPrintDevice",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Destroys the old device before making the new one, even if the new one then fails. A
        // failed creation leaves m_device at 0, so the previous device is gone and begin() would
        // then get 0. On the first call, the destroy call receives 0 because no device exists yet.
        DisplayNative.jni_DestroyDevice(m_device);
        // The printer context handle, the layout rectangle and the page rectangle go to native
        // code unchanged. The result is true only when a nonzero device handle came back.
        m_device = DisplayNative.jni_CreatePrintDevice(getHandle(), hPrintDC, layoutRc, pageRc);
        return m_device != 0;
    }

    /**
     * 创建图像设备，成功后返回true。
     */
    public boolean createImageDevice(String fileName, int width, int height, int imgtype, boolean transparent, int backColor) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setImageDevice",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Follows the same replace-then-create order as createPrintDevice. Calling it twice in a
        // row destroys the first image device before the second is built.
        DisplayNative.jni_DestroyDevice(m_device);
        // File name, pixel size, image type code, transparency flag and background colour all go
        // to native code as given. Success is judged only by a nonzero device handle.
        m_device = DisplayNative.jni_CreateImageDevice(getHandle(), fileName, width, height, imgtype, transparent, backColor);
        return m_device != 0;
    }

    /**
     * 创建内存Image设备
     *
     * @param brfInfo     内存信息
     * @param width       内存映像图宽度
     * @param height      内存映像图高度
     * @param imgtype     内存映像图类型
     * @param transparent 是否透明
     * @param backColor   背景色
     */
    public boolean createMemImageDevice(MemoryInfo brfInfo, int width, int height, int imgtype, boolean transparent, int backColor) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("SetMemImageDevice",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }

        // Replaces any existing device first, as the other device-creating methods do.
        DisplayNative.jni_DestroyDevice(m_device);
        // The MemoryInfo object is passed as a Java object, not by handle, so it is not checked
        // here. A null brfInfo reaches native code as null.
        m_device = DisplayNative.jni_CreateMemImageDevice(getHandle(), brfInfo, width, height, imgtype, transparent, backColor);
        return m_device != 0;
    }

    /**
     * 使用GridImgInfo作为图片输出设备
     *
     * @param imgInfo 栅格图的辅助类实例
     */
    public boolean setGridImageDevice(GridImgInfo imgInfo) {
        // Both this display and the grid image helper must be live. A null imgInfo throws
        // NullPointerException before the old device is destroyed, so a bad argument leaves the
        // current device in place.
        if (getHandle() == 0 || imgInfo.getHandle() == 0) {
            String mess = InternalResource.loadString("SetGridImageDevice",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        DisplayNative.jni_DestroyDevice(m_device);
        // Only the helper's handle crosses to native code, and the device built on it replaces
        // m_device.
        m_device = DisplayNative.jni_CreateGridImageDevice(getHandle(), imgInfo.getHandle());
        return m_device != 0;
    }

    /**
     * 创建文件设备，成功后返回true。<br>
     * fileName 具体文件名；<br>
     * dpi 绘图设备分辨率(DPI)<br>
     * mode 文件输出方式，参照 FileMode<br>
     * width 图面的宽度;<br>
     * height 图面的高度<br>
     * pageRect 页面区域<br>
     * devicetype 文件设备类型<br>
     */
    public boolean createFileDevice(String fileName, int dpi, FileMode mode, int width, int height, Rect pageRect, int devicetype) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setFileDevice",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Old device destroyed first. Unlike the other create methods, this one calls mode.value()
        // afterwards, so a null mode throws NullPointerException after the old device is already
        // gone and m_device still holds the destroyed handle.
        DisplayNative.jni_DestroyDevice(m_device);
        // The FileMode enum is reduced to its integer value. The DPI, page size, page rectangle
        // and device type code go through unchanged.
        m_device = DisplayNative.jni_CreateFileDevice(getHandle(), fileName, dpi, mode.value(), width, height, pageRect, devicetype);
        return m_device != 0;
    }

    /**
     * 得到当前显示的范围。
     */
    public Rect getDisplayRect() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getDisplayRect",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Each call makes a fresh Rect that native code fills in place. The caller owns the
        // result, and changing it does not change the display.
        Rect rc = new Rect();
        DisplayNative.jni_GetDisplayRect(getHandle(), rc);
        return rc;
    }

    /**
     * 得到当前的裁剪范围。
     */
    public Rect getClipRect() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getClipRect",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Same out-parameter pattern as getDisplayRect: a new Rect per call, filled by native
        // code.
        Rect rc = new Rect();
        DisplayNative.jni_GetClipRect(getHandle(), rc);
        return rc;
    }

    /**
     * 窗口显示的字体显示方式
     */
    public FontDispMode getFontDispMode() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setFontDispMode",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Converts the native integer mode back into FontDispMode with Enumeration.parse.
        return Enumeration.parse(FontDispMode.class, DisplayNative.jni_GetFontDispMode(getHandle()));
    }

    /**
     * 窗口显示的字体显示方式
     */
    public void setFontDispMode(FontDispMode newVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setFontDispMode",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // A null newVal throws NullPointerException at value() after the handle check passes.
        DisplayNative.jni_SetFontDispMode(getHandle(), newVal.value());
    }

    /**
     * 窗口中是否显示符号化信息
     */
    public boolean getShowSymbol() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getShowSymbol",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Whether symbols are drawn is a single native flag, read on each call.
        return DisplayNative.jni_GetShowSymbol(getHandle());
    }

    /**
     * 窗口中是否显示符号化信息
     */
    public void setShowSymbol(boolean newVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setShowSymbol",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The flag goes to native code as is. There is no Java-side copy, so the getter always
        // reflects native state.
        DisplayNative.jni_SetShowSymbol(getHandle(), newVal);
    }

    /**
     * 窗口中显示点符号时是否固定大小
     */
    public boolean getFixedPntSize() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getFixedPntSize",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // One of seven fixed-size and fixed-pen-width flags (point, line, region and annotation
        // size, and point, line and region pen width). Each flag has one getter and one setter
        // that do nothing but the guard and one native call.
        return DisplayNative.jni_GetFixedPntSize(getHandle());
    }

    /**
     * 窗口中显示点符号时是否固定大小
     */
    public void setFixedPntSize(boolean newVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setFixedPntSize",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Sets the point-size flag only. The line, region and annotation size flags are separate
        // and stay unchanged.
        DisplayNative.jni_SetFixedPntSize(getHandle(), newVal);
    }

    /**
     * 窗口中显示线符号时是否固定大小
     */
    public boolean getFixedLinSize() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getFixedLinSize",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Reads the line-symbol fixed-size flag from native state.
        return DisplayNative.jni_GetFixedLinSize(getHandle());
    }

    /**
     * 窗口中显示线符号时是否固定大小
     */
    public void setFixedLinSize(boolean newVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setFixedLinSize",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Sets only the line-size flag. The matching pen-width flag is set through
        // setFixedLinPenWidth.
        DisplayNative.jni_SetFixedLinSize(getHandle(), newVal);
    }

    /**
     * 窗口中显示面符号时是否固定大小
     */
    public boolean getFixedRegSize() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getFixedRegSize",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Reads the region-symbol fixed-size flag.
        return DisplayNative.jni_GetFixedRegSize(getHandle());
    }

    /**
     * 窗口中显示面符号时是否固定大小
     */
    public void setFixedRegSize(boolean newVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setFixedRegSize",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Sets only the region-size flag.
        DisplayNative.jni_SetFixedRegSize(getHandle(), newVal);
    }

    /**
     * 窗口中显示注记符号时是否固定大小
     */
    public boolean getFixedAnnSize() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getFixedAnnSize",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Reads the annotation fixed-size flag. Annotations have a size flag but no pen-width flag
        // in this class.
        return DisplayNative.jni_GetFixedAnnSize(getHandle());
    }

    /**
     * 窗口中显示注记符号时是否固定大小
     */
    public void setFixedAnnSize(boolean newVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setFixedAnnSize",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Sets only the annotation-size flag.
        DisplayNative.jni_SetFixedAnnSize(getHandle(), newVal);
    }

    /**
     * 窗口中显示点符号时是否固定笔形宽度
     */
    public boolean getFixedPntPenWidth() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getFixedPntPenWidth",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Reads the point pen-width flag, which is separate from the point size flag.
        return DisplayNative.jni_GetFixedPntPenWidth(getHandle());
    }

    /**
     * 窗口中显示点符号时是否固定笔形宽度
     */
    public void setFixedPntPenWidth(boolean newVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setFixedPntPenWidth",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Sets the point pen-width flag without touching getFixedPntSize.
        DisplayNative.jni_SetFixedPntPenWidth(getHandle(), newVal);
    }

    /**
     * 窗口中显示线符号时是否固定笔型宽度
     */
    public boolean getFixedLinPenWidth() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getFixedLinPenWidth",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Reads the line pen-width flag.
        return DisplayNative.jni_GetFixedLinPenWidth(getHandle());
    }

    /**
     * 窗口中显示线符号时是否固定笔型宽度
     */
    public void setFixedLinPenWidth(boolean newVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setFixedLinPenWidth",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Sets the line pen-width flag independently of the line-size flag.
        DisplayNative.jni_SetFixedLinPenWidth(getHandle(), newVal);
    }

    /**
     * 窗口中显示面符号时是否固定笔型宽度
     */
    public boolean getFixedRegPenWidth() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getFixedRegPenWidth",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Reads the region pen-width flag.
        return DisplayNative.jni_GetFixedRegPenWidth(getHandle());
    }

    /**
     * 窗口中显示面符号时是否固定笔型宽度
     */
    public void setFixedRegPenWidth(boolean newVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setFixedRegPenWidth",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Sets the region pen-width flag independently of the region-size flag.
        DisplayNative.jni_SetFixedRegPenWidth(getHandle(), newVal);
    }

    /**
     * 获取背景色
     */
    public int getBackClr() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getBackClr",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The colour is a plain int passed to and from native code. Java does not check its
        // format.
        return DisplayNative.jni_GetBackClr(getHandle());
    }

    /**
     * 设置背景色
     */
    public void setBackClr(int newVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setBackClr",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Any int is accepted and forwarded, and nothing in Java restricts its range.
        DisplayNative.jni_SetBackClr(getHandle(), newVal);
    }

    /**
     * 显示辅助设置
     */
    public DisplayHint getDisplayHint() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getDisplayHint",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Converts the native integer into DisplayHint through Enumeration.parse.
        return Enumeration.parse(DisplayHint.class, DisplayNative.jni_GetDisplayHint(getHandle()));
    }

    /**
     * 显示辅助设置
     */
    public void setDisplayHint(DisplayHint newVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setDisplayHint",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // A null hint throws NullPointerException at value().
        DisplayNative.jni_SetDisplayHint(getHandle(), newVal.value());
    }

    /**
     * 窗口中是否显示点和结点的坐标信息
     */
    public boolean getDispCoordPnt() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getDispCoordPnt",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Reads whether coordinates of points and nodes are shown, from native state.
        return DisplayNative.jni_GetDispCoordPnt(getHandle());
    }

    /**
     * 窗口中是否显示点和结点的坐标信息
     */
    public void setDispCoordPnt(boolean newVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setDispCoordPnt",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Forwards the flag unchanged.
        DisplayNative.jni_SetDispCoordPnt(getHandle(), newVal);
    }

    /**
     * 距离单位
     */
    public UnitMode getUnitMode() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getUnitMode",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The distance unit is stored natively as an integer and mapped back to UnitMode.
        return Enumeration.parse(UnitMode.class, DisplayNative.jni_GetUnitMode(getHandle()));
    }

    /**
     * 设置距离单位
     */
    public void setUnitMode(UnitMode newVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setUnitMode",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Only the enum's integer value reaches native code, and a null argument throws at
        // value().
        DisplayNative.jni_SetUnitMode(getHandle(), newVal.value());
    }

    /**
     * 获取透明度
     */
    public byte getTransparency() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getTransparencyt",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The transparency is a Java byte, which is signed, so values range from -128 to 127.
        return DisplayNative.jni_GetTransparency(getHandle());
    }

    /**
     * 设置透明度
     */
    public void setTransparency(byte newVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setTransparency",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The byte goes to native code unchanged. A caller meaning 200 must cast it, and (byte)
        // 200 arrives as -56. Java does no range mapping.
        DisplayNative.jni_SetTransparency(getHandle(), newVal);
    }

    /**
     * 得到属性集
     *
     * @see PropertySet
     */
    public PropertySet getPropertySet() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getPropertySet",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Returns null when the native side reports no property set (handle 0), and otherwise a
        // new PropertySet wrapper per call around the returned handle.
        long handle = DisplayNative.jni_GetPropertySet(getHandle());
        return handle == 0 ? null : new PropertySet(handle);
    }

    /**
     * Returns the identifier exactly as the native call builds it. Java adds no null check on the
     * result.
     */
    public UUID getSystemLib() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getSystemLib",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        return DisplayNative.jni_GetSystemLib(getHandle());
    }

    /**
     * The identifier arrives as two 64-bit halves, high then low, rather than as the UUID that
     * getSystemLib returns.
     */
    public void setSystemLib(long high, long low) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getSystemLib",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        DisplayNative.jni_SetSystemLib(getHandle(), high, low);
    }

    /**
     * 在当前设备上开始输出，与end()配对使用。
     */
    public boolean begin() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("begin",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Starts output on the device stored in m_device, so a create method must have succeeded
        // first. If none did, or the last one failed, 0 is passed as the device. Draw calls
        // between this and end() use that device.
        return DisplayNative.jni_Begin(getHandle(), m_device);
    }

    /**
     * 结束输出
     */
    public boolean end() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("end",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Only the display handle is passed. The device stays in m_device and can be reused by a
        // later begin() until a create method or deleteObj destroys it.
        return DisplayNative.jni_End(getHandle());
    }

    /**
     * 复制显示设置的一些属性到另一个Display对象中。
     *
     * @param pDisplay Display 目标对象。
     * @return true 复制成功<br>false 复制失败。
     */
    public boolean copyInfoTo(Display pDisplay) {
        // Both the source and the target display must be live. A null target throws
        // NullPointerException in this check.
        if (getHandle() == 0 || pDisplay.getHandle() == 0) {
            String mess = InternalResource.loadString("copyInfoTo",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Only handles cross to native code, so which settings are copied is decided there. The
        // boolean reports success.
        return DisplayNative.jni_CopyInfoTo(getHandle(), pDisplay.getHandle());
    }

    /**
     * 设置手工绘图所用的笔型。
     *
     * @param penw  笔的宽度。
     * @param color 笔的颜色。
     */
    public boolean setPen(double penw, int color) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setPen",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Sets the pen for the later hand-drawing calls such as moveTo, lineTo, circle and rect.
        // Width and colour pass unchanged.
        return DisplayNative.jni_SetPen(getHandle(), penw, color);
    }

    /**
     * 设置画笔模式
     *
     * @param mode 画笔模式
     */
    public int setPenMode(int mode) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setPenMode",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The mode is a raw int with no enum wrapper, and the int that native code returns is
        // handed back as is.
        return DisplayNative.jni_SetPenMode(getHandle(), mode);
    }

    /**
     * 设置手工绘图所用的填充画刷。
     *
     * @param backColor     背景色。
     * @param patternNo     图案号。
     * @param patternHeight 图案高度。
     * @param foreColor     前景色。
     * @param patternAng    图案的旋转角度。
     * @return true 设置成功；false 设置失败。
     * @see #point
     * @see #polyGon
     * @see #polyPolyLine
     */
    public boolean setBrush(int backColor, int patternNo, double patternHeight, int foreColor, float patternAng) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setBrush",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Sets the fill used by the filled shapes. The pattern angle is a float, while the pattern
        // height is a double, and both go to native code unchanged.
        return DisplayNative.jni_SetBrush(getHandle(), backColor, patternNo, patternHeight, foreColor, patternAng);
    }

    /**
     * 绘制点。
     *
     * @param dot   绘制的位置坐标。
     * @param r     点大小。
     * @param color 颜色值。
     * @return true 绘制成功；false 绘制失败。
     * @see #moveTo
     * @see #lineTo
     */
    public boolean point(Dot dot, double r, int color) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("point",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Dot is passed as a Java object, not by handle, so unlike the geometry types it gets no
        // disposal check. Size and colour go through unchanged.
        return DisplayNative.jni_Point(getHandle(), dot, r, color);
    }

    /**
     * 移动到指定的坐标点，结合lineTo()使用可绘制线段。
     *
     * @param dot 移动的位置坐标。
     * @return true 移动成功；false 移动失败。
     * @see #lineTo
     * @see #polyPolyLine
     */
    public boolean moveTo(Dot dot) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("moveTo",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Sets the start point that a following lineTo draws from, so the two calls are meant to
        // be made in this order.
        return DisplayNative.jni_MoveTo(getHandle(), dot);
    }

    /**
     * 从moveTo()的位置画到指定的坐标点。
     *
     * @param dot 用绘制线的终点的坐标。
     * @return true 绘制成功；false 绘制失败。
     * @see #moveTo
     * @see #polyPolyLine
     */
    public boolean lineTo(Dot dot) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("lineTo",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Draws from the position set by the previous moveTo to this dot.
        return DisplayNative.jni_LineTo(getHandle(), dot);
    }

    /**
     * 绘制一个圆圈。
     *
     * @param rad 圆的半径。
     * @return true 绘制成功；false 绘制失败。
     * @see GeoArc
     * @see GeoBezier
     * @see GeoEllipse
     * @see #point
     */
    public boolean circle(double rad) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("circle",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Only the radius crosses to native code, and no centre point is passed from Java.
        return DisplayNative.jni_Circle(getHandle(), rad);
    }

    /**
     * 绘制一个填充圆圈。
     *
     * @param rad 圆的半径。
     * @return true 绘制成功；false 绘制失败。
     */
    public boolean circleFill(double rad) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("circleFill",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The filled form of circle, again with only the radius passed.
        return DisplayNative.jni_CircleFill(getHandle(), rad);
    }

    /**
     * 绘制矩形。
     *
     * @param rect 矩形。
     * @return true 绘制成功；false 绘制失败。
     * @see GeoArc
     * @see GeoBezier
     * @see GeoEllipse
     */
    public boolean rect(Rect rect) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("rect",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Rect is passed as a Java object without a handle check, so a null rect reaches native
        // code.
        return DisplayNative.jni_Rect(getHandle(), rect);
    }

    /**
     * 绘制填充矩形。
     *
     * @param rect 矩形。
     * @return true 绘制成功；false 绘制失败。
     * @see GeoArc
     * @see GeoBezier
     * @see GeoEllipse
     */
    public boolean rectFill(Rect rect) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("rectFill",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Filled form of rect, which uses the brush state on the native side.
        return DisplayNative.jni_RectFill(getHandle(), rect);
    }

    /**
     * 绘制圆弧。
     *
     * @param arc 绘制的圆弧。
     * @return true 绘制成功；false 绘制失败。
     * @see GeoArc
     * @see GeoBezier
     * @see GeoEllipse
     */
    public boolean arc(GeoArc arc) {
        // Native geometry types such as GeoArc are passed by handle, so each is checked alongside
        // the display. A null arc throws NullPointerException here.
        if (getHandle() == 0 || arc.getHandle() == 0) {
            String mess = InternalResource.loadString("arc",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Only the arc's handle is passed, and the Java object's fields are not read here.
        return DisplayNative.jni_Arc(getHandle(), arc.getHandle());
    }

    /**
     * 绘制一个椭圆。
     *
     * @param ellipse 绘制的椭圆。
     * @return true 绘制成功；false 绘制失败。
     * @see GeoArc
     * @see GeoBezier
     * @see GeoEllipse
     */
    public boolean ellipse(GeoEllipse ellipse) {
        if (getHandle() == 0 || ellipse.getHandle() == 0) {
            String mess = InternalResource.loadString("ellipse",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Forwards the ellipse handle after the same two-handle check.
        return DisplayNative.jni_Ellipse(getHandle(), ellipse.getHandle());
    }

    /**
     * 绘制贝塞尔曲线。
     *
     * @param bezier 贝塞尔曲线。
     * @param rad 曲线参数。
     * @return true 绘制成功；false 绘制失败。
     * @see GeoArc
     * @see GeoBezier
     * @see GeoEllipse
     */
    public boolean bzier(GeoBezier bezier, double rad) {
        if (getHandle() == 0 || bezier.getHandle() == 0) {
            String mess = InternalResource.loadString("bzier",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Passes the curve handle together with the extra double parameter, unchanged.
        return DisplayNative.jni_Bzier(getHandle(), bezier.getHandle(), rad);
    }

    /**
     * 绘制多条线。
     *
     * @param lines 由对象来给出多条线。
     * @return true 绘制成功；false 绘制失败。
     */
    public boolean polyPolyLine(GeoLines lines) {
        if (getHandle() == 0 || lines.getHandle() == 0) {
            String mess = InternalResource.loadString("polyPolyLine",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // All lines in the collection are drawn in one native call, by handle.
        return DisplayNative.jni_PolyPolyLine(getHandle(), lines.getHandle());
    }

    /**
     * 填充多边形。
     *
     * @param poly 由对象指定多边形。
     * @return true 绘制成功；false 绘制失败。
     */
    public boolean polyGon(GeoPolygon poly) {
        if (getHandle() == 0 || poly.getHandle() == 0) {
            String mess = InternalResource.loadString("polyGon",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // One polygon is filled by handle, and both handles are checked first.
        return DisplayNative.jni_PolyGon(getHandle(), poly.getHandle());
    }

    /**
     * 填充多个多边形。
     *
     * @param polys 由对象指定多个多边形。
     * @return true 绘制成功；false 绘制失败。
     */
    public boolean polyPolyGon(GeoPolygons polys) {
        if (getHandle() == 0 || polys.getHandle() == 0) {
            String mess = InternalResource.loadString("polyPolyGon",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The several-polygon form of polyGon, also a single native call.
        return DisplayNative.jni_PolyPolyGon(getHandle(), polys.getHandle());
    }

    /**
     * 绘制十字丝。
     *
     * @param dot 要绘制十字丝的位置。
     * @param col 绘制十字丝所用的颜色值。
     * @return true 绘制成功；false 绘制失败。
     */
    public boolean drawCrossDot(Dot dot, int col) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("drawCrossDot",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Draws crosshairs at the dot in the given colour. The dot is not checked.
        return DisplayNative.jni_DrawCrossDot(getHandle(), dot, col);
    }

    /**
     * 显示注记。<br>
     * 在指定的位置用指定的属性显示注记文字串。
     *
     * @param dot 注记的起始坐标。
     * @param str 注记文字串。
     * @param annInfo 注记属性信息。
     * @return true 显示成功；false 绘制失败。
     * @see TextFormat
     * @see #dispText
     */
    public boolean drawText(Dot dot, String str, TextFormat annInfo) {
        // The TextFormat must be live, and the string and dot are not checked. A null annInfo
        // throws NullPointerException here.
        if (getHandle() == 0 || annInfo.getHandle() == 0) {
            String mess = InternalResource.loadString("drawText",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Passes the text format by handle, unlike the overload below, which spells out each
        // attribute.
        return DisplayNative.jni_DrawText(getHandle(), dot, str, annInfo.getHandle());
    }

    /**
     * 显示注记。<br>
     * 在指定的位置用指定的属性显示注记文字串。
     *
     * @param dot 注记的起始坐标。
     * @param str 注记文字串。
     * @param extScale 文本的拉伸比例
     * @see TextFormat
     * @see #drawText
     */
    public boolean drawText(Dot dot, String str, double height, double width, short zt, short zx, double angle, double space, double hvpl, double bkClr, double extScale,boolean extBkClrFlg) {
        // This overload takes every text attribute as a separate value, so no handle is checked
        // beyond the display itself.
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("drawText",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }

        // Twelve values go positionally to the native call. Swapping same-typed doubles such as
        // height and width, or angle and space, is not caught at compile time. The background
        // colour travels as a double, and extBkClrFlg is last.
        return DisplayNative.jni_DrawText(getHandle(), dot, str, height, width, zt, zx, angle, space, hvpl, bkClr, extScale,extBkClrFlg);
    }

    /**
     * 显示HTML文本
     * @param dot 注记的起始坐标。
     * @param str 注记文字串。
     * @param height 文本框的高度。
     * @param width 文本框的宽度。
     * @return true 绘制成功；false 绘制失败。
     */
    public boolean drawHtml(Dot dot, String str,float height,float width) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("drawHtml",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The HTML string and its box height and width, given as floats, go to native code
        // unchanged.
        return DisplayNative.jni_DrawHtml(getHandle(), dot, str, height, width);
    }

    /**
     * 用指定的属性显示面。
     *
     * @param poly    由参数给定的多边形。
     * @param regInfo 面的显示信息。
     * @param color   颜色。
     * @return true 绘制成功；false 绘制失败。
     * @see #polyGon
     */
    public boolean drawReg(GeoPolygon poly, RegInfo regInfo, long color) {
        // The polygon, the region info and the display must all be live, and a null for either
        // argument throws NullPointerException here.
        if (getHandle() == 0 || poly.getHandle() == 0 || regInfo.getHandle() == 0) {
            String mess = InternalResource.loadString("drawReg",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Colour is a long here, while the pen, brush and point calls use int.
        return DisplayNative.jni_DrawReg(getHandle(), poly.getHandle(), regInfo.getHandle(), color);
    }

    /**
     * 用指定的属性显示线。
     *
     * @param line    由参数给定的线。
     * @param linInfo 描述线的显示符号。
     * @param color   颜色。
     * @return true 绘制成功；false 绘制失败。
     * @see #lineTo
     * @see #polyPolyLine
     */
    public boolean drawLine(GeoLine line, LinInfo linInfo, long color) {
        // All three handles are checked, in order: display, line, then line info.
        if (getHandle() == 0 || line.getHandle() == 0 || linInfo.getHandle() == 0) {
            String mess = InternalResource.loadString("drawLine",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Passes the line and its symbol info by handle, with a long colour.
        return DisplayNative.jni_DrawLine(getHandle(), line.getHandle(), linInfo.getHandle(), color);
    }

    /**
     * 用指定的属性显示点。
     *
     * @param dot     显示的位置坐标。
     * @param pntInfo 描述点的显示符号。
     * @param color   颜色。
     * @return true 绘制成功；false 绘制失败。
     */
    public boolean drawPoint(Dot dot, PntInfo pntInfo, long color) {
        // Only the symbol info is checked, while the dot is passed as a Java object.
        if (getHandle() == 0 || pntInfo.getHandle() == 0) {
            String mess = InternalResource.loadString("drawPoint",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Colour is a long, as in drawReg and drawLine.
        return DisplayNative.jni_DrawPoint(getHandle(), dot, pntInfo.getHandle(), color);
    }

    /**
     * 在指定位置绘制图像文件
     */
    public boolean drawImageFile(Dot dot, String filename, double width, double height, ImageStretchMode mode) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("drawImageFile",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Stretch mode is reduced to its integer value, so a null mode throws
        // NullPointerException.
        return DisplayNative.jni_DrawImageFile(getHandle(), dot, filename, width, height, mode.value());
    }

    /**
     * 用指定的属性显示艺术字
     */
    public boolean drawArtWord(Dot dot, String str, ArtWordInfo awInfo) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("drawArtWord",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // ArtWordInfo is passed as a Java object, not a handle, so it gets no disposal check here.
        return DisplayNative.jni_DrawArtWord(getHandle(), dot, str, awInfo);
    }

    /**
     * 绘制点符号。
     *
     * @param dot  参照点的坐标。
     * @param info 描述点的显示符号。
     * @param loc  参照点的方式。
     * @return true 显示成功；false 绘制失败。
     */
    public boolean dispPointSymbol(Dot dot, PntInfo info, PSymbolLocType loc) {
        if (getHandle() == 0 || info.getHandle() == 0) {
            String mess = InternalResource.loadString("dispPointSymbol",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The anchor type is reduced to its integer value, and a null loc throws at value().
        return DisplayNative.jni_DispPointSymbol(getHandle(), dot, info.getHandle(), loc.value());
    }

    /**
     * 根据密度分析参数绘制密度图
     *
     * @param poly 数据的范围
     * @param info 密度分析参数信息
     */
    public boolean densityPlot(GeoPolygon poly, DensityPlotInfo info) {
        // Only the polygon is checked, while the density settings object is passed as is without a
        // check.
        if (getHandle() == 0 || poly.getHandle() == 0) {
            String mess = InternalResource.loadString("densityPlot",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        return DisplayNative.jni_DensityPlot(getHandle(), poly.getHandle(),info);
    }

    /**
     * 显示点信息。
     *
     * @param dot 显示点的位置信息。
     * @param pntInfo 指定显示点的属性信息。
     * @return 是否显示点。
     */
    public boolean dispPoint(Dot dot, PntInfo pntInfo) {
        if (getHandle() == 0 || pntInfo.getHandle() == 0) {
            String mess = InternalResource.loadString("dispPoint",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Unlike drawPoint, this takes no colour, so the symbol info alone decides the look.
        return DisplayNative.jni_DispPoint(getHandle(), dot, pntInfo.getHandle());
    }

    /**
     * 显示线信息。
     *
     * @param line 显示线的位置信息。
     * @param info 指定显示线的属性信息。
     * @return false 显示失败，true 显示成功。
     */
    public boolean dispPolyLine(GeoLine line, LinInfo info) {
        if (getHandle() == 0 || line.getHandle() == 0 || info.getHandle() == 0) {
            String mess = InternalResource.loadString("dispPolyLine",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The line and its info must both be live, and no colour is passed.
        return DisplayNative.jni_DispPolyLine(getHandle(), line.getHandle(), info.getHandle());
    }

    /**
     * 显示面信息。
     *
     * @param poly 显示面的位置信息。
     * @param regInfo 指定显示面的属性信息。
     * @return false 显示失败，true 显示成功。
     */
    public boolean dispPolyGon(GeoPolygon poly, RegInfo regInfo) {
        if (getHandle() == 0 || poly.getHandle() == 0 || regInfo.getHandle() == 0) {
            String mess = InternalResource.loadString("dispPolyGon",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // The polygon and region info must both be live, with the same pattern as dispPolyLine.
        return DisplayNative.jni_DispPolyGon(getHandle(), poly.getHandle(), regInfo.getHandle());
    }

    /**
     * 用指定的注记属性显示文本。
     *
     * @param dot 注记的起始坐标。
     * @param str 注记文字串。
     * @param annInfo 指定显示的注记属性信息
     * @return false 显示失败，true 显示成功。
     */
    public boolean dispText(Dot dot, String str, TextFormat annInfo) {
        if (getHandle() == 0 || annInfo.getHandle() == 0) {
            String mess = InternalResource.loadString("dispText",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Same inputs as the first drawText overload, but it uses the separate jni_DispText entry
        // point.
        return DisplayNative.jni_DispText(getHandle(), dot, str, annInfo.getHandle());
    }

    /**
     * 用给定的注记参数显示文本。
     *
     * @param dot 注记的起始坐标。
     * @param str 注记内容
     * @param height 注记高度
     * @param width  注记宽度
     * @param zt  字体号
     * @param zx  字型
     * @param angle 注记角度
     * @param bkClr 背景色
     * @param extScale 文本的拉伸比例
     * @return false 显示失败，true 显示成功。
     */
    public boolean dispText(Dot dot, String str, double height, double width, short zt, short zx, double angle, double space, double hvpl, double bkClr, double extScale, boolean extBkClrFlg) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("dispText",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Mirrors the expanded drawText overload, passing the same twelve values in the same order
        // to jni_DispText.
        return DisplayNative.jni_DispText(getHandle(), dot, str, height, width, zt, zx, angle, space, hvpl, bkClr, extScale, extBkClrFlg);
    }

    /**
     * Two-argument form: the native call fills or uses pPropVal and returns only a success flag.
     */
    public boolean getProperty(String propName, Object pPropVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getProperty",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        return DisplayNative.jni_GetProperty(getHandle(), propName, pPropVal);
    }

    /**
     * One-argument form: the value comes back directly as an Object, and the caller must cast it.
     */
    public Object getProperty(String propName) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("getProperty",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        return DisplayNative.jni_GetProperty(getHandle(), propName);
    }

    /**
     * Stores a value under the given name, and the boolean reports whether the native side
     * accepted it.
     */
    public boolean setProperty(String propName, Object pPropVal) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("setProperty",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        return DisplayNative.jni_SetProperty(getHandle(), propName, pPropVal);
    }

    /**
     * Removes the named property, and the native result reports success.
     */
    public boolean delProperty(String propName) {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("delProperty",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        return DisplayNative.jni_DelProperty(getHandle(), propName);
    }

    /**
     * 清空
     */
    public boolean clear() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("clear",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Clears native state for this display, and the device in m_device is left alone.
        return DisplayNative.jni_Clear(getHandle());
    }

    public UserDrawGeoInfo getUserDrawGeoInfo() {
        if (getHandle() == 0) {
            String mess = InternalResource.loadString("userDrawGeoInfo",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(mess);
        }
        // Returns null when the native side reports no user-draw info (handle 0), and otherwise a
        // new wrapper per call.
        long handle = DisplayNative.jni_GetUserDrawGeoInfo(getHandle());
        return handle == 0 ? null : new UserDrawGeoInfo(handle);
    }
}
