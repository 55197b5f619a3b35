/*
 * Wraps a native dot density theme, a VectorTheme subclass, and forwards its expression, numeric
 * value and point info to DotDensityThemeNative. Every method refuses a zero handle with an
 * IllegalStateException built by InternalResource. createObj allocates a new native theme, and
 * deleteObj frees it and clears the handle. Point info crosses as a handle: getInfo wraps the
 * returned one in a non-disposable PntInfo, and setInfo passes the given PntInfo's handle down.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.info.PntInfo;
import com.evrilor.mividor.inner.InternalResource;

public class DotDensityTheme extends VectorTheme {
    public DotDensityTheme() {
    }

    /**
     * Wraps an existing native theme handle without allocating one.
     */
    public DotDensityTheme(long handle) {
        super(handle);
    }

    protected long createObj() {
        return DotDensityThemeNative.jni_CreateObj();
    }

    protected void deleteObj() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            DotDensityThemeNative.jni_DeleteObj(this.getHandle());
            this.clearHandle();
        }
    }

    public String getExpression() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("getExpression", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DotDensityThemeNative.jni_GetExpression(this.getHandle());
        }
    }

    public void setExpression(String newVal) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("setExpression", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            DotDensityThemeNative.jni_SetExpression(this.getHandle(), newVal);
        }
    }

    public double getValue() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("getValue", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DotDensityThemeNative.jni_GetValue(this.getHandle());
        }
    }

    public void setValue(double newVal) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("setValue", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            DotDensityThemeNative.jni_SetValue(this.getHandle(), newVal);
        }
    }

    public PntInfo getInfo() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("getInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            // A 0 handle means no info and gives null. Otherwise each call builds a new PntInfo
            // and flags it non-disposable, since its handle came from the theme rather than from
            // the PntInfo itself.
            long handle = DotDensityThemeNative.jni_GetInfo(this.getHandle());
            PntInfo ptinf = null;
            if (handle == 0L) return ptinf;
            ptinf = new PntInfo(handle);
            ptinf.setIsDisposable(false);
            return ptinf;
        }
    }

    public void setInfo(PntInfo newVal) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("setInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            // newVal must not be null, since its handle is read directly; only the handle goes
            // down, and what the native side keeps from it is decided there.
            DotDensityThemeNative.jni_SetInfo(this.getHandle(), newVal.getHandle());
        }
    }

}
