/*
 * Collects file names, storage paths and configuration file paths as string constants, with no
 * state or methods. Most values are bare file names with no directory part. LOVERES_SDCARD_PATH
 * and LOVE_RES_APK are absolute paths, and the menu and service entries are paths relative to a
 * cfg folder.
 */
package com.mividor.phone.cfg;

/**
 * 存储文件名称的配置文件
 * 
 */
public final class FilePathCfg {

	public static final String LINEQUERY_GL="MIVIDOR_LOVERES_LINEQUERY_GL.txt";
	public static final String LINEQUERY_ENTITYBM="MIVIDOR_LOVERES_LINEQUERY_ENTITYBM.txt";
	public static final String LINEQUERY_DL="MIVIDOR_LOVERES_LINEQUERY_DL.txt";
	public static final String LINEQUERY_SN="MIVIDOR_LOVERES_LINEQUERY_SN.txt";
	public static final String LINEQUERY_DR="MIVIDOR_LOVERES_LINEQUERY_DR.txt";
	public static final String LINEQUERY_GR="MIVIDOR_LOVERES_LINEQUERY_GR.txt";
	public static final String LINEQUERY_ACCOUNT="MIVIDOR_LOVERES_LINEQUERY_ACCOUNT.txt";
	
	
	public static final String CHANGEFIBER_GR = "MIVIDOR_LOVERES_CHANGEFIBER_GR.txt";
	public static final String CHANGEFIBER_ACCOUNT = "MIVIDOR_LOVERES_CHANGEFIBER_ACCOUNT.txt";
	public static final String CHANGEFIBER_CODE = "MIVIDOR_LOVERES_CHANGEFIBER_CODE.txt";
	

	public static final String MAP_CIRCUMSEARCH_RADIUM = "MIVIDOR_LOVERES_MAP_CIRCUMSEARCH_RADIUM.txt";
	
	public static final String LOG_LOGINNAME = "MIVIDOR_LOVERES_LOG_LOGINNAME.txt";
	public static final String LOG_CHANGEFIBER_CODE = "MIVIDOR_LOVERES_LOG_CHANGEFIBER_CODE.txt";
	
	/**
	 * This is the only constant here with a lower-case name, yet its value follows the same
	 * upper-case MIVIDOR_LOVERES_ pattern as the others.
	 */
	public static final String finish_change_dk = "MIVIDOR_LOVERES_FINISH_CHANGE_DK.txt";
	
	public static final String QUERY_ENTITYQUERY_AZDZ = "MIVIDOR_LOVERES_QUERY_ENTITYQUERY_AZDZ.txt";
	public static final String QUERY_ENTITYQUERY_BM = "MIVIDOR_LOVERES_QUERY_ENTITYQUERY_BM.txt";
	
	
	public static final String USER_INFO = "MIVIDOR_LOVERES_USER_INFO.txt";
	
	
	/**
	 * This name has no MIVIDOR_LOVERES_ prefix, unlike the names above.
	 */
	public static final String ADDRQUERY_ADDR = "ADDRQUERY_ADDR.txt";
	
	/**
	 * SD卡目录
	 */
	public static final String LOVERES_SDCARD_PATH = "/sdcard/mividor/loveres";
	
	/**
	 * LoveRes.apk的路径
	 */
	public static final String LOVE_RES_APK = "/sdcard/MIVIDOR_ANDROID_LOVERES.apk";
	/**
	 * LOVE_RES_APK is this name placed directly under /sdcard, so the two must be changed together
	 * to stay in step.
	 */
	public static final String LOVE_RES_APK_FILE_NAME = "MIVIDOR_ANDROID_LOVERES.apk";
	
	/**
	 * 版本文件
	 */
	public static final String IRES_VERSION = "ires_version.txt";
	/**
	 * Like IRES_VERSION, this is a bare name without the MIVIDOR_LOVERES_ prefix.
	 */
	public static final String TEST_VERSION = "test_version.txt";
	
	public static final String SELECT_ZQY_BEFORE_SIGN = "SELECT_ZQY_BEFORE_SIGN.txt";
	
	/**
	 * BBS
	 */
	public static final String PUBLISH_BBS = "PUBLISH_BBS.txt";
	
	
	/**
	 * 菜单和服务配置文件
	 */
	public static final String MENU_CFG = "cfg/menu_cfg.xml";
	/**
	 * A variant of MENU_CFG in the same cfg folder; nothing in this class decides which of the two
	 * is read.
	 */
	public static final String MENU_CFG_CCS = "cfg/menu_cfg_ccs.xml";
	public static final String SERVICE_CFG = "cfg/service_cfg.xml";
}
