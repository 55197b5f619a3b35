/*
 * Maps an area code to the file name of that area's coordinate offset data, with one .dat name for
 * each area in AreaCfg's first group. The lookup only returns a name; nothing here opens the file.
 */
package com.mividor.phone.vo.cfg;

/**
 * 区域偏移量配置。
 */
public class AreaOffsetCfg
{
    /**
     * Bare file names without a directory part.
     */
    public final static String AreaOffset_QZ  = "offset_qz.dat";  // 衢州
    public final static String AreaOffset_HZ  = "offset_hz.dat";  // 杭州
    public final static String AreaOffset_HUZ = "offset_huz.dat"; // 湖州
    public final static String AreaOffset_JX  = "offset_jx.dat";  // 嘉兴
    public final static String AreaOffset_NB  = "offset_nb.dat";  // 宁波
    public final static String AreaOffset_SX  = "offset_sx.dat";  // 绍兴
    public final static String AreaOffset_TZ  = "offset_tz.dat";  // 台州
    public final static String AreaOffset_WZ  = "offset_wz.dat";  // 温州
    public final static String AreaOffset_LS  = "offset_ls.dat";  // 丽水
    public final static String AreaOffset_JH  = "offset_jh.dat";  // 金华
    public final static String AreaOffset_ZS  = "offset_zs.dat";  // 舟山

    /**
     * 根据区域编码获取区域的坐标偏移配置文件。
     *
     * @param strAreaBm 区域编码。
     * @return 坐标偏移配置文件。
     */
    public static String getOffsetNameByArea(String strAreaBm)
    {
        // Preset to the Hangzhou file, so null, the second code group and any unknown code return
        // offset_hz.dat; "571" gives the same result through its own branch.
        String strOffsetName = AreaOffset_HZ; // 默认为杭州

        // Codes are compared with equals on the AreaCfg constant, so a null argument cannot throw.
        // Example: "578" returns offset_ls.dat.
        if (AreaCfg.AREA_QZ.equals(strAreaBm))
        {
            strOffsetName = AreaOffset_QZ;
        }
        else if (AreaCfg.AREA_HZ.equals(strAreaBm))
        {
            strOffsetName = AreaOffset_HZ;
        }
        else if (AreaCfg.AREA_HUZ.equals(strAreaBm))
        {
            strOffsetName = AreaOffset_HUZ;
        }
        else if (AreaCfg.AREA_JX.equals(strAreaBm))
        {
            strOffsetName = AreaOffset_JX;
        }
        else if (AreaCfg.AREA_NB.equals(strAreaBm))
        {
            strOffsetName = AreaOffset_NB;
        }
        else if (AreaCfg.AREA_SX.equals(strAreaBm))
        {
            strOffsetName = AreaOffset_SX;
        }
        else if (AreaCfg.AREA_TZ.equals(strAreaBm))
        {
            strOffsetName = AreaOffset_TZ;
        }
        else if (AreaCfg.AREA_WZ.equals(strAreaBm))
        {
            strOffsetName = AreaOffset_WZ;
        }
        else if (AreaCfg.AREA_LS.equals(strAreaBm))
        {
            strOffsetName = AreaOffset_LS;
        }
        else if (AreaCfg.AREA_JH.equals(strAreaBm))
        {
            strOffsetName = AreaOffset_JH;
        }
        else if (AreaCfg.AREA_ZS.equals(strAreaBm))
        {
            strOffsetName = AreaOffset_ZS;
        }

        return strOffsetName;
    }

}
