/*
 * Wraps a native extended-field object by its long handle and exposes alias, nullability, domain
 * ID, appearance shape, shape-info count, field type and default/max/min presence through
 * ExtFieldNative calls. An instance either creates its own native object from a field type and
 * shape-info count, flagging itself disposable, or wraps an existing handle, such as the one
 * Field.getExtField returns. Every accessor first checks for a zero handle and throws
 * IllegalStateException with a message loaded by method name. Calls after deleteObj, which zeroes
 * the handle, therefore fail in Java rather than reaching native code.
 */
package com.evrilor.mividor.attr;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 扩展字段信息类
 * 
 * 字段扩展信息，描述附加于字段中的信息，包括字段值域、字段别名、是否允许为空以及字段用于外观设计的类型。
 */

public class ExtField extends InternalManager {
	/**
	 * 构造函数
	 * 
	 * @param fieldType
	 *            the field type
	 * @param shapeInfoNum
	 *            the shapeInfoNum
	 */
	public ExtField(FieldType fieldType, short shapeInfoNum) {
		// Delegates with handle 0 first, then installs the handle from the two-argument createObj.
		// This constructor flags the object disposable; the handle constructor does not set that
		// flag itself.
		this(0);
		setHandle(createObj(fieldType, shapeInfoNum));
		setIsDisposable(true);
	}

	/**
	 * 构造函数
	 * 
	 * @param handle
	 *            字段信息句柄
	 */
	public ExtField(long handle) {
		super(handle);
	}

	/**
	 * 无参数时不创建本地对象
	 * 
	 * @return 0
	 */
	protected long createObj() {
		// Returns 0, so no native object comes from the no-argument path. Native creation needs
		// the type and count, which only the overload below receives.
		return 0;
	}

	/**
	 * 带参数的创建本地ExtField
	 * 
	 * @param fieldType
	 *            the field type
	 * @param shapeInfoNum
	 *            the shapeInfoNum
	 * @return extField的本地句柄
	 */
	protected long createObj(FieldType fieldType, short shapeInfoNum) {
		// Passes the type's integer code together with the shape-info count to native code, e.g.
		// FieldType.fldStr gives 0.
		return ExtFieldNative.jni_CreateObj(fieldType.value(), shapeInfoNum);
	}

	/**
	 * 销毁ExtField的本地对象
	 * 
	 */
	protected void deleteObj() {
		ExtFieldNative.jni_DeleteObj(getHandle());
		// Zeroing the handle after freeing it makes every later accessor throw
		// IllegalStateException instead of passing a freed handle to native code.
		setHandle(0);
	}

	/**
	 * 获取字段别名
	 * 
	 * @return the alias
	 */
	public String getAlias() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("getAlias", "", "");
			throw new IllegalStateException(str);
		}
		return ExtFieldNative.getAlias(getHandle());
	}

	/**
	 * 设置字段别名
	 */
	public void setAlias(String alias) {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("setAlias", "", "");
			throw new IllegalStateException(str);
		}
		ExtFieldNative.setAlias(getHandle(), alias);
	}

	/**
	 * 获取是否允许为空
	 * 
	 * @return 如果可以为空返回true；否则返回false
	 */
	public boolean getIsNull() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("getIsNull", "", "");
			throw new IllegalStateException(str);
		}
		return ExtFieldNative.getIsNull(getHandle());
	}

	/**
	 * 设置是否允许为空
	 */
	public void setIsNull(boolean isnull) {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("setIsNull", "", "");
			throw new IllegalStateException(str);
		}
		ExtFieldNative.setIsNull(getHandle(), isnull);
	}

	/**
	 * 获取字段的域ID
	 * 
	 * @return 域ID
	 */
	public int getDmnID() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("getDmnID", "", "");
			throw new IllegalStateException(str);
		}
		return ExtFieldNative.getDmnID(getHandle());
	}

	/**
	 * 设置字段的域ID
	 */
	public void setDmnID(int dmn) {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("setDmnID", "", "");
			throw new IllegalStateException(str);
		}
		ExtFieldNative.setDmnID(getHandle(), dmn);
	}

	/**
	 * 获取字段的外观类型
	 * 
	 * @return 字段外观类型
	 */
	public FieldShape getShape() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("getShape", "", "");
			throw new IllegalStateException(str);
		}
		// Builds a new FieldShape from the native code on each call, e.g. 2 for a combo box, so
		// the result is a different instance from the shared constant.
		return new FieldShape(ExtFieldNative.getShape(getHandle()));
	}

	/**
	 * 设置字段的外观类型
	 */
	public void setShape(FieldShape fldshape) {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("setShape", "", "");
			throw new IllegalStateException(str);
		}
		// Only the shape's integer code is sent; a null fldshape throws NullPointerException here.
		ExtFieldNative.setShape(getHandle(), fldshape.value());
	}

	/**
	 * 获取外观信息个数
	 * 
	 * @return 外观信息个数
	 */
	public short getShapeInfoNum() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("getShapeInfoNum", "", "");
			throw new IllegalStateException(str);
		}
		return ExtFieldNative.getShapeInfoNum(getHandle());
	}

	/**
	 * 获取字段类型
	 * 
	 * @return 字段类型
	 */
	public FieldType getFieldType() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("getFieldType", "", "");
			throw new IllegalStateException(str);
		}
		return new FieldType(ExtFieldNative.getFieldType(getHandle()));
	}

	/**
	 * 判断是否含有默认值
	 * 
	 * @return the int
	 */
	public int hasDefVal() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("hasDefVal", "", "");
			throw new IllegalStateException(str);
		}
		// The presence result stays the int from native code and is not turned into a boolean, so
		// callers must interpret the value themselves.
		return ExtFieldNative.hasDefVal(getHandle());
	}

	/**
	 * 判断是否含有最大值
	 * 
	 * @return the int
	 */
	public int hasMaxVal() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("hasMaxVal", "", "");
			throw new IllegalStateException(str);
		}
		return ExtFieldNative.hasMaxVal(getHandle());
	}

	/**
	 * 判断是否含有最小值
	 * 
	 * @return the int
	 */
	public int hasMinVal() {
		if (getHandle() == 0) {
			String str = InternalResource.loadString("hasMinVal", "", "");
			throw new IllegalStateException(str);
		}
		return ExtFieldNative.hasMinVal(getHandle());
	}

}
