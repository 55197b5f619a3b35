/*
 * Carries the filter for an inspection-log query: a device code plus start and end dates. All
 * three are kept as raw strings with no parsing or range check here.
 */
package com.mividor.phone.vo.routinginspection;

/**
 * 巡检日志查询条件
 */
public class QuerySkillLogPro {
	private String devBm;		// 设备编码
	/**
	 * The date format, and whether start comes before end, are left to whoever reads these values.
	 */
	private String startDate;	// 开始日期
	private String endDate;		// 结束日期

	public String getDevBm() {
		return devBm;
	}
	public void setDevBm(String devBm) {
		this.devBm = devBm;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
