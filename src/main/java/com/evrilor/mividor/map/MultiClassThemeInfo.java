/*
 * Wraps a native multi-class theme info object, reached through the long handle kept by
 * InternalManager, and forwards every getter and setter to the static JNI calls in
 * MultiClassThemeInfoNative, with that handle as the first argument. Every public method first
 * checks getHandle() != 0. Once deleteObj has freed the native object and cleared the handle, any
 * further call throws IllegalStateException with a message loaded from the data_resources bundle.
 * Items and geometry info come back as new ClassItemValue or GeomInfo wrappers around handles
 * returned by native code, while setters pass the handles of wrappers the caller supplies.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.geometry.GeomType;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 多分类专题信息类
 */
public class MultiClassThemeInfo extends InternalManager {
    public MultiClassThemeInfo() {
    }

    /**
     * Wraps an existing native handle instead of making a new object; the handle is passed on to
     * InternalManager unchanged.
     */
    public MultiClassThemeInfo(long handle) {
        super(handle);
    }

    @Override
    protected long createObj() {
        // Asks the native side for a new object and returns its handle.
        return MultiClassThemeInfoNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        // Frees the native object and then clears the handle, so later calls on this wrapper take
        // the zero-handle branch; calling deleteObj a second time throws IllegalStateException
        // rather than freeing the object twice.
        if (getHandle() != 0) {
            MultiClassThemeInfoNative.jni_DeleteObj(getHandle());
            this.clearHandle();
        } else {
            String errMsg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(errMsg);
        }
    }
    /**
     * 返回项数
     * @return 项数
     */
    public long getCount(){
        // The count comes straight from native code as a long, while getValues returns a Java
        // array whose length is an int.
        if(getHandle()!=0)
            return MultiClassThemeInfoNative.jni_GetCount(this.getHandle());
        else {
            String errMsg=InternalResource.loadString("getCount", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(errMsg);
        }
    }

    /**
     * 返回所有项
     * @return 项
     */
    public ClassItemValue[] getValues(){
        if(getHandle()!=0){
            // Builds one ClassItemValue per native handle, in the same order; an empty handle
            // array yields an empty result, and unlike getValue no disposable flag is set on these
            // wrappers.
            long[] handles=MultiClassThemeInfoNative.jni_GetValues(this.getHandle());
            ClassItemValue[] items=new ClassItemValue[handles.length];
            for (int i=0;i<handles.length;i++){
                items[i]=new ClassItemValue(handles[i]);
            }
            return items;
        }
        else {
            String errMsg=InternalResource.loadString("getValues", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(errMsg);
        }
    }

    /**
     * 获取标题。
     * @return 标题值
     */
    public String getCaption(){
        if(getHandle()!=0)
            return MultiClassThemeInfoNative.jni_GetCaption(getHandle());
        else{
            String errMsg=InternalResource.loadString("getCaption","Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(errMsg);
        }
    }
    /**
     * 设置标题。
     * @param newVal 标题值
     */
    public void setCaption(String newVal){
        if(getHandle()!=0)
            MultiClassThemeInfoNative.jni_SetCaption(getHandle(),newVal);
        else{
            String errMsg=InternalResource.loadString("setCaption","Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(errMsg);
        }
    }

    /**
     * 获取可见性。
     * @return 可见性值
     */
    public boolean getVisible(){
        if(getHandle()!=0)
            return MultiClassThemeInfoNative.jni_GetVisible(getHandle());
        else{
            String errMsg=InternalResource.loadString("getVisible","Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(errMsg);
        }
    }
    /**
     * 设置可见性。
     * @param newVal 可见性值
     */
    public void setVisible(boolean newVal){
        if(getHandle()!=0)
            MultiClassThemeInfoNative.jni_SetVisible(getHandle(),newVal);
        else{
            String errMsg=InternalResource.loadString("setVisible","Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(errMsg);
        }
    }

    /**
     * 获取最小比例尺
     * @return 最小比例尺
     */
    public double getMinScale(){
        // Min and max scale are stored only on the native object and this class keeps no Java
        // copy, so each read and write crosses JNI.
        if(getHandle()!=0)
            return MultiClassThemeInfoNative.jni_GetMinScale(getHandle());
        else{
            String errMsg=InternalResource.loadString("getMinScale","Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(errMsg);
        }
    }
    /**
     * 设置最小比例尺
     */
    public void setMinScale(double newVal){
        if(getHandle()!=0)
            MultiClassThemeInfoNative.jni_SetMinScale(getHandle(),newVal);
        else {
            String errMsg=InternalResource.loadString("setMinScale","Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(errMsg);
        }
    }

    /**
     * 获取最大比例尺
     * @return 最大比例尺
     */
    public double getMaxScale(){
        if(getHandle()!=0)
            return MultiClassThemeInfoNative.jni_GetMaxScale(getHandle());
        else{
            String errMsg=InternalResource.loadString("getMaxScale","Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(errMsg);
        }

    }
    /**
     * 设置最大比例尺
     */
    public void setMaxScale(double newVal){
        if(getHandle()!=0)
            MultiClassThemeInfoNative.jni_SetMaxScale(getHandle(),newVal);
        else{
            String errMsg=InternalResource.loadString("setMaxScale","Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(errMsg);
        }
    }

    /**
     * 复制 MultiClassThemeInfo 对象。
     * @param item MultiClassThemeInfo 对象
     * @return 判断复制是否成功
     */
    public boolean copy(MultiClassThemeInfo item){
        // Passes item's handle as the source; a null item throws NullPointerException before
        // native code runs, and only this object's handle is checked for zero.
        if (getHandle()!=0)
            return MultiClassThemeInfoNative.jni_Copy(getHandle(),item.getHandle());
        else {
            String errMsg=InternalResource.loadString("copy","Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(errMsg);
        }
    }

    /**
     * 设置一个多分类专题项
     * @param index 索引
     * @param value 多分类专题项
     * @return 判断设置是否成功
     */
    public boolean setValue(long index,ClassItemValue value){
        // value must be non-null, since its handle is read before the call; the boolean result is
        // whatever native code reports.
        if(getHandle()!=0)
            return MultiClassThemeInfoNative.jni_SetValue(getHandle(),index,value.getHandle());
        else{
            String errMsg=InternalResource.loadString("setValue","Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(errMsg);
        }
    }

    /**
     * 获取一个多分类专题项
     * @param index 位置索引
     * @return 多分类专题项
     */
    public ClassItemValue getValue(long index){
        if(getHandle()!=0){
            // A zero handle from native code becomes null, so callers must null-check the result;
            // a non-zero handle is wrapped and flagged with setIsDisposable(false).
            long handle=MultiClassThemeInfoNative.jni_GetValue(getHandle(),index);
            ClassItemValue cv;
            if(handle==0)
                cv=null;
            else {
                 cv=new ClassItemValue(handle);
                 cv.setIsDisposable(false);
            }
            return cv;
        }
        else {
            String errMsg=InternalResource.loadString("getValue","Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(errMsg);
        }
    }

    /**
     * 根据类型获取几何信息。
     * @param type 几何类型
     * @return 用于设置的几何信息
     */
    public GeomInfo getGeoInfo(GeomType type){
        if(getHandle()!=0){
            // The enum is sent to native code as its int value(). A zero handle gives null, while
            // any other handle is wrapped and flagged with setIsDisposable(true), the opposite of
            // the flag getValue sets.
            long handle=MultiClassThemeInfoNative.jni_GetGeoInfo(getHandle(),type.value());
            GeomInfo inf;
            if(handle==0)
                inf=null;
            else {
                inf=new GeomInfo(handle);
                inf.setIsDisposable(true);
            }
            return inf;
        }
        else{
            String errMsg=InternalResource.loadString("getGeoInfo","Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(errMsg);
        }
    }
    /**
     * 设置几何信息。
     * @param info 要设置的几何信息
     * @param type 几何类型值
     * @return 判断设置是否成功
     */
    public boolean setGeoInfo(GeomInfo info,int type) {
        // Takes the geometry type as a raw int, whereas getGeoInfo takes a GeomType; info must be
        // non-null, since its handle is read before the call.
        if(getHandle()!=0)
            return MultiClassThemeInfoNative.jni_SetGeoInfo(getHandle(),info.getHandle(),type);
        else {
            String errMsg=InternalResource.loadString("setGeoInfo","Handle_ObjectHasBeenDisposed","data_resources");
            throw new IllegalStateException(errMsg);
        }
    }
}
