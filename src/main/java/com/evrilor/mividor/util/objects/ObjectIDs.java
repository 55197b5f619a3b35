package com.evrilor.mividor.util.objects;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 对象ID列表,该类提供了与需要操作的对象IDs的方法接口。
 */
public class ObjectIDs extends InternalManager implements ISerialization {
	/**
	 * 构造一个ObjectIDs类的实例对象
	 */
	public ObjectIDs(){
		super();
	}

	/**
	 * 构造一个ObjectIDs类的实例对象
	 * @param handle 句柄
	 */
	public ObjectIDs(long handle){
		super(handle);
	}

	@Override
	protected long createObj() {
		return ObjectIDsNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj() {
		ObjectIDsNative.jni_DeleteObj(getHandle());
		setHandle(0);
	}

	/**
	 * 获取列表的长度
	 * @return 列表的长度 数据类型：int
	 */
	public int size(){
		// Every method here checks for a zero handle first and throws IllegalStateException rather
		// than passing 0 to the native layer.
		if (getHandle() == 0) {
			String message = InternalResource.loadString("size", "", ""); //没有可处理的对象
	        throw new IllegalStateException(message);
	    } else {
	        return ObjectIDsNative.jni_Size(getHandle());
	    }
	}

	/**
	 * 获取指定元素索引的值
	 * @param index 数据索引 数据类型：int
	 * @return 获取的值 数据类型：Long
	 */
	public long get(int index) {
		 if (getHandle()==0){
			 String message = InternalResource.loadString("get", "", ""); //没有可处理的对象
		     throw new IllegalStateException(message);
		 } else {
			 // Only the handle is checked. Unlike IntList.get, the index goes to the native layer
			 // without a range check.
			 return ObjectIDsNative.jni_Get(getHandle(), index);
		 }
	}
	/**
	 * 清除列表中的所有数据
	 * @return 剩余的列表数据个数 数据类型：int
	 */
	public int clear() {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("clear", "", ""); //没有可处理的对象
	        throw new IllegalStateException(message);
		}else {
			return ObjectIDsNative.jni_Clear(getHandle());
		}
	}
	/**
	 * 从列表中移除一段连续的数据
	 * @param index 移除数据的起始索引 数据类型：int
	 * @param count 移除数据的个数 数据类型：int
	 * @return 剩余的列表数据个数 数据类型：int
	 */
	public int remove(int index, int count) {
		 if (getHandle() ==0 ){
			 String message = InternalResource.loadString("remove", "", ""); //没有可处理的对象
		     throw new IllegalStateException(message);
		 } else {
			 // index and count reach the native layer unchecked; the return value is the remaining
			 // count.
			 return ObjectIDsNative.jni_Remove(getHandle(), index, count);
		 }
	}

	/**
	 * 更新指定索引的值
	 * @param index 索引位置 数据类型：int
	 * @param newVal 设置的值 数据类型：long
	 * @return 更新成功的值个数 数据类型：int
	 */
	public int update(int index, long newVal) {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("update", "", ""); //没有可处理的对象
	        throw new IllegalStateException(message);
		}else {
			// Values are long, so IDs beyond the int range are kept as given.
			return ObjectIDsNative.jni_Update(getHandle(), index, newVal);
		}
	}

	/**
	 * 在最后面追加一个值
	 * @param newVal 追加的值 数据类型：long
	 * @return 更新成功的值个数 数据类型：int
	 */
	public int append(long newVal) {
		if (getHandle() == 0) {
			String message = InternalResource.loadString("append", "", ""); //没有可处理的对象
	        throw new IllegalStateException(message);
		} else {
			// Unlike the lists above, append here throws on a zero handle rather than calling the
			// native layer.
			return ObjectIDsNative.jni_Append(getHandle(), newVal);
		}
	}

	/**
	 * 在指定索引位置之前追加一个值
	 * @param index 索引位置 数据类型：int
	 * @param newVal 追加的值 数据类型：long
	 * @return 更新成功的值个数 数据类型：int
	 */
	public int Insert(int index, long newVal) {
		// The index is not range-checked in Java; the value goes in before the element at index.
		if (getHandle()==0){
			String message = InternalResource.loadString("Insert", "", ""); //没有可处理的对象
	        throw new IllegalStateException(message);
		}
		else
		return ObjectIDsNative.jni_Insert(getHandle(), index, newVal);
	}

	@Override
	public ObjectIDs clone() {
		if (getHandle()==0){
			String message = InternalResource.loadString("clone", "", ""); //没有可处理的对象
	 		throw new IllegalStateException(message);
		}
		else
		{
			long hObj = ObjectIDsNative.jni_CloneHandle(getHandle());
			// A zero handle from the native clone gives null rather than an empty list. The copy is
			// marked disposable because this call created its native object.
			if (hObj == 0) {
				return null;
			}
			ObjectIDs ids = new ObjectIDs(hObj);
			ids.setIsDisposable(true);
			return ids;
		}

	}

	@Override
	public boolean load(byte[] buf) {
		// Creates the native object if none is attached and marks it disposable, so load works on
		// an instance that has no handle.
		if(getHandle()==0){
			setHandle(createObj());
			setIsDisposable(true);
		}
		return ObjectIDsNative.jni_Load(getHandle(), buf);
	}

	@Override
	public byte[] save() {
		// With no handle, save throws instead of returning an empty array.
		if(getHandle()==0){
			String message = InternalResource.loadString("save", "", ""); //没有可处理的对象
			throw new IllegalStateException(message);
		}else{
			return ObjectIDsNative.jni_Save(getHandle());
		}
	}
}
