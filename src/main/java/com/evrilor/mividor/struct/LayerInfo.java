/*
 * Gives Java access to a native layer-display record held behind a long handle: a layer number, a
 * switch value, a color value and a minimum and maximum scale. Each accessor checks the handle,
 * then passes the handle and value to the matching static native method in LayerInfoNative, so the
 * Java object keeps no field values of its own. createObj and deleteObj override base-class
 * methods, one returning a new native handle and one releasing it.
 */
package com.evrilor.mividor.struct;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 *显示图层信息
 */
public class LayerInfo extends InternalManager {
	/**
	 * 创建一个LayerInfo实例<br>
	 */
	public LayerInfo() {
	}
	
	/**
	 * 创建一个LayerInfo实例<br>
	 * @param handle LayerInfo句柄
	 */
	public LayerInfo(long handle) {
		// Wraps an existing native record by its handle instead of creating one; the handle goes
		// to the base class unchanged.
		super(handle);
	}
	
	@Override
	protected long createObj() {
		// Returns the handle of a newly created native record; nothing in this class calls it
		// directly.
		return LayerInfoNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj() {
		// A zero handle means there is no native record, so the call stops with an
		// IllegalStateException whose text is looked up by method name, resource key and the
		// data_resources bundle; the same guard opens every accessor below.
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// The native record is freed while the handle is still set and only then cleared, since
		// clearing first would leave nothing to pass to the native delete.
		LayerInfoNative.jni_DeleteObj(this.getHandle());
		this.clearHandle();
	}

	/**
	 *获取图层号
	 */
	public long getLayerNo() {
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getLayerNo", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// The layer number comes back from native code as a long, wider than the int the setter
		// takes.
		return LayerInfoNative.jni_GetLayerNo(this.getHandle());
	}
	
	/**
	 *设置图层号
	 *@param newVal 图层号
	 */
	public void setLayerNo(int newVal) {
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getLayerNo", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		LayerInfoNative.jni_SetLayerNo(this.getHandle(), newVal);
	}
	
	/**
	 *图层开关
	 */
	public short getLaySwitch() {
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getLaySwitch", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		return LayerInfoNative.jni_GetLaySwitch(this.getHandle());
	}
	
	/**
	 *设置图层开关
	 *@param newVal 图层开关状态
	 */
	public void setLaySwitch(short newVal) {
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setLaySwitch", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// The short widens to the int the native setter takes, keeping its sign: -1 arrives as -1,
		// not 65535.
		LayerInfoNative.jni_SetLaySwitch(this.getHandle(), newVal);
	}
	
	/**
	 *图层颜色
	 */
	public short getLayColor() {
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getLayColor", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		return LayerInfoNative.jni_GetLayColor(this.getHandle());
	}
	
	/**
	 *设置图层颜色
	 *@param newVal 图层颜色
	 */
	public void setLayColor(short newVal) {
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setLayColor", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		LayerInfoNative.jni_SetLayColor(this.getHandle(), newVal);
	}
	
	/**
	 *最小比例尺
	 */
	public double getRateMin() {
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getRateMin", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// Scale limits are plain doubles; the Java side never checks that the minimum stays below
		// the maximum.
		return LayerInfoNative.jni_GetRateMin(this.getHandle());
	}
	
	/**
	 *设置最小比例尺
	 *@param newVal  最小比例尺
	 */
	public void setRateMin(double newVal) {
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getRateMin", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		LayerInfoNative.jni_SetRateMin(this.getHandle(), newVal);
	}

	/**
	 *最大比例尺
	 */
	public double getRateMax() {
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("getRateMax", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		return LayerInfoNative.jni_GetRateMax(this.getHandle());
	}
	
	/**
	 *设置最大比例尺
	 *@param newVal 最大比例尺
	 */
	public void setRateMax(double newVal) {
		if (this.getHandle() == 0) {
			String message = InternalResource.loadString("setRateMax", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(message);
		}
		// Any double, including NaN or a negative value, is forwarded without checks.
		LayerInfoNative.jni_SetRateMax(this.getHandle(), newVal);
	}
	
}
