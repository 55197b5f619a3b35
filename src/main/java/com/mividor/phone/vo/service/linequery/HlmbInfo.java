/*
 * Serializable bean of three String values, mbid plus startDz and endDz, with plain accessors.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class HlmbInfo implements Serializable {

    private static final long serialVersionUID = 4266644730328062917L;

    /**
     *   metwghlmb表ID
     */
    private String mbid;

    /**
     *   起始地址
     */
    private String startDz;
    /**
     *   结束地址
     */
    private String endDz;

    /**
     * Fields have no initializer, so getters return null until set; nothing checks that startDz
     * and endDz are both present.
     */
    public String getMbid() {
        return mbid;
    }

    public void setMbid(String mbid) {
        this.mbid = mbid;
    }

    public String getStartDz() {
        return startDz;
    }

    public void setStartDz(String startDz) {
        this.startDz = startDz;
    }

    public String getEndDz() {
        return endDz;
    }

    public void setEndDz(String endDz) {
        this.endDz = endDz;
    }
}
