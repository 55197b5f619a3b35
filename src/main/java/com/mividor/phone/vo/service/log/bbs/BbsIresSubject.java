/*
 * Serializable request for a new forum subject that can carry attachments. It holds the poster's
 * login, name and mobile, a board, the title and content, and a list of FilePath entries.
 */
package com.mividor.phone.vo.service.log.bbs;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Title:新增主题帖（可带附件） </p>
 */
public class BbsIresSubject implements Serializable {

    /**
     * Changing this value makes earlier serialized requests unreadable.
     */
    private static final long serialVersionUID = 8345029117063521976L;

    private String loginname;

    private String username;

    private String mobile;

    /**
     * board is a free string and is not checked against any list here.
     */
    private String board;

    private String title;

    private String content;

    /**
     * The list is null until set; each FilePath records its type and path. FilePath itself does
     * not implement Serializable.
     */
    private List<FilePath> filePaths;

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

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<FilePath> getFilePaths() {
        return filePaths;
    }

    public void setFilePaths(List<FilePath> filePaths) {
        this.filePaths = filePaths;
    }
}
