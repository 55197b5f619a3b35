package com.mividor.phone.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数组相关的工具类
 * */
public final class ArrayUtil {
	
	/**
	 * 将数组转换为列表
	 * @param 需要转换的数组
	 * @return 列表
	 * */
	public static final List<Object> convertToListFromArray(Object[] objs){
		return Arrays.asList(objs); //Arrays.asList()方法的返回值并不是java.util.ArrayList，而是java.util.Arrays的内部类ArrayList，这是一个固定长度的列表，不支持add或remove的操作。
	}
	
	/**
	 * 将String数组中的数据以方法提供的分隔字符组装成String类型
	 * @param String数组
	 * @param 分隔符
	 * @return String类型数据
	 * */
	public static final String getStringFromStrings(String[] strings, String separator){
		StringBuilder buf = new StringBuilder();
		// strings[0] is read first, so an empty array throws ArrayIndexOutOfBoundsException. The
		// separator is inserted literally, not used as a pattern: {"a","b","c"} with "," gives
		// "a,b,c".
		buf.append(strings[0]);
		
		for(int i=1;i<strings.length;i++){
			buf.append(separator);
			buf.append(strings[i]);
		}
		
		return buf.toString();
	}
	
	/**
	 * 将列表中的数据以方法提供的分隔字符组装成String类型
	 * @param 需要组装列表
	 * @param 分隔字符
	 * @return String类型数据
	 * */
	public static final String getStringFromList(List<Object> objList, String separator){
		StringBuilder buf = new StringBuilder();
		// An empty list throws IndexOutOfBoundsException, and a null element throws
		// NullPointerException on toString.
		buf.append(objList.get(0).toString());
		
		for(int i=1;i<objList.size();i++){
			buf.append(separator);
			buf.append(objList.get(i).toString());
		}
		
		return buf.toString();
	}
	
	/**
	 * 添加或移动到第一项
	 * @param 需要操作的列表
	 * @param 需要操作的对象
	 * @return 完成操作的列表
	 * */
	public static final List<Object> addOrMoveObjToFirst(List<Object> objList, Object addOrMoveObj){
		// Only the first equal element is removed, so later duplicates stay. The list must be
		// mutable: [b,a,c] with a becomes [a,b,c], and with d becomes [d,b,a,c].
		if(objList.contains(addOrMoveObj)){
			objList.remove(objList.indexOf(addOrMoveObj));
		}
		objList.add(0, addOrMoveObj);
		return objList;
	}
	
	/**
	 * 添加或移动到第一个位置的值并由String数组转换到String获取结果
	 * @param 数组
	 * @param 分隔符
	 * @param 添加或移到放第一个位置的值
	 * @return String类型的结果
	 * */
	public static final String getStringOfAddOrMoveObjToFirst(String[] strings, String separator, String addOrMoveString){
		//复制为可变长度的列表，以便进行添加和删除
		List<Object> objList = new ArrayList<Object>(convertToListFromArray(strings));
		
		// The list is changed in place and returned, so the result of this call is not needed.
		addOrMoveObjToFirst(objList, addOrMoveString);
		
		return getStringFromList(objList, separator);
	}
}
