/*
 * Lists the short codes of the fiber type field and names the three base types.
 */
package com.mividor.phone.enumtype.linequery;

/**
 * 	（中心物理资源表）光纤类型字段枚举量集
 */

public final class GrType {

	public static final short GRTYPE_F = 0; 	// 普通
	public static final short GRTYPE_E = 1; 	// EPON
	public static final short GRTYPE_G = 3; 	// GPON

	public static final short GRTYPE_EM = 10; 	// EPON主干纤芯
	public static final short GRTYPE_EC = 11; 	// EPON配线纤芯
	public static final short GRTYPE_ECM = 12; 	// EPON支路度撑纤芯

	public static final short GRTYPE_GM = 30; 	// GPON主干纤芯
	public static final short GRTYPE_GC = 31; 	// GPON配线纤芯
	public static final short GRTYPE_GCM = 32; 	// GPON支路度撑纤芯
	
	/**
	 * Switches on the short code, and only 0, 1 and 3 get a name. The trunk, distribution and
	 * branch fiber codes 10 to 32, like any other value, return an empty string.
	 */
	public static final String convertToString(short grType){
		String result = "";
		switch(grType){
		case GRTYPE_E:
			result = "EPON";
			break;
		case GRTYPE_F:
			result = "普通";
			break;
		case GRTYPE_G:
			result = "GPON";
			break;
		default:break;
		}
		return result;
	}
}
