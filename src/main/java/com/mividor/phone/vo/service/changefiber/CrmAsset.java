/*
 * Serializable record of CRM ownership data for a fiber change. It holds the work order, change
 * type, CRM instance id and code type, plus a growing list of related product instances.
 */
package com.mividor.phone.vo.service.changefiber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * CRM产权信息：改纤时的工单、变更类型、CRM实例及关联产品实例
 */
public class CrmAsset implements Serializable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 4187302256190937118L;

	/** 工单号 */
	private String workOrderId;
	/** 变更类型 */
	private String changeType;
	/** CRM实例ID */
	private String crmInsid;
	/** 编码类型 */
	private String codeType;
	/** 关联产品实例集合，调用方直接向其中添加 */
	private List<String> relProdins = new ArrayList<String>();

	public String getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		this.workOrderId = workOrderId;
	}

	public String getChangeType() {
		return changeType;
	}

	public void setChangeType(String changeType) {
		this.changeType = changeType;
	}

	public String getCrmInsid() {
		return crmInsid;
	}

	public void setCrmInsid(String crmInsid) {
		this.crmInsid = crmInsid;
	}

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	/**
	 * This returns the field's own list, not a copy, and there is no setter. Entries are added
	 * through this reference, and the list starts empty rather than null.
	 */
	public List<String> getRelProdins() {
		return relProdins;
	}
}
