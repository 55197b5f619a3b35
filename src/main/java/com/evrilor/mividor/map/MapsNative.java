package com.evrilor.mividor.map;

/**
 * 图集集合类
 */
public class MapsNative {

    /**
     * 创建地图图集集合对象
     *
     * @return 地图图集集合对象对应的句柄
     */
    public static native long jni_CreateObj();

    /**
     * 删除地图图集集合对象
     *
     * @param handle 地图图集集合对象的句柄
     */
    public static native void jni_DeleteObj(long handle);

    /**
     * 获取地图的个数
     *
     * @param handle 地图图集集合对象的句柄
     */
    public static native int jni_GetCount(long handle);

    /**
     * 追加地图到该地图集合类中
     *
     * @param handle    地图图集集合对象的句柄
     * @param mapHandle 地图对象的句柄
     */
    public static native int jni_Append(long handle, long mapHandle);

    /**
     * 插入地图到该地图集合类中
     *
     * @param handle    地图图集集合对象的句柄
     * @param iIndex    插入地图的位置
     * @param mapHandle 地图对象的句柄
     */
    public static native int jni_Insert(long handle, long iIndex, long mapHandle);

    /**
     * 删除地图
     *
     * @param handle 地图图集集合对象的句柄
     * @param iIndex 待删除的地图的序号
     */
    public static native boolean jni_Remove(long handle, long iIndex);

    /**
     * 删除所有地图
     *
     * @param handle 地图图集集合对象的句柄
     */
    public static native boolean jni_RemoveAll(long handle);

    /**
     * 获取指定地图的序号
     *
     * @param handle    地图图集集合对象的句柄
     * @param mapHandle 地图对象的句柄
     */
    public static native int jni_IndexOf(long handle, long mapHandle);

    /**
     * 得到指定序号的地图
     *
     * @param handle 地图图集集合对象的句柄
     * @param iIndex 所给地图的序号
     */
    public static native long jni_GetMap(long handle, int iIndex);

}
