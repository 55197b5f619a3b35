package com.mividor.phone.flag;

/**
 * phone功能归属标识
 * 为了区分不同的功能而添加的标识
 */
public final class FunctionFlag {
	
	/**
	 * 默认Flag
	 */
	public final static String	FUNCTIONFLAG_DEFAULT = "00";
	
	/**
	 * 功能标识键值
	 */
	public final static String KEY = "functionFlag";
	
	/**
	 * 线路查询功能标识
	 */
	public final static String	FUNCTIONFLAG_LINEQUERY = "10";
	
	/**
	 * 通过当前位置定位正线
	 */
	public final static String FUNCTIONFLAG_LINEQUERY_ZGPAIRLINE_DZ = "10_01_01";

	/**
	 * 查询成端信息：号码查询地址
	 */
	public final static String FUNCTIONFLAG_LINEQUERY_CDXX_HMCX = "10_01_02";

	/**
	 * 调纤换芯功能标识
	 */
	public final static String	FUNCTIONFLAG_CHANGEFIBER = "20";
	
	/**
	 * 调纤换芯_光路查看
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_OBD = "20_01";

	/**
	 * 调纤换芯_第一次添加OBD
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_OBD_FIRST = "20_01_01";

	/**
	 * 调纤换芯_第二次添加OBD
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_OBD_SECOND = "20_01_02";

	/**
	 * 调纤换芯_OBD光路查看
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_GLDEV_OBD = "20_01_03";

	/**
	 * 从OBD光路查看进入地址单盘
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_GL_OBD_DZ = "20_02_03";

	/**
	 * 调纤换芯_OBD光路查看:已配纤,可切换对侧
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_GLDEV_OBD_HAS_JZGQ = "20_01_04";
	
	/**
	 * 调纤换芯_OBD光路查看:已配纤,切换对侧地址单盘
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_GLDEV_OBD_HAS_JZGQ_CHANGEOPPSITE_DZ = "20_01_05";
	
	/**
	 * 调纤换芯_地址单盘查看
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_OBD_DZ = "20_02";
	
	/**
	 * 调纤换芯_对侧地址单盘查看
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_OBD_DZ_OPSIDE_DZ = "20_02_01";
	
	/**
	 * 调纤换芯_OBD光路进入地址单盘
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_OBD_GL_OBD_DZ = "20_02_04";
	
	/**
	 * 调纤换芯_电子工单详情(无OBD工单)
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_DEV = "20_03";

	/**
	 * 调纤换芯_添加设备(添加OBD)
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_DEV_ADD_SECOND_OBD = "20_03_04";
	
	/**
	 * 添加设备(添加OBD后地址单盘)
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_DEV_ADD_SECOND_OBD_DZ = "20_03_04_01";
	
	/**
	 * 调纤换芯_电子工单详情(有OBD工单)
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_DEV_OBD = "20_03_01";
	
	/**
	 * 调纤换芯_公用设备
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_DEV_DEV = "20_03_02";
	
	/**
	 * 调纤换芯_公共光路
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_DEV_GLDEV = "20_03_03";
	
	/**
	 * 调纤换芯_配纤流程细节
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_CODELY_CLICK = "20_04";
	
	/**
	 * 配纤流程细节_成端详情
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_CODELY_CLICK_DEVDZ = "20_04_01";
	
	/**
	 * 调纤换芯_公共单盘
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_OBDGL_OBD_DZ = "20_02_06";
	
	/**
	 * 调纤换芯_无OBD电子工单详情
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_DEV_NOT_OBD = "20_03_04";
	
	/**
	 * 调纤换芯_无OBD电子工单->单盘查看
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_CODELY_CLICK_DEVDZ_NOT_COVER = "20_04_02";
	
	/**
	 * 调纤换芯_无OBD电子工单->OBD标识更换
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_CODELY_CLICK_DEVDZ_COVER = "20_04_03";
	
	/**
	 * 调纤换芯_无OBD电子工单->单盘查看->OBD标识覆盖->电子工单详情(有OBD工单)
	 */
	public final static  String	FUNCTIONFLAG_CHANGEFIBER_CODELY_CLICK_DEVDZ_COVER_OBD = "20_04_04";
	
	/**
	 * 调纤换芯_电子工单详情(有OBD工单)->光路、地址单盘打开方式->光路查看
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_DEV_OBD_ONU = "20_03_05";
	
	/**
	 * 调纤换芯_电子工单详情(有OBD工单)->光路、地址单盘打开方式->光路查看->OBD单盘查看
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_DEV_OBD_ONU_OBD = "20_03_05_01";
	
	/**
	 * 调纤换芯_电子工单详情(有OBD工单)->光路、地址单盘打开方式->光路查看->无OBD单盘查看
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_DEV_OBD_ONU_DEV = "20_03_05_02";
	
	/**
	 * 调纤换芯_电子工单详情(有OBD工单)->光路、地址单盘打开方式->光路查看->无OBD单盘查看->地址单盘
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_DEV_OBD_ONU_DEV_DZ = "20_03_05_02_01";
	
	/**
	 * 调纤换芯_电子工单详情(无OBD工单)->管理设备单盘查看
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_DEV_SBGL = "20_04_05";
	
	/**
	 * 调纤换芯_中间公共设备来源于光路页面
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_OBD_OPP_DEV_OPSIDE_DZ = "20_02_05";

	/**
	 * 资源占用单盘
	 */
	public final static String FUNCTIONFLAG_CHANGEFIBER_OCCUPYDZ = "20_05";
	
	/**
	 * 挂起单
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_OCCUPYDZ = "20_06";
	
	/**
	 * 综合调度功能标识
	 */
	public final static String FUNCTIONFLAG_CHANGELINE = "40";
	
	/**
	 * 综合调度选择了正线查询
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_ZG = "40_01";               			
	
	/**
	 * 综合调度选择了正线查询：正线查直接返回列表选择后进入配线查询结果
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_ZG_PX = "40_01_01";
	
	/**
	 * 综合调度选择了正线查询:正线查配线定位电子配线,然后配线查询结果才有
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_ZG_LL = "40_01_02";
	
	/**
	 * 选中配线的显示正线或是电子配线
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_PX_ZG = "40_02_01";
	
	/**
	 * 选中配线的显示正线或是电子配线
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_PX_LL = "40_02_02";
	
	/**
	 * 综合调度选择了配线查询
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_PX = "40_02";    
	
	/**
	 * 综合调度选择了正线查询从而进入到配线查询
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_LLZGPX = "40_03_00_01";
	
	/**
	 * 选中电子配线的显示是否是 正线，选错则显示电子正线的列表
	 */
	public final static String	FUNCTIONFLAG_CHANGELINE_LLPXZG = "40_03_01_01";
	
	/**
	 * 综合调度选择正线查询->正线定位配线->配线下的电子正线->是则进入电小标单盘然后没有 否则弹出'电子配线'列表
	 */
	public final static String	FUNCTIONFLAG_CHANGELINE_LLZG = "40_03_00";
	
	/**
	 * 综合调度选择了电子配线查询从而进入到配线查询
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_LLPX = "40_03_01";
	
	/**
	 * 选中配线的显示正线或是电子配线
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_LL_PX = "40_03_02";
	
	/**
	 * 综合调度选择了电子正线查询
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_LL = "40_03";
	
	/**
	 * 选中配线的显示正线
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_DEV_LL = "40_40_01";
	
	/**
	 * 综合调度选择了设备查询
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_DEV = "40_04";
		
	/**
	 * 综合调度选择‘核心地址’查询功能
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_DK = "40_05";

	/**
	 * 核心地址-地址单盘
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_DK_DZ = "40_05_01";
	
	/**
	 * 核心地址-设备单盘
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_DK_DEV = "40_05_02";
	
	/**
	 * 核心地址-单盘汇总
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_DK_DETAIL_HZ = "40_05_03";
	
	/**
	 * 核心地址-核心地址单盘-电子指标详情-新标签：正线单盘-配纤-非虚假配纤(验证VirtualCodeLyNew接口)-电子配线单盘-电子正线单盘-地址单盘(入口1)
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_DK_AND_LINE = "40_05_04";
	
	/**
	 * 核心地址-核心地址单盘-电子指标详情-新标签：正线单盘-配纤-非虚假配纤(验证VirtualCodeLyNew接口)-电子配线单盘-电子正线单盘-地址单盘(入口2)
	 */
	public final static String FUNCTIONFLAG_CHANGELINE_DK_AND_LINE_KJX = "40_05_05";
	
	/**
	 * 地图功能
	 */
	public final static String FUNCTIONFLAG_MAP = "50";
	
	/**
	 * 地图查询详情界面
	 */
	public final static String FUNCTIONFLAG_MAP_CIRCUMSEARCH = "50_01";
	
	/**
	 * 地图实体查询
	 */
	public final static String FUNCTIONFLAG_MAP_ENTITYQUERY = "50_02";
	
	/**
	 * 地址段功能
	 */
	public final static String FUNCTIONFLAG_ADDR = "60";
	
	/**
	 * 地址段查询
	 */
	public final static String FUNCTIONFLAG_ADDR_ABILITY = "60_01";
	
	/**
	 * 实体查询
	 */
	public final static String FUNCTIONFLAG_ENTITY_QUERY = "70";
	
	/**
	 * 验证语音标签功能标识
	 */
	public final static String FUNCTIONFLAG_YZBQ_FROM_LINEQUERY = "80";
	
	/**
	 * 通过调纤换芯查询成端信息
	 */
	public final static String FUNCTIONFLAG_YZBQ_FROM_CHANGEFIBER = "80_01";
	
	/**
	 * 从调纤换芯详情选择路由
	 */
	public final static String FUNCTIONFLAG_SKILLTABLE_ROUTING = "90_01";
	
	/**
	 * 从路由规则详情进入电子路由
	 */
	public final static String FUNCTIONFLAG_SKILLTABLE_ITEM_ROUTING = "90_01_01";
	
	/**
	 * 设备详情选择路由:电子工单无OBD
	 */
	public final static String FUNCTIONFLAG_DEV_ROUTING = "90_02";
	
	/**
	 * 设备详情选择路由:遗留设备电子路由
	 */
	public final static String FUNCTIONFLAG_DEV_LY_DEV_ROUTING = "90_02_01";
	
	/**
	 * 设备详情选择路由:若已有电子路由点击使用跳过选择路由界面
	 */
	public final static String FUNCTIONFLAG_DEV_HAS_ROUTING = "90_02_03";
	
	/**
	 * 设备详情选择路由:设备详情直接进入电子路由查看或维护
	 */
	public final static String FUNCTIONFLAG_DEV_TO_PAGE_ROUTING = "90_02_04";
	
	/**
	 * 获取光交信息：管理设备/光路 上盘信息查询结果->获取光交信息(获取光交信息_主图查询)
	 */
	public final static String FUNCTIONFLAG_GET_GJINFO_MAIN = "100_02";
	
	/**
	 * 获取光交信息：关联设备
	 */
	public final static String FUNCTIONFLAG_GET_GJINFO_OF_GL_GLD = "100_01";

	/**
	 * 通过码块号查询点：地址详情
	 */
	public final static String FUNCTIONFLAG_QUERY_DOT_BY_DPBM = "130_01"; 
	
	/**
	 * 通过管道编码进入管道单盘界面：地址详情
	 */
	public final static String FUNCTIONFLAG_QUERY_GRDETAIL_BY_GRBM = "130_02"; 
	
	/**
	 * 通过设备编码进入设备单盘界面：地址详情
	 */
	public final static String FUNCTIONFLAG_QUERY_DEVDETAIL_BY_DEVBM = "130_03";
	
	/**
	 * 从首页轮训定位机制过来
	 */
	public final static String FUNCTIONFLAG_FROM_CSS_CHOICE_ADDR_LOCATION = "140_01";
	
	/**
	 * 从wcf接口过来由设备编码定位
	 */
	public final static String FUNCTIONFLAG_FROM_WEBSERVICE_WITH_DEVBM_LOCATION = "140_02";
	
	/**
	 * 从wcf接口过来携带地址数据的左右模糊查询类型
	 */
	public final static String FUNCTIONFLAG_FROM_WEBSERVICE_WITH_ADDR_QUERY = "140_03";
	
	/**
	 * 工单日志查询BBS界面_按业务查询
	 */
	public final static String FUNCTIONFLAG_LOG_QUERY_BBS_ALL_SUBJECT = "30_01"; 
	
	/**
	 * 工单日志查询BBS界面_主题详情的子楼评论列表界面
	 */
	public final static String FUNCTIONFLAG_LOG_QUERY_BBS_OWN_SUBJECT = "30_02";
	
}
