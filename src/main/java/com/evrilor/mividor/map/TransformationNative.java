package com.evrilor.mividor.map;

import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.geometry.Rect;

/**
 * 投影转换管理类 JNI
 */
public class TransformationNative {

    /**
     * 创建投影转换对象
     * @return 返回指向该对象的指针
     */
    public native static long jni_CreateObj();

    /**
     * 删除该对象
     * @param handle 投影转换对象
     */
    public native static void jni_DeleteObj(long handle);

    /**
     * 获取是否实现了投影转换
     */
    public native static boolean jni_GetIsProjTrans(long handle);

    /**
     * 设置是否实现了投影转换
     */
    public native static void jni_SetIsProjTrans(long handle, boolean newVal);

    /**
     * 获取源投影坐标系(地理坐标系)
     */
    public native static long jni_GetSourceSRef(long handle);

    /**
     * 设置源投影坐标系(地理坐标系)
     */
    public native static void jni_SetSourceSRef(long handle, long srefHandle);

    /**
     * 获取目标投影坐标系(地理坐标系)
     */
    public native static long jni_GetTargetSRef(long handle);

    /**
     * 设置目标投影坐标系(地理坐标系)
     */
    public native static void jni_SetTargetSRef(long handle, long srefHandle);

    /**
     * 绘制区域(设备)矩形范围 ClientRect
     */
    public native static long jni_GetClientRect(long handle, Rect rect);

    /**
     * 绘制区域(设备)矩形范围 ClientRect
     */
    public native static void jni_SetClientRect(long handle, Rect rect);

    /**
     * 内容区域(设备)矩形范围 DeviceRect
     */
    public native static long jni_GetDeviceRect(long handle, Rect rect);

    /**
     * 内容区域(设备)矩形范围 DeviceRect
     */
    public native static void jni_SetDeviceRect(long handle, Rect rect);

    /**
     * 包括边界的总的内容区域(设备)矩形范围 DispRect
     */
    public native static long jni_GetDispRect(long handle, Rect rect);

    /**
     * 包括边界的总的内容区域(设备)矩形范围 DispRect
     */
    public native static void jni_SetDispRect(long handle, Rect rect);

    /**
     * 地图(投影)矩形范围 MapRange
     */
    public native static long jni_GetMapRange(long handle, Rect rect);

    /**
     * 地图(投影)矩形范围 MapRange
     */
    public native static void jni_SetMapRange(long handle, Rect rect);

    /**
     * 投影坐标对应数据窗口坐标的移动和放大倍数
     */
    public native static double[] jni_GetDispParam(long handle);

    /**
     * 投影坐标对应数据窗的坐标的移动和放大倍数
     */
    public native static void jni_SetDispParam(long handle, double fx0, double fy0, double fScalex, double fScaley);

    /**
     * 获取投影坐标对应数据窗口坐标的移动和放大倍数
     */
    public native static double[] jni_GetCrudeDispParam(long handle);

    /**
     * 获取地图显示比例尺
     */
    public native static double jni_GetDispScale(long handle);
    
    /**
     * 投影坐标转换为窗口坐标
     * @param x 点的横坐标
     * @param y 点的纵坐标
     * @return 返回值double类型[2]，
     * double[0] 点的设备横坐标 DeviceX
     * double[1] 点的设备纵坐标 DeviceY
     */
    public native static double[] jni_LpToDp(long handle, double x, double y);
    
    /**
     * Integer-array counterpart of jni_LpToDp with the same inputs, called by
     * Transformation.lpToDp2. As with every function here, handle must be a live pointer from
     * jni_CreateObj. Transformation checks for zero before each call, but these native
     * declarations have no Java body, so nothing on this side guards a zero or already deleted
     * handle.
     */
    public native static int[] jni_LpToDp2(long handle, double x, double y);

    /**
     * 点数组投影坐标转换为窗口坐标
     * @param dotsHandle 投影坐标点串
     * @return 返回窗口坐标点串
     */
    public native static long jni_LpToDpArr(long handle, long dotsHandle);

    /**
     * 投影坐标转换为窗口坐标(0.1毫米)
     * @param x 点的横坐标
     * @param y 点的纵坐标
     * @return 返回值double类型[2]，
     * double[0] 点的横坐标
     * double[1] 点的纵坐标
     */
    public native static double[] jni_LpToWp(long handle, double x, double y);

    /**
     * Integer-array counterpart of jni_LpToWp, called by Transformation.lpToWp2. The Java side
     * never checks the returned array's length, so its size is set only by native code.
     */
    public native static int[] jni_LpToWp2(long handle, double x, double y);
    
    /**
     * 投影坐标转换为内容区域地理坐标
     * @param x 点的横坐标
     * @param y 点的纵坐标
     * @return 返回值double类型[2]，
     * double[0] 点的横坐标
     * double[1] 点的纵坐标
     */
    public native static double[] jni_LpToMp(long handle, double x, double y);

    /**
     * 窗口坐标转换为投影坐标
     * @param x 点的横坐标
     * @param y 点的纵坐标
     * @return 返回值double类型[2]，
     * double[0] 点的横坐标
     * double[1] 点的纵坐标
     */
    public native static double[] jni_DpToLp(long handle, double x, double y);

    /**
     * 窗口坐标转换为投影坐标(0.1毫米)
     * @param x 点的横坐标
     * @param y 点的纵坐标
     * @return 返回值double类型[2]，
     * double[0] 点的横坐标
     * double[1] 点的纵坐标
     */
    public native static double[] jni_WpToLp(long handle, double x, double y);

    /**
     * 内容区域地理坐标转换为投影坐标
     * @param x 点的横坐标
     * @param y 点的纵坐标
     * @return 返回值double类型[2]，
     * double[0] 点的横坐标
     * double[1] 点的纵坐标
     */
    public native static double[] jni_MpToLp(long handle, double x, double y);

    /**
     * 内容区域地理坐标转换为窗口坐标
     * @param x 点的横坐标
     * @param y 点的纵坐标
     * @return 返回值double类型[2]，
     * double[0] 点的设备横坐标 DeviceX
     * double[1] 点的设备纵坐标 DeviceY
     */
    public native static double[] jni_MpToDp(long handle, double x, double y);

    /**
     * Integer-array counterpart of jni_MpToDp, called by Transformation.mpToDp2. The point-array
     * functions here return a new Dots handle that the Java wrapper marks disposable. The
     * coordinate functions instead return plain Java arrays, which the garbage collector reclaims
     * with no release call.
     */
    public native static int[] jni_MpToDp2(long handle, double x, double y);
    
    /**
     * 点数组内容区域地理坐标转换为窗口坐标
     * @param dotsHandle 地理坐标点串
     * @return 返回窗口坐标点串
     */
    public native static long jni_MpToDpArr(long handle, long dotsHandle);

    /**
     * 窗口原点距起始DC原点的偏移距离 DeviceOrigin
     */
    public native static long jni_GetDeviceOrigin(long handle, Dot rDot);

    /**
     * 窗口原点距起始DC原点的偏移距离 DeviceOrigin
     */
    public native static void jni_SetDeviceOrigin(long handle, Dot rDot);

    /**
     * 得到设置的旋转基点
     */
    public native static long jni_GetRotateCenter(long handle, Dot rDot);

    /**
     * 设置旋转基点
     */
    public native static void jni_SetRotateCenter(long handle, Dot rDot);

    /**
     * 得到设置的旋转角度
     */
    public native static double jni_GetRotateAngle(long handle);

    /**
     * 设置旋转角度
     */
    public native static void jni_SetRotateAngle(long handle, double newVal);

    /**
     * 获取转换直接坐标系存储索引
     */
    public native static long jni_GetSRrefDirectIndex(long handle);

    /**
     * 获取转换反向坐标系存储索引
     */
    public native static long jni_GetSRrefReverseIndex(long handle);

    /**
     * 设置坐标系转换存储索引
     * @param lDirectIndex 直接投影坐标系索引
     * @param lReverseIndex 反向投影坐标系索引
     */
    public native static boolean jni_SetSRSIndex(long handle, long lDirectIndex, long lReverseIndex);

}
