/*
 * Abstract contract for style-info classes that wrap a native object. Subclasses implement the
 * library-number and overlay-style accessors and report a fixed geometry type. The two
 * constructors forward either nothing or an existing native pointer to InternalManager.
 */
package com.evrilor.mividor.info;

import com.evrilor.mividor.geometry.GeomType;
import com.evrilor.mividor.inner.InternalManager;

/**
 * 几何信息基类。用于定义点、线、面对应的绘图参数信息
 */
public abstract class GeomInfo extends InternalManager {

    protected GeomInfo() {
        super();
    }

    protected GeomInfo(long nativeObj) {
        super(nativeObj);
    }

    /**
     * 返回图库编号
     */
    public abstract short getLibID();

    /**
     * 设置图库编号
     */
    public abstract void setLibID(short newVal);

    /**
     * 返回多源叠加样式
     */
    public abstract short getOvprnt();

    /**
     * 设置多源叠加样式
     */
    public abstract void setOvprnt(short newVal);

    /**
     * 返回几何类型
     */
    public abstract GeomType getType();
}
