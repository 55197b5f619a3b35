/*
 * A two-field serializable bean that pairs a code with a name. Both are plain strings with direct
 * accessors, they are null until set, and nothing checks that they belong together.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class Cgr implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 编码
     */
    private String grbm;
    /**
     * 名称
     */
    private String grmc;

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
}
