/*
 * Holds the three viewport redraw codes as shared instances: 0 keeps the buffer, 1 clears it and
 * redraws everything, and 2 redraws only the affected part.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

/** 视口绘制类型枚举值
 */
public class ViewPortDrawCode extends Enumeration {
    protected ViewPortDrawCode(int value){
        super(value);
    }

    /** 保持缓冲区的内容, 更新输出
     */
	public static final ViewPortDrawCode Cache=new ViewPortDrawCode(0);
    /** 擦除缓冲区的全部内容, 并且立即重新绘制图形
     */
	public static final ViewPortDrawCode ForceEntire=new ViewPortDrawCode(1);
    /** 立即重新绘制受影响的部分
     */
	public static final ViewPortDrawCode ForcePart=new ViewPortDrawCode(2);
}
