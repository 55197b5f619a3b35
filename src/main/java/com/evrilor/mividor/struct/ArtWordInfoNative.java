/*
 * Declares the static JNI entry points that ArtWordInfo forwards to. The class holds no state, and
 * each function except jni_CreateObj takes the native record handle as its first argument. Each
 * getter and setter pairs with one ArtWordInfo accessor, which checks the handle for zero before
 * calling in.
 */
package com.evrilor.mividor.struct;

import com.evrilor.mividor.geometry.Rect;

/**
 * 艺术字文本信息类内部实现
 *
 */
public class ArtWordInfoNative {

    /**
     * The JVM binds this to a native symbol built from the package, class and method names, with
     * each underscore in the method name written as _1. Renaming or moving the class breaks the
     * link unless the methods are registered explicitly.
     */
    public static native long jni_CreateObj();

    /**
     * No zero check happens here; ArtWordInfo.deleteObj checks before it calls.
     */
    public static native void jni_DeleteObj(long handle);
    
    public static native char jni_GetType(long handle);
    
    public static native void jni_SetType(long handle, char newVal);
    
    public static native float jni_GetHeight(long handle);
    
    public static native void jni_SetHeight(long handle, float newVal);
    
    public static native float jni_GetWidth(long handle);
    
    public static native void jni_SetWidth(long handle, float newVal);
    
    public static native float jni_GetSpace(long handle);
    
    public static native void jni_SetSpace(long handle, float newVal);
    
    public static native float jni_GetFontang(long handle);
    
    public static native void jni_SetFontang(long handle, float newVal);
    
    public static native float jni_GetStrang(long handle);
    
    public static native void jni_SetStrang(long handle, float newVal);

    public static native short jni_GetIfnt(long handle);

    /**
     * Takes a float although jni_GetIfnt returns a short, so a short passed from Java is widened
     * at the call.
     */
    public static native void jni_SetIfnt(long handle, float newVal);

    public static native short jni_GetChnt(long handle);

    public static native void jni_SetChnt(long handle, short newVal);

    public static native short jni_GetIfnx(long handle);

    /**
     * Takes a float like jni_SetIfnt, while jni_GetIfnx returns a short.
     */
    public static native void jni_SetIfnx(long handle, float newVal);

    public static native char jni_GetHvpl(long handle);

    public static native void jni_SetHvpl(long handle, char newVal);

    public static native long jni_GetIclr(long handle);

    public static native void jni_SetIclr(long handle, long newVal);

    public static native char jni_GetOvprnt(long handle);

    public static native void jni_SetOvprnt(long handle, char newVal);

    public static native char jni_GetFillflg(long handle);

    public static native void jni_SetFillflg(long handle, char newVal);

    public static native float jni_GetBackexp(long handle);

    public static native void jni_SetBackexp(long handle, float newVal);

    public static native long jni_GetBackclr(long handle);

    public static native void jni_SetBackclr(long handle, long newVal);

    public static native float jni_GetOffsetx(long handle);

    public static native void jni_SetOffsetx(long handle, float newVal);

    public static native float jni_GetOffsety(long handle);

    public static native void jni_SetOffsety(long handle, float newVal);

    public static native float jni_GetAwstringheight(long handle);

    public static native void jni_SetAwstringheight(long handle, float newVal);

    public static native float jni_GetAwstringlength(long handle);

    public static native void jni_SetAwstringlength(long handle, float newVal);

    /**
     * Receives the caller's Rect as a JNI object reference together with the handle, and returns a
     * long.
     */
    public static native long jni_GetAwstringrect(long handle,Rect rect);

    /**
     * The Rect arrives as an object reference, and native code reads its fields.
     */
    public static native void jni_SetAwstringrect(long handle,Rect rect);

    public static native long jni_GetLinclr(long handle);

    public static native void jni_SetLinclr(long handle, long newVal);

    public static native char jni_GetShape(long handle);

    public static native void jni_SetShape(long handle, char newVal);

    public static native char jni_GetFillmodule(long handle);

    public static native void jni_SetFillmodule(long handle, char newVal);

    public static native long jni_GetIclr2(long handle);

    public static native void jni_SetIclr2(long handle, long newVal);

    public static native char jni_GetDirction(long handle);

    public static native void jni_SetDirction(long handle, char newVal);

    public static native long jni_GetPatnum(long handle);

    /**
     * Takes a char while jni_GetPatnum returns a long, so values written from Java are limited to
     * 0 to 65535.
     */
    public static native void jni_SetPatnum(long handle, char newVal);
}
