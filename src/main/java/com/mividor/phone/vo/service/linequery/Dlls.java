/*
 * A serializable bean of four strings, each defaulting to the empty string, with direct getters
 * and setters. A setter given null replaces that default, so getters return null only after an
 * explicit null has been stored.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class Dlls implements Serializable {
    private static final long serialVersionUID = -5052342158303129940L;
    private String ls = "";
    /**
     * 用户编码
     */
    private String custcode = "";
    /**
     * 管理编码
     */
    private String glcode = "";
    /**
     * 状态
     */
    private String state = "";

    public String getLs() {
        return ls;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public String getCustcode() {
        return custcode;
    }

    public void setCustcode(String custcode) {
        this.custcode = custcode;
    }

    public String getGlcode() {
        return glcode;
    }

    public void setGlcode(String glcode) {
        this.glcode = glcode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
