package com.evrilor.mividor.map;

/**
 * Static JNI entry points for UniqueLabel. Each handle argument identifies a native object held by
 * a wrapper. UniqueLabel only calls these after its own handle has passed the zero check.
 */
public class UniqueLabelNative {
	/**
	 * Returns the handle of a new native object. UniqueLabel.deleteObj releases it through
	 * jni_DeleteObj.
	 */
	public static native long jni_CreateObj();

	public static native void jni_DeleteObj(long handle);

	public static native String jni_GetExpression(long handle);

	public static native void jni_SetExpression(long handle, String newVal);

	/**
	 * The count is a long, matching the long indexes taken by jni_Remove, jni_SetItem and
	 * jni_GetItem.
	 */
	public static native long jni_GetCount(long handle);

	/// <summary>
	/// 添加独值标注信息@link com.evrilor.mividor.UniqueLabelInfo 实例。
	/// </summary>
	/// <param name="info">参数信息，该参数为独值标注信息。</param>
	/// <returns>返回值，返回值为0,表示添加成功；为负数,表示添加失败。</returns>
	public static native long jni_Append(long handle, long info);

	/// <summary>
	/// 移除指定索引对应的独值标注@link com.evrilor.mividor.map.UniqueThemeInfo 对象。
	/// </summary>
	/// <param name="index">参数信息，为要移除的独值标注索引值。</param>
	/// <returns>返回值，移除成功返回true，否则移除失败。</returns>
	public static native boolean jni_Remove(long handle, long index);

	/// <summary>
	/// 移除指定索引对应的独值标注@link com.evrilor.mividor.map.UniqueThemeInfo 对象。
	/// </summary>
	/// <param name="value">参数信息，为要移除的独值标注值。</param>
	/// <returns>返回值，移除成功返回true，否则移除失败。</returns>
	public static native boolean jni_Remove(long handle, String value);

	/// <summary>
	/// 获取指定独值的索引。
	/// </summary>
	/// <param name="value">参数信息，为要查询的独值标注值。</param>
	/// <returns>返回值，索引值。</returns>
	public static native long jni_IndexOf(long handle, String value);

	/// <summary>
	/// 清除所有的独值项，即清除所有的@link com.evrilor.mividor.map.UniqueLabelInfo 实例。
	/// </summary>
	/// <returns>返回值，清除成功返回true，否则清除失败。</returns>
	public static native boolean jni_Clear(long handle);

	/// <summary>
	/// 更新指定索引位置上的独值标注@link com.evrilor.mividor.map.UniqueLabelInfo 信息。
	/// </summary>
	/// <param name="index">参数信息，为独值标注的索引值。</param>
	/// <param name="info">参数信息，为独值标注对象。</param>
	/// <returns>返回值，更新成功返回true，否则失败。</returns>
	public static native boolean jni_SetItem(long handle, long index, long info);

	/// <summary>
	/// 获取指定索引位置上的独值标注@link com.evrilor.mividor.map.UniqueLabelInfo 。
	/// </summary>
	/// <param name="index">参数信息，为独值标注的索引值。</param>
	/// <returns>返回值，获取成功返回独值标注对象的句柄，否则返回0。</returns>
	public static native long jni_GetItem(long handle, long index);

	/// <summary>
	/// 更新独值标注项信息，即从独值标注要素类中更新独值标注@link com.evrilor.mividor.map.UniqueLabelInfo
	/// 信息。
	/// </summary>
	/// <param name="theme">参数信息，为待访问的独值要素类对象。</param>
	/// <returns>返回值，更新成功返回true，否则更新失败。</returns>
	public static native boolean jni_MakeFromUniqueTheme(long handle, long theme);

	/// <summary>
	/// 将当前独值标注要素类中的独值标注@link com.evrilor.mividor.map.UniqueLabelInfo 信息进行反序。
	/// </summary>
	/// <returns>返回值，返回刷新成功true，否则刷新失败。</returns>
	public static native boolean jni_ReverseInfo(long handle);

}
