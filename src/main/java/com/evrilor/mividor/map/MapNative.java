package com.evrilor.mividor.map;

import android.graphics.Bitmap;

import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.geometry.Rect;

/**
 * 地图本机
 */
public class MapNative
{
    /**
     * 释放对象
     *
     * @param handle
     */
    public static native void jni_DeleteObj(long handle);

    /**
     * 创建对象
     *
     * @return
     */
    public static native long jni_CreateObj();

    /**
     * 添加矢量图层到地图
     *
     * @param handle
     * @param handleP1
     * @return
     */
    public static native int jni_Append(long handle, long handleP1);

    /**
     * 插入图层到地图
     *
     * @param handle
     * @param nPos
     * @param handleP1
     * @return
     */
    public static native int jni_Insert(long handle, int nPos, long handleP1);

    /**
     * 是否包含矢量图层
     *
     * @param handle
     * @param sName
     * @return
     */
    public static native int jni_IndexOf(long handle, String sName);

    /**
     * 是否包含矢量图层
     *
     * @param handle
     * @param handleP1
     * @return
     */
    public static native int jni_IndexOf(long handle, long handleP1);

    /**
     * 将矢量图层移入地图
     *
     * @param handle
     * @param nPos
     * @param handleP1
     * @return
     */
    public static native int jni_DragIn(long handle, int nPos, long handleP1);

    /**
     * 将矢量图层移出地图
     *
     * @param handle
     * @param handleP1
     * @return
     */
    public static native int jni_DragOut(long handle, long handleP1);

    /**
     * 移动矢量图层在地图中的位置
     *
     * @param handle
     * @param nNewPos
     * @param nOldPos
     * @return
     */
    public static native boolean jni_Move(long handle, int nNewPos, int nOldPos);

    /**
     * 删除指定位置的矢量图层
     *
     * @param handle
     * @param nPos
     * @return
     */
    public static native boolean jni_Remove(long handle, int nPos);

    /**
     * 删除矢量图层
     *
     * @param handle
     * @param handleP1
     * @return
     */
    public static native boolean jni_Remove(long handle, long handleP1);

    /**
     * 移动矢量图层到最前面
     *
     * @param handle
     * @param nPos
     * @return
     */
    public static native boolean jni_MoveToTop(long handle, int nPos);

    /**
     * 矢量图层向上移动一层
     *
     * @param handle
     * @param nPos
     * @return
     */
    public static native boolean jni_MoveToUp(long handle, int nPos);

    /**
     * 矢量图层向下移动一层
     *
     * @param handle
     * @param nPos
     * @return
     */
    public static native boolean jni_MoveToDown(long handle, int nPos);

    /**
     * 移动矢量图层到最后面
     *
     * @param handle
     * @param nPos
     * @return
     */
    public static native boolean jni_MoveToBottom(long handle, int nPos);

    /**
     * 清除所有图层
     *
     * @param handle
     * @return
     */
    public static native boolean jni_RemoveAll(long handle);

    /**
     * 清除地图脏标识
     *
     * @param handle
     * @return
     */
    public static native boolean jni_ClearDirty(long handle);

    /**
     * 删除多个连接在同一主图层下的从图层
     *
     * @param handle
     * @param nPos
     * @param nCount
     * @return
     */
    public static native boolean jni_Remove(long handle, int nPos, int nCount);

    /**
     * 地图绘制
     *
     * @param handle
     * @param handleP1
     * @return
     */
    public static native boolean jni_DrawTheme(long handle, long handleP1);

    /**
     * 地图注记标注
     *
     * @param handle
     * @param handleP1
     * @return
     */
    public static native boolean jni_DrawLabel(long handle, long handleP1);

    /**
     * 设置地图名称
     *
     * @param handle
     * @param name
     */
    public static native void jni_SetName(long handle, String name);

    /**
     * 获取地图名称
     *
     * @param handle
     * @return
     */
    public static native String jni_GetName(long handle);

    /**
     * 设置地图描述信息
     *
     * @param handle
     * @param valRef
     */
    public static native void jni_SetDescription(long handle, String valRef);

    /**
     * 获取地图描述信息
     *
     * @param handle
     * @return
     */
    public static native String jni_GetDescription(long handle);

    /**
     * 设置地图最小显示比例尺
     *
     * @param handle
     * @param newVal
     */
    public static native void jni_SetMinScale(long handle, double newVal);

    /**
     * 获取地图最小显示比例尺
     *
     * @param handle
     * @return
     */
    public static native double jni_GetMinScale(long handle);

    /**
     * 设置地图最大显示比例尺
     *
     * @param handle
     * @param newVal
     */
    public static native void jni_SetMaxScale(long handle, double newVal);

    /**
     * 获取地图最大显示比例尺
     *
     * @param handle
     * @return
     */
    public static native double jni_GetMaxScale(long handle);

    /**
     * 获取地图范围
     *
     * @param handle
     * @param rect
     * @return
     */
    public static native long jni_GetRange(long handle, Rect rect);

    /**
     * 获取地图视图范围
     *
     * @param handle
     * @param rect
     * @return
     */
    public static native long jni_GetViewRange(long handle, Rect rect);

    /**
     * 设置地图视图范围
     *
     * @param handle
     * @param newVal
     */
    public static native void jni_SetViewRange(long handle, Rect newVal);

    /**
     * 找到该地图包含的所有数据层
     *
     * @param handle
     * @param nPos
     * @param nStyleID
     * @return
     */
    public static native long[] jni_GetEditLayer(long handle, int nPos, int nStyleID);

    /**
     * 是否支持投影转换
     *
     * @param handle
     * @return
     */
    public static native boolean jni_GetIsProjTrans(long handle);

    /**
     * 设置投影转换
     *
     * @param handle
     * @param newVal
     */
    public static native void jni_SetIsProjTrans(long handle, boolean newVal);

    /**
     * 设置地图投影转换对象
     *
     * @param handle
     * @param handleP1
     */
    public static native void jni_SetProjTrans(long handle, long handleP1);

    /**
     * 获取投影转换对象
     *
     * @param handle
     * @return
     */
    public static native long jni_GetProjTrans(long handle);

    /**
     * 获取地图旋转角度
     *
     * @param handle
     * @return
     */
    public static native double jni_GetRotateAngle(long handle);

    /**
     * 设置地图旋转角度
     *
     * @param handle
     * @param newVal
     * @return
     */
    public static native long jni_SetRotateAngle(long handle, double newVal);

    /**
     * 获取地图旋转中心
     *
     * @param handle
     * @param pBasedPoint
     * @return
     */
    public static native long jni_GetRotateCenter(long handle, Dot pBasedPoint);

    /**
     * 设置地图旋转中心
     *
     * @param handle
     * @param newVal
     * @return
     */
    public static native long jni_SetRotateCenter(long handle, Dot newVal);

    /**
     * 获取地图符号比例系数
     *
     * @param handle
     * @return
     */
    public static native double jni_GetSymbolScale(long handle);

    /**
     * 获取地图配置信息
     *
     * @param handle
     * @param isUrl
     * @return
     */
    public static native String jni_ToXML(long handle, boolean isUrl);

    /**
     * 从配置文件读取地图配置信息
     *
     * @param handle
     * @param fileName
     * @param isUrl
     * @return
     */
    public static native long jni_FromXML(long handle, String fileName, boolean isUrl);

    /**
     * 是否启用用户自定义范围
     *
     * @param handle
     * @return
     */
    public static native boolean jni_GetIsCustomEntireRange(long handle);

    /**
     * 设置是否启用用户自定义范围
     *
     * @param handle
     * @param bVal
     */
    public static native void jni_SetIsCustomEntireRange(long handle, boolean bVal);

    /**
     * 获取用户自定义范围
     *
     * @param handle
     * @return
     */
    public static native long jni_GetEntireRange(long handle, Rect rect);

    /**
     * 设置用户自定义范围
     *
     * @param handle
     */
    public static native void jni_SetEntireRange(long handle, Rect rc);

    /**
     * 是否启动固定比例尺缩放
     *
     * @param handle
     * @return
     */
    public static native boolean jni_GetIsFixedScalesDisplay(long handle);

    /**
     * 设置是否启动固定比例尺缩放
     *
     * @param handle
     * @param bVal
     */
    public static native void jni_SetIsFixedScalesDisplay(long handle, boolean bVal);

    /**
     * 获取固定比例尺缩放个数
     *
     * @param handle
     * @return
     */
    public static native int jni_GetFixedScalesCount(long handle);

    /**
     * 设置固定比例尺缩放个数
     *
     * @param handle
     * @param iCount
     */
    public static native void jni_SetFixedScalesCount(long handle, int iCount);

    /**
     * 获取对应索引固定比例尺缩放
     *
     * @param handle
     * @param iIndex
     * @return
     */
    public static native double jni_GetFixedScale(long handle, int iIndex);

    /**
     * 设置对应索引固定比例尺缩放
     *
     * @param handle
     * @param iIndex
     * @param fVal
     */
    public static native void jni_SetFixedScale(long handle, int iIndex, double fVal);

    /**
     * 获取图层集合
     *
     * @param handle
     * @return
     */
    public static native long jni_GetLayerEnum(long handle);

    /**
     * 获取图层个数
     *
     * @param handle
     * @return
     */
    public static native int jni_GetLayerCount(long handle);

    /**
     * 获取指定索引图层
     *
     * @param handle
     * @param iIndex
     * @return
     */
    public static native long jni_GetLayer(long handle, int iIndex);

    /**
     * 是否有未保存的更改
     *
     * @param handle
     * @return
     */
    public static native boolean jni_GetIsDirty(long handle);

    /**
     * 获取图层类型
     *
     * @param handle
     * @return
     */
    public static native int jni_GetLayerType(long handle);

    /**
     * 获取书签
     *
     * @param handle
     * @return
     */
    public static native long jni_GetBookMarks(long handle);

    /**
     * 获取空间参考信息
     *
     * @param handle
     * @return
     */
    public static native long jni_GetSRSInfo(long handle);

    /**
     * 获取切片缓存信息
     *
     * @param handle
     * @return
     */
    public static native String jni_GetTileCacheInfo(long handle);

    /**
     * 将矢量图输出到矢量文件中
     *
     * @param handle   地图句柄
     * @param fileName 输出文件路径
     * @param rect
     * @param sRSRef
     * @return
     */
    public static native boolean jni_OutputToEPSFile(long handle, String fileName, double rect, double sRSRef);

    /**
     * 将矢量图输出到栅格文件中
     *
     * @param handle   地图句柄
     * @param fileName 输出文件路径
     * @param rect
     * @param dpi
     * @param format
     * @param bDrawGrid
     * @param sRSRef
     * @param bOnlySymbol
     * @return
     */
    public static native boolean jni_OutputToImageFile(long handle, String fileName, double rect, double dpi,
                                                       int format, boolean bDrawGrid, int sRSRef,
                                                       boolean bOnlySymbol);

    /**
     * 将map输出为栅格文件
     *
     * @param handle       地图句柄
     * @param fileName     输出文件路径
     * @param fWidth       输出图像宽
     * @param fHeight      输出图像高
     * @param fDpi         输出图像分辨率dpi
     * @param nImgFormat   输出图像格式
     * @return
     */
    public static native boolean jni_OutputToRasterFile(long handle, String fileName, double fWidth,
                                                        double fHeight, double fDpi, int nImgFormat);

    /**
     * Returns the rendered output as a Java byte array. The arguments are passed to native as
     * given, and their meaning is fixed there.
     */
    public static native byte[] jni_OutputToStream(long handle, short byRefType, short format, int pByte,
                                                   boolean bDrawGrid, int dLength, boolean bOnlySymbol);

    /**
     * Draws into the Android Bitmap passed in, limited to the given Rect. The long return value is
     * defined by the native side.
     */
    public static native long jni_GetOfflineMap(long handle, Bitmap bitmap, Rect rect, boolean print);

    /**
     * Unlike jni_GetOfflineMap, this variant takes extra handles and an int format. It returns its
     * output as a byte array instead of filling a Bitmap.
     */
    public static native byte[] jni_GetOfflineMap2(long handle, long handleP1, long handleP2, Rect rect, int format, boolean print, long handleP3, boolean flag);

    /**
     * The listener is passed to native together with the Bitmap. What is drawn and when the
     * listener is called are decided on the native side.
     */
    public static native long jni_GetOfflineLabelMap(long handle, Bitmap bitmap, OnGetOfflineMapListenerNative listener, Rect rect, boolean print);

    /**
     * The signature matches jni_GetOfflineLabelMap, but the entry point and native behavior are
     * separate.
     */
    public static native long jni_GetOfflineThemeMap(long handle, Bitmap bitmap, OnGetOfflineMapListenerNative listener, Rect rect, boolean print);

    /**
     * The signature is the same as the label and theme variants, with a Bitmap, a listener, a Rect
     * and a print flag.
     */
    public static native long jni_GetOfflineMap3(long handle, Bitmap bitmap, OnGetOfflineMapListenerNative listener, Rect rect, boolean print);

}
