/*
 * Wraps a natively allocated display-settings record behind a long handle and exposes each field
 * as a Java getter/setter pair that forwards to a static native method in DspSettingNative. Every
 * accessor first compares getHandle() with 0 and, when it is zero, throws IllegalStateException
 * with a localized message, so no native call is made with a zero handle. createObj and deleteObj
 * override InternalManager hooks to allocate and free the native record. The PntInfo accessors
 * pass and return the handle of a second native object rather than a plain value.
 */
package com.evrilor.mividor.struct;

import com.evrilor.mividor.info.PntInfo;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 设置存储结构<br>
 *  主要用来存储数据。
 */
public class DspSetting extends InternalManager
{
	/**
	 * 设置存储结构<br>
	 *  主要用来存储数据。
	 */
	public DspSetting() { super(); }
	
	/** 设置存储结构<br>
	 *  主要用来存储数据。
	 * @param handle Handle
	 */
	public DspSetting(long handle)
	{
		// Adopts a handle produced elsewhere, passing it unchanged to the InternalManager
		// constructor.
		super(handle);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected long createObj()
	{
		// Returns the raw handle from the native allocator as it is, with no check here for 0.
		return DspSettingNative.jni_CreateObj();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void deleteObj()
	{
		// The guard runs before jni_DeleteObj, so the native delete never receives a zero handle.
		if(getHandle() == 0)
		{
			// Each accessor passes its own method name as the first argument, with the same key
			// and resource set, so only that argument differs between the messages.
			String msg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// The native free happens before clearHandle because the delete call still needs the value
		// that getHandle() returns.
		DspSettingNative.jni_DeleteObj(getHandle());
		clearHandle();
	}
	
	/**
	 * 面中点显示像素限制<br>
	 *  默认值:60（大于此值，才显示面中点）。
	 */
	public double getDispPercID()
	{
		// This is the same zero-handle guard as in deleteObj, and every getter and setter in this
		// class repeats it before any native call.
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getDispPercID", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// Per DspSettingNative the native getter returns -1 on failure, so a result of -1 may mean
		// the read failed.
		return DspSettingNative.jni_GetDispPercID(getHandle());
	}
	
	/**
	 * 面中点显示像素限制<br>
	 *  默认值:60（大于此值，才显示面中点）。
	 */
	public void setDispPercID(double value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setDispPercID", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// The value is forwarded without range checks, so any double, including a negative value
		// or NaN, reaches the native setter unchanged.
		DspSettingNative.jni_SetDispPercID(getHandle(), value);
	}
	
	/**
	 * 箭头显示像素限制<br>
	 *  默认值:60（大于此值，才显示箭头）。
	 */
	public double getDispPercDir()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getDispPercDir", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		return DspSettingNative.jni_GetDispPercDir(getHandle());
	}
	
	/**
	 * 箭头显示像素限制<br>
	 *  默认值:60（大于此值，才显示箭头）。
	 */
	public void setDispPercDir(double value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setDispPercDir", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		DspSettingNative.jni_SetDispPercDir(getHandle(), value);
	}
	
	/**
	 * 数据子类指针<br>
	 *  如为-1,则不需要用显示数据方式判断是否用cache模式显示。<br>
	 *  为SFcls时,SFcls为真,PFcls为假。
	 */
	public long getCacheSFCls()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getCacheSFCls", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// -1 is both the documented value for the case where no cache decision is needed and, per
		// DspSettingNative, the failure result, so the two cases look the same here.
		return DspSettingNative.jni_GetCacheSFCls(getHandle());
	}
	
	/**
	 * 数据子类指针<br>
	 *  如为-1,则不需要用显示数据方式判断是否用cache模式显示。<br>
	 *  为SFcls时,SFcls为真,PFcls为假。
	 */
	public void setCacheSFCls(long value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setCacheSFCls", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		DspSettingNative.jni_SetCacheSFCls(getHandle(), value);
	}
	
	/**
	 * 线ID号颜色<br>
	 *  RGB整型;若为-1,则不显示。
	 */
	public long getDispEdgeIDClr()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getDispEdgeIDClr", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		return DspSettingNative.jni_GetDispEdgeIDClr(getHandle());
	}
	
	/**
	 * 线ID号颜色<br>
	 *  RGB整型;若为-1,则不显示。
	 */
	public void setDispEdgeIDClr(long value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setDispEdgeIDClr", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// The Java side does no packing or validation, so the long goes straight to the native
		// setter.
		DspSettingNative.jni_SetDispEdgeIDClr(getHandle(), value);
	}
	
	/**
	 * 线ID号大小<br>
	 *  0-255(0-不显示),
	 */
	public short getDispEdgeIDSz()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getDispEdgeIDSz", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// The result is a Java short. The documented 0-255 range fits in it, and the native
		// failure value -1 also arrives here as -1.
		return DspSettingNative.jni_GetDispEdgeIDSz(getHandle());
	}
	
	/**
	 * 线ID号大小<br>
	 *  0-255(0-不显示),
	 */
	public void setDispEdgeIDSz(short value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setDispEdgeIDSz", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// The 0-255 range is not enforced here, so a short such as 300 or -5 reaches native code
		// as it is.
		DspSettingNative.jni_SetDispEdgeIDSz(getHandle(), value);
	}
	
	/**
	 * 面ID号颜色<br>
	 *  RGB整型;若为-1,则不显示。
	 */
	public long getDispChainIDClr()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getDispChainIDClr", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		return DspSettingNative.jni_GetDispChainIDClr(getHandle());
	}
	
	/**
	 * 面ID号颜色<br>
	 *  RGB整型;若为-1,则不显示。
	 */
	public void setDispChainIDClr(long value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setDispChainIDClr", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		DspSettingNative.jni_SetDispChainIDClr(getHandle(), value);
	}
	
	/**
	 * 面ID号大小<br>
	 *  0-255(0-不显示),
	 */
	public short getDispChainIDSz()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getDispChainIDSz", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		return DspSettingNative.jni_GetDispChainIDSz(getHandle());
	}
	
	/**
	 * 面ID号大小<br>
	 *  0-255(0-不显示),
	 */
	public void setDispChainIDSz(short value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setDispChainIDSz", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		DspSettingNative.jni_SetDispChainIDSz(getHandle(), value);
	}
	
	/**
	 * 点ID号颜色<br>
	 *  RGB整型;若为-1,则不显示。
	 */
	public long getDispNodIDClr()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getDispNodIDClr", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		return DspSettingNative.jni_GetDispNodIDClr(getHandle());
	}
	
	/**
	 * 点ID号颜色<br>
	 *  RGB整型;若为-1,则不显示。
	 */
	public void setDispNodIDClr(long value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setDispNodIDClr", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		DspSettingNative.jni_SetDispNodIDClr(getHandle(), value);
	}
	
	/**
	 * 点ID号大小<br>
	 *  0-255(0-不显示),
	 */
	public short getDispNodIDSz()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getDispNodIDSz", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		return DspSettingNative.jni_GetDispNodIDSz(getHandle());
	}
	
	/**
	 * 点ID号大小<br>
	 *  0-255(0-不显示),
	 */
	public void setDispNodIDSz(short value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setDispNodIDSz", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		DspSettingNative.jni_SetDispNodIDSz(getHandle(), value);
	}
	
	/**
	 * X点ID号颜色<br>
	 *  RGB整型;若为-1,则不显示。
	 */
	public long getDispCNodIDClr()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getDispCNodIDClr", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		return DspSettingNative.jni_GetDispCNodIDClr(getHandle());
	}
	
	/**
	 * X点ID号颜色<br>
	 *  RGB整型;若为-1,则不显示。
	 */
	public void setDispCNodIDClr(long value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setDispCNodIDClr", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		DspSettingNative.jni_SetDispCNodIDClr(getHandle(), value);
	}
	
	/**
	 * X点ID号大小<br>
	 *  0-255(0-不显示),
	 */
	public short getDispCNodIDSz()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getDispCNodIDSz", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		return DspSettingNative.jni_GetDispCNodIDSz(getHandle());
	}
	
	/**
	 * X点ID号大小<br>
	 *  0-255(0-不显示),
	 */
	public void setDispCNodIDSz(short value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setDispCNodIDSz", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		DspSettingNative.jni_SetDispCNodIDSz(getHandle(), value);
	}
	
	/**
	 * 点样式<br>
	 *  PntInfo指针
	 */
	public PntInfo getPntinfo()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getPntinfo", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// Reads the handle of the PntInfo held by this record, which per DspSettingNative is 0 on
		// failure.
		long handle = DspSettingNative.jni_GetPntinfo(getHandle());
		// A new PntInfo wrapper is built on each call without a zero check, so two calls give two
		// distinct Java objects for the same native handle.
		PntInfo obj = new PntInfo(handle);
		// The new wrapper is marked with setIsDisposable(true) before it is returned, which
		// EdgeDispInfo.getLinInf does not do for its wrapper.
		obj.setIsDisposable(true);
		
		return obj;
	}
	
	/**
	 * 点样式<br>
	 *  PntInfo指针
	 */
	public void setPntinfo(PntInfo value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setPntinfo", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// value must be non-null because value.getHandle() is read here, and only that handle
		// reaches native code, not the Java object.
		DspSettingNative.jni_SetPntinfo(getHandle(), value.getHandle());
	}
}
