/*
 * Holds the static native bindings behind Document. The class is package-private, so only code in
 * this package reaches them. jni_CreateObj returns a new handle, and every other method takes that
 * handle as its first argument.
 */
package com.evrilor.mividor.map;

class DocumentNative {
    public static native long jni_CreateObj();

    /**
     * Frees the object behind the handle; Document calls it only after its zero-handle check and
     * clears the handle right after.
     */
    public static native void jni_DeleteObj(long handle);

    public static native String jni_GetTitle(long handle);

    public static native String jni_GetSubject(long handle);

    public static native String jni_GetAuthor(long handle);

    public static native String jni_GetCategory(long handle);

    public static native String jni_GetKeywords(long handle);

    public static native String jni_GetComments(long handle);

    public static native boolean jni_GetIsNew(long handle);

    public static native int jni_GetDocItemType(long handle);

    public static native boolean jni_GetIsDirty(long handle);

    public static native void jni_SetTitle(long handle, String title);

    public static native void jni_SetSubject(long handle, String subject);

    public static native void jni_SetAuthor(long handle, String author);

    public static native void jni_SetCategory(long handle, String category);

    public static native void jni_SetKeywords(long handle, String keywords);

    public static native void jni_SetComments(long handle, String comments);

    /**
     * jni_New, jni_Open and jni_FromXML return int result codes, while jni_Close, jni_Save,
     * jni_SaveAs and jni_ClearDirty return booleans; Document passes both kinds to its callers
     * unchanged.
     */
    public static native int jni_New(long handle);

    public static native int jni_Open(long handle, String filePath);

    public static native boolean jni_Close(long handle, boolean save);

    public static native boolean jni_Save(long handle);

    public static native boolean jni_SaveAs(long handle, String filePath);

    public static native String jni_GetFilePath(long handle);

    public static native String jni_GetVersion(long handle);

    /**
     * Returns a handle, not an object; Document.getMaps wraps it in Maps, or returns null for 0.
     */
    public static native long jni_GetMaps(long handle);

    public static native String jni_ToXML(long handle);

    public static native int jni_FromXML(long handle, String strXML);

    public static native boolean jni_ClearDirty(long handle);
}
