/*
 * Holds a native text-information object through a handle and exposes paired getters and setters
 * for ifnt, chnt, ifnx, height, width, space, angle and clr. Each accessor checks that the handle
 * is nonzero, throwing IllegalStateException with a resource message if it is not. It then reads
 * or writes one value through TextInfoNative. Values are not validated or cached on the Java side,
 * so each getter reflects whatever the native object currently holds.
 */
package com.evrilor.mividor.layout;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
*文本信息类
*/

@SuppressWarnings("unchecked")
public class TextInfo extends InternalManager{

	/**	构造函数*/
	public TextInfo(){
		super();
	}
	
	/**
	 * Adopts an existing native handle instead of creating one.
	 */
	public TextInfo(long refHandle){
		super(refHandle);
	}
	
	@Override
	protected long createObj()
	{
		// Supplies a newly created native text-information handle.
		return TextInfoNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj(){
		// Refuses to delete twice: a zero handle means the object was already released.
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("deleteObj","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		TextInfoNative.jni_DeleteObj(getHandle());
		// After the native delete, the cleared handle makes every accessor below throw instead of
		// using a freed handle.
		this.clearHandle();
	}
	
	/**
	 * The native setter for this value names its parameter index; the value is passed through as a
	 * raw long.
	 */
	public long getIfnt(){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("getIfnt","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		return TextInfoNative.jni_GetIfnt(getHandle());
	}
	
	public void setIfnt(long ifnt){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("setIfnt","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		// The value is written unchecked; any range rule is left to native code.
		TextInfoNative.jni_SetIfnt(getHandle(),ifnt);
	}
	
	public long getChnt(){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("getChnt","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		return TextInfoNative.jni_GetChnt(getHandle());
	}
	
	public void setChnt(long chnt){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("setChnt","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		TextInfoNative.jni_SetChnt(getHandle(),chnt);
	}
	
	public long getIfnx(){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("getIfnx","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		return TextInfoNative.jni_GetIfnx(getHandle());
	}
	
	public void setIfnx(long ifnx){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("setIfnx","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		TextInfoNative.jni_SetIfnx(getHandle(),ifnx);
	}
	
	/**
	 * Height and the width, space and angle values below are doubles read straight from the native
	 * object.
	 */
	public double getHeight(){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("getHeight","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		return TextInfoNative.jni_GetHeight(getHandle());
	}
	
	public void setHeight(double hei){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("setHeight","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		TextInfoNative.jni_SetHeight(getHandle(),hei);
	}
	
	public double getWidth(){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("getWidth","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		return TextInfoNative.jni_GetWidth(getHandle());
	}
	
	public void setWidth(double wid){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("setWidth","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		TextInfoNative.jni_SetWidth(getHandle(),wid);
	}
	
	public double getSpace(){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("getSpace","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		return TextInfoNative.jni_GetSpace(getHandle());
	}
	
	public void setSpace(double space){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("setSpace","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		TextInfoNative.jni_SetSpace(getHandle(),space);
	}
	
	/**
	 * The angle is returned exactly as the native object holds it, with no unit conversion on this
	 * side.
	 */
	public double getAngle(){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("getAngle","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		return TextInfoNative.jni_GetAngle(getHandle());
	}
	
	public void setAngle(double angle){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("setAngle","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		TextInfoNative.jni_SetAngle(getHandle(),angle);
	}
	
	/**
	 * Read as a raw long, like the other integer properties.
	 */
	public long getClr(){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("getClr","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		return TextInfoNative.jni_GetClr(getHandle());
	}
	
	/**
	 * Stored unchanged; no packing or masking is done here.
	 */
	public void setClr(long clr){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("setClr","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		TextInfoNative.jni_SetClr(getHandle(),clr);
	}
}
