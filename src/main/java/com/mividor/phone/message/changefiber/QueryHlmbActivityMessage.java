/*
 * Queries column-head identifiers for a device taken from a terminal record. call reads the device
 * code and device type from the DzInfo kept at construction. It sends them with the servlet class
 * name and the fixed method queryColumInfoByMdf, then stores the reply in callResult.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.linequery.DzInfo;

/**
 * 列头对应标识查询类
 */
public class QueryHlmbActivityMessage extends ActivityMessage {

	/**
	 * 后台servlet名
	 */
	private String className = "com.mividor.service.threewebservice.servlet.nm.NmExternalServiceServlet";

	/**
	 * 方法名
	 */
	private String method = "queryColumInfoByMdf";

	/**
	 * devBm 设备名称
	 * devType 设备类型
	 */
	private DzInfo dzInfo;

	/**
	 *  列头对应标识查询
	 * @param dzInfo 端子信息（设备名称、设备类型）
	 */
	public QueryHlmbActivityMessage(DzInfo dzInfo) {
		this.dzInfo = dzInfo;
	}

	@Override
	public void call(Activity context) {
		service = new HttpService(context, 10150114);
		service.setParamMap("className", className);
		service.setParamMap("method", method);
		service.setParamMap("code", dzInfo.getDevBm());
		// The device type is not sent as stored; it first goes through
		// DevMinor.convertToPhyResType. dzInfo must be non-null, or call throws.
		service.setParamMap("type", DevMinor.convertToPhyResType(dzInfo.getDevType()));
		callResult = service.call();
	}

}
