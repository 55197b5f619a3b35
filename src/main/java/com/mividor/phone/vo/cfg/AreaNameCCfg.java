/*
 * Holds the Chinese area names and converts a name to its area code by comparing it with each name
 * in turn. Unknown or null names yield the Hangzhou code "571".
 */
package com.mividor.phone.vo.cfg;

/**
 * 区域中文名称相关属性配置。
 */
public final class AreaNameCCfg
{
    public final static String AREA_KEY = "areanamec";

    public final static String AREA_QZ  = "衢州"; // 衢州
    public final static String AREA_HZ  = "杭州"; // 杭州
    public final static String AREA_HUZ = "湖州"; // 湖州
    public final static String AREA_JX  = "嘉兴"; // 嘉兴
    public final static String AREA_NB  = "宁波"; // 宁波
    public final static String AREA_SX  = "绍兴"; // 绍兴
    public final static String AREA_TZ  = "台州"; // 台州
    public final static String AREA_WZ  = "温州"; // 温州
    public final static String AREA_LS  = "丽水"; // 丽水
    public final static String AREA_JH  = "金华"; // 金华
    public final static String AREA_ZS  = "舟山"; // 舟山

    /**
     * 将区域的中文名称转换为区域编码。
     *
     * @param strAreaMc 要转换的区域中文名称。为null，或者不规范的话，默认为杭州。
     * @return 区域编码。
     */
    public static String convertToAreaBm(String strAreaMc) {
        // The returned literals equal the AreaCfg codes rather than referencing them, so a code
        // changed in AreaCfg has to be changed here too.
        String strAreaBm = "571"; // 默认是杭州！

        // Calling equals on the constant means a null argument just fails every test. Example:
        // "台州" matches AREA_TZ and returns "576", while "台州市" matches nothing and returns "571".
        if (AreaNameCCfg.AREA_QZ.equals(strAreaMc)) {
            strAreaBm = "570";
        }
        else if (AreaNameCCfg.AREA_HZ.equals(strAreaMc)) {
            strAreaBm = "571";
        }
        else if (AreaNameCCfg.AREA_HUZ.equals(strAreaMc))
        {
            strAreaBm = "572";
        }
        else if (AreaNameCCfg.AREA_JX.equals(strAreaMc))
        {
            strAreaBm = "573";
        }
        else if (AreaNameCCfg.AREA_NB.equals(strAreaMc))
        {
            strAreaBm = "574";
        }
        else if (AreaNameCCfg.AREA_SX.equals(strAreaMc))
        {
            strAreaBm = "575";
        }
        else if (AreaNameCCfg.AREA_TZ.equals(strAreaMc))
        {
            strAreaBm = "576";
        }
        else if (AreaNameCCfg.AREA_WZ.equals(strAreaMc))
        {
            strAreaBm = "577";
        }
        else if (AreaNameCCfg.AREA_LS.equals(strAreaMc))
        {
            strAreaBm = "578";
        }
        else if (AreaNameCCfg.AREA_JH.equals(strAreaMc))
        {
            strAreaBm = "579";
        }
        else if (AreaNameCCfg.AREA_ZS.equals(strAreaMc))
        {
            strAreaBm = "580";
        }

        return strAreaBm;
    }

}
