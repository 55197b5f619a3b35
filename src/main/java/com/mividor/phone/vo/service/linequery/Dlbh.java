/*
 * Wraps a single string in a serializable bean so it can be passed or listed as an object. The
 * value is null until it is set.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

/**
 * 缆段编号
 */
public class Dlbh implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 缆段编号
     */
    private String dlbh;

    public String getDlbh() {
        return dlbh;
    }

    public void setDlbh(String dlbh) {
        this.dlbh = dlbh;
    }
}
