/*
 * Represents one coded entry made of address, route and device strings, plus x and y, which
 * default to empty strings. Two getters fall back to a related field when their own value is
 * empty. Equality and hashing depend only on bm, and clone gives a field-by-field copy. Because
 * only bm is compared, entries with the same bm collapse in sets and match in list lookups even
 * when their other fields differ.
 */
package com.mividor.phone.vo.service.linequery;

import com.mividor.phone.util.ValueUtil;

import java.io.Serializable;

public class CodeLy implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;

    private String bm;

    private String dz;

    private String sjdz;

    private String ly;

    private String sjly;

    private String devId;

    private String xh;

    private String devType;

    private String yzbq;

    /**
     * Starts as the empty string rather than null, so x and y read empty until they are set.
     */
    private String x = "";

    private String y = "";

    @Override
    public CodeLy clone() {
        CodeLy codeLy;
        try {
            // Object.clone copies each field reference. All fields are immutable Strings, so the
            // copy can be changed through its setters without affecting the original.
            codeLy = (CodeLy) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            codeLy = null;
        }
        return codeLy;
    }

    public String getLy() {
        return ly;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getBm() {
        return bm;
    }

    public void setBm(String bm) {
        this.bm = bm;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getSjdz() {
        // Returns dz whenever ValueUtil.isEmpty reports sjdz as empty. For example, with an empty
        // sjdz and dz "A1" the result is "A1", while a set sjdz "B2" is returned as is.
        return ValueUtil.isEmpty(sjdz) ? dz : sjdz;
    }

    public void setSjdz(String sjdz) {
        this.sjdz = sjdz;
    }

    public String getSjly() {
        // Uses the same fallback as getSjdz: ly is returned when ValueUtil.isEmpty reports sjly as
        // empty, so the stored sjly is visible only when it is non-empty.
        return ValueUtil.isEmpty(sjly) ? ly : sjly;
    }

    public void setSjly(String sjly) {
        this.sjly = sjly;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getYzbq() {
        return yzbq;
    }

    public void setYzbq(String yzbq) {
        this.yzbq = yzbq;
    }

    /**
     * Equality uses bm only. An argument that is not a CodeLy is unequal; bm must be set on this
     * object, otherwise the call throws.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CodeLy)) {
            return false;
        }
        CodeLy codeLy = (CodeLy) obj;
        return bm.equals(codeLy.getBm());
    }

    @Override
    public int hashCode() {
        // A null bm hashes to 0, which keeps hashCode consistent with equals, since equals
        // compares bm alone.
        return bm == null ? 0 : bm.hashCode();
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
