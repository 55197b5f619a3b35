/*
 * Serializable bean of six String values: bm, a pairNo, a startPair/endPair range, and the code
 * and type of an opposite device; accessors only, no range logic.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class PairInfo implements Serializable {

    private static final long serialVersionUID = 3524793100305979478L;

    /**
     *ID0
     */
    private String bm;

    /**
     *复接芯序号
     */
    private String pairNo;

    /**
     * A再对端起始芯序
     */
    private String startPair;

    /**
     * A再对端结束芯序
     */
    private String endPair;

    /**
     *B端对端设备编码
     */
    private String oppositeDevBm;

    /**
     *设备类型
     */
    private String oppositeDevType;

    public String getOppositeDevType() {
        return oppositeDevType;
    }

    public void setOppositeDevType(String oppositeDevType) {
        this.oppositeDevType = oppositeDevType;
    }

    public String getOppositeDevBm() {
        return oppositeDevBm;
    }

    public void setOppositeDevBm(String oppositeDevBm) {
        this.oppositeDevBm = oppositeDevBm;
    }

    /**
     * startPair and endPair are text, so any span must be computed after parsing; for example "1"
     * and "10" give ten entries only if counted inclusively, and nothing here checks that start
     * does not exceed end.
     */
    public String getStartPair() {
        return startPair;
    }

    public void setStartPair(String startPair) {
        this.startPair = startPair;
    }

    public String getEndPair() {
        return endPair;
    }

    public void setEndPair(String endPair) {
        this.endPair = endPair;
    }

    public String getBm() {
        return bm;
    }

    public void setBm(String bm) {
        this.bm = bm;
    }

    public String getPairNo() {
        return pairNo;
    }

    public void setPairNo(String pairNo) {
        this.pairNo = pairNo;
    }

}
