package com.evrilor.mividor.inner;

import java.io.Serializable;

/**
 * 为同源类封装的内部句柄
 * <br>
 * 对于MapGIS内部内部使用，类似别名，简化操作
 */
public abstract class InternalHandle implements Serializable
{
	/**
	 * 内部句柄
	 */
	private long m_handle;
	
	/**
	 * 获得内部句柄
	 * 
	 * @return 内部句柄
	 */
	public  long getHandle()
	{
		// 0 means no native object is attached. Subclasses test for this before native calls.
		return m_handle;
	}
	
	/**
	 * 设置内部句柄
	 * 
	 * @param hHandle 内部句柄
	 */
	public void setHandle(long hHandle)
	{
		m_handle = hHandle;
	}
	
	/**
	 * 获得com.evrilor.mividor.inner.InternalHandle类的内部句柄对象
	 * 
	 * @param hHandle com.evrilor.mividor.inner.InternalHandle类的内部句柄对象
	 * @return 内部句柄
	 */
	public static long getHandle(InternalHandle hHandle)
	{
		// A null argument throws NullPointerException.
		return hHandle.getHandle();
	}
	
	/**
	 * 设置com.evrilor.mividor.inner.InternalHandle类的内部句柄对象
	 * 
	 * @param hHandle com.evrilor.mividor.inner.InternalHandle类的内部句柄对象
	 * @param lHandle 句柄值
	 */
	public static void setHandle(InternalHandle hHandle, long lHandle)
	{
		hHandle.setHandle(lHandle);
	}

	/**
	 * 清空内部句柄
	 */
	public void clearHandle()
	{
		// Only the stored value is zeroed here; the native object is not released.
		this.setHandle(0);
	}
	
	/**
	 * 加载动态库
	 */
	static
	{
		// Runs once at class initialization, so the native library is loaded before any instance
		// exists.
		Environment.LoadLib();
	}
	
	/**
	 * 初始化一个com.evrilor.mividor.inner.InternalHandle类的新实例
	 */
	protected InternalHandle()
	{
	}
}
