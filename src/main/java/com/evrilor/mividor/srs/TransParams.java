/*
 * Wraps a native transformation-parameter object through a long handle and forwards each field
 * read or write to TransParamsNative. InternalManager holds the handle; createObj allocates the
 * native object and deleteObj frees it and resets the handle to 0. The accessors, clone and save
 * throw IllegalStateException on a zero handle, while load creates a native object first instead.
 * The object holds Dx, Dy, angle, Rx and Ry doubles and a list of transformation types, and it
 * round-trips through byte arrays via ISerialization.
 */
package com.evrilor.mividor.srs;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.util.objects.ISerialization;

/**
 * 转换参数
 */
public class TransParams extends InternalManager implements ISerialization {

	/**
	 * 初始化参数转换类实例。
	 */
	public TransParams() {
		super();
	}

	/**
	 * 初始化参数转换类实例。
	 */
	public TransParams(long handle) {
		super(handle);
	}

	/**
	 * 创建一个参数转换对象, 并返回该对象的句柄。
	 */
	@Override
	protected long createObj() {
		return TransParamsNative.jni_CreateObj();
	}

	/**
	 * 清除该参数转换对象使用的内存。
	 */
	@Override
	protected void deleteObj() {
		TransParamsNative.jni_DeleteObj(getHandle());
		// Zeroing the handle after deletion makes every later accessor throw instead of passing a
		// freed handle to native code.
		setHandle(0);
	}

	// **********************************************************************

	/*************************************************************************************
	 * 设置转换方式。<br/>
	 * Types:转换方式。
	 */
	public int setTransTypes(TransType[] Types) {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("setTransTypes", "",
					"");
			throw new IllegalStateException(message);
		}
		// A null or empty array returns 0 without reaching native code; otherwise the native int
		// result is returned as is.
		return TransParamsNative.jni_setTypes(getHandle(), Types);
	}

	/**
	 * double：X方向偏移Dx。
	 */
	public double getDx() {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("getDx", "",
					"");
			throw new IllegalStateException(message);
		}
		return TransParamsNative.jni_GetDx(getHandle());
	}

	public void setDx(double newVal) {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("setDx", "",
					"");
			throw new IllegalStateException(message);
		}
		// Dx and the other doubles are stored without range checks, so NaN or infinities reach
		// native code unchanged.
		TransParamsNative.jni_SetDx(getHandle(), newVal);
	}

	/**
	 * double：Y方向偏移Dy。
	 */
	public double getDy() {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("getDy", "",
					"");
			throw new IllegalStateException(message);
		}
		return TransParamsNative.jni_GetDy(getHandle());
	}

	public void setDy(double newVal) {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("setDy", "",
					"");
			throw new IllegalStateException(message);
		}
		TransParamsNative.jni_SetDy(getHandle(), newVal);
	}

	/**
	 * double：旋转角度。
	 */
	public double getAngle() {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("getAngle", "",
					"");
			throw new IllegalStateException(message);
		}
		return TransParamsNative.jni_GetAngle(getHandle());
	}

	public void setAngle(double newVal) {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("setAngle", "",
					"");
			throw new IllegalStateException(message);
		}
		TransParamsNative.jni_SetAngle(getHandle(), newVal);
	}

	/**
	 * double：X方向中心点坐标。
	 */
	public double getRx() {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("getRx", "",
					"");
			throw new IllegalStateException(message);
		}
		return TransParamsNative.jni_GetRx(getHandle());
	}

	public void setRx(double newVal) {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("setRx", "",
					"");
			throw new IllegalStateException(message);
		}
		TransParamsNative.jni_SetRx(getHandle(), newVal);
	}

	/**
	 * double：Y方向中心点坐标。
	 */
	public double getRy() {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("getRy", "",
					"");
			throw new IllegalStateException(message);
		}
		return TransParamsNative.jni_GetRy(getHandle());
	}

	public void setRy(double newVal) {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("setRy", "",
					"");
			throw new IllegalStateException(message);
		}
		TransParamsNative.jni_SetRy(getHandle(), newVal);
	}

	// **********************************************************************
	/*
	 * 通用函数
	 */
	/**
	 * 克隆转换参数实例。
	 */
	@Override
	public TransParams clone() {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("clone", "",
					"");
			throw new IllegalStateException(message);
		}
		// JNI克隆对象，获取对象句柄
		long handle = TransParamsNative.jni_CloneHandle(getHandle());
		// A 0 handle from native cloning yields null rather than a wrapper, so callers must check
		// the result for null.
		return handle != 0 ? new TransParams(handle) : null;
	}

	/**
	 * 从字节数组中装载对象
	 */
	@Override
	public boolean load(byte[] data) {
		// Unlike the other methods, load does not throw on a zero handle: it creates a fresh
		// native object and calls setIsDisposable(true) for it.
		if (getHandle() == 0) {
			setHandle(createObj());
			setIsDisposable(true);
		}

		// A false result is returned as is, and any object created just above is left in place.
		return TransParamsNative.jni_Load(getHandle(), data);
	}

	/**
	 * 保存对象到字节数组中
	 */
	@Override
	public byte[] save() {
		// Throws on a zero handle rather than creating an object, so calling save before load or
		// after disposal fails.
		if (getHandle() == 0) {
			String message = InternalResource.loadString("save", "",
					"");
			throw new IllegalStateException(message);
		}

		return TransParamsNative.jni_Save(getHandle());
	}
}
