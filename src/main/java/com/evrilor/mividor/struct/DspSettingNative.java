package com.evrilor.mividor.struct;

/**
 * Static native bindings for DspSetting. Each method takes the handle from jni_CreateObj as its
 * first argument, and getters report failure through the value named in their docs. That is -1 for
 * numbers and colours and 0 for the PntInfo handle, which may overlap with valid settings such as
 * the -1 colour.
 */
public class DspSettingNative
{
	/** 创建DspSetting对象,并返回该对象句柄 */
	public static native long jni_CreateObj();
	
	/** 删除DspSetting对象 */
	public static native void jni_DeleteObj(long handle);
	
	/**
	 * 面中点显示像素限制<br>
	 *  默认值:60（大于此值，才显示面中点）。<br>
	 * @return 函数执行成功返回面中点显示像素限制<br>
	 *  默认值:60（大于此值，才显示面中点），失败返回-1
	 */
	public static native double jni_GetDispPercID(long handle);
	
	/**
	 * 面中点显示像素限制<br>
	 *  默认值:60（大于此值，才显示面中点）。
	 * @param handle Handle
	 * @param percID 面中点显示像素限制<br>
	 *  默认值:60（大于此值，才显示面中点）
	 */
	public static native void jni_SetDispPercID(long handle, double percID);
	
	/**
	 * 箭头显示像素限制<br>
	 *  默认值:60（大于此值，才显示箭头）。<br>
	 * @return 函数执行成功返回箭头显示像素限制<br>
	 *  默认值:60（大于此值，才显示箭头），失败返回-1
	 */
	public static native double jni_GetDispPercDir(long handle);
	
	/**
	 * 箭头显示像素限制<br>
	 *  默认值:60（大于此值，才显示箭头）。
	 * @param handle Handle
	 * @param percDir 箭头显示像素限制<br>
	 *  默认值:60（大于此值，才显示箭头）
	 */
	public static native void jni_SetDispPercDir(long handle, double percDir);
	
	/**
	 * 数据子类指针<br>
	 *  如为-1,则不需要用显示数据方式判断是否用cache模式显示。<br>
	 *  为SFcls时,SFcls为真,PFcls为假。<br>
	 * @return 函数执行成功返回数据子类指针<br>
	 *  如为-1,则不需要用显示数据方式判断是否用cache模式显示，失败返回-1
	 */
	public static native long jni_GetCacheSFCls(long handle);
	
	/**
	 * 数据子类指针<br>
	 *  如为-1,则不需要用显示数据方式判断是否用cache模式显示。<br>
	 *  为SFcls时,SFcls为真,PFcls为假。
	 * @param handle Handle
	 * @param sfcls 数据子类指针<br>
	 *  如为-1,则不需要用显示数据方式判断是否用cache模式显示
	 */
	public static native void jni_SetCacheSFCls(long handle, long sfcls);
	
	/**
	 * 线ID号颜色<br>
	 *  RGB整型;若为-1,则不显示。<br>
	 * @return 函数执行成功返回线ID号颜色，失败返回-1
	 */
	public static native long jni_GetDispEdgeIDClr(long handle);
	
	/**
	 * 线ID号颜色<br>
	 *  RGB整型;若为-1,则不显示。
	 * @param handle Handle
	 * @param edgeIDClr 线ID号颜色
	 */
	public static native void jni_SetDispEdgeIDClr(long handle, long edgeIDClr);
	
	/**
	 * 线ID号大小<br>
	 *  0-255(0-不显示),<br>
	 * @return 函数执行成功返回线ID号大小，失败返回-1
	 */
	public static native short jni_GetDispEdgeIDSz(long handle);
	
	/**
	 * 线ID号大小<br>
	 *  0-255(0-不显示)
	 * @param handle Handle
	 * @param edgeIDSz 线ID号大小
	 */
	public static native void jni_SetDispEdgeIDSz(long handle, short edgeIDSz);
	
	/**
	 * 面ID号颜色<br>
	 *  RGB整型;若为-1,则不显示。<br>
	 * @return 函数执行成功返回面ID号颜色，失败返回-1
	 */
	public static native long jni_GetDispChainIDClr(long handle);
	
	/**
	 * 面ID号颜色<br>
	 *  RGB整型;若为-1,则不显示。
	 * @param handle Handle
	 * @param chainIDClr 面ID号颜色
	 */
	public static native void jni_SetDispChainIDClr(long handle, long chainIDClr);
	
	/**
	 * 面ID号大小<br>
	 *  0-255(0-不显示),<br>
	 * @return 函数执行成功返回面ID号大小，失败返回-1
	 */
	public static native short jni_GetDispChainIDSz(long handle);
	
	/**
	 * 面ID号大小<br>
	 *  0-255(0-不显示)
	 * @param handle Handle
	 * @param chainIDSz 面ID号大小
	 */
	public static native void jni_SetDispChainIDSz(long handle, short chainIDSz);
	
	/**
	 * 点ID号颜色<br>
	 *  RGB整型;若为-1,则不显示。<br>
	 * @return 函数执行成功返回点ID号颜色，失败返回-1
	 */
	public static native long jni_GetDispNodIDClr(long handle);
	
	/**
	 * 点ID号颜色<br>
	 *  RGB整型;若为-1,则不显示。
	 * @param handle Handle
	 * @param ndoIDClr 点ID号颜色
	 */
	public static native void jni_SetDispNodIDClr(long handle, long ndoIDClr);
	
	/**
	 * 点ID号大小<br>
	 *  0-255(0-不显示)<br>
	 * @param handle Handle
	 * @return 函数执行成功返回点ID号大小，失败返回-1
	 */
	public static native short jni_GetDispNodIDSz(long handle);
	
	/**
	 * 点ID号大小<br>
	 *  0-255(0-不显示)<br>
	 * @param handle Handle
	 * @param ndoIDSz 点ID号大小
	 */
	public static native void jni_SetDispNodIDSz(long handle, short ndoIDSz);
	
	/**
	 * X点ID号颜色<br>
	 *  RGB整型;若为-1,则不显示。<br>
	 * @return 函数执行成功返回标准点ID号颜色，失败返回-1
	 */
	public static native long jni_GetDispCNodIDClr(long handle);
	
	/**
	 * X点ID号颜色<br>
	 *  RGB整型;若为-1,则不显示。
	 * @param handle Handle
	 * @param cnoIDClr 标准点ID号颜色
	 */
	public static native void jni_SetDispCNodIDClr(long handle, long cnoIDClr);
	
	/**
	 * X点ID号大小<br>
	 *  0-255(0-不显示)<br>
	 * @return 函数执行成功返回标准点ID号大小，失败返回-1
	 */
	public static native short jni_GetDispCNodIDSz(long handle);
	
	/**
	 * X点ID号大小<br>
	 *  0-255(0-不显示)<br>
	 * @param handle Handle
	 * @param cnoIDSz 标准点ID号大小
	 */
	public static native void jni_SetDispCNodIDSz(long handle, short cnoIDSz);
	
	/**
	 * 点样式<br>
	 *  PntInfo指针
	 * @param handle Handle
	 * @return 函数执行成功返回PntInfo指针,失败返回0
	 */
	public static native long jni_GetPntinfo(long handle);
	
	/**
	 * 点样式<br>
	 *  PntInfo指针
	 * @param handle Handle
	 * @param pntinfo PntInfo指针
	 */
	public static native void jni_SetPntinfo(long handle, long pntinfo);
}
