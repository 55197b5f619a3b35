/*
 * Declares the native entry points for a geodatabase feature class as static methods with no Java
 * bodies, visible only inside this package. Most take a long pHandle first, which selects the
 * native object a call works on. jni_GetClsType, jni_CreateObj and jni_OpenByUrl are the only
 * members that take no handle. The constructor is private, so callers use the class name and never
 * make an instance.
 */
package com.evrilor.mividor.esgeodatabase;

import com.evrilor.mividor.geometry.Rect;

/**
 * 地理数据库要素类的JNI方法
 *
 */
public class SFeatureClsNative
{
    /**
     * 构造函数
     */
    private SFeatureClsNative()
    {
        // 抑制类构造方法
    }

    /**
     * Needs no handle, so it can be called before any object exists; its int result is not mapped
     * to an enum here.
     */
    static native int jni_GetClsType();

    /**
     * Takes no arguments and returns a long, the same type every pHandle parameter below carries.
     */
    static native long jni_CreateObj();

    static native long jni_DeleteObj(long pHandle);

    static native long jni_AddSet(long pHandle, long pSet);

    static native long jni_CopySet(long pHandle, long pSet);

    static native long jni_CalRange(long pHandle);

    static native long jni_Clear(long pHandle);

    static native long jni_Close(long pHandle);

    static native long jni_Del(long pHandle, long iRecIdx);

    /**
     * iPIndex is typed Object, so the Java compiler accepts any reference here, including null or
     * boxed numbers; the same holds for the other Object parameters in this class.
     */
    static native long jni_Archive(long pHandle, Object iPIndex);

    static native long jni_UnArchive(long pHandle, Object iIndex, boolean bs);

    static native long jni_IsArchived(long pHandle, Object iPIndex);

    static native long jni_Register(long pHandle, Object pIndex);

    static native long jni_UnRegister(long pHandle, Object pIndex, int iMethod);

    static native long jni_Get(long pHandle, long iRecIdx, long iRefIdx, long iRefYIdx, long iDisType);

    static native long jni_Remove(long pHandle, Object iPIndex);

    static native long jni_Relations(long pHandle);

    static native long jni_Append(long pHandle, long pGeoObj, long pAttObj, long pSymObj, long iDisType);

    /**
     * JNI passes a reference to the caller's Rect, not a copy, so native code can read or set its
     * fields directly.
     */
    static native long jni_RectSelect(long pHandle, Rect pRect, boolean bInside);

    static native long jni_RegSelect(long pHandle, long pRegion, boolean bInside);

    static native long jni_Select(long pHandle, long iCondition, boolean bNew);

    static native long jni_AttSelect(long pHandle, String pKey, boolean bSel);

    static native long jni_SubSet(long pHandle, long pSet);

    static native long jni_Open(long pHandle, long pGroup, Object iPIndex, int iMethod);

    static native int jni_Backup(long pHandle, String pBackupName);

    static native int jni_Restore(long pHandle, String pRestoreName);

    static native long jni_Update(long pHandle, long pGeoObj, long pAttObj, long pInfObj, long iIndex, long iLayerIndex);

    static native long jni_UpdateAtt(long pHandle, long pAttObj, long pSymObj);

    static native long jni_UpdateInfo(long pHandle, long pInfObj, long iIndex);

    static native long jni_GetFields(long pHandle);

    static native long jni_SetFields(long pHandle, long pFields);

    static native short jni_GetVersion(long pHandle);

    static native String jni_GetName(long pHandle);

    static native void jni_PutName(long pHandle, String value);

    static native short jni_GetDatSrc(long pHandle);

    static native int jni_Transfrom(long pHandle, long pProj);

    static native int jni_ProjTrans(long pHandle, long pProj);

    /**
     * Takes both the handle and a caller-supplied Rect, and still returns a long of its own.
     */
    static native long jni_Getrange(long pHandle, Rect pRect);

    static native long jni_GetRect(long pHandle, long iIndex, Rect pRect);

    static native long jni_PutRange(long pHandle, Rect pRect);

    static native int jni_GetNum(long pHandle, int iType);

    static native long jni_GetAtt(long pHandle, long iRefIdx);

    static native long jni_GetInfo(long pHandle, long iRefIdx);
    
    static native long jni_GetGeometry(long pHandle, long iGeometryIndex);
    
    static native int jni_GetGeometryType(long pHandle,long iGeometryType);
    
    /**
     * bScale is handed to native code as is; this class attaches no meaning to true or false.
     */
    static native double jni_GetArea(long pHandle, boolean bScale);

    static native double jni_GetLength(long pHandle, boolean bScale);

    static native long jni_SetNodRadiu(long pHandle, double dNodRadiu);

    static native double jni_GetNodRadiu(long pHandle);

    static native int jni_SetScaleXY(long pHandle, double dScaleX, double dScaleY);

    static native double jni_GetScaleX(long pHandle);

    static native double jni_GetScaleY(long pHandle);

    /**
     * Returns int, unlike most calls here, and takes further long values for pGDataBase and
     * pFields next to the handle, plus the class name and three ints.
     */
    static native int jni_Create(long pHandle, long pGDataBase, String pbClsName, int iGeoType, int iMaxNum, int iNet, long pFields);

    static native long jni_getPolygonFrmSFCls(long pHandle);

    static native long jni_GetGDataBase(long pHandle);

    static native String jni_Geturl(long pHandle);

    static native int jni_getgNetID(long pHandle);

    static native int jni_getdsID(long pHandle);

    static native long jni_PutgNetID(long pHandle, int value);

    static native long jni_PutdsID(long pHandle, int value);

    static native String jni_GetmodelName(long pHandle);

    static native long jni_PutmodelName(long pHandle, String value);

    static native String jni_GetaliasName(long pHandle);

    static native long jni_PutaliasName(long pHandle, String value);

    static native int jni_gettype(long pHandle);

    static native long jni_GetobjCount(long pHandle);

    static native int jni_CloseInPool(long pHandle);

    static native boolean jni_HasOpened(long pHandle);

    static native long jni_Getsref(long pHandle);

    static native long jni_Putsref(long pHandle, long value);

    static native int jni_GetsrID(long pHandle);

    static native long jni_PutsrID(long pHandle, int value); 
    
    static native long jni_GetclsInfo(long pHandle);
    
    static native int jni_GetclsID(long pHandle);
    
    /**
     * jni_PutsRef and jni_Putsref differ only in letter case and are distinct JNI symbols: this
     * one takes an int and returns nothing, the other takes a long and returns a long.
     */
    static native void jni_PutsRef(long pHandle, int iIndex); 
    
    static native int jni_LengthToField(long pHandle, boolean bScale, short iFieldType);
    
    static native int jni_AreaToField(long pHandle, boolean bScale, short iFieldType);
    
    /**
     * Static and handle-free: the only input is the String, and the result is a long.
     */
    static native long jni_OpenByUrl( String pcUrl);
}
