/*
 * Gives two unit modes as shared instances: Pixel (code 0) measures against the view, and Logic
 * (code 1) against data units.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

/** 单位模式
 */
public class UnitMode extends Enumeration {
    protected UnitMode(int value){
        super(value);
    }

    /** 相对于视图单位
     */
	public static final UnitMode Pixel=new UnitMode(0);
    /** 相对于数据单位
     */
	public static final UnitMode Logic=new UnitMode(1);
}
