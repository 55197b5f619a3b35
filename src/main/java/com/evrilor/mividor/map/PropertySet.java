/*
 * Wraps a native property set that is reached through a long handle. Every public method except
 * the constructors first rejects a zero handle with an IllegalStateException, whose text
 * InternalResource loads by method name. It then passes the handle and any arguments to the
 * matching static method in PropertySetNative. Named properties can be read, set, deleted or
 * cleared by name. A cursor kept on the native side is moved by reset and next, and the four
 * current-property readers report on whatever property that cursor is on. clone hands back a new
 * wrapper around the handle native code returns, or null when that handle is zero.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/** 属性集 */
public class PropertySet extends InternalManager {
    /** 初始化PropertySet实例 */
    public PropertySet() {super();}
    /**
     * 通过句柄值初始化PropertySet实例
     * @param handle 句柄值
     */
    public PropertySet(long handle){super(handle);}

    /**
     * Returns 0L instead of calling native code, so handles for this type come in through the
     * handle constructor, as clone uses it.
     */
    @Override
    protected long createObj() {return 0L;}
    @Override
    protected void deleteObj() {
        // A zero handle here means there is nothing left to delete, so a second delete throws
        // instead of passing 0 to native code.
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        PropertySetNative.jni_DeleteObj(getHandle());
        // Runs only after the native delete, so this wrapper stops using the deleted handle and
        // later calls reach the zero-handle guard.
        clearHandle();
    }

    /**
     * 获取属性值
     * @param strName 属性名
     * @return 属性值
     */
    public Object getProperty(String strName) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("GetProperty", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // The name goes to native code as given, so a lookup works only on what the native set
        // holds under that name.
        return PropertySetNative.jni_GetProperty(getHandle(), strName);
    }
    /**
     * 设置属性值(如果属性存在, 先改变属性值, 如果属性不存在, 增加一个属性)
     * @param strName 属性名
     * @param val 属性值
     * @return 设置成功返回true，否则返回false
     */
    public boolean setProperty(String strName, Object val) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("SetProperty", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // One call covers both cases: an existing name gets a new value and a missing name is
        // added; false reports that native code refused.
        return PropertySetNative.jni_SetProperty(getHandle(), strName, val);
    }
    /**
     * 删除属性
     * @param strName 属性名
     * @return 删除成功返回true，否则返回false
     */
    public boolean delProperty(String strName) {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("DelProperty", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        return PropertySetNative.jni_DelProperty(getHandle(), strName);
    }
    /**
     * 清除所有属性
     * @return 操作成功返回true，否则返回false
     */
    public boolean clear() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("Clear", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        return PropertySetNative.jni_Clear(getHandle());
    }
    /**
     * 将指针重置到最开始
     * @return 操作成功返回true，否则返回false
     */
    public boolean reset() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("Reset", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Call this before walking the set, because next, getPropertyValue, getPropertyName,
        // isReadOnly and getPropertyGroup all work from the cursor position it resets.
        return PropertySetNative.jni_Reset(getHandle());
    }
    /**
     * 指针下移
     * @return 操作成功返回true，否则返回false
     */
    public boolean next() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("Next", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Moves the shared native cursor; the boolean that comes back is the only signal of
        // whether the move succeeded.
        return PropertySetNative.jni_Next(getHandle());
    }
    /** 获取当前属性值 */
    public Object getPropertyValue()  {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("GetPropertyValue", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        return PropertySetNative.jni_GetPropertyValue(getHandle());
    }
    /** 获取当前的属性名称 */
    public String getPropertyName() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("GetPropertyName", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        return PropertySetNative.jni_GetPropertyName(getHandle());
    }
    /** 判断当前属性是否为只读 */
    public boolean isReadOnly() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("IsReadOnly", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        // Reports on the property under the cursor, not on a property chosen by name.
        return PropertySetNative.jni_IsReadOnly(getHandle());
    }
    /** 获取当前属性所属组 */
    public String getPropertyGroup() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("GetPropertyGroup", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        return PropertySetNative.jni_GetPropertyGroup(getHandle());
    }
    /**
     * 克隆
     * @return 对象的克隆对象
     */
    @Override
    public PropertySet clone() {
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("Clone", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(sMsg);
        }
        long handle = PropertySetNative.jni_Clone(getHandle());
        PropertySet ps;
        // A zero clone handle becomes null instead of a wrapper, because a wrapper holding 0 would
        // throw on every call.
        if (handle == 0) {
            ps = null;
        }
        else {
            ps = new PropertySet(handle);
            // The clone wrapper gets setIsDisposable(false), the same flag used for the info and
            // item wrappers returned elsewhere in this document.
            ps.setIsDisposable(false);
        }
        return ps;
    }
}
