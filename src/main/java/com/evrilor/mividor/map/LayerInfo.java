/*
 * Wraps a native layer-information record held through a long handle, with getter/setter pairs for
 * the layer number, on/off switch, colour value and minimum and maximum scale. Every accessor
 * first checks that the handle is non-zero, and throws IllegalStateException with a message from
 * InternalResource if it is zero. Otherwise it passes the handle, and any new value, unchanged to
 * the matching static method of LayerInfoNative. createObj and deleteObj give InternalManager the
 * native create and destroy calls.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/** 图层信息 */
public class LayerInfo extends InternalManager {

	LayerInfo() {
	}

	/** 初始化图层信息实例，并绑定Native量的地址。 */
	public LayerInfo(long handle) {
		// Binds an existing native record by its handle, so no new record is created through
		// createObj here.
		super(handle);
	}

	@Override
	protected long createObj() {
		// Returns the handle of a freshly created native record. Pairing it with jni_DeleteObj in
		// deleteObj keeps create and destroy in this one class.
		return LayerInfoNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj() {
		// A zero handle counts as already disposed, so the record is not deleted a second time
		// through a zero handle.
		if (getHandle() == 0) {
			String s = InternalResource.loadString("deleteObj",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		LayerInfoNative.jni_DeleteObj(getHandle());
		// clearHandle runs only after the native delete, so jni_DeleteObj still receives the live
		// handle.
		clearHandle();
	}

	/***
	 * 获取该图层的号
	 */
	public long getLayerNo() {
		// The same zero-handle guard opens every accessor below; only the first argument to
		// loadString, the calling method's name, changes.
		if (getHandle() == 0) {
			String s = InternalResource.loadString("GetLayerNo",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		return LayerInfoNative.jni_GetLayerNo(getHandle());
	}

	/**
	 * 设置该图层的号。
	 * @param lno 图层的号。
	 */
	public void setLayerNo(long lno) {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("SetLayerNo",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		// The number is forwarded as given; no range or duplicate check against other layers is
		// made on the Java side.
		LayerInfoNative.jni_SetLayerNo(getHandle(), lno);
	}

	/**
	 * 获取该图层的开关状态。
	 */
	public short getLayswitch() {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("GetLayswitch",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		return LayerInfoNative.jni_GetLayswitch(getHandle());
	}

	/** 设置该图层的开关状态。 */
	public void setLayswitch(short onoff) {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("SetLayswitch",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		// The switch is a raw short, and the native side decides how it is read.
		LayerInfoNative.jni_SetLayswitch(getHandle(), onoff);
	}

	/***
	 * 获取该图层的色彩值。 
	 */
	public long getLaycolor() {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("GetLaycolor",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		return LayerInfoNative.jni_GetLaycolor(getHandle());
	}

	/**
	 * 设置该图层的色彩值。
	 * @param color 色彩值。
	 */
	public void setLaycolor(long color) {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("SetLaycolor",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		LayerInfoNative.jni_SetLaycolor(getHandle(), color);
	}

	/***
	 * 获取该图层的最小比例尺。
	 */
	public double getRatemin() {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("GetRatemin",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		return LayerInfoNative.jni_GetRatemin(getHandle());
	}

	/**
	 * 设置该图层的最小比例尺。
	 * @param ratemin 最小比例尺。
	 */
	public void setRatemin(double ratemin) {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("SetRatemin",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		// Minimum and maximum scale are set independently, and nothing here checks that ratemin
		// stays below ratemax.
		LayerInfoNative.jni_SetRatemin(getHandle(), ratemin);
	}

	/***
	 * 获取该图层的最大比例尺。
	 */
	public double getRatemax() {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("GetRatemax",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		return LayerInfoNative.jni_GetRatemax(getHandle());
	}

	/**
	 * 设置该图层的最大比例尺。
	 * @param ratemax  最大比例尺。
	 */
	public void setRatemax(double ratemax) {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("SetRatemax",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		LayerInfoNative.jni_SetRatemax(getHandle(), ratemax);
	}

}
