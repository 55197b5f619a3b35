package com.evrilor.mividor.util.objects;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 整型的动态数组,该类提供了与整型的动态数组相关的方法接口。
 */
public class IntList extends InternalManager implements ISerialization{
	/**
	 * 构造一个IntList类的实例对象
	 */
	public IntList() {
		super();
	}
	/**
	 * 构造一个IntList类的实例对象
	 * @param handle 句柄
	 */
	public IntList(long handle) {
		super(handle);
	}

	@Override
	protected long createObj() {
		return IntListNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj() {
		IntListNative.jni_DeleteObj(getHandle());
		// Zeroing the handle makes the zero-handle checks in get, clone and save reject later use.
		setHandle(0);
	}

	/**
	 * 获取当前对象中数组的长度
	 * @return 当前列表的数据个数 数据类型：int
	 */
	public int size() {
		return IntListNative.jni_Size(getHandle());
	}

	/**
	 * 在序列的末尾添加一个值
	 * @param value 要添加的值 数据类型：int
	 * @return 当前列表的数据个数 数据类型：int
	 */
	public int append(int value) {
		return IntListNative.jni_Append(getHandle(), value);
	}
	/**
	 * 在序列的末尾添指定列表中元素
	 * @param dl 列表 数据类型：IntList
	 * @return 当前列表的数据个数 数据类型：int
	 */
	public int append(IntList dl) {
		// Rejects null with IllegalStateException before dl.getHandle() would fail; an empty list
		// is appended as-is.
		if (dl == null){
			String message = InternalResource.loadString("append", "", ""); //dl 不能为空
	        throw new IllegalStateException(message);
		}
		return IntListNative.jni_AppendN(getHandle(), dl.getHandle());
	}
	/**
	 * 从指定位置开始删除若干元素
	 * @param nIndex 开始删除的位置 数据类型：int
	 * @param nCount 要删除的元素个数 数据类型：int
	 * @return 当前列表的数据个数 数据类型：int
	 */
	public int remove(int nIndex, int nCount) {
		return IntListNative.jni_Remove(getHandle(), nIndex, nCount);
	}
	/**
	 * 清空列表
	 * @return 当前列表的数据个数 数据类型：int
	 */
	public int clear() {
		return IntListNative.jni_Clear(getHandle());
	}
	/**
	 * 获取列表中指定位置的元素
	 * @param index 元素索引 数据类型：int
	 * @return 获得的元素 数据类型：int
	 */
	public int get(int index) {
		// A zero handle means no native object is attached.
		if (0 == getHandle()){
			String message = InternalResource.loadString("get", "", ""); //没有可处理的对象
	          throw new IllegalStateException(message);
		}
		else
		{
			// For a list of 5, valid indexes are 0 to 4; 5 or -1 throws before the native call.
			if (index < 0 || index >= size()){
				String message = InternalResource.loadString("get", "", "");// 参数索引超过范围
	            throw new IllegalStateException(message);
			}	
			else
				return IntListNative.jni_Get(getHandle(), index);		
		}
	}

	@Override
	public IntList clone() {
		if (0 == getHandle()){
			String message = InternalResource.loadString("clone", "", ""); //没有可处理的对象
	 		throw new IllegalStateException(message);
		}
		else
		{
			long hObj = IntListNative.jni_CloneHandle(getHandle());
			// A zero handle from the native clone gives null, so callers must check for it. The
			// copy is marked disposable because this call created its native object.
			if (hObj == 0) {
				return null;
			}
			IntList list = new IntList(hObj);
			list.setIsDisposable(true);
			return list;
		}
	}

	@Override
	public boolean load(byte[] buf) {
		if(getHandle()==0){
			// Creates the native object if none is attached and marks it disposable, since this
			// instance made it.
			setHandle(createObj());
			setIsDisposable(true);
		}
		return IntListNative.jni_Load(getHandle(), buf);
	}

	@Override
	public byte[] save() {
		// save does not create an object the way load does; with no handle it throws.
		if(getHandle()==0){
			String message = InternalResource.loadString("save", "", ""); //没有可处理的对象
			throw new IllegalStateException(message);
		}else{
			return IntListNative.jni_Save(getHandle());
		}

	}
}
