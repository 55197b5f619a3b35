package com.mividor.phone.util.pointtransfer;

/**
 * 坐标转换7参数：3个平移(米)、3个旋转(弧度)、1个尺度
 */
public class Params7 {

	/**
	 * 平移参数
	 */
	private double dx;
	private double dy;
	private double dz;

	/**
	 * 旋转参数
	 */
	private double wx;
	private double wy;
	private double wz;

	/**
	 * 尺度参数
	 */
	private double m;

	public Params7() {
		super();
	}

	/**
	 * @param dx
	 * @param dy
	 * @param dz
	 * @param wx
	 * @param wy
	 * @param wz
	 * @param m
	 */
	public Params7(double dx, double dy, double dz, double wx, double wy,
			double wz, double m) {
		super();
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
		this.wx = wx;
		this.wy = wy;
		this.wz = wz;
		this.m = m;
	}

	public double getDx() {
		return dx;
	}

	public double getDy() {
		return dy;
	}

	public double getDz() {
		return dz;
	}

	public double getWx() {
		return wx;
	}

	public double getWy() {
		return wy;
	}

	public double getWz() {
		return wz;
	}

	public double getM() {
		return m;
	}
}
