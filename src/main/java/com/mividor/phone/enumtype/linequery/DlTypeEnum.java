package com.mividor.phone.enumtype.linequery;

/*!
*  \brief    光缆线路的用途，DL_TYPE_LL： 代表-连路光缆，DL_TYPE_ZG： 代表 ->干线光缆，DL_TYPE_PX： 代表 配线光缆
*/
public class DlTypeEnum {
	/**
	 * Default, outside the three cable use codes "1" to "3".
	 */
	public static final String DLTYPE_DEFAULT = "0";
	public static final String DLTYPE_ZG = "1"; // DL_TYPE_ZG： 代表 ->干线光缆
	public static final String DLTYPE_LL = "2"; //DL_TYPE_LL： 代表-连路光缆
	public static final String DLTYPE_PX = "3"; //DL_TYPE_PX： 代表 配线光缆
}
