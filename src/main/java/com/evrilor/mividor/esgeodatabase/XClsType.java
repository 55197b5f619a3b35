package com.evrilor.mividor.esgeodatabase;

/**
 * 要素类型枚举
 *
 */
public enum XClsType
{
	/**
	 * 简单要素类
	 */
	XSFCls(30),
	/**
	 * 注记类
	 */
	XACls(5),
	/**
	 * 要素类
	 */
	XOCls(4),
	/**
	 * 数据集
	 */
	XFds(2);

	/**
	 * 内储类型值
	 */
	private int m_type;

	/**
	 * 构造函数
	 * 
	 * @param type 指定的枚举值
	 */
	private XClsType(int type)
	{
		this.m_type = type;
	}

	/**
	 * 获取要素类型的值
	 * 
	 * @return 类型的值
	 */
	public final int value()
	{
		// The codes 30, 5, 4, 2 do not follow declaration order, so ordinal() (0 to 3) never
		// equals value().
		return m_type;
	}
}
