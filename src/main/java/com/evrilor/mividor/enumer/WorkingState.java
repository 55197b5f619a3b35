/*
 * Gives the two operation states of a map editing layer as shared instances, with editing as code
 * 1 and drawing as code 2.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

/** 地图编辑图层的操作状态
 */
public class WorkingState extends Enumeration {
    protected WorkingState(int value){
        super(value);
    }

    /** 编辑
     */
	public static final WorkingState Editing=new WorkingState(1);
    /** 绘制
     */
	public static final WorkingState Drawing=new WorkingState(2);
}
