/*
 * Serializable forum notice holding an id, the poster's login and user name, content and publish
 * time. Only content and publish time have getters.
 */
package com.mividor.phone.vo.service.log.bbs;

import java.io.Serializable;

/**
 * <p>Title:论坛公告 </p>
 */
public class TeIresNotice implements Serializable {

    /**
     * Changing this value stops earlier serialized notices from loading.
     */
    private static final long serialVersionUID = -4402287611730918653L;

    private String id0;

    private String loginname;

    private String username;

    private String content;

    private String publishtime;

    /**
     * id0, loginname and username are write-only through this class.
     */
    public void setId0(String id0) {
        this.id0 = id0;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public void setUsername(String username) {
        this.username = username;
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
}
