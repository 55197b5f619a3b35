/*
 * Exposes a native symbol cell, a MatrixCell subtype, through the inherited long handle, and
 * passes each request to SymbolCellNative. Every public method checks the handle first and throws
 * IllegalStateException once it is zero. The settings cover the default point info, the name of
 * the field holding symbol IDs, custom field postfixes keyed by a PntInfoMask, and a round trip
 * through XML text with toXML and fromXML.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.info.PntInfo;
import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 符号专题专用子图层类型
 */
public class SymbolCell extends MatrixCell {

    /**
     * 构造函数
     */
    public SymbolCell() {
        super();
    }

    /**
     * 构造函数
     * @param handle
     */
    public SymbolCell(long handle) {
        super(handle);
    }

    @Override
    protected long createObj() {
    	return 0;
    }

    @Override
    protected void deleteObj() {
    }

    @Override
    public CellType getType() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("GetType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // The native layer reports the cell kind as an int, and Enumeration.parse turns it into a
        // CellType.
        return Enumeration.parse(CellType.class, SymbolCellNative.jni_GetType(getHandle()));
    }

    /**
     * 点矢量信息
     */
    public PntInfo getDefaultInfo() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("GetDefaultInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // The native handle is wrapped as returned, with no null mapping, so the wrapper may hold
        // zero.
        long hNative = SymbolCellNative.jni_GetDefaultInfo(getHandle());
        PntInfo pntInfo = new PntInfo(hNative);
        // The PntInfo is reached through this cell rather than newly allocated, so its wrapper is
        // flagged non-disposable.
        pntInfo.setIsDisposable(false);
        return pntInfo;
    }

    public void setDefaultInfo(PntInfo pntInfo) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("SetDefaultInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // A null pntInfo throws NullPointerException at pntInfo.getHandle().
        SymbolCellNative.jni_SetDefaultInfo(getHandle(), pntInfo.getHandle());
    }

    /**
     * 符号ID字段名称
     */
    public String getSymbolIDField() {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("GetSymbolIDField", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        return SymbolCellNative.jni_GetSymbolIDField(getHandle());
    }

    public void setSymbolIDField(String sSymbolIDField) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("SetSymbolIDField", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        SymbolCellNative.jni_SetSymbolIDField(getHandle(), sSymbolIDField);
    }

    public boolean setCustomInfo(PntInfoMask pntInfoMask, String sFieldPostfix) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("SetCustomInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // The mask is turned into its integer code by PntInfoMask.getValue and sent with the
        // postfix; the boolean is native's success result.
        return SymbolCellNative.jni_SetCustomInfo(getHandle(), PntInfoMask.getValue(pntInfoMask), sFieldPostfix);
    }

    public String getCustomInfo(PntInfoMask pntInfoMask) {
        if (getHandle() == 0) {
            String str = InternalResource.loadString("GetCustomInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // Uses the same mask-to-integer conversion as setCustomInfo, so the same mask reads back
        // the postfix sent for it.
        return SymbolCellNative.jni_GetCustomInfo(getHandle(), PntInfoMask.getValue(pntInfoMask));
    }

    public String toXML() {
        if(getHandle() == 0){
            String str = InternalResource.loadString("ToXML", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // Returns the cell's settings as XML text produced by native; fromXML takes the same kind
        // of text back.
        return SymbolCellNative.jni_ToXML(getHandle());
    }

    public boolean fromXML(String sXmlInfo) {
        if(getHandle() == 0){
            String str = InternalResource.loadString("FromXML", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(str);
        }
        // The XML string goes to native unchecked, and the boolean returned reports whether native
        // accepted it.
        return SymbolCellNative.jni_FromXML(getHandle(), sXmlInfo);
    }
}
