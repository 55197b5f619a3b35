/*
 * Serializable forum reply: id, subject id, content, poster login and user name, reply time and
 * floor number, all as strings. subJectId0 and replyorder have setters only.
 */
package com.mividor.phone.vo.service.log;

import java.io.Serializable;

/**
 * 回帖信息
 *
 */
public class TeReplyInfo implements Serializable {

	/**
	 * Changing this value stops earlier serialized replies from deserializing.
	 */
	private static final long serialVersionUID = 2093516734880451529L;

	private String id0;
	private String subJectId0;
	private String content;
	private String loginname;
	private String username;
	private String replytime;
	private String replyorder;

	public String getId0() {
		return id0;
	}
	public void setId0(String id0) {
		this.id0 = id0;
	}
	public void setSubJectId0(String subJectId0) {
		this.subJectId0 = subJectId0;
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
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getReplytime() {
		return replytime;
	}
	public void setReplytime(String replytime) {
		this.replytime = replytime;
	}
	/**
	 * The floor number is stored as text and is not returned by any getter here.
	 */
	public void setReplyorder(String replyorder) {
		this.replyorder = replyorder;
	}
}
