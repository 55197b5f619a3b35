/*
 * Defines four transformation kinds as Enumeration constants with codes 0 to 3; TransParamsNative
 * sends their value() codes to native code.
 */
package com.evrilor.mividor.srs;

import com.evrilor.mividor.inner.Enumeration;

public class TransType extends Enumeration{
    
    public TransType(int value)
    {super(value);}
	
	/**
	 * 无转换.
	 */
	public static final TransType noTrans = new TransType(0);
        
	/**
	 * 平移.
	 */
	public static final TransType move = new TransType(1);
        
    /**
	 * 旋转.
	 */
    public static final TransType rotate = new TransType(2);
	
	/**
	 * 比例.
	 */
    public static final TransType enlarge = new TransType(3);
}
