/*
 * Wraps one native bookmark object behind a long handle and exposes its name, type, location
 * rectangle, time, a class string and XML form through BookMarkNative. Every public method first
 * checks that the handle is nonzero and throws IllegalStateException with a resource-loaded
 * message if it is zero. Otherwise it forwards the handle and its arguments to the matching static
 * native call. createObj and deleteObj supply and release the native object, and deleteObj must
 * run at most once, because the handle is cleared afterwards.
 */
package com.evrilor.mividor.layout;

import com.evrilor.mividor.enumer.BookMarkType;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

import java.util.Date;

/**
*Bookmark类
*/

@SuppressWarnings("unchecked")
public class BookMark extends InternalManager{

	public BookMark(){
		super();
	}
	
	/**	构造函数*/
	public BookMark(long refHandle){
		// Wraps an existing native handle rather than making a new one, as BookMarks.getItem does
		// with each handle it gets back from the collection.
		super(refHandle);
	}
	
	@Override
	protected long createObj(){		
		// Returns the handle of a freshly created native bookmark; this class keeps no other
		// state.
		return BookMarkNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj(){
		// Zero is the disposed marker: a second deleteObj, or any call after it, fails here
		// instead of passing handle 0 to native code.
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("deleteObj","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		BookMarkNative.jni_DeleteObj(getHandle());
		// Clearing the handle after the native delete is what arms the zero-handle guard in every
		// other method.
		this.clearHandle();
	}
	
	public String getName(){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("GetName","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		return BookMarkNative.jni_GetName(getHandle());
	}
	
	public void setName(String name){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("SetName","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		BookMarkNative.jni_SetName(getHandle(), name);
	}
	
	public BookMarkType getType(){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("GetType","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		// The native type comes back as a long, is narrowed to int and is then mapped to a
		// BookMarkType constant by Enumeration.parse.
		return Enumeration.parse(BookMarkType.class, (int)BookMarkNative.jni_GetType(getHandle()));
	}
	
	public void setType(BookMarkType type){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("SetType","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		// A null type throws NullPointerException here, before the native call is made.
		BookMarkNative.jni_SetType(getHandle(), type.value());
	}
	
	public Rect getLocation(){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("GetLocation","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		// The Rect is an out-parameter: the native call receives this new instance to fill in, and
		// the same object is returned.
		Rect rc = new Rect();
		BookMarkNative.jni_GetLocation(getHandle(), rc);
		return rc;
	}
	
	public void setLocation(Rect rect){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("SetLocation","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		BookMarkNative.jni_SetLocation(getHandle(), rect);
	}
	
	public Date getTime(){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("GetTime","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		// As with getLocation, a new Date goes to the native call to be filled in, and that object
		// is returned.
		Date dt = new Date();
		BookMarkNative.jni_GetTime(getHandle(), dt);
		return dt;
	}
	
	public void setTime(Date dt){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("SetTime","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		BookMarkNative.jni_SetTime(getHandle(), dt);
	}
	
	public String getCreateClassString(){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("GetCreateClassString","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		return BookMarkNative.jni_GetCreateClassString(getHandle());
	}
	
	public String toXML(boolean onlyStyle){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("ToXML","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		return BookMarkNative.jni_ToXML(getHandle(), onlyStyle);
	}
	
	public boolean fromXML(String strXML,boolean onlyStyle){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("FromXML","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		// The boolean is the native result, passed through unchanged; onlyStyle is forwarded as
		// given.
		return BookMarkNative.jni_FromXML(getHandle(), strXML, onlyStyle);
	}
}
