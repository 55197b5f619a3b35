/*
 * Wraps a native region-annotation settings object held as a long handle, and exposes its fields
 * as getter and setter pairs. The fields are the placement type, labelling outside the region,
 * limiting labels on small regions together with a maximum area, leader-line display with its line
 * style, and duplicate handling. Every public method first tests getHandle() for zero. On zero it
 * throws IllegalStateException with text loaded from the data_resources bundle under
 * Handle_ObjectHasBeenDisposed; otherwise it forwards to a static method of RegionPlaceInfoNative.
 * Enum values cross as int codes from value() and come back through Enumeration.parse, and the
 * leader line style crosses as a LinInfo handle.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.info.LinInfo;
import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/** 常规区注记属性信息类<br/>
 *  <b>地图模块</b>
 */
public class RegionPlaceInfo extends InternalManager {
    /** 构造函数<br/>
     */
    public RegionPlaceInfo() {
    }

    /**
     * 构造函数
     *
     * @param handle 本地对象句柄
     */
    public RegionPlaceInfo(long handle) {
        // Adopts a handle that already exists on the native side; this constructor makes no call
        // to RegionPlaceInfoNative itself.
        super(handle);
    }

    /**
     * 创建本地对象
     *
     * @return 指向本地对象的句柄
     */
    @Override
    protected long createObj() {
        // The handle from jni_CreateObj is returned without a zero test, so a zero here would make
        // every later accessor throw as if the object had been disposed.
        return RegionPlaceInfoNative.jni_CreateObj();
    }

    /**
     * 删除本地对象
     */
    @Override
    protected void deleteObj() {

        // A second deleteObj on the same object lands here, because the first one zeroed the
        // handle, so a double delete throws instead of reaching jni_DeleteObj twice.
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("deleteObj",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        RegionPlaceInfoNative.jni_DeleteObj(this.getHandle());
        // Zeroing the handle after the native delete makes every later call throw
        // IllegalStateException instead of using the deleted native object. The order matters:
        // clearing first would hand zero to jni_DeleteObj.
        this.clearHandle();
    }

   /** 注记类型<br/>
    *  用于指定注记方式。
    *  @return {@link RegPlaceType}
    */
    public RegPlaceType getType() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getType",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        Class<RegPlaceType> enumType = RegPlaceType.class;
        int value = RegionPlaceInfoNative.jni_GetType(this.getHandle());
        // Maps the int code from the native side back to the RegPlaceType constant with that code,
        // the reverse of the value() call in setType.
        return Enumeration.parse(enumType, value);
    }

   /** 注记类型<br/>
    *  用于指定注记方式。
    *  @param newVal {@link RegPlaceType}
    */
    public void setType(RegPlaceType newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setType",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // newVal must not be null: value() is read to get the int code, so null fails with
        // NullPointerException before any native call is made.
        RegionPlaceInfoNative.jni_SetType(this.getHandle(), newVal.value());
    }

   /** 是否允许外部注记<br/>
    *  true：允许外部注记。false：不允许外部注记。
    *  @return 是否允许外部注记
    */
    public boolean getTryLabelOutside() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getTryLabelOutside",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return RegionPlaceInfoNative.jni_GetTryLabelOutside(this.getHandle());
    }

   /** 是否允许外部注记<br/>
    *  true：允许外部注记。false：不允许外部注记。
    *  @param newVal 是否允许外部注记
    */
    public void setTryLabelOutside(boolean newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setTryLabelOutside",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        RegionPlaceInfoNative.jni_SetTryLabelOutside(this.getHandle(), newVal);
    }

   /** 是否限制小区注记<br/>
    *  @return 是否限制小区注记
    */
    public boolean getLimitLabelSmallRegion() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getLimitLabelSmallRegion",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // This flag and SmallRegionMaxArea are separate native fields; setting one from this class
        // never changes the other.
        return RegionPlaceInfoNative.jni_GetLimitLabelSmallRegion(this.getHandle());
    }

   /** 是否限制小区注记<br/>
    *  @param newVal 是否限制小区注记
    */
    public void setLimitLabelSmallRegion(boolean newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setLimitLabelSmallRegion",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        RegionPlaceInfoNative.jni_SetLimitLabelSmallRegion(this.getHandle(), newVal);
    }

   /** 小区最大面域<br/>
    *  定义小区的最大面积。
    *  @return 小区最大面域
    */
    public double getSmallRegionMaxArea() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getSmallRegionMaxArea",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return RegionPlaceInfoNative.jni_GetSmallRegionMaxArea(this.getHandle());
    }

   /** 小区最大面域<br/>
    *  定义小区的最大面积。
    *  @param newVal 小区最大面域
    */
    public void setSmallRegionMaxArea(double newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setSmallRegionMaxArea",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // The area goes through unchecked, so zero, negative or NaN values reach the native object
        // as given.
        RegionPlaceInfoNative.jni_SetSmallRegionMaxArea(this.getHandle(), newVal);
    }

   /** 是否显示引导线<br/>
    *  true：显示引导线。false：不显示引导线。
    *  @return 是否显示引导线
    */
    public boolean getDisplayLeaderLine() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getDisplayLeaderLine",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        return RegionPlaceInfoNative.jni_GetDisplayLeaderLine(this.getHandle());
    }

   /** 是否显示引导线<br/>
    *  true：显示引导线。false：不显示引导线。
    *  @param newVal 是否显示引导线
    */
    public void setDisplayLeaderLine(boolean newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setDisplayLeaderLine",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        RegionPlaceInfoNative.jni_SetDisplayLeaderLine(this.getHandle(), newVal);
    }

   /** 引导线的显示属性<br/>
    *  @return {@link LinInfo}
    */
    public LinInfo getLeaderLinInfo() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getLeaderLinInfo",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // A zero handle from the native side means there is no leader line style to wrap, and the
        // method returns null instead of a LinInfo around zero.
        long handle = RegionPlaceInfoNative.jni_GetLeaderLinInfo(this.getHandle());
        if (handle == 0) {
            return null;
        }

        LinInfo instance = new LinInfo(handle);
        // The new LinInfo sits on a handle obtained from this object's native side and is flagged
        // non-disposable before it is returned. Each call builds a fresh Java wrapper around
        // whatever handle jni_GetLeaderLinInfo gives back.
        instance.setIsDisposable(false);
        return instance;
    }

   /** 引导线的显示属性<br/>
    *  @param newVal {@link LinInfo}
    */
    public void setLeaderLinInfo(LinInfo newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setLeaderLinInfo",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Only the handle of newVal is passed, so a null argument throws NullPointerException
        // here. Whether the native side copies the style or keeps the handle is not decided in
        // this method.
        RegionPlaceInfoNative.jni_SetLeaderLinInfo(this.getHandle(), newVal.getHandle());
    }

   /** 重复注记类型<br/>
    *  取DuplicateType 常数。
    *  @return {@link DuplicateType}
    */
    public DuplicateType getDuplicateType() {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getDuplicateType",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        Class<DuplicateType> enumType = DuplicateType.class;
        int value = RegionPlaceInfoNative.jni_GetDuplicateType(this.getHandle());
        // Same int-to-enum conversion as getType, here into DuplicateType constants.
        return Enumeration.parse(enumType, value);
    }

   /** 重复注记类型<br/>
    *  取DuplicateType 常数。
    *  @param newVal {@link DuplicateType}
    */
    public void DuplicateType(DuplicateType newVal) {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("DuplicateType",
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }

        // Sends the int code of newVal through jni_DuplicateType, the same conversion setType
        // uses; a null argument throws NullPointerException at value() before the native call.
        RegionPlaceInfoNative.jni_DuplicateType(this.getHandle(), newVal.value());
    }
}
