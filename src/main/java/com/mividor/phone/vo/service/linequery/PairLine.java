/*
 * Serializable bean of six String values for one summary row: jzmc, colno and the count, occupy,
 * idle and other figures; accessors only.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class PairLine implements Serializable {

	private static final long serialVersionUID = 7372100319622702737L;

	/**
	 * 交接箱名称
	 */
	private String jzmc;

	/**
	 * 交接箱缆芯
	 */
	private String colno;

	/**
	 * 缆芯数
	 */
	private String count;

	/**
	 * 实占
	 */
	private String occupy;

	/**
	 * 空闲
	 */
	private String idle;

	/**
	 * 其他
	 */
	private String other;
	
	public String getJzmc() {
		return jzmc;
	}

	public void setJzmc(String jzmc) {
		this.jzmc = jzmc;
	}

	public String getColno() {
		return colno;
	}

	public void setColno(String colno) {
		this.colno = colno;
	}

	/**
	 * Figures are text and no rule ties them together, so "100", "60", "30" and "10" add up only
	 * if the source made them so; callers must parse and check.
	 */
	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getOccupy() {
		return occupy;
	}

	public void setOccupy(String occupy) {
		this.occupy = occupy;
	}

	public String getIdle() {
		return idle;
	}

	public void setIdle(String idle) {
		this.idle = idle;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

}
