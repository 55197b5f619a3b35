/*
 * Wraps a native tile cache held through a long handle kept by InternalManager, sending image
 * bytes to it and reading them back by Row, Col and Zoom. Each public method other than the
 * constructors first refuses a zero handle with IllegalStateException, its message built by
 * InternalResource.loadString, and only then calls the matching static method on TileCacheNative.
 * createObj obtains the handle from jni_CreateObj, and deleteObj releases it and then calls
 * clearHandle. Image data crosses the native boundary as a primitive byte array, converted to or
 * from the caller's ArrayList<Byte>.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 瓦片缓存管理类
 */
public class TileCache extends InternalManager {
    /**
     * { 构造函数 }
     */
    public TileCache() {
        super();
    }

    /**
     * { 构造函数 }
     */
    public TileCache(long handle) {
        super(handle);
    }

    @Override
    protected long createObj() {
        return TileCacheNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        // Release runs only for a non-zero handle, and clearHandle follows jni_DeleteObj so this
        // wrapper stops reporting the freed handle.
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            TileCacheNative.jni_DeleteObj(getHandle());
            clearHandle();
        }
    }

    /**
     * 瓦片缓存文件存储的路径
     */
    public String getCacheLocation() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("GetCacheLocation", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            return TileCacheNative.jni_GetCacheLocation(getHandle());
        }
    }

    /**
     * 获取MapServer对象
     */
    public MapServer getMapServer() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("GetMapServer", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Zero from the native side becomes null; any other handle gets a new MapServer
            // wrapper on every call, so two calls never return the same Java object.
            long serverHandle = TileCacheNative.jni_GetMapServer(getHandle());
            if (serverHandle == 0)
                return null;
            else {
                MapServer mapServer = new MapServer(serverHandle);
                // The returned wrapper is flagged with setIsDisposable(false).
                mapServer.setIsDisposable(false);
                return mapServer;
            }
        }
    }

    /**
     * 瓦片缓存文件存储的路径
     */
    public void setCacheLocation(String CacheLocation) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("SetCacheLocation", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // CacheLocation is forwarded as given, with no null or empty check on the Java side.
            TileCacheNative.jni_SetCacheLocation(getHandle(), CacheLocation);
        }
    }

    /**
     * 设置MapServer对象
     */
    public void setMapServer(MapServer mapServer) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("SetMapServer", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // mapServer must be non-null. Its handle is passed on without a zero check.
            TileCacheNative.jni_SetMapServer(getHandle(), mapServer.getHandle());
        }
    }

    /**
     * 添加图片到缓存 
     * @param Row 瓦片所在行
     * @param Col 瓦片所在列
     * @param Zoom 瓦片所在级别
     * @param ImageBuffer 字节数组
     */
    public boolean appendImage(long Row, long Col, long Zoom, ArrayList<Byte> ImageBuffer) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("AppendImage", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Unboxes the list into a primitive array of the same size: a list holding 0x12 and
            // 0x34 yields bt[0] = 0x12 and bt[1] = 0x34. A null element throws
            // NullPointerException at byteValue, and an empty list sends a zero-length array.
            byte[] bt = new byte[ImageBuffer.size()];
            Iterator<Byte> temp = ImageBuffer.iterator();
            int i = 0;
            while (temp.hasNext()) {
                bt[i] = temp.next().byteValue();
                i++;
            }
            // The boolean comes straight from the native append.
            return TileCacheNative.jni_AppendImage(getHandle(), Row, Col, Zoom, bt);
        }
    }
    
    /**
     * 从缓存中获取图片 
     * @param Row 瓦片所在行
     * @param Col 瓦片所在列
     * @param Zoom 瓦片所在级别
     * @param ImageBuffer 字节数组用于存储图片数据
     */
    public boolean getImage(long Row, long Col, long Zoom, ArrayList<Byte> ImageBuffer) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("GetImage", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Bytes from the native call are appended after whatever ImageBuffer already holds, so
            // a caller who wants only this tile's bytes passes an empty list.
            byte[] bt = TileCacheNative.jni_GetImage(getHandle(), Row, Col, Zoom);
            for (int k=0; k<bt.length; k++) {
                ImageBuffer.add(bt[k]);
            }
            return true;
        }
    }
    
    /**
     * 释放缓存内存 
     * @param ImageBuffer 字节数组用于存储图片数据
     */
    public boolean freeImage(ArrayList<Byte> ImageBuffer) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("FreeImage", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Same unboxing as appendImage: a copy of the list's current contents goes to
            // jni_FreeImage, and the list itself is left unchanged by this method.
            byte[] bt = new byte[ImageBuffer.size()];
            Iterator<Byte> temp = ImageBuffer.iterator();
            int i = 0;
            while (temp.hasNext()) {
                bt[i] = temp.next().byteValue();
                i++;
            }
            return TileCacheNative.jni_FreeImage(getHandle(), bt);
        }
    }
    
    /**
     * 判断瓦片是否已被缓存
     * @param Row 瓦片所在行
     * @param Col 瓦片所在列
     * @param Zoom 瓦片所在级别
     */
    public boolean isImageExist(long Row, long Col, long Zoom) {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("IsImageExist", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // Pure query that reads and copies no image bytes.
            return TileCacheNative.jni_IsImageExist(getHandle(), Row, Col, Zoom);
        }
    }
        
    /**
     * 清除缓存 
     */
    public boolean clear() {
        if (getHandle() == 0) {
            String errMsg = InternalResource.loadString("Clear", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        } else {
            // The handle stays set after clearing, unlike deleteObj, so the cache can be used
            // again.
            return TileCacheNative.jni_Clear(getHandle());
        }
    }
}
