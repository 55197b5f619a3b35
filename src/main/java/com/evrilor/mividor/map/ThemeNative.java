/*
 * Package-private native bindings that Theme uses for its name and visibility; the two setters
 * return a long that Theme hands back unchanged.
 */
package com.evrilor.mividor.map;

class ThemeNative {
    public static native long jni_SetName(long handle, String value);

    public static native String jni_GetName(long handle);

    public static native boolean jni_IsVisible(long handle);

    public static native long jni_SetVisible(long handle, boolean val);

    public static native long jni_GetIsBaseTheme(long handle);

    public static native short jni_GetType(long handle);
}
