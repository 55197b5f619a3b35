/*
 * Serializable bean with two parallel groups of three Strings, suffixed TL and WY (port, phyCode
 * and pstnCode each), plus businessInfo; accessors only.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;

public class PonInfo implements Serializable {

	/**
	 * Changing this ID makes older serialized instances unreadable.
	 */
	private static final long serialVersionUID = 7425149356731145066L;

	/**
	 * 语音业务上联 虚拟ONU 管理VLAN 实例名称
	 */
	private String portTL;

	/**
	 * 语音业务上联 虚拟ONU 管理VLAN 实例ID
	 */
	private String phyCodeTL;

	/**
	 * 语音业务上联 虚拟ONU 管理VLAN 实例VLANID
	 */
	private String pstnCodeTL;

	/**
	 * 数据业务上联 虚拟ONU 管理VLAN 实例名称
	 */
	private String portWY;

	/**
	 * 数据业务上联 虚拟ONU 管理VLAN 实例ID
	 */
	private String phyCodeWY;

	/**
	 * 数据业务上联 虚拟ONU 管理VLAN 实例VLANID
	 */
	private String pstnCodeWY;

	/**
	 * 业务信息
	 */
	private String businessInfo;

	/**
	 * The TL and WY groups are set independently; filling one group leaves the other null, since
	 * no field has a default.
	 */
	public String getPortTL() {
		return portTL;
	}

	public void setPortTL(String portTL) {
		this.portTL = portTL;
	}

	public String getPhyCodeTL() {
		return phyCodeTL;
	}

	public void setPhyCodeTL(String phyCodeTL) {
		this.phyCodeTL = phyCodeTL;
	}

	public String getPstnCodeTL() {
		return pstnCodeTL;
	}

	public void setPstnCodeTL(String pstnCodeTL) {
		this.pstnCodeTL = pstnCodeTL;
	}

	public String getPortWY() {
		return portWY;
	}

	public void setPortWY(String portWY) {
		this.portWY = portWY;
	}

	public String getPhyCodeWY() {
		return phyCodeWY;
	}

	public void setPhyCodeWY(String phyCodeWY) {
		this.phyCodeWY = phyCodeWY;
	}

	public String getPstnCodeWY() {
		return pstnCodeWY;
	}

	public void setPstnCodeWY(String pstnCodeWY) {
		this.pstnCodeWY = pstnCodeWY;
	}

	/**
	 * businessInfo is a single String, so any structure inside it is left to callers.
	 */
	public String getBusinessInfo() {
		return businessInfo;
	}

	public void setBusinessInfo(String businessInfo) {
		this.businessInfo = businessInfo;
	}
}
