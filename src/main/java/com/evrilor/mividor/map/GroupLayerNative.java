/*
 * Declares the JNI entry points that GroupLayer forwards to. Each is static and takes the group's
 * native handle first, and layers, projection info and displays also cross the boundary as raw
 * long handles. The class is package-private, so only this package can call it.
 */
package com.evrilor.mividor.map;

/**
* GroupLayer相关Native接口类
*/
class GroupLayerNative 
{
	/**
	 * 图层组-创建对象
	 * @return 图层组对象句柄
	 */
    public static native long jni_CreateObj();
    
    /**
     * 图层组-删除对象
     * @param phMapView 图层组对象句柄
     */
    public static native void jni_DeleteObj(long phMapView);
	
	public static native long jni_GetProjTransSrefInfo(long phMapView);

	public static native void jni_SetProjTransSrefInfo(long phMapView, long lpSref);

	public static native int jni_GetCount(long phMapView);

	public static native long jni_GetLayerEnum(long phMapView);

	/**
	 * GroupLayer.item treats a 0 return as meaning there is no layer at that index.
	 */
	public static native long jni_Item(long phMapView, int nIndex);

	public static native int jni_Append(long phMapView, long lpLayer);

	public static native int jni_Insert(long phMapView, long index, long lpLayer);

	/**
	 * jni_Remove and jni_IndexOf are overloaded, so under the JNI rules their native symbols carry
	 * the argument-signature suffix, and changing a parameter type changes the symbol that must
	 * exist.
	 */
	public static native boolean jni_Remove(long phMapView, long lpLayer);

	public static native boolean jni_Remove(long phMapView, int idxLayer);

	public static native boolean jni_Remove(long phMapView, long fromIndex,long nLen);

	public static native boolean jni_Clear(long phMapView);
	
	public static native boolean jni_DragOut(long phMapView, long pLayer);
	
	public static native boolean jni_DragIn(long phMapView, int index, long pLayer);
	
	public static native int jni_IndexOf(long phMapView, String szLayerName);
	
	public static native int jni_IndexOf(long phMapView, long pLayer);
	
	public static native boolean jni_MoveToBottom(long phMapView, long index);
	
	public static native boolean jni_MoveToTop(long phMapView, long index);
	
	public static native boolean jni_MoveToDown(long phMapView, long index);
	
	public static native boolean jni_MoveToUp(long phMapView, long index);
	
	public static native boolean jni_Move(long phMapView, long fromIndex, long toIndex);
	
	public static native boolean jni_DrawBase(long phMapView, long lpDsp);

	public static native boolean jni_DrawSurface(long phMapView, long lpDsp);

	public static native boolean jni_DrawLabel(long phMapView, long lpDsp);
}
