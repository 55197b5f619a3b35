/*
 * Wraps a native line-style record behind a long handle held by InternalManager, and each getter
 * or setter forwards one field to the matching static method in LinInfoNative. Every accessor
 * first checks that the handle is nonzero and throws IllegalStateException otherwise, so an object
 * without a record fails in Java before any native call. deleteObj releases the record and zeroes
 * the handle, and clone asks native code for a copy and wraps the new handle. load creates a
 * record on demand before filling it from bytes, whereas save requires one to exist already.
 */
package com.evrilor.mividor.info;

import com.evrilor.mividor.geometry.GeomType;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.util.objects.ISerialization;

/**
 * 线样式信息类。 用于定义线对象具体的绘图参数信息
 */
public class LinInfo extends GeomInfo implements ISerialization {

    /**
     * 构造一个默认的线样式信息对象
     */
    public LinInfo() {
        // Leaves native-object setup to the InternalManager constructor; the accessors below work
        // only if that leaves a nonzero handle.
        super();
    }

    /**
     * Wraps an existing native pointer; clone uses this route for the handle that jni_CloneHandle
     * returns.
     */
    public LinInfo(long nativeObj) {
        super(nativeObj);
    }

    /**
     * 构造一个由入参特定参数初始化的线样式信息对象。
     *
     * @param adjustFlg  线模式，加粗/等宽
     * @param headType   头样式
     * @param joinType   转折样式
     * @param libID      图库编号
     * @param linStyID   线样式编号
     * @param makeMethod 生成方式
     * @param outClr1    线色色值
     * @param outClr2    填充色色值
     * @param outClr3    背景色色值
     * @param outPenW1   线宽
     * @param outPenW2   宽度
     * @param outPenW3   高度
     * @param ovprnt     多源叠加样式
     * @param xScale     X轴方向缩放比例
     * @param yScale     Y轴方向缩放比例
     */
    public LinInfo(short adjustFlg, short headType, short joinType, short libID, int linStyID, short makeMethod,
                   int outClr1, int outClr2, int outClr3, double outPenW1, double outPenW2, double outPenW3,
                   short ovprnt, double xScale, double yScale) {
        // Each setter below throws IllegalStateException while the handle is 0, so this
        // constructor succeeds only if the base constructor attached a native record. Values go to
        // native code unchecked, one call per field: six shorts, four ints (linStyID and the three
        // colours) and five doubles.
        super();
        setAdjustFlg(adjustFlg);
        setHeadType(headType);
        setJoinType(joinType);
        setLibID(libID);
        setLinStyID(linStyID);
        setMakeMethod(makeMethod);
        setOutClr1(outClr1);
        setOutClr2(outClr2);
        setOutClr3(outClr3);
        setOutPenW1(outPenW1);
        setOutPenW2(outPenW2);
        setOutPenW3(outPenW3);
        setOvprnt(ovprnt);
        setXScale(xScale);
        // If a setter part way through throws, the fields written before it keep their new values,
        // because nothing here rolls them back.
        setYScale(yScale);
    }

    @Override
    protected long createObj() {
        // Returns a fresh native handle; load calls this directly when the object has no handle
        // yet.
        return LinInfoNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        LinInfoNative.jni_DeleteObj(getHandle());
        // Zeroing the handle after the native release makes every later accessor, save and clone
        // throw instead of passing a freed pointer, and lets load attach a new record.
        setHandle(0);
    }

    /**
     * 几何类型
     */
    public GeomType getType() {
        // A constant that needs no native record, so unlike the field accessors it answers even
        // while the handle is 0.
        return GeomType.GeomLin;
    }

    /**
     * 图库编号
     */
    public short getLibID() {
        // This guard is repeated in every field accessor: a zero handle means there is no native
        // record, so the call stops here with an IllegalStateException whose message comes from
        // InternalResource.
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getLibID", "", ""));
        return LinInfoNative.jni_GetLibID(getHandle());
    }

    public void setLibID(short newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setLibID", "", ""));
        // The short is passed through unchanged, because no range or sign check happens on the
        // Java side.
        LinInfoNative.jni_SetLibID(getHandle(), newVal);
    }

    /**
     * 多源叠加样式
     */
    public short getOvprnt() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getOvprnt", "", ""));
        return LinInfoNative.jni_GetOvprnt(getHandle());
    }

    public void setOvprnt(short newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("setOvprnt", "", ""));
        LinInfoNative.jni_SetOvprnt(getHandle(), newVal);
    }

    /**
     * 线样式编号
     */
    public int getLinStyID() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        return LinInfoNative.jni_GetLinStyID(getHandle());
    }

    public void setLinStyID(int newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        LinInfoNative.jni_SetLinStyID(getHandle(), newVal);
    }

    /**
     * 线宽
     */
    public double getOutPenW1() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        // Returned as the double that native code stores; the full constructor writes outPenW1
        // through outPenW3 right after the three colours.
        return LinInfoNative.jni_GetOutPenW1(getHandle());
    }

    public void setOutPenW1(double newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        LinInfoNative.jni_SetOutPenW1(getHandle(), newVal);
    }

    /**
     * 宽度
     */
    public double getOutPenW2() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        return LinInfoNative.jni_GetOutPenW2(getHandle());
    }

    public void setOutPenW2(double newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        LinInfoNative.jni_SetOutPenW2(getHandle(), newVal);
    }

    /**
     * 高度
     */
    public double getOutPenW3() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        return LinInfoNative.jni_GetOutPenW3(getHandle());
    }

    public void setOutPenW3(double newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        LinInfoNative.jni_SetOutPenW3(getHandle(), newVal);
    }

    /**
     * 线色色值
     */
    public int getOutClr1() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        // Colours travel as plain int with no packing or conversion in Java, so native code alone
        // defines their encoding.
        return LinInfoNative.jni_GetOutClr1(getHandle());
    }

    public void setOutClr1(int newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        LinInfoNative.jni_SetOutClr1(getHandle(), newVal);
    }

    /**
     * 填充色色值
     */
    public int getOutClr2() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        return LinInfoNative.jni_GetOutClr2(getHandle());
    }

    public void setOutClr2(int newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        LinInfoNative.jni_SetOutClr2(getHandle(), newVal);
    }

    /**
     * 背景色色值
     */
    public int getOutClr3() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        return LinInfoNative.jni_GetOutClr3(getHandle());
    }

    public void setOutClr3(int newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        LinInfoNative.jni_SetOutClr3(getHandle(), newVal);
    }

    /**
     * 头样式
     */
    public short getHeadType() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        return LinInfoNative.jni_GetHeadType(getHandle());
    }

    public void setHeadType(short newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        LinInfoNative.jni_SetHeadType(getHandle(), newVal);
    }

    /**
     * 转折样式
     */
    public short getJoinType() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        return LinInfoNative.jni_GetJoinType(getHandle());
    }

    public void setJoinType(short newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        LinInfoNative.jni_SetJoinType(getHandle(), newVal);
    }

    /**
     * 线模式，加粗/等宽
     */
    public short getAdjustFlg() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        // adjustFlg is a short rather than a boolean, so any short value can be stored and read
        // back; its meaning lies with native code.
        return LinInfoNative.jni_GetAdjustFlg(getHandle());
    }

    public void setAdjustFlg(short newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        LinInfoNative.jni_SetAdjustFlg(getHandle(), newVal);
    }

    /**
     * 生成方式
     */
    public short getMakeMethod() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        return LinInfoNative.jni_GetMakeMethod(getHandle());
    }

    public void setMakeMethod(short newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        LinInfoNative.jni_SetMakeMethod(getHandle(), newVal);
    }

    /**
     * X轴方向缩放比例
     */
    public double getXScale() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        // X and Y scales are separate doubles, and each setter makes exactly one native call, so
        // changing X never writes Y from here.
        return LinInfoNative.jni_GetXScale(getHandle());
    }

    public void setXScale(double newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        LinInfoNative.jni_SetXScale(getHandle(), newVal);
    }

    /**
     * Y轴方向缩放比例
     */
    public double getYScale() {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        return LinInfoNative.jni_GetYScale(getHandle());
    }

    public void setYScale(double newVal) {
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("getSymID", "", ""));
        LinInfoNative.jni_SetYScale(getHandle(), newVal);
    }

    /**
     * 拷贝构造一个对象
     */
    @Override
    public LinInfo clone() {
        // Cloning needs a live source record, so a deleted or never-attached object throws here
        // rather than producing a copy.
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("clone", "", ""));
        long retVal = LinInfoNative.jni_CloneHandle(getHandle());
        // A zero handle from jni_CloneHandle yields null rather than an exception, so callers must
        // check the result before use.
        return retVal != 0 ? new LinInfo(retVal) : null;
    }

    /**
     * 将字节数组反序列化为对象
     */
    @Override
    public boolean load(byte[] data) {
        // Unlike the accessors, load does not throw on a zero handle. It creates a record, flags
        // the object with setIsDisposable(true) and then fills it. An object that already has a
        // handle keeps its existing record and loads into it.
        if (getHandle() == 0) {
            setHandle(createObj());
            setIsDisposable(true);
        }
        // Returns the native success flag; data is passed without any Java-side check, null
        // included.
        return LinInfoNative.jni_Load(getHandle(), data);
    }

    /**
     * 将对象序列化为字节数组
     */
    @Override
    public byte[] save() {
        // save, unlike load, never creates a record, so calling it after deleteObj throws.
        if (getHandle() == 0)
            throw new IllegalStateException(InternalResource.loadString("save", "", ""));
        return LinInfoNative.jni_Save(getHandle());
    }
}
