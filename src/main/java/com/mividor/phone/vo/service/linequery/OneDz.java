/*
 * Serializable bean holding dzid and dz, device fields devId, devBm and devType, display flags
 * dgFlag and jxgqFlag, plus kh and dzState, with plain accessors only.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class OneDz implements Serializable{

    private static final long serialVersionUID = -4427121709071453512L;

    /**
     * No field has an initializer, so every getter returns null until set.
     */
    private String dzid;

    /**
     *标注地址
     */
    private String dz;

    /**
     * 设备id
     */
    private String devId;

    /**
     * 设备编码
     */
    private String devBm;

    /**
     * 0 主设备 1 其他设备
     */
    private String devType;

    /**
     *1 高亮新增 2 高亮删除 其他为普通
     */
    private String dgFlag;

    /**
     *0 渐显占用 1 渐隐空闲 其他为普通
     */
    private String jxgqFlag;

    /**
     *口号
     */
    private String kh;

    /**
     *地址状态
     */
    private String dzState;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /**
     * Only "1" and "2" are special per its note; nothing validates the value, so null, "" or "3"
     * are stored as given and fall into the ordinary case.
     */
    public String getDgFlag() {
        return dgFlag;
    }

    public void setDgFlag(String dgFlag) {
        this.dgFlag = dgFlag;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getDzState() {
        return dzState;
    }

    public void setDzState(String dzState) {
        this.dzState = dzState;
    }

    /**
     * jxgqFlag follows the same pattern with "0" and "1", so the two flags use different codes for
     * their first case.
     */
    public String getJxgqFlag() {
        return jxgqFlag;
    }

    public void setJxgqFlag(String jxgqFlag) {
        this.jxgqFlag = jxgqFlag;
    }

    public String getKh() {
        return kh;
    }

    public void setKh(String kh) {
        this.kh = kh;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getDevBm() {
        return devBm;
    }

    public void setDevBm(String devBm) {
        this.devBm = devBm;
    }

    public String getDzid() {
        return dzid;
    }

    public void setDzid(String dzid) {
        this.dzid = dzid;
    }
}
