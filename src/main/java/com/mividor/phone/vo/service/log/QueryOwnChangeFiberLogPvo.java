/*
 * Serializable filter for querying one's own change-fiber log, holding a code and a start and end
 * date as strings.
 */
package com.mividor.phone.vo.service.log;

import java.io.Serializable;

/**
 * 本人修芯日志查询条件
 *
 */
public class QueryOwnChangeFiberLogPvo implements Serializable {

	/**
	 * Keep this constant fixed, or earlier serialized filters will not deserialize.
	 */
	private static final long serialVersionUID = -6214993460120719530L;

	private String code;
	private String startDate;
	private String endDate;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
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
