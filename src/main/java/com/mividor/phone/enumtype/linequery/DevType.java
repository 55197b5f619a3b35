/*
 * Holds the string codes of the device-type field and one converter back to DevMinor sub-type
 * codes. Several constants share a value: 1 for MDF and ODF, 2 for both cross-connect boxes, 3 for
 * station, intermediate point and 分光纤盒, and 4 for distribution box and integrated box. A
 * device-type code therefore can't name one device by itself, and the reverse mapping takes
 * whichever branch comes first.
 */
package com.mividor.phone.enumtype.linequery;

/**
 * 	设备类型字段枚举量集
 */
public class DevType {

	public static final String DEVTYPE_DEFAULT = "0"; 	// 默认
	public static final String DEVTYPE_JZ = "3"; 		// 局站
	public static final String DEVTYPE_GJJX = "2"; 	// 光交接箱
	public static final String DEVTYPE_JJX = "2"; 	// 交接箱
	public static final String DEVTYPE_ZPXX = "4"; 	// 综合配线箱
	public static final String DEVTYPE_DP = "4"; 		// 普通分线盒(与综合配线箱共用一个值)
	public static final String DEVTYPE_MDF = "1"; 		// 配线架
	public static final String DEVTYPE_ODF = "1"; 		// Odf
	public static final String DEVTYPE_ZDP = "3"; 		// 中间点
	public static final String DEVTYPE_GFQH = "3"; 	//分光纤盒
	public static final String DEVTYPE_GZDH = "6"; 	//光终端盒
	public static final String DEVTYPE_OBD = "9"; 		//光分路器
	public static final String DEVTYPE_ONU = "10"; 	//ONU			
	public static final String DEVTYPE_MODF = "16"; 	//光纤总配线架
	public static final String DEVTYPE_IDF = "7"; 		//IDF			
	
	/**
	 * Accepts a device-type code or a sub-type code and returns a sub-type code; null or unmatched
	 * text gives "0". Traced cases: "4" and "3" both give "85", so only "52" gives "52". "2" gives
	 * "51" and "26" gives "26". "1" gives "86" and "87" gives "87". "6" gives "50" from the
	 * terminal box branch, "10" gives "57" from the ONU branch, and "5", "7" and "88" give "88".
	 */
	public static String convertToDevMinor(String devType) {
		String result = DevMinor.DEVMINOR_DEFAULT;
		if(DevType.DEVTYPE_DP.equals(devType)|| DevMinor.DEVMINOR_DP.equals(devType)){//!< 普通分线盒 四分类
			result = DevMinor.DEVMINOR_DP;
		}else if(DevType.DEVTYPE_ZDP.equals(devType)|| DevMinor.DEVMINOR_DP.equals(devType)){//!< 中间点分线盒 三分类
			result = DevMinor.DEVMINOR_ZDP; 
		}else if(DevType.DEVTYPE_GFQH.equals(devType)|| DevMinor.DEVMINOR_GFQH.equals(devType)){//!< 分光纤盒 三分类
			result = DevMinor.DEVMINOR_GFQH;
		}else if(DevType.DEVTYPE_GJJX.equals(devType)|| DevMinor.DEVMINOR_GJJX.equals(devType)){//!< 光交接箱 二分类
			result = DevMinor.DEVMINOR_GJJX;
		}else if(DevType.DEVTYPE_GZDH.equals(devType)|| DevMinor.DEVMINOR_GZDH.equals(devType)){//!< 光终端盒 六分类
			result = DevMinor.DEVMINOR_GZDH;
		}else if(DevType.DEVTYPE_IDF.equals(devType)|| DevMinor.DEVMINOR_IDF.equals(devType) || "5".equals(devType)){//!< IDF  七分类
			result = DevMinor.DEVMINOR_IDF;
		}else if(DevType.DEVTYPE_JJX.equals(devType)|| DevMinor.DEVMINOR_JJX.equals(devType)){//!< 交接箱 二分类
			result = DevMinor.DEVMINOR_JJX;
		}else if(DevType.DEVTYPE_MDF.equals(devType)|| DevMinor.DEVMINOR_MDF.equals(devType)){//!< 配线架 一分类
			result = DevMinor.DEVMINOR_MDF;
		}else if(DevType.DEVTYPE_MODF.equals(devType)|| DevMinor.DEVMINOR_MODF.equals(devType)){//!< 光纤总配线架 16分类
			result = DevMinor.DEVMINOR_MODF;
		}else if(DevType.DEVTYPE_OBD.equals(devType)|| DevMinor.DEVMINOR_OBD.equals(devType)){//!< 光分路器 九分类
			result = DevMinor.DEVMINOR_OBD;
		}else if(DevType.DEVTYPE_ODF.equals(devType)|| DevMinor.DEVMINOR_ODF.equals(devType)){//!< ODF 一分类
			result = DevMinor.DEVMINOR_ODF;
		}else if(DevType.DEVTYPE_ONU.equals(devType)|| DevMinor.DEVMINOR_ONU.equals(devType)){//!< ONU 十分类
			result = DevMinor.DEVMINOR_ONU;
		}else if(DevType.DEVTYPE_ZPXX.equals(devType)|| DevMinor.DEVMINOR_ZPXX.equals(devType) || "6".equals(devType)){//!< 综合配线箱 四分类
			result = DevMinor.DEVMINOR_ZPXX;
		}else if(DevMinor.DEVMINOR_JZ.equals(devType)|| "3".equals(devType)){//!< 局站 三分类
			result = "10";
		}
		return result;
	}

}
