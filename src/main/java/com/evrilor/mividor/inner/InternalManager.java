package com.evrilor.mividor.inner;

/**
 * 内部管理类，管理本地对象的创建和销毁
 * <br>
 * 无参构造时创建本地对象并负责销毁；用句柄构造时只包装该句柄，不负责销毁
 */
public abstract class InternalManager extends InternalHandle
{
	/**
	 * 是否由本对象销毁本地对象
	 */
	private boolean m_isDisposable = false;

	/**
	 * 创建本地对象
	 */
	protected InternalManager()
	{
		setHandle(createObj());
		m_isDisposable = true;
	}

	/**
	 * 包装已有的本地对象句柄
	 * 
	 * @param handle 本地对象句柄
	 */
	protected InternalManager(long handle)
	{
		setHandle(handle);
	}

	/**
	 * 创建本地对象
	 * 
	 * @return 本地对象句柄
	 */
	protected abstract long createObj();

	/**
	 * 销毁本地对象
	 */
	protected abstract void deleteObj();

	/**
	 * 获取是否由本对象销毁本地对象
	 * 
	 * @return 是否可销毁
	 */
	public boolean getIsDisposable()
	{
		return m_isDisposable;
	}

	/**
	 * 设置是否由本对象销毁本地对象
	 * 
	 * @param isDisposable 是否可销毁
	 */
	public void setIsDisposable(boolean isDisposable)
	{
		m_isDisposable = isDisposable;
	}

	/**
	 * 析构函数，销毁可销毁的本地对象
	 */
	@Override
	protected void finalize()
	{
		if (m_isDisposable && getHandle() != 0)
		{
			deleteObj();
			setHandle(0);
		}
	}
}
