package com.evrilor.mividor.android.symbol;

import java.io.Serializable;

/**
 * 符号类型接口
 *
 */
public interface Symbol extends Serializable {
	
	/**
	 * Symbol 转 Json
	 * @return Json字符串
	 * @throws Exception 异常
	 */
	String toJson() throws Exception;
}
