package com.evrilor.mividor.srs;

import com.evrilor.mividor.inner.Enumeration;

/**
 * Codes 0 to 20 are contiguous, one per projection. Enumeration stores the int, so inserting a
 * constant in the middle or renumbering shifts every later projection's identity.
 */
public class ProjType extends Enumeration {

	/**
	 * Any int is accepted here, including ones with no named constant. Code that reads back a
	 * projection code may meet values outside 0 to 20.
	 */
	public ProjType(int value) {
		super(value);
	}

	/**
	 * 经纬度坐标系.
	 */
	public static final ProjType projLonLat = new ProjType(0);

	/**
	 * 通用横孔托客托投影(差椭球体公式).
	 */
	public static final ProjType projUTM = new ProjType(1);

	/**
	 * 双参数等面积割圆锥投影 Albers Conical Equal Area.
	 */
	public static final ProjType projAlbers_Conical_EQ_Area = new ProjType(2);

	/**
	 * 兰勃脱等角圆锥投影 Lambert Conformal Conic.
	 */
	public static final ProjType projLambert_Conformal_Conic = new ProjType(3);

	/**
	 * 墨卡脱投影 Mercator.
	 */
	public static final ProjType projMercator = new ProjType(4);

	/**
	 * 高斯克吕格投影 Gauss.
	 */
	public static final ProjType projGauss = new ProjType(5);

	/**
	 * 多圆锥投影 Polyconic.
	 */
	public static final ProjType projPolyconic = new ProjType(6);

	/**
	 * 等距圆锥投影 Equidistant Conic.
	 */
	public static final ProjType projEQ_Dist_Conic = new ProjType(7);

	/**
	 * 横轴墨卡脱投影 Transverse Mecator.
	 */
	public static final ProjType projTransverse_Mecator = new ProjType(8);

	/**
	 * 球面方位投影(平面) Stereographic.
	 */
	public static final ProjType projStereoGraphic = new ProjType(9);

	/**
	 * 等面积方位投影 Lambert Azimuthal Equal Area.
	 */
	public static final ProjType projLambert_Azimuthal_EQ_Area = new ProjType(
			10);

	/**
	 * 等距方位投影 Azimuthal Equidistant.
	 */
	public static final ProjType projAzimuthal_EQ_Dist = new ProjType(11);

	/**
	 * 心射方位投影 Gnomonic.
	 */
	public static final ProjType projGnomonic = new ProjType(12);

	/**
	 * 正射方位投影
	 */
	public static final ProjType projOrthographic = new ProjType(13);

	/**
	 * 近地点空间透视投影
	 */
	public static final ProjType projGeneral_VER_NS_Perspective = new ProjType(14);

	/**
	 * 正弦曲线投影 Sinusoidal.
	 */
	public static final ProjType projSinusoidal = new ProjType(15);

	/**
	 * 等轴圆柱投影 Equirectangular(Geographic Projection).
	 */
	public static final ProjType projEquirectangular = new ProjType(16);

	/**
	 * 米勒圆柱投影 Miller Cylindrical.
	 */
	public static final ProjType projMiller_Cylindrical = new ProjType(17);

	/**
	 * 范德格林Ｉ投影 Van der Grinten I.
	 */
	public static final ProjType projV_D_Grinten_I = new ProjType(18);

	/**
	 * 斜轴墨卡脱投影 Oblique Mercator.
	 */
	public static final ProjType projOblique_Mercator = new ProjType(19);

	/**
	 * 极射赤面投影 Polar Srereographic.
	 */
	public static final ProjType projPolar_Srereographic = new ProjType(20);

}
