/*
 * Holds one change-fiber log row as a serializable bean of thirteen string columns that are set
 * and read unchanged. It matches QueryAllChangeFiberLogRvo except that it has changeDkCause
 * instead of opersystem and spells the department property in lower case.
 */
package com.mividor.phone.vo.service.log;

import java.io.Serializable;

/**
 * 修芯日志记录返回值
 *
 */
public class QueryOwnChangeFiberLogRvo implements Serializable{
	/**
	 * The value matches QueryAllChangeFiberLogRvo's; it only needs to stay fixed here, because
	 * changing it stops earlier serialized instances of this class from being read back.
	 */
	private static final long serialVersionUID = 1509480297439462761L;

	private String id0;
    private String code;
    private String loginname;
    private String username;
    private String department;
    private String opertime;
    private String dgflag;
    private String issave;
    private String changetime;
    private String changeDkIssave;
    /**
     * Holds the cause text for the dk change exactly as given to its setter, next to
     * changeDkIssave; nothing enforces that the two are set together.
     */
    private String changeDkCause;
    /**
     * The success flags for the line change and the dk change are separate strings, so either can
     * be set without the other.
     */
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
	public String getIssave() {
		return issave;
	}
	public void setIssave(String issave) {
		this.issave = issave;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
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
	public String getChangeDkCause() {
		return changeDkCause;
	}
	public void setChangeDkCause(String changeDkCause) {
		this.changeDkCause = changeDkCause;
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
