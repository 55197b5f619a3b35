/*
 * Wraps a native density-plot settings object reached through a long handle held in the
 * InternalManager base. Each getter and setter forwards to a matching static method of
 * DensityPlotInfoNative. createObj and deleteObj override base methods to make and free the native
 * object, and deleteObj clears the handle afterwards. Every accessor first rejects a zero handle
 * with an IllegalStateException whose message is loaded under the accessor's own name, so once the
 * object is deleted every call fails fast.
 */
package com.evrilor.mividor.struct;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

public class DensityPlotInfo extends InternalManager {

    /**
     * The body is empty, so any setup is left to the base no-argument constructor.
     */
    public DensityPlotInfo() {

    }

    /**
     * Adopts an existing handle by passing it to the base constructor, and no native object is
     * created in this constructor.
     */
    public DensityPlotInfo(long handle) {
        super(handle);
    }

    @Override
    protected long createObj() {
        return DensityPlotInfoNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        // A second delete would hand a zero handle to native code, so it is refused with the same
        // exception the accessors use.
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }

        DensityPlotInfoNative.jni_DeleteObj(this.getHandle());
        // Clearing the handle after the native delete makes later calls hit the zero-handle guard
        // rather than reach a deleted native object.
        this.clearHandle();
    }

    public short getLibID(){
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getLibID", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        // The value is returned unchanged, and the extra parentheses around getHandle() change
        // nothing.
        return DensityPlotInfoNative.jni_GetLibID((this.getHandle()));
    }

    public void setLibID(short newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setLibID", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        // Values pass through with no range check in Java; as a short, the largest library ID that
        // can be passed is 32767.
        DensityPlotInfoNative.jni_SetLibID(this.getHandle(), newVal);
    }

    public short getNum(){
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getNum", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        return DensityPlotInfoNative.jni_GetNum((this.getHandle()));
    }

    public void setNum(short newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setNum", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        // As with setLibID, any short, including zero or a negative value, is sent on unchecked.
        DensityPlotInfoNative.jni_SetNum(this.getHandle(), newVal);
    }

    public long getSymID(){
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getSymID", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        return DensityPlotInfoNative.jni_GetSymID((this.getHandle()));
    }

    public void setSymID(long newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setSymID", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        // Symbol IDs travel as a Java long, so the full 64-bit value reaches native code without
        // narrowing in Java.
        DensityPlotInfoNative.jni_SetSymID(this.getHandle(), newVal);
    }

    public float getHeight(){
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getHeight", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        return DensityPlotInfoNative.jni_GetHeight((this.getHandle()));
    }

    public void setHeight(float newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setHeight", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        // Height, width and pen width are floats sent as given, and Java does no check for zero,
        // negative or NaN values.
        DensityPlotInfoNative.jni_SetHeight(this.getHandle(), newVal);
    }

    public float getWidth(){
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getWidth", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        return DensityPlotInfoNative.jni_GetWidth((this.getHandle()));
    }

    public void setWidth(float newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setWidth", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        DensityPlotInfoNative.jni_SetWidth(this.getHandle(), newVal);
    }

    public long getSymClr(){
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getSymClr", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        return DensityPlotInfoNative.jni_GetSymClr((this.getHandle()));
    }

    public void setSymClr(long newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setSymClr", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        // The color is a long passed unchanged, and this class applies no packing or conversion to
        // it.
        DensityPlotInfoNative.jni_SetSymClr(this.getHandle(), newVal);
    }

    public float getPenWid(){
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("getPenWid", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        return DensityPlotInfoNative.jni_GetPenWid((this.getHandle()));
    }

    public void setPenWid(float newVal) {
        if (this.getHandle() == 0) {
            String excMsg = InternalResource.loadString("setPenWid", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(excMsg);
        }
        DensityPlotInfoNative.jni_SetPenWid(this.getHandle(), newVal);
    }

}
