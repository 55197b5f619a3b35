/*
 * Wraps a native four-color theme, a VectorTheme subclass, whose only setting here is a long array
 * of colour info read and written through FourColorThemeNative, with the usual zero-handle guard
 * and create and delete hooks.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.InternalResource;

public class FourColorTheme extends VectorTheme {
    public FourColorTheme() {
    }

    public FourColorTheme(long handle) {

        super(handle);
    }

    protected long createObj() {
        return FourColorThemeNative.jni_CreateObj();
    }

    protected void deleteObj() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            FourColorThemeNative.jni_DeleteObj(this.getHandle());
            this.clearHandle();
        }
    }

    /**
     * Returns the array the native side produces; its length and element meaning are set there and
     * not checked in Java.
     */
    public long[] getClrInfo() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("getClrInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return FourColorThemeNative.jni_GetClrInfo(this.getHandle());
        }
    }

    /**
     * The array goes to native code unchecked, so its length and contents must already match what
     * the native side expects.
     */
    public void setClrInfo(long[] newVal) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("setClrInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            FourColorThemeNative.jni_SetClrInfo(this.getHandle(), newVal);
        }
    }

}
