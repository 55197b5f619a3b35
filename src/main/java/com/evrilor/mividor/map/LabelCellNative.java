/*
 * Static native entry points behind LabelCell. jni_CreateObj returns a new handle and every other
 * method takes a cell handle first; jni_GetAnnInfo returns a text format as a handle and
 * jni_SetAnnInfo takes one.
 */
package com.evrilor.mividor.map;

/**
 * 注记专题图项配置类用于定义注记专题图中注记的风格和使用方式
 */
public class LabelCellNative
{
    /**
     * 注记专题图项配置类用于定义注记专题图中注记的风格和使用方式
     * LabelCell(注记专题图项配置类)
     */
    public native static long jni_CreateObj();

    public native static void jni_DeleteObj(long hObj);

    public native static int jni_GetType(long hObj);

    public native static String jni_GetLabelExpression(long hObj);

    public native static void jni_SetLabelExpression(long hObj,
            String newVal);

    public native static long jni_GetNumericPrecision(long hObj);

    public native static void jni_SetNumericPrecision(long hObj,
            long newVal);

    public native static long jni_GetAnnInfo(long hObj);

    public native static void jni_SetAnnInfo(long hObj,
            long newVal);

    /**
     * The trailing Object[]... arrives on the native side as a two-level Object array.
     */
    public native static boolean jni_SetLabelExpressionEx(long hObj,
            String newVal,Object[]... params);

    public native static String jni_GetLabelExpressionEx(long hObj);

    public native static String jni_ToXML(long hObj);

    public native static boolean jni_FromXML(long hObj,
            String strXml);
}
