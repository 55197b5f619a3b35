/*
 * Declares the JNI entry points that Fields calls, each taking the native collection handle as its
 * first argument. Results are raw: handles as longs, status codes, counts and booleans, which
 * Fields wraps or passes on. A handle of 0 means no object.
 */
package com.evrilor.mividor.attr;

class FieldsNative {
    //创建对象且返回创建对象的句柄
    public static native  long jni_CreateObj();
    //删除句柄中的对象
    public static native  void jni_DeleteObj(long handle);
    //拷贝两个句柄中对象的内容
    public static native  void jni_CopyHandle(long srcHandle, long destHandle);
    //产生给定句柄中的对象且返回被克隆对象的句柄
    public static native  long jni_CloneHandle(long handle);

    /**
     * Returns a handle into the collection or 0, and Fields.getField turns 0 into null.
     */
    public static native  long jni_GetField(long handle, short FldIndex);

    public static native  int jni_SetField(long hFlds, short FldIndex, long hVal);

    public static native  int jni_AppendField(long handle, long hVal);

    public static native  int jni_InsertField(long handle, short FldIndex, long hVal);

    public static native  int jni_DeleteField(long handle, String fldName);

    public static native  int jni_DeleteField(long handle, short FldIndex);

    public static native  short jni_GetFieldCount(long handle);

    public static native  int jni_CalLengthOffset(long handle);

    public static native  int jni_CalSize(long handle);

    public static native  boolean jni_Equals(long handle, long Other);

    public static native  boolean jni_Load(long handle, byte[] data);

    public static native  byte[] jni_Save(long handle);
}
