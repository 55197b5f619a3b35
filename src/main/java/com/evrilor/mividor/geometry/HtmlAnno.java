/*
 * Wraps a native HTML annotation whose HTML text, height and width are read and written through
 * static calls in HtmlAnnoNative, one native function per accessor. createObj returns a new native
 * handle; deleteObj frees that object and then clears the Java handle, so any later call on the
 * instance fails the zero-handle check with IllegalStateException. getType and getAnnType turn
 * native integer codes into GeometryType and AnnType values via Enumeration.parse.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**网页注记
*/
public class HtmlAnno extends GeoAnno {
	/**构造函数
	*/
	public HtmlAnno() {
    
	}

    /**构造函数
     * @param handle 网页注记图元句柄
     */
    public HtmlAnno(long handle) {
		// The handle is given to GeoAnno as is; no new native annotation is allocated.
		super(handle);
	}

	/**创建注记
	* @return 新建注记图元句柄
	*/
	protected long createObj() {
	    // Only returns the new native handle; this method itself does not store it on the object.
	    return HtmlAnnoNative.jni_CreateObj();
	}
	
	/**删除注记
	*/
	protected void deleteObj() {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("deleteObj", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		HtmlAnnoNative.jni_DeleteObj(this.getHandle());
		// Clearing the handle after freeing makes a second deleteObj throw instead of freeing the
		// same native object twice.
		this.clearHandle();
	}
    
	/**返回Html注记的图元类型
	* @return 图元类型
	*/
	public GeometryType getType() {
	    if (this.getHandle() == 0) {
            String s = InternalResource.loadString("GetType", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        // The native int code is mapped to a GeometryType constant; how unknown codes are handled
        // depends on Enumeration.parse.
        return Enumeration.parse(GeometryType.class
        	, HtmlAnnoNative.jni_GetType(this.getHandle()));
    }
	
	/**返回Html型注记注记类型
	* @return 注记类型
	*/
	public AnnType getAnnType() {
        if (this.getHandle() == 0) {
            String s = InternalResource.loadString("getAnnType", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return Enumeration.parse(AnnType.class
        	, HtmlAnnoNative.jni_getAnnType(this.getHandle()));
    }
    
    /**判断自身是否为空
    * @return true 图元为空 / false 图元不为空
    */
    public boolean isEmpty() {
    	if (this.getHandle() == 0) {
			String s = InternalResource.loadString("IsEmpty", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
	    	throw new IllegalStateException(s);
		}
    	// Emptiness is answered by this annotation's own native function, not the one in
    	// GeometryNative.
    	return HtmlAnnoNative.jni_IsEmpty(this.getHandle());
    }
    
    /**获取Html内容
    * @return Html内容
    */
    public String getText() {
    	if (this.getHandle() == 0) {
            String s = InternalResource.loadString("getText", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
    	return HtmlAnnoNative.jni_getText(this.getHandle());
    }
    
    /**设置Html内容
    * @param strValue Html内容
    */
    public void setText(String strValue) {
    	if (this.getHandle() == 0) {
            String s = InternalResource.loadString("setText", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
    	// strValue, including null, is passed through without any check in Java.
    	HtmlAnnoNative.jni_putText(this.getHandle(), strValue);
    }
    
    /**获取注记高
    * @return 注记高
    */
    public double getHeight() {
    	if (this.getHandle() == 0) {
            String s = InternalResource.loadString("getHeight", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
    	return HtmlAnnoNative.jni_getHeight(this.getHandle());
    }
    
    /**设置注记高
    * @param newVal 注记高
    */
    public void setHeight(double newVal) {
    	if (this.getHandle() == 0) {
            String s = InternalResource.loadString("setHeight", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
    	// Height and width are separate native properties with their own put functions, and no
    	// aspect ratio is kept in Java.
    	HtmlAnnoNative.jni_putHeight(this.getHandle(), newVal);
    }
    
    /**获取注记宽
    * @return 注记宽
    */
    public double getWidth() {
    	if (this.getHandle() == 0) {
            String s = InternalResource.loadString("getWidth", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
    	// Returns whatever double the native side holds; Java applies no unit conversion or
    	// clamping.
    	return HtmlAnnoNative.jni_getWidth(this.getHandle());
    }
    
    /**设置注记宽
    * @param newVal 注记宽
    */
    public void setWidth(double newVal) {
    	if (this.getHandle() == 0) {
            String s = InternalResource.loadString("setWidth", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
    	HtmlAnnoNative.jni_putWidth(this.getHandle(), newVal);
    }
}
