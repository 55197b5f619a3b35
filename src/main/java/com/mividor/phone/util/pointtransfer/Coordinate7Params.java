/*
 * Holds one named seven-parameter datum transformation: the Params7 values plus the input and
 * output ellipsoid IDs. Coordinate7ParamsUtil fills it, mostly through the setters, and reads
 * every field back when registering the transformation with SpaProjection.
 */
package com.mividor.phone.util.pointtransfer;

/**
 * 一个坐标转换7参数
 * 
 * 
 */
public class Coordinate7Params {
	
	/**
	 * 北京54 地球椭球体
	 */
	public final static short BEIJING_54 = 1;

	/**
	 * 西安80 地球椭球体
	 */
	public final static short XIAN_80 = 2;

	/**
	 * WGS84 地球椭球体
	 */
	public final static short WGS_84 = 7;

	/**
	 * 坐标转换名称
	 */
	private String transName;

	/**
	 * 7参数
	 */
	private Params7 params7;

	/**
	 * 输入椭球
	 */
	private short inEllipID;

	/**
	 * 输出椭球
	 */
	private short outEllipID;

	/**
	 * @param transName
	 *            坐标转换名称
	 * @param params7
	 *            7参数
	 * @param inEllipID
	 *            输入椭球
	 * @param outEllipID
	 *            输出椭球
	 */
	public Coordinate7Params(String transName, Params7 params7, short inEllipID,
			short outEllipID) {
		super();
		this.transName = transName;
		this.params7 = params7;
		this.inEllipID = inEllipID;
		this.outEllipID = outEllipID;
	}

	public Params7 getParams7() {
		return params7;
	}

	public void setParams7(Params7 params7) {
		this.params7 = params7;
	}

	/**
	 * Leaves the name and params7 null and both ellipsoid IDs at 0, which matches none of the
	 * ellipsoid constants. set7ParamsByName starts from this constructor and sets each field
	 * through a setter.
	 */
	public Coordinate7Params() {
		super();
	}

	public short getInEllipID() {
		return inEllipID;
	}

	public void setInEllipID(short inEllipID) {
		this.inEllipID = inEllipID;
	}

	public short getOutEllipID() {
		return outEllipID;
	}

	public void setOutEllipID(short outEllipID) {
		this.outEllipID = outEllipID;
	}

	public String getTransName() {
		return transName;
	}

	public void setTransName(String transName) {
		this.transName = transName;
	}
}
