package com.evrilor.mividor.map;

/**
 * 
 * 	<p><b>标题：</b> 		地物多组合类标注类本地方法
 * 	<br><b>描述：</b>		地物多组合类标注类本地方法
 */

public class MultiClassLabelNative
{
		
	/**
	 * 	创建默认的本地对象
	 * 	@return	本地对象指针
	 */
	public native static long jni_CreateObj();
	
	/**
	 * 	释放指定的本地对象
	 * 	@param handle	本地对象指针
	 */
	public native static void jni_DeleteObj(long handle);
	
	/**
	 * 	获取表达式个数
	 * 	@param handle	本地对象指针
	 */
	public native static long jni_GetExpCount(long handle);
	
	/**
	 * 	获取标签项个数
	 * 	@param handle	本地对象指针
	 */
	public native static long jni_GetItemCount(long handle);
	
	/**
	 * 	根据指定多组合类专题创建具体化对象
	 * 	@param handle						本地对象指针
	 * 	@param multiClassThemeHandle	专题对象
	 */
	public native static boolean jni_MakeFromMultiClassTheme(long handle, long multiClassThemeHandle);
	
	/**
	 * 	在该专题后面追加一个表达式
	 * 	@param handle	本地对象指针
	 * 	@param exp		表达式（字符串类型）
	 * 	@param type		表达式类型
	 * 	@return			是否追加成功
	 */
	public native static boolean jni_AppendExpression(long handle, String exp, int type);
	
	/**
	 * 	移除指定表达式
	 * 	@param handle	本地对象指针
	 * 	@param exp		表达式（字符串类型）
	 */
	public native static boolean jni_RemoveExpression(long handle, String exp);
	
	/**
	 * 	获取指定表达式的索引号
	 * 	@param handle	本地对象指针
	 * 	@param exp		表达式（字符串类型）
	 */
	public native static long jni_IndexOfExpression(long handle, String exp);
	
	/**
	 * 	返回指定索引号的表达式
	 * 	@param handle	本地对象指针
	 * 	@param index	索引号
	 */
	public native static String jni_GetExpression(long handle, long index);
	
	/**
	 * 	交换两表达式的位置
	 * 	@param handle	本地对象指针
	 * 	@param index1	表达式序号1
	 * 	@param index2	表达式序号2
	 */
	public native static boolean jni_ExchangeExpressions(long handle, long index1, long index2);
	
	/**
	 * 	获取指定表达式对应的属性类型
	 * 	@param handle	本地对象指针
	 * 	@param exp		指定表达式（字符串类型）
	 */
	public native static int jni_GetExpressionClassItemType(long handle, String exp);
	
	/**
	 * 	在指定表达式下追加一属性项
	 * 	@param handle		本地对象指针
	 * 	@param exp			表达式（字符串类型）
	 * 	@param classItem	具体值
	 * 	@return				返回属性项添加成功后的索引，若失败则返回负值
	 */
	public native static long jni_AppendSubItem(long handle, String exp, long classItem);
	
	/**
	 * 	移除指定表达式下指定索引号的属性项
	 * 	@param handle	本地对象指针
	 * 	@param exp		表达式（字符串类型）
	 * 	@param index	索引号
	 */
	public native static boolean jni_RemoveSubItem(long handle, String exp, long index);
	
	/**
	 * 	合并指定表达式下的属性项
	 * 	@param handle	本地对象指针
	 * 	@param exp		表达式（字符串类型）
	 * 	@param index	属性项起始索引号
	 * 	@param count	合并的属性项个数
	 */
	public native static boolean jni_MergeSubItem(long handle, String exp, long index, long count);
	
	/**
	 * 	按指定折分值将一属性项分割成两个属性项
	 * 	@param handle		本地对象指针
	 * 	@param exp			表达式（字符串类型）
	 * 	@param index		属性项索引号
	 * 	@param splitValue	分割值
	 */
	public native static boolean jni_SplitSubItem(long handle, String exp, long index, double splitValue);
	
	/**
	 * 	获取该表达式下指定属性项的索引号
	 * 	@param handle		本地对象指针
	 * 	@param exp			表达式（字符串类型）
	 * 	@param itemValue	指定的属性项具体值
	 */
	public native static long jni_IndexOfSubItem(long handle, String exp, String itemValue);
	
	/**
	 * 	清空指定表达式的属性项
	 * 	@param handle	本地对象指针
	 * 	@param exp		表达式（字符串类型）
	 */
	public native static boolean jni_ClearSubItem(long handle, String exp);
	
	/**
	 * 	获取指定表达式的属性项个数
	 * 	@param handle	本地对象指针
	 * 	@param exp		表达式（字符串类型）
	 */
	public native static long jni_GetSubItemCount(long handle, String exp);
	
	/**
	 * 	为指定表达式下指定序号的标签项设置新值
	 * 	@param handle		本地对象指针
	 * 	@param exp			表达式（字符串类型）
	 * 	@param index		属性项索引
	 * 	@param newClassItem	新值
	 */
	public native static boolean jni_SetSubItemValue(long handle, String exp, long index, long newClassItem);
	
	/**
	 * 	获取指定表达式下指定序号的标签项值
	 * 	@param handle	本地对象指针
	 * 	@param exp		表达式（字符串类型）
	 * 	@param index	属性项索引
	 */
	public native static long jni_GetSubItemValue(long handle, String exp, long index);
	
	/**
	 * 	具体化多组合类标注对象
	 * 	@param handle					本地对象指针
	 * 	@param maintainExistentStyle	是否保持已有样式
	 */
	public native static boolean jni_Make(long handle, boolean maintainExistentStyle);
	
	/**
	 * 	获取多组合标签单项项
	 * 	@param handle	本地对象指针
	 * 	@param index	索引号
	 */
	public native static long jni_GetItem(long handle, long index);
	
	/**
	 * 	设置多组合标签单项属性
	 * 	@param handle	本地对象指针
	 * 	@param index	索引号
	 * 	@param newVal	新的多组合标签项
	 */
	public native static boolean jni_SetItem(long handle, long index, long newVal);
}
