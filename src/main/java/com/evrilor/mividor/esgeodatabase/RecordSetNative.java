/*
 * Declares the static native entry points for record sets. Apart from jni_CreateObj, each call
 * takes the native record set handle as its first argument. They are package-private and the
 * constructor is private, so the class is only a namespace and classes in this package call it
 * directly. RecordSet forwards to some of these calls.
 */
package com.evrilor.mividor.esgeodatabase;

import com.evrilor.mividor.geometry.Rect;

public class RecordSetNative {
	static native long jni_CreateObj();

	/**
	 * Returns a long result, but RecordSet.deleteObj ignores it.
	 */
	static native long jni_DeleteObj(long lHandle);

	static native String jni_GetName(long lHandle);

	static native long jni_PutName(long lHandle,String newVal);

	static native int jni_Count(long lHandle);

	static native int jni_XClassID(long lHandle);;

	static native int jni_GetCursorPos(long lHandle);

	static native int jni_GetCursorType(long lHandle);

	static native long jni_PutCursorPos(long lHandle,int newVal);

	static native int jni_MoveFirst(long lHandle);

	static native int jni_MoveLast(long lHandle);

	static native int jni_MovePrev(long lHandle);

	static native int jni_MoveNext(long lHandle);

	static native boolean jni_IsBOF(long lHandle);

	static native boolean jni_IsEOF(long lHandle);

	static native boolean jni_IsEmpty(long lHandle);

	static native long jni_GetRect(long lHandle,Rect rectBounds);

	/**
	 * Takes three long arguments besides the handle and returns an int code.
	 */
	static native int jni_Get(long lHandle,long idWhat, long fromWhat, long atWhat);

	static native long jni_GetFields(long lHandle);

	static native boolean jni_HasGeometry(long lHandle);

	static native boolean jni_HasAtt(long lHandle);

	static native long jni_GetID(long lHandle);

	static native long jni_GetAtt(long lHandle);

	static native long jni_GetGeometry(long lHandle);

	static native long jni_GetInfo(long lHandle);

	static native long jni_Select(long lHandle,long setWhere, boolean bForceDynaSet);

	/**
	 * Returns the raw geometry type code that RecordSet wraps in GeometryType.
	 */
	static native int jni_gettype(long lHandle);

	/**
	 * Takes an int as its second argument, so callers that pass a short, such as RecordSet.init,
	 * are widened automatically.
	 */
	static native short jni_init(long lHandle,int newVal, long anotherItem);

	static native int jni_AddSet(long lHandle,long aRecordSet);

	static native int jni_CopySet(long lHandle,long aRecordSet);

	static native int jni_SubSet(long lHandle,long aRecordSet);

	static native int jni_Detach(long lHandle);

	/**
	 * Unlike jni_AddSet, jni_CopySet and jni_SubSet, this call takes an extra int, attType, along
	 * with the other record set's handle.
	 */
	static native int jni_Attach(long lHandle,long aRecordSet, int attType);

	static native long jni_Range(long lHandle,Rect rectBounds);

	static native int jni_AddSet2(long lHandle,long aRecordSet);

	static native int jni_CopySet2(long lHandle,long aRecordSet);

	static native int jni_SubSet2(long lHandle,long aRecordSet);

	/**
	 * Private so that no instance can be created; every member is static.
	 */
	private RecordSetNative() {
	}
}
