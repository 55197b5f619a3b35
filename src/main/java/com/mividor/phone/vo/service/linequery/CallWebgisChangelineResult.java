/*
 * Holds three result strings that the constructor sets to the empty string, so a freshly built
 * result reads as empty rather than null. The setters store whatever they are given.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

/**
 * 调用webgis更换线路的返回结果
 */
public class CallWebgisChangelineResult implements Serializable {

    private static final long serialVersionUID = 5729702859450685330L;
    /**
     * 成功标志
     */
    private String sucflag;
    /**
     * 错误信息
     */
    private String errinfo;
    /**
     * 工单号
     */
    private String workorder;

    /**
     * The empty defaults let callers compare or concatenate these values without null checks,
     * unless a setter later stores null.
     */
    public CallWebgisChangelineResult() {
        this.sucflag = "";
        this.errinfo = "";
        this.workorder = "";
    }

    public String getSucflag() {
        return sucflag;
    }

    /**
     * The value is stored as given; null is accepted and replaces the empty default.
     */
    public void setSucflag(String sucflag) {
        this.sucflag = sucflag;
    }

    public String getErrinfo() {
        return errinfo;
    }

    public void setErrinfo(String errinfo) {
        this.errinfo = errinfo;
    }

    public String getWorkorder() {
        return workorder;
    }

    public void setWorkorder(String workorder) {
        this.workorder = workorder;
    }
}
