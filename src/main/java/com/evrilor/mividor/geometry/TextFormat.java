/*
 * Wraps a native text-format object, addressed by a long handle, and exposes its height, width,
 * spacing, angles, font codes, flags, colours and offsets as paired getters and setters. Every
 * accessor first rejects a zero handle with IllegalStateException, passing its own method name and
 * the key Handle_ObjectHasBeenDisposed to InternalResource. It then forwards the handle to the
 * matching TextFormatNative function. The Java side validates and caches nothing, so each get
 * reads the native object anew and each set writes straight through. Handles come either from
 * createObj or, through the handle constructor, from TextAnno.getTextFormat.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/** 文字注记格式
 */
public class TextFormat extends InternalManager {

	/** 文字注记格式
	 */
	public TextFormat() {
	}

	/**
	 * 文字注记格式
	 * @param handle
	 *            对象句柄
	 */
	public TextFormat(long handle) {
		// Wraps a handle obtained elsewhere, such as the one returned by TextAnno.getTextFormat.
		super(handle);
	}

	/** 创建管理对象
	 * @return 管理对象句柄
	 */
	@Override
	protected long createObj() {
		// Returns the handle of a newly created native format object.
		return TextFormatNative.jni_CreateObj();
	}

	/** 释放管理对象句柄占用的资源
	 */
	@Override
	protected void deleteObj() {
		// A second deleteObj finds the handle already 0 and throws instead of freeing twice.
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		TextFormatNative.jni_DeleteObj(this.getHandle());
		// Clearing the handle after the native delete is what lets the zero-handle check in every
		// accessor catch use after disposal.
		this.clearHandle();
	}

	/** 注记高度
	 */
	public double getHeight() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getHeight", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Read from the native object on every call; this wrapper stores nothing.
		return TextFormatNative.jni_getHeight(this.getHandle());
	}

	/** 注记高度
	 */
	public void setHeight(double newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setHeight", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Any double, including zero, negative or NaN, is forwarded without a range check.
		TextFormatNative.jni_putHeight(this.getHandle(), newVal);
	}

	/** 注记宽度
	 */
	public double getWidth() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getWidth", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Read directly from native code, like the height.
		return TextFormatNative.jni_getWidth(this.getHandle());
	}

	/** 注记宽度
	 */
	public void setWidth(double newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setWidth", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Forwarded unchecked, like setHeight.
		TextFormatNative.jni_putWidth(this.getHandle(), newVal);
	}

	/** 注记间隔，单位是英文字符的宽度
	 */
	public double getSpace() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getSpace", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// The value counts widths of one English character, so 2.0 means a gap two such widths
		// wide.
		return TextFormatNative.jni_getSpace(this.getHandle());
	}

	/** 注记间隔，单位是英文字符的宽度
	 */
	public void setSpace(double newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setSpace", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// No conversion happens here; the caller must already express the gap in character widths.
		TextFormatNative.jni_putSpace(this.getHandle(), newVal);
	}

	/** 注记字符倾斜角度
	 */
	public double getFontAngle() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getFontAngle", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Returned exactly as native code gives it; the wrapper does no degree or radian
		// conversion.
		return TextFormatNative.jni_getFontAngle(this.getHandle());
	}

	/** 注记字符倾斜角度
	 */
	public void setFontAngle(double newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setFontAngle", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Forwarded unconverted, so the caller must use the native side's angle unit.
		TextFormatNative.jni_putFontAngle(this.getHandle(), newVal);
	}

	/** 注记方向角度
	 */
	public double getAngle() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getAngle", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// This is separate from getFontAngle: this value sets the direction of the whole
		// annotation, while the font angle is the slant of each character.
		return TextFormatNative.jni_getAngle(this.getHandle());
	}

	/** 注记方向角度
	 */
	public void setAngle(double newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setAngle", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		TextFormatNative.jni_putAngle(this.getHandle(), newVal);
	}

	/** 英文字符的字型
	 */
	public short getIfnt() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getIfnt", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// The short code is returned unchanged, and its meaning comes from native code.
		return TextFormatNative.jni_getIfnt(this.getHandle());
	}

	/** 英文字符的字型
	 */
	public void setIfnt(short newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setIfnt", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Any short is accepted and forwarded, with no check that the code exists.
		TextFormatNative.jni_putIfnt(this.getHandle(), newVal);
	}

	/** 中文字符的字型
	 */
	public short getChnt() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getChnt", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Same pass-through of a short code as getIfnt.
		return TextFormatNative.jni_getChnt(this.getHandle());
	}

	/** 中文字符的字型
	 */
	public void setChnt(short newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setChnt", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Same unchecked forwarding as setIfnt.
		TextFormatNative.jni_putChnt(this.getHandle(), newVal);
	}

	/** wmf字符的字型与线文字形式
	 */
	public short getIfnx() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getIfnx", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Same pass-through of a short code as getIfnt.
		return TextFormatNative.jni_getIfnx(this.getHandle());
	}

	/** wmf字符的字型与线文字形式
	 */
	public void setIfnx(short newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setIfnx", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Same unchecked forwarding as setIfnt.
		TextFormatNative.jni_putIfnx(this.getHandle(), newVal);
	}

	/** 是否是汉字排列
	 */
	public boolean getIsHzpl() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getIsHzpl", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// The boolean crosses to and from native code with no conversion.
		return TextFormatNative.jni_getIsHzpl(this.getHandle());
	}

	/** 是否是汉字排列
	 */
	public void setIsHzpl(boolean newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setIsHzpl", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		TextFormatNative.jni_putIsHzpl(this.getHandle(), newVal);
	}

	/** 注记颜色
	 */
	public long getColor() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getColor", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// The colour is a long that Java neither packs nor unpacks, so its layout is defined by
		// native code alone.
		return TextFormatNative.jni_getColor(this.getHandle());
	}

	/** 注记颜色
	 */
	public void setColor(long newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setColor", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Passed as is, so any long value, negative ones included, reaches native code.
		TextFormatNative.jni_putColor(this.getHandle(), newVal);
	}

	/** 是否有叠印
	 */
	public boolean getIsOvprnt() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getIsOvprnt", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		return TextFormatNative.jni_getIsOvprnt(this.getHandle());
	}

	/** 是否有叠印
	 */
	public void setIsOvprnt(boolean newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setIsOvprnt", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Written straight through, like the other boolean setters.
		TextFormatNative.jni_putIsOvprnt(this.getHandle(), newVal);
	}

	/** 是否有填充效果
	 */
	public boolean getIsFilled() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getIsFilled", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		return TextFormatNative.jni_getIsFilled(this.getHandle());
	}

	/** 是否有填充效果
	 */
	public void setIsFilled(boolean newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setIsFilled", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Written straight through, like setIsOvprnt.
		TextFormatNative.jni_putIsFilled(this.getHandle(), newVal);
	}

	/** 背景退出
	 */
	public double getBackExp() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getBackExp", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Read as a double with no range enforced here.
		return TextFormatNative.jni_getBackExp(this.getHandle());
	}

	/** 背景退出
	 */
	public void setBackExp(double newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setBackExp", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		TextFormatNative.jni_putBackExp(this.getHandle(), newVal);
	}

	/** 背景颜色
	 */
	public long getBackClr() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getBackClr", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// Same long pass-through as getColor.
		return TextFormatNative.jni_getBackClr(this.getHandle());
	}

	/** 背景颜色
	 */
	public void setBackClr(long newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setBackClr", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		TextFormatNative.jni_putBackClr(this.getHandle(), newVal);
	}

	/** 水平偏移量
	 */
	public double getOffsetX() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getOffsetX", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		return TextFormatNative.jni_getOffsetX(this.getHandle());
	}

	/** 水平偏移量
	 */
	public void setOffsetX(double newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setOffsetX", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		// setOffsetX and setOffsetY are separate native writes, so moving in both directions takes
		// two calls.
		TextFormatNative.jni_putOffsetX(this.getHandle(), newVal);
	}

	/** 竖直偏移量
	 */
	public double getOffsetY() {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("getOffsetY", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		return TextFormatNative.jni_getOffsetY(this.getHandle());
	}

	/** 竖直偏移量
	 */
	public void setOffsetY(double newVal) {
		if (this.getHandle() == 0) {
			String strMessage = InternalResource.loadString("setOffsetY", "Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(strMessage);
		}
		TextFormatNative.jni_putOffsetY(this.getHandle(), newVal);
	}
}
