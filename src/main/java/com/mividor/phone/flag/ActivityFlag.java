package com.mividor.phone.flag;

/**
 * Activity归属标识
 */
public final class ActivityFlag {

	/**
	 * 默认标识
	 */
	public final static int	ACTIVITYFLAG_DEFAULT = 0;
	
	/**
	 * 默认MainActivity中的界面标识
	 */
	public final static int	ACTIVITYFLAG_DEFAULT_MAIN = 1;
	
	/**
	 * Activity标识键值
	 */
	public final static String ACTIVITYFLAG_KEY = "activityFlag";
	
	/**
	 * 电子工单详情_OBD光路
	 */
	public final static int ACTIVITYFLAG_LINEQUERY_DZDETAIL_OBD = 100501;
	
	/**
	 * 电子工单详情_光路单盘查看_地址单盘
	 */
	public final static int ACTIVITYFLAG_LINEQUERY_DZDETAIL_OBD_DZ = 100503;
	
	/**
	 * 电子工单详情_光路单盘查看_电小标
	 */
	public final static int ACTIVITYFLAG_LINEQUERY_DZDETAIL_CODELYNEW = 100502;
	
	/**
	 * 电子工单详情_非OBD光路单盘
	 */
	public final static int ACTIVITYFLAG_LINEQUERY_DZDETAIL_NOT_OBD = 100504;
	
	/**
	 * 电子工单详情标识
	 */
	public final static int ACTIVITYFLAG_LINEQUERY_DZDETAIL = 1005;
	
	/**
	 * 自动切换：参数跳转类型表示_正查到配线,当选择'是'跳转到配线,否则跳转对应配线的列表
	 */
	public final static int ACTIVITYFLAG_LINEQUERY_ZGPAIRLINEINFO_ZG_PX = 1005050101;
	
	/**
	 * 自动切换：参数跳转类型表示_正查到配线直接跳转到此配线
	 */
	public final static int ACTIVITYFLAG_LINEQUERY_ZGPAIRLINEINFO_LLZG = 1005050301;
	
	/**
	 * 自动切换：参数跳转类型表示_正查到配线直接跳转到此配线下的此用户
	 */
	public final static int ACTIVITYFLAG_LINEQUERY_ZGPAIRLINEINFO_PX_ZG = 1005050201;
	
	/**
	 * 自动切换：参数跳转类型表示_查到配线再查到正线,当选择'是'显示电子配线,否则跳转对应正线的列表
	 */
	public final static int ACTIVITYFLAG_LINEQUERY_ZGPAIRLINEINFO_LL = 10050503;
	
	/**
	 * 自动切换：参数跳转类型表示_正查到配线直接跳转到此电子配线
	 */
	public final static int ACTIVITYFLAG_LINEQUERY_ZGPAIRLINEINFO_LLPX = 1005050302;
	
	/**
	 * 自动切换：参数跳转类型表示_查到配线直接跳转到此正线
	 */
	public final static int ACTIVITYFLAG_LINEQUERY_ZGPAIRLINEINFO_PX = 10050502;
	
	/**
	 * 自动切换：参数跳转类型表示_查到配线再查到正线,当选择'是'跳转到正线,否则跳转对应正线的列表
	 */
	public final static int ACTIVITYFLAG_LINEQUERY_ZGPAIRLINEINFO_ZG = 10050501;
	
	/**
	 * 自动切换：参数跳转类型表示_地址单盘->电子配线->电子正线->电子正线单盘
	 */
	public final static int ACTIVITYFLAG_LINEQUERY_DK_DZ = 1005050401;
	
	/**
	 * 配线自动切换标识
	 */
	public final static int ACTIVITYFLAG_LINEQUERY_ZGPAIRLINEINFO = 100505;
	
}
