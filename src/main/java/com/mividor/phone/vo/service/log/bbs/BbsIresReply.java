/*
 * Serializable request for a forum reply that can carry attachments. It holds the target subject
 * id, content, poster identity and mobile, the floor being replied to, and a list of FilePath
 * entries.
 */
package com.mividor.phone.vo.service.log.bbs;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Title:新增回帖（可带附件） </p>
 */
public class BbsIresReply implements Serializable {

    /**
     * Changing this value breaks deserializing earlier instances.
     */
    private static final long serialVersionUID = -5106478329612854313L;

    private String subjectId0;

    private String content;

    private String loginname;

    private String userName;

    private String mobile;

    /**
     * 被回复的楼层，"0" 为回复主题帖
     */
    private String replyiresorder;

    /**
     * FilePath does not implement Serializable here, so serializing this object with a non-empty
     * list depends on FilePath's own type. The list is null until set.
     */
    private List<FilePath> filePaths;

    public String getSubjectId0() {
        return subjectId0;
    }

    public void setSubjectId0(String subjectId0) {
        this.subjectId0 = subjectId0;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReplyiresorder() {
        return replyiresorder;
    }

    /**
     * The floor is kept as a string, so "0" means replying to the subject itself, as opposed to a
     * reply's floor such as "3".
     */
    public void setReplyiresorder(String replyiresorder) {
        this.replyiresorder = replyiresorder;
    }

    public List<FilePath> getFilePaths() {
        return filePaths;
    }

    public void setFilePaths(List<FilePath> filePaths) {
        this.filePaths = filePaths;
    }
}
