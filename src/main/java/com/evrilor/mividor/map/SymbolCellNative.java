/*
 * Declares the native calls behind SymbolCell: the cell travels as a long handle, point info as
 * another handle, masks as int codes and field names as Java strings.
 */
package com.evrilor.mividor.map;

public class SymbolCellNative {
    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long hObj);

    public static native int jni_GetType(long hObj);

    public static native long jni_GetDefaultInfo(long hObj);

    public static native void jni_SetDefaultInfo(long hObj, long handleInfo);

    public static native String jni_GetSymbolIDField(long hObj);

    public static native void jni_SetSymbolIDField(long hObj, String val);

    /**
     * enmMask carries the code from PntInfoMask.getValue and pszInfo the field postfix given to
     * SymbolCell.setCustomInfo.
     */
    public static native boolean jni_SetCustomInfo(long hObj, int enmMask, String pszInfo);

    public static native String jni_GetCustomInfo(long hObj, int enmMask);

    public static native String jni_ToXML(long handle);

    public static native boolean jni_FromXML(long handle, String strXMLInfo);
}
