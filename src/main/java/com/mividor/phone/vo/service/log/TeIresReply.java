/*
 * Serializable request for posting a reply to a subject, holding the subject id, reply content and
 * the poster's login name.
 */
package com.mividor.phone.vo.service.log;

import java.io.Serializable;

/**
 * 新增回帖
 *
 */
public class TeIresReply implements Serializable {

	/**
	 * Changing this value breaks earlier serialized instances.
	 */
	private static final long serialVersionUID = 7734261359047768231L;

	/**
	 * This is an int defaulting to 0 if not set, whereas TeReplyInfo keeps the same id as a
	 * string.
	 */
	private int subJectId0;
	private String content;
	private String loginname;

	public int getSubJectId0() {
		return subJectId0;
	}
	public void setSubJectId0(int subJectId0) {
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
}
