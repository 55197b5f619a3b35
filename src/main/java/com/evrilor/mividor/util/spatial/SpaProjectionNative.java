package com.evrilor.mividor.util.spatial;

import com.evrilor.mividor.geometry.Dot;

/**
 * 投影变换类JNI接口
 */
public class SpaProjectionNative {
    /**
     * 创建实体
     *
     * @return 指向实体的句柄
     */
    public static native long jni_CreateObj();

    /**
     * 删除实体
     *
     * @param handle 指向实体的句柄
     */
    public static native void jni_DeleteObj(long handle);

    /**
     * 设置源投影参数
     *
     * @param handle     指向自身实体的句柄
     * @param srefHandle 指向投影参数实体的句柄
     */
    public static native short jni_SetSourcePara(long handle, long srefHandle);

    /**
     * 提取源投影参数
     *
     * @param handle     指向自身实体的句柄
     * @param srefHandle 指向投影参数实体的句柄
     * @return 小于等于0表示提取失败
     */
    public static native short jni_GetSourcePara(long handle, long srefHandle);

    /**
     * 设置目标投影参数
     *
     * @param handle     指向自身实体的句柄
     * @param srefHandle 投影参数
     */
    public static native short jni_SetDestinationPara(long handle, long srefHandle);

    /**
     * 提取目标投影参数
     *
     * @param handle     指向自身实体的句柄
     * @param srefHandle 指向投影参数实体的句柄
     * @return 小于等于0表示提取失败
     */
    public static native short jni_GetDestinationPara(long handle, long srefHandle);

    /**
     * 设置椭球变换ID
     *
     * @param handle  指向自身实体的句柄
     * @param transID 椭球变换ID
     */
    public static native short jni_SetEllipTransId(long handle, short transID);

    /**
     * 投影转换到目标投影
     *
     * @param handle 指向自身实体的句柄
     * @param xy     为需要转换的点的源投影，当方法被调用的时候已经转换为目标投影
     */
    public static native short jni_ProjTrans(long handle, Dot xy);


    //--------------------------------------------------------------------------
    //--------------------------------------------------------------------------

    /**
     * 获取椭球体变换参数个数
     */
    public static native int jni_GetEllipTransNum();

    /**
     * 获取椭球变换名称
     *
     * @param transID 椭球变换ID
     * @return 转换完成返回名称，转换错误返回null
     */
    public static native String jni_GetEllipTransName(int transID);

    /**
     * 获取椭球变换参数
     *
     * @param transID 椭球变换ID
     */
    public static native boolean jni_GetEllipTrans(int transID, EllipTrans trans);

    /**
     * 保存椭球定量数据并注册变换
     */
    public static native int jni_AppendEllipTrans(String transName, short TransWay,
                                                  long dotsListHandle, short in_ellipID, short out_ellipID);

    /**
     * 带入三个距离参数进行转换并注册
     */
    public static native int jni_AppendEllipTransWith3Para(String transName,
                                                           short in_ellipID,
                                                           short out_ellipID,
                                                           double dx,
                                                           double dy,
                                                           double dz);

    /**
     * 带入七个参数进行转换并注册
     */
    public static native int jni_AppendEllipTransWith7Para(String transName,
                                                           short in_ellipID,
                                                           short out_ellipID,
                                                           double dx,
                                                           double dy,
                                                           double dz,
                                                           double w1,
                                                           double w2,
                                                           double w3,
                                                           double dm);

    /**
     * 注销变换
     *
     * @param transID 为注册该转换时返回的ID号
     */
    public static native int jni_RemoveEllipTrans(int transID);

    /**
     * 清空环境中的椭球变换
     */
    public static native void jni_ClearEllipTrans();


}
