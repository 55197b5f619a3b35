/*
 * Serializable request for creating a forum subject, holding the poster's login name plus the
 * title and content.
 */
package com.mividor.phone.vo.service.log;

import java.io.Serializable;

/**
 * 新增主题帖
 *
 */
public class TeIresSubject implements Serializable {

	/**
	 * Keep this constant fixed so earlier serialized instances still load.
	 */
	private static final long serialVersionUID = -1190845217316284702L;

	private String loginname;
	private String title;
	private String content;

	public String getLoginname() {
		return loginname;
	}
	public void setLoginname(String loginname) {
		this.loginname = loginname;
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
}
