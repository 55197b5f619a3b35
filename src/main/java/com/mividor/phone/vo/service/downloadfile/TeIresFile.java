/*
 * Describes one stored file as a serializable bean with a numeric id0, several strings, the raw
 * content as a byte array and an int scancount. Each accessor reads or writes its field directly
 * with no validation, so the strings stay null and id0 and scancount stay 0 until set. Values such
 * as uploadtime and lastscantime are plain Strings, so no date format is enforced here.
 */
package com.mividor.phone.vo.service.downloadfile;

import java.io.Serializable;

public class TeIresFile implements Serializable {

    private static final long serialVersionUID = 2645966808380860393L;
    private long id0;
    private String filename;
    private String filetype;
    private String appdix;
    private String sysname;
    private String majorfunc;
    private String minorfunc;
    /**
     * The whole file body is held in memory and is written out with the object, so a large content
     * makes every serialized copy large.
     */
    private byte[] filecontent;
    private String uploaduser;
    private String uploadtime;
    private int scancount;
    private String lastScanUser;
    private String lastscantime;

    public long getId0() {
        return id0;
    }

    public void setId0(long id0) {
        this.id0 = id0;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getAppdix() {
        return appdix;
    }

    public void setAppdix(String appdix) {
        this.appdix = appdix;
    }

    public String getSysname() {
        return sysname;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }

    public String getMajorfunc() {
        return majorfunc;
    }

    public void setMajorfunc(String majorfunc) {
        this.majorfunc = majorfunc;
    }

    public String getMinorfunc() {
        return minorfunc;
    }

    public void setMinorfunc(String minorfunc) {
        this.minorfunc = minorfunc;
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller that writes into it changes
     * this object's content.
     */
    public byte[] getFilecontent() {
        return filecontent;
    }

    /**
     * Keeps the caller's array reference without copying it, so later writes to that array by the
     * caller show through this object.
     */
    public void setFilecontent(byte[] filecontent) {
        this.filecontent = filecontent;
    }

    public String getUploaduser() {
        return uploaduser;
    }

    public void setUploaduser(String uploaduser) {
        this.uploaduser = uploaduser;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
    }

    public int getScancount() {
        return scancount;
    }

    /**
     * Any int is accepted, including negatives. Nothing here increments the count, so callers must
     * compute and set the new value themselves.
     */
    public void setScancount(int scancount) {
        this.scancount = scancount;
    }

    public String getLastScanUser() {
        return lastScanUser;
    }

    public void setLastScanUser(String lastScanUser) {
        this.lastScanUser = lastScanUser;
    }

    public String getLastscantime() {
        return lastscantime;
    }

    public void setLastscantime(String lastscantime) {
        this.lastscantime = lastscantime;
    }
}
