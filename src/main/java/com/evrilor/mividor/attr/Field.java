/*
 * Wraps a native field-definition object by a long handle and exposes its name, type, record
 * offset, lengths, edit and inheritance flags, size calculation and optional extended part through
 * FieldNative calls. As in ExtField, each accessor refuses a zero handle with an
 * IllegalStateException whose message InternalResource loads by method name. load is the only
 * method that creates the native object itself when the handle is 0; save, clone and equals
 * require a handle to exist already. Wrappers made by clone are flagged disposable, while those
 * returned by getExtField are not.
 */
package com.evrilor.mividor.attr;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.util.objects.ISerialization;

/**
 * 字段信息类
 * 
 * 存储字段信息的类，外部用户可直接使用，查询，设置字段信息
 */

public class Field extends InternalManager implements ISerialization {
	/**
	 * 构造函数
	 * 
	 */
	public Field() {
	}

	/**
	 * 构造函数
	 * 
	 * @param handle
	 *            字段信息句柄
	 */
	public Field(long handle) {
		// Wraps an existing handle without calling setIsDisposable, unlike load and clone, which
		// both set it.
		super(handle);
	}

	/**
	 * 创建本地Field
	 * 
	 * @return Field的本地句柄
	 */
	protected long createObj() {
		// Called by load to allocate a native object when the handle is 0.
		return FieldNative.jni_CreateObj();
	}

	/**
	 * 销毁Field的本地对象
	 * 
	 */
	protected void deleteObj() {
		FieldNative.jni_DeleteObj(getHandle());
		// Zeroing the handle after freeing it makes every later accessor throw
		// IllegalStateException instead of reaching native code with a freed handle.
		setHandle(0);
	}

	/**
	 * 获取字段名称
	 * 
	 * @return the field name
	 */
	public String getFieldName() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("getFieldName", "", "");
			throw new IllegalStateException(str);
		}
		// The name is read from the native object on every call; nothing is cached on the Java
		// side.
		return FieldNative.jni_GetFieldName(getHandle());
	}

	/**
	 * 设置字段名称
	 * 
	 * @param pszFieldName
	 *            the field name
	 */
	public void setFieldName(String pszFieldName) {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("setFieldName", "", "");
			throw new IllegalStateException(str);
		}
		// Whatever int jni_SetFieldName returns is dropped, so the caller learns nothing from it.
		FieldNative.jni_SetFieldName(getHandle(), pszFieldName);
	}

	/**
	 * 获取字段类型
	 * 
	 * @return the field type
	 */
	public FieldType getFieldType() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("getFieldType", "", "");
			throw new IllegalStateException(str);
		}
		// A new FieldType is built from the native code on each call, e.g. 7 for double.
		return new FieldType(FieldNative.jni_GetFieldType(getHandle()));
	}

	/**
	 * 设置字段类型
	 * 
	 * @param fieldType
	 *            字段类型
	 */
	public void setFieldType(FieldType fieldType) {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("setFieldType", "", "");
			throw new IllegalStateException(str);
		}
		// Only the integer code is sent; a null fieldType throws NullPointerException here.
		FieldNative.jni_SetFieldType(getHandle(), fieldType.value());
	}

	/**
	 * 获取字段在记录中的偏移量
	 * 
	 * @return 字段在记录中的偏移量
	 */
	public int getFieldOffset() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("getFieldOffset", "", "");
			throw new IllegalStateException(str);
		}
		return FieldNative.jni_GetFieldOffset(getHandle());
	}

	/**
	 * 设置字段在记录中的偏移量
	 * 
	 * @param rFieldOffset
	 *            字段在记录中的偏移量
	 */
	public void setFieldOffset(int rFieldOffset) {

		if (getHandle() == 0) {
			String str = InternalResource.loadString("setFieldOffset", "", "");
			throw new IllegalStateException(str);
		}
		FieldNative.jni_SetFieldOffset(getHandle(), rFieldOffset);
	}

	/**
	 * 获取字段长度
	 * 
	 * @return the short
	 */
	public short getFieldLength() {
		if (getHandle() == 0) {
			String str = InternalResource
					.loadString("getFieldLength", "", "");
			throw new IllegalStateException(str);
		}
		return FieldNative.jni_GetFieldLength(getHandle());
	}

	/**
	 * 设置字段长度
	 * 
	 * @param rFieldLen
	 *            the short
	 */
	public void setFieldLength(short rFieldLen) {
		if (getHandle() == 0) {
			String str = InternalResource
					.loadString("setFieldLength", "", "");
			throw new IllegalStateException(str);
		}
		FieldNative.jni_SetFieldLength(getHandle(), rFieldLen);
	}

	/**
	 * 获取空标记域长度
	 * 
	 * @return the short
	 */
	public short getMskLength() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("getMskLength", "", "");
			throw new IllegalStateException(str);
		}
		return FieldNative.jni_GetMskLength(getHandle());
	}

	/**
	 * 设置空标记域长度
	 * 
	 * @param rMskLen
	 *            the short
	 */
	public void setMskLength(short rMskLen) {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("setMskLength", "", "");
			throw new IllegalStateException(str);
		}
		FieldNative.jni_SetMskLength(getHandle(), rMskLen);
	}

	/**
	 * 获取字段内容指示器长度
	 * 
	 * @return the short
	 */
	public short getPointLength() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("getPointLength", "", "");
			throw new IllegalStateException(str);
		}
		return FieldNative.jni_GetPointLength(getHandle());
	}

	/**
	 * 设置字段内容指示器长度
	 * 
	 * @param rPt
	 *            字段内容指示器长度
	 */
	public void setPointLength(short rPt) {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("setPointLength", "", "");
			throw new IllegalStateException(str);
		}
		FieldNative.jni_SetPointLength(getHandle(), rPt);
	}

	/**
	 * 获取字段是否可编辑
	 * 
	 * @return the short
	 */
	public short getEditable() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("getEditable", "", "");
			throw new IllegalStateException(str);
		}
		// Editable is passed through as a short rather than a boolean, so any nonzero meaning is
		// left to native code and callers.
		return FieldNative.jni_GetEditable(getHandle());
	}

	/**
	 * 设置字段是否可编辑
	 * 
	 * @param rEdit
	 *            字段是否可编辑
	 */
	public void setEditable(short rEdit) {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("setEditable", "", "");
			throw new IllegalStateException(str);
		}
		FieldNative.jni_SetEditable(getHandle(), rEdit);
	}

	/**
	 * 获取字段的类型标记
	 * 
	 * @return 字段的类型标记
	 */
	public short getPtFlag() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("getPtFlag", "", "");
			throw new IllegalStateException(str);
		}
		return FieldNative.jni_GetPtFlag(getHandle());
	}

	/**
	 * 设置字段的类型标记
	 * 
	 * @param rPtF
	 *            字段的类型标记
	 */
	public void setPtFlag(short rPtF) {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("setPtFlag", "", "");
			throw new IllegalStateException(str);
		}
		FieldNative.jni_SetPtFlag(getHandle(), rPtF);
	}

	/**
	 * 获取字段位置信息
	 * 
	 * @return the short
	 */
	public short getPtcPosition() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("getPtcPosition", "", "");
			throw new IllegalStateException(str);
		}
		return FieldNative.jni_GetPtcPosition(getHandle());
	}

	/**
	 * 设置字段位置信息
	 * 
	 * @param rPtC
	 *            字段位置信息
	 */
	public void setPtcPosition(short rPtC) {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("setPtcPosition", "", "");
			throw new IllegalStateException(str);
		}
		FieldNative.jni_SetPtcPosition(getHandle(), rPtC);
	}

	/**
	 * 获取字段是否进行权限继承
	 * 
	 * @return the short
	 */
	public short getIsInherited() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("getIsInherited", "", "");
			throw new IllegalStateException(str);
		}
		return FieldNative.jni_GetIsInherited(getHandle());
	}

	/**
	 * 设置字段是否进行权限继承
	 * 
	 * @param rInherit
	 *            字段是否进行权限继承
	 */
	public void setIsInherited(short rInherit) {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("setIsInherited", "", "");
			throw new IllegalStateException(str);
		}
		FieldNative.jni_SetIsInherited(getHandle(), rInherit);
	}

	/**
	 * 计算字段大小
	 * 
	 * @return the int
	 */
	public int CalculateSize() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("CalculateSize", "", "");
			throw new IllegalStateException(str);
		}
		// The size is computed on the native side, and the wrapper adds no arithmetic of its own.
		return FieldNative.jni_CalculateSize(getHandle());
	}

	/**
	 * 获取字段扩展信息
	 * 
	 * @return the ext field, or null if there is none
	 */
	public ExtField getExtField() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("getExtField", "", "");
			throw new IllegalStateException(str);
		}
		long handle = FieldNative.jni_GetExtField(getHandle());
		// A zero handle from native code means the field has no extended part and maps to null.
		// Otherwise each call wraps the returned handle in a fresh ExtField that is not flagged
		// disposable.
		return handle != 0 ? new ExtField(handle) : null;
	}

	/**
	 * 设置字段扩展信息
	 * 
	 * @param fieldEx
	 *            字段扩展信息
	 */
	public void setExtField(ExtField fieldEx) {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("setExtField", "", "");
			throw new IllegalStateException(str);
		}
		// Only fieldEx's handle crosses to native code. A null fieldEx throws NullPointerException
		// here, and an ExtField whose handle is 0 passes that 0 on.
		FieldNative.jni_SetExtField(getHandle(), fieldEx.getHandle());
	}

	/**
	 * 判断字段是否存在扩展属性信息
	 * 
	 * @return the int
	 */
	public int hasExtField() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("hasExtField", "", "");
			throw new IllegalStateException(str);
		}
		return FieldNative.jni_HasExtField(getHandle());
	}

	/**
	 * 删除字段信息的扩展信息。需要与hasExtField方法联用，判断是否存在扩展
	 * 
	 * @return the int
	 */
	public int deleteExtField() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("deleteExtField", "", "");
			throw new IllegalStateException(str);
		}
		// Returns the native int unchanged and leaves this wrapper's own handle as it was.
		return FieldNative.jni_DeleteExtField(getHandle());
	}

	/**
	 * 加载二进制数据到对象中
	 * 
	 * @param bytes
	 *            需要加载的二进制数据
	 * @return 如果加载成功，返回true;否则返回false
	 */
	@Override
	public boolean load(byte[] bytes) {
		if (getHandle() == 0) {
			// When the handle is 0, a native object is created first and flagged disposable, so
			// bytes from save can rebuild a field in a wrapper that held nothing.
			setHandle(createObj());
			setIsDisposable(true);
		}
		// The boolean from jni_Load is returned as is; if it is false, any native object created
		// just above stays attached.
		return FieldNative.jni_Load(getHandle(), bytes);
	}

	/**
	 * 保存对象为二进制数据
	 * 
	 * @return the byte[]
	 */
	@Override
	public byte[] save() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("save", "", "");
			throw new IllegalStateException(str);
		}
		// Unlike load, save never creates a native object, so a Field with a zero handle throws
		// here.
		return FieldNative.jni_Save(getHandle());
	}

	/*
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Field clone() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("clone", "", "");
			throw new IllegalStateException(str);
		}
		// Returns null when the native clone yields 0. The new Field wraps the cloned handle
		// and is flagged disposable.
		long handle = FieldNative.jni_CloneHandle(getHandle());
		if (handle == 0) {
			return null;
		}
		Field fld = new Field(handle);
		fld.setIsDisposable(true);
		return fld;
	}

	/*
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// A null argument throws IllegalStateException rather than returning false, and so does
		// calling equals on a Field whose handle is 0.
		if (getHandle() == 0 || obj == null) {
			String str = InternalResource.loadString("equals", "", "");
			throw new IllegalStateException(str);
		}

		// Exact class comparison means a Field and an instance of a subclass never compare equal,
		// even if their native data match.
		if (!getClass().equals(obj.getClass())) {
			return false;
		} else {
			Field fld = (Field) obj;
			// Equality is decided by native code from the two handles, so two distinct wrappers
			// can be equal; if obj's handle is 0, that 0 is passed on.
			return FieldNative.jni_Equals(getHandle(), fld.getHandle());
		}
	}
}
