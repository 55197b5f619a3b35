/*
 * Wraps a native selection-set entry, a layer number and an id, behind a long handle, forwarding
 * each get and set to SelectSetItemNative after rejecting a zero handle with an
 * IllegalStateException. createObj and deleteObj override base-class methods that create and
 * release the native entry.
 */
package com.evrilor.mividor.struct;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 *选择集算法中元素内容<br>
 */
public class SelectSetItem extends InternalManager {
	
	/**
	 * 创建一个SelectSetItem实例<br>
	 */
	public SelectSetItem() {
	}
	
	/**
	 * 创建一个SelectSetItem实例<br>
	 * @param handle SelectSetItem句柄
	 */
	public SelectSetItem(long handle) {
		// Wraps an existing native entry by its handle; no new entry is created.
		super(handle);
	}
	
	@Override
	protected long createObj() {
		return SelectSetItemNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj() {
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// The entry is freed while its handle is still set, and the handle is cleared only
		// afterwards.
		SelectSetItemNative.jni_DeleteObj(this.getHandle());
		this.clearHandle();
	}
	
	/**
	 *  结点层号
	 */
	public long getLayer() {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getLayer", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		return SelectSetItemNative.jni_GetLayer(this.getHandle());
	}

	/**
	 *  结点层号
	 *  @param layer 结点层号
	 */
	public void setLayer(long layer) {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setLayer", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		SelectSetItemNative.jni_SetLayer(this.getHandle(), layer);
	}

	/**
	 * 结点号
	 */
	public long getID() {
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getID", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// The id is read from native code as a long on each call.
		return SelectSetItemNative.jni_GetID(this.getHandle());
	}
	
	/**
	 * 结点号
	 * @param iD  结点号
	 */
	public void setID(long iD) {
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setID", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// The id is passed through unchecked, so any long, including zero or a negative value,
		// reaches native code.
		SelectSetItemNative.jni_SetID(this.getHandle(), iD);
	}
	
}
