/*
 * Exposes a calling-system code and a change flag through getters only. Nothing in this class
 * assigns them, so a new instance returns null for both.
 */
package com.mividor.phone.vo.service.linequery;

/**
 * 调用webgis换纤查询的参数
 */
public class CallWebgisChangeline {

    /** 调用系统标识 */
    private String code;
    /** 换纤标志 */
    private String changeflag;

    public String getCode() {
        return code;
    }

    public String getChangeflag() {
        return changeflag;
    }
}
