/*
 * Defines the short codes for physical resource types, an array holding most of them, and a
 * converter to DevMinor sub-type codes. The converter accepts either these codes or sub-type codes
 * written as text.
 */
package com.mividor.phone.enumtype.linequery;

/*!
*  \brief 物理资源类型字段枚举量集
*/
public final class PhyResType {

	public static final short PHYRESTYPE_DEFAULT = 0; 	// 默认
	public static final short PHYRESTYPE_MDF = 1; 		// 配线架
	public static final short PHYRESTYPE_JJX = 2; 		// 交接箱
	public static final short PHYRESTYPE_ZDP = 3; 		// 中间点
	public static final short PHYRESTYPE_DP = 4; 		// DP箱
	public static final short PHYRESTYPE_IDF = 5; 		// IDF架
	public static final short PHYRESTYPE_ZPXX = 6; 	// 综合配线箱
	public static final short PHYRESTYPE_ZJDL = 11; 	// 主节点
	public static final short PHYRESTYPE_ZGDL = 12; 	// 主干段
	public static final short PHYRESTYPE_LLDL = 13;		// 连路段
	public static final short PHYRESTYPE_PXDL = 14;		// 配线段
	public static final short PHYRESTYPE_WLDL = 15; 	// 尾缆段
	public static final short PHYRESTYPE_CWLDL = 16; 	// 光纤总配线架
	public static final short PHYRESTYPE_JJDL = 17; 	// 架接段(MDF架到IDF架的这段光缆)
	public static final short PHYRESTYPE_XXCZ = 18;		// 线序container(虚拟的)
	public static final short PHYRESTYPE_YY = 19;		// 光缆用于container
	
	/**
	 * Holds 14 of the codes in declaration order, leaving out PHYRESTYPE_DEFAULT and
	 * PHYRESTYPE_ZDP.
	 */
	public static final short[] PHYRESTYPES = { 	PHYRESTYPE_MDF,									 
													PHYRESTYPE_JJX,									
													PHYRESTYPE_DP,										
													PHYRESTYPE_IDF,										
													PHYRESTYPE_ZPXX,										
													PHYRESTYPE_ZJDL,									
													PHYRESTYPE_ZGDL,									
													PHYRESTYPE_LLDL,									
													PHYRESTYPE_PXDL,									
													PHYRESTYPE_WLDL,	
													PHYRESTYPE_CWLDL,
													PHYRESTYPE_JJDL,
													PHYRESTYPE_XXCZ,	
													PHYRESTYPE_YY, };	
	
	/**
	 * Parses the argument with Short.valueOf first, so null, non-numeric text or numbers beyond
	 * the short range throw NumberFormatException. Traced cases: "4", "3" and "85" give "85"; "5"
	 * or "88" give "88"; "2" or "26" give "26"; "1" or "86" give "86"; "16" or "129" give "129";
	 * "6" or "53" give "53". Any other number, such as "9", gives "0".
	 */
	public static String convertToDevMinor(String devType) {
		String result = DevMinor.DEVMINOR_DEFAULT;
		short stype = Short.valueOf(devType);
		if(PhyResType.PHYRESTYPE_DP == stype || "85".equals(devType)){//!< 普通分线盒 四分类
			result = DevMinor.DEVMINOR_DP;
		}else if(PhyResType.PHYRESTYPE_ZDP == stype || "85".equals(devType)){//!< 中间点分线盒 三分类
			result = DevMinor.DEVMINOR_ZDP; 
		}else if(PhyResType.PHYRESTYPE_IDF == stype || "88".equals(devType)){//!< IDF  七分类
			result = DevMinor.DEVMINOR_IDF;
		}else if(PhyResType.PHYRESTYPE_JJX == stype || "26".equals(devType)){//!< 交接箱 二分类
			result = DevMinor.DEVMINOR_JJX;
		}else if(PhyResType.PHYRESTYPE_MDF == stype || "86".equals(devType)){//!< 配线架 一分类
			result = DevMinor.DEVMINOR_MDF;
		}else if("16".equals(devType) || "129".equals(devType)){//!< 光纤总配线架 16分类
			result = DevMinor.DEVMINOR_MODF;
		}else if(PhyResType.PHYRESTYPE_ZPXX == stype || "53".equals(devType)){//!< 综合配线箱 四分类
			result = DevMinor.DEVMINOR_ZPXX;
		}else{
			result = DevMinor.DEVMINOR_DEFAULT;
		}	
		return result;
	}
	
}
