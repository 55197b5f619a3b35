/*
 * A serializable bean of eleven string fields, each initialised to the empty string, so getters
 * return an empty value instead of null until a setter stores something else. The occupied, idle
 * and other figures are kept as strings, so callers must parse them before doing arithmetic, and
 * nothing here checks that they add up.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

/**
 * 缆段信息
 */
public class Dldxx implements Serializable {

    private static final long serialVersionUID = 674552053783880508L;
    private String dldid = "";
    private String dldbm = "";
    private String dldsn = "";
    private String dldls = "";
    private String dldoc = "";
    private String dldur = "";
    /**
     * The length is also held as text; no unit or number format is enforced.
     */
    private String dldleng = "";
    private String cdls = "";
    /**
     * 占用、空闲、其他的数量
     */
    private String xxoccupy = "";
    private String xxidle = "";
    private String xxother = "";

    public String getDldid() {
        return dldid;
    }

    public void setDldid(String dldid) {
        this.dldid = dldid;
    }

    public String getDldbm() {
        return dldbm;
    }

    public void setDldbm(String dldbm) {
        this.dldbm = dldbm;
    }

    public String getDldsn() {
        return dldsn;
    }

    public void setDldsn(String dldsn) {
        this.dldsn = dldsn;
    }

    public String getDldls() {
        return dldls;
    }

    public void setDldls(String dldls) {
        this.dldls = dldls;
    }

    public String getDldoc() {
        return dldoc;
    }

    public void setDldoc(String dldoc) {
        this.dldoc = dldoc;
    }

    public String getDldur() {
        return dldur;
    }

    public void setDldur(String dldur) {
        this.dldur = dldur;
    }

    public String getDldleng() {
        return dldleng;
    }

    public void setDldleng(String dldleng) {
        this.dldleng = dldleng;
    }

    public String getCdls() {
        return cdls;
    }

    public void setCdls(String cdls) {
        this.cdls = cdls;
    }

    public String getXxoccupy() {
        return xxoccupy;
    }

    /**
     * The text is stored as given. Passing null replaces the empty default, and later readers then
     * see null.
     */
    public void setXxoccupy(String xxoccupy) {
        this.xxoccupy = xxoccupy;
    }

    public String getXxidle() {
        return xxidle;
    }

    public void setXxidle(String xxidle) {
        this.xxidle = xxidle;
    }

    public String getXxother() {
        return xxother;
    }

    public void setXxother(String xxother) {
        this.xxother = xxother;
    }
}
