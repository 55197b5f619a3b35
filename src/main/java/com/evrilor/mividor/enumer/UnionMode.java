/*
 * Lists the four merge modes as shared instances with codes 0 to 3, each passed to the Enumeration
 * base class.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

/** 合并模式
 */
public class UnionMode extends Enumeration {
    protected UnionMode(int value){
        super(value);
    }

    /** 相加
     */
	public static final UnionMode Add=new UnionMode(0);
    /** 相减
     */
	public static final UnionMode Sub=new UnionMode(1);
    /** 异或
     */
	public static final UnionMode Xor=new UnionMode(2);
    /** 复制
     */
	public static final UnionMode Copy=new UnionMode(3);
}
