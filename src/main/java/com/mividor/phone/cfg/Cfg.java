/*
 * Holds the area code, source type and main screen class name as a Serializable bean, alongside
 * string constants for area codes, screen class names and package names. Only area, from and
 * mainActivity are instance fields, so only they are written when an object is serialized; the
 * static constants never are. Callers pick a constant and pass it to a setter, and the bean
 * carries the chosen values. No setter checks its argument against the constants, so any string,
 * including null, is kept as given.
 */
package com.mividor.phone.cfg;

import java.io.Serializable;

/**
 * 线路管理基础配置信息，如区域等
 *
 */
public class Cfg implements Serializable{
	/**
	 * Cfg在SharedPreferences中的KEY
	 */
	public static final String CFG_KEY="cfg";
	/**
	 * Changing this value makes Java serialization reject objects written with the old value,
	 * throwing InvalidClassException when they are read back.
	 */
	private static final long serialVersionUID = -4511444382282190579L;
	/**
	 * CCS_本机移动版 
	 */
	public static final String FROM_CCS="CCS";
	/**
	 * 网络版本
	 */
	public static final String FROM_WEBGIS="WEBGIS";
	
	/**
	 * 各地市的区号
	 */
	public static final String AREA_QZ="570";//衢州(IZYQZ)
	public static final String AREA_HZ="571";//杭州(IZYHZ)
	public static final String AREA_NB="574";//宁波(IZYNB)
	public static final String AREA_WZ="577";//温州(IZYWZ)
	public static final String AREA_JH="579";//金华(IZYJH)
	public static final String AREA_HUZ="572";//湖州(IZYHUZ)
	public static final String AREA_SX="575";//绍兴(IZYSX)
	public static final String AREA_ZS="580";//舟山(IZYZS)
	public static final String AREA_JX="573";//嘉兴(IZYJX)
	public static final String AREA_TZ="576";//台州(IZYTZ)
	public static final String AREA_LS="578";//丽水(IZYLS)
	
	//江西的地市
	public static final String AREA_JX_JA="796";//吉安(IZYJA)
	public static final String AREA_JX_JJ="792";//九江(IZYJJ)
	public static final String AREA_JX_JDZ="798";//景德镇(IZYJDZ)
	public static final String AREA_JX_XY="790";//新余(IZYXY)
	public static final String AREA_JX_YT="701";//鹰潭(IZYYT)
	public static final String AREA_JX_FZ="794";//抚州(IZYFZ)
	public static final String AREA_JX_GZ="797";//赣州(IZYGZ)
	public static final String AREA_JX_PX="799";//萍乡(IZYPX)
	public static final String AREA_JX_NC="791";//南昌(IZYNC)
	public static final String AREA_JX_YC="795";//宜春(IZYYC)
	public static final String AREA_JX_SR="793";//上饶(IZYSR)
	
	/**
	 * Defaults to the same text as AREA_HZ but as a separate literal, so editing AREA_HZ does not
	 * change this default.
	 */
	private String area="571";
	/**
	 * Stays null until setFrom is called; FROM_CCS and FROM_WEBGIS are the values this class
	 * defines for it.
	 */
	private String from;
	
	/**
	 * 各界面对应的activity类名，以“/webgis”结尾的表示网络版
	 */
	public static final String LOGINACTIVITY="com.mividor.phone.activity.LoginActivity";
	/**
	 * Because of the /webgis suffix, this value is not itself a valid class name; the part before
	 * the suffix is the same class as MAINACTIVITY_MAP_MAIN.
	 */
	public static final String WEBGIS_DEV_LOCATION="com.mividor.phone.activity.map.MapActivity/webgis";
	public static final String XJ_NOTIFICATION_CLICK_TO_OPEN="com.mividor.phone.activity.mytask.MainActivity";
	
	public static final String CSS_QUERY_GR_DETAIL="com.mividor.phone.activity.linequery.GrActivity";
	public static final String CSS_QUERY_CIRCUM="com.mividor.phone.activity.cssqueryresource.CircumQueryActivity";
	public static final String CSS_QUERY_DEVINFO="com.mividor.phone.activity.cssqueryresource.DevInfoByBmQueryActivity";
	public static final String CSS_QUERY_ENTITY="com.mividor.phone.activity.cssqueryresource.QueryAzdzByDpInfoActivity";

	/**
	 * Refers to a constant declared on the next line, which compiles because MAINACTIVITY_MAIN is
	 * a compile-time constant; every new Cfg starts with this value.
	 */
	private String mainActivity=MAINACTIVITY_MAIN;
	public static final String MAINACTIVITY_MAIN="com.mividor.phone.activity.MainActivity";
	public static final String MAINACTIVITY_LINEQUERY_MAIN="com.mividor.phone.activity.linequery.MainActivity";
	public static final String MAINACTIVITY_BBS_MAIN="com.mividor.phone.activity.log.bbs.BbsMainActivity";
	/**
	 * Same string as MAINACTIVITY_LINEQUERY_MAIN, so an equals check cannot tell which of the two
	 * was stored.
	 */
	public static final String MAINACTIVITY_LINEQUERY_MAIN_GZY="com.mividor.phone.activity.linequery.MainActivity";
	public static final String MAINACTIVITY_MAP_MAIN="com.mividor.phone.activity.map.MapActivity";
	public static final String MAINACTIVITY_CHANGEFIBER_MAIN="com.mividor.phone.activity.changefiber.MainActivity";
	public static final String MAINACTIVITY_ADDRQUERY_ADDR="com.mividor.phone.activity.addrquery.AddrActivity";
	
	/**
	 * Same string as MAINACTIVITY_ADDRQUERY_ADDR; WEBGIS_ADDRQUERY_ADDR below is this value plus
	 * the /webgis suffix.
	 */
	public static final String MAINACTIVITY_ADDR_MAIN="com.mividor.phone.activity.addrquery.AddrActivity";
	public static final String WEBGIS_ADDRQUERY_ADDR="com.mividor.phone.activity.addrquery.AddrActivity/webgis";
	/**
	 * LOGINACTIVITY_GZY and MAINACTIVITY_MAIN_GZY repeat the strings of LOGINACTIVITY and
	 * MAINACTIVITY_MAIN, so they cannot be told apart by value.
	 */
	public static final String LOGINACTIVITY_GZY="com.mividor.phone.activity.LoginActivity";
	public static final String MAINACTIVITY_MAIN_GZY="com.mividor.phone.activity.MainActivity";
	
	/**
	 * 包名 IZY_main
	 */
	public static final String PKG_IZY_QZ="com.mividor.phoneqz";//用于IZYQZ升级判断
	public static final String PKG_IZY_HZ="com.mividor.phoneires";//用于IZYQZ升级判断
	public static final String PKG_IZY_NB="com.mividor.phonenb";//用于IZYQZ升级判断
	public static final String PKG_IZY_HUZ="com.mividor.phonehuz";//用于IZYQZ升级判断
	public static final String PKG_IZY_WZ="com.mividor.phonewz";//用于IZYQZ升级判断
	public static final String PKG_IZY_JH="com.mividor.phonejh";//用于IZYQZ升级判断
	public static final String PKG_IZY_SX="com.mividor.phonesx";//用于IZYQZ升级判断
	public static final String PKG_IZY_JX="com.mividor.phonejx";//用于IZYQZ升级判断
	public static final String PKG_IZY_ZS="com.mividor.phonezs";//用于IZYQZ升级判断
	public static final String PKG_IZY_TZ="com.mividor.phonetz";//用于IZYQZ升级判断
	public static final String PKG_IZY_LS= "com.mividor.phonels";//用于IZYQZ升级判断
	
	/**
	 * PKG_MAIN_HZ_GZY and PKG_GZY_MAIN hold the same package name.
	 */
	public static final String PKG_MAIN_HZ_GZY="com.mividor.phonee";//用于IZYQZ升级判断
	public static final String PKG_GZY_MAIN= "com.mividor.phonee";//用于IZYQZ升级判断
	
	
	
	/** 
	 * Cfg对象的默认无参构造函数
	 */
	public Cfg()
	{
	}

	
	
	
	
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	
	public String getMainActivity() {
		return mainActivity;
	}
	public void setMainActivity(String mainActivity) {
		this.mainActivity = mainActivity;
	}
	

}
