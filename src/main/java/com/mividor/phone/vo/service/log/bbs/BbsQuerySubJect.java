/*
 * Serializable holder for the parameters of a subject query: six string fields and an int page
 * number, each with a plain getter and setter that store and return the value without checks or
 * conversion.
 */
package com.mividor.phone.vo.service.log.bbs;

import java.io.Serializable;

/**
 * <p>Title:查询主题 </p>
 */
public class BbsQuerySubJect implements Serializable {

    /**
     * Kept fixed so serialized instances stay readable after the class changes; change it only
     * when old serialized data must be rejected.
     */
    private static final long serialVersionUID = 3461009560257237382L;

    private String loginname;

    private String board;

    private String elite;

    /**
     * Left unset it is 0, while every string field starts as null.
     */
    private int curpage;

    private String querySubJectType;

    private String fromsys;

    private String mobile;

    public int getCurpage() {
        return curpage;
    }

    public void setCurpage(int curpage) {
        this.curpage = curpage;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getElite() {
        return elite;
    }

    public void setElite(String elite) {
        this.elite = elite;
    }

    public String getQuerySubJectType() {
        return querySubJectType;
    }

    public void setQuerySubJectType(String querySubJectType) {
        this.querySubJectType = querySubJectType;
    }

    public String getFromsys() {
        return fromsys;
    }

    public void setFromsys(String fromsys) {
        this.fromsys = fromsys;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
