/*
 * Wraps a native line-display control record behind a long handle and exposes its fields as
 * getter/setter pairs that forward to static methods in EdgeDispInfoNative. Each accessor compares
 * getHandle() with 0 and throws IllegalStateException with a localized message before any native
 * call. Most flags travel as Java char values, while the layering switch is a boolean, the layer
 * count a short, and the SFCls and state pointers raw long handles. LinInfo and LayerInfo fields
 * cross the boundary as handles of other native objects: they are wrapped in new Java objects on
 * read and unwrapped with getHandle() on write.
 */
package com.evrilor.mividor.struct;

import com.evrilor.mividor.info.LinInfo;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 线显示信息存储结构<br>
 *  主要用来存储显示线数据时控制所需要的信息,供函数使用。
 */
public class EdgeDispInfo extends InternalManager
{
	/**
	 * 线显示信息存储结构<br>
	 *  主要用来存储显示线数据时控制所需要的信息,供函数使用。
	 */
	public EdgeDispInfo() { super(); }
	
	/** 线显示信息存储结构<br>
	 *  主要用来存储显示线数据时控制所需要的信息,供函数使用。
	 * @param handle Handle
	 */
	public EdgeDispInfo(long handle)
	{
		// Adopts an existing native handle, such as one returned by another native getter, passing
		// it unchanged to InternalManager.
		super(handle);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected long createObj()
	{
		// Allocates a new native record and returns its handle without checking it.
		return EdgeDispInfoNative.jni_CreateObj();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void deleteObj()
	{
		// The guard runs before jni_DeleteObj so the native delete never receives a zero handle,
		// and every accessor below repeats this check.
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// The native free comes before clearHandle because the delete call needs the value that
		// getHandle() still returns.
		EdgeDispInfoNative.jni_DeleteObj(getHandle());
		clearHandle();
	}
	
	/**
	 * 图层指针<br>
	 *  用地理数据库（SFCls）时,要用到此参数。<br>
	 *  SFCLass对象句柄
	 */
	public long getSFClsID() 
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getSFClsID", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// The SFCls value is returned as a raw long handle, and no wrapper object is created,
		// unlike getLinInf and getLayer.
		return EdgeDispInfoNative.jni_GetSFClsID(getHandle());
	}
	
	/**
	 * 图层指针<br>
	 *  用地理数据库（SFCls）时,要用到此参数。<br>
	 *  SFCLass对象句柄
	 */
	public void setSFClsID(long value) 
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setSFClsID", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// Stores the raw handle, and nothing here checks that it refers to a live SFCls object.
		EdgeDispInfoNative.jni_SetSFClsID(getHandle(), value);
	}
	
	/**
	 * 线注意状态指针<br>
	 *  LonLat类型的,此参数无用。
	 */
	public long getDspState() 
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getDspState", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// The state pointer also stays a raw long that the caller must interpret.
		return EdgeDispInfoNative.jni_GetDspState(getHandle());
	}
	
	/**
	 * 线注意状态指针<br>
	 *  LonLat类型的,此参数无用。
	 */
	public void setDspState(long value) 
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setDspState", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		EdgeDispInfoNative.jni_SetDspState(getHandle(), value);
	}
	
	/**
	 * 是否显示线ID
	 */
	public char getIsDspEdgeID()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getIsDspEdgeID", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// The flag comes back as a Java char, a 16-bit unsigned value, so the numeric code the
		// native side stores is returned without conversion to boolean.
		return EdgeDispInfoNative.jni_GetIsDspEdgeID(getHandle());
	}
	
	/**
	 * 是否显示线ID
	 */
	public void setIsDspEdgeID(char value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setIsDspEdgeID", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// Any char is forwarded with no mapping to true or false in Java, so callers must use the
		// same codes the native side expects.
		EdgeDispInfoNative.jni_SetIsDspEdgeID(getHandle(), value);
	}
	
	/**
	 * 箭头<br>
	 *  对每条链来说,方向是从一个节点指向另一个节点。
	 */
	public char getIsDspDirect()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getIsDspDirect", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		return EdgeDispInfoNative.jni_GetIsDspDirect(getHandle());
	}
	
	/**
	 * 箭头<br>
	 *  对每条链来说,方向是从一个节点指向另一个节点。
	 */
	public void setIsDspDirect(char value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setIsDspDirect", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		EdgeDispInfoNative.jni_SetIsDspDirect(getHandle(), value);
	}
	
	/**
	 * 顶点
	 */
	public char getIsDspVertex()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getIsDspVertex", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		return EdgeDispInfoNative.jni_GetIsDspVertex(getHandle());
	}
	
	/**
	 * 顶点
	 */
	public void setIsDspVertex(char value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setIsDspVertex", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		EdgeDispInfoNative.jni_SetIsDspVertex(getHandle(), value);
	}
	
	/**
	 * 分层<br>
	 *  如果分层使用LinInf矢量线样式信息,
	 */
	public boolean getBLayer()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getBLayer", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// Unlike the char flags, this one crosses JNI as a Java boolean.
		return EdgeDispInfoNative.jni_GetBLayer(getHandle());
	}
	
	/**
	 * 分层<br>
	 *  如果分层使用LinInf矢量线样式信息,
	 */
	public void setBLayer(boolean value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setBLayer", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		EdgeDispInfoNative.jni_SetBLayer(getHandle(), value);
	}
	
	/**
	 * 图层数
	 */
	public short getLayerNum()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getLayerNum", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// The layer count is a short read separately from the layers, and getLayer does not use it
		// to bound its index.
		return EdgeDispInfoNative.jni_GetLayerNum(getHandle());
	}
	
	/**
	 * 图层数
	 */
	public void setLayerNum(short value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setLayerNum", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// Setting the count does not create or clear any LayerInfo entries from Java, since those
		// are set one index at a time through setLayer.
		EdgeDispInfoNative.jni_SetLayerNum(getHandle(), value);
	}
	
	/**
	 * 矢量线结构(本结构中只用颜色、线型、宽度等参数)<br>
	 *  LinInfo对象
	 */
	public LinInfo getLinInf()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getLinInf", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// The native getter returns the LinInfo handle, and a value of 0 is treated below as no
		// object.
		long handle = EdgeDispInfoNative.jni_GetLinInf(getHandle());
		LinInfo obj = null;
		// A zero handle yields null instead of a wrapper, so callers must check the result before
		// use.
		if(handle != 0)
		{
			// This wrapper is not marked with setIsDisposable, unlike the LayerInfo from getLayer
			// and the PntInfo from DspSetting.getPntinfo.
			obj = new LinInfo(handle);
		}
		
		return obj;
	}
	
	/**
	 * 矢量线结构(本结构中只用颜色、线型、宽度等参数)<br>
	 *  LinInfo对象
	 */
	public void setLinInf(LinInfo value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setLinInf", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// value must be non-null because its handle is read here, and only that handle is stored
		// natively.
		EdgeDispInfoNative.jni_SetLinInf(getHandle(), value.getHandle());
	}
	
	/**
	 * 使用矢量线结构显示
	 */
	public char getIsUseLinInf()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getIsUseLinInf", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		return EdgeDispInfoNative.jni_GetIsUseLinInf(getHandle());
	}
	
	/**
	 * 使用矢量线结构显示
	 */
	public void setIsUseLinInf(char value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setIsUseLinInf", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		EdgeDispInfoNative.jni_SetIsUseLinInf(getHandle(), value);
	}
	
	/**
	 * 显示原始数据
	 */
	public char getIsOrigalDsp()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getIsOrigalDsp", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		return EdgeDispInfoNative.jni_GetIsOrigalDsp(getHandle());
	}
	
	/**
	 * 显示原始数据
	 */
	public void setIsOrigalDsp(char value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setIsOrigalDsp", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		EdgeDispInfoNative.jni_SetIsOrigalDsp(getHandle(), value);
	}
	
	/**
	 * 是否固定显示尺寸
	 */
	public char getIsFixSize()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getIsFixSize", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// Like the other char flags, the size-fixing value is returned without conversion.
		return EdgeDispInfoNative.jni_GetIsFixSize(getHandle());
	}
	
	/**
	 * 是否固定显示尺寸
	 */
	public void setIsFixSize(char value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setIsFixSize", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		EdgeDispInfoNative.jni_SetIsFixSize(getHandle(), value);
	}
	
	/**
	 * 是否固定显示画笔
	 */
	public char getIsFixPen()
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getIsFixPen", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		return EdgeDispInfoNative.jni_GetIsFixPen(getHandle());
	}
	
	/**
	 * 是否固定显示画笔
	 */
	public void setIsFixPen(char value)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setIsFixPen", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		EdgeDispInfoNative.jni_SetIsFixPen(getHandle(), value);
	}
	
	/**
	 * 获取图层指针
	 * @param index 图层索引
	 * @return LayerInfo对象,失败返回null
	 */
	public com.evrilor.mividor.map.LayerInfo getLayer(int index)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("getLayer", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// index is passed to native code with no bounds check against getLayerNum(), and per
		// EdgeDispInfoNative a failed lookup returns 0.
		long handle = EdgeDispInfoNative.jni_GetLayer(getHandle(), index);
		com.evrilor.mividor.map.LayerInfo obj = null;
		if(handle != 0)
		{
			obj = new com.evrilor.mividor.map.LayerInfo(handle);
			// Each successful call builds a new disposable LayerInfo wrapper, so two calls with
			// index 0 give two distinct Java objects for the same native layer handle.
			obj.setIsDisposable(true);
		}
		
		// Returns null when the native getter returned 0, for instance on failure.
		return obj;
	}
	
	/**
	 * 设置图层指针
	 * @param index 图层索引
	 * @param layerInfo LayerInfo对象
	 */
	public void setLayer(int index, com.evrilor.mividor.map.LayerInfo layerInfo)
	{
		if(getHandle() == 0)
		{
			String msg = InternalResource.loadString("setLayer", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);
		}
		
		// layerInfo must be non-null. Its handle, not the Java object, is stored at the given
		// index, and the index is not checked on the Java side.
		EdgeDispInfoNative.jni_SetLayer(getHandle(), index, layerInfo.getHandle());
	}
}
