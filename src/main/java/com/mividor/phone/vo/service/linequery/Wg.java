/*
 * Serializable bean of five Strings, wgbm, wgmc, wgid, fj and zj, with plain accessors and no
 * logic.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class Wg implements Serializable {

    private static final long serialVersionUID = -5914189084924617469L;

    /**
     * 人孔编码
     */
    private String wgbm;

    /**
     * 人孔名称
     */
    private String wgmc;

    /**
     * 人孔ID
     */
    private String wgid;

    /**
     * 上部附加信息
     */
    private String fj;

    /**
     * 下部主架
     */
    private String zj;

    /**
     * Fields have no initializer, so getters return null until set; wgid and wgbm are separate
     * values and neither is derived from the other.
     */
    public String getWgid() {
        return wgid;
    }

    public void setWgid(String wgid) {
        this.wgid = wgid;
    }

    public String getWgbm() {
        return wgbm;
    }

    public void setWgbm(String wgbm) {
        this.wgbm = wgbm;
    }

    public String getWgmc() {
        return wgmc;
    }

    public void setWgmc(String wgmc) {
        this.wgmc = wgmc;
    }

    /**
     * fj and zj are free text; any layout inside them is up to callers.
     */
    public String getFj() {
        return fj;
    }

    public void setFj(String fj) {
        this.fj = fj;
    }

    public String getZj() {
        return zj;
    }

    public void setZj(String zj) {
        this.zj = zj;
    }

}
