/*
 * Wraps a native collection of maps reached through a handle kept by the DocumentItem base. Every
 * public method first rejects a zero handle, which marks an object whose native side is gone, and
 * then forwards the handle, plus any Map handle, to the matching MapsNative call. createObj and
 * deleteObj pair native allocation with release, and deleteObj zeroes the handle so later calls
 * fail the same guard. Maps handed out by getMap are wrapped around handles this class did not
 * allocate and are marked non-disposable.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalResource;

/**
 * 地图集合类
 */
public class Maps extends DocumentItem {

    /// <summary>
    /// 初始化一个地图集合类的新实例
    /// </summary>
    public Maps() {
        super();
    }

    /// <summary>
    /// 使用指定句柄初始化地图集合类的新实例
    /// </summary>
    /// <param name="handle">句柄</param>
    public Maps(long handle) {
        super(handle);
    }

    @Override
    protected long createObj() {
        return MapsNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        // A second deleteObj, or one after the handle was cleared, throws here instead of passing
        // 0 to the native delete.
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        MapsNative.jni_DeleteObj(getHandle());

        // Zeroing the handle after the native free makes every later call on this object hit the
        // disposed-object guard rather than reuse a freed value.
        this.clearHandle();
    }

    /// <summary>
    /// 获取地图的个数
    /// </summary>
    public int getCount() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("getCount", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MapsNative.jni_GetCount(getHandle());
    }

    /// <summary>
    /// 追加地图到该地图集合类中
    /// </summary>
    /// <param name="map">地图对象</param>
    public int append(Map map) {
        // The || short-circuits: when this collection is already disposed, even a null map yields
        // IllegalStateException, but otherwise a null map throws NullPointerException from
        // map.getHandle(), and a disposed map is rejected before handle 0 reaches native code.
        if (getHandle() == 0L || map.getHandle() == 0L) {
            String s = InternalResource.loadString("Append", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MapsNative.jni_Append(getHandle(), map.getHandle());
    }

    /// <summary>
    /// 插入地图到该地图集合类中
    /// </summary>
    /// <param name="iIndex">插入地图的位置</param>
    /// <param name="map">地图对象</param>
    public int insert(long iIndex, Map map) {
        if (getHandle() == 0L || map.getHandle() == 0L) {
            String s = InternalResource.loadString("Insert", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        // The index is a long here while getMap takes an int, so positions above Integer.MAX_VALUE
        // can be passed to insert but not to getMap.
        return MapsNative.jni_Insert(getHandle(), iIndex, map.getHandle());
    }

    /// <summary>
    /// 删除地图
    /// </summary>
    /// <param name="iIndex">待删除的地图的序号</param>
    /// <returns>如果成功则返回true，否则返回false</returns>
    public boolean remove(long iIndex) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("Remove", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MapsNative.jni_Remove(getHandle(), iIndex);
    }

    /// <summary>
    /// 删除所有地图
    /// </summary>
    /// <returns>如果成功则返回true，否则返回false</returns>
    public boolean removeAll() {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("RemoveAll", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MapsNative.jni_RemoveAll(getHandle());
    }

    /// <summary>
    /// 获取指定地图的序号
    /// </summary>
    /// <param name="map">地图</param>
    public int indexOf(Map map) {
        // Same two-handle check as append, with the same short-circuit order for a null map.
        if (getHandle() == 0L || map.getHandle() == 0L) {
            String s = InternalResource.loadString("IndexOf", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return MapsNative.jni_IndexOf(getHandle(), map.getHandle());
    }

    /// <summary>
    /// 得到指定序号的地图对象
    /// </summary>
    /// <param name="iIndex">所给地图的序号</param>
    /// <returns>返回对应该序号的地图，如果不存在该地图，则返回null</returns>
    public Map getMap(int iIndex) {
        if (getHandle() == 0L) {
            String s = InternalResource.loadString("GetMap", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        // A zero handle from the native lookup is returned as null rather than wrapped, because a
        // wrapper holding 0 would throw on every call.
        long mapHandle = MapsNative.jni_GetMap(getHandle(), iIndex);

        Map m;
        if (mapHandle == 0L) {
            m = null;
        } else {
            // 地图归集合所有，不由该对象释放
            m = new Map(mapHandle);
            m.setIsDisposable(false);
        }
        return m;
    }
}
