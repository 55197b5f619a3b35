/*
 * Loads the terminals of a device by device code and cable/fiber flag. The device code is
 * URL-encoded, the flag is sent as is, and lh, qsdz and zzdz stay "-1" unless their setters change
 * them before call; the HttpService reply goes to callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 根据设备编码和电缆、光缆标识加载终端设备列表ActivityMessage
 */
public class DzActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.linequery.QueryDevdzBybmServlet";
	private String devBm;
	private String flag;
	/**
	 * These three start as the string "-1" and are sent as that literal whenever no setter has
	 * replaced them.
	 */
	private String lh = "-1";
	private String qsdz = "-1";
	private String zzdz = "-1";

	public DzActivityMessage(String devBm, String flag) {
		this.devBm = devBm;
		this.flag = flag;
	}

	public String getDevBm() {
		return devBm;
	}

	public void setDevBm(String devBm) {
		this.devBm = devBm;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getLh() {
		return lh;
	}

	/**
	 * Setters only affect later calls, since call reads the current field values each time it
	 * runs.
	 */
	public void setLh(String lh) {
		this.lh = lh;
	}

	public String getQsdz() {
		return qsdz;
	}

	public void setQsdz(String qsdz) {
		this.qsdz = qsdz;
	}

	public String getZzdz() {
		return zzdz;
	}

	public void setZzdz(String zzdz) {
		this.zzdz = zzdz;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10110104);
		service.setParamMap("className", className);
		try {
			// Only devBm is encoded and must be non-null; flag, lh, qsdz and zzdz go out
			// unencoded, so values given to the setters are sent verbatim.
			service.setParamMap("devbm", URLEncoder.encode(devBm, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// flag is sent under the parameter name dgflag.
		service.setParamMap("dgflag", flag);
		service.setParamMap("lh", lh);
		service.setParamMap("qsdz", qsdz);
		service.setParamMap("zzdz", zzdz);
		callResult = service.call();
	}

}
