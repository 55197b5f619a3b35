/*
 * Wraps a native geometry info object that can be given point, line, region or annotation
 * parameters, each exchanged as a native pointer through GeomInfoNative. The createObj and
 * deleteObj overrides supply the native create and delete calls for the handle held by
 * InternalManager. deleteObj clears the handle afterwards, so any later call fails the 0-handle
 * test instead of reaching a deleted object. Setters pass another wrapper's handle in, while
 * getters wrap a returned pointer in a new PntInfo, LinInfo, RegInfo or TextFormat flagged
 * disposable, or return null for 0.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.geometry.TextFormat;
import com.evrilor.mividor.info.LinInfo;
import com.evrilor.mividor.info.PntInfo;
import com.evrilor.mividor.info.RegInfo;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 图形信息
 * <p>Title: GeomInfo.java </p>
 * <p>Description: GeomInfo 提供访问图形信息的一系列功能 </p>
 */
public class GeomInfo extends InternalManager {
    /**
     * 构造函数，构建一个 GeomInfo 实例类型
     */
    public GeomInfo() {
    }

    /**
     * 构造函数，构建一个 GeomInfo 实例类型 。指定本地指针
     *
     * @param handle 本地指针
     */
    public GeomInfo(long handle) {
        // Adopts an existing native pointer instead of creating a new native object.
        super(handle);
    }

    /**
     * 内部实现，创建对象方法
     */
    @Override
    protected long createObj() {
        // Returns the handle of a freshly created native object.
        return GeomInfoNative.jni_CreateObj();
    }

    /**
     * 内部实现，销毁对象方法
     */
    @Override
    protected void deleteObj() {
        // 检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // The handle is tested first, so a second deleteObj throws IllegalStateException instead
        // of deleting the same native object twice.
        GeomInfoNative.jni_DeleteObj(getHandle());
        // Clearing after the delete makes getHandle() return 0, which every later call treats as
        // disposed.
        clearHandle();
    }

    /**
     * 设置为点图元信息
     */
    public void setPntInfo(PntInfo pPntInfo) {
        ///检测 本地指 是否以释放
        if (0 == getHandle() || 0 == pPntInfo.getHandle()) {
            // Both handles must be non-zero. The || short-circuits, so if this object is disposed
            // the exception comes before pPntInfo is touched, and a null pPntInfo on a live object
            // throws NullPointerException from getHandle() instead.
            String errorInfo = InternalResource.loadString("setPntInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Only the point info's handle is passed; the Java wrapper itself is not kept.
        GeomInfoNative.jni_SetPntInfo(getHandle(), pPntInfo.getHandle());
    }

    /**
     * 获取为点图元信息
     *
     * @return PntInfo 点图元信息类
     */
    public PntInfo getPntInfo() {
        ///检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getPntInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // A 0 result means no point info is available and leads to a null return.
        long lNewHandle = GeomInfoNative.jni_GetPntInfo(getHandle());
        PntInfo pNewPntInfo = null;
        if (0 != lNewHandle) {
            pNewPntInfo = new PntInfo(lNewHandle);
            // Flagged true, unlike the non-disposable wrappers returned by GeneralVectorLabel and
            // GraduatedSymbolTheme.
            pNewPntInfo.setIsDisposable(true);
        }
        return pNewPntInfo;

    }

    /**
     * 设置为线图元信息
     */
    public void setLinInfo(LinInfo pLinInfo) {
        ///检测 本地指 是否以释放
        if (0 == getHandle() || 0 == pLinInfo.getHandle()) {
            String errorInfo = InternalResource.loadString("setLinInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Same two-handle test as setPntInfo, then the line info's handle is forwarded.
        GeomInfoNative.jni_SetLinInfo(getHandle(), pLinInfo.getHandle());
    }

    /**
     * 获取为线图元信息
     *
     * @return LinInfo 线图元信息类
     */
    public LinInfo getLinInfo() {
        ///检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getLinInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        long lNewHandle = GeomInfoNative.jni_GetLinInfo(getHandle());
        LinInfo pNewLinInfo = null;
        if (0 != lNewHandle) {
            // A new wrapper is built on every call, so two calls give two distinct Java objects,
            // each flagged disposable.
            pNewLinInfo = new LinInfo(lNewHandle);
            pNewLinInfo.setIsDisposable(true);
        }
        return pNewLinInfo;
    }

    /**
     * 设置为区图元信息
     */
    public void setRegInfo(RegInfo pRegInfo) {
        ///检测 本地指 是否以释放
        if (0 == getHandle() || 0 == pRegInfo.getHandle()) {
            String errorInfo = InternalResource.loadString("setRegInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Forwards the region info's handle once both handles have passed the test.
        GeomInfoNative.jni_SetRegInfo(getHandle(), pRegInfo.getHandle());
    }

    /**
     * 获取为区图元信息
     *
     * @return RegInfo 区图元信息类
     */
    public RegInfo getRegInfo() {
        ///检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getRegInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        long lNewHandle = GeomInfoNative.jni_GetRegInfo(getHandle());
        RegInfo pNewRegInfo = null;
        // Any non-zero handle is wrapped here, as in the other getters in this class.
        if (0 != lNewHandle) {
            pNewRegInfo = new RegInfo(lNewHandle);
            pNewRegInfo.setIsDisposable(true);
        }
        return pNewRegInfo;
    }

    /**
     * 设置为注记图元信息
     */
    public void setAnnInfo(TextFormat pAnnInfo) {
        ///检测 本地指 是否以释放
        if (0 == getHandle() || 0 == pAnnInfo.getHandle()) {
            String errorInfo = InternalResource.loadString("setAnnInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // Annotation parameters are exchanged as a TextFormat handle, with the same two-handle
        // test as the other setters.
        GeomInfoNative.jni_SetAnnInfo(getHandle(), pAnnInfo.getHandle());
    }

    /**
     * 获取为注记图元信息
     *
     * @return TextFormat 注记图元信息类
     */
    public TextFormat getAnnInfo() {
        ///检测 本地指 是否以释放
        if (0 == getHandle()) {
            String errorInfo = InternalResource.loadString("getAnnInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errorInfo);
        }
        // A 0 pointer gives null; any other value is wrapped in a TextFormat flagged disposable.
        long lNewHandle = GeomInfoNative.jni_GetAnnInfo(getHandle());
        TextFormat pNewAnnInfo = null;
        if (0 != lNewHandle) {
            pNewAnnInfo = new TextFormat(lNewHandle);
            pNewAnnInfo.setIsDisposable(true);
        }
        return pNewAnnInfo;
    }
}
