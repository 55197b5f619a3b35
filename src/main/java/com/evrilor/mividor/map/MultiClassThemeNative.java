/*
 * Declares static JNI entry points for a native multi-class theme object; the class holds no Java
 * state of its own, and each call after jni_CreateObj takes that object's handle first. The calls
 * fall into groups: creating and deleting, building through jni_Make, indexed item access, a
 * default info handle, an ordered list of expressions reached by index or by string, and
 * per-expression sub-items addressed by expression plus index. Objects such as items and item
 * values cross the boundary as long handles.
 */
package com.evrilor.mividor.map;

/**
 * JNI 多分类专题类
 */
public class MultiClassThemeNative {

    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long handle);

    public static native boolean jni_Make(long handle, boolean clearItems);

    public static native long jni_GetItemCount(long handle);

    public static native long jni_GetItem(long handle, long index);

    public static native boolean jni_SetItem(long handle, long index, long itemHandle);

    public static native long jni_GetDefaultInfo(long handle);

    public static native void jni_SetDefaultInfo(long handle, long infoHandle);

    public static native int jni_GetAllOtherDataItemInfoSource(long handle);

    public static native void jni_SetAllOtherDataItemInfoSource(long handle,int newVal);

    public static native long jni_GetExpCount(long handle);

    public static native String jni_GetExpression(long handle, long index);

    /**
     * Expressions are addressed by long index here but by string in the other expression calls.
     */
    public static native boolean jni_ExchangeExpressions(long handle,long expIndex1,long expIndex2);

    public static native long jni_IndexOfExpression(long handle,String expression);

    public static native int jni_GetExpressionClassItemType(long handle, String expression);

    public static native long jni_AppendExpression(long handle, String expression,int splitType);

    public static native boolean jni_RemoveExpression(long handle,String expression);

    public static native long jni_IndexOfSubItem(long handle,String expression,String subItem);

    public static native long jni_GetSubItemCount(long handle, String bandExpression);

    public static native long jni_AppendSubItem(long handle,String expression,long itemValueHandle);

    public static native boolean jni_RemoveSubItem(long handle, String bandExpression, long itemValueHandle);

    public static native long jni_GetSubItemValue(long handle, String bandExpression, long index);

    /**
     * Takes one sub-item index and a double newVal, along with the expression string that selects
     * the sub-item list.
     */
    public static native boolean jni_SplitSubItem(long handle, String bandExpression, long index, double newVal);

    public static native boolean jni_MergeSubItem(long handle,String bandExpression,long index1,long index2);

    public static native boolean jni_SetSubItemValue(long handle, String bandExpression, long index, long valueHandle);

    public static native boolean jni_ClearSubItems(long handle,String bandExpression);
}
