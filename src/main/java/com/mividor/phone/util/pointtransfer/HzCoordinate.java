/*
 * Converts between longitude/latitude in the local system used for Hangzhou Xiaoshan and Beijing
 * 54 plane coordinates on the 120° meridian, using its own formulas rather than SpaProjection. The
 * forward path removes a fixed degree offset, projects with WGS84 constants, applies a linear
 * plane transformation and rounds to whole metres. The reverse path solves that transformation
 * backwards, unprojects with Beijing 54 constants and adds the offset back.
 */
package com.mividor.phone.util.pointtransfer;

import com.evrilor.mividor.geometry.Dot;

/**
 *	杭州萧山使用的坐标系与本系统使用的坐标系不一致
 * */
public class HzCoordinate {
	
	/**
	 * 输入杭州萧山经纬度坐标 ，得到北京54坐标系（中央经度120）下的平面坐标
	 * <p>
	 * 先将经纬度坐标（扣除固定偏移值后）转换为高斯投影的平面坐标，然后按转换参数将其换算为北京54坐标系对应投影的
	 * 平面坐标，结果取整
	 * </p> 
	 * @param jX
	 * 			杭州萧山经度
	 * @param wY
	 * 			杭州萧山纬度
	 * */
	public static Dot hzWGS84ToBj54(double jX,double wY)
	{
		//杭州萧山投影转换到北京54的参数
		double dx = -439821.977093;
	     double dy = -3266736.631686;
	     double wx = 0.99999911402; //扩展因子
	     double wy = 0.00133347001;   //旋转因子X
	     double wz = -0.00133345699;  //旋转因子Y
	     double dm = 0.99999901409; //旋转因子Z
	     
	     double centerJx = 120.0;//中央子午线
	     
		//根据经纬度转换成杭州萧山投影
		Dot xy = JwdToGaussPrjXY(jX  - 0.000795, wY - 0.000140, centerJx);
		Double dofXiao = xy.getX();
		Double doyXiao = xy.getY();
		//将杭州萧山投影的X坐标转换到北京54
		dofXiao = (dofXiao * wx) + dx + (doyXiao * wy);
		dofXiao = (double)Math.round(dofXiao);
					
		//将杭州萧山投影的Y坐标转换到北京54
		doyXiao = (dofXiao * wz) - doyXiao * (wz * wy - wx * dm) + wx * dy - wz * dx;
		doyXiao = doyXiao / wx;
		doyXiao = (double)Math.round(doyXiao);
		return new Dot(dofXiao,doyXiao);
	}
	

	/**
	 * 输入北京54坐标系（中央经度120）下的平面坐标，得到杭州萧山经纬度坐标
	 * <p>
	 * 先按转换参数将北京54平面坐标反算为杭州萧山投影的平面坐标，再将其转换为经纬度，并加上固定偏移值
	 * </p> 
	 * @param x
	 * 			北京54平面坐标x
	 * @param y
	 * 			北京54平面坐标y
	 * */
	public static Dot hzBj54ToWGS84(double x,double y)
	{
		Dot dot = new Dot();
		//杭州萧山投影转换到北京54的参数
		double dx = -439821.977093;
	     double dy = -3266736.631686;
	     double wx = 0.99999911402; //扩展因子
	     double wy = 0.00133347001;   //旋转因子X
	     double wz = -0.00133345699;  //旋转因子Y
	     double dm = 0.99999901409; //旋转因子Z
	     
	     double centerJx = 120.0;//中央子午线
	     
		//反算杭州萧山投影的平面坐标
		double N = (wz * x  - wx *  y - wz * dx + wx * dy)/ (wz * wy - wx * dm);
		double M = (x - dx - wy * N) / wx;
		Dot dt = GaussPrjToWGS84(M,N,centerJx);
		dt.setX(dt.getX() + 0.000795);
		dt.setY(dt.getY() + 0.000140);
		return dt;
	}
	
	 /**
     * 将地理经纬度转换不同转换系统中的坐标值（以中央子午线Centerlongitude）。
     * 高斯克吕格坐标（X,Y)介于0～10000000之间（mapgis中需要加上带号前缀）
     * 
     * @param lon
     *            地理经度10进制度
     * @param lat
     *            地理纬度10进制度
     * @param Centerlongitude 中央经度的10进制度
     * @return 转换后的坐标Dot
     */
	private static Dot JwdToGaussPrjXY(double lon, double lat, double Centerlongitude) {
		// 椭球体长半径
		double m_a = 6378137.0;
		// 椭球体扁率
		double m_f = 1 / 298.257223563;
		// 将中央子午线角度值转换为弧度值
		double RadCM = DDToRad(Centerlongitude);
		// 将地理经度角度值转换为弧度值
		double RadJD = DDToRad(lon);
		// 将地理纬度角度值转换为弧度值
		double RadWD = DDToRad(lat);
		double M = 0, Y = 0;

		double RadWD0 = RadWD;
		// 第一偏心率平方
		double E1 = (2 * m_f - m_f * m_f);
		// 偏心率相关量
		double e2 = E1 / (1 - E1);
		// 卯酉圈曲率半径
		double N = m_a / (Math.sqrt((1 - E1 * Math.sin(RadWD) * Math.sin(RadWD))));
		// 纬度正切的平方
		double t = Math.tan(RadWD) * Math.tan(RadWD);
		double e_ = e2 * Math.cos(RadWD) * Math.cos(RadWD);
		double A = (RadJD - RadCM) * Math.cos(RadWD);
		// 自赤道起到指定纬度的子午线弧长
		M = m_a
				* ((1 - E1 / 4 - 3 * E1 * E1 / 64 - 5 * E1 * E1 * E1 / 256)
						* RadWD
						- (3 * E1 / 8 + 3 * E1 * E1 / 32 + 45 * E1 * E1 * E1 / 1024)
						* Math.sin(2 * RadWD)
						+ (15 * E1 * E1 / 256 + 45 * E1 * E1 * E1 / 1024)
						* Math.sin(4 * RadWD) - (35 * E1 * E1 * E1 / 3072)
						* Math.sin(6 * RadWD));

		// X is the easting series and Y is the northing, the meridian arc M plus a correction.
		// Example: lon 120 and lat 0 with meridian 120 give A = 0 and M = 0, so the result is
		// (500000, 0).
		double X = 0;
		X = N
				* (A + (1 - t + e_) * A * A * A / 6 + (5 - 18 * t + t * t + 72 * e_ - 58 * e2)
						* A * A * A * A * A / 120);

		Y = M
				+ Math.tan(RadWD0)
				* N
				* (A * A / 2 + (5 - t + 9 * e_ + 4 * e_ * e_) * A * A * A * A / 24 + (61
						- 58 * t + t * t + 600 * e_ - 330 * e2)
						* A * A * A * A * A * A / 720);

		double FETime = 500000;
		double Y2 = 0;
		X = FETime + X;
		Y = Y2 + Y;

		// Rounded to 3 decimals, millimetres for metre values, so 500000.12345 becomes 500000.123.
		X = Math.round(X * 1000) / 1000.0;
		Y = Math.round(Y * 1000) / 1000.0;
		return new Dot(X, Y);
	}
	
	/**
	 * 高斯投影平面坐标转经纬度   <br>
	 * BJ54椭球，中央子午线Centerlongitude，东伪坐标500000
	 * 
	 * @param X
	 *            在6度带内的X(0~1千万以内）
	 * @param Y
	 *            在6度带坐标系内的Y(0~1千万以内）
	 * @param Centerlongitude
	 *            中央经线的10进制度
	 * @return 经纬度
	 */
	private static Dot GaussPrjToWGS84(double X, double Y, double Centerlongitude) {

		// 椭球体长半径 北京54
		double m_a = 6378245.0;
		// 椭球体扁率
		double m_f = 1 / 298.3;
		// 角度->弧度
		double ToRad = Math.PI / 180.0;
		// 中央经线弧度值
		double RadCM = DDToRad(Centerlongitude);
		// 东伪坐标
		double FET = 500000;
		// 北伪坐标
		double FNT = 0;

		// X is the easting, so the 500000 false easting comes off it. Example: X = 500000 gives J
		// = 0, so L equals the central meridian and B equals RatB.
		double X2 = X - FET;
		double Y2 = Y - FNT;
		// 第一偏心率平方
		double E1 = (2 * m_f - m_f * m_f);
		double m_Afa = (1 - Math.sqrt(1 - E1)) / (1 + Math.sqrt(1 - E1));
		// 第二偏心率平方
		double e2 = E1 / (1 - E1);
		// M is a first estimate of the footpoint latitude in radians: the northing divided by the
		// meridian arc per radian. RatB then refines it with the series in m_Afa.
		double M = Y2
				/ (m_a * (1 - E1 / 4 - 3 * E1 * E1 / 64 - 5 * E1 * E1 * E1 / 256));

		// 底点纬度
		double RatB = M + (3 * m_Afa / 2 - 27 * m_Afa * m_Afa * m_Afa / 32)
				* Math.sin(2 * M)
				+ (21 * m_Afa * m_Afa / 16 - 55 * m_Afa * m_Afa * m_Afa * m_Afa / 32)
				* Math.sin(4 * M) + (151 * m_Afa * m_Afa * m_Afa / 96)
				* Math.sin(6 * M) + (1097 * m_Afa * m_Afa * m_Afa * m_Afa / 512)
				* Math.sin(8 * M);

		double C1 = e2 * Math.cos(RatB) * Math.cos(RatB);
		// 底点纬度正切的平方
		double T1 = Math.tan(RatB) * Math.tan(RatB);
		// 卯酉圈曲率半径
		double N1 = (m_a / (Math.sqrt((1 - Math.sin(RatB) * E1 * Math.sin(RatB)))));
		// 子午圈曲率半径
		double R1 = (m_a * (1 - E1) / (Math
				.sqrt((1 - Math.sin(RatB) * E1 * Math.sin(RatB))
						* (1 - Math.sin(RatB) * E1 * Math.sin(RatB))
						* (1 - Math.sin(RatB) * E1 * Math.sin(RatB)))));
		// x与卯酉圈曲率半径之比
		double J = X2 / N1;
		// L底点到大地经度
		double L = RadCM
				+ (J - (1 + 2 * T1 + C1) * J * J * J / 6 + (5 - 2 * C1 + 28
						* T1 - 3 * C1 * C1 + 8 * e2 + 24 * T1 * T1)
						* J * J * J * J * J / 120)
				/ Math.cos(RatB);

		// B底点到大地纬度
		double B = RatB
				- Math.tan(RatB) * N1 / R1
				* (J * J / 2 - (5 + 3 * T1 + 10 * C1 - 4 * C1 * C1 - 9 * e2) * J
						* J * J * J / 24 + (61 + 90 * T1 + 298 * C1 + 45 * T1
						* T1 - 256 * e2 - 3 * C1 * C1)
						* J * J * J * J * J * J / 720);

		// The results go back from radians to degrees and are rounded to 7 decimals.
		L = Math.round(L / ToRad * 10000000) / 10000000.0;
		B = Math.round(B / ToRad * 10000000) / 10000000.0;
		
		return new Dot(L, B);
	}
	
	/** 角度->弧度
	 * @param dd 角度
	 */
	private static double  DDToRad(double dd) {
		return Math.PI * dd / 180;
	}

	
}
