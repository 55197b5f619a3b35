package com.evrilor.mividor.map;

/**
 * @ClassName ClauseStructNative
 */
public class ClauseStructNative {


    /**
     * 创建{ClauseStruct}的新实例
     * @return 返回新实例的句柄
     */
    public native static long jni_CreateObj();
    /**
     * 删除{ClauseStruct}的实例
     * @param handle 句柄
     */
    public native static void jni_DeleteObj(long handle);
    /**
     * GetUseClause
     * @param handle 句柄
     * @return 查询条件使用情况
     */
    public native static short jni_GetUseClause(long handle);
    /**
     * useClause takes 0 for not used and 1 for used, matching ClauseStruct.
     */
    public native static void jni_SetUseClause(long handle,short useClause);


    /**
     * GetAttClause
     * @param handle 句柄
     * @return 查询空间区
     */
    public native static String jni_GetAttClause(long handle);
    public native static void jni_SetAttClause(long handle,String attClause);


    /**
     * GetInfoClause
     * @param handle 句柄
     * @return 查询属性区
     */
    public native static String jni_GetInfoClause(long handle);
    public native static void jni_SetInfoClause(long handle,String infoClause);


    /**
     * GetDotSet
     * @param handle 句柄
     * @return 点集合的句柄
     */
    public native static long jni_GetDotSet(long handle);
    /**
     * dotSet is the native handle of a Dots object, not the Java wrapper itself.
     */
    public native static void jni_SetDotSet(long handle,long dotSet);


    /**
     * GetNe
     * @param handle 句柄
     * @return 分屏区数组
     */
    public native static long[] jni_GetNe(long handle);
    /**
     * jni_GetNe returns a Java long array and jni_SetNe takes one, so ne crosses JNI as a whole
     * array.
     */
    public native static void jni_SetNe(long handle,long[] ne);

    /**
     * GetNeLen
     * @param handle 句柄
     * @return 分屏区的记录
     */
    public native static long jni_GetNeLen(long handle);
    /**
     * neLen is a single value held separately from the array set by jni_SetNe.
     */
    public native static void jni_SetNeLen(long handle,long neLen);


    /**
     * GetOutFlag
     * @param handle 句柄
     * @return 输出标志
     */
    public native static short jni_GetOutFlag(long handle);
    public native static void jni_SetOutFlag(long handle,short outFlag);
}
