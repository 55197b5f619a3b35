/*
 * Serializable forum subject with attachments: identity, content and counts as in the plain
 * variant, plus mobile, a subject type, an elite flag, and lists of file and image names. hasFile
 * and hasPhoto test those lists for null and empty in one call. The nested list of the same type
 * lets one instance carry a page of subjects.
 */
package com.mividor.phone.vo.service.log.bbs;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Title:主题帖信息，也作一页主题帖的容器 </p>
 */
public class BbsQuerySubJectInfo implements Serializable {

    /**
     * Changing this value breaks reading earlier serialized subjects.
     */
    private static final long serialVersionUID = -7062318864021593537L;

    /**
     * An unset id reads as 0, since the field is a primitive int.
     */
    private int id0;

    private String title;

    private String username;

    private String loginname;

    private String content;

    private String publishtime;

    private String scancount;

    private String replycount;

    private String mobile;

    private String zttype;

    /**
     * elite is kept as a string; this class does not interpret its value.
     */
    private String elite;

    /**
     * Both name lists start null, and setting an empty list is allowed, so hasFile and hasPhoto
     * are the checks to use before reading them.
     */
    private List<String> fileNames;

    private List<String> imageNames;

    /**
     * This list is null unless set, so a page wrapper must be filled before iterating.
     */
    private List<BbsQuerySubJectInfo> querySubJectInfoList;

    public int getId0() {
        return id0;
    }

    public void setId0(int id0) {
        this.id0 = id0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getScancount() {
        return scancount;
    }

    public void setScancount(String scancount) {
        this.scancount = scancount;
    }

    public String getReplycount() {
        return replycount;
    }

    public void setReplycount(String replycount) {
        this.replycount = replycount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getZttype() {
        return zttype;
    }

    public void setZttype(String zttype) {
        this.zttype = zttype;
    }

    public String getElite() {
        return elite;
    }

    public void setElite(String elite) {
        this.elite = elite;
    }

    public List<String> getFileNames() {
        return fileNames;
    }

    public void setFileNames(List<String> fileNames) {
        this.fileNames = fileNames;
    }

    public List<String> getImageNames() {
        return imageNames;
    }

    public void setImageNames(List<String> imageNames) {
        this.imageNames = imageNames;
    }

    public List<BbsQuerySubJectInfo> getQuerySubJectInfoList() {
        return querySubJectInfoList;
    }

    public void setQuerySubJectInfoList(List<BbsQuerySubJectInfo> querySubJectInfoList) {
        this.querySubJectInfoList = querySubJectInfoList;
    }

    /**
     * 是否带有附件
     */
    public boolean hasFile() {
        // This is true only for a non-null list with at least one entry; for example, null gives
        // false, an empty list gives false, and one name gives true.
        return fileNames != null && fileNames.size() > 0;
    }

    /**
     * 是否带有图片
     */
    public boolean hasPhoto() {
        // This follows the same rule for images: false for null or empty, true once one name is
        // present.
        return imageNames != null && imageNames.size() > 0;
    }
}
