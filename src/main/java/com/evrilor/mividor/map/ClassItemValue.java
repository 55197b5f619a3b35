/*
 * Java wrapper around a native classification-item object identified by a long handle: every
 * accessor forwards the handle to ClassItemValueNative, and most first reject a zero handle as
 * already disposed. The type travels as an integer code converted to and from ClassItemType, while
 * the start and end values travel as strings.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * @ClassName ClassItemValue
 * @Description 分级项的值
 */
public class ClassItemValue extends InternalManager {
    /**
     * 创建实例
     * @return 返回指向新实例的句柄
     */
    @Override
    protected long createObj(){
        // Overrides the base hook with the handle of a freshly created native object.
        return ClassItemValueNative.jni_CreateObj();
    }

    /**
     * 删除实例
     */
    @Override
    protected void deleteObj(){
        if (this.getHandle() == 0) {
            String msg= InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw  new IllegalStateException(msg);
        }
        // Frees the native object and then clears the handle, so a second deleteObj, or any
        // accessor that checks the handle, throws IllegalStateException.
        ClassItemValueNative.jni_DeleteObj(this.getHandle());
        this.clearHandle();
    }


    /**
     * 创建ClassItemValue的新实例
     */
    public ClassItemValue(){}
    /**
     * 根据句柄，创建ClassItemValue的新实例
     * @param handle 句柄
     */
    public ClassItemValue(long handle) {
        // Wraps an existing native object by its handle instead of creating one.
        super(handle);
    }

    /**
     * 获取或设置分级类型
     * @return ClassItemType 分级类型
     */
    public ClassItemType getType()
    {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("getType","Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // Maps the native integer code back to the matching ClassItemType constant, for example 2
        // to RangeTheme.
        return Enumeration.parse(ClassItemType.class,
                ClassItemValueNative.jni_GetType(this.getHandle()));
    }

    public void setType(ClassItemType newVal){
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setType",  "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        // A null newVal throws NullPointerException here, after the handle check.
        ClassItemValueNative.jni_SetType(this.getHandle(), newVal.value());
    }

    /**
     * 值1
     * @return String 值1
     */
    public String getStartValue(){
        return ClassItemValueNative.jni_GetStartValue(this.getHandle());
    }

    public void setStartValue(String newVal){
        if (this.getHandle() == 0) {
            String msg=InternalResource.loadString("setStartValue", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        ClassItemValueNative.jni_SetStartValue(this.getHandle(), newVal);
    }

    /**
     * 值2
     * @return String 值2
     */
    public String getEndValue(){
        return ClassItemValueNative.jni_GetEndValue(this.getHandle());
    }
    public void setEndValue(String newVal){
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("setEndValue", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);
        }
        ClassItemValueNative.jni_SetEndValue(this.getHandle(), newVal);
    }
}
