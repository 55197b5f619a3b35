package com.mividor.phone.enumtype.network;

/**
 * 网络类型
 * 自定义网络类型常量
 */
public final class NetworkType {

	/**
	 * 无网络连接 10
	 */
	public final static int NETWORKTYPE_NO_CONNECT = 10;
	/**
	 * 默认 0
	 */
	public final static int	NETWORKTYPE_DEFAULT = 0;
	/**
	 * 移动网络 20
	 */
	public final static int NETWORKTYPE_MOBILE = 20;
	/**
	 * 3gnet 21
	 */
	public final static int NETWORKTYPE_MOBILE_3GNET = 21;
	/**
	 * 3gwap 22
	 */
	public final static int NETWORKTYPE_MOBILE_3GWAP = 22;
	/**
	 * uninet 23
	 */
	public final static int NETWORKTYPE_MOBILE_UNINET = 23;
	/**
	 * uniwap 24
	 */
	public final static int NETWORKTYPE_MOBILE_UNIWAP = 24;
	/**
	 * ctnet 25
	 */
	public final static int NETWORKTYPE_MOBILE_CTNET = 25;
	/**
	 * ctwap 26
	 */
	public final static int NETWORKTYPE_MOBILE_CTWAP = 26;
	/**
	 * cmwap 27
	 */
	public final static int NETWORKTYPE_MOBILE_CMWAP = 27;
	/**
	 * cmnet 28
	 */
	public final static  int NETWORKTYPE_MOBILE_CMNET = 28;
	/**
	 * wifi 30
	 */
	public final static int NETWORKTYPE_WIFI = 30;
}
