/*
 * Serializable bean of seven String values arranged as code/name pairs (grbm/grmc,
 * grssbbm/grssbmc, grwsbbm/grwsbmc) plus gldxx, with plain accessors and no shared state.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class Grxx implements Serializable {

    /**
     * Changing this ID stops older serialized instances from deserializing.
     */
    private static final long serialVersionUID = -214314230913582391L;

    /**
     * 光节点编码
     */
    private String grbm = "";

    /**
     * 光节点名称
     */
    private String grmc = "";

    /**
     * 关联上级编码
     */
    private String grssbbm = "";

    /**
     * 关联上级名称
     */
    private String grssbmc = "";

    /**
     * 下级编码
     */
    private String grwsbbm = "";

    /**
     * 下级名称
     */
    private String grwsbmc = "";

    /**
     * 关联管段信息
     */
    private String gldxx = "";

    /**
     * All fields default to "", so an unset code or name reads back as empty rather than null.
     */
    public String getGrbm() {
        return grbm;
    }

    public void setGrbm(String grbm) {
        this.grbm = grbm;
    }

    public String getGrmc() {
        return grmc;
    }

    public void setGrmc(String grmc) {
        this.grmc = grmc;
    }

    public String getGrssbbm() {
        return grssbbm;
    }

    public void setGrssbbm(String grssbbm) {
        this.grssbbm = grssbbm;
    }

    public String getGrssbmc() {
        return grssbmc;
    }

    public void setGrssbmc(String grssbmc) {
        this.grssbmc = grssbmc;
    }

    public String getGrwsbbm() {
        return grwsbbm;
    }

    public void setGrwsbbm(String grwsbbm) {
        this.grwsbbm = grwsbbm;
    }

    public String getGrwsbmc() {
        return grwsbmc;
    }

    public void setGrwsbmc(String grwsbmc) {
        this.grwsbmc = grwsbmc;
    }

    /**
     * gldxx is typed String, not the Gldxx bean from this package; any structure inside it is left
     * to the code that builds and reads it.
     */
    public String getGldxx() {
        return gldxx;
    }

    public void setGldxx(String gldxx) {
        this.gldxx = gldxx;
    }

}
