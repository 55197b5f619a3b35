/*
 * Java wrapper around a native unique-value theme: a list of UniqueThemeInfo items with an
 * expression string, plus a default ThemeInfo and an AllOtherDataItemInfoSource setting. Each
 * public method refuses a zero handle with a localized IllegalStateException, then forwards the
 * handle to the matching static method in UniqueThemeNative. Objects cross the boundary as
 * handles: setDefaultInfo, append and setItem send getHandle() of their argument. getDefaultInfo
 * and getItem turn a nonzero returned handle into a new wrapper flagged non-disposable, and a zero
 * one into null. The enum travels as its int value and is decoded with Enumeration.parse on the
 * way back.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 独值要素类\n
 * 独值要素类( @link com.evrilor.mividor.map.UniqueTheme )是图层基于独值专题显示时，分别进行显示的多个独值显示实例 @link com.evrilor.mividor.map.UniqueThemeInfo 的集合。
 * 通过在 @link com.evrilor.mividor.map.UniqueTheme 对象中描述某一字段与各种独值对应的专题显示方案记录的关联关系
 *
 */
public class UniqueTheme extends com.evrilor.mividor.map.VectorTheme {

	public UniqueTheme() { }
	
	/**
	 * Wraps an existing native theme handle by passing it unchanged to the base class.
	 */
	public UniqueTheme(long handle) {
		super(handle);
	}
	
	/**
	 * Obtains a new native theme object and returns its handle from jni_CreateObj.
	 */
	@Override
	protected long createObj() {
		return UniqueThemeNative.jni_CreateObj();		
	}
	
	@Override
	protected void deleteObj() {
		// Guard shared by every method here: a zero handle throws IllegalStateException with text
		// InternalResource loads by method name, so 0 never reaches UniqueThemeNative.
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("deleteObj",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// jni_DeleteObj must see the live handle, so clearHandle runs only after it.
		UniqueThemeNative.jni_DeleteObj(this.getHandle());
		clearHandle();
	}
	
	/// <summary>
	/// 获取或设置独值信息表达式不匹配部分的默认显示方案，即在对无法找到匹配@link com.evrilor.mividor.map.UniqueThemeInfo
	/// 实例的数据项时使用的显示方案。
	/// </summary>
	/// <value>@link com.evrilor.mividor.map.ThemeInfo 。</value>
	/// <exception cref="System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
	public ThemeInfo getDefaultInfo() {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("getDefaultInfo",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}

		// A zero handle from native code becomes null here instead of a wrapper around 0.
		long handle = UniqueThemeNative.jni_GetDefaultInfo(this.getHandle());
		if (handle == 0) {
			return null;
		}

		// Flagged with setIsDisposable(false) before it is returned, as in getItem; the wrapper
		// holds a handle obtained from this theme rather than one made by createObj.
		ThemeInfo ti = new ThemeInfo(handle);
		ti.setIsDisposable(false);
		return ti;
	}

	public void setDefaultInfo(ThemeInfo newVal) {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("setDefaultInfo",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}

		// Only newVal's handle is passed to native code; a null argument throws
		// NullPointerException after the guard.
		UniqueThemeNative.jni_SetDefaultInfo(this.getHandle(),
				newVal.getHandle());
	}

	/// <summary>
	/// 获取或设置独值要素类数据表中，为每个要素进行独值定义的字段表达式。是一个能够返回独值信息的字段或字段表达式。
	/// </summary>
	public String getExpression() {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("getExpression",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		return UniqueThemeNative.jni_GetExpression(this.getHandle());
	}

	public void setExpression(String newVal) {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("setExpression",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// The expression text goes to native code unchanged, with no null or empty check in Java.
		UniqueThemeNative.jni_SetExpression(this.getHandle(), newVal);
	}

	/// <summary>
	/// 返回专题显示信息总数量，即@link com.evrilor.mividor.map.UniqueThemeInfo 的总数量。
	/// </summary>
	/// <exception cref="System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
	public long getCount() {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("getCount",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// The count is a long, the same type that getItem, setItem and remove(long) take as an
		// index.
		return UniqueThemeNative.jni_GetCount(this.getHandle());
	}

	public AllOtherDataItemInfoSource getAllOtherDataItemInfoSource() {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString(
					"getAllOtherDataItemInfoSource",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}

		// Native code returns the setting as an int, and Enumeration.parse maps it back to the
		// AllOtherDataItemInfoSource constant with that value; the setter below sends value() the
		// other way, so both directions use the same numbering.
		int value = UniqueThemeNative
				.jni_GetAllOtherDataItemInfoSource(this.getHandle());
		return Enumeration
				.parse(AllOtherDataItemInfoSource.class, value);
	}

	public void setAllOtherDataItemInfoSource(AllOtherDataItemInfoSource newVal) {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString(
					"setAllOtherDataItemInfoSource",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// A null newVal throws NullPointerException from value() before native code runs.
		UniqueThemeNative.jni_SetAllOtherDataItemInfoSource(this.getHandle(),
				newVal.value());
	}

	// //////////////////////////////////////////////////////////////////////////
	// 成员方法

	/// <summary>
	/// 添加独值显示信息@link com.evrilor.mividor.map.UniqueThemeInfo 实例。
	/// </summary>
	/// <param name="info">参数信息，该参数为独值显示信息。</param>
	/// <returns>返回值，返回值为0,表示添加成功；为负数,表示添加失败。</returns>
	/// <exception cref="System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
	public long append(UniqueThemeInfo info) {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("append",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// Sends only the item's handle, and the long result from jni_Append is passed back
		// unchanged.
		return UniqueThemeNative.jni_Append(this.getHandle(), info.getHandle());
	}

	/// <summary>
	/// 移除指定索引对应的独值显示信息@link com.evrilor.mividor.map.UniqueThemeInfo 对象。
	/// </summary>
	/// <param name="index">参数信息，为要移除的独值显示索引值。</param>
	/// <returns>返回值，移除成功返回true，否则移除失败。</returns>
	/// <exception cref="System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
	public boolean remove(long index) {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("remove",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}

		// An int argument such as remove(2) widens to long and picks this overload, while
		// remove("2") picks the value-based one below.
		return UniqueThemeNative.jni_Remove(this.getHandle(), index);
	}

	/// <summary>
	/// 移除指定索引对应的独值显示信息@link com.evrilor.mividor.map.UniqueThemeInfo 对象。
	/// </summary>
	/// <param name="value">参数信息，为要移除的独值显示值。</param>
	/// <returns>返回值，移除成功返回true，否则移除失败。</returns>
	/// <exception cref="System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
	public boolean remove(String value) {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("remove",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// Removes by matching value text rather than by position.
		return UniqueThemeNative.jni_Remove(this.getHandle(), value);
	}

	/// <summary>
	/// 获取指定独值的索引
	/// </summary>
	/// <param name="value">参数信息，为要查询的独值显示值。</param>
	/// <returns>返回值，索引值。</returns>
	/// <exception cref="System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
	public long indexOf(String value) {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("indexOf",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// The index is returned exactly as jni_IndexOf gives it; no Java mapping is applied to a
		// missing value.
		return UniqueThemeNative.jni_IndexOf(this.getHandle(), value);
	}

	/// <summary>
	/// 清除所有的独值项，即清除所有的@link com.evrilor.mividor.map.UniqueThemeInfo 实例。
	/// </summary>
	/// <returns>返回值，清除成功返回true，否则清除失败。</returns>
	/// <exception cref="System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
	public boolean clear() {
		if (this.getHandle() == 0) {

			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("clear",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// Fully delegated; the handle stays set, so the same theme can be filled again with
		// append.
		return UniqueThemeNative.jni_Clear(this.getHandle());
	}

	/// <summary>
	/// 更新指定索引位置上的独值显示@link com.evrilor.mividor.map.UniqueThemeInfo 信息
	/// </summary>
	/// <param name="index">参数信息，为独值显示的索引值。</param>
	/// <param name="info">参数信息，为独值显示对象。</param>
	/// <returns>返回值，更新成功返回true，否则失败。</returns>
	/// <exception cref="System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
	public boolean setItem(long index, UniqueThemeInfo info) {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("setItem",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// Replaces the item at index using the given item's handle; a null info throws
		// NullPointerException after the guard.
		return UniqueThemeNative.jni_SetItem(this.getHandle(), index,
				info.getHandle());
	}

	/// <summary>
	/// 获取指定索引位置上的独值显示@link com.evrilor.mividor.map.UniqueThemeInfo 。
	/// </summary>
	/// <param name="index">参数信息，为独值显示的索引值。</param>
	/// <returns>返回值，获取成功返回独值显示@link com.evrilor.mividor.map.UniqueThemeInfo 对象，否则返回null。</returns>
	/// <exception cref="System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
	public UniqueThemeInfo getItem(long index) {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("getItem",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}

		// Zero from native code becomes null, so callers never hold a UniqueThemeInfo around
		// handle 0, whose getValue and setValue would throw.
		long handle = UniqueThemeNative.jni_GetItem(this.getHandle(), index);
		if (handle == 0) {
			return null;
		}

		// Flagged with setIsDisposable(false) before it is returned, like the wrapper from
		// getDefaultInfo; the handle comes from this theme rather than from createObj.
		UniqueThemeInfo ui = new UniqueThemeInfo(handle);
		ui.setIsDisposable(false);

		return ui;
	}
}
