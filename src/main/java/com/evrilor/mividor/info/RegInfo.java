/*
 * Wraps a native region-fill symbol object behind a long handle inherited from GeomInfo, and
 * forwards each property read and write to the matching RegInfoNative function. Every property
 * accessor, as well as clone and save, first checks that the handle is non-zero and throws
 * IllegalStateException otherwise, so the object is usable only while it holds a native object.
 * load is the exception: it creates the native object on demand, so a RegInfo with no handle can
 * be filled from a byte stream. deleteObj releases the native object and zeroes the handle, after
 * which the guarded methods throw instead of touching freed memory.
 */
package com.evrilor.mividor.info;

import com.evrilor.mividor.geometry.GeomType;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.util.objects.ISerialization;

/**
 * 区域信息
 */
public class RegInfo extends GeomInfo implements ISerialization
{
	/**
	 * 创建一个默认的RegInfo对象
	 */
	public RegInfo()
	{
		
	}
	
	/**
	 * 指定句柄创建一个RegInfo类实例
	 * 
	 * @param handle 面符号句柄
	 */
	public RegInfo(long handle)
	{
		// Adopts an existing native handle. clone uses this constructor to wrap the handle that
		// the native copy returns.
		super(handle);
	}
	
	/**
	 * 创建并初始化一个RegInfo的新实例
	 * 
	 * @param ang 拖放角度
	 * @param endClr 终止颜色
	 * @param fillClr 填充色
	 * @param fillMode 1：渐变；0：正常
	 * @param fullPatFlg 是否充满
	 * @param libId 面符号所在面符号库的ID号
	 * @param outPenW 外边框线线宽
	 * @param ovprnt 套印标志 1:有 0:无
	 * @param patCls 花纹颜色
	 * @param patId 花纹ID号
	 * @param patHeight 花纹高度
	 * @param patWidth 花纹宽度
	 */
	public RegInfo(double ang, int endClr, int fillClr, short fillMode, short fullPatFlg, short libId, double outPenW, short ovprnt, int patCls, int patId, double patHeight, double patWidth)
	{
		// Each setter below throws IllegalStateException while the handle is 0, so this
		// constructor works only if the implicit superclass constructor has already attached a
		// native object. For example, with handle 0, setAngle throws at once and no property is
		// set.
		this.setAngle(ang);
		this.setEndClr(endClr);
		this.setFillClr(fillClr);
		this.setFillMode(fillMode);
		this.setFullPatFlg(fullPatFlg);
		this.setLibID(libId);
		this.setOutPenW(outPenW);
		this.setOvprnt(ovprnt);
		this.setPatClr(patCls);
		this.setPatHeight(patHeight);
		this.setPatID(patId);
		this.setPatWidth(patWidth);
	}
	
	@Override
	protected long createObj()
	{
		// The returned handle is what load stores through setHandle when the instance has none
		// yet.
		return RegInfoNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj()
	{
		RegInfoNative.jni_DeleteObj(this.getHandle());
		// Zeroing the handle right after the native delete makes every guarded method throw
		// instead of passing on a freed handle. It also lets a later load create a fresh object.
		this.setHandle((long) 0);
	}

	@Override
	public GeomType getType()
	{
		// Reports the region kind without reading the native object, so it needs no handle check.
		return GeomType.GeomReg;
	}
	
	/**
	 * 面符号所在符号库的ID号
	 */
	@Override
	public short getLibID()
	{
		if (getHandle() == 0) 
		{
			// loadString trims the description and appends a newline plus the empty error type, so
			// the message here is "getLibID" followed by a line break.
			String desc = InternalResource.loadString( "getLibID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		// Nothing is cached on the Java side, so each call reads the native object afresh.
		return RegInfoNative.jni_GetLibID(getHandle());
	}

	@Override
	public void setLibID(short newVal)
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "setLibID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		RegInfoNative.jni_SetLibID(getHandle(), newVal);
	}

	/**
	 * 套印标志
	 */
	@Override
	public short getOvprnt()
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getOvprnt", "", "" );
			throw new IllegalStateException(desc);
		}
		
		return RegInfoNative.jni_GetOvprnt(getHandle());
	}

	@Override
	public void setOvprnt(short newVal)
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "setOvprnt", "", "" );
			throw new IllegalStateException(desc);
		}
		
		RegInfoNative.jni_SetOvprnt(getHandle(), newVal);
	}

	/**
	 * 花纹ID号
	 */
	public int getPatID()
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		return RegInfoNative.jni_GetPatID(getHandle());
	}

	public void setPatID(int newVal)
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		// The value goes to native code with no range check on the Java side. The same holds for
		// every setter in this class.
		RegInfoNative.jni_SetPatID(getHandle(), newVal);
	}

	/**
	 * 填充模式
	 * @return 1：渐变；0：正常
	 */
	public short getFillMode()
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		// Returned as a short. No Java-side check limits it to the two modes the Javadoc names.
		return RegInfoNative.jni_GetFillMode(getHandle());
	}

	public void setFillMode(short newVal)
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		RegInfoNative.jni_SetFillMode(getHandle(), newVal);
	}

	/**
	 * 填充色，区域内部填充的图案的背景色
	 */
	public int getFillClr()
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		return RegInfoNative.jni_GetFillClr(getHandle());
	}

	public void setFillClr(int newVal)
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		RegInfoNative.jni_SetFillClr(getHandle(), newVal);
	}

	/**
	 * 终止渐变色颜色号
	 */
	public int getEndClr()
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		return RegInfoNative.jni_GetEndClr(getHandle());
	}

	public void setEndClr(int newVal)
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		RegInfoNative.jni_SetEndClr(getHandle(), newVal);
	}

	/**
	 * 花纹高度
	 */
	public double getPatHeight()
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		// Pattern height and width are read and written separately, and nothing here keeps their
		// ratio.
		return RegInfoNative.jni_GetPatHeight(getHandle());
	}

	public void setPatHeight(double newVal)
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		RegInfoNative.jni_SetPatHeight(getHandle(), newVal);
	}

	/**
	 * 花纹宽度
	 */
	public double getPatWidth()
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		return RegInfoNative.jni_GetPatWidth(getHandle());
	}

	public void setPatWidth(double newVal)
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		RegInfoNative.jni_SetPatWidth(getHandle(), newVal);
	}

	/**
	 * 拖放角度
	 */
	public double getAngle()
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		// The angle passes through unchanged, so a value such as 370 is not normalised on the Java
		// side.
		return RegInfoNative.jni_GetAngle(getHandle());
	}

	public void setAngle(double newVal)
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		RegInfoNative.jni_SetAngle(getHandle(), newVal);
	}

	/**
	 * 花纹颜色号，花纹的前景色
	 */
	public int getPatClr()
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		return RegInfoNative.jni_GetPatClr(getHandle());
	}

	public void setPatClr(int newVal)
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		RegInfoNative.jni_SetPatClr(getHandle(), newVal);
	}

	/**
	 * 外边框线线宽
	 */
	public double getOutPenW()
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		return RegInfoNative.jni_GetOutPenW(getHandle());
	}

	public void setOutPenW(double newVal)
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		RegInfoNative.jni_SetOutPenW(getHandle(), newVal);
	}

	/**
	 * 是否充满
	 */
	public short getFullPatFlg()
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		return RegInfoNative.jni_GetFullPatFlg(getHandle());
	}

	public void setFullPatFlg(short newVal)
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "getSymID", "", "" );
			throw new IllegalStateException(desc);
		}
		
		RegInfoNative.jni_SetFullFlg(getHandle(), newVal);
	}

	@Override
	public RegInfo clone()
	{
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "clone", "", "" );
			throw new IllegalStateException(desc);
		}
		
		// The native copy returns a new handle, or 0 when it made none. For 0 the method returns
		// null instead of a RegInfo that would throw on every access.
		long hRegInfo = RegInfoNative.jni_CloneHandle(getHandle());
		return hRegInfo != 0 ? new RegInfo(hRegInfo) : null;
	}

	@Override
	public boolean load(byte[] byteStream)
	{
		if (getHandle() == 0) 
		{
			// A RegInfo with no handle gets a fresh native object here instead of an exception,
			// and setIsDisposable(true) is called for it. An instance that already has a handle
			// loads into its existing object.
			setHandle(createObj());
			setIsDisposable(true);
		}
		
		// The native result comes back unchanged. A false result still leaves the object created
		// above attached, so the handle stays non-zero.
		return RegInfoNative.jni_Load(getHandle(), byteStream);
	}

	@Override
	public byte[] save()
	{
		// Unlike load, save does not create a native object on demand, so an instance with handle
		// 0 throws here.
		if (getHandle() == 0) 
		{
			String desc = InternalResource.loadString( "save", "", "" );
			throw new IllegalStateException(desc);
		}
		
		return RegInfoNative.jni_Save(getHandle());
	}
}
