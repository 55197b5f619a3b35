/*
 * Serializable bean of seven String values for one record, read and written only through plain
 * accessors; it holds no logic, so any parsing or checking belongs to the code that fills or reads
 * it.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class Gldxx implements Serializable {

    private static final long serialVersionUID = -8522476303069858422L;

    /**
     * Every field starts as "", so an unset value reads back as empty rather than null; setters
     * pass null through unchanged.
     */
    private String gldid = "";

    private String gldbm = "";

    private String gldsn = "";

    private String gldcc = "";

    private String gldoc = "";

    private String gldur = "";

    /**
     * Kept as text like the rest, so a caller wanting a number must parse it and handle "" or
     * non-numeric input itself.
     */
    private String gldleng = "";

    public String getGldid() {
        return gldid;
    }

    public void setGldid(String gldid) {
        this.gldid = gldid;
    }

    public String getGldsn() {
        return gldsn;
    }

    public void setGldsn(String gldsn) {
        this.gldsn = gldsn;
    }

    public String getGldcc() {
        return gldcc;
    }

    public void setGldcc(String gldcc) {
        this.gldcc = gldcc;
    }

    public String getGldoc() {
        return gldoc;
    }

    public void setGldoc(String gldoc) {
        this.gldoc = gldoc;
    }

    public String getGldur() {
        return gldur;
    }

    public void setGldur(String gldur) {
        this.gldur = gldur;
    }

    public String getGldleng() {
        return gldleng;
    }

    public void setGldleng(String gldleng) {
        this.gldleng = gldleng;
    }

    public String getGldbm() {
        return gldbm;
    }

    public void setGldbm(String gldbm) {
        this.gldbm = gldbm;
    }

}
