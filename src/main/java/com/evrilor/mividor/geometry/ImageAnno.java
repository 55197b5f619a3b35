/*
 * Wraps a native image annotation whose file path, width, height and angle are read and written
 * through static calls in ImageAnnoNative, one native function per accessor. createObj returns a
 * new native handle; deleteObj frees that object and then clears the Java handle, so any later
 * call on the instance fails the zero-handle check with IllegalStateException. getType and
 * getAnnType map native integer codes to GeometryType and AnnType through Enumeration.parse, in
 * the same way as HtmlAnno.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**图片注记
*/
public class ImageAnno extends GeoAnno {
	/**构造函数
	*/
	public ImageAnno() {

	}
	
	/**构造函数
     * @param handle 图片注记图元句柄
     */
    public ImageAnno(long handle) {
        // The handle is given to GeoAnno as is; no new native annotation is allocated.
        super(handle);
    }

    /**创建注记
	* @return 新建注记图元句柄
	*/
	protected long createObj() {
	    // Only returns the new native handle; this method itself does not store it on the object.
	    return ImageAnnoNative.jni_CreateObj();
	}
	
	/**删除注记
	*/
	protected void deleteObj() {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("deleteObj", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		ImageAnnoNative.jni_DeleteObj(this.getHandle());
		// Clearing the handle after freeing makes a second deleteObj throw instead of freeing the
		// same native object twice.
		this.clearHandle();
	}
    
	/**返回Image注记的图元类型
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
        	, ImageAnnoNative.jni_GetType(this.getHandle()));
    }
	
	/**返回Image型注记注记类型
	* @return 注记类型
	*/
	public AnnType getAnnType() {
        if (this.getHandle() == 0) {
            String s = InternalResource.loadString("getAnnType", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
        return Enumeration.parse(AnnType.class
        	, ImageAnnoNative.jni_getAnnType(this.getHandle()));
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
    	return ImageAnnoNative.jni_IsEmpty(this.getHandle());
    }
    
    /**获取图片文件路径
    * @return 图片文件路径
    */
    public String getPath() {
    	if (this.getHandle() == 0) {
            String s = InternalResource.loadString("getPath", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
    	// The path is read back from the native object, so it reflects the last setPath on any
    	// wrapper sharing this handle.
    	return ImageAnnoNative.jni_getPath(this.getHandle());
    }
    
    /**设置图片文件路径
    * @param strValue 图片文件路径
    */
    public void setPath(String strValue) {
    	if (this.getHandle() == 0) {
            String s = InternalResource.loadString("setPath", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
    	// The path string, including null, is passed through without checks; Java does not test
    	// that the file exists.
    	ImageAnnoNative.jni_putPath(this.getHandle(), strValue);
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
    	return ImageAnnoNative.jni_getWidth(this.getHandle());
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
    	// Width and height are set by separate native calls, and no aspect ratio is kept in Java.
    	ImageAnnoNative.jni_putWidth(this.getHandle(), newVal);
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
    	return ImageAnnoNative.jni_getHeight(this.getHandle());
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
    	ImageAnnoNative.jni_putHeight(this.getHandle(), newVal);
    }
    
    /**获取注记角度
    * @return 注记角度
    */
    public double getAngle() {
    	if (this.getHandle() == 0) {
            String s = InternalResource.loadString("getAngle", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
    	// Returns the stored angle exactly as the native side holds it, with no conversion in
    	// Java.
    	return ImageAnnoNative.jni_getAngle(this.getHandle());
    }
    
    /**设置注记角度
    * @param newVal 注记角度
    */
    public void setAngle(double newVal) {
    	if (this.getHandle() == 0) {
            String s = InternalResource.loadString("setAngle", 
					"Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(s);
        }
    	// newVal is forwarded unchanged, so its unit and range are whatever the native annotation
    	// expects.
    	ImageAnnoNative.jni_putAngle(this.getHandle(), newVal);
    }
}
