/*
 * Java wrapper around a native unique-value label collection, reached through a long handle passed
 * to the base class. Every public method first rejects a zero handle with an IllegalStateException
 * whose localized text InternalResource loads by method name. It then forwards the handle and
 * arguments to the matching static call in UniqueLabelNative. Items cross as UniqueThemeInfo
 * objects: append and setItem send the item's handle, and getItem wraps a returned handle in a
 * fresh UniqueThemeInfo. makeFromUniqueTheme hands a UniqueTheme's handle to the native side, and
 * reverseInfo asks it to reverse the item order.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalResource;

/**
 * 独值标注要素类\n
 * 独值标注要素类(@link com.evrilor.mividor.map.UniqueLabel)是图层基于独值标注时，进行标注的多个独值标注实例(@link com.evrilor.mividor.map.UniqueThemeInfo)的集合。
 * 通过在 @link com.evrilor.mividor.map.UniqueLabel 对象中描述某一字段与各种独值对应的标注方案记录的关联关系
 *
 */
public class UniqueLabel extends com.evrilor.mividor.map.GeneralVectorLabel
{
	/// <summary>
	/// 独值标注对象构造函数
	/// </summary>
	public UniqueLabel() { }
	
	/**
	 * Wraps an existing native handle by passing it unchanged to the base class.
	 */
	public UniqueLabel(long handle) {
		super(handle);
	}
	
	/**
	 * Override that obtains a new native label object and returns its handle from jni_CreateObj.
	 */
	@Override
	protected long createObj() {
		return UniqueLabelNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj() {
		// A zero handle is refused before any native call, so 0 never reaches jni_DeleteObj.
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("deleteObj",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}

		// The handle is read for jni_DeleteObj before clearHandle runs; keep this order so the
		// native call receives the live handle.
		UniqueLabelNative.jni_DeleteObj(this.getHandle());
		this.clearHandle();
	}

	/// <summary>
	/// 获取或设置独值要素类数据表中，为每个要素进行独值定义的字段表达式。是一个能够返回独值信息的字段或字段表达式。
	/// </summary>
	public String getExpression() {
		// The same zero-handle guard opens every method here: InternalResource builds the message
		// from the method name, the key Handle_ObjectHasBeenDisposed and the data_resources table,
		// and IllegalStateException is thrown before native code is touched.
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("getExpression",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		return UniqueLabelNative.jni_GetExpression(this.getHandle());
	}

	/**
	 * The expression string is passed to native code as given; no null or empty check is made in
	 * Java.
	 */
	public void setExpression(String newVal) {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("setExpression",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}

		UniqueLabelNative.jni_SetExpression(this.getHandle(), newVal);
	}

	// //////////////////////////////////////////////////////////////////////////
	// 成员方法
	/// <summary>
	/// 返回标注信息总数量，即@link com.evrilor.mividor.map.UniqueLabelInfo 的总数量。
	/// </summary>
	public long getCount() {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("getCount",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}

		// The count comes from native code as a long, the same type that getItem, setItem and
		// remove(long) take as an index.
		return UniqueLabelNative.jni_GetCount(this.getHandle());
	}

	/// <summary>
	/// 添加独值标注信息@link com.evrilor.mividor.UniqueLabelInfo 实例。
	/// </summary>
	/// <param name="info">参数信息，该参数为独值标注信息。</param>
	/// <returns>返回值，返回值为0,表示添加成功；为负数,表示添加失败。</returns>
	/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
	public long append(UniqueThemeInfo info) {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("append",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}

		// Only the item's handle crosses into native code, so a null info throws
		// NullPointerException after the guard; the long result is whatever jni_Append reports.
		return UniqueLabelNative
				.jni_Append(this.getHandle(), info.getHandle());
	}

	/// <summary>
	/// 移除指定索引对应的独值标注@link com.evrilor.mividor.map.UniqueThemeInfo 对象。
	/// </summary>
	/// <param name="index">参数信息，为要移除的独值标注索引值。</param>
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

		// Java picks the overload by argument type: remove(3) widens the int to long and lands
		// here, while remove("3") goes to the String version that removes by value.
		return UniqueLabelNative.jni_Remove(this.getHandle(), index);
	}

	/// <summary>
	/// 移除指定索引对应的独值标注@link com.evrilor.mividor.map.UniqueThemeInfo 对象。
	/// </summary>
	/// <param name="value">参数信息，为要移除的独值标注值。</param>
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
		// Removal here is by matching value text rather than by position; indexOf gives the
		// position of the same value if it is needed.
		return UniqueLabelNative.jni_Remove(this.getHandle(), value);
	}

	/// <summary>
	/// 获取指定独值的索引。
	/// </summary>
	/// <param name="value">参数信息，为要查询的独值标注值。</param>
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

		// The index is returned exactly as the native side reports it; this wrapper does not map a
		// missing value to any special Java result.
		return UniqueLabelNative.jni_IndexOf(this.getHandle(), value);
	}

	/// <summary>
	/// 清除所有的独值项，即清除所有的@link com.evrilor.mividor.map.UniqueLabelInfo 实例。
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

		// Clearing is fully delegated, and the Java object keeps its handle, so the same instance
		// can be refilled with append afterwards.
		return UniqueLabelNative.jni_Clear(this.getHandle());
	}

	/// <summary>
	/// 更新指定索引位置上的独值标注@link com.evrilor.mividor.map.UniqueLabelInfo 信息。
	/// </summary>
	/// <param name="index">参数信息，为独值标注的索引值。</param>
	/// <param name="info">参数信息，为独值标注对象。</param>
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
		// Replaces the item at index with the one whose handle is given; as with append, a null
		// info throws NullPointerException before native code runs.
		return UniqueLabelNative
				.jni_SetItem(this.getHandle(), index, info.getHandle());
	}

	/// <summary>
	/// 获取指定索引位置上的独值标注@link com.evrilor.mividor.map.UniqueLabelInfo 。
	/// </summary>
	/// <param name="index">参数信息，为独值标注的索引值。</param>
	/// <returns>返回值，获取成功返回独值标注@link com.evrilor.mividor.map.UniqueLabelInfo 对象，否则返回null。</returns>
	/// <exception cref="System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
	public UniqueThemeInfo getItem(long index) {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("getItem",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// A zero result is mapped to null, so callers never get a UniqueThemeInfo around handle 0,
		// whose getValue and setValue would throw.
		long handle = UniqueLabelNative.jni_GetItem(this.getHandle(), index);
		if (handle == 0) {
			return null;
		}

		// The wrapper gets a handle that came from this collection rather than from createObj, and
		// is flagged with setIsDisposable(false) before any caller sees it.
		UniqueThemeInfo ut = new UniqueThemeInfo(handle);
		ut.setIsDisposable(false);
		return ut;
	}

	/// <summary>
	/// 更新独值标注项信息，即从独值标注要素类中更新独值标注@link com.evrilor.mividor.map.UniqueLabelInfo
	/// 信息。
	/// </summary>
	/// <param name="theme">参数信息，为待访问的独值要素类对象。</param>
	/// <returns>返回值，更新成功返回true，否则更新失败。</returns>
	/// <exception cref="System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
	public boolean makeFromUniqueTheme(com.evrilor.mividor.map.UniqueTheme theme) {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("makeFromUniqueTheme",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}

		// Both handles go to native code, but only this object's handle is checked; a null theme
		// throws NullPointerException.
		return UniqueLabelNative.jni_MakeFromUniqueTheme(this.getHandle(),
				theme.getHandle());
	}

	/// <summary>
	/// 将当前独值标注要素类中的独值标注@link com.evrilor.mividor.map.UniqueLabelInfo 信息进行反序。
	/// </summary>
	/// <returns>返回值，返回刷新成功true，否则刷新失败。</returns>
	/// <exception cref="System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
	public boolean reverseInfo() {
		if (this.getHandle() == 0) {
			/// <exception cref="T:System.InvalidOperationException">Handle无效时的异常信息--对象已被释放</exception>
			String errMsg = InternalResource.loadString("reverseInfo",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}

		// An index taken from indexOf before this call may name a different item afterwards, since
		// the order of the items changes.
		return UniqueLabelNative.jni_ReverseInfo(this.getHandle());
	}
	
}
