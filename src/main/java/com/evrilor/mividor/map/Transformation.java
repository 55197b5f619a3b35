/*
 * Holds the state of a native transformation behind a long handle managed by InternalManager and
 * forwards point conversions between the spaces named by its lp, dp, wp and mp methods. Each
 * public method other than the constructors refuses a zero handle with IllegalStateException, with
 * a message from InternalResource.loadString, and then calls exactly one static method of
 * TransformationNative. All settings therefore live on the native side: source and target spatial
 * references, the client, device, display and map rectangles, display parameters, rotation, and
 * the two index values. Single points come back as arrays, point strings as new Dots wrappers, and
 * rectangles and origins as Rect or Dot objects created here and passed to the native call.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.geometry.Dots;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.srs.SRefData;

/**
 * 投影转换管理类
 */
public class Transformation extends InternalManager {
    public Transformation() {
        super();
    }

    /**
     * Wraps an already existing native transformation by its handle instead of creating a new one
     * through createObj.
     */
    public Transformation(long handle) {
        super(handle);
    }

    @Override
    protected long createObj() {
        return TransformationNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        // Release runs only for a non-zero handle, and clearHandle follows jni_DeleteObj so this
        // wrapper stops reporting the freed handle.
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            TransformationNative.jni_DeleteObj(getHandle());
            clearHandle();
        }
    }

    /**
     * 获取是否实现了投影转换
     * @return 是否实现了投影转换
     */
    public boolean getIsProjTrans() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getIsProjTrans", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Reads the boolean written by the boolean overload of setIsProjTrans.
            return TransformationNative.jni_GetIsProjTrans(getHandle());
        }
    }

    /**
     * 设置是否实现了投影转换
     * @param newVal 是否实现了投影转换
     */
    public void setIsProjTrans(boolean newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setIsProjTrans", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Only the flag changes here; spatial references and rectangles keep their current
            // native values.
            TransformationNative.jni_SetIsProjTrans(getHandle(), newVal);
        }
    }

    /**
     * @return 源投影坐标系(地理坐标系)
     */
    public SRefData getSourceSRef() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getSourceSRef", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Zero means no source reference is set and yields null; otherwise a new SRefData
            // wrapper is built on each call and flagged with setIsDisposable(false).
            long handle = TransformationNative.jni_GetSourceSRef(getHandle());
            if (handle == 0)
                return null;
            else {
                SRefData sRef = new SRefData(handle);
                sRef.setIsDisposable(false);
                return sRef;
            }
        }
    }

    /**
     * 设置源投影坐标系(地理坐标系)
     */
    public void setIsProjTrans(SRefData newVal) {
        // This overload stores the source reference through jni_SetSourceSRef, not the boolean
        // flag. It throws IllegalStateException when either this object's handle or newVal's
        // handle is zero, and NullPointerException when newVal is null.
        if (getHandle() == 0 || newVal.getHandle() == 0) {
            String errMsg = InternalResource.loadString("setIsProjTrans", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            TransformationNative.jni_SetSourceSRef(getHandle(), newVal.getHandle());
        }
    }

    /**
     * @return 目标投影坐标系(地理坐标系)
     */
    public SRefData getTargetSRef() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getTargetSRef", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Zero yields null; any other handle is wrapped in a new SRefData on each call.
            long handle = TransformationNative.jni_GetTargetSRef(getHandle());
            if (handle == 0)
                return null;
            else
                return new SRefData(handle);
        }
    }

    /**
     * 设置目标投影坐标系(地理坐标系)
     */
    public void setTargetSRef(SRefData newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setTargetSRef", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // newVal must be non-null; its handle is forwarded as it is.
            TransformationNative.jni_SetTargetSRef(getHandle(), newVal.getHandle());
        }
    }

    /**
     * 绘制区域(设备)矩形范围 ClientRect
     */
    public Rect getClientRect() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getClientRect", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // The result is whatever the native call leaves in this fresh Rect, and the long that
            // jni_GetClientRect returns is dropped. Each call gives a new Rect, so editing it
            // changes nothing natively until it is passed back through setClientRect.
            Rect rect = new Rect();
            TransformationNative.jni_GetClientRect(getHandle(), rect);
            return rect;
        }
    }

    /**
     * 绘制区域(设备)矩形范围 ClientRect
     */
    public void setClientRect(Rect newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setClientRect", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // The Rect object itself goes to native code, passed by reference without a null
            // check.
            TransformationNative.jni_SetClientRect(getHandle(), newVal);
        }
    }

    /**
     * 内容区域(设备)矩形范围 DeviceRect
     */
    public Rect getDeviceRect() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getClientRect", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Same out-parameter pattern as getClientRect, but for the device rectangle, whose
            // native long result is likewise dropped.
            Rect rect = new Rect();
            TransformationNative.jni_GetDeviceRect(getHandle(), rect);
            return rect;
        }
    }

    /**
     * 内容区域(设备)矩形范围 DeviceRect
     */
    public void setDeviceRect(Rect newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setClientRect", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // The device rectangle is set separately from the client and display rectangles; each
            // setter touches one native value.
            TransformationNative.jni_SetDeviceRect(getHandle(), newVal);
        }
    }

    /**
     * 包括边界的总的内容区域(设备)矩形范围 DispRect
     */
    public Rect getDispRect() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getDispRect", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Same out-parameter pattern for the display rectangle: a fresh Rect per call, with
            // the native long result dropped.
            Rect rect = new Rect();
            TransformationNative.jni_GetDispRect(getHandle(), rect);
            return rect;
        }
    }

    /**
     * 包括边界的总的内容区域(设备)矩形范围 DispRect
     */
    public void setDispRect(Rect newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setDispRect", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            TransformationNative.jni_SetDispRect(getHandle(), newVal);
        }
    }

    /**
     * 地图(投影)矩形范围 MapRange
     */
    public Rect getMapRange() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getMapRange", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            Rect rect = new Rect();
            // Same out-parameter pattern for the map range; the rectangle returned is a new object
            // on each call.
            TransformationNative.jni_GetMapRange(getHandle(), rect);
            return rect;
        }
    }

    /**
     * 地图(投影)矩形范围 MapRange
     */
    public void setMapRange(Rect newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setMapRange", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // The Rect is forwarded by reference without a null check, like the other rectangle
            // setters.
            TransformationNative.jni_SetMapRange(getHandle(), newVal);
        }
    }
    
    /**
     * 投影坐标对应数据窗口坐标的移动和放大倍数
     */
    public double[] getDispParam() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getMapRange", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // The native array is returned as is, with no copy or length check on the Java side.
            // setDispParam takes its values separately as fx0, fy0, fScalex and fScaley.
            return TransformationNative.jni_GetDispParam(getHandle());
        }
    }

    /**
     * 投影坐标对应数据窗的坐标的移动和放大倍数
     */
    public void setDispParam(double fx0, double fy0, double fScalex, double fScaley) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setMapRange", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // All four values go to native code in one call, so offset and scale are always
            // replaced together, never one at a time.
            TransformationNative.jni_SetDispParam(getHandle(), fx0, fy0, fScalex, fScaley);
        }
    }

    /**
     * 获取投影坐标对应数据窗口坐标的移动和放大倍数
     */
    public double[] getCrudeDispParam() {
        if (getHandle() == 0) {
             String errMsg = InternalResource.loadString("getCrudeDispParam", "Handle_ObjectHasBeenDisposed", "data_resources");
             throw new IllegalStateException(errMsg);
        } else {
            // A separate native query from getDispParam; its array is likewise returned without
            // copying or validation.
            return TransformationNative.jni_GetCrudeDispParam(getHandle());
        }
    }

    /**
     * 获取地图显示比例尺
     */
    public double getDispScale() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getDispScale", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Returned unchanged from the native side; nothing is cached in this wrapper, so each
            // call asks native code again.
            return TransformationNative.jni_GetDispScale(getHandle());
        }
    }

    /**
     * 投影坐标转换为窗口坐标
     * @param x 点的横坐标
     * @param y 点的纵坐标
     * @return 返回值double类型[2]，
     * double[0] 点的设备横坐标 DeviceX
     * double[1] 点的设备纵坐标 DeviceY
     */
    public double[] lpToDp(double x, double y) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("lpToDp", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // The array comes back exactly as the native call produced it.
            return TransformationNative.jni_LpToDp(getHandle(), x, y);
        }
    }

    /**
     * Integer counterpart of lpToDp(double, double): same inputs and handle check, but the native
     * call returns int[] instead of double[].
     */
    public int[] lpToDp2(double x, double y) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("lpToDp", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            return TransformationNative.jni_LpToDp2(getHandle(), x, y);
        }
    }

    /**
     * 点数组投影坐标转换为窗口坐标
     * @param dots 投影坐标点串
     * @return 返回窗口坐标点串
     */
    public Dots lpToDp(Dots dots) {
        // Both handles are checked, so a disposed input Dots is refused like a disposed
        // transformation; a null dots throws NullPointerException instead.
        if (getHandle() == 0 || dots.getHandle() == 0) {
            String errMsg = InternalResource.loadString("lpToDp", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // The returned handle is wrapped in a new Dots flagged with setIsDisposable(true), in
            // contrast to the SRefData that getSourceSRef flags false.
            long rDotsHandle = TransformationNative.jni_LpToDpArr(getHandle(), dots.getHandle() );
			Dots rDots = new Dots(rDotsHandle);
			rDots.setIsDisposable(true);
			return rDots;
        }
    }

    /**
     * 投影坐标转换为窗口坐标(0.1毫米)
     * @param x 点的横坐标
     * @param y 点的纵坐标
     * @return 返回值double类型[2]，
     * double[0] 点的横坐标
     * double[1] 点的纵坐标
     */
    public double[] lpToWp(double x, double y) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("lpToWp", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            return TransformationNative.jni_LpToWp(getHandle(), x, y);
        }
    }

    /**
     * Integer counterpart of lpToWp, returning int[] from its own native call.
     */
    public int[] lpToWp2(double x, double y) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("lpToWp", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            return TransformationNative.jni_LpToWp2(getHandle(), x, y);
        }
    }

    /**
     * 投影坐标转换为内容区域地理坐标
     * @param x 点的横坐标
     * @param y 点的纵坐标
     * @return 返回值double类型[2]，
     * double[0] 点的横坐标
     * double[1] 点的纵坐标
     */
    public double[] lpToMp(double x, double y) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("lpToMp", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Forwarded as is; the result depends on the native settings made through the setters
            // above.
            return TransformationNative.jni_LpToMp(getHandle(), x, y);
        }
    }

    /**
     * 窗口坐标转换为投影坐标
     * @param x 点的横坐标
     * @param y 点的纵坐标
     * @return 返回值double类型[2]，
     * double[0] 点的横坐标
     * double[1] 点的纵坐标
     */
    public double[] dpToLp(double x, double y) {
        if (getHandle() == 0) {
             String errMsg = InternalResource.loadString("dpToLp", "Handle_ObjectHasBeenDisposed", "data_resources");
             throw new IllegalStateException(errMsg);
        } else {
            // Takes the opposite direction to lpToDp through a separate native call, returning its
            // array unchanged.
            return TransformationNative.jni_DpToLp(getHandle(), x, y);
        }
    }

    /**
     * 窗口坐标转换为投影坐标(0.1毫米)
     * @param x 点的横坐标
     * @param y 点的纵坐标
     * @return 返回值double类型[2]，
     * double[0] 点的横坐标
     * double[1] 点的纵坐标
     */
    public double[] wpToLp(double x, double y) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("wpToLp", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Takes the opposite direction to lpToWp through a separate native call.
            return TransformationNative.jni_WpToLp(getHandle(), x, y);
        }
    }

    /**
     * 内容区域地理坐标转换为投影坐标
     * @param x 点的横坐标
     * @param y 点的纵坐标
     * @return 返回值double类型[2]，
     * double[0] 点的横坐标
     * double[1] 点的纵坐标
     */
    public double[] mpToLp(double x, double y) {
        if (getHandle() == 0) {
             String errMsg = InternalResource.loadString("mpToLp", "Handle_ObjectHasBeenDisposed", "data_resources");
             throw new IllegalStateException(errMsg);
        } else {
            // Takes the opposite direction to lpToMp through a separate native call.
            return TransformationNative.jni_MpToLp(getHandle(), x, y);
        }
    }

    /**
     * 内容区域地理坐标转换为窗口坐标
     * @param x 点的横坐标
     * @param y 点的纵坐标
     * @return 返回值double类型[2]，
     * double[0] 点的设备横坐标 DeviceX
     * double[1] 点的设备纵坐标 DeviceY
     */
    public double[] mpToDp(double x, double y) {
        if (getHandle() == 0) {
             String errMsg = InternalResource.loadString("mpToDp", "Handle_ObjectHasBeenDisposed", "data_resources");
             throw new IllegalStateException(errMsg);
        } else {
            return TransformationNative.jni_MpToDp(getHandle(), x, y);
        }
    }

    /**
     * Integer counterpart of mpToDp(double, double), returning int[] from its own native call.
     */
    public int[] mpToDp2(double x, double y) {
        if (getHandle() == 0) {
             String errMsg = InternalResource.loadString("mpToDp", "Handle_ObjectHasBeenDisposed", "data_resources");
             throw new IllegalStateException(errMsg);
        } else {
            return TransformationNative.jni_MpToDp2(getHandle(), x, y);
        }
    }

    /**
     * 点数组内容区域地理坐标转换为窗口坐标
     * @param dots 地理坐标点串
     * @return 返回窗口坐标点串
     */
    public Dots mpToDp(Dots dots) {
        // As in lpToDp(Dots), both this object's handle and the input's handle must be non-zero.
        if (getHandle() == 0 || dots.getHandle() == 0) {
             String errMsg = InternalResource.loadString("mpToDp", "Handle_ObjectHasBeenDisposed", "data_resources");
             throw new IllegalStateException(errMsg);
        } else {
            // Same wrapping as lpToDp(Dots): a new Dots around the returned handle, marked with
            // setIsDisposable(true).
            long rDotsHandle = TransformationNative.jni_MpToDpArr(getHandle(), dots.getHandle());
            Dots rDots = new Dots(rDotsHandle);
            rDots.setIsDisposable(true);
            return rDots;
        }
    }

    /**
     * 窗口原点距起始DC原点的偏移距离 DeviceOrigin
     */
    public Dot getDeviceOrigin() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getDeviceOrigin", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Out-parameter pattern: a fresh Dot receives the origin, and the native long result
            // is dropped.
            Dot rDot = new Dot();
            TransformationNative.jni_GetDeviceOrigin(getHandle(), rDot);
            return rDot;
        }
    }

    /**
     * 窗口原点距起始DC原点的偏移距离 DeviceOrigin
     */
    public void setDeviceOrigin(Dot newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setMapRange", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // The Dot goes to native code by reference without a null check.
            TransformationNative.jni_SetDeviceOrigin(getHandle(), newVal);
        }
    }

    /**
     * 得到设置的旋转基点
     */
    public Dot getRotateCenter() {
        if (getHandle() == 0) {
             String errMsg = InternalResource.loadString("getRotateCenter", "Handle_ObjectHasBeenDisposed", "data_resources");
             throw new IllegalStateException(errMsg);
        } else {
            // Same out-parameter pattern for the rotation centre, giving a new Dot on every call.
            Dot rDot = new Dot();
            TransformationNative.jni_GetRotateCenter(getHandle(), rDot);
            return rDot;
        }
    }

    /**
     * 设置旋转基点
     */
    public void setRotateCenter(Dot newVal) {
        if (getHandle() == 0) {
             String errMsg = InternalResource.loadString("setRotateCenter", "Handle_ObjectHasBeenDisposed", "data_resources");
             throw new IllegalStateException(errMsg);
        } else {
            // The Dot is forwarded by reference without a null check; changing it later does not
            // change the stored centre unless it is set again.
            TransformationNative.jni_SetRotateCenter(getHandle(), newVal);
        }
    }

    /**
     * 得到设置的旋转角度
     */
    public double getRotateAngle() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("getRotateAngle", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // The angle passes through unchanged in both directions, so whatever unit the native
            // side uses also applies to setRotateAngle.
            return TransformationNative.jni_GetRotateAngle(getHandle());
        }
    }

    /**
     * 设置旋转角度
     */
    public void setRotateAngle(double newVal) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setRotateAngle", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            TransformationNative.jni_SetRotateAngle(getHandle(), newVal);
        }
    }

    /**
     * 获取转换直接坐标系存储索引
     */
    public long getSRrefDirectIndex() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("GetSRrefDirectIndex", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Read straight from native code; setSRSIndex writes this value together with the
            // reverse index.
            return TransformationNative.jni_GetSRrefDirectIndex(getHandle());
        }
    }
    
    /**
     * 获取转换反向坐标系存储索引
     */
    public long getSRrefReverseIndex() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("GetSRrefReverseIndex", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // The partner of getSRrefDirectIndex, read through its own native call.
            return TransformationNative.jni_GetSRrefReverseIndex(getHandle());
        }
    }
    
    /**
     * 设置坐标系转换存储索引
     * @param lDirectIndex 直接投影坐标系索引
     * @param lReverseIndex 反向投影坐标系索引
     */
    public boolean setSRSIndex(long lDirectIndex, long lReverseIndex) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("setSRSIndex", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Both indices are set in one native call and its boolean is returned; there is no
            // setter for either index alone.
            return TransformationNative.jni_SetSRSIndex(getHandle(), lDirectIndex, lReverseIndex);
        }
    }
}
