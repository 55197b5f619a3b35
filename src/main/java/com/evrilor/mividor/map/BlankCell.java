/*
 * Wraps a native blank matrix cell behind a long handle. Every public method first rejects a zero
 * handle with an IllegalStateException, then passes the handle and any arguments to the matching
 * static call in BlankCellNative. Width and height are read and written as plain longs. The cell
 * type comes back as an int and is mapped onto CellType through Enumeration.parse, and toXML and
 * fromXML move the cell's state to and from an XML string.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 表示空白单元
 */
public class BlankCell
        extends
        MatrixCell {

    public BlankCell() {
        super();
    }

    public BlankCell(long handle) {
        super(handle);
    }

    @Override
    protected long createObj() {
        return 0L;
    }

    @Override
    protected void deleteObj() {
    }

    /**
     * 获取单元类型
     *
     * @return 返回单元类型
     */
    @Override
    public CellType getType() {
        // A zero handle marks an object with no live native counterpart. The check comes first so
        // zero is never handed to native code, and the message is looked up through
        // InternalResource using this method's name.
        if (this.getHandle() == 0) {
            String errorMsg = InternalResource.loadString("GetType", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // Native code returns an int, which Enumeration.parse maps onto the CellType constant
        // declared with that number, such as 6 for Blank.
        return Enumeration.parse(CellType.class,
                BlankCellNative.jni_GetType(this.getHandle()));
    }

    /**
     * 获取单元高
     *
     * @return 返回单元高
     */
    public long getHeight() {
        if (this.getHandle() == 0) {
            String errorMsg = InternalResource.loadString("GetHeight", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        return BlankCellNative.jni_GetHeight(this.getHandle());
    }

    /**
     * 设置单元高
     *
     * @param hei 传入单元高
     */
    public void setHeight(long hei) {
        if (this.getHandle() == 0) {
            String errorMsg = InternalResource.loadString("SetHeight", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // The value goes to native code unchanged; a negative width or height is not rejected on
        // the Java side.
        BlankCellNative.jni_SetHeight(this.getHandle(), hei);
    }

    /**
     * 获取单元宽
     *
     * @return 返回单元宽
     */
    public long getWidth() {
        if (this.getHandle() == 0) {
            String errorMsg = InternalResource.loadString("GetWidth", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        return BlankCellNative.jni_GetWidth(this.getHandle());
    }

    /**
     * 设置单元宽
     *
     * @param wid 传入单元宽
     */
    public void setWidth(long wid) {
        if (this.getHandle() == 0) {
            String errorMsg = InternalResource.loadString("SetWidth", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        BlankCellNative.jni_SetWidth(this.getHandle(), wid);
    }

    /**
     * 根据对象输出XML文档
     *
     * @return 输出XML
     */
    public String toXML() {
        if (this.getHandle() == 0) {
            String errorMsg = InternalResource.loadString("ToXML", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        return BlankCellNative.jni_ToXML(this.getHandle());
    }

    /**
     * 根据XML文档初始化对象
     *
     * @param strXml 传入XML
     * @return 判断是否成功
     */
    public boolean fromXML(String strXml) {
        if (this.getHandle() == 0) {
            String errorMsg = InternalResource.loadString("FromXML", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(errorMsg);
        }
        // The returned boolean is the only report of whether the XML was accepted.
        return BlankCellNative.jni_FromXML(this.getHandle(), strXml);
    }
}
