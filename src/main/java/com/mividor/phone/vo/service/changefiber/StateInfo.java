/*
 * Carries a status result as six independent string fields, each read and written through a plain
 * getter and setter with no checks, defaults or conversion, so every field stays null until it is
 * set. It is Serializable, and the fixed serialVersionUID below keeps instances that were already
 * serialized readable as long as the fields stay compatible.
 */
package com.mividor.phone.vo.service.changefiber;

import java.io.Serializable;

/**
 * 返回状态信息
 */
public class StateInfo implements Serializable {

    /**
     * Changing this value makes streams written with the old value fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5762299839087951243L;

    private String statecode;
    private String stateinfo;
    private String person;
    private String phone;
    private String sucflag;
    private String errinfo;

    public String getStatecode() {
        return statecode;
    }

    public void setStatecode(String statecode) {
        this.statecode = statecode;
    }

    public String getStateinfo() {
        return stateinfo;
    }

    public void setStateinfo(String stateinfo) {
        this.stateinfo = stateinfo;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSucflag() {
        return sucflag;
    }

    public void setSucflag(String sucflag) {
        this.sucflag = sucflag;
    }

    public String getErrinfo() {
        return errinfo;
    }

    public void setErrinfo(String errinfo) {
        this.errinfo = errinfo;
    }
}
