package com.evrilor.mividor.inner;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 枚举基类，以整数值标识枚举项
 */
public abstract class Enumeration implements Serializable
{
	/**
	 * 枚举值
	 */
	private int m_value;

	/**
	 * 以枚举值构造
	 * 
	 * @param value 枚举值
	 */
	protected Enumeration(int value)
	{
		m_value = value;
	}

	/**
	 * 获取枚举值
	 * 
	 * @return 枚举值
	 */
	public int value()
	{
		return m_value;
	}

	/**
	 * 获取枚举对象的值
	 * 
	 * @param e 枚举对象
	 * @return 枚举值
	 */
	public static int getValue(Enumeration e)
	{
		return e.value();
	}

	/**
	 * 由枚举值得到该类型中定义的枚举项
	 * 
	 * @param type 枚举类型
	 * @param value 枚举值
	 * @return 枚举项，没有该值时返回null
	 */
	public static <T extends Enumeration> T parse(Class<T> type, int value)
	{
		for (Field f : type.getFields())
		{
			if (Modifier.isStatic(f.getModifiers()) && type.isAssignableFrom(f.getType()))
			{
				try
				{
					T e = type.cast(f.get(null));
					if (e != null && e.value() == value)
						return e;
				}
				catch (IllegalAccessException ex)
				{
				}
			}
		}
		return null;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj != null && obj.getClass() == getClass() && ((Enumeration) obj).m_value == m_value;
	}

	@Override
	public int hashCode()
	{
		return m_value;
	}
}
