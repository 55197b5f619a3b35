/*
 * Serializable bean for one obd record: identity fields id0, bm and mc, state strings grType, zy,
 * kx and sfftth, an upGrbm, and glObdType with three gldev-prefixed fields. It holds only
 * accessors and no logic.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class Obd implements Serializable {
    /**
     * Changing this ID breaks deserialization of previously stored instances.
     */
    private static final long serialVersionUID = 2085962636949551760L;

    /**
     * 对应光节点id
     */
    private String id0;

    /**
     * obd编码
     */
    private String bm;

    /**
     * obd名称
     */
    private String mc = "";

    /**
     *类型 大小
     */
    private String grType;

    /**
     * obd占用 空闲 预留
     */
    private String zy;

    /**
     *总数
     */
    private String kx;

    /**
     * 所在光节点
     */
    private String upGrbm;

    /**
     *是否分配 0未分配 1已分配
     */
    private String sfftth;

    /**
     *接入设备类型
     */
    private String glObdType;

    /**
     *接入设备编号
     */
    private String gldevBm;

    /**
     * gldevId and gldevType join gldevBm as a set that setters update one at a time, so a partly
     * filled set is possible.
     */
    private String gldevId;

    private String gldevType;

    public String getId0() {
        return id0;
    }

    public void setId0(String id0) {
        this.id0 = id0;
    }

    public String getBm() {
        return bm;
    }

    public void setBm(String bm) {
        this.bm = bm;
    }

    /**
     * mc is the only field with a default, so getMc returns "" when unset while every other getter
     * returns null.
     */
    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getGrType() {
        return grType;
    }

    public void setGrType(String grType) {
        this.grType = grType;
    }

    public String getZy() {
        return zy;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }

    /**
     * kx and zy are Strings, so any arithmetic on them needs parsing by the caller and must handle
     * null.
     */
    public String getKx() {
        return kx;
    }

    public void setKx(String kx) {
        this.kx = kx;
    }

    public String getUpGrbm() {
        return upGrbm;
    }

    public void setUpGrbm(String upGrbm) {
        this.upGrbm = upGrbm;
    }

    public String getSfftth() {
        return sfftth;
    }

    /**
     * sfftth accepts any String; the 0/1 convention is not checked here.
     */
    public void setSfftth(String sfftth) {
        this.sfftth = sfftth;
    }

    public String getGlObdType() {
        return glObdType;
    }

    public void setGlObdType(String glObdType) {
        this.glObdType = glObdType;
    }

    public String getGldevBm() {
        return gldevBm;
    }

    public void setGldevBm(String gldevBm) {
        this.gldevBm = gldevBm;
    }

    public String getGldevId() {
        return gldevId;
    }

    public void setGldevId(String gldevId) {
        this.gldevId = gldevId;
    }

    public String getGldevType() {
        return gldevType;
    }

    public void setGldevType(String gldevType) {
        this.gldevType = gldevType;
    }
}
