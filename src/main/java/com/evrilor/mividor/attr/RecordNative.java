/*
 * Declares the JNI entry points that Record calls, each taking the native record handle first.
 * Where Record has an index overload and a name overload, this class has a matching pair with
 * short and String parameters. Results are raw: longs are handles or buffer pointers, and ints are
 * status or type codes. Record does all wrapping, type checks and buffer tracking.
 */
package com.evrilor.mividor.attr;

class RecordNative {
    //创建对象且返回创建对象的句柄
    public static native  long jni_CreateObj();
    //删除句柄中的对象
    public static native  void jni_DeleteObj(long handle);
    //拷贝两个句柄中对象的内容
    public static native  void jni_CopyHandle(long srcHandle, long destHandle);
    //产生给定句柄中的对象且返回被克隆对象的句柄
    public static native  long jni_CloneHandle(long handle);

    public static native  Object jni_GetFldVal(long handle, short idx);

    public static native  Object jni_GetFldVal(long handle, String pszFldName);
    //返回byte[]的内部指针
    public static native  long jni_SetFldVal(long handle, short idx, Object newVal);
    //返回byte[]的内部指针
    public static native  long jni_SetFldVal(long handle, String pszFldName, Object newVal);

    /**
     * Returns a long, which Record narrows to int.
     */
    public static native  long jni_SetFldFromStr(long handle, short idx, String pszVal);

    public static native  long jni_SetFldFromStr(long handle, String pszFldName, String pszVal);

    public static native  int jni_IsFldNULL(long handle, short idx);

    public static native  int jni_IsFldNULL(long handle, String pszFldName);

    public static native  int jni_SetFldNULL(long handle, short idx);

    public static native  int jni_SetFldNULL(long handle, String pszFldName);

    public static native  int jni_SetAllFldNULL(long handle);

    public static native  int jni_GetFldType(long handle, short idx);

    public static native  int jni_GetFldType(long handle, String pszFldName);

    /**
     * Returns a handle that Record wraps in a non-disposable Fields, or 0.
     */
    public static native  long jni_GetFields(long handle);

    public static native  int jni_SetFields(long handle, long aFlds);

    /**
     * Takes a pointer that jni_SetFldVal returned earlier, and Record's releaseBuffer calls it
     * once for each pointer it tracks.
     */
    public static native  void jni_ReleaseByteBuffer(long handle);

    public static native  boolean jni_Load(long handle, byte[] data);

    public static native  byte[] jni_Save(long handle);
}
