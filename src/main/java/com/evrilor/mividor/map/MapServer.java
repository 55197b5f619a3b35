/*
 * Wraps a native map server object, held as a handle by InternalManager, and forwards each
 * property read, property write and tile request to the matching static method in MapServerNative.
 * Every public method first checks that getHandle() is nonzero and otherwise throws
 * IllegalStateException with a message loaded from InternalResource. Results are converted on the
 * way back. Integer codes become enums through Enumeration.parse, and returned handles become
 * SRefData, PropertySet or MapServer wrappers. Returned byte arrays become boxed byte lists, and
 * those lists are turned back into arrays for the free calls. Rect and Dot objects created here
 * are passed to native to be filled in.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.enumer.MapServerImageSizeType;
import com.evrilor.mividor.enumer.MapServerType;
import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.srs.SRefData;

import java.util.List;

/**
 * 地图服务器
 */
public class MapServer extends InternalManager
{
    /**
     * Creates a wrapper without a handle argument; any method below called while getHandle()
     * returns 0 throws IllegalStateException instead of reaching native code.
     */
    public MapServer() {
    }

    /**
     * Wraps a handle that native code has already produced; getMapServers builds one of these for
     * each handle it receives.
     */
    public MapServer(long nativeHandle) {
        super(nativeHandle);
    }


    /**
     * 获取
     */
    public MapServerType getType(MapServerType unused) {
        // 无效性检查
        if (0 == getHandle()) {
            // The message is looked up from a per-method key, the shared
            // "Handle_ObjectHasBeenDisposed" key and the "data_resources" table, so a 0 handle is
            // reported as a disposed object; the same guard opens every public method in this
            // class.
            String msg = InternalResource.loadString(
                    "GetType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // 结果
        return Enumeration.parse(MapServerType.class, MapServerNative.jni_GetType(getHandle()));
    }

    /**
     * 获取
     */
    public MapServerImageSizeType getImageSizeType() {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetImageSizeType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // 结果
        return Enumeration.parse(MapServerImageSizeType.class, MapServerNative.jni_GetImageSizeType(getHandle()));
    }

    /**
     * 获取
     */
    public String getName(String unused) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetName", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // 结果
        return MapServerNative.jni_GetName(getHandle());
    }

    /**
     * 获取
     */
    public String getURL(String unused) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetURL", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // 结果
        return MapServerNative.jni_GetURL(getHandle());
    }

    /**
     * 获取
     */
    public String getCopyright() {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetCopyright", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // 结果
        return MapServerNative.jni_GetCopyright(getHandle());
    }

    /**
     * 设置
     */
    public void setImageSizeType(MapServerImageSizeType newValue) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "SetImageSizeType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // 调用
        MapServerNative.jni_SetImageSizeType(getHandle(), newValue.value());
    }

    /**
     * 设置
     */
    public void setName(String newValue) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "SetName", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // The name is passed to native unchanged, with no check on the Java side.
        MapServerNative.jni_SetName(getHandle(), newValue);
    }

    /**
     * 设置
     */
    public void setURL(String newValue) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "SetURL", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        MapServerNative.jni_SetURL(getHandle(), newValue);
    }

    /**
     * 设置
     *
     */
    public void setCopyright(String cop) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetCopyright", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        MapServerNative.jni_SetCopyright(getHandle(), cop);
    }

    /**
     * 获取
     */
    public long getMinZoom() {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetMinZoom", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // 结果
        return MapServerNative.jni_GetMinZoom(getHandle());
    }

    /**
     * 获取
     */
    public long getMaxZoom() {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetMaxZoom", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // 结果
        return MapServerNative.jni_GetMaxZoom(getHandle());
    }

    /**
     * 获取
     */
    public boolean getIsValid() {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetIsValid", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // 结果
        return MapServerNative.jni_GetIsValid(getHandle());
    }

    /**
     * 获取
     */
    public SRefData getSRS() {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetSRS", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // 结果
        long handle = MapServerNative.jni_GetSRS(getHandle());
        // A 0 handle from native means there is no spatial reference, and it yields null rather
        // than a wrapper around 0.
        SRefData retVal = (0 == handle) ? null : new SRefData(handle);
        if (retVal != null) {
            // This wrapper is flagged disposable, while the PropertySet wrapper from
            // getPropertySet is flagged not disposable.
            retVal.setIsDisposable(true);
        }
        return retVal;
    }

    /**
     * 获取
     */
    public Rect getEntireExtent() {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetEntireExtent", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // 结果
        Rect retVal = new Rect();
        // Native writes the extent into the new Rect; its long return value is not read, so the
        // Rect is returned whatever that value was.
        MapServerNative.jni_GetEntireExtent(getHandle(), retVal);
        return retVal;
    }

    /**
     * 设置
     */
    public void setMinZoom(long newValue) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "SetMinZoom", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        MapServerNative.jni_SetMinZoom(getHandle(), newValue);
    }

    /**
     * 设置
     */
    public void setMaxZoom(long newValue) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "SetMaxZoom", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        MapServerNative.jni_SetMaxZoom(getHandle(), newValue);
    }

    /**
     * 获取
     */
    public PropertySet getPropertySet() {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "SetEntireExtent", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // 结果
        long handle = MapServerNative.jni_GetPropertySet(getHandle());
        // A 0 handle yields null, in the same way as getSRS.
        PropertySet retVal = (0 == handle) ? null : new PropertySet(handle);
        if (retVal != null) {
            // This wrapper is flagged not disposable, the reverse of the SRefData wrapper in
            // getSRS.
            retVal.setIsDisposable(false);
        }
        return retVal;
    }

    /**
     * 连接数据
     */
    public boolean connectData() {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "ConnectData", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        return MapServerNative.jni_ConnectData(getHandle());
    }

    /**
     * Returns native's success flag; width and height are passed as the caller's Long objects, the
     * same pattern used by getZoomCapacity and getTileMatrix.
     */
    public boolean getTileSize(Long pWidth, Long pHeight) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetTileSize", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        return MapServerNative.jni_GetTileSize(getHandle(), pWidth, pHeight);
    }

    /**
     * 获取
     */
    public boolean getZoomCapacity(Long pMinZoom, Long pMaxZoom) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetZoomCapacity", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        return MapServerNative.jni_GetZoomCapacity(getHandle(), pMinZoom, pMaxZoom);
    }

    /**
     * 获取
     */
    public List<MapServer> getMapServers(long count) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetMapServers", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // 结果
        long[] retVal = MapServerNative.jni_GetMapServers(getHandle(), count);
        // The long count is autoboxed to the Long that the native signature takes; the list has
        // one entry per returned handle, so an empty array gives an empty list.
        java.util.ArrayList<MapServer> al = new java.util.ArrayList<MapServer>();
        for (int i = 0; i < retVal.length; i++) {
            // Each handle gets its own wrapper through the long constructor; unlike getSRS, no
            // disposable flag is set on it here.
            al.add(new MapServer(retVal[i]));
        }
        return al;
    }

    /**
     * 获取
     */
    public java.util.ArrayList<Byte> getTileImage(long row, long col, long zoom, int len) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetTileImage", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        java.util.ArrayList<Byte> buf = new java.util.ArrayList<Byte>();

        // len is handed to native unchanged, and the list is sized by the returned array, so a
        // 4-byte result gives a 4-element list in the same order.
        byte[] bt = MapServerNative.jni_GetTileImage(getHandle(), row, col, zoom, len);
        for (int i = 0; i < bt.length; ++i) {
            // Byte.valueOf returns cached instances for all 256 byte values, so boxing allocates
            // no new object per element.
            buf.add(Byte.valueOf(bt[i]));
        }
        return buf;
    }

    /**
     * 获取
     */
    public java.util.ArrayList<Byte> getTileImage(String strURL, int len) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetTileImage", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        java.util.ArrayList<Byte> buf = new java.util.ArrayList<Byte>();

        // Does the same copy as the row, column and zoom overload, but the tile is addressed by a
        // URL string.
        byte[] bt = MapServerNative.jni_GetTileImage(getHandle(), strURL, len);
        for (int i = 0; i < bt.length; ++i) {
            buf.add(Byte.valueOf(bt[i]));
        }
        return buf;
    }

    public boolean freeTileImage(java.util.ArrayList<Byte> buf) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "FreeTileImage", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // The array is sized from the list first, and i advances in the loop update, so elements
        // fill indexes 0 to size minus 1 in iteration order; for a 3-element list they land at 0,
        // 1 and 2.
        byte[] bt = new byte[buf.size()];
        int i = 0;
        for (java.util.Iterator<Byte> temp = buf.iterator(); temp.hasNext(); ++i) {
            bt[i] = temp.next().byteValue();
        }
        // Native receives a new array holding the list's values, not the array that getTileImage
        // originally got back.
        return MapServerNative.jni_FreeTileImage(getHandle(), bt);
    }

    public java.util.ArrayList<Byte> getImage(Display display, int len) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetImage", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        java.util.ArrayList<Byte> buf = new java.util.ArrayList<Byte>();

        // display.getHandle() is read before the native call, so a null display throws
        // NullPointerException and native code is not reached.
        byte[] bt = MapServerNative.jni_GetImage(getHandle(), display.getHandle(), len);
        for (int i = 0; i < bt.length; ++i) {
            buf.add(Byte.valueOf(bt[i]));
        }
        return buf;
    }

    public boolean freeImage(java.util.ArrayList<Byte> buf) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "FreeImage", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // Converts the list back to a byte array in the same way as freeTileImage.
        byte[] bt = new byte[buf.size()];
        int i = 0;
        for (java.util.Iterator<Byte> temp = buf.iterator(); temp.hasNext(); ++i) {
            bt[i] = temp.next().byteValue();
        }
        return MapServerNative.jni_FreeImage(getHandle(), bt);
    }

    /**
     * The resolution for the given zoom level comes straight from native, with no caching on the
     * Java side.
     */
    public double getTileResolution(long pZoom) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetTileResolution", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return MapServerNative.jni_GetTileResolution(getHandle(), pZoom);
    }


    /**
     * The zoom level and dLogY are passed unchanged; this method takes a long zoom while getScale
     * takes an int, matching their native signatures.
     */
    public double getGroundResolution(long zoom, double dLogY) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetGroundResolution", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return MapServerNative.jni_GetGroundResolution(getHandle(), zoom, dLogY);
    }

    /**
     * The zoom is an int here, unlike the long in getGroundResolution, because jni_GetScale
     * declares it that way.
     */
    public double getScale(int zoom, double dLogY) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetScale", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return MapServerNative.jni_GetScale(getHandle(), zoom, dLogY);
    }

    public boolean getTileMatrix(long zoom, Long topRow, Long leftCol, Long bottomRow, Long rightCol) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetTileMatrix", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The caller's four Long boxes are passed to native as they are, as in getTileSize.
        return MapServerNative.jni_GetTileMatrix(getHandle(), zoom, topRow, leftCol, bottomRow, rightCol);
    }

    /**
     * This overload passes the caller's value object to native and returns only a success flag;
     * the one-argument overload below returns the Object that native produces.
     */
    public boolean getProperty(String name, Object value) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetProperty", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return MapServerNative.jni_GetProperty(getHandle(), name, value);
    }

    public Object getProperty(String name) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "GetProperty", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return MapServerNative.jni_GetProperty(getHandle(), name);
    }

    /**
     * 设置
     */
    public boolean setProperty(String name, Object value) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "SetProperty", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // 调用
        return MapServerNative.jni_SetProperty(getHandle(), name, value);
    }

    /**
     * Returns native's result for removing the named property.
     */
    public boolean delProperty(String name) {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "DelProperty", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // 调用
        return MapServerNative.jni_DelProperty(getHandle(), name);
    }

    /**
     * Returns native's result directly; the handle itself stays set after the call.
     */
    public boolean clear() {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "Clear", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        return MapServerNative.jni_Clear(getHandle());
    }

    /**
     * Returns 0 and allocates nothing, so the handles this class uses come from the long
     * constructor, as in getMapServers.
     */
    @Override
    protected long createObj() {
        return 0;
    }

    /**
     * Releases nothing on the Java side.
     */
    @Override
    protected void deleteObj() {
    }

    public Dot getTileOriginXY() {
        // 无效性检查
        if (0 == getHandle()) {
            String msg = InternalResource.loadString(
                    "getTileOriginXY", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // Native fills this Dot in a single call that supplies the whole origin, despite the X in
        // the native method's name; its long return value is not read.
        Dot dot = new Dot();
        MapServerNative.jni_GetTileOriginX(getHandle(), dot);
        return dot;
    }


}
