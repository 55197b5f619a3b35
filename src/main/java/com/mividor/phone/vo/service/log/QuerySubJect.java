/*
 * Bundles a login name, a subject type string and a page number; the fields are public, so callers
 * can also bypass the setters.
 */
package com.mividor.phone.vo.service.log;

import java.io.Serializable;

/**
 * 查询日志历史记录接口的形参
 *
 */
public class QuerySubJect implements Serializable {

	private static final long serialVersionUID = 3461009560257237382L;
	
	public String loginname;
	public String querySubJectType;
	/**
	 * An unset page stays 0, the int default, while the two strings stay null.
	 */
	public int curpage;
	
	public int getCurpage() {
		return curpage;
	}
	public void setCurpage(int curpage) {
		this.curpage = curpage;
	}
	public String getLoginname() {
		return loginname;
	}
	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}
	public String getQuerySubJectType() {
		return querySubJectType;
	}
	public void setQuerySubJectType(String querySubJectType) {
		this.querySubJectType = querySubJectType;
	}
	
	
	
}
