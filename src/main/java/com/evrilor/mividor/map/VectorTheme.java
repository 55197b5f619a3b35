/*
 * Wraps a native vector theme handle and forwards each property read or write to the static
 * natives in VectorThemeNative, passing the value of getHandle(). Every public accessor first
 * checks that the handle is non-zero. If it is zero, the accessor throws IllegalStateException
 * with a localized message looked up under the method's own name and the
 * Handle_ObjectHasBeenDisposed key in data_resources. Integer codes from the native side become
 * ThemeType or DataReadMode constants through Enumeration.parse. Creation and deletion are empty
 * here, so this class neither allocates nor frees the native object behind the handle.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 *  矢量专题图
 */
public class VectorTheme extends Theme {

    /**
     * 初始化矢量专题图实例。
     */
    public VectorTheme()
    {
        super();
    }
    /**
     * 初始化以矢量专题图指针为参数的矢量专题图实例。
     */
    public VectorTheme(long handle)
    {
        super(handle);
    }

    /**
     * Allocates nothing and returns 0 in place of a native handle.
     */
    @Override
	protected long createObj() {
		// 抽象矢量专题图
		return 0;
	}

    /**
     * Frees nothing, so the native object behind a wrapped handle is not released by this class.
     */
    @Override
	protected void deleteObj() {
		// 抽象矢量专题图
	}

	// **********************************************************************
    /*矢量专题图继承字段*/
    /*************************************************************************************
     * 枚举类型(Enumeration)：获取专题图的类型。
     */
    @Override
    public ThemeType getType() {
    	// A zero handle marks an object with no native counterpart; failing here keeps 0 from ever
    	// being passed to the native calls below.
    	if (getHandle() == 0){
            String message = InternalResource.loadString("getType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
		}
    	// Enumeration.parse maps the raw int from native code to the matching ThemeType constant.
    	return Enumeration.parse(ThemeType.class, VectorThemeNative.jni_GetType(getHandle()));
    }
    
    /*************************************************************************************
     * 布尔(boolean)：该专题图是否可见。
     */
    public boolean getVisible() {
    	if (getHandle() == 0){
            String message = InternalResource.loadString("getVisible", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
		}
    	return VectorThemeNative.jni_GetVisible(getHandle());
    }
    
    @Override
    public long setVisible(boolean newVal) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("setVisible", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        
        // Returns the native call's long result unchanged; this class gives it no meaning of its
        // own.
        return VectorThemeNative.jni_SetVisible(getHandle(), newVal);
    }

    /*************************************************************************************
     * 字符串(String)：该专题图名称。
     */
    @Override
    public String getName() {
    	if (getHandle() == 0){
            String message = InternalResource.loadString("getName", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
		}
    	return VectorThemeNative.jni_GetName(getHandle());
    }
    
    @Override
    public long setName(String newVal) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("setName", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        
        // The new name goes to native code as is, with no null or empty check on the Java side.
        return VectorThemeNative.jni_SetName(getHandle(), newVal);
    }

    /*************************************************************************************
     * 布尔(boolean)：是否为底图专题图。
     */
    @Override
    public boolean getIsBaseTheme() {
    	if (getHandle() == 0){
            String message = InternalResource.loadString("getIsBaseTheme", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
		}
    	return VectorThemeNative.jni_GetIsBaseTheme(getHandle());
    }

    //////////////////////////////////////////////////////////////////////
    /*矢量专题图继承函数*/
    /*************************************************************************************
    * 字符串(String)：矢量专题图对象信息获取为xml格式字符串。
    *  \onlyStyle [in] 是否只获取专题图样式xml，如果为false则获取专题图样式和数据。
    *<br/>xml字符串
    */
    public String toXML(boolean onlyStyle) {
    	
    	if (getHandle() == 0){
            String message = InternalResource.loadString("toXML", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
		}        

        return VectorThemeNative.jni_ToXML(getHandle(), onlyStyle);
    }
    /*************************************************************************************
     * <br/>布尔值，表示执行是否成功
     */
    public boolean fromXML(String strXML, boolean onlyStyle) {
        if(getHandle() == 0){
            String message = InternalResource.loadString("fromXML", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        
        // strXML and onlyStyle are passed straight through without a null or empty check, and the
        // native boolean is returned unchanged.
        return VectorThemeNative.jni_FromXML(getHandle(), strXML, onlyStyle);
    }

    /*************************************************************************************
     * 枚举类型(DataReadMode)：数据读取方式。
     */
    public DataReadMode getDataReadMode() {
    	if (getHandle() == 0){
            String message = InternalResource.loadString("getDataReadMode", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
		}
    	// Enumeration.parse turns the native int read-mode code into a DataReadMode constant.
    	return Enumeration.parse(DataReadMode.class, VectorThemeNative.jni_GetDataReadMode(getHandle()));
    }

    /*************************************************************************************
     * 长整型(long)：获取游标类型。
     */
    public long getSetCursorType() {
    	if (getHandle() == 0){
            String message = InternalResource.loadString("getSetCursorType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
		}
    	// Despite the Set in its name this only reads; the long cursor type is returned raw, with
    	// no conversion to an enumeration.
    	return VectorThemeNative.jni_GetSetCursorType(getHandle());
    }
}
