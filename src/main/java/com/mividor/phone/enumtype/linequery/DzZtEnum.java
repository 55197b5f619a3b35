/*
 * Defines terminal status codes from three separate numbering schemes (general, 内蒙 and 电建设并) and
 * turns a general-scheme code into its Chinese label. The schemes reuse the same strings with
 * different meanings: for example "1" is occupied in the general set but idle in the 内蒙 set.
 * Callers must therefore know which scheme a value comes from.
 */
package com.mividor.phone.enumtype.linequery;

/**
 * 端子类表（E-Endpoint）光单元状态字段枚举量集
 */

public final class DzZtEnum {

	public static final String DZZT_DEFAULT = "0"; 	// 端子状态——默认
	public static final String DZZT_OCCUPY = "1"; 	// 端子状态——占用
	public static final String DZZT_IDLE = "2"; 		// 端子状态——空闲
	public static final String DZZT_OTHER = "3"; 		// 端子状态——其他
	public static final String DZZT_OBLIGATE = "4"; 	// 端子状态——预留
	public static final String DZZT_PREEMPTED = "5"; 	// 端子状态——预占
	public static final String DZZT_BAD = "6"; 		// 端子状态——坏
	
	public static final String DZZT_KX_JXGQ_ZA = "7"; 	//	端子状态——可选-局向光纤 障碍
	public static final String DZZT_KX_JXGQ_KX_DD_BAD = "8"; 	//端子状态——可选-局向光纤 对端设备端子 坏
	
	public static final String DZZT_NM_IDLE = "1"; 	//	端子状态——内蒙-空闲
	public static final String DZZT_NM_PREOCCUPY = "2"; 	//端子状态——内蒙-预占
	public static final String DZZT_NM_PRERELEASE = "3"; 	//端子状态——内蒙-预释放
	public static final String DZZT_NM_OCCUPY = "4"; 	//端子状态——内蒙-占用
	
	public static final String DZZT_DJSB_DEFAULT = "-1";	//	端子状态——电建设并-默认
	public static final String DZZT_DJSB_IDLE = "0";		//	端子状态——电建设并-空闲
	public static final String DZZT_DJSB_OCCUPY = "1"; 		//	端子状态——电建设并-占用
	public static final String DZZT_DJSB_OTHER = "10"; 	//	端子状态——电建设并-其他
	
	
	/**
	 * Reads the argument only as a general-scheme code from "0" to "8". A value from another
	 * scheme is labelled as if it were general, so 内蒙 idle "1" becomes "已用". "-1", "10", null or
	 * unknown text return an empty string.
	 */
	public static String convertToDzztMeFromDzZtEE(String dzzt){
		String result = "";
		if(DZZT_DEFAULT.equals(dzzt)){
			result = "默认";
		}else if(DZZT_OCCUPY.equals(dzzt)){
			result = "已用";
		}else if(DZZT_IDLE.equals(dzzt)){
			result = "空闲";
		}else if(DZZT_OTHER.equals(dzzt)){
			result = "其它";
		}else if(DZZT_OBLIGATE.equals(dzzt)){
			result = "预留";
		}else if(DZZT_PREEMPTED.equals(dzzt)){
			result = "预占";
		}else if(DZZT_BAD.equals(dzzt)){
			result = "坏";
		}else if(DZZT_KX_JXGQ_ZA.equals(dzzt)){
			result = "局向光纤故障";
		}else if(DZZT_KX_JXGQ_KX_DD_BAD.equals(dzzt)){
			result = "对端设备端子坏";
		}
		return result;
		
	}
}
