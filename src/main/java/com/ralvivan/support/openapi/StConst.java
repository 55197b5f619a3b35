/*
 * Groups the int status codes used by the network code with a table of text descriptions for PPPoE
 * exit codes. The success and report codes sit at the bottom of the range. The error codes fall in
 * separate numeric blocks.
 */
package com.ralvivan.support.openapi;

public class StConst {
	/* S: success; E: error. */
	public static final int S_OK = 0x0;
	/**
	 * As a Java int, 0xffffffff equals -1.
	 */
	public static final int S_FALSE = 0xffffffff;
	public static final int S_REPORT = 0x55;
	
	/**
	 * The five input-check codes run from 256 to 260 in the same order as the IpConfig fields,
	 * from address to second DNS.
	 */
	public static final int E_INVALID_IP = 256;
	public static final int E_INVALID_SUBMASK = 257;
	public static final int E_INVALID_GATEWAY = 258;
	public static final int E_INVALID_DNS1 = 259;
	public static final int E_INVALID_DNS2 = 260;

	public static final int E_NCARD_OPEN = 512;

	/**
	 * The DHCP codes 272 and 273 sit between the input-check block and 512.
	 */
	public static final int E_DHCP_TIMEOUT = 272;
	public static final int E_SUBIP_COUNTOUT = 273;
	/*
	 * Descriptions of PPPoE exit codes, indexed by code.
	 */
	public static final String[] PPPOE_ERROR_DESCRIPTIONS = new String[] { "OK", "未知错误", "选项错误, 如用户名口令文件不存在", "没有root权限", "内核不支持",
			"用户请求退出", "端口锁操作失败", "端口打开操作失败", "端口连接操作失败", "端口连接操作失败", "错误678：远程计算机没反应。", "鉴权信息有误", "空闲超时", "连接超时",
			"对端忙,稍后重试", "对端异常", "链路断开", "线路检测到回环", "链路初始化失败", "错误691：由于域上的用户名和/或密码无效而拒绝访问", "业务限制", "号码禁止" };
}
