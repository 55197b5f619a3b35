/*
 * Wraps a native record of settings for placing labels along a line: label type, offset from the
 * line end, restriction type, spread type, repeat type and repeat interval. Each accessor rejects
 * a zero handle with IllegalStateException and then calls the matching static method of
 * LinePlaceInfoNative. Enumeration-valued properties cross the native boundary as ints. A setter
 * sends newVal.value(), and a getter turns the returned int back into a constant with
 * Enumeration.parse. createObj and deleteObj give InternalManager the native create and destroy
 * calls.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/** 线上标注信息 */
public class LinePlaceInfo extends InternalManager {

	/** 初始化线上标注信息实例。 */
	public LinePlaceInfo() {
	}

	/** 初始化线上标注信息实例，并绑定Native量的地址。 */
	public LinePlaceInfo(long handle) {
		// Binds an existing native record by its handle rather than creating one.
		super(handle);
	}

	@Override
	protected long createObj() {
		return LinePlaceInfoNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj() {
		// A zero handle counts as already disposed, so nothing is deleted through it.
		if (getHandle() == 0) {
			String s = InternalResource.loadString("deleteObj",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		LinePlaceInfoNative.jni_DeleteObj(getHandle());
		// clearHandle comes after the native delete so that jni_DeleteObj still receives the live
		// handle.
		clearHandle();
	}

	/** 获取标注类型。 */
	public LinePlaceType getType() {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("getType",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		// The native side returns the type as an int code. For example, 3 is mapped back to
		// LinePlaceType.CurvedPlace by the parse on the next line.
		int i = LinePlaceInfoNative.jni_GetType(getHandle());
		return Enumeration.parse(LinePlaceType.class, i);
	}

	/** 设置标注类型。 */
	public void setType(LinePlaceType newVal) {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("setType",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		// The handle check runs first, and then newVal.value() is called, so a null newVal throws
		// NullPointerException before any native call. The same holds for each enumeration setter
		// below.
		LinePlaceInfoNative.jni_SetType(getHandle(), newVal.value());
	}

	/** 获取标注字符中心位置距离线端头的距离。 */
	public double getOffset() {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("getOffset",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		return LinePlaceInfoNative.jni_GetOffset(getHandle());
	}

	/** 设置标注字符中心位置距离线端头的距离。 */
	public void setOffset(double newVal) {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("setOffset",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		// The distance is passed through unchanged, with no sign or range check on the Java side.
		LinePlaceInfoNative.jni_SetOffset(getHandle(), newVal);
	}

	/** 获取标注字符的限制类型，有线上、线上侧边和线头线端三种。 */
	public LineRestrictType getRestrictType() {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("getRestrictType",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		// The int code maps to one of the LineRestrictType constants. For example, 5 parses to
		// LineHeadAndTail.
		int i = LinePlaceInfoNative.jni_GetRestrictType(getHandle());
		return Enumeration.parse(LineRestrictType.class, i);
	}

	/** 设置标注字符的限制类型，有线上、线上侧边和线头线端三种。 */
	public void setRestrictType(LineRestrictType newVal) {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("setRestrictType",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		// For example, LineRestrictType.AboveLine sends 1 to the native record, and a later
		// getRestrictType reading 1 parses back to AboveLine.
		LinePlaceInfoNative.jni_SetRestrictType(getHandle(), newVal.value());
	}

	/** 获取标注字符的扩展类型，有自动扩展，中心向两边扩展，两端向中间扩展三种。 */
	public LineSpreadType getSpreadType() {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("getSpreadType",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		// Codes 0 to 2 map to AutoSpread, CentralizationSpread and DecentralizeSpread, and -1 maps
		// to Unknown.
		int i = LinePlaceInfoNative.jni_GetSpreadType(getHandle());
		return Enumeration.parse(LineSpreadType.class, i);
	}

	/** 设置标注字符的扩展类型，有自动扩展，中心向两边扩展，两端向中间扩展三种。 */
	public void setSpreadType(LineSpreadType newVal) {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("setSpreadType",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		// For example, LineSpreadType.CentralizationSpread is sent as 1.
		LinePlaceInfoNative.jni_SetSpreadType(getHandle(), newVal.value());
	}

	/** 获取标注重复类型，有自动重复，不重复和按间隔重复三种。 */
	public LineRepeatType getRepeatType() {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("getRepeatType",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		int i = LinePlaceInfoNative.jni_GetRepeatType(getHandle());
		// For example, a native value of 2 parses to RepeatByStep, the mode in which the interval
		// below applies.
		return Enumeration.parse(LineRepeatType.class, i);
	}

	/** 设置标注重复类型，有自动重复，不重复和按间隔重复三种。 */
	public void setRepeatType(LineRepeatType newVal) {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("setRepeatType",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		LinePlaceInfoNative.jni_SetRepeatType(getHandle(), newVal.value());
	}

	/** 获取标注重复后的间隔。 */
	public double getInterval() {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("getInterval",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		return LinePlaceInfoNative.jni_GetInterval(getHandle());
	}

	/** 设置标注重复后的间隔。 */
	public void setInterval(double newVal) {
		if (getHandle() == 0) {
			String s = InternalResource.loadString("setInterval",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(s);
		}
		// The interval is forwarded unchanged. Setting it does not change the repeat type.
		LinePlaceInfoNative.jni_SetInterval(getHandle(), newVal);
	}

}
