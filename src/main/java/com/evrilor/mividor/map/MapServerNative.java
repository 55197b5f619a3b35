/*
 * Declares the static native entry points that MapServer calls, each taking the server handle as
 * its first argument. Scalars, strings, byte arrays and handle arrays are returned directly. Rect
 * and Dot arguments are objects created by MapServer for native code to fill. Integer codes are
 * turned into MapServer enums by Enumeration.parse, and returned long handles are wrapped by
 * MapServer, with 0 treated as no object.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.geometry.Rect;

/**
 * 地图服务本机
 */
public class MapServerNative
{
    /**
     * Returns an integer code that MapServer.getType turns into a MapServerType through
     * Enumeration.parse.
     */
    public static native int jni_GetType(long handle);

    public static native int jni_GetImageSizeType(long handle);

    public static native String jni_GetName(long handle);

    public static native String jni_GetURL(long handle);

    public static native String jni_GetCopyright(long handle);

    public static native void jni_SetImageSizeType(long handle, int newValue);

    public static native void jni_SetName(long handle, String newValue);

    public static native void jni_SetURL(long handle, String newValue);

    public static native void jni_SetCopyright(long handle, String copyright);

    public static native long jni_GetMinZoom(long handle);

    public static native long jni_GetMaxZoom(long handle);

    public static native boolean jni_GetIsValid(long handle);

    /**
     * Returns a spatial reference handle; MapServer maps 0 to null and otherwise wraps it in
     * SRefData.
     */
    public static native long jni_GetSRS(long handle);

    /**
     * Writes the extent into the given Rect; MapServer ignores the long return value.
     */
    public static native long jni_GetEntireExtent(long handle, Rect newValue);

    public static native void jni_SetMinZoom(long handle, long newValue);

    public static native void jni_SetMaxZoom(long handle, long newValue);

    public static native long jni_GetPropertySet(long handle);

    public static native boolean jni_ConnectData(long handle);

    /**
     * Takes count as a boxed Long, so MapServer's primitive long is autoboxed at the call.
     */
    public static native long[] jni_GetMapServers(long handle, Long count);

    /**
     * The zoom arguments are the caller's boxed Longs, which the native code fills, as with
     * jni_GetTileSize.
     */
    public static native boolean jni_GetZoomCapacity(long handle, Long minZoom, Long maxZoom);

    public static native boolean jni_GetTileSize(long handle, Long width, Long height);

    public static native byte[] jni_GetTileImage(long handle, long row, long col, long zoom, int len);

    public static native byte[] jni_GetTileImage(long handle, String url, int len);

    /**
     * Receives a new array that MapServer builds from its boxed list, not the array returned by
     * jni_GetTileImage.
     */
    public static native boolean jni_FreeTileImage(long handle, byte[] buf);

    public static native byte[] jni_GetImage(long handle, long displayHandle, int len);

    public static native boolean jni_FreeImage(long handle, byte[] buf);

    public static native double  jni_GetTileResolution(long handle, long zoom);

    public static native double  jni_GetGroundResolution(long handle, long zoom, double logY);

    public static native double  jni_GetScale(long handle, int zoom, double logY);

    /**
     * The four row and column bounds are the caller's boxed Longs, which the native code fills, as
     * with jni_GetTileSize.
     */
    public static native boolean jni_GetTileMatrix(long handle, long zoom, Long topRow, Long leftCol, Long bottomRow, Long rightCol);

    public static native boolean jni_GetProperty(long handle, String name, Object value);

    public static native Object  jni_GetProperty(long handle, String name);

    public static native boolean jni_SetProperty(long handle, String name, Object value);

    public static native boolean jni_DelProperty(long handle, String name);

    public static native boolean jni_Clear(long handle);

    /**
     * Fills the given Dot, which MapServer.getTileOriginXY returns as the tile origin.
     */
    public static native long  jni_GetTileOriginX(long handle, Dot dot);


}
