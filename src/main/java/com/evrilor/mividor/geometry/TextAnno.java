/*
 * Wraps a native text annotation, addressed by a long handle, behind Java getters and setters.
 * Every method first checks that the handle is non-zero. On a zero handle it throws
 * IllegalStateException with a message loaded from InternalResource; otherwise it forwards the
 * handle to the matching TextAnnoNative call. deleteObj frees the native object and clears the
 * handle, so any later call fails that check. getTextFormat and setTextFormat pass TextFormat
 * handles back and forth, which links this class to TextFormat.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/** 文字注记
 */
public class TextAnno extends GeoAnno {

	/** 文字注记
	 */
	public TextAnno() {
	}

	/** 文字注记
	 * @param handle 对象句柄
	 */
	public TextAnno(long handle) {
		super(handle);
	}

	/** 创建管理对象
	 * @return 管理对象句柄
	 */
	@Override
	protected long createObj() {
		// Supplies the handle of a newly created native annotation from jni_CreateObj.
		return TextAnnoNative.jni_CreateObj();
	}

	/** 释放管理对象句柄占用的资源
	 */
	@Override
	protected void deleteObj() {
		// A second delete is refused, because after the first one the handle is 0.
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		TextAnnoNative.jni_DeleteObj(this.getHandle());
		// Zeroing the handle after the native free makes every later method hit the disposed check
		// instead of passing a freed handle to native code.
		this.clearHandle();
	}

	/** 地物类型
	 */
	@Override
	public GeometryType getType() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("GetType", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// The native side returns an int code, which Enumeration.parse turns into a GeometryType
		// constant.
		return Enumeration.parse(GeometryType.class, TextAnnoNative.jni_GetType(this.getHandle()));
	}

	/** 注记类型
	 */
	@Override
	public AnnType getAnnType() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getAnnType", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Same int-to-enum conversion as getType, here into AnnType.
		return Enumeration.parse(AnnType.class, TextAnnoNative.jni_getAnnType(this.getHandle()));
	}

	/** 是否为空
	 */
	@Override
	public boolean isEmpty() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("IsEmpty", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		return TextAnnoNative.jni_IsEmpty(this.getHandle());
	}

	/** 获取文字注记文本字符串
	 */
	public String getText() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getText", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		return TextAnnoNative.jni_getText(this.getHandle());
	}

	/** 文本字符串
	 */
	public void setText(String newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setText", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// newVal is forwarded without a null check on the Java side.
		TextAnnoNative.jni_putText(this.getHandle(), newVal);
	}

	/** 获取文字注记格式对象
	 * @attention 文字注记格式对象
	 */
	public TextFormat getTextFormat() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getTextFormat", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// A handle of 0 from native code means there is no format, and null is returned.
		long textFormatHandle = TextAnnoNative.jni_getTextFormat(this.getHandle());
		TextFormat newVal = null;
		if (textFormatHandle != 0) {
			newVal = new TextFormat(textFormatHandle);
			// The wrapper is marked not disposable because its handle was obtained from this
			// annotation rather than made by createObj.
			newVal.setIsDisposable(false);
		}
		return newVal;
	}

	/** 文字注记格式对象
	 */
	public void setTextFormat(TextFormat newVal) {
		// Both handles must be non-zero; a null newVal throws NullPointerException at getHandle
		// before any native call.
		if (this.getHandle() == 0 || newVal.getHandle() == 0) {
			String strMessage = InternalResource.loadString("TextFormat", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		TextAnnoNative.jni_putTextFormat(this.getHandle(), newVal.getHandle());
	}
}
