/*
 * Exposes a native node-display settings record through a long handle: a feature-class id, a
 * display state, several char-valued flags, a percent factor, a layered-display switch, a layer
 * count, a point-display record and layer records by index. Every accessor rejects a zero handle
 * with an IllegalStateException whose message comes from the data_resources bundle, then calls the
 * matching static method in SNodeDispInfoNative. Nested records cross the native boundary as
 * handles: getPntInf and getLayer wrap a returned handle in a new Java object, while setPntInf and
 * setLayer pass the argument's handle down. createObj and deleteObj override base-class methods
 * that create and release the native record.
 */
package com.evrilor.mividor.struct;

import com.evrilor.mividor.info.PntInfo;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 节点显示信息
 */
public class SNodeDispInfo extends InternalManager {
	/**
	 * 创建一个SNodeDispInfo实例<br>
	 */
	public SNodeDispInfo() {
	}
	
	/**
	 * 创建一个SNodeDispInfo实例<br>
	 * @param handle SNodeDispInfo句柄
	 */
	public SNodeDispInfo(long handle) {
		// Wraps an existing native record by handle rather than creating a new one.
		super(handle);
	}
	
	@Override
	protected long createObj() {
		// Returns the handle of a new native record; this class does not call it itself.
		return SNodeDispInfoNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj() {
		// Deleting with a zero handle fails here rather than passing zero to native code.
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// The native record is freed before the handle is cleared, because the handle must still
		// be valid for the delete call.
		SNodeDispInfoNative.jni_DeleteObj(this.getHandle());
		this.clearHandle();
	}
	
	/**
	 *  附点的地理要素类标识
	 */
	public long getSFClsID() {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getSFClsID", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// The id is read straight from native code as a long; no caching happens on the Java side.
		return SNodeDispInfoNative.jni_GetSFClsID(this.getHandle());
	}
	/**
	 *  设置附点的地理要素类标识
	 *  @param SFClsID 标识值
	 */
	public void setSFClsID(long SFClsID) {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setSFClsID", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		SNodeDispInfoNative.jni_SetSFClsID(this.getHandle(), SFClsID);
	}

	/**
	 *  图元状态值
	 */
	public long getDspState() {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getDspState", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// The display state is a raw long from native code, with no decoding in Java.
		return SNodeDispInfoNative.jni_GetDspState(this.getHandle());
	}
	
	/**
	 *  设置图元状态值
	 *  @param dspState 图元状态值
	 */
	public void setDspState(long dspState) {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setDspState", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		SNodeDispInfoNative.jni_SetDspState(this.getHandle(), dspState);
	}

	/**
	 *  图元ID显示控制
	 */
	public char getIsDspNodeID() {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getIsDspNodeID", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// Flags of this kind are returned as a Java char, a 16-bit unsigned value, so callers
		// compare it with character or numeric codes rather than booleans.
		return SNodeDispInfoNative.jni_GetIsDspNodeID(this.getHandle());
	}
	
	/**
	 *  设置图元ID显示控制
	 *  @param isDspNodeID 图元ID显示控制
	 */
	public void setIsDspNodeID(char isDspNodeID) {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setIsDspNodeID", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		SNodeDispInfoNative.jni_SetIsDspNodeID(this.getHandle(), isDspNodeID);
	}

	/**
	 *  百分比显示时的百分比系数
	 */
	public double getDspPercent() {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getDspPercent", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// The percent factor is a double read from native code with no range applied in Java.
		return SNodeDispInfoNative.jni_GetDspPercent(this.getHandle());
	}
	
	/**
	 *  设置百分比显示时的百分比系数
	 *  @param dspPercent 百分比显示时的百分比系数
	 */
	public void setDspPercent(double dspPercent) {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setDspPercent", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		SNodeDispInfoNative.jni_SetDspPercent(this.getHandle(), dspPercent);
	}

	/**
	 *  是否需要分层显示
	 */
	public boolean getBLayer() {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getBLayer", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// Unlike the char flags, this switch crosses the native boundary as a Java boolean.
		return SNodeDispInfoNative.jni_GetBLayer(this.getHandle());
	}
	
	/**
	 *  设置是否需要分层显示
	 *  @param bLayer 是否需要分层显示
	 */
	public void setBLayer(boolean bLayer) {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setBLayer", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		SNodeDispInfoNative.jni_SetBLayer(this.getHandle(), bLayer);
	}

	/**
	 * 图层数量
	 */
	public short getLayerNum() {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getLayerNum", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		return SNodeDispInfoNative.jni_GetLayerNum(this.getHandle());
	}
	
	/**
	 *  设置图层数量
	 *  @param layerNum 图层数量
	 */
	public void setLayerNum(short layerNum) {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setLayerNum", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// The count is a short, so only values from -32768 to 32767 can be set; nothing here
		// checks it against the layers actually stored.
		SNodeDispInfoNative.jni_SetLayerNum(this.getHandle(), layerNum);
	}
	
	/**
	 * 点显示系统
	 */
	public PntInfo getPntInf() {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getPntInf", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// A zero handle from native code means there is no point-display record.
		long tmpHandle = SNodeDispInfoNative.jni_GetPntInf(this.getHandle());
		// Zero yields null instead of a wrapper, so callers must null-check the result.
		PntInfo ret = tmpHandle == 0 ? null : new PntInfo(tmpHandle);
		if (ret != null) ret.setIsDisposable(true);
		return ret;
	}
	
	/**
	 *  点显示系统
	 *  @param inf 点显示系统
	 */
	public void setPntInf(PntInfo inf) {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setPntInf", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// The argument's handle, not the Java object, is handed to native code; a null argument
		// throws NullPointerException at the getHandle call before native code is reached.
		SNodeDispInfoNative.jni_SetPntInf(this.getHandle(), inf.getHandle());
	}

	/**
	 * 是否采用点显示系统
	 */
	public char getIsUsePntInf() {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getIsUsePntInf", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// Reads the flag that, by its name, pairs with the point-display record returned by
		// getPntInf.
		return SNodeDispInfoNative.jni_GetIsUsePntInf(this.getHandle());
	}
	
	/**
	 *  设置是否采用点显示系统
	 *  @param isUsePntInf  是否采用点显示系统
	 */
	public void setIsUsePntInf(char isUsePntInf) {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setIsUsePntInf", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		SNodeDispInfoNative.jni_SetIsUsePntInf(this.getHandle(), isUsePntInf);
	}

	/**
	 * 是否按照原来的颜色来显示节点要素
	 */
	public char getIsOrigalDsp() {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getIsOrigalDsp", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		return SNodeDispInfoNative.jni_GetIsOrigalDsp(this.getHandle());
	}
	
	/**
	 *  设置是否按照原来的颜色来显示节点要素
	 *  @param isOrigalDsp 是否按照原来的颜色来显示节点要素
	 */
	public void setIsOrigalDsp(char isOrigalDsp) {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setIsOrigalDsp", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		SNodeDispInfoNative.jni_SetIsOrigalDsp(this.getHandle(), isOrigalDsp);
	}
	
	
	/**
	 * 是否使图元固定尺寸
	 */
	public char getIsFixSize() {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getIsFixSize", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// Returned as a char like the other display flags.
		return SNodeDispInfoNative.jni_GetIsFixSize(this.getHandle());
	}
	
	/**
	 *  设置是否使图元固定尺寸
	 *  @param isFixSize 是否使图元固定尺寸
	 */
	public void setIsFixSize(char isFixSize) {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setIsFixSize", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		SNodeDispInfoNative.jni_SetIsFixSize(this.getHandle(), isFixSize);
	}

	
	/**
	 * 是否采用笔宽
	 */
	public char getIsFixPen() {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getIsFixPen", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		return SNodeDispInfoNative.jni_GetIsFixPen(this.getHandle());
	}
	
	/**
	 *  是否采用笔宽
	 *  @param isFixPen 是否采用笔宽
	 */
	public void setIsFixPen(char isFixPen) {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setIsFixPen", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		SNodeDispInfoNative.jni_SetIsFixPen(this.getHandle(), isFixPen);
	}

	
	/**
	 * 显示图层信息
	 *  @param index  图层号
	 */
	public com.evrilor.mividor.map.LayerInfo getLayer(int index) {
		// The return type is the LayerInfo from the map package, named in full to keep it apart
		// from this package's own LayerInfo class.
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getLayer", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// The index goes to native code as given; Java checks neither that it is non-negative nor
		// that it is below the layer count.
		long tmpHandle = SNodeDispInfoNative.jni_GetLayer(this.getHandle(), index);
		// As with getPntInf, a zero handle yields null and any other value is wrapped in a new
		// object.
		com.evrilor.mividor.map.LayerInfo ret = tmpHandle == 0 ? null : new com.evrilor.mividor.map.LayerInfo(tmpHandle);
		if (ret != null) ret.setIsDisposable(true);
		return ret;
	}
	
	/**
	 *  显示图层信息
	 *  @param index 图层号
	 *  @param inf 图层信息
	 */
	public void setLayer(int index, com.evrilor.mividor.map.LayerInfo inf) {
		
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setLayer", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// Only the handle of the given layer object is passed down, so a null layer throws
		// NullPointerException before the native call.
		SNodeDispInfoNative.jni_SetLayer(this.getHandle(), index, inf.getHandle());
	}
	
	
}
