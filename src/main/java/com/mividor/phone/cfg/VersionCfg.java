/*
 * Holds build-time feature switches and version details as constants, with no methods. The boolean
 * fields and the literal string fields are compile-time constants, so code that uses them keeps
 * its own copy of each value and must be rebuilt when one changes. Branches guarded by a false
 * switch can also be left out of the compiled classes. SDK_VERSION and PHONE_MODEL are not
 * constants in that sense: they are read once, when the class is first initialized.
 */
package com.mividor.phone.cfg;

import android.os.Build;

import com.mividor.phone.util.PhoneSystemServiceUtil;

/**
 * 本文件中包含对应手机版本和对应PDA版本信息
 *
 */
public final class VersionCfg {
	
	
	public static final boolean BBS_OPEN_FUNCTION=true; // 是否开放BBS功能
	public static final boolean CIRCUMSEARCH_OPEN_FUNCTION=true;//是否开放周边查询功能
	public static final boolean CHANGEFIBER_OPEN_FUNCTION=true;//是否开放改纤功能
	public static final boolean ADDRQUERY_OPEN_FUNCTION=true;//是否开放地址查询功能
	public static final boolean LINEQUERY_ADDR_FUNCTION=false;//线路查询是否启用按地址定位功能		
	public static final boolean LINEQUERY_GRBM_BLUETOOTH_FUNCTION=false;//线路查询是否启用条形码扫描功能		
	public static final boolean LINEQUERY_ALARM_INFORMATION=true;//是否开放线路查询“告警信息”功能
	public static final boolean LOCATELINE_OPEN_FUNCTION=true;//是否开放定位功能
	public static final boolean BBS_NEW_FUNCTION=false;//true:使用新bbs，false：使用老bbs
	public static final boolean QUERYFQHOFGJ_OPEN_FUNCTION=true;//是否开放分纤盒和分光器查询功能
	
	public static final boolean CHANGELINE_OCCUPY_FUNCTION=true;//是否开放改线占用功能
	public static final boolean CHANGELINE_DK_FUNCTION=true;//是否开放改线端口功能
	public static final boolean CHANGEFIBER_OCCUPY_FUNCTION=true;//是否开放改纤占用功能
	
	public static final boolean BBS_VERSION=true;//BBS版本标识
	public static final boolean LINEQUERY_YZBQ_FUNCTION=false;//是否开放YZBQ功能
	
	public static final String MAP_USER_CODE="YOUR_MAP_USER_CODE";
	
	

	
	/**
	 * Same text as USER_VERSION_MAINTENANCE below, but written as its own literal, so the two are
	 * not tied together.
	 */
	public static final String USER_VERSION="USER_MAINTENANCE";
	// SDK版本
	public static final String SDK_VERSION=PhoneSystemServiceUtil.getSdkVersion();
	//手持设备名称
	public static final String PHONE_MODEL=Build.MODEL;
	
	
	/**
	 * 区域信息
	 */
	public final static String AREA="579";
	/**
	 * 当前版本号
	 */
	public final static String PHONE_APP_VERSION="IRES_VERSION_3.1.3"; 
	public static final String PDA_MODEL="ST307";
	
	/**
	 * 维护版使用MAINTENANCE 企业版使用  ENTERPRISE
	 */
	public static final String  USER_VERSION_MAINTENANCE = "USER_MAINTENANCE";
	/**
	 * Together with USER_VERSION_MAINTENANCE, these are the two edition values defined here;
	 * USER_VERSION holds the maintenance text.
	 */
	public static final String  USER_VERSION_ENTERPRISE = "USER_ENTERPRISE";
	
}
