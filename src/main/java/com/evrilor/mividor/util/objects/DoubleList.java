package com.evrilor.mividor.util.objects;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 双精度浮点型的动态数组,该类提供了与双精度浮点型的动态数组相关的方法接口。
 */
public class DoubleList extends InternalManager implements ISerialization{
	/**
	 * 构造一个DoubleList类的实例对象
	 */
	public DoubleList() {
		super();
	}

	/**
	 * 构造一个DoubleList类的实例对象
	 * @param handle 句柄
	 */
	public DoubleList(long handle) {
		super(handle);
	}

	@Override
	protected long createObj() {
		return DoubleListNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj() {
		DoubleListNative.jni_DeleteObj(getHandle());
		// The handle is zeroed after the native delete, so the zero-handle checks in get, clone
		// and save catch any later use.
		setHandle(0);
	}

	/**
	 * 获取当前对象中数组的长度
	 * @return 当前列表的数据个数 数据类型：int
	 */
	public int size() {
		return DoubleListNative.jni_Size(getHandle());
	}

	/**
	 * 在序列的末尾添加一个值
	 * @param value 要添加的值 数据类型：double
	 * @return 当前列表的数据个数 数据类型：int
	 */
	public int append(double value) {
		return DoubleListNative.jni_Append(getHandle(), value);
	}
	/**
	 * 在序列的末尾添指定列表中元素
	 * @param dl 列表 数据类型：DoubleList
	 * @return 当前列表的数据个数 数据类型：int
	 */
	public int append(DoubleList dl) {
		// A null list is turned into IllegalStateException here, instead of a NullPointerException
		// from dl.getHandle(); an empty list is passed on.
		if (dl == null) {
			String message = InternalResource.loadString("append", "", ""); //dl 不能为空
	         throw new IllegalStateException(message);
		}
		return DoubleListNative.jni_AppendN(getHandle(), dl.getHandle());
	}
	/**
	 * 从指定位置开始删除若干元素
	 * @param nIndex 开始删除的位置 数据类型：int
	 * @param nCount 要删除的元素个数 数据类型：int
	 * @return 当前列表的数据个数 数据类型：int
	 */
	public int remove(int nIndex, int nCount) {
		return DoubleListNative.jni_Remove(getHandle(), nIndex, nCount);
	}
	/**
	 * 清空列表
	 * @return 当前列表的数据个数 数据类型：int
	 */
	public int clear() {
		return DoubleListNative.jni_Clear(getHandle());
	}
	/**
	 * 获取列表中指定位置的元素
	 * @param index 元素索引 数据类型：int
	 * @return 获得的元素 数据类型：double
	 */
	public double get(int index) {
		// A zero handle means no native object is attached.
		if (getHandle() == 0) {
			String message = InternalResource.loadString("get", "", ""); //没有可处理的对象
			throw new IllegalStateException(message);
		} else {
			// The range is checked in Java: for a list of 3, index 3 or -1 throws before the
			// native get is reached.
			if (index < 0 || index >= size()) {
				String message = InternalResource.loadString("get", "", "");// 参数索引超过范围
	            throw new IllegalStateException(message);
			} else {
				return DoubleListNative.jni_Get(getHandle(), index);
			}
		}
	}

	@Override
	public DoubleList clone() {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("clone", "", ""); //没有可处理的对象
	 		throw new IllegalStateException(message);
		} else {
			long handle = DoubleListNative.jni_CloneHandle(getHandle());
			// A zero handle from the native clone gives null, not an empty list. The copy is
			// marked disposable because this call created its native object.
			if (handle == 0) {
				return null;
			}
			DoubleList list = new DoubleList(handle);
			list.setIsDisposable(true);
			return list;
		}
	}

	@Override
	public boolean load(byte[] buf) {
		// load is the only method that creates the native object on demand; the new object is
		// marked disposable because this instance made it.
		if(getHandle()==0){
			setHandle(createObj());
			setIsDisposable(true);
		}
		return DoubleListNative.jni_Load(getHandle(),buf);
	}

	@Override
	public byte[] save() {
		// Unlike load, save never creates an object, so an unattached list throws.
		if(getHandle()==0){
			String message = InternalResource.loadString("save", "", ""); //没有可处理的对象
			throw new IllegalStateException(message);
		}else{
			return DoubleListNative.jni_Save(getHandle());
		}
	}
}
