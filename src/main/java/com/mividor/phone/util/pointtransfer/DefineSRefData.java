/*
 * Builds the spatial reference descriptions that SpaProjection works with. These are geographic
 * longitude/latitude systems for Beijing 54, Xi'an 80 and WGS84, and Gauss-Kruger plane systems on
 * the Beijing 54 or Xi'an 80 ellipsoid for a given central meridian. getSRefDatabyArea picks an
 * area's plane system from its SRefCenterLonEllipId. Every call returns a new SRefData, so callers
 * can change the result freely.
 */
package com.mividor.phone.util.pointtransfer;

import com.evrilor.mividor.srs.CoordType;
import com.evrilor.mividor.srs.LevelType;
import com.evrilor.mividor.srs.SRefData;
import com.evrilor.mividor.srs.SpheroidType;
import com.evrilor.mividor.srs.UnitType;

/**
 * ClassDescription:属性配置类
 * 
 * 
 * @see SRefData
 */
public class DefineSRefData {

	 /**
     * @return SRefData mapgis中二维空间参考类
     * @see SRefData 获取北京54坐标系下的经纬度坐标参数
     */
	public static SRefData getBJ54Srs() {
		// Geographic Beijing 54 system: coordJWD marks longitude/latitude, and no projection
		// fields are set.
		SRefData sSrs = new SRefData();
		sSrs.setSRSName("BJ_54");
		sSrs.setType((short) CoordType.coordJWD.value());		
		sSrs.setGCSName("北京54坐标系");
		sSrs.setSpheroid((short) SpheroidType.spBeijing54.value());
		sSrs.setA(6378245);
		sSrs.setB(6356863.01877305);		
		sSrs.setAf(0.00335232986925914);
		sSrs.setPMName("Greenwich");
		sSrs.setAngUnit((short) UnitType.unitDegree.value()); //度
		// The angular unit factor is radians per degree, that is π/180.
		sSrs.setAngUnitFactor(0.0174532925199433);
		
		return sSrs;
	}
	
	
	/**
     * @param unitFactor
     * @return SRefData mapgis中二维空间参考类
     * @see SRefData 获取北京54坐标系下的高斯-克吕格投影平面直角坐标系， 
     * unitFactor为该代码块的中央经线
     */
	public static SRefData getBJ54GaussKrugerSrs(double unitFactor) {
		SRefData sSrs = new SRefData();
		sSrs.setSRSName("BJ_54_Gauss-Kruger");
		sSrs.setType((short) CoordType.coordPRJ.value());
		
		sSrs.setGCSName("北京54坐标系");
		sSrs.setSpheroid((short) SpheroidType.spBeijing54.value());
		sSrs.setA(6378245);
		sSrs.setB(6356863.01877305);		
		sSrs.setAf(0.00335232986925914);
		sSrs.setPMName("Greenwich");
		sSrs.setAngUnit((short) UnitType.unitDegree.value()); //度
		sSrs.setAngUnitFactor(0.0174532925199433);
		
		// PCSInfo 投影基准面参数定义
		sSrs.setPCSName("5：高斯-克吕格投影坐标系");
		// The central meridian arrives in degrees and is stored multiplied by 10000 below, so 120
		// becomes 1200000. Scale is 1 and units are metres.
		sSrs.setProjName("5：高斯-克吕格投影"); //表示采用高斯-克吕格投影方法
		//中央经线 此处数值相当于（经度*10000）
		sSrs.setLon(unitFactor * 10000);
		//比例尺
		sSrs.setRate(1.0);
		//投影类型：高斯-克吕格投影
		sSrs.setProjTypeID((short) 5);		
		//定义单位比例因子 
		sSrs.setUnit((short) UnitType.unitMeter.value());  		
		sSrs.setUnitFactor(1);		
		//带号类型，+100 对应 3度带顺序带号 ，0 对应 6 度带全球顺序带号；
		sSrs.setZoneType((short) -1);
		//带号
		sSrs.setZone((short) 18);
		// Zone type and zone number are fixed at -1 and 18 whatever meridian is passed, so between
		// areas only the central meridian varies.
		sSrs.setDimension((short)2);
		//定义高程系参数 
		sSrs.setLevelName("1956高程基准");//国家高程基准
		// The Beijing 54 plane system uses the 1956 height datum, while the Xi'an 80 one uses
		// 1985.
		sSrs.setLevelType((short)LevelType.level1956.value());
		return sSrs;
	}
	
	
	/**
     * @return SRefData mapgis中二维空间参考类
     * @see SRefData 获取西安80坐标系下的经纬度坐标参数
     */
	public static SRefData getXA80Srs() {
		SRefData sSrs = new SRefData();
		sSrs.setSRSName("XIAN_80");
		sSrs.setType((short) CoordType.coordJWD.value());			
		sSrs.setGCSName("西安80坐标系");
		sSrs.setSpheroid((short) SpheroidType.spXian80.value());
		sSrs.setA(6378140);
		sSrs.setB(6356755.28815753);		
		sSrs.setAf(0);
		sSrs.setPMName("Greenwich");
		sSrs.setAngUnit((short) UnitType.unitDegree.value());
		sSrs.setAngUnitFactor(0.0174532925199433);
		return sSrs;
	}
	
	
	/**
     * @param unitFactor
     * @return SRefData mapgis中二维空间参考类
     * @see SRefData 获取西安80坐标系下的高斯-克吕格投影平面直角坐标系， 
     * unitFactor为该代码块的中央经线
     */
	public static SRefData getXA80GaussKrugerSrs(double unitFactor) {
		SRefData sSrs = new SRefData();
		sSrs.setSRSName("XIAN_80");
		sSrs.setType((short) CoordType.coordPRJ.value());			
		sSrs.setGCSName("西安80坐标系");
		sSrs.setSpheroid((short) SpheroidType.spXian80.value());
		sSrs.setA(6378140);
		sSrs.setB(6356755.28815753);		
		sSrs.setAf(0);
		sSrs.setPMName("Greenwich");
		sSrs.setAngUnit((short) UnitType.unitDegree.value());
		sSrs.setAngUnitFactor(0.0174532925199433);		
		
		
		// PCSInfo 投影基准面参数定义
		sSrs.setPCSName("5：高斯-克吕格投影坐标系");
		sSrs.setProjName("5：高斯-克吕格投影"); //表示采用高斯-克吕格投影方法
		//投影类型：高斯-克吕格投影
		sSrs.setProjTypeID((short) 5);
		//中央经线 此处数值相当于（经度*10000）
		sSrs.setLon(unitFactor * 10000);
		//比例尺
		sSrs.setRate(1.0);
		
		//带号类型，+100 对应 3度带顺序带号 ，0 对应 6 度带全球顺序带号；
		sSrs.setZoneType((short) -1);
		//带号
		sSrs.setZone((short) 18);				
		sSrs.setLon(unitFactor * 10000);		
		sSrs.setDimension((short)2);
		sSrs.setUnit((short) UnitType.unitMeter.value());
		sSrs.setUnitFactor(1);
				
		//定义高程系参数 
		sSrs.setLevelName("1985高程基准");
		sSrs.setLevelType((short)LevelType.leve1985.value());//1985版的高程系统						
		return sSrs;
	}
	
	/**
     * @param area
     * @return SRefData mapgis中二维空间参考类
     * @see SRefData 获取区域的高斯-克吕格投影平面直角坐标系
     */
	public static SRefData getSRefDatabyArea(String area) {
		SRefCenterLonEllipId sRefCenterLonEllipId = new SRefCenterLonEllipId(
				area);
		// centerLon is in degrees and goes straight in as the plane system's central meridian.
		double centerLon = sRefCenterLonEllipId.getCenterLon();
		double ellipId = sRefCenterLonEllipId.getEllipId();
		SRefData sRefData = null;
		// The Beijing 54 system is always built first and replaced only when the ellipsoid ID
		// equals XIAN_80. Any other ID, including WGS_84 or an unknown one, yields Beijing 54.
		sRefData = getBJ54GaussKrugerSrs(centerLon);
		if (ellipId == Coordinate7Params.XIAN_80) {
			sRefData = getXA80GaussKrugerSrs(centerLon);
		}
		return sRefData;
	}

	
	/**
     * @return SRefData mapgis中二维空间参考类
     * @see SRefData 获取GPS本地系统所用84经纬度坐标系
     */
	public static SRefData getWGS84Srs() {
		// Only geographic WGS84 is defined here, with no projection fields. Both conversions in
		// Coordinate7ParamsUtil use it as their longitude/latitude side.
		SRefData sSrs = new SRefData();
		sSrs.setSRSName("WGS_1984");
		sSrs.setType((short) CoordType.coordJWD.value());
		sSrs.setGCSName("GCS_WGS_1984");
		sSrs.setSpheroid((short) SpheroidType.spWGS84.value());
		sSrs.setA(6378137);
		sSrs.setB(6356752.31424518); //1/f=298.257223563
		sSrs.setAf(0.00335281066474748); //扁率		
		sSrs.setPMName("Greenwich");
		sSrs.setAngUnit((short) UnitType.unitDegree.value());
		sSrs.setAngUnitFactor(0.0174532925199433);
		
		return sSrs;
	}
	
}
