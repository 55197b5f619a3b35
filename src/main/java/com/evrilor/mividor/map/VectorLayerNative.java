/*
 * Declares the static JNI entry points that VectorLayer calls: property getters and setters,
 * creation and deletion, drawing passes, editing of single features by id, and a paged feature
 * query. Every method except jni_CreateObj takes the layer handle first. Display and
 * Transformation arrive as long handles and enums as ints, while jni_Rotate and jni_Zoom take the
 * center point as an Object. The class holds no state.
 */
package com.evrilor.mividor.map;

/**
 * 矢量图层的本地接口
 *
 */
public class VectorLayerNative {
    // region Property

    /**
     * 参考比例尺
     */
    public static native double jni_GetSymbolScale(long nativeObj);

    /**
     * Paired with jni_GetSymbolScale; the value arrives without any Java-side check.
     */
    public static native void jni_SetSymbolScale(long nativeObj, double symbolScale);

    /**
     * 符号是否显示
     */
    public static native boolean jni_IsSymbolShow(long nativeObj);

    /**
     * Note the lowercase set prefix here, which VectorLayer.setSymbolShow calls by this exact
     * name.
     */
    public static native void jni_setSymbolShow(long nativeObj, boolean symbolShow);

    /**
     * 设置或获取是否自动符号缩放属性
     */
    public static native boolean jni_isFollowZoom(long nativeObj);

    public static native void jni_setFollowZoom(long nativeObj, boolean followZoom);

    /**
     * 设置或获取设置的最小可见几何大小属性
     */
    public static native double jni_getMinVisibleGeomSize(long nativeObj);

    /**
     * Receives whatever double VectorLayer passes, including zero or negatives.
     */
    public static native void jni_setMinVisibleGeomSize(long nativeObj, double minVisibleGeomSize);

    /**
     * 透明度
     */
    public static native byte jni_getTransparency(long nativeObj);

    /**
     * The byte is signed in Java, so a value above 127 arrives here negative.
     */
    public static native void jni_setTransparency(long nativeObj, byte transparency);

    // endregion

    public static native long jni_CreateObj(int layerType);

    /**
     * VectorLayer.deleteObj calls this only with a nonzero handle, and clears its handle
     * afterwards.
     */
    public static native void jni_DeleteObj(long nativeObj);

    /**
     * 清除类内部保存的显示条件参数
     */
    public static native boolean jni_ClearDispCondition(long nativeObj);

    /**
     * 绘制图层地物基本几何信息
     */
    public static native boolean jni_DrawBase(long nativeObj, long dispHandle);

    /**
     * 绘制图层表面效果
     */
    public static native boolean jni_DrawSurface(long nativeObj, long dispHandle);

    /**
     * 绘制标注
     */
    public static native boolean jni_DrawLabel(long nativeObj, long dispHandle);

    /**
     * 获取当前图层可以直接编辑的图层集合
     */
    public static native long[] jni_GetEditLayer(long nativeObj, int dataType, int layerState);

    /**
     * 绘制图层中地物
     */
    public static native boolean jni_DrawItem(long nativeObj, long dispHandle, long id, boolean drawThemeAndLabel);

    /**
     * 删除地物
     */
    public static native boolean jni_Delete(long nativeObj, long id);

    /**
     * 移动地物
     */
    public static native boolean jni_Move(long nativeObj, long id, double dx, double dy, boolean bLogCoord,
                                   long transHandle);

    /**
     * 旋转地物
     */
    public static native boolean jni_Rotate(long nativeObj, long id, Object center, double angle, boolean bLogCoord,
                                     long transHandle);

    /**
     * 缩放地物
     */
    public static native boolean jni_Zoom(long nativeObj, long id, Object center, double xscale, double yscale,
                                   boolean bLogCoord, long transHandle);

    /**
     * 跳转到指定地物
     */
    public static native boolean jni_JumpTo(long nativeObj, long id, long transHandle, long dispHandle);

    /**
     * 获取要素
     */
    public static native String jni_GetFeature(long nativeObj, String geometryType,String geometry,String spatialRelationship,
               String whereClause, String outFields, boolean returnGeometry,long pageIndex,long itemsPerPage, String  format);
}
