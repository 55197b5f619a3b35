/*
 * Serializable record of one cutover-monitoring task: its id, task code, creation time,
 * alarm-fetch time, and the id, code and name of the cable involved. Times are kept as strings
 * without parsing.
 */
package com.mividor.phone.vo.service.cutovercontrol;

import java.io.Serializable;

/**
 * 割接监控任务
 */
public class TegjjkInfo implements Serializable {
	/**
	 * Fixed at 1L; changing it stops earlier serialized tasks from loading.
	 */
	private static final long serialVersionUID = 1L;

	private String id0;
	private String taskbm;		// 任务编码
	private String createdate;	// 创建时间
	private String getgjdate;	// 获取告警时间
	private String glid;		// 光缆ID
	private String bm;			// 光缆编码
	private String mc;			// 光缆名称

	public String getId0() {
		return id0;
	}
	public void setId0(String id0) {
		this.id0 = id0;
	}
	public String getTaskbm() {
		return taskbm;
	}
	public void setTaskbm(String taskbm) {
		this.taskbm = taskbm;
	}
	/**
	 * createdate and getgjdate can be written, but this class has no getters for them.
	 */
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	public void setGetgjdate(String getgjdate) {
		this.getgjdate = getgjdate;
	}
	public String getGlid() {
		return glid;
	}
	public void setGlid(String glid) {
		this.glid = glid;
	}
	public String getBm() {
		return bm;
	}
	public void setBm(String bm) {
		this.bm = bm;
	}
	public String getMc() {
		return mc;
	}
	public void setMc(String mc) {
		this.mc = mc;
	}
}
