/*
 * Holds shared seven-parameter sets for each area, a plain instance and a _WGS instance per area,
 * plus a lookup that returns a per-area Dot offset. Every set except Area7Params_TZ uses the
 * no-argument Params7 constructor; Area7Params_TZ is given seven explicit values. The fields are
 * static final, so every caller sees the same Params7 instances.
 */
package com.mividor.phone.vo.cfg;

import com.mividor.phone.util.pointtransfer.Params7;
import com.evrilor.mividor.geometry.Dot;

/**
* 7参数存放区域。
*/
public class Area7ParamsCfg
{
    /**
     * One pair for each code in AreaCfg's first group; the _WGS member of each pair is a separate
     * instance.
     */
    public final static Params7 Area7Params_QZ     = new Params7();
    public final static Params7 Area7Params_QZ_WGS = new Params7();

    public final static Params7 Area7Params_HZ     = new Params7();
    public final static Params7 Area7Params_HZ_WGS = new Params7();

    public final static Params7 Area7Params_HUZ     = new Params7();
    public final static Params7 Area7Params_HUZ_WGS = new Params7();

    public final static Params7 Area7Params_JX     = new Params7();
    public final static Params7 Area7Params_JX_WGS = new Params7();

    public final static Params7 Area7Params_NB     = new Params7();
    public final static Params7 Area7Params_NB_WGS = new Params7();

    public final static Params7 Area7Params_SX     = new Params7();
    public final static Params7 Area7Params_SX_WGS = new Params7();

    //--单独修改台州的7参数----------------------------------------
    public final static Params7 Area7Params_TZ     = new Params7(51.9535412352057,
                                                                 -85.1640376928426,
                                                                 -57.225067146881,
                                                                 -5.46244828061393e-06,
                                                                 8.75479122845773e-08,
                                                                 -6.03343130124823e-06,
                                                                 9.85322095056148e-07);
    /**
     * Only the plain Taizhou set has explicit values; its _WGS partner uses the no-argument
     * constructor like the rest.
     */
    public final static Params7 Area7Params_TZ_WGS = new Params7();
    //--单独修改台州的7参数----------------------------------------

    public final static Params7 Area7Params_WZ     = new Params7();
    public final static Params7 Area7Params_WZ_WGS = new Params7();

    public final static Params7 Area7Params_LS     = new Params7();
    public final static Params7 Area7Params_LS_WGS = new Params7();

    public final static Params7 Area7Params_JH     = new Params7();
    public final static Params7 Area7Params_JH_WGS = new Params7();

    public final static Params7 Area7Params_ZS     = new Params7();
    public final static Params7 Area7Params_ZS_WGS = new Params7();

    /**
     * Selects the offset by comparing strAreaBm with the AreaCfg codes; null and unknown codes
     * fall through to the final else and get (0, 0). Example: "575" returns Dot(0.0008, 0.0),
     * "576" returns Dot(0.00036830926648900376, -0.00010779783409434257), and every other listed
     * area returns (0, 0).
     */
    public static Dot getOffsetDotAfter7Params(String strAreaBm)
    {
        double dx = 0.0;
        double dy = 0.0;

        if (AreaCfg.AREA_HZ.equals(strAreaBm))
        {
            dx = 0.0;
            dy = 0.0;
        }
        else if (AreaCfg.AREA_NB.equals(strAreaBm))
        {
            dx = 0.0;
            dy = 0.0;
        }
        else if (AreaCfg.AREA_JH.equals(strAreaBm))
        {
            dx = 0.0;
            dy = 0.0;
        }
        else if (AreaCfg.AREA_SX.equals(strAreaBm))
        {
            // Shaoxing shifts only dx; dy stays 0.
            dx = 0.0008;
            dy = 0.0;
        }
        else if (AreaCfg.AREA_WZ.equals(strAreaBm))
        {
            dx = 0.0;
            dy = 0.0;
        }
        else if (AreaCfg.AREA_LS.equals(strAreaBm))
        {
            dx = 0.0;
            dy = 0.0;
        }
        else if (AreaCfg.AREA_TZ.equals(strAreaBm))
        {
            // Taizhou is the only area with a nonzero dy, and that dy is negative.
            dx = 0.00036830926648900376;
            dy = -0.00010779783409434257;
        }
        else if (AreaCfg.AREA_HUZ.equals(strAreaBm))
        {
            dx = 0.0;
            dy = 0.0;
        }
        else if (AreaCfg.AREA_QZ.equals(strAreaBm))
        {
            dx = 0.0;
            dy = 0.0;
        }
        else if (AreaCfg.AREA_ZS.equals(strAreaBm))
        {
            dx = 0.0;
            dy = 0.0;
        }
        else if (AreaCfg.AREA_JX.equals(strAreaBm))
        {
            dx = 0.0;
            dy = 0.0;
        }
        else
        {
            // Covers null, the second group of AreaCfg codes and any other string.
            dx = 0.0;
            dy = 0.0;
        }

        return new Dot(dx, dy);
    }
}
