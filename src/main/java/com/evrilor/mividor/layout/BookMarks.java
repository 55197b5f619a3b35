/*
 * Wraps a native bookmark collection behind a handle and offers count, insert, append, removal by
 * index or by name, lookup by name, clear, item access, reordering and XML conversion. Each method
 * rejects a zero handle with IllegalStateException and then forwards to BookMarksNative. Items
 * cross the boundary only as handles: insert and append pass a BookMark's handle in, and getItem
 * wraps a returned handle in a new BookMark.
 */
package com.evrilor.mividor.layout;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
*BookMarks类
*/

@SuppressWarnings("unchecked")
public class BookMarks extends InternalManager{

	public BookMarks(){
		super();
	}
	
	/**	构造函数*/
	public BookMarks(long refHandle){
		// Adopts a handle that already refers to a native collection.
		super(refHandle);
	}
	
	@Override
	protected long createObj(){
		// Supplies a new native collection handle.
		return BookMarksNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj(){
		// A zero handle means the collection was already deleted, so deleting again is refused.
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("deleteObj","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		BookMarksNative.jni_DeleteObj(getHandle());
		// Clearing the handle makes every later call on this object fail at its guard.
		this.clearHandle();
	}
	
	public long getCount(){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("GetCount","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		return BookMarksNative.jni_GetCount(getHandle());
	}
	
	public String getCreateClassString(){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("GetCreateClassString","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		return BookMarksNative.jni_GetCreateClassString(getHandle());
	}

    /**
     * No access modifier, so append can only be called from com.evrilor.mividor.layout. Code outside
     * the package uses insert.
     */
    boolean append(BookMark bookMark){
		
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("Append","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		
		// Only the item's handle is passed on, so a null bookMark throws NullPointerException
		// here, after the collection check.
		long item = bookMark.getHandle();
		return BookMarksNative.jni_Append(getHandle(), item);
	}
	
	public boolean insert(long index, BookMark bookMark) {
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("Insert","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		// The index and the item handle go to native code unchanged; no range check is made on
		// this side.
		long item = bookMark.getHandle();
		return BookMarksNative.jni_Insert(getHandle(),index, item);
	}
	
    public boolean remove(long index) {
		
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("Remove","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		// Removal by position; the String overload below removes by name and binds to the other
		// jni_Remove overload.
		return BookMarksNative.jni_Remove(getHandle(), index);
	} 

    public boolean remove(String name) {
		
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("Remove","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		return BookMarksNative.jni_Remove(getHandle(), name);
	} 

	public long  indexOf(String name){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("IndexOf","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		
		// The position comes straight from native code as a long.
		return BookMarksNative.jni_IndexOf(getHandle(),name);
	}
    
   public boolean clear(){
	   
       if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("Clear","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
	   
	   return  BookMarksNative.jni_Clear(getHandle());
   }
	
	public BookMark getItem(long index){
		
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("GetItem","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		
		// The returned handle is not checked for zero before it is wrapped.
		long handle = BookMarksNative.jni_GetItem(getHandle(), index);
		// The result is a new BookMark wrapper on each call, built with the handle-adopting
		// constructor.
		return new BookMark(handle);
	}
	
	public boolean moveTo(long fromIndex,long toIndex){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("MoveTo","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		// Both indexes are forwarded unchecked, and the native boolean is returned.
		return BookMarksNative.jni_MoveTo(getHandle(),fromIndex,toIndex);
	}
	
	public String toXML(boolean onlyStyle){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("ToXML","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		return BookMarksNative.jni_ToXML(getHandle(), onlyStyle);
	}
	
	public boolean fromXML(String strXML,boolean onlyStyle){
		if(this.getHandle() == 0){
			String strMsg = InternalResource.loadString("FromXML","Handle_ObjectHasBeenDisposed","data_resources");
			throw new IllegalStateException(strMsg);
		}
		return BookMarksNative.jni_FromXML(getHandle(),strXML,onlyStyle);
	}
}
