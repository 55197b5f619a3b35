/*
 * Defines the geometry kinds as shared constant instances of an integer-coded Enumeration. Native
 * type codes, such as those from the annotation getType methods, are turned into these values
 * through Enumeration.parse.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;

/**图形的类型
*/
public class GeometryType extends Enumeration {

	/**构造函数
	* @param value 枚举值
	*/
	public GeometryType(int value) {
		// The public constructor accepts any integer, so values outside the listed codes (-1 and 1
		// through 17, with no constant using 0) can still be created.
		super(value);
	}
	
	/**未知数据类型(初始值) */
	public static final GeometryType GeoUnknown = new GeometryType(-1);
	
	/**点 */
	public static final GeometryType GeoPoint = new GeometryType(1);
	
	/**多点 */
	public static final GeometryType GeoPoints = new GeometryType(2);
	
	/**圆 */
	public static final GeometryType GeoCir = new GeometryType(3);
	
	/**三点圆 */
	public static final GeometryType GeoCir3 = new GeometryType(4);
	
	/**椭圆 */
	public static final GeometryType GeoEllipse = new GeometryType(5);
	
	/**弧段 */
	public static final GeometryType GeoArc = new GeometryType(6);
	
	/**三点弧段 */
	public static final GeometryType GeoArc3 = new GeometryType(7);
	
	/**矩形 */
	public static final GeometryType GeoRect = new GeometryType(8);
	
	/**定制矩形 */
	public static final GeometryType GeoRect1 = new GeometryType(9);
	
	/**样条曲线 */
	public static final GeometryType GeoSpline = new GeometryType(10);
	
	/**贝塞尔曲线 */
	public static final GeometryType GeoBezier = new GeometryType(11);
	
	/**线 */
	public static final GeometryType GeoVarLine = new GeometryType(12);
	
	/**多线 */
	public static final GeometryType GeoLines = new GeometryType(13);
	
	/**多边形 */
	public static final GeometryType GeoPolygon = new GeometryType(14);
	
	/**多多边形 */
	public static final GeometryType GeoPolygons = new GeometryType(15);
	
	/**集合数据 */
	public static final GeometryType GeoGeometrys = new GeometryType(16);
	
	/**注记 */
	public static final GeometryType GeoAnno = new GeometryType(17);

}
