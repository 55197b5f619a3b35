package com.evrilor.mividor.srs;

import com.evrilor.mividor.inner.Enumeration;

/**
 * Each constant's int is the code stored by Enumeration, so the number, not the field name,
 * identifies the coordinate type. Renumbering changes what code paths see.
 */
public class CoordType extends Enumeration {

	/**
	 * The constructor is public, so codes outside 0 to 9 can be built.
	 */
	public CoordType(int value) {
		super(value);
	}

	/**
	 * 不带参数 outs(coords)表示无参数坐标， orders(coords)无序坐标， nilOrientation(bearing)表示无方向
	 */
	public static final CoordType coordNOPAR = new CoordType(0);

	/**
	 * 经纬度 outs(coords)(Unit dDegree)表示无参数坐标，经度. orders(coords)有序坐标，纬度<br/>
	 * nilOrientation(bearing)(direction)表示无方向
	 */
	public static final CoordType coordJWD = new CoordType(1);

	/**
	 * 大地 直角坐标 outs(coords)(unit:Meter)表示无参数坐标，
	 */
	public static final CoordType coordLOC = new CoordType(2);

	/**
	 * 平面，高斯等 outs(Unit:Meter)
	 */
	public static final CoordType coordPRJ = new CoordType(3);

	/**
	 * 空间直角坐标 outs(Unit:Meter)
	 */
	public static final CoordType coordXYZ = new CoordType(4);

	/**
	 * 立体坐标 outs(Unit:Meter)
	 */
	public static final CoordType coordVTC = new CoordType(5);

	/**
	 * 地学坐标 outs(Unit:Meter)
	 */
	public static final CoordType coordPHG = new CoordType(6);

	/**
	 * 极射赤面坐标 outs(Unit:Meter)
	 */
	public static final CoordType coordSOS = new CoordType(7);

	/**
	 * 屏幕坐标 outs(Unit:Pixel)
	 */
	public static final CoordType coordDSP = new CoordType(8);

	/**
	 * MapGis坐标 outs(Unit:0.01mm)
	 */
	public static final CoordType coordMGC = new CoordType(9);

}
