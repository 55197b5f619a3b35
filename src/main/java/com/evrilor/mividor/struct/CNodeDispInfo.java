/*
 * Wraps a native node-display settings object for network analysis, reached through a long handle
 * held by the InternalManager base. Each public accessor forwards to a static method of
 * CNodeDispInfoNative, passing that handle. Each method first rejects a zero handle with an
 * IllegalStateException whose message is loaded under its own method name, so no call reaches
 * native code after deleteObj has cleared the handle. The point-info and layer getters wrap a
 * returned handle in a new Java object marked disposable, or return null for a zero handle.
 */
package com.evrilor.mividor.struct;

import com.evrilor.mividor.info.PntInfo;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.map.LayerInfo;

/// <summary>
/// 网络分析-节点显示信息提供对节点显示信息的访问，该对象与节点本身相向独立，
/// 以便于节点与显示分开，灵活控制
/// </summary>
public class CNodeDispInfo extends InternalManager {

    /// <summary>
    /// 创建一个空对象
    /// </summary>
    public CNodeDispInfo() {

    }

    /// <summary>
    /// 根据已经存在的对象，创建新实例（浅拷贝）
    /// </summary>
    ///
    /// <param name="handle">已存在的对象句柄</param>
    public CNodeDispInfo(long handle) {
        // The handle goes straight to the base constructor, and no native call is made in this
        // constructor.
        super(handle);
    }

    /// <summary>
    /// 创建对象
    /// </summary>
    ///
    /// <returns>对象句柄</returns>
    protected long createObj() {
        // Asks the native layer for a new object and returns its handle; there is no zero-handle
        // guard here because no object exists yet.
        return CNodeDispInfoNative.jni_CreateObj();
    }

    /// <summary>
    /// 删除对象
    /// </summary>
    protected void deleteObj() {
        // Deleting twice would pass a zero handle to native code, so a cleared handle is refused
        // with the same exception the accessors use.
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        CNodeDispInfoNative.jni_DeleteObj(this.getHandle());
        // Clearing the handle after the native delete makes every later call on this instance hit
        // the zero-handle guard rather than reach the deleted native object.
        this.clearHandle();
    }

    /// <summary>
    /// 获取当前节点对象ID
    /// </summary>
    ///
    /// <returns>获取当前节点信息</returns>
    public long getSFClsID() {
        // The same guard opens every accessor below: a zero handle, as left by deleteObj, throws
        // before any native call, with the message looked up by method name, resource key and the
        // data_resources bundle.
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getSFClsID", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        // The ID comes back unchanged as a Java long, and neither this getter nor its setter
        // checks its range.
        return CNodeDispInfoNative.jni_GetSFClsID(this.getHandle());
    }

    /// <summary>
    /// 设置当前节点参数
    /// </summary>
    ///
    /// <param name="newVal">当前节点类型ID</param>
    public void setSFClsID(long newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setSFClsID", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        // The value is handed over without validation, and this method checks no result from the
        // native call.
        CNodeDispInfoNative.jni_SetSFClsID(this.getHandle(), newVal);
    }

    /// <summary>
    /// 获取节点显示全局状态
    /// </summary>
    ///
    /// <returns>节点显示全局状态（掩码）</returns>
    public long getDspState() {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getDspState", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        // The state is a mask, so callers combine or test bits themselves; this wrapper does no
        // bit handling of its own.
        return CNodeDispInfoNative.jni_GetDspState(this.getHandle());
    }

    /// <summary>
    /// 设置节点显示全局状态
    /// </summary>
    ///
    /// <param name="newVal">节点显示全局，可用掩码状态</param>
    public void setDspState(long newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setDspState", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        CNodeDispInfoNative.jni_SetDspState(this.getHandle(), newVal);
    }

    /// <summary>
    /// 是否显示节点编号
    /// </summary>
    ///
    /// <returns>获取状态</returns>
    public char getIsDspNodeID() {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getIsDspNodeID", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        // Flags of this kind cross JNI as Java chars and are returned as-is; this class does not
        // map them to true or false.
        return CNodeDispInfoNative.jni_GetIsDspNodeID(this.getHandle());
    }

    /// <summary>
    /// 是否显示节点编号
    /// </summary>
    ///
    /// <param name="newVal">设置状态</param>
    public void setIsDspNodeID(char newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setIsDspNodeID", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        CNodeDispInfoNative.jni_SetIsDspNodeID(this.getHandle(), newVal);
    }

    /// <summary>
    /// 是否显示管道流向
    /// </summary>
    ///
    /// <returns>获取状态</returns>
    public char getIsDspPipeInWell() {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getIsDspPipeInWell", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        return CNodeDispInfoNative.jni_GetIsDspPipeInWell(this.getHandle());
    }

    /// <summary>
    /// 是否显示管道流向
    /// </summary>
    ///
    /// <param name="newVal">设置状态</param>
    public void setIsDspPipeInWell(char newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setIsDspPipeInWell", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        CNodeDispInfoNative.jni_SetIsDspPipeInWell(this.getHandle(), newVal);
    }

    /// <summary>
    /// 节点分段个数（从管线端节点开始算）
    /// </summary>
    ///
    /// <returns>获取百分比的值</returns>
    public double getDspPercent() {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getDspPercent", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        // The double is passed through with no range check in Java.
        return CNodeDispInfoNative.jni_GetDspPercent(this.getHandle());
    }

    /// <summary>
    /// 节点分段个数（从管线端节点开始算）
    /// </summary>
    ///
    /// <param name="newVal">设置百分比的值</param>
    public void setDspPercent(double newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setDspPercent", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        CNodeDispInfoNative.jni_SetDspPercent(this.getHandle(), newVal);
    }

    /// <summary>
    /// 是否具有分层设色的设置
    /// </summary>
    ///
    /// <returns>获取状态</returns>
    public boolean getBLayer() {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getBLayer", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        // Unlike the char-typed flags, this setting crosses JNI as a real Java boolean.
        return CNodeDispInfoNative.jni_GetBLayer(this.getHandle());
    }

    /// <summary>
    /// 是否具有分层设色的设置
    /// </summary>
    ///
    /// <param name="newVal">设置状态</param>
    public void setBLayer(boolean newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setBLayer", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        CNodeDispInfoNative.jni_SetBLayer(this.getHandle(), newVal);
    }

    /// <summary>
    /// 管点参数
    /// </summary>
    ///
    /// <returns>获取图层数量</returns>
    public short getLayerNum() {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getLayerNum", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        // The count is a short, so values above 32767 cannot be passed, and this class makes no
        // Java-side link between this count and the index used by getLayer or setLayer.
        return CNodeDispInfoNative.jni_GetLayerNum(this.getHandle());
    }

    /// <summary>
    /// 管点参数
    /// </summary>
    ///
    /// <param name="newVal">设置图层数量</param>
    public void setLayerNum(short newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setLayerNum", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        CNodeDispInfoNative.jni_SetLayerNum(this.getHandle(), newVal);
    }

    /// <summary>
    /// 设置特殊点符号参数  PntInf
    /// </summary>
    ///
    /// <returns>获取当前点信息</returns>
    public PntInfo getPntInf() {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getPntInf", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }

        // The native side returns a raw handle, and a zero handle yields null below.
        long pntHandle = CNodeDispInfoNative.jni_GetPntInf(this.getHandle());
        // A zero handle becomes null rather than a wrapper around nothing, so callers must check
        // the result; a return of 0 gives null, while any nonzero value gets a new PntInfo.
        PntInfo curPntInfo = (pntHandle != 0) ? new PntInfo(pntHandle) : null;
        if (pntHandle != 0) {
            // The disposable flag is set only when a PntInfo was built, since curPntInfo is null
            // otherwise and the call would throw.
            curPntInfo.setIsDisposable(true);
        }
        return curPntInfo;
    }

    /// <summary>
    /// 设置特殊点符号参数  PntInf
    /// </summary>
    ///
    /// <param name="newVal">设置当前点信息</param>
    public void setPntInf(PntInfo newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setPntInf", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }

        // Only the handle of newVal is passed, so a null argument throws NullPointerException here
        // before native code is called.
        CNodeDispInfoNative.jni_SetPntInf(this.getHandle(), newVal.getHandle());
    }

    /// <summary>
    /// 节点是否采用设置的特殊点显示
    /// </summary>
    ///
    /// <returns>获取状态</returns>
    public char getIsUsePntInf() {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getIsUsePntInf", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        return CNodeDispInfoNative.jni_GetIsUsePntInf(this.getHandle());
    }

    /// <summary>
    /// 节点是否采用设置的特殊点显示
    /// </summary>
    ///
    /// <param name="newVal">设置状态</param>
    public void setIsUsePntInf(char newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setIsUsePntInf", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        // No Java-side call ties this flag to setPntInf, so the two can be set in either order.
        CNodeDispInfoNative.jni_SetIsUsePntInf(this.getHandle(), newVal);
    }

    /// <summary>
    /// 是否采用节点的原始显示,有原始图元显示的，
    /// 所在的图层具有部分或者全部的点、线、面图元，在进行动态关联时，
    /// 线管点尽可能地采用原来的点、线、面符号，
    /// 非动态关联时用户可以采用默认的点，也可以采用原来的基本图元显示
    /// </summary>
    ///
    /// <returns>获取状态</returns>
    public char getIsOrigalDsp() {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getIsOrigalDsp", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        return CNodeDispInfoNative.jni_GetIsOrigalDsp(this.getHandle());
    }

    /// <summary>
    /// 是否采用节点的原始显示
    /// </summary>
    ///
    /// <param name="newVal">设置状态</param>
    public void setIsOrigalDsp(char newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setIsOrigalDsp", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        CNodeDispInfoNative.jni_SetIsOrigalDsp(this.getHandle(), newVal);
    }

    /// <summary>
    /// 是否固定大小
    /// </summary>
    ///
    /// <returns>获取状态</returns>
    public char getIsFixSize() {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getIsFixSize", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        return CNodeDispInfoNative.jni_GetIsFixSize(this.getHandle());
    }

    /// <summary>
    /// 是否固定大小
    /// </summary>
    ///
    /// <param name="newVal">设置状态</param>
    public void setIsFixSize(char newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setIsFixSize", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        CNodeDispInfoNative.jni_SetIsFixSize(this.getHandle(), newVal);
    }

    /// <summary>
    /// 颜色是否采用固定颜色
    /// </summary>
    ///
    /// <returns>获取状态</returns>
    public char getIsFixPen() {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getIsFixPen", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        return CNodeDispInfoNative.jni_GetIsFixPen(this.getHandle());
    }

    //
    //  Methods
    //

    /// <summary>
    /// 获取指定序号图层
    /// </summary>
    ///
    /// @param index [in] 序号
    /// <returns>指定序号图层</returns>
    public LayerInfo getLayer(int index) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getLayer", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }

        // The index goes to native code unchecked, with no Java test against getLayerNum, and a
        // zero handle coming back turns into null.
        long layerHandle = CNodeDispInfoNative.jni_GetLayer(this.getHandle(), index);
        LayerInfo layerInfo = (layerHandle != 0) ? new LayerInfo(layerHandle) : null;
        if (layerInfo != null) {
            // As with getPntInf, each non-null LayerInfo returned is a new wrapper marked
            // disposable.
            layerInfo.setIsDisposable(true);
        }
        return layerInfo;
    }

    /// <summary>
    /// 设置指定序号图层
    /// </summary>
    ///
    /// @param index [in] 序号
    /// @param layerInfo [in] 指定序号图层
    public void setLayer(int index, LayerInfo layerInfo) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setLayer", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        // A null layerInfo throws NullPointerException at getHandle before the native set runs,
        // and the index is not checked in Java.
        CNodeDispInfoNative.jni_SetLayer(this.getHandle(), index, layerInfo.getHandle());
    }
}
