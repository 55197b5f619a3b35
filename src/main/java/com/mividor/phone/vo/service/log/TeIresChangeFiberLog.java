/*
 * Records one change operation as a serializable bean of string columns. It holds ids linking it
 * to a login log and an operation log, the operator's name and department, and before-and-after
 * pairs for grbm, grLy, devDk and mdfhl. The dk change and the line change each have their own
 * cause and issave field, and operCause is kept apart from both. Nothing here checks that old and
 * new values differ or that pairs are filled together, because the caller sets each field.
 */
package com.mividor.phone.vo.service.log;

import java.io.Serializable;

public class TeIresChangeFiberLog implements Serializable {
	
	/**
	 * Keeping this value fixed lets instances serialized earlier load after compatible field
	 * changes; altering it makes those streams fail to load.
	 */
	private static final long serialVersionUID = 922753036157506282L;
	
	private String id0;
	private String code;
	private String loginname;
	/**
	 * Both ids are stored as strings with no lookup, so the referenced log rows are not checked to
	 * exist.
	 */
	private String iresLoginLogId;
    private String grOperLogId;
    /**
     * Each old value has a matching new field below, so recording a change to one item fills two
     * fields; leaving either one null is allowed.
     */
    private String oldGrbm;
    private String newGrbm;
    private String oldGrLy;
    private String newGrLy;
    /**
     * Kept as a string, so whatever time format the caller supplies is stored unchanged.
     */
    private String operTime;
    private String operCause;
    private String username;
    private String department;
    private String changeDkCause;
    private String changeLineCause;
    private String oldDevDk;
    private String newDevDk;
    private String oldmdfhl;
    private String newmdfhl;
    /**
     * The lower-case k makes the property changedkIssave, unlike changeDkIssave in the two query
     * result types, so accessor-based mapping between them needs these names matched by hand.
     */
    private String changedkIssave;
    private String changelineIssave;
    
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
	public String getIresLoginLogId() {
		return iresLoginLogId;
	}
	public void setIresLoginLogId(String iresLoginLogId) {
		this.iresLoginLogId = iresLoginLogId;
	}
	public String getGrOperLogId() {
		return grOperLogId;
	}
	public void setGrOperLogId(String grOperLogId) {
		this.grOperLogId = grOperLogId;
	}
	public String getOldGrbm() {
		return oldGrbm;
	}
	public void setOldGrbm(String oldGrbm) {
		this.oldGrbm = oldGrbm;
	}
	public String getNewGrbm() {
		return newGrbm;
	}
	public void setNewGrbm(String newGrbm) {
		this.newGrbm = newGrbm;
	}
	public String getOldGrLy() {
		return oldGrLy;
	}
	public void setOldGrLy(String oldGrLy) {
		this.oldGrLy = oldGrLy;
	}
	public String getNewGrLy() {
		return newGrLy;
	}
	public void setNewGrLy(String newGrLy) {
		this.newGrLy = newGrLy;
	}
	public String getOperTime() {
		return operTime;
	}
	public void setOperTime(String operTime) {
		this.operTime = operTime;
	}
	public String getOperCause() {
		return operCause;
	}
	public void setOperCause(String operCause) {
		this.operCause = operCause;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getChangeDkCause() {
		return changeDkCause;
	}
	public void setChangeDkCause(String changeDkCause) {
		this.changeDkCause = changeDkCause;
	}
	public String getChangeLineCause() {
		return changeLineCause;
	}
	public void setChangeLineCause(String changeLineCause) {
		this.changeLineCause = changeLineCause;
	}
	public String getOldDevDk() {
		return oldDevDk;
	}
	public void setOldDevDk(String oldDevDk) {
		this.oldDevDk = oldDevDk;
	}
	public String getNewDevDk() {
		return newDevDk;
	}
	public void setNewDevDk(String newDevDk) {
		this.newDevDk = newDevDk;
	}
	public String getOldmdfhl() {
		return oldmdfhl;
	}
	public void setOldmdfhl(String oldmdfhl) {
		this.oldmdfhl = oldmdfhl;
	}
	public String getNewmdfhl() {
		return newmdfhl;
	}
	public void setNewmdfhl(String newmdfhl) {
		this.newmdfhl = newmdfhl;
	}
	public String getChangedkIssave() {
		return changedkIssave;
	}
	public void setChangedkIssave(String changedkIssave) {
		this.changedkIssave = changedkIssave;
	}
	public String getChangelineIssave() {
		return changelineIssave;
	}
	public void setChangelineIssave(String changelineIssave) {
		this.changelineIssave = changelineIssave;
	} 
}
