/*
 * Serializable forum reply that can carry attachments, images and a voice clip: poster identity
 * and mobile, content, reply time, floor, two name lists and one voice name. The has methods tell
 * callers which media are present without null checks of their own.
 */
package com.mividor.phone.vo.service.log.bbs;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Title:回帖信息（可带附件、图片、语音） </p>
 */
public class BbsTeReplyInfo implements Serializable {

    /**
     * Changing this value breaks deserializing earlier replies.
     */
    private static final long serialVersionUID = 1862047735196320548L;

    private String loginname;

    private String username;

    private String mobile;

    private String content;

    private String replytime;

    /**
     * 楼层，按整数读取
     */
    private String replyorder;

    private List<String> fileNames;

    private List<String> imageNames;

    private String voiceName;

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplytime() {
        return replytime;
    }

    public void setReplytime(String replytime) {
        this.replytime = replytime;
    }

    public String getReplyorder() {
        return replyorder;
    }

    /**
     * The floor is kept as text and is read as an integer elsewhere, so a non-numeric value would
     * fail there.
     */
    public void setReplyorder(String replyorder) {
        this.replyorder = replyorder;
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

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    /**
     * 是否带有附件
     */
    public boolean hasFile() {
        // This is true only when fileNames is non-null and non-empty; for example, null or an
        // empty list gives false.
        return fileNames != null && fileNames.size() > 0;
    }

    /**
     * 是否带有图片
     */
    public boolean hasPhoto() {
        // Images follow the same rule: false for null or empty, true with one or more names.
        return imageNames != null && imageNames.size() > 0;
    }

    /**
     * 是否带有语音
     */
    public boolean hasVoice() {
        // The voice is a single name rather than a list, so presence means a non-null, non-empty
        // string; "" gives false and "a.amr" gives true.
        return voiceName != null && voiceName.length() > 0;
    }
}
