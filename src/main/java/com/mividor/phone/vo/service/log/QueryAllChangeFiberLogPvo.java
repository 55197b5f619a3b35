/*
 * Serializable filter holding only a code string for querying the full change-fiber log.
 */
package com.mividor.phone.vo.service.log;

import java.io.Serializable;

/**
 * 修芯日志查询条件
 *
 */
public class QueryAllChangeFiberLogPvo implements Serializable {

	private static final long serialVersionUID = 4873129056473185226L;

	private String code;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
}
