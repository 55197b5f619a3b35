/*
 * Wraps a native point placement settings object by handle. It holds a placement type, an offset,
 * a priority list over the eight directions, a double-valued priority array and two boolean symbol
 * flags. Every accessor checks the handle first and throws IllegalStateException, with a message
 * from data_resources, once deleteObj has cleared it. Enumerated values cross JNI as ints and are
 * turned back into PointPlaceType or PointEightLocationPriority constants with Enumeration.parse,
 * and arrays are converted element by element.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

public class PointPlaceInfo extends InternalManager {

	public PointPlaceInfo()
	{	
	}
	/**
	 * Adopts an existing native handle rather than creating a new object.
	 */
	public PointPlaceInfo(long handle)
	{
		super(handle);
	}
	@Override
	protected long createObj() 
	{
		return PointPlaceInfoNative.jni_CreateObj();
	}

	@Override
	protected void deleteObj()
	{
		// Frees the native object and then clears the handle, so a second deleteObj or any later
		// accessor throws IllegalStateException.
		if(getHandle()!=0)
		{
			PointPlaceInfoNative.jni_DeleteObj(getHandle());
			clearHandle();
		}
		else{
			String errMsg = InternalResource.loadString("deleteObj",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(errMsg);
		}
	}
	public PointPlaceType getType()
{
	// Native code returns the type as an int, which Enumeration.parse maps back to the
	// PointPlaceType constant with that value, for example 1 to EightLocationPlace.
	if(getHandle()!=0)
		return Enumeration.parse(PointPlaceType.class, PointPlaceInfoNative.jni_GetType(this.getHandle()));
	else {
		String errMsg = InternalResource.loadString("getType",
				"Handle_ObjectHasBeenDisposed", "data_resources");
		throw new IllegalStateException(errMsg);
	}
}
public void setType(PointPlaceType newVal)
{
	// newVal must be non-null, since its value() is read before the native call.
	if(getHandle()!=0)
		PointPlaceInfoNative.jni_SetType(this.getHandle(),newVal.value());
	else
	{
		String errMsg = InternalResource.loadString("setType",
				"Handle_ObjectHasBeenDisposed", "data_resources");
		throw new IllegalStateException(errMsg);
	}
}
public double getOffset()
{
	if(getHandle()!=0)
		return PointPlaceInfoNative.jni_GetOffset(this.getHandle());
	else {
		String errMsg = InternalResource.loadString("getOffset",
				"Handle_ObjectHasBeenDisposed", "data_resources");
		throw new IllegalStateException(errMsg);
	}
}
public void setOffset(double newVal)
{
	if(getHandle()!=0)
		PointPlaceInfoNative.jni_SetOffset(this.getHandle(),newVal);
	else {
		String errMsg = InternalResource.loadString("setOffset",
				"Handle_ObjectHasBeenDisposed", "data_resources");
		throw new IllegalStateException(errMsg);
	}
}
	public PointEightLocationPriority[] getEightLocationPrioritys()
	{
		if(getHandle()!=0)
		{
				// Each int is parsed into the matching PointEightLocationPriority in the same
				// order, so an array such as {4, 1} becomes North, East.
				int[] t= PointPlaceInfoNative.jni_GetEightLocationPrioritys(this.getHandle());
				PointEightLocationPriority[] pl=new PointEightLocationPriority[t.length];
				for(int i=0;i<t.length;i++)
				{
					pl[i]=Enumeration.parse(PointEightLocationPriority.class,t[i]);
				}
				return pl;
			
		}
		else
		{
			String errMsg = InternalResource.loadString("getEightLocationPrioritys",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(errMsg);
		}
	}
	public void setEightLocationPrioritys(PointEightLocationPriority[] newVal)
	{
		if(getHandle()!=0)
		{
				// Copies each constant's int value into an array of the same length, so a null
				// array or a null element throws NullPointerException before anything reaches
				// native code.
				int[] t=new int[newVal.length];
				for(int i=0;i<t.length;i++)
				{
					t[i]=newVal[i].value();
				}
				PointPlaceInfoNative.jni_SetEightLocationPrioritys(this.getHandle(),t);
			
			
		}
		else
		{
			String errMsg = InternalResource.loadString("setEightLocationPrioritys",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(errMsg);
		}
	}
	public double[] getLocationPrioritys()
	{
		// The double array from native code is returned directly, with no per-element conversion,
		// unlike getEightLocationPrioritys.
		if(getHandle()!=0)
			return PointPlaceInfoNative.jni_GetLocationPrioritys(this.getHandle());
		else
		{
			String errMsg = InternalResource.loadString("getLocationPrioritys",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(errMsg);
		}
	}
	public void setLocationPrioritys(double[] newVal)
	{
		if(getHandle()!=0)
			PointPlaceInfoNative.jni_SetLocationPrioritys(this.getHandle(),newVal);
		else
		{
			String errMsg = InternalResource.loadString("setLocationPrioritys",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(errMsg);
		}
	}
	public boolean getAvoidPointSymbol()
	{
		// Both boolean flags are read and written only on the native object, and no Java copy is
		// kept.
		if(getHandle()!=0)
			return PointPlaceInfoNative.jni_GetAvoidPointSymbol(this.getHandle());
		else
		{
			String errMsg = InternalResource.loadString("getAvoidPointSymbol",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(errMsg);
		}
	}
	public void setAvoidPointSymbol(boolean newVal)
	{
		if(getHandle()!=0)
			PointPlaceInfoNative.jni_SetAvoidPointSymbol(this.getHandle(),newVal);
		else
		{
			String errMsg = InternalResource.loadString("setAvoidPointSymbol",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(errMsg);
		}
	}
	public boolean getFollowPointSymbolBorder()
	{
		if(getHandle()!=0)
			return PointPlaceInfoNative.jni_GetFollowPointSymbolBorder(this.getHandle());
		else
		{
			String errMsg = InternalResource.loadString("getFollowPointSymbolBorder",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(errMsg);
		}
		
	}
	public void  setFollowPointSymbolBorder(boolean newVal)
	{
		if(getHandle()!=0)
			PointPlaceInfoNative.jni_SetFollowPointSymbolBorder(this.getHandle(),newVal);
		else
		{
			String errMsg = InternalResource.loadString("setFollowPointSymbolBorder",
					"Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(errMsg);
		}
	}
}
