/*
 * Walks a sequence of map layers held by a native enumerator. init turns a list of MapLayer
 * wrappers into an array of their handles for the native side, moveToFirst and moveToLast
 * reposition it, and next and prev each return the handle at the new position wrapped according to
 * its layer type. Every method checks for a 0 handle first and throws IllegalStateException, and
 * the enumerator is created and released through LayerEnumNative.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

import java.util.List;

/**
 * 提供遍历图层序列的功能
 */
public class LayerEnum extends InternalManager
{
    public LayerEnum()
    {

    }

    public LayerEnum(long handle)
    {
        super(handle);
    }

    @Override
    protected long createObj()
    {
        return LayerEnumNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj()
    {
        // Deleting a disposed enumerator throws rather than passing 0 to jni_DeleteObj.
        if (getHandle() == 0) {
            throw new IllegalStateException(
                InternalResource.loadString(
                    "deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        LayerEnumNative.jni_DeleteObj(getHandle());
        clearHandle();
    }


    /**
     * [LayerEnum]初始化枚举图层序列
     * 把要被遍历的枚举图层序列传入到待遍历的对象中
     */
    public boolean init(List<MapLayer> layers) {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString(
                            "Init", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        // Copies handles in list order, so three layers give a three-slot array and a count of 3;
        // an empty list sends a 0-length array with count 0, and a null list or element throws
        // NullPointerException.
        long[] lgs = new long[layers.size()];
        for (int i = 0; i < lgs.length; i++) {
            lgs[i] = layers.get(i).getHandle();
        }

        return LayerEnumNative.jni_Init(getHandle(), lgs, layers.size());
    }


    /**
     * [LayerEnum]移动至头部
     */
    public boolean moveToFirst() {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString(
                            "MoveToFirst", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        return LayerEnumNative.jni_MoveToFirst(getHandle());
    }


    /**
     * [LayerEnum]移动至尾部
     */
    public boolean moveToLast() {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString(
                            "MoveToLast", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        return LayerEnumNative.jni_MoveToLast(getHandle());
    }


    /**
     * [LayerEnum]向后访问枚举对象
     */
    public MapLayer next() {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString(
                            "Next", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        // A 0 handle from native yields null.
        long handle = LayerEnumNative.jni_Next(getHandle());
        MapLayer maplayer = null;
        if (handle == 0) {
            maplayer = null;
        }
        else {
            // The native layer type code picks the wrapper: 0 gives VectorLayer, 2 GroupLayer and
            // 9 ServerLayer; any other code, such as 1, also yields null, so a null result can
            // mean either a 0 handle or an unlisted type.
            switch (MapNative.jni_GetLayerType(handle)) {
            case 0:
                maplayer = new VectorLayer(handle);
                break;

            case 2:
                maplayer = new GroupLayer(handle);
                break;

            case 9:
                maplayer = new ServerLayer(handle);
                break;

            default:
                maplayer = null;
                break;
            }

            if (maplayer != null) {
                // Marked non-disposable, as the handle came from the enumerator rather than being
                // created by this wrapper.
                maplayer.setIsDisposable(false);
            }
        }

        return maplayer;
    }


    /**
     * [LayerEnum]向前访问枚举对象
     */
    public MapLayer prev() {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString(
                            "Prev", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        // Mirrors next, using jni_Prev with the same type mapping and null cases.
        long handle = LayerEnumNative.jni_Prev(getHandle());
        MapLayer maplayer = null;
        if (handle == 0) {
            maplayer = null;
        }
        else {
            switch (MapNative.jni_GetLayerType(handle)) {
            case 0:
                maplayer = new VectorLayer(handle);
                break;

            case 2:
                maplayer = new GroupLayer(handle);
                break;

            case 9:
                maplayer = new ServerLayer(handle);
                break;

            default:
                maplayer = null;
                break;
            }

            if (maplayer != null) {
                maplayer.setIsDisposable(false);
            }
        }

        return maplayer;
    }
}
