/*
 * Declares the static natives behind TransParams, each taking the object handle first, plus one
 * plain Java helper that flattens TransType arrays for the native setter.
 */
package com.evrilor.mividor.srs;

class TransParamsNative {

    public static native long jni_CreateObj();

    public static native void jni_DeleteObj(long hObj);

    public static native long jni_CloneHandle(long hObj);

    public static native void jni_CopyHandle(long hObj, long hSrc);

    /**
     * Converts each element to its value(), e.g. {move, rotate} becomes {1, 2}, then calls the
     * int[] overload. A null element throws NullPointerException, and null or empty input returns
     * 0 without a native call.
     */
    public static int jni_setTypes(long hObj, TransType[] Types) {
		if (Types != null && Types.length > 0) {
			int[] values = new int[Types.length];
			
			for (int i = 0; i < Types.length; i++) {
				values[i] = Types[i].value();
			}
			
			return jni_setTypes(hObj, values);
		}
		
		return 0;
	}

    public static native int jni_setTypes(long hObj, int[] Types);
    
    public static native double jni_GetDx(long hObj);
    public static native void jni_SetDx(long hObj, double newVal);

    public static native double jni_GetDy(long hObj);
    public static native void jni_SetDy(long hObj, double newVal);

    public static native double jni_GetAngle(long hObj);
    public static native void jni_SetAngle(long hObj, double newVal);

    public static native double jni_GetRx(long hObj);
    public static native void jni_SetRx(long hObj, double newVal);

    public static native double jni_GetRy(long hObj);
    public static native void jni_SetRy(long hObj, double newVal);

    public static native boolean jni_Load(long hObj, byte[] data);
    public static native byte[] jni_Save(long hObj);
}
