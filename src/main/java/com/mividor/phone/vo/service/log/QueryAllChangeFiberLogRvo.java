/*
 * Holds one change-fiber log row as a serializable bean whose thirteen columns, flags and times
 * included, are all strings that are set and read unchanged, with no parsing or validation.
 */
package com.mividor.phone.vo.service.log;

import java.io.Serializable;

/**
 * 修芯日志记录返回值
 *
 */
public class QueryAllChangeFiberLogRvo implements Serializable{
	/**
	 * Shares its value with QueryOwnChangeFiberLogRvo; that is allowed because the serialized
	 * stream also records the class name, so the two classes never read each other's data.
	 */
	private static final long serialVersionUID = 1509480297439462761L;
	
	private String id0;
    private String code;
    private String loginname;
    private String username;
    /**
     * The capital M makes the bean property departMent (getDepartMent/setDepartMent), unlike
     * department in QueryOwnChangeFiberLogRvo, so tools that map by accessor name see different
     * keys for the two classes.
     */
    private String departMent;
    private String opertime;
    /**
     * Only this row type carries opersystem; QueryOwnChangeFiberLogRvo has changeDkCause in its
     * place.
     */
    private String opersystem;
    private String dgflag;
    private String issave;
    private String changetime;
    private String changeDkIssave;
    private String changelineSucflag;
    private String changedkSucflag;
    
	public String getId0() {
		return id0;
	}
	public void setId0(String id0) {
		this.id0 = id0;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getLoginname() {
		return loginname;
	}
	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}
	public String getOpertime() {
		return opertime;
	}
	public void setOpertime(String opertime) {
		this.opertime = opertime;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getOpersystem() {
		return opersystem;
	}
	public void setOpersystem(String opersystem) {
		this.opersystem = opersystem;
	}
	public String getIssave() {
		return issave;
	}
	public void setIssave(String issave) {
		this.issave = issave;
	}
	public String getDepartMent() {
		return departMent;
	}
	public void setDepartMent(String departMent) {
		this.departMent = departMent;
	}
	public String getDgflag() {
		return dgflag;
	}
	public void setDgflag(String dgflag) {
		this.dgflag = dgflag;
	}
	public String getChangetime() {
		return changetime;
	}
	public void setChangetime(String changetime) {
		this.changetime = changetime;
	}
	public String getChangeDkIssave() {
		return changeDkIssave;
	}
	public void setChangeDkIssave(String changeDkIssave) {
		this.changeDkIssave = changeDkIssave;
	}
	public String getChangelineSucflag() {
		return changelineSucflag;
	}
	public void setChangelineSucflag(String changelineSucflag) {
		this.changelineSucflag = changelineSucflag;
	}
	public String getChangedkSucflag() {
		return changedkSucflag;
	}
	public void setChangedkSucflag(String changedkSucflag) {
		this.changedkSucflag = changedkSucflag;
	}
}
