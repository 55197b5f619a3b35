/*
 * Holds five string values as a plain serializable bean. Each getter returns exactly what its
 * setter stored, and nothing is validated or defaulted, so unset fields read as null.
 */
package com.mividor.phone.vo.service.cssqueryresource;

import java.io.Serializable;

public class DpAndjjxAddrInfo implements Serializable {
    /**
     * Declaring 1L explicitly means the stream identity does not depend on the compiler-computed
     * default, which would change whenever members change.
     */
    private static final long serialVersionUID = 1L;

    private String dpwz;

    private String dpbm;

    private String jjxid0;

    private String jjxbm;

    private String jjxwz;

    public String getDpbm() {
        return dpbm;
    }

    public void setDpbm(String dpbm) {
        this.dpbm = dpbm;
    }

    public String getDpwz() {
        return dpwz;
    }

    public void setDpwz(String dpwz) {
        this.dpwz = dpwz;
    }

    public String getJjxid0() {
        return jjxid0;
    }

    public void setJjxid0(String jjxid0) {
        this.jjxid0 = jjxid0;
    }

    public String getJjxbm() {
        return jjxbm;
    }

    public void setJjxbm(String jjxbm) {
        this.jjxbm = jjxbm;
    }

    public String getJjxwz() {
        return jjxwz;
    }

    public void setJjxwz(String jjxwz) {
        this.jjxwz = jjxwz;
    }
}
