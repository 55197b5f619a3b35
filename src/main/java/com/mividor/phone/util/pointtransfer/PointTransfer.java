/*
 * Converts points between Gauss-Kruger projected coordinates, WGS84 longitude/latitude and
 * spherical Mercator metres, and adds or removes the shifts looked up through an OffsetManager.
 * The GetTransferDot overloads chain gaussKrugerPrjToWGS84 with area "579", then GetOffset, then
 * Lonlat2Mercator. The shift must be added while the point is still in degrees, because the table
 * is keyed by longitude and latitude. The per-area conversions wrap Coordinate7ParamsUtil, or
 * HzCoordinate for "571", with constant corrections that the forward and inverse methods must
 * mirror.
 */
package com.mividor.phone.util.pointtransfer;

import android.util.Log;

import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.util.spatial.SpaCalculator;
import com.evrilor.mividor.util.spatial.SpaProjection;

public class PointTransfer {

	/**
	 * 经纬度转成米制
	 * 
	 * @param degree
	 * @return
	 */
	public static double degreeToMeter(double degree) {
		// Treats one degree as 1/360 of an equator of radius 6378137 m, so 1 degree gives about
		// 111319.49 m.
		return 40075016.68557849 * degree / 360.0;

	}

	/**
	 * 米制转成经纬度
	 * 
	 * @param meter
	 * @return
	 */
	public static double meterToDegree(double meter) {
		// Inverse of degreeToMeter: 111319.49 m gives about 1 degree.
		return 360.0 * meter / 40075016.68557849;
	}

	/**
	 * 计算两点距离
	 * 
	 * @param dot1
	 * @param dot2
	 * @return
	 */
	public static double distance(Dot dot1, Dot dot2) {
		return SpaCalculator.distance(dot1, dot2);
	}

	/**
	 * 经纬度转成Mercator米制
	 * 
	 * @param longitude
	 * @param latitude
	 * @return
	 */
	public static Dot Lonlat2Mercator(double longitude, double latitude) {
		Dot dot = new Dot( );

		// 20037508.34 is half that equator length, so longitude 180 maps to x = 20037508.34 and
		// longitude 0 maps to 0.
		double x = 20037508.34 * longitude / 180.0;

		// Computes ln(tan(45° + lat/2)) converted from radians to degrees, then scales it like x;
		// latitude 0 gives tan(π/4) = 1 and y = 0, and y grows without bound near ±90.
		double y = Math.log(Math.tan((90 + latitude) * Math.PI / 360.0))
				/ (Math.PI / 180.0);

		y = 20037508.34 * y / 180.0;

		dot.setX(x);
		dot.setY(y);

		return dot;
	}

	/**
	 * 获取谷歌地图内部偏移量
	 * 
	 * @param longitude
	 * @param latitude
	 * @return
	 */
	public static Dot GetGoogleOffsetDot(OffsetManager offset, double longitude,
			double latitude) {

		Log.d("GetOffset","before");
		// The shift is added in degrees before projecting, matching the order used in
		// GetTransferDot.
		Dot dt = GetOffset(offset, longitude, latitude);
		Log.d("GetOffset","after");

		return Lonlat2Mercator(dt.getX(), dt.getY());
	}

	/**
	 * 去除谷歌地图内部偏移量
	 * 
	 * @param longitude
	 * @param latitude
	 * @return
	 */
	public static Dot deleteGoogleOffsetDot(OffsetManager offset,
			double longitude, double latitude) {

		Dot dt = new Dot( );

		// The row is looked up at the already shifted input, so near a 0.1-degree cell edge the
		// removed shift can differ from the one GetOffset added.
		Offset off = offset.readOffset(longitude, latitude);
		
		Log.d("offset_lon", String.valueOf(off.getOffsetlon( )));
		Log.d("offset_lat", String.valueOf(off.getOffsetlat( )));

		dt.setX(longitude - off.getOffsetlon( ));
		dt.setY(latitude - off.getOffsetlat( ));

		return dt;
	}

	/**
	 * 获取加上地图内部偏移量后的经纬度
	 * 
	 * @param longitude
	 * @param latitude
	 * @return
	 */
	public static Dot GetOffset(OffsetManager offset, double longitude,
			double latitude) {
		Dot dt = new Dot( );

		Offset off = offset.readOffset(longitude, latitude);

		Log.d("offset_lon", String.valueOf(off.getOffsetlon( )));
		Log.d("offset_lat", String.valueOf(off.getOffsetlat( )));
		
		// With no matching table row both shifts are zero and the point comes back unchanged.
		dt.setX(off.getOffsetlon( ) + longitude);
		dt.setY(off.getOffsetlat( ) + latitude);

		return dt;
	}

	/**
	 * 获取Gauss-Kruger坐标 转换成Mercator米制坐标
	 * 
	 * @param gaussDot
	 * @return
	 */
	public static Dot GetTransferDot(OffsetManager offset, Dot gaussDot) {
		// This Dot is replaced by the first step's result; each step returns a fresh Dot from its
		// callee.
		Dot mercatorDot = new Dot( );
		
		//先把高斯-克吕格坐标转换成wgs84
		mercatorDot=gaussKrugerPrjToWGS84(gaussDot.getX(), gaussDot.getY(), "579");
		//接着加上内部偏移量
		mercatorDot = GetOffset(offset, mercatorDot.getX(), mercatorDot.getY());
		//最后转换成Mercator米制坐标
		mercatorDot = Lonlat2Mercator(mercatorDot.getX(), mercatorDot.getY());

		return mercatorDot;
	}
	
	/**
	 * 获取Gauss-Kruger坐标 转换成Mercator米制坐标
	 * @param x
	 * @param y
	 * @return
	 */
	public static Dot GetTransferDot(OffsetManager offset, double x,double y) {
		// The Dot only carries x and y into the same three-step chain as the Dot overload.
		Dot mercatorDot = new Dot(x,y );
		
		//先把高斯-克吕格坐标转换成wgs84
		mercatorDot=gaussKrugerPrjToWGS84(mercatorDot.getX(), mercatorDot.getY(), "579");
		//接着加上内部偏移量
		mercatorDot = GetOffset(offset, mercatorDot.getX(), mercatorDot.getY());
		//最后转换成Mercator米制坐标
		mercatorDot = Lonlat2Mercator(mercatorDot.getX(), mercatorDot.getY());

		return mercatorDot;
	}
	
	
	
	
	public static Dot wgs84ToGaussKrugerPrj( double lon, double lat ) {
		// Always uses area "579", the same code hardcoded in both GetTransferDot overloads.
		return wgs84ToGaussKrugerPrj(lon, lat, "579");
	}
	
	/**
	 * Each area code picks a converter and a constant correction to the projected x/y, and
	 * unlisted codes get the uncorrected Coordinate7ParamsUtil result; a null area throws
	 * NullPointerException at area.equals.
	 */
	private static Dot wgs84ToGaussKrugerPrj( double lon, double lat,String area ){
		Dot p = null;
		if( area.equals( "571" ) ){
			p = HzCoordinate.hzWGS84ToBj54( lon, lat );
		}else if( area.equals( "579" ) ){			
			p = Coordinate7ParamsUtil.wGS84ToGaussKrugerPrj( lon, lat, area);
			// Each correction here must stay the exact negation of the one gaussKrugerPrjToWGS84
			// applies for the same code (here -78/-7 against +78/+7), or a round trip drifts.
			p.setX( p.getX( ) - 78.0 );
			p.setY( p.getY( ) - 7.0 );			
		}else if( area.equals( "570" ) ){
			p = Coordinate7ParamsUtil.wGS84ToGaussKrugerPrj( lon, lat, area);
			p.setX( p.getX( ) + 73.0 );
		}else if( area.equals( "572" ) ){
			p = Coordinate7ParamsUtil.wGS84ToGaussKrugerPrj( lon, lat, area);
			p.setX( p.getX( ) + 75.0 );
			p.setY( p.getY( ) + 11.0 );
		}else if( area.equals( "573" ) ){
			p = Coordinate7ParamsUtil.wGS84ToGaussKrugerPrj( lon, lat, area);
			p.setX( p.getX( ) + 74.0);
			p.setY( p.getY( ) + 7.0  );
		}else if( area.equals( "574" ) ){
			p = Coordinate7ParamsUtil.wGS84ToGaussKrugerPrj( lon, lat, area);
			p.setX( p.getX( ) + 80.0 );
			p.setY( p.getY( ) + 7.0  );
		}else if( area.equals( "577" ) ){
			p = Coordinate7ParamsUtil.wGS84ToGaussKrugerPrj( lon, lat, area);
			p.setX( p.getX( ) + 80.0 );
		}else if( area.equals( "578" ) ){
			p = Coordinate7ParamsUtil.wGS84ToGaussKrugerPrj( lon, lat, area);
			p.setX( p.getX( ) + 79.0 );
		}else if( area.equals( "580" ) ){
			p = Coordinate7ParamsUtil.wGS84ToGaussKrugerPrj( lon, lat, area);
			p.setX( p.getX( ) + 78.0 );
		}else if( area.equals( "575" ) ){
			p = Coordinate7ParamsUtil.wGS84ToGaussKrugerPrj( lon, lat, area);
			p.setX( p.getX( ) - 500000.0 );
			p.setY( p.getY( ) - 3300000.0);
		}else {			
			p = Coordinate7ParamsUtil.wGS84ToGaussKrugerPrj( lon, lat, area);
		}
		
		return p;
	}
	
	
	/**
	 * Undoes the per-area corrections before the inverse projection; for "575", for example, an
	 * input of (0, 0) is passed on as (500000, 3300000).
	 */
	private static Dot gaussKrugerPrjToWGS84( double x, double y, String area ){
		
		if( area.equals( "571" ) ){
			return HzCoordinate.hzBj54ToWGS84( x, y );
		}else if( area.equals( "579" ) ){
			return Coordinate7ParamsUtil.gaussKrugerPrjToWGS84( x + 78.0, y + 7.0, area );
		}else if( area.equals( "570" ) ){
			return Coordinate7ParamsUtil.gaussKrugerPrjToWGS84( x - 73.0, y, area );
		}else if( area.equals( "572" ) ){
			return Coordinate7ParamsUtil.gaussKrugerPrjToWGS84( x - 75.0, y - 11.0, area );
		}else if( area.equals( "573" ) ){
			return Coordinate7ParamsUtil.gaussKrugerPrjToWGS84( x - 74.0, y - 7, area );
		}else if( area.equals( "574" ) ){
			return Coordinate7ParamsUtil.gaussKrugerPrjToWGS84( x - 80.0, y - 7.0, area );
		}else if( area.equals( "577" ) ){
			return Coordinate7ParamsUtil.gaussKrugerPrjToWGS84( x - 80.0, y, area );
		}else if( area.equals( "578" ) ){
			return Coordinate7ParamsUtil.gaussKrugerPrjToWGS84( x - 79.0, y, area );
		}else if( area.equals( "580" ) ){
			return Coordinate7ParamsUtil.gaussKrugerPrjToWGS84( x - 78, y, area );
		}else if( area.equals( "575" ) ){
			return Coordinate7ParamsUtil.gaussKrugerPrjToWGS84( x + 500000.0, y + 3300000.0, area );
		}else {			
			return Coordinate7ParamsUtil.gaussKrugerPrjToWGS84( x, y, area );
		}
	}

	/**
	 * 把Mercator坐标转成wgs84
	 * 
	 * @param mercatorX
	 * @param mercatorY
	 * @return wgs84坐标
	 */
	public static Dot mercatorToWgs84(double mercatorX, double mercatorY) {
		Dot wgs84 = new Dot( );
		wgs84.setX(mercatorX);
		wgs84.setY(mercatorY);

		// The same Dot object is handed to projTrans and then returned, so the caller receives
		// whatever projTrans leaves in it.
		SpaProjection sp = new SpaProjection( );
		sp.setSourcePara(SpaProjection.getWebMercatorSrs( ));
		sp.setDestinationPara(SpaProjection.getWGS84Srs( ));

		sp.projTrans(wgs84);

		return wgs84;
	}

	/**
	 * 把wgs84坐标转换成Mercator坐标
	 * 
	 * @param gpsx
	 * @param gpsy
	 * @return Mercator坐标
	 */
	public static Dot Wgs84ToMercator(double gpsx, double gpsy) {
		Dot gpsdot = new Dot( );
		gpsdot.setX(gpsx);
		gpsdot.setY(gpsy);

		// Library counterpart of Lonlat2Mercator, built from SpaProjection's Web Mercator and
		// WGS84 definitions instead of the hand-written formula.
		SpaProjection sp = new SpaProjection( );
		sp.setSourcePara(SpaProjection.getWGS84Srs( ));
		sp.setDestinationPara(SpaProjection.getWebMercatorSrs( ));

		sp.projTrans(gpsdot);

		return gpsdot;
	}

}
