/*
 * Java wrapper for one native unique-value item that adds a value string to ThemeInfo. getValue
 * and setValue each refuse a zero handle with a localized IllegalStateException before calling
 * UniqueThemeInfoNative.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalResource;

/**
 * 独值专题显示信息\n
 * 独值专题信息 ( @link com.evrilor.mividor.map.UniqueThemeInfo )
 * 表示与@link com.evrilor.mividor.map.UniqueTheme 的 @link com.evrilor.mividor.map.UniqueTheme.getExpression()
 * 表达式返回的字段或字段表达式结果中的一个独值进行关联和对应的一条独值专题显示方案记录。
 *
 */
public class UniqueThemeInfo extends ThemeInfo {
	/**
	 * 构造方法
	 */
	public UniqueThemeInfo() {
	}

	public UniqueThemeInfo(long handle) {
		super(handle);
	}

	/**
	 * 构造新的UniqueThemeInfo对象
	 */
	@Override
	protected long createObj() {
		return UniqueThemeInfoNative.jni_CreateObj();
	}

	/**
	 * 释放UniqueThemeInfo对象
	 */
	@Override
	protected void deleteObj() {
		if (this.getHandle() == 0) {
			String errMsg = InternalResource.loadString("deleteObj",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}
		// The handle is passed to jni_DeleteObj before clearHandle runs, so the native call
		// receives the live value.
		UniqueThemeInfoNative.jni_DeleteObj(this.getHandle());
		clearHandle();
	}

	/**
	 * 获取或设置该专题信息对应的独值
	 */
	public String getValue()
	{
		if (this.getHandle() == 0)
		{
			String errMsg = InternalResource.loadString("getValue",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}

		return UniqueThemeInfoNative.jni_GetValue(this.getHandle());
	}

	public void setValue(String newVal)
	{
		if (this.getHandle() == 0)
		{
			String errMsg = InternalResource.loadString("setValue",
					"Handle_ObjectHasBeenDisposed",
					"data_resources");
			throw new IllegalStateException(errMsg);
		}

		// The value string is forwarded unchanged; Java makes no null or empty check here.
		UniqueThemeInfoNative.jni_SetValue(this.getHandle(), newVal);
	}
}
