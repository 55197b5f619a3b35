package com.evrilor.mividor.map;

/**
 * 瓦片缓存管理类 JNI
 */
public class TileCacheNative {
    /**
     * 创建瓦片缓存对象
     * @return 返回指向该对象的指针
     */
    public native static long jni_CreateObj();
    
    /**
     * 删除该对象
     * @param handle 瓦片缓存对象
     */
    public native static void jni_DeleteObj(long handle);
    
    /**
     * 瓦片缓存文件存储的路径
     */
    public native static String jni_GetCacheLocation(long handle);

    /**
     * 获取MapServer对象
     */
    public native static long jni_GetMapServer(long handle);

    /**
     * 瓦片缓存文件存储的路径
     */
    public native static void jni_SetCacheLocation(long handle, String CacheLocation);

    /**
     * 设置MapServer对象
     */
    public native static void jni_SetMapServer(long handle, long MapServer);

    /**
     * 添加图片到缓存 
     * @param Row 瓦片所在行
     * @param Col 瓦片所在列
     * @param Zoom 瓦片所在级别
     * @param ImageBuffer 字节数组 
     */
    public native static boolean jni_AppendImage(long handle, long Row, long Col, long Zoom, byte[] ImageBuffer);

    /**
     * 获取缓存 
     * @param Row 瓦片所在行
     * @param Col 瓦片所在列
     * @param Zoom 瓦片所在级别
     * @return 图片数据
     */
    public native static byte[] jni_GetImage(long handle, long Row, long Col, long Zoom);

    /**
     * 释放缓存内存 
     * @param ImageBuffer 字节数组用于存储图片数据
     */
    public native static boolean jni_FreeImage(long handle, byte[] ImageBuffer);

    /**
     * 判断瓦片是否已被缓存
     * @param Row 瓦片所在行
     * @param Col 瓦片所在列
     * @param Zoom 瓦片所在级别
     */
    public native static boolean jni_IsImageExist(long handle, long Row, long Col, long Zoom);

    /**
     * 清除缓存 
     */
    public native static boolean jni_Clear(long handle);
}
