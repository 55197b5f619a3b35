/*
 * Serializable record of one warning item, with every field kept as a string and no checks. It
 * holds the access and install numbers, the coordinates, the access rate, the device code, the
 * customer name, the contact phone and the access-network distance.
 */
package com.mividor.phone.vo.map;

import java.io.Serializable;

/**
 * 定义预警要件相关信息
 */
public class YjjyInfo implements Serializable{
	private static final long serialVersionUID = 1L;

	private String accesscode;       //接入号码
	private String prodinscode;      //装机号码
	/**
	 * These coordinates are strings, unlike the double x and y of CircumSearchResultItemDev. They
	 * must be parsed before any arithmetic and may hold non-numeric text or null.
	 */
	private String x;				 //x
	private String y;				 //y
	private String actrate;			 //接入速率
	private String devbm;			 //设备编码
	/**
	 * The customer name and contact phone are personal data and go with any serialized copy of
	 * this object.
	 */
	private String customername;     //客户姓名
	private String linkphone;        //联系电话
	private String rad;              //接入网距离
	public String getAccesscode() {
		return accesscode;
	}
	public void setAccesscode(String accesscode) {
		this.accesscode = accesscode;
	}
	public String getProdinscode() {
		return prodinscode;
	}
	public void setProdinscode(String prodinscode) {
		this.prodinscode = prodinscode;
	}
	public String getX() {
		return x;
	}
	public void setX(String x) {
		this.x = x;
	}
	public String getY() {
		return y;
	}
	public void setY(String y) {
		this.y = y;
	}
	public String getActrate() {
		return actrate;
	}
	public void setActrate(String actrate) {
		this.actrate = actrate;
	}
	public String getDevbm() {
		return devbm;
	}
	public void setDevbm(String devbm) {
		this.devbm = devbm;
	}
	public String getCustomername() {
		return customername;
	}
	public void setCustomername(String customername) {
		this.customername = customername;
	}
	public String getLinkphone() {
		return linkphone;
	}
	public void setLinkphone(String linkphone) {
		this.linkphone = linkphone;
	}
	public String getRad() {
		return rad;
	}
	public void setRad(String rad) {
		this.rad = rad;
	}
	
	
}
