/*
 * Names the vector layer kinds as shared instances: Unknown with code -1 and the feature class
 * layer with code 1.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

/** 矢量图层类型
 */
public class VectorLayerType extends Enumeration {
    protected VectorLayerType(int value){
        super(value);
    }

    /** 未知图层
     */
	public static final VectorLayerType Unknown=new VectorLayerType(-1);
    /** 要素图层
     */
	public static final VectorLayerType SFclsLayer=new VectorLayerType(1);
}
