/*
 * Iterates over integer IDs held in a native integer list. A cursor kept in Java starts before the
 * first element; reset rewinds it and next advances it, returning -1 past the end. Load creates a
 * native object when none exists and marks it disposable.
 */
package com.evrilor.mividor.util.objects;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 对象ID迭代器,该类提供了与需要操作的对象IDs的方法接口。
 */
public class EnumIDs extends InternalManager implements ISerialization{
	/**
	 * 构造一个EnumIDs类的实例对象
	 */
	public EnumIDs() {
		super();
	}

	/**
	 * 构造一个EnumIDs类的实例对象
	 * @param handle 句柄
	 */
	public EnumIDs(long handle) {
		super(handle);
	}

	@Override
	protected long createObj() {
		return EnumIDsNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj() {
		EnumIDsNative.jni_DeleteObj(getHandle());
		setHandle(0);
	}

	/**
	 * 获取下一个对象ID
	 * @return 对象ID，没有更多对象时返回-1 数据类型：int
	 */
	public int next() {
		int nSize = EnumIDsNative.jni_Size(getHandle());
		if (nSize < 0) {
			String message = InternalResource.loadString("next", "", ""); //没有指定的对象
            throw new IllegalStateException(message);
		} else {
			// The cursor is incremented before the bounds check, so a list of size 3 yields
			// indices 0, 1, 2, then -1.
			m_currentPos++;
			if (m_currentPos >= nSize) {
				return -1;
			}
			return EnumIDsNative.jni_Get(getHandle(), m_currentPos);
		}
	}
	/**
	 * 重置迭代位置并返回第一个对象ID
	 * @return 对象ID 数据类型：int
	 */
	public int reset() {
		m_currentPos = -1;
		return next();
	}

	@Override
	public boolean load(byte[] buf) {
		if (0 == getHandle()) {
			setHandle(createObj());
			setIsDisposable(true);
		}
		return EnumIDsNative.jni_Load(getHandle(), buf);
	}

	@Override
	public byte[] save() {
		if (0 == getHandle()) {
			String message = InternalResource.loadString("save", "", ""); //指定的句柄 无效
            throw new IllegalStateException(message);
		} else {
			return EnumIDsNative.jni_Save(getHandle());
		}
	}
	/**
	 * A value of -1 means before the first element, so the first next() reads index 0.
	 */
	private int m_currentPos = -1;
}
