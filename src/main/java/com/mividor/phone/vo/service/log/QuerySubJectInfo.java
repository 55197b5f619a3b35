/*
 * Serializable forum subject: id, title, author names, content, publish time, and view and reply
 * counts. Its list field lets one instance act as the wrapper for a page of subjects of the same
 * type.
 */
package com.mividor.phone.vo.service.log;

import java.io.Serializable;
import java.util.List;

/**
 * 主题帖信息，也作一页主题帖的容器
 *
 */
public class QuerySubJectInfo implements Serializable {

	/**
	 * Changing this value breaks reading earlier serialized instances.
	 */
	private static final long serialVersionUID = -3027658184938147095L;

	/**
	 * This is an int, so an unset id reads as 0 rather than null.
	 */
	private int id0;
	private String title;
	private String username;
	private String loginname;
	private String content;
	private String publishtime;
	private String scancount;
	/**
	 * scancount and replycount are kept as strings, so they must be parsed before any numeric
	 * comparison.
	 */
	private String replycount;
	/**
	 * The list is not created by this class and stays null until set, so callers must check it
	 * before iterating.
	 */
	private List<QuerySubJectInfo> querySubJectInfoList;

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
	public List<QuerySubJectInfo> getQuerySubJectInfoList() {
		return querySubJectInfoList;
	}
	public void setQuerySubJectInfoList(List<QuerySubJectInfo> querySubJectInfoList) {
		this.querySubJectInfoList = querySubJectInfoList;
	}
}
