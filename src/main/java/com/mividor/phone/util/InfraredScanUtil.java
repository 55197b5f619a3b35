/*
 * Delegates to BarCodeAPI.SCAN and returns its result, passing any exception through to the
 * caller.
 */
package com.mividor.phone.util;

import com.ralvivan.support.client.hangzhou.BarCodeAPI;

/**
 * 红外扫描类
 * */
public class InfraredScanUtil {
	/**
	 * 扫描二维码
	 * @return 扫描的结果
	 * */
	public static String FiberScan() throws Exception{
		return BarCodeAPI.SCAN();
	}
}
