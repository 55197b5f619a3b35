/*
 * Wraps a native multi-class theme object and forwards each public operation to a static method of
 * MultiClassThemeNative, after the same zero-handle guard that raises IllegalStateException with a
 * message from InternalResource. Through its accessors the theme exposes a default ThemeInfo, an
 * option for other data items, an ordered list of expressions each with its own sub-items, and
 * indexed items read and written as MultiClassThemeInfo. Enum values go to native code as ints
 * from value() and return through Enumeration.parse, while object arguments go as their handles.
 * Pointers returned from native code are wrapped in Java objects, with zero mapped to null.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 
 * 	<p><b>标题：</b> 		地物多组合类专题类
 * 	<br><b>描述：</b>		地物多组合类专题类
 */

public class MultiClassTheme extends VectorTheme
{

	/**
	 * 	无参构造函数
	 */
	public MultiClassTheme() { }
	
	/**
	 * 	通过给定指针实例化对象
	 * 	@param handle	本地对象指针
	 */
	public MultiClassTheme(long handle)
	{
		// Adopts an existing native theme pointer instead of creating one, so later calls act on
		// that native object.
		super(handle);
	}
	
	@Override
	protected long createObj()
	{
		// Returns the pointer of a new native theme, as made by jni_CreateObj.
		return MultiClassThemeNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj()
	{
		// Fails on a zero handle instead of asking native code to free a pointer that is not
		// there.
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources"));

		MultiClassThemeNative.jni_DeleteObj(getHandle());
		// Cleared only after jni_DeleteObj has run, so the native delete still receives the live
		// pointer.
		clearHandle();
	}
		
	/**
	 * 	获取默认专题属性
	 * 	@return {@link ThemeInfo}
	 */
	public ThemeInfo getDefaultInfo()
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("getDefaultInfo", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Native code returns a pointer to the default info; zero is turned into null on the next
		// line and anything else is wrapped in a new ThemeInfo.
		long handle = MultiClassThemeNative.jni_GetDefaultInfo(getHandle());
		return (handle == 0) ? null : new ThemeInfo(handle);
	}
	
	/**
	 * 	设置默认专题属性
	 * 	@param newVal	{@link ThemeInfo}
	 */
	public void setDefaultInfo(ThemeInfo newVal)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("setDefaultInfo", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Only newVal's handle reaches native code, so a null argument throws
		// NullPointerException, and nothing is returned to report a failure.
		MultiClassThemeNative.jni_SetDefaultInfo(getHandle(), newVal.getHandle());
	}
	
	/**
	 * 	获取表达式个数
	 */
	public long getExpCount()
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("getExpCount", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		return MultiClassThemeNative.jni_GetExpCount(getHandle());
	}
	
	/**
	 * 	获取专题项个数
	 */
	public long getItemCount()
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("getItemCount", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Counts theme items, which getItem and setItem reach by index; the expression count above
		// is kept apart from it.
		return MultiClassThemeNative.jni_GetItemCount(getHandle());
	}
	
	/**
	 * 	获取多组合类专题其它数据项选项
	 */
	public AllOtherDataItemInfoSource getAllOtherDataItemInfoSource()
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("getAllOtherDataItemInfoSource", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// The option arrives as an int code and Enumeration.parse turns it back into an
		// AllOtherDataItemInfoSource.
		return Enumeration.parse(AllOtherDataItemInfoSource.class, MultiClassThemeNative.jni_GetAllOtherDataItemInfoSource(getHandle()));
	}
	
	/**
	 * 	设置多组合类专题其它数据项选项
	 * 	@param newVal	多组合类专题其它数据项选项
	 */
	public void setAllOtherDataItemInfoSource(AllOtherDataItemInfoSource newVal)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("setAllOtherDataItemInfoSource", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// The option goes to native code as the int from value(); a null option throws
		// NullPointerException before the call.
		MultiClassThemeNative.jni_SetAllOtherDataItemInfoSource(getHandle(), newVal.value());
	}
	
	/**
	 * 	在该专题后面追加一个表达式
	 * 	@param exp	表达式（字符串类型）
	 * 	@param type	表达式类型
	 * 	@return		返回追加表达式的索引号
	 * 	@throws IllegalStateException	本地对象已释放时会抛出
	 */
	public long appendExpression(String exp, ClassItemType type)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("appendExpression", "Handle_ObjectHasBeenDisposed", "data_resources"));

		// Unlike the label's version, the native result here is a long and is handed back
		// unchanged as the index of the new expression.
		return MultiClassThemeNative.jni_AppendExpression(getHandle(), exp, type.value());
	}
	
	/**
	 * 	移除指定表达式
	 * 	@param exp	表达式（字符串类型）
	 */
	public boolean removeExpression(String exp)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("removeExpression", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		return MultiClassThemeNative.jni_RemoveExpression(getHandle(), exp);
	}
	
	/**
	 * 	获取指定表达式的索引号
	 * 	@param exp	表达式（字符串类型）
	 */
	public long indexOfExpression(String exp)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("indexOfExpression", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Finds the expression by its string; the index it returns is what getExpression and
		// exchangeExpressions take.
		return MultiClassThemeNative.jni_IndexOfExpression(getHandle(), exp);
	}
	
	/**
	 * 	返回指定索引号的表达式
	 * 	@param index	索引号
	 */
	public String getExpression(long index)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("getExpression", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		return MultiClassThemeNative.jni_GetExpression(getHandle(), index);
	}
	
	/**
	 * 	交换两表达式的位置
	 * 	@param index1	表达式序号1
	 * 	@param index2	表达式序号2
	 * 	@throws IllegalStateException	本地对象已释放时会抛出
	 */
	public boolean exchangeExpressions(long index1, long index2)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("exchangeExpressions", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		return MultiClassThemeNative.jni_ExchangeExpressions(getHandle(), index1, index2);
	}
	
	/**
	 * 	获取指定表达式对应的属性类型
	 * 	@param exp	指定表达式（字符串类型）
	 * 	@throws IllegalStateException	本地对象已释放时会抛出
	 */
	public ClassItemType getExpressionClassItemType(String exp)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("getExpressionClassItemType", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Native code answers with an int code, which Enumeration.parse maps back to the
		// ClassItemType given to appendExpression.
		return Enumeration.parse(ClassItemType.class, MultiClassThemeNative.jni_GetExpressionClassItemType(getHandle(), exp));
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
		
		// The value goes by handle, not by copy, so a null value throws NullPointerException
		// before native code sees it.
		return MultiClassThemeNative.jni_AppendSubItem(getHandle(), exp, value.getHandle());
	}
	
	/**
	 * 	移除指定表达式下指定索引号的属性项
	 * 	@param exp		表达式（字符串类型）
	 * 	@param index	移除属性项索引
	 */
	public boolean removeSubItem(String exp, long index)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("removeSubItem", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		return MultiClassThemeNative.jni_RemoveSubItem(getHandle(), exp, index);
	}
	
	/**
	 * 	合并指定表达式下的属性项
	 * 	@param exp		表达式（字符串类型）
	 * 	@param index	待合并属性项起始索引
	 * 	@param count	待合并属性项个数
	 */
	public boolean mergeSubItem(String exp, long index, long count)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("mergeSubItem", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Index and count choose a run of sub-items within one expression; the merge itself
		// happens in native code.
		return MultiClassThemeNative.jni_MergeSubItem(getHandle(), exp, index, count);
	}
	
	/**
	 * 	按指定折分值将一属性项分割成两个属性项
	 * 	@param exp			表达式（字符串类型）
	 * 	@param index		分割的属性项索引
	 * 	@param splitValue	分割值
	 */
	public boolean splitSubItem(String exp, long index, double splitValue)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("splitSubItem", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Splits the sub-item at index under this expression at splitValue, all in native code;
		// getSubItemCount shows the resulting count.
		return MultiClassThemeNative.jni_SplitSubItem(getHandle(), exp, index, splitValue);
	}
	
	/**
	 * 	获取该表达式下指定属性项的索引号
	 * 	@param exp			表达式（字符串类型）
	 * 	@param itemValue	待比较属性项
	 */
	public long indexOfSubItem(String exp, String itemValue)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("indexOfSubItem", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// The value searched for is a plain string here, unlike the ClassItemValue handle that
		// appendSubItem and setSubItemValue take.
		return MultiClassThemeNative.jni_IndexOfSubItem(getHandle(), exp, itemValue);
	}
	
	/**
	 * 	清空指定表达式的属性项
	 * 	@param exp	表达式（字符串类型）
	 */
	public boolean clearSubItems(String exp)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("clearSubItems", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Acts on one expression's sub-items only, through jni_ClearSubItems; the label's
		// counterpart is named clearSubItem.
		return MultiClassThemeNative.jni_ClearSubItems(getHandle(), exp);
	}
	
	/**
	 * 	获取指定表达式的属性项个数
	 * 	@param exp	表达式（字符串类型）
	 */
	public long getSubItemCount(String exp)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("getSubItemCount", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		return MultiClassThemeNative.jni_GetSubItemCount(getHandle(), exp);
	}
	
	/**
	 * 	为指定表达式下指定序号的专题项设置新值
	 * 	@param exp		表达式（字符串类型）
	 * 	@param index	需要设置的属性项索引
	 * 	@param value	新属性项
	 */
	public boolean setSubItemValue(String exp, long index, ClassItemValue value)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("setSubItemValue", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Passes the new value by handle with the expression and index; a null value throws
		// NullPointerException first.
		return MultiClassThemeNative.jni_SetSubItemValue(getHandle(), exp, index, value.getHandle());
	}
	
	/**
	 * 	获取指定表达式下指定序号的专题项值
	 * 	@param exp		表达式（字符串类型）
	 * 	@param index	需要获取的属性项索引
	 */
	public ClassItemValue getSubItemValue(String exp, long index)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("getSubItemValue", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Native code returns a pointer to the sub-item value, and zero is read as no value.
		long handle = MultiClassThemeNative.jni_GetSubItemValue(getHandle(), exp, index);
		ClassItemValue subItem = (handle == 0) ? null : new ClassItemValue(handle);
		if (subItem != null)
			subItem.setIsDisposable(false);
		return subItem;
	}
	
	/**
	 * 	具体化多组合类专题对象
	 * 	@param maintainExistentStyle	是否保持已有样式
	 */
	public boolean make(boolean maintainExistentStyle)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("make", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Runs wholly in native code with maintainExistentStyle passed through unchanged; only a
		// boolean comes back.
		return MultiClassThemeNative.jni_Make(getHandle(), maintainExistentStyle);
	}
	
	/**
	 * 	获取多组合类专题单项项
	 * 	@param index	索引号
	 */
	public MultiClassThemeInfo getItem(long index)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("getItem", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		long handle = MultiClassThemeNative.jni_GetItem(getHandle(), index);
		// A zero pointer yields null; any other pointer is wrapped in a new MultiClassThemeInfo.
		MultiClassThemeInfo inf = (handle == 0) ? null : new MultiClassThemeInfo(handle);
		if (inf != null)
			inf.setIsDisposable(false);
		return inf;
	}
	
	/**
	 * 	设置多组合类专题单项属性
	 * 	@param index	索引号
	 * 	@param newVal	新的多组合类专题项
	 */
	public boolean setItem(long index, MultiClassThemeInfo newVal)
	{
		if (getHandle() == 0)
			throw new IllegalStateException(InternalResource.loadString("setItem", "Handle_ObjectHasBeenDisposed", "data_resources"));
		
		// Sends the index with newVal's handle, so a null newVal throws NullPointerException; the
		// index is the same one getItem takes.
		return MultiClassThemeNative.jni_SetItem(getHandle(), index, newVal.getHandle());
	}
}
