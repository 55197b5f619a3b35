/*
 * Wraps a native multi-class label object behind a long handle and forwards each public operation
 * to the matching static method of MultiClassLabelNative. Every public method first rejects a zero
 * handle with an IllegalStateException whose message InternalResource loads under that method's
 * name, and only then passes the handle and its arguments on. Enums go to native code as ints from
 * value() and come back through Enumeration.parse, and Java wrapper arguments go as their own
 * handles. Expressions are found by string or index, sub-items by an expression string plus an
 * index, and a zero pointer coming back becomes null.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 
 * 	<p><b>标题：</b> 		地物多组合类标注类
 * 	<br><b>描述：</b>		地物多组合类标注类
 */

public class MultiClassLabel extends GeneralVectorLabel
{

	/**
	 * 	无参构造函数
	 */
	public MultiClassLabel() { }
	
	/**
	 * 	通过给定指针实例化对象
	 * 	@param handle	本地对象指针
	 */
	public MultiClassLabel(long handle)
	{
		// Adopts an existing native pointer instead of creating a new native label, so every
		// method below works on that native object.
		super(handle);
	}
	
	/**
	 * Returns the pointer of a newly created native label, made entirely by jni_CreateObj.
	 */
	@Override
	protected long createObj()
	{
		return MultiClassLabelNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj()
	{
		// A zero handle means there is no native object left to free, so the call fails here
		// instead of passing 0 to jni_DeleteObj.
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		MultiClassLabelNative.jni_DeleteObj(getHandle());
		// The handle is cleared only after jni_DeleteObj has used it, so the native delete still
		// receives the live pointer.
		clearHandle();
	}
	
	/**
	 * 	获取表达式个数
	 */
	public long getExpCount()
	{
		// The same zero-handle guard opens every accessor below, so a disposed label fails in Java
		// before any native call is made.
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("getExpCount", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		return MultiClassLabelNative.jni_GetExpCount(getHandle());
	}
	
	/**
	 * 	获取标签项个数
	 */
	public long getItemCount()
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("getItemCount", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Counts label items, which getItem and setItem address by index; this is separate from
		// the expression count above.
		return MultiClassLabelNative.jni_GetItemCount(getHandle());
	}
	
	/**
	 * 	根据指定多组合类专题创建具体化对象
	 * 	@param theme	专题对象
	 */
	public boolean makeFromMultiClassTheme(MultiClassThemeInfo theme)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("makeFromMultiClassTheme", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Only the theme info's handle is passed, so a null theme throws NullPointerException in
		// Java before native code runs.
		return MultiClassLabelNative.jni_MakeFromMultiClassTheme(getHandle(), theme.getHandle());
	}
	
	/**
	 * 	在该专题后面追加一个表达式
	 * 	@param exp	表达式（字符串类型）
	 * 	@param type	表达式类型
	 * 	@return		是否追加成功
	 */
	public boolean appendExpression(String exp, ClassItemType type)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("appendExpression", "Handle_ObjectHasBeenDisposed", "data_resources"));

		// The ClassItemType reaches native code as its int from value(); a null type throws
		// NullPointerException before anything is appended.
		return MultiClassLabelNative.jni_AppendExpression(getHandle(), exp, type.value());
	}
	
	/**
	 * 	移除指定表达式
	 * 	@param exp	表达式（字符串类型）
	 */
	public boolean removeExpression(String exp)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("removeExpression", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		return MultiClassLabelNative.jni_RemoveExpression(getHandle(), exp);
	}
	
	/**
	 * 	获取指定表达式的索引号
	 * 	@param exp	表达式（字符串类型）
	 */
	public long indexOfExpression(String exp)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("indexOfExpression", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Finds the expression by its string; the index returned is the kind that getExpression
		// and exchangeExpressions take.
		return MultiClassLabelNative.jni_IndexOfExpression(getHandle(), exp);
	}
	
	/**
	 * 	返回指定索引号的表达式
	 * 	@param index	索引号
	 */
	public String getExpression(long index)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("getExpression", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		return MultiClassLabelNative.jni_GetExpression(getHandle(), index);
	}
	
	/**
	 * 	交换两表达式的位置
	 * 	@param index1	表达式序号1
	 * 	@param index2	表达式序号2
	 */
	public boolean exchangeExpressions(long index1, long index2)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("exchangeExpressions", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Both positions are expression indexes; the swap happens in native code and only its
		// boolean result comes back.
		return MultiClassLabelNative.jni_ExchangeExpressions(getHandle(), index1, index2);
	}
	
	/**
	 * 	获取指定表达式对应的属性类型
	 * 	@param exp	指定表达式（字符串类型）
	 */
	public ClassItemType getExpressionClassItemType(String exp)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("getExpressionClassItemType", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Native code answers with an int code, which Enumeration.parse maps back to the
		// ClassItemType that appendExpression sent as value().
		return Enumeration.parse(ClassItemType.class, MultiClassLabelNative.jni_GetExpressionClassItemType(getHandle(), exp));
	}
	
	/**
	 * 	在指定表达式下追加一属性项
	 * 	@param exp		表达式（字符串类型）
	 * 	@param value	具体值
	 * 	@return			返回属性项添加成功后的索引，若失败则返回负值
	 */
	public long appendSubItem(String exp, ClassItemValue value)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("appendSubItem", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// The value is passed as its native handle, not copied in Java, so a null value throws
		// NullPointerException here.
		return MultiClassLabelNative.jni_AppendSubItem(getHandle(), exp, value.getHandle());
	}
	
	/**
	 * 	移除指定表达式下指定索引号的属性项
	 * 	@param exp		表达式（字符串类型）
	 * 	@param index	索引号
	 */
	public boolean removeSubItem(String exp, long index)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("removeSubItem", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		return MultiClassLabelNative.jni_RemoveSubItem(getHandle(), exp, index);
	}
	
	/**
	 * 	合并指定表达式下的属性项
	 * 	@param exp		表达式（字符串类型）
	 * 	@param index	属性项起始索引号
	 * 	@param count	合并的属性项个数
	 */
	public boolean mergeSubItem(String exp, long index, long count)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("mergeSubItem", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Index and count pick a run of sub-items under one expression; the merge runs in native
		// code and reports a boolean.
		return MultiClassLabelNative.jni_MergeSubItem(getHandle(), exp, index, count);
	}
	
	/**
	 * 	按指定折分值将一属性项分割成两个属性项
	 * 	@param exp			表达式（字符串类型）
	 * 	@param index		属性项索引号
	 * 	@param splitValue	分割值
	 */
	public boolean splitSubItem(String exp, long index, double splitValue)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("splitSubItem", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		return MultiClassLabelNative.jni_SplitSubItem(getHandle(), exp, index, splitValue);
	}
	
	/**
	 * 	获取该表达式下指定属性项的索引号
	 * 	@param exp			表达式（字符串类型）
	 * 	@param itemValue	指定的属性项具体值
	 */
	public long indexOfSubItem(String exp, String itemValue)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("indexOfSubItem", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Unlike appendSubItem, the value searched for is a plain string rather than a
		// ClassItemValue handle.
		return MultiClassLabelNative.jni_IndexOfSubItem(getHandle(), exp, itemValue);
	}
	
	/**
	 * 	清空指定表达式的属性项
	 * 	@param exp	表达式（字符串类型）
	 */
	public boolean clearSubItem(String exp)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("clearSubItem", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Acts on the sub-items of one expression, named by its string, not on the whole label.
		return MultiClassLabelNative.jni_ClearSubItem(getHandle(), exp);
	}
	
	/**
	 * 	获取指定表达式的属性项个数
	 * 	@param exp	表达式（字符串类型）
	 */
	public long getSubItemCount(String exp)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("getSubItemCount", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		return MultiClassLabelNative.jni_GetSubItemCount(getHandle(), exp);
	}
	
	/**
	 * 	为指定表达式下指定序号的标签项设置新值
	 * 	@param exp		表达式（字符串类型）
	 * 	@param index	属性项索引
	 * 	@param value	新值
	 * 	
	 * 	@return			是否设置成功，成功返回true，失败则返回false
	 */
	public boolean setSubItemValue(String exp, long index, ClassItemValue value)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("setSubItemValue", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Passes the new value by handle with the expression and index; a null value throws
		// NullPointerException before the native call.
		return MultiClassLabelNative.jni_SetSubItemValue(getHandle(), exp, index, value.getHandle());
	}
	
	/**
	 * 	获取指定表达式下指定序号的标签项值
	 * 	@param exp	表达式（字符串类型）
	 * 	@param index	属性项索引
	 */
	public ClassItemValue getSubItemValue(String exp, long index)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("getSubItemValue", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Native code returns a pointer to the sub-item value, and zero is taken to mean there is
		// none.
		long handle = MultiClassLabelNative.jni_GetSubItemValue(getHandle(), exp, index);
		ClassItemValue subItemValue = (handle == 0) ? null : new ClassItemValue(handle);
		// The wrapper is marked not disposable because its pointer was handed out by the label
		// rather than created through this wrapper; for example, a pointer of 0 returns null and
		// skips this step, while a nonzero one returns a wrapper with disposable set to false.
		if (subItemValue != null)
			subItemValue.setIsDisposable(false);

		return subItemValue;
	}
	
	/**
	 * 	具体化多组合类标注对象
	 * 	@param maintainExistentStyle	是否保持已有样式
	 */
	public boolean make(boolean maintainExistentStyle)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("make", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Runs entirely in native code with the flag passed through unchanged; the boolean is the
		// native result.
		return MultiClassLabelNative.jni_Make(getHandle(), maintainExistentStyle);
	}
	
	/**
	 * 	获取多组合标签单项项
	 * 	@param index	索引号
	 */
	public MultiClassThemeInfo getItem(long index)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("getItem", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		long handle = MultiClassLabelNative.jni_GetItem(getHandle(), index);
		// A zero pointer maps to null; any other pointer is wrapped in a new MultiClassThemeInfo.
		return (handle == 0) ? null : new MultiClassThemeInfo(handle);
	}
	
	/**
	 * 	设置多组合标签单项属性
	 * 	@param index	索引号
	 * 	@param newVal	新的多组合标签项
	 */
	public boolean setItem(long index, MultiClassThemeInfo newVal)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("setItem", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Sends the index with newVal's handle, so a null newVal throws NullPointerException;
		// items use the same index as getItem.
		return MultiClassLabelNative.jni_SetItem(getHandle(), index, newVal.getHandle());
	}
}
