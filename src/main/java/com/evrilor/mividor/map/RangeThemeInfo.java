/*
 * Holds one range item, made of a start value expression and an end value expression, both stored
 * as strings in native code. RangeTheme and RangeLabel pass its handle to append and setItem and
 * wrap returned handles in it in getItem. Each accessor rejects a zero handle before calling
 * RangeThemeInfoNative.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalResource;

/** 范围区分法专题项信息 */
public class RangeThemeInfo extends ThemeInfo {
    /** 初始化RangeThemeInfo实例 */
    public RangeThemeInfo() {}
    /**
     * 通过句柄值初始化RangeThemeInfo实例
     * @param handle 句柄值
     */
    public RangeThemeInfo(long handle) {super(handle);}
    /**
     * New instances ask native code for a handle, while the long constructor is used by getItem to
     * wrap handles it receives.
     */
    @Override
    protected long createObj() {return RangeThemeInfoNative.jni_CreateObj();}
    @Override
    protected void deleteObj() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // After this, clearHandle makes the object unusable, so every later accessor throws
        // IllegalStateException.
        RangeThemeInfoNative.jni_DeleteObj(getHandle());
        clearHandle();
    }

    /** 获取区间的开始值表达式 */
    public String getStartValue() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("getStartValue", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Returns the start as an expression string, not as a number.
        return RangeThemeInfoNative.jni_GetStartValue(getHandle());
    }
    /** 设置区间的开始值表达式 */
    public void setStartValue(String newVal) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("setStartValue", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // The start and end are set separately and nothing here checks that they form a valid
        // range.
        RangeThemeInfoNative.jni_SetStartValue(getHandle(), newVal);
    }
    /** 获取区间的结束值表达式 */
    public String getEndValue() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("getEndValue", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        return RangeThemeInfoNative.jni_GetEndValue(getHandle());
    }
    /** 设置区间的结束值表达式 */
    public void setEndValue(String newVal) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("setEndValue", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        RangeThemeInfoNative.jni_SetEndValue(getHandle(), newVal);
    }

}
