/*
 * A serializable record of id0 plus four strings with direct getters and setters and no
 * validation. Because id0 is a primitive long, it reads 0 rather than null before it is set, while
 * the string fields read null.
 */
package com.mividor.phone.vo.service.downloadfile;

import java.io.Serializable;

public class TeIresFunc implements Serializable {

    private static final long serialVersionUID = 6664219806618311140L;

    /**
     * As a primitive, a value of 0 here cannot be told apart from an id that was never assigned.
     */
    private long id0;
    private String majorFunc;
    private String minorFunc;
    private String area;
    private String userVersion;

    public long getId0() {
        return id0;
    }

    public void setId0(long id0) {
        this.id0 = id0;
    }

    public String getMajorFunc() {
        return majorFunc;
    }

    public void setMajorFunc(String majorFunc) {
        this.majorFunc = majorFunc;
    }

    public String getMinorFunc() {
        return minorFunc;
    }

    public void setMinorFunc(String minorFunc) {
        this.minorFunc = minorFunc;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUserVersion() {
        return userVersion;
    }

    public void setUserVersion(String userVersion) {
        this.userVersion = userVersion;
    }
}
