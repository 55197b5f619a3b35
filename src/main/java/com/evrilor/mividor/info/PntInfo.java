/*
 * Wraps a native point-style record behind the handle held by InternalManager and forwards each
 * property to a static PntInfoNative call. Every field accessor rejects a zero handle with an
 * IllegalStateException whose message key is the accessor's own name. The record's lifecycle runs
 * through createObj and deleteObj. clone produces a second wrapper over a copied record, load
 * fills the record from bytes and creates it first when absent, and save returns the record's
 * serialized bytes.
 */
package com.evrilor.mividor.info;

import com.evrilor.mividor.geometry.GeomType;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.util.objects.ISerialization;

/**
 * 点样式信息类。用于定义点对象具体的绘图参数信息。
 *
 * 点样式信息。提供给点对象绘制时具体的样式信息，包括图库、点编号、旋转角度、宽高、符号外色、填充色、背景色、
 * 内色的叠加模式、线宽、色值等。
 * 能够完整详细的定义点的绘制信息，能够实现对点对象显示效果的修改与定制
 */
public class PntInfo extends GeomInfo implements ISerialization {

    /**
     * 构造一个默认的点样式信息对象
     */
    public PntInfo() {
        // Native setup is left to the InternalManager constructor; every accessor except getType
        // requires that this left a nonzero handle.
        super();
    }

    /**
     * 创建一个对象，并使用nativeObj对应的非托管对象在堆中的指针来初始化对象
     */
    public PntInfo(long nativeObj) {
        // clone uses this to wrap the pointer from jni_CloneHandle; the pointer is handed to
        // InternalManager as is, with no check here that it is nonzero.
        super(nativeObj);
    }

    /**
     * 构造一个特定点样式信息对象
     *
     * @param ang      点样式旋转角度
     * @param backClr  点样式背景色色值
     * @param backExp  多源叠加样式中的背景概率
     * @param fillFlg  填充标志
     * @param height   点样式高度
     * @param libID    点样式所在图库编号
     * @param outClr1  点样式外色色值
     * @param outClr2  点样式填充色色值
     * @param outClr3  点样式内色色值
     * @param outPenW1 点样式外色线宽
     * @param outPenW2 点样式填充色线宽
     * @param outPenW3 点样式内色线宽
     * @param ovprnt   多源叠加样式
     * @param symID    点样式的编号
     * @param width    点样式宽度
     */
    public PntInfo(double ang, int backClr, double backExp, short fillFlg, double height, short libID, int outClr1,
                   int outClr2, int outClr3, double outPenW1, double outPenW2, double outPenW3, short ovprnt,
                   int symID, double width) {
        // The fifteen setters below each require a nonzero handle, so this constructor succeeds
        // only when the base constructor attached a native record. They run in a fixed order, and
        // a throw part way leaves the earlier fields already written.
        super();
        setAngle(ang);
        setBackClr(backClr);
        setBackExp(backExp);
        setFillFlg(fillFlg);
        setHeight(height);
        setLibID(libID);
        setOutClr1(outClr1);
        setOutClr2(outClr2);
        setOutClr3(outClr3);
        setOutPenW1(outPenW1);
        setOutPenW2(outPenW2);
        setOutPenW3(outPenW3);
        setOvprnt(ovprnt);
        setSymID(symID);
        setWidth(width);
    }

    @Override
    protected long createObj() {
        // load calls this directly when the object has no handle.
        return PntInfoNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        PntInfoNative.jni_DeleteObj(getHandle());
        // Zeroing after the native free makes later accessors, clone and save throw, and lets load
        // attach a new record.
        setHandle(0);
    }

    /**
     * 几何类型
     */
    public GeomType getType() {
        // A fixed value with no native call, so it answers even while the handle is 0.
        return GeomType.GeomPnt;
    }

    /**
     * 返回图库编号
     */
    public short getLibID() {
        // Each accessor repeats this guard, passing its own method name as the InternalResource
        // key for the exception message.
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getLibID", "", ""));

        return PntInfoNative.jni_GetLibID(getHandle());
    }

    /**
     * 设置图库编号
     */
    public void setLibID(short newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setLibID", "", ""));

        // No range or sign check is made, so any short reaches the native record.
        PntInfoNative.jni_SetLibID(getHandle(), newVal);
    }

    /**
     * 返回多源叠加样式
     */
    public short getOvprnt() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getOvprnt", "", ""));

        return PntInfoNative.jni_GetOvprnt(getHandle());
    }

    /**
     * 设置多源叠加样式
     */
    public void setOvprnt(short newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setOvprnt", "", ""));

        PntInfoNative.jni_SetOvprnt(getHandle(), newVal);
    }

    /**
     * 获取点样式的编号
     */
    public int getSymID() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));

        // symID is an int while libID is a short; separate native calls write them, and the full
        // constructor sets libID before symID.
        return PntInfoNative.jni_GetSymID(getHandle());
    }

    /**
     * 设置点样式的编号
     */
    public void setSymID(int newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setSymID", "", ""));

        PntInfoNative.jni_SetSymID(getHandle(), newVal);
    }

    /**
     * 获取点样式高度
     */
    public double getHeight() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getHeight", "", ""));

        // Height and width are written by separate calls, so changing one does not write the other
        // from Java, and no aspect ratio is kept here.
        return PntInfoNative.jni_GetHeight(getHandle());
    }

    /**
     * 设置点样式高度
     */
    public void setHeight(double newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setHeight", "", ""));

        PntInfoNative.jni_SetHeight(getHandle(), newVal);
    }

    /**
     * 获取点样式宽度
     */
    public double getWidth() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getWidth", "", ""));

        return PntInfoNative.jni_GetWidth(getHandle());
    }

    /**
     * 设置点样式宽度
     */
    public void setWidth(double newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setWidth", "", ""));

        PntInfoNative.jni_SetWidth(getHandle(), newVal);
    }

    /**
     * 获取点样式旋转角度
     */
    public double getAngle() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getAngle", "", ""));

        // The angle is returned as native code holds it; Java does no unit conversion or
        // normalisation, such as folding 370 into 10.
        return PntInfoNative.jni_GetAngle(getHandle());
    }

    /**
     * 设置点样式旋转角度
     */
    public void setAngle(double newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setAngle", "", ""));

        PntInfoNative.jni_SetAngle(getHandle(), newVal);
    }

    /**
     * 获取点样式外色线宽
     */
    public double getOutPenW1() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getOutPenW1", "", ""));

        return PntInfoNative.jni_GetOutPenW1(getHandle());
    }

    /**
     * 设置点样式外色线宽
     */
    public void setOutPenW1(double newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setOutPenW1", "", ""));

        PntInfoNative.jni_SetOutPenW1(getHandle(), newVal);
    }

    /**
     * 获取点样式填充色线宽
     */
    public double getOutPenW2() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getOutPenW2", "", ""));

        return PntInfoNative.jni_GetOutPenW2(getHandle());
    }

    /**
     * 设置点样式填充色线宽
     */
    public void setOutPenW2(double newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setOutPenW2", "", ""));

        PntInfoNative.jni_SetOutPenW2(getHandle(), newVal);
    }

    /**
     * 获取点样式内色线宽
     */
    public double getOutPenW3() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getOutPenW3", "", ""));

        return PntInfoNative.jni_GetOutPenW3(getHandle());
    }

    /**
     * 设置点样式内色线宽
     */
    public void setOutPenW3(double newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setOutPenW3", "", ""));

        PntInfoNative.jni_SetOutPenW3(getHandle(), newVal);
    }

    /**
     * 获取点样式外色色值
     */
    public int getOutClr1() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getOutClr1", "", ""));

        return PntInfoNative.jni_GetoutClr1(getHandle());
    }

    /**
     * 设置点样式外色色值
     */
    public void setOutClr1(int newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setOutClr1", "", ""));

        PntInfoNative.jni_SetOutClr1(getHandle(), newVal);
    }

    /**
     * 获取点样式填充色色值
     */
    public int getOutClr2() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getOutClr2", "", ""));

        // Colours pass as plain int with no packing or conversion in Java, so native code alone
        // sets their encoding.
        return PntInfoNative.jni_GetOutClr2(getHandle());
    }

    /**
     * 设置点样式填充色色值
     */
    public void setOutClr2(int newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setOutClr2", "", ""));

        PntInfoNative.jni_SetOutClr2(getHandle(), newVal);
    }

    /**
     * 获取点样式内色色值
     */
    public int getOutClr3() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getOutClr3", "", ""));

        return PntInfoNative.jni_GetOutClr3(getHandle());
    }

    /**
     * 设置点样式内色色值
     */
    public void setOutClr3(int newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setOutClr3", "", ""));

        PntInfoNative.jni_SetOutClr3(getHandle(), newVal);
    }

    /**
     * 获取点样式填充标志
     */
    public short getFillFlg() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getFillFlg", "", ""));

        // fillFlg is a short, not a boolean, so values other than 0 and 1 are passed through as
        // given.
        return PntInfoNative.jni_GetFillFlg(getHandle());
    }

    /**
     * 设置点样式填充标志
     */
    public void setFillFlg(short newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setFillFlg", "", ""));

        PntInfoNative.jni_SetFillFlg(getHandle(), newVal);
    }

    /**
     * 获取点样式多源叠加样式中的背景概率
     */
    public double getBackExp() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getBackExp", "", ""));

        // backExp is a double with no clamping in Java, so any value, negative included, reaches
        // native code unchanged.
        return PntInfoNative.jni_GetBackExp(getHandle());
    }

    /**
     * 设置点样式多源叠加样式中的背景概率
     */
    public void setBackExp(double newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setBackExp", "", ""));

        PntInfoNative.jni_SetBackExp(getHandle(), newVal);
    }

    /**
     * 获取点样式背景色色值
     */
    public int getBackClr() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getBackClr", "", ""));

        return PntInfoNative.jni_GetBackClr(getHandle());
    }

    /**
     * 设置点样式背景色色值
     */
    public void setBackClr(int newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setBackClr", "", ""));

        PntInfoNative.jni_SetBackClr(getHandle(), newVal);
    }

    /**
     * 拷贝构造一个对象
     */
    @Override
    public PntInfo clone() {
        // A deleted or never-attached object throws here instead of returning a copy.
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("clone", "", ""));

        long nativeObj = PntInfoNative.jni_CloneHandle(getHandle());
        // A zero handle from jni_CloneHandle becomes null, so callers must check the result before
        // use.
        return nativeObj != 0 ? new PntInfo(nativeObj) : null;
    }

    /**
     * 将字节数组反序列化为对象
     */
    public boolean load(byte[] data) {
        // load is the only path that attaches a record to an object without a handle. It creates
        // one with createObj, flags the object with setIsDisposable(true), then fills the record.
        // An object that already holds a record keeps it and loads into it.
        if (getHandle() == 0) {
            setHandle(createObj());
            setIsDisposable(true);
        }
        // Returns the native success flag; data is passed without any Java-side check, null
        // included.
        return PntInfoNative.jni_Load(getHandle(), data);
    }

    /**
     * 将对象序列化为字节数组
     */
    @Override
    public byte[] save() {
        // save, unlike load, never creates a record, so it throws on an object that was never
        // attached or has been deleted.
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("save", "", ""));

        return PntInfoNative.jni_Save(getHandle());
    }
}
