/*
 * Holds the string codes of the sub-type field in the central physical resource table and converts
 * between them, the DevType codes, the PhyResType short codes and Chinese device names. Each
 * converter is a chain of if/else tests in which the first matching branch wins, so branch order
 * decides inputs that fit more than one branch. Where only strings are compared, the literal sits
 * on the left of equals, so null input gets the fallback instead of an exception. The name lookups
 * pair up: convertToDevMinor gives the sub-type number and convertToDgFlag gives the flag that
 * convertToDevType(String,String) takes.
 */
package com.mividor.phone.enumtype.linequery;

/**
 * （中心物理资源表）设备子类型字段枚举量合集
 */

public final class DevMinor {

	public static final String DEVMINOR_DEFAULT = "0"; 	// 默认
	public static final String DEVMINOR_JZ = "10"; 		// 局站
	public static final String DEVMINOR_JJX = "26"; 	// 交接箱
	public static final String DEVMINOR_ZPXX = "53"; 	// 综合配线箱
	public static final String DEVMINOR_RSJ = "14"; 	// 人手井
	/**
	 * Shares the value 85 with DEVMINOR_ZDP, so a sub-type code alone can't tell the two boxes
	 * apart; only the device type paired with it in equals separates them.
	 */
	public static final String DEVMINOR_DP = "85"; 		// 电缆分线盒
	public static final String DEVMINOR_DG = "16"; 		// 电杆
	public static final String DEVMINOR_GZDH = "50"; 	// 光终端盒
	public static final String DEVMINOR_DPQ = "20"; 	// DP群
	public static final String DEVMINOR_GFQH = "52"; 	// 光分纤盒
	public static final String DEVMINOR_GJJX = "51"; 	// 光交接箱
	public static final String DEVMINOR_DLJT = "29"; 	// 地埋接头盒
	public static final String DEVMINOR_MDF = "86"; 	// 配线架
	public static final String DEVMINOR_ODF = "87"; 	// ODF
	public static final String DEVMINOR_ONU = "57"; 	// ONU
	public static final String DEVMINOR_OBD = "54"; 	// OBD
	public static final String DEVMINOR_ZDP = "85";  	// 中间点
	public static final String DEVMINOR_MODF = "129";	// 光纤总配线架
	public static final String DEVMINOR_IDF = "88";	// 机架
	
	/**
	 * Returns true only when the two codes form one of the thirteen listed pairs. For example
	 * ("85","4") and ("85","3") are both accepted while ("85","2") is not, and null in either
	 * argument gives false. This static two-argument method is separate from Object.equals.
	 */
	public static boolean equals(String devMinor,String devType) {
		if("85".equals(devMinor) && "4".equals(devType)){//!< 普通分线盒
			return true;
		}else if("85".equals(devMinor) && "3".equals(devType)){//!< 中间点分线盒
			return true; 
		}else if("52".equals(devMinor) && "3".equals(devType)){//!< 分光纤盒
			return true;
		}else if("51".equals(devMinor) && "2".equals(devType)){//!< 光交接箱
			return true;
		}else if("50".equals(devMinor) && "6".equals(devType)){//!< 光终端盒
			return true;
		}else if("88".equals(devMinor) && "7".equals(devType)){//!< IDF
			return true;
		}else if("26".equals(devMinor) && "2".equals(devType)){//!< 交接箱
			return true;
		}else if("86".equals(devMinor) && "1".equals(devType)){//!< 配线架
			return true;
		}else if("129".equals(devMinor) && "16".equals(devType)){//!< 光纤总配线架
			return true;
		}else if("54".equals(devMinor) && "9".equals(devType)){//!<光分路器
			return true;
		}else if("87".equals(devMinor) && "1".equals(devType)){//!<ODF
			return true;
		}else if("57".equals(devMinor) && "10".equals(devType)){//!<ONU
			return true;
		}else if("53".equals(devMinor) && "4".equals(devType)){//!<综合配线箱
			return true;
		}else {
			return false;
		}
		
	}
	/**
	 * Accepts either a sub-type code or a device-type code and maps it to a DevType code. For
	 * example "85" and "4" both return DEVTYPE_DP through the first branch, so the
	 * intermediate-point branch is entered only for "3", which then yields "3". Null or unmatched
	 * input returns DEVTYPE_DEFAULT.
	 */
	public static String convertToDevType(String devMinor) {
		String result = DevType.DEVTYPE_DEFAULT;
		if("85".equals(devMinor) || "4".equals(devMinor)){//!< 普通分线盒
			result = DevType.DEVTYPE_DP;
		}else if("85".equals(devMinor) || "3".equals(devMinor)){//!< 中间点分线盒
			result = DevType.DEVTYPE_ZDP; 
		}else if("52".equals(devMinor) || "3".equals(devMinor)){//!< 分光纤盒
			result = DevType.DEVTYPE_GFQH;
		}else if("51".equals(devMinor) || "2".equals(devMinor)){//!< 光交接箱
			result = DevType.DEVTYPE_GJJX;
		}else if("50".equals(devMinor) || "6".equals(devMinor)){//!< 光终端盒
			result = DevType.DEVTYPE_GZDH;
		}else if("88".equals(devMinor) || "7".equals(devMinor)){//!< IDF
			result = DevType.DEVTYPE_IDF;
		}else if("26".equals(devMinor) || "2".equals(devMinor)){//!< 交接箱
			result = DevType.DEVTYPE_JJX;
		}else if("86".equals(devMinor) || "1".equals(devMinor)){//!< 配线架
			result = DevType.DEVTYPE_MDF;
		}else if("129".equals(devMinor) || "16".equals(devMinor)){//!< 光纤总配线架
			result = DevType.DEVTYPE_MODF;
		}else if("54".equals(devMinor) || "9".equals(devMinor)){//!<光分路器
			result = DevType.DEVTYPE_OBD;
		}else if("87".equals(devMinor) || "1".equals(devMinor)){//!<ODF
			result = DevType.DEVTYPE_ODF;
		}else if("57".equals(devMinor) || "10".equals(devMinor)){//!<ONU
			result = DevType.DEVTYPE_ONU;
		}else if("53".equals(devMinor) || "4".equals(devMinor)){//!<综合配线箱
			result = DevType.DEVTYPE_ZPXX;
		}else if("10".equals(devMinor) && "3".equals(devMinor)){
			result = DevType.DEVTYPE_JZ;
		}
		return result;
	}

	/**
	 * Parses the input with Short.valueOf before any branch runs, so null, non-numeric text or a
	 * number outside the short range throws NumberFormatException. Worked cases: "85" or "4" give
	 * "4", "3" gives "3", "88" or "5" give "5", "129" or "16" give "16" (PHYRESTYPE_CWLDL), and
	 * "53" or "6" give "6". Anything else, such as "51", gives "0".
	 */
	public static String convertToPhyResType(String devMinor) {
		short result = PhyResType.PHYRESTYPE_DEFAULT;
		short stype = Short.valueOf(devMinor);
		if("85".equals(devMinor)|| PhyResType.PHYRESTYPE_DP == stype){//!< 普通分线盒
			result = PhyResType.PHYRESTYPE_DP;
		}else if("85".equals(devMinor)|| PhyResType.PHYRESTYPE_ZDP == stype){//!< 中间点分线盒
			result = PhyResType.PHYRESTYPE_ZDP; 
		}else if("88".equals(devMinor)|| PhyResType.PHYRESTYPE_IDF == stype){//!< IDF
			result = PhyResType.PHYRESTYPE_IDF;
		}else if("26".equals(devMinor)|| PhyResType.PHYRESTYPE_JJX == stype){//!< 交接箱
			result = PhyResType.PHYRESTYPE_JJX;
		}else if("86".equals(devMinor)|| PhyResType.PHYRESTYPE_MDF == stype){//!< 配线架
			result = PhyResType.PHYRESTYPE_MDF;
		}else if("129".equals(devMinor)|| "16".equals(devMinor)){//!< 光纤总配线架
			result = PhyResType.PHYRESTYPE_CWLDL;
		}else if("53".equals(devMinor)|| PhyResType.PHYRESTYPE_ZPXX == stype){//!<综合配线箱
			result = PhyResType.PHYRESTYPE_ZPXX;
		}else{
			result = PhyResType.PHYRESTYPE_DEFAULT;
		}
		
		return String.valueOf(result);
	}

	/**
	 * 将（中心物理资源表）设备子类型与标志综合转换为设备类型
	 * @param devMinor 设备子类型
	 * @param dgFlag convertToDgFlag 返回的标志，为 "1" 时 IDF 与综合配线箱取另一设备类型
 	 */
	public static String convertToDevType(String devMinor,String dgFlag) {
		String result = DevType.DEVTYPE_DEFAULT;
		if("85".equals(devMinor) || "4".equals(devMinor)){//!< 普通分线盒
			result = DevType.DEVTYPE_DP;
		}else if("85".equals(devMinor) || "3".equals(devMinor)){//!< 中间点分线盒
			result = DevType.DEVTYPE_ZDP; 
		}else if("52".equals(devMinor) || "3".equals(devMinor)){//!< 分光纤盒
			result = DevType.DEVTYPE_GFQH;
		}else if("51".equals(devMinor) || "2".equals(devMinor)){//!< 光交接箱
			result = DevType.DEVTYPE_GJJX;
		}else if("50".equals(devMinor) || "6".equals(devMinor)){//!< 光终端盒
			result = DevType.DEVTYPE_GZDH;
		}else if("88".equals(devMinor) || "7".equals(devMinor) || "5".equals(devMinor)){//!< IDF
			if("1".equals(dgFlag)){
				result = "7";
			}else{
				result = "5";
			}			
		}else if("26".equals(devMinor) || "2".equals(devMinor)){//!< 交接箱
			result = DevType.DEVTYPE_JJX;
		}else if("86".equals(devMinor) || "1".equals(devMinor)){//!< 配线架
			result = DevType.DEVTYPE_MDF;
		}else if("129".equals(devMinor) || "16".equals(devMinor)){//!< 光纤总配线架
			result = DevType.DEVTYPE_MODF;
		}else if("54".equals(devMinor) || "9".equals(devMinor)){//!<光分路器
			result = DevType.DEVTYPE_OBD;
		}else if("87".equals(devMinor) || "1".equals(devMinor)){//!<ODF
			result = DevType.DEVTYPE_ODF;
		}else if("57".equals(devMinor) || "10".equals(devMinor)){//!<ONU
			result = DevType.DEVTYPE_ONU;
		}else if("53".equals(devMinor) || "4".equals(devMinor) || "6".equals(devMinor)){	//!<综合配线箱		
			if("1".equals(dgFlag)){
				result = "4";
			}else{
				result = "6";
			}
		}else{
			result = "0";
		}
		
		return result;
	}

	/**
	 * 根据设备类型名称转DevMinor
	 * @param devTypeString 设备类型名称
	 * @return 设备子类型，无匹配时为 0
	 */
	public static int convertToDevMinor(String devTypeString){
		// Stays 0 for null or any name not matched exactly. 机房 maps to 11, a value with no
		// DEVMINOR_ constant in this class.
		int devMinor = 0;
		if("机房".equals(devTypeString)){
			devMinor = 11;
		}else if("局站".equals(devTypeString)){
			devMinor = 10;
		}else if("电杆".equals(devTypeString)){
			devMinor = 16;
		}else if("人手井".equals(devTypeString)){
			devMinor = 14;
		}else if("光纤总配线架".equals(devTypeString)){
			devMinor = 129;
		}else if("IDF".equals(devTypeString)){
			devMinor = 88;
		}else if("配线架".equals(devTypeString)){
			devMinor = 86;
		}else if("DP群".equals(devTypeString)){
			devMinor = 20;
		}else if("综合配线箱".equals(devTypeString)){
			devMinor = 53;
		}else if("分线盒".equals(devTypeString)){
			devMinor = 85;
		}else if("交接箱".equals(devTypeString)){
			devMinor = 26;
		}else if("光终端盒".equals(devTypeString)){
			devMinor = 50;
		}else if("光交接箱".equals(devTypeString)){
			devMinor = 51;
		}else if("ONU".equals(devTypeString)){
			devMinor = 57;
		}else if("ODF".equals(devTypeString)){
			devMinor = 87;
		}else if("光分纤盒".equals(devTypeString)){
			devMinor = 52;
		}else if("光分路器".equals(devTypeString)){
			devMinor = 54;
		}
		return devMinor;
	}
	
	// 根据设备类型名称取标志：光设备为 1，配线架、分线盒、交接箱为 2，其余为 0
	public static String convertToDgFlag(String devTypeString){
		// Unlisted names, IDF and 综合配线箱 among them, keep "0". convertToDevType(String,String)
		// treats "0" the same as "2", because only "1" changes its result.
		String dgFlag = "0";
		if("光纤总配线架".equals(devTypeString)){
			dgFlag = "1";
		}else if("配线架".equals(devTypeString)){
			dgFlag = "2";
		}else if("分线盒".equals(devTypeString)){
			dgFlag = "2";
		}else if("交接箱".equals(devTypeString)){
			dgFlag = "2";
		}else if("光终端盒".equals(devTypeString)){
			dgFlag = "1";
		}else if("光交接箱".equals(devTypeString)){
			dgFlag = "1";
		}else if("ONU".equals(devTypeString)){
			dgFlag = "1";
		}else if("ODF".equals(devTypeString)){
			dgFlag = "1";
		}else if("光分纤盒".equals(devTypeString)){
			dgFlag = "1";
		}else if("光分路器".equals(devTypeString)){
			dgFlag = "1";
		}
		return dgFlag;
	}
}
