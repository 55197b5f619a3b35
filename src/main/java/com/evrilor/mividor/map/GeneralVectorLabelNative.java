package com.evrilor.mividor.map;

/**
 * <p>Description: 实现 GeneralVectorLabel 类的全部功能</p>
 */
public class GeneralVectorLabelNative {

    /**
     * 获取 注记属性
     *
     * @param lGeneralVectorLabel 注记对象
     */
    public static native long jni_GetDefaultInfo(long lGeneralVectorLabel);

    /**
     * 设置 注记属性
     *
     * @param lGeneralVectorLabel 注记对象
     * @param lDefaultInfo        注记属性
     */
    public static native void jni_SetDefaultInfo(long lGeneralVectorLabel, long lDefaultInfo);

    /**
     * 获取 注记字段名称
     *
     * @param lGeneralVectorLabel 注记对象
     */
    public static native String jni_GetLabelExpression(long lGeneralVectorLabel);

    /**
     * 设置 注记字段名称
     *
     * @param lGeneralVectorLabel 注记对象
     * @param pszFieldName        注记字段名称
     */
    public static native void jni_SetLabelExpression(long lGeneralVectorLabel, String pszFieldName);

    /**
     * 获取 注记背景类型
     *
     * @param lGeneralVectorLabel 注记对象
     */
    public static native int jni_GetLabelBackType(long lGeneralVectorLabel);

    /**
     * 设置 注记背景类型
     *
     * @param lGeneralVectorLabel 注记对象
     * @param iLabelBackType      注记背景类型
     */
    public static native void jni_SetLabelBackType(long lGeneralVectorLabel, int iLabelBackType);

    /**
     * 获取 注记几何信息
     *
     * @param lGeneralVectorLabel 注记对象
     */
    public static native long jni_GetBackGeoInfo(long lGeneralVectorLabel);

    /**
     * 设置 注记几何信息
     *
     * @param lGeneralVectorLabel 注记对象
     * @param lBackGeoInfo        注记几何信息
     */
    public static native void jni_SetBackGeoInfo(long lGeneralVectorLabel, long lBackGeoInfo);

    /**
     * 获取 数值型注记的精度
     *
     * @param lGeneralVectorLabel 注记对象
     */
    public static native short jni_GetNumericPrecision(long lGeneralVectorLabel);

    /**
     * 设置 数值型注记的精度
     *
     * @param lGeneralVectorLabel 注记对象
     * @param usNumericPrecision  数值型注记的精度
     */
    public static native void jni_SetNumericPrecision(long lGeneralVectorLabel, short usNumericPrecision);

    /**
     * 获取 注记换行标志
     *
     * @param lGeneralVectorLabel 注记对象
     */
    public static native boolean jni_GetNewLineToLabel(long lGeneralVectorLabel);

    /**
     * 设置 注记换行标志
     *
     * @param lGeneralVectorLabel 注记对象
     * @param bNewLineToLabel     注记换行标志
     */
    public static native void jni_SetNewLineToLabel(long lGeneralVectorLabel, boolean bNewLineToLabel);

    /**
     * 获取 每行最多字符数
     *
     * @param lGeneralVectorLabel 注记对象
     */
    public static native short jni_GetMaxLengthPreLine(long lGeneralVectorLabel);

    /**
     * 设置 每行最多字符数
     *
     * @param lGeneralVectorLabel 注记对象
     * @param usMaxLengthPreLine  每行最多字符数
     */
    public static native void jni_SetMaxLengthPreLine(long lGeneralVectorLabel, short usMaxLengthPreLine);

    /**
     * 获取 注记放置标志
     *
     * @param lGeneralVectorLabel 注记对象
     */
    public static native boolean jni_GetLabelUnPlaced(long lGeneralVectorLabel);

    /**
     * 设置 注记放置标志
     *
     * @param lGeneralVectorLabel 注记对象
     * @param bLabelUnPlaced      注记放置标志
     */
    public static native void jni_SetLabelUnPlaced(long lGeneralVectorLabel, boolean bLabelUnPlaced);

    /**
     * 获取 对连注片段减小的尺寸
     *
     * @param lGeneralVectorLabel 注记对象
     */
    public static native short jni_GetReducedSizeForContinulLabel(long lGeneralVectorLabel);

    /**
     * 设置 对连注片段减小的尺寸
     *
     * @param lGeneralVectorLabel        注记对象
     * @param usReducedSizeForContinulLabel 对连注片段减小的尺寸
     */
    public static native void jni_SetReducedSizeForContinulLabel(long lGeneralVectorLabel, short usReducedSizeForContinulLabel);

    /**
     * 获取 未放置优先显示标识
     *
     * @param lGeneralVectorLabel 注记对象
     */
    public static native boolean jni_GetHighlightLabelUnPlaced(long lGeneralVectorLabel);

    /**
     * 设置 未放置优先显示标识
     *
     * @param lGeneralVectorLabel       注记对象
     * @param bHighlightLabelUnPlaced 未放置优先显示标识
     */
    public static native void jni_SetHighlightLabelUnPlaced(long lGeneralVectorLabel, boolean bHighlightLabelUnPlaced);

    /**
     * 获取 可见性未被放置时的高亮色
     *
     * @param lGeneralVectorLabel 注记对象
     */
    public static native long jni_GetHighlightClr(long lGeneralVectorLabel);

    /**
     * 设置 可见性未被放置时的高亮色
     *
     * @param lGeneralVectorLabel 注记对象
     * @param ulHighlightClr      可见性未被放置时的高亮色
     */
    public static native void jni_SetHighlightClr(long lGeneralVectorLabel, long ulHighlightClr);

    /**
     * 设置注记表达式
     *
     * @param pLabel    注记对象
     * @param format    表达式格式
     * @param objValues 注记表达式
     */
    public static native boolean jni_SetLabelExpressionEx(long pLabel, String format, Object[]... objValues);
}
