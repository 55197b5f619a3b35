/*
 * Java wrapper around a native object for user-drawn geometry that holds a pen width, a color, and
 * separate point, line and region info objects from the info package. Every public method refuses
 * a zero handle with an IllegalStateException whose text InternalResource loads by method name,
 * then forwards to the matching static method in UserDrawGeoInfoNative. The sub-info setters send
 * only their argument's handle. The getters wrap a nonzero returned handle in a new PntInfo,
 * LinInfo or RegInfo and return null for zero. resetGeoInfo hands the reset to native code and
 * returns its boolean result.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.info.LinInfo;
import com.evrilor.mividor.info.PntInfo;
import com.evrilor.mividor.info.RegInfo;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 用户绘制要素信息\n
 * 该类为用户绘制的几何要素实体类
 *
 */
public class UserDrawGeoInfo extends InternalManager {
	public UserDrawGeoInfo() {
	}

	/**
	 * Wraps an existing native handle by passing it unchanged to the base class.
	 */
	public UserDrawGeoInfo(long handle) {
		super(handle);
	}

	@Override
	protected long createObj() {
		return UserDrawGeoInfoNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj() {
		if (this.getHandle() == 0) {
			String errMsg = InternalResource.loadString("deleteObj",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// jni_DeleteObj runs while the handle is still set; clearHandle comes second so the native
		// call receives the live handle.
		UserDrawGeoInfoNative.jni_DeleteObj(this.getHandle());
		this.clearHandle();
	}

	/**
	 * 获取或设置 线或区域要素的显示宽度
	 */
	public double getPenWith() {
		if (this.getHandle() == 0) {
			String errMsg = InternalResource.loadString("getPenWith",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// The width is a double passed through unchanged in both directions; no range check is
		// made in Java.
		return UserDrawGeoInfoNative.jni_GetPenWidth(this.getHandle());
	}

	public void setPenWith(double newVal) {
		if (this.getHandle() == 0) {
			String errMsg = InternalResource.loadString("setPenWith",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		UserDrawGeoInfoNative.jni_SetPenWidth(this.getHandle(), newVal);
	}

	/**
	 * 获取或设置 线或区域要素的显示颜色
	 */
	public Integer getColor() {
		if (this.getHandle() == 0) {
			String errMsg = InternalResource.loadString("getColor",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// The native int is autoboxed to Integer, so this getter never returns null, while
		// setColor takes a plain int.
		return UserDrawGeoInfoNative.jni_GetColor(this.getHandle());
	}

	public void setColor(int newVal) {
		if (this.getHandle() == 0) {
			String errMsg = InternalResource.loadString("setColor",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		UserDrawGeoInfoNative.jni_SetColor(this.getHandle(), newVal);
	}

	/**
	 * 获取或设置点要素的信息
	 */
	public PntInfo getPntInfo() {
		if (this.getHandle() == 0) {
			String errMsg = InternalResource.loadString("getPntInfo",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		long lNewHandle = UserDrawGeoInfoNative.jni_GetPntInfo(this.getHandle());
		// A zero handle yields null; any other value gets a new PntInfo wrapper on each call, so
		// two calls return distinct Java objects.
		return lNewHandle != 0 ? new PntInfo(lNewHandle) : null;
	}

	public void setPntInfo(PntInfo newVal) {
		if (this.getHandle() == 0) {
			String errMsg = InternalResource.loadString("setPntInfo",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// Only the argument's handle is passed, so a null newVal throws NullPointerException after
		// the guard.
		UserDrawGeoInfoNative.jni_SetPntInfo(this.getHandle(),
				newVal.getHandle());
	}

	/**
	 * 获取或设置 线要素的信息
	 */
	public LinInfo getLinInfo() {
		if (this.getHandle() == 0) {
			String errMsg = InternalResource.loadString("getLinInfo",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		long lNewHandle = UserDrawGeoInfoNative.jni_GetLinInfo(this.getHandle());
		// Same pattern as getPntInfo: null for a zero handle, otherwise a new LinInfo on each
		// call.
		return lNewHandle != 0 ? new LinInfo(lNewHandle) : null;
	}

	public void setLinInfo(LinInfo newVal) {
		if (this.getHandle() == 0) {
			String errMsg = InternalResource.loadString("setLinInfo",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// A null newVal throws NullPointerException when its handle is read.
		UserDrawGeoInfoNative.jni_SetLinInfo(this.getHandle(),
				newVal.getHandle());
	}

	/**
	 * 获取或设置 区面要素的信息
	 */
	public RegInfo getRegInfo() {
		if (this.getHandle() == 0) {
			String errMsg = InternalResource.loadString("getRegInfo",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		long newhandle = UserDrawGeoInfoNative.jni_GetRegInfo(this.getHandle());
		// Null for a zero handle, otherwise a new RegInfo on each call.
		return newhandle != 0 ? new RegInfo(newhandle) : null;
	}

	public void setRegInfo(RegInfo newVal) {
		if (this.getHandle() == 0) {
			String errMsg = InternalResource.loadString("setRegInfo",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		UserDrawGeoInfoNative.jni_SetRegInfo(this.getHandle(), newVal.getHandle());
	}

	/**
	 * 重置不同类型要素的显示信息
	 */
	public boolean resetGeoInfo() {
		if (this.getHandle() == 0) {
			String errMsg = InternalResource.loadString("resetGeoInfo",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// The reset itself is done natively, and the boolean from jni_ResetGeoInfo is returned
		// unchanged.
		return UserDrawGeoInfoNative.jni_ResetGeoInfo(this.getHandle());
	}
}
