package com.evrilor.mividor.android.emapview;

/**
 * 定位监听
 */
public interface IMapLocationListener {
	
	/**
	 * 定位数据回调
	 * @param x X坐标（经度）
	 * @param y Y坐标（纬度）
	 * @param info 附加信息，没有即为null
	 */
	void onLocationChanged(double x, double y,Object info);
}
