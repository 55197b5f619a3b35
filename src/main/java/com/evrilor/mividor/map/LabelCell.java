/*
 * Wraps a native label cell handle as a MatrixCell. createObj returns 0 and deleteObj does
 * nothing, so this class neither makes nor frees a native object and works on a handle passed to
 * its constructor. Each accessor rejects a 0 handle with IllegalStateException and then forwards
 * to LabelCellNative; the expression, precision, text format and XML members all act on that one
 * native cell.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.geometry.TextFormat;
import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 注记专题图项配置类用于定义注记专题图中注记的风格和使用方式
 */

public class LabelCell extends MatrixCell
{

    public LabelCell()
    {
        super();
    }

    public LabelCell(long handle)
    {
        super(handle);
    }


    /**
     * Returns 0 rather than creating a native object, so any creation the base class routes
     * through here yields no cell.
     */
    @Override
    protected long createObj()
    {
        return 0;
    }

    /**
     * Empty, so disposing this wrapper calls nothing native.
     */
    @Override
    protected void deleteObj()
    {

    }


    /**
     * [ComTheme]取得定义类型
     */
    @Override
    public CellType getType()
    {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString(
                            "GetType", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
        // The native int is parsed into a CellType, not the LabelType used by Label.
        return Enumeration.parse(
                CellType.class, LabelCellNative.jni_GetType(getHandle()));
    }


    /**
     * [ComLabelCell]取得注记表达式
     */

    public String getLabelExpression() {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString(
                            "GetLabelExpression", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        return LabelCellNative.jni_GetLabelExpression(getHandle());
    }


    /**
     * [ComLabelCell]设置注记表达式
     */

    public void setLabelExpression(String exp) {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString(
                            "SetLabelExpression", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        // The expression string is forwarded as is; no parsing or checking happens in Java.
        LabelCellNative.jni_SetLabelExpression(getHandle(), exp);
    }


    /**
     * [ComLabelCell]获取配置数值类型字段精度
     */

    public long getNumericPrecision() {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString(
                            "GetNumericPrecision", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        return LabelCellNative.jni_GetNumericPrecision(getHandle());
    }


    /**
     * [ComLabelCell]设置配置数值类型字段精度
     */

    public void setNumericPrecision(long num) {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString(
                            "SetNumericPrecision", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        LabelCellNative.jni_SetNumericPrecision(getHandle(), num);
    }


    /**
     * [ComLabelCell]获取注记专题图中注记的配置信息
     */

    public TextFormat getAnnInfo() {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString(
                            "GetAnnInfo", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        // The returned handle is wrapped directly; a 0 from native is wrapped as well, unlike
        // LabelInfo.getAnnInfo, which returns null for 0.
        long tmp = LabelCellNative.jni_GetAnnInfo(getHandle());
        TextFormat info = new TextFormat(tmp);
        // Marked non-disposable because the wrapper borrows a handle reached through this cell.
        info.setIsDisposable(false);
        return info;
    }


    /**
     * [ComLabelCell]设置注记专题图中注记的配置信息
     */

    public void setAnnInfo(TextFormat info) {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString(
                            "SetAnnInfo", "Handle_ObjectHasBeenDisposed", "data_resources"));
        }

        // Only the handle of info is passed, so a null info throws NullPointerException before any
        // native call.
        LabelCellNative.jni_SetAnnInfo(getHandle(), info.getHandle());
    }


    /**
     * [ComLabelCell]设置注记表达式（形如,{23}-{42},{23}+{1}+{2},{23}*0.5）
     */
    public boolean setLabelExpressionEx(String exp,Object[]... param){
        // param is a varargs of Object arrays, so it arrives as Object[][]; called with no extra
        // arguments it is an empty array, and it is passed on unchanged together with exp.
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString(
                            "SetLabelExpressionEx",
                            "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
        return LabelCellNative.jni_SetLabelExpressionEx(
                getHandle(), exp, param);
    }


    /**
     * [ComLabelCell]取得注记表达式
     * 如果对象句柄为空异常
     */
    public String getLabelExpressionEx()
    {
        if (getHandle() == 0) {
            throw new IllegalStateException(
                    InternalResource.loadString(
                            "getLabelExpressionEx",
                            "Handle_ObjectHasBeenDisposed", "data_resources"));
        }
        return LabelCellNative.jni_GetLabelExpressionEx(getHandle());
    }


    /**
     * 将LabelCell对象输出成XML
     */
    public String toXML()
    {
        if(getHandle()==0) {
            throw new IllegalStateException(
                    InternalResource.loadString(
                            "ToXML","Handle_ObjectHasBeenDisposed", "data_resources"));
        }
        return LabelCellNative.jni_ToXML(getHandle());
    }


    /**
     * 从XML到LabelCell对象,通常是用ToXML得到的
     */
    public boolean fromXML(String strXml)
    {
        if(getHandle()==0) {
            throw new IllegalStateException(
                    InternalResource.loadString(
                            "FromXML","Handle_ObjectHasBeenDisposed", "data_resources"));
        }
        return LabelCellNative.jni_FromXML(getHandle(),strXml);
    }
}
