/*
 * Area codes as strings, matched with equals by the lookups in AreaOffsetCfg, Area7ParamsCfg and
 * the printer. Every value is distinct, so at most one branch of such a lookup matches.
 */
package com.mividor.phone.vo.cfg;

/**
 * 区域相关属性配置。
 */
public final class AreaCfg
{
    public final static String AREA_KEY = "area";

    public final static String AREA_QZ  = "570"; // 衢州
    public final static String AREA_HZ  = "571"; // 杭州
    public final static String AREA_HUZ = "572"; // 湖州
    public final static String AREA_JX  = "573"; // 嘉兴
    public final static String AREA_NB  = "574"; // 宁波
    public final static String AREA_SX  = "575"; // 绍兴
    public final static String AREA_TZ  = "576"; // 台州
    public final static String AREA_WZ  = "577"; // 温州
    public final static String AREA_LS  = "578"; // 丽水
    public final static String AREA_JH  = "579"; // 金华
    public final static String AREA_ZS  = "580"; // 舟山

    /**
     * A second group of codes. Neither AreaOffsetCfg nor Area7ParamsCfg checks them, so they get
     * each lookup's default.
     */
    public final static String AREA_JX_XY = "790";
    public final static String AREA_JX_NC = "791";
    public final static String AREA_JX_JJ = "792";
    public final static String AREA_JX_SR = "793";
    public final static String AREA_JX_FZ = "794";
    public final static String AREA_JX_YC = "795";
    public final static String AREA_JX_JA = "796";
    public final static String AREA_JX_GZ = "797";
    public final static String AREA_JX_JDZ = "798";
    public final static String AREA_JX_PX = "799";
    public final static String AREA_JX_YT = "701";
}
