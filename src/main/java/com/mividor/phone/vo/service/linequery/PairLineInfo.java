/*
 * Serializable bean for one entry: id0, dlid and dlbm, a dz, a zt status code, cdslhId0 and xx
 * text; accessors only, no parsing.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class PairLineInfo implements Serializable {

    private static final long serialVersionUID = -8435831899612493943L;

    /**
     * Fields have no initializer, so unset getters return null.
     */
    private String id0;

    /**
     * 芯ID
     */
    private String dlid;

    /**
     *芯的对端
     */
    private String dz;

    /**
     *占用状态 0:未占用、1:自占用、2:占用、3:备用、4:故障、5:预装、6: 留用、7: 拨测
     */
    private String zt;

    /**
     * id0，cdslhId0
     */
    private String cdslhId0;

    /**
     *对端芯对应缆线全部对端地址（无对端地址时为线路自身地址，首尾）
     */
    private String xx;

    /**
     * 对端芯编码
     */
    private String dlbm;


    /**
     * xx carries its values in one String; how they are joined is not defined here, so readers
     * must agree with whatever code fills it.
     */
    public String getXx() {
        return xx;
    }

    public void setXx(String xx) {
        this.xx = xx;
    }

    public String getId0() {
        return id0;
    }

    public void setId0(String id0) {
        this.id0 = id0;
    }

    public String getDlid() {
        return dlid;
    }

    public void setDlid(String dlid) {
        this.dlid = dlid;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    /**
     * The documented 0 to 7 codes are not enforced; "8", "" or null are stored as given.
     */
    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getCdslhId0() {
        return cdslhId0;
    }

    public void setCdslhId0(String cdslhId0) {
        this.cdslhId0 = cdslhId0;
    }

    public String getDlbm() {
        return dlbm;
    }

    public void setDlbm(String dlbm) {
        this.dlbm = dlbm;
    }

}
