/*
 * A serializable bean of four strings, read and written through direct accessors with no defaults,
 * so every field is null until set. No values are checked, including the type and the maintenance
 * level.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class Drxx implements Serializable {
    private static final long serialVersionUID = 6761061363213578472L;
    /**
     * 编码
     */
    private String drbm;

    /**
     * The name has no field comment and no default, so it reads null until it is set.
     */
    private String drmc;
    /**
     * 类型
     */
    private String drlx;
    /**
     * 维护级别
     */
    private String drywjb;

    public String getDrbm() {
        return drbm;
    }

    public void setDrbm(String drbm) {
        this.drbm = drbm;
    }

    public String getDrmc() {
        return drmc;
    }

    public void setDrmc(String drmc) {
        this.drmc = drmc;
    }

    public String getDrlx() {
        return drlx;
    }

    public void setDrlx(String drlx) {
        this.drlx = drlx;
    }

    /**
     * Returned exactly as stored; no set of allowed level values is checked here.
     */
    public String getDrywjb() {
        return drywjb;
    }

    public void setDrywjb(String drywjb) {
        this.drywjb = drywjb;
    }
}
