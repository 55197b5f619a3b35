/*
 * Pairs an area code with the central meridian and ellipsoid id for its Gauss-Kruger projection;
 * the area constructor derives both through setEllipIdCenterLonByArea.
 */
package com.mividor.phone.util.pointtransfer;

public class SRefCenterLonEllipId {
	private double centerLon;
	private short ellipId;
	private String area;
	
	public SRefCenterLonEllipId(double centerLon, short ellipId,String area) {
		this.centerLon = centerLon;
		this.ellipId = ellipId;
		this.area = area;
	}
	
	/**
	 * Leaves centerLon at 0.0, ellipId at 0 and area null until the setters are called.
	 */
	public SRefCenterLonEllipId() {	}
	
	public SRefCenterLonEllipId(String area) {
		this.area = area;
		setEllipIdCenterLonByArea(area);
	}

	public double getCenterLon() {
		return centerLon;
	}

	public void setCenterLon(double centerLon) {
		this.centerLon = centerLon;
	}

	public short getEllipId() {
		return ellipId;
	}

	public void setEllipId(short ellipId) {
		this.ellipId = ellipId;
	}
	
	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}
	
	// 设置中央经度和椭球体id
	private void setEllipIdCenterLonByArea(String area){
		// Only 574 and 576 (121.3), 577 (120.4) and 580 (123.0) change the meridian; the other
		// listed codes have empty branches and keep 120.0, as do unlisted codes and null.
		centerLon = 120.0; // 所有地区的中央经线初值，除以下指定地区外
		// No branch changes ellipId, so every area, listed or not, ends with BEIJING_54.
		ellipId = Coordinate7Params.BEIJING_54; // 所有地区的椭球体id初值
		if( "571".equals(area) ){
			
		}
		else if( "574".equals(area) ){
			centerLon = 121.3;
		}
		else if( "579".equals(area) || "575".equals(area) ){
			
		}else if( "577".equals(area) ){
			centerLon = 120.4;
		}else if( "578".equals(area) ) {
			
		}else if( "576".equals(area) ){
			centerLon = 121.3;
		}else if( "572".equals(area) || "570".equals(area) ){
			
		}else if( "580".equals(area) ){
			centerLon = 123.0;
		}else if( "573".equals(area) ){
			
		}
	}
}
