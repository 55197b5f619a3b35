/*
 * Serializable description of one terminal or template port that also works as a container.
 * occupyList and idleList hold further Hldz objects, so one instance can carry the busy and free
 * ports under it. Besides port code, id and status, it stores terminal box codes and ids, the
 * template id, connection data and an MdfhlAndDevNo result. All accessors store and return
 * references unchanged.
 */
package com.mividor.phone.vo.service.changefiber;

import com.mividor.phone.vo.service.linequery.MdfhlAndDevNo;

import java.io.Serializable;
import java.util.List;

public class Hldz implements Serializable{

	/**
	 *	模板或端子对象
	 */
	private static final long serialVersionUID = 2311669409868670765L;
	
	//---------------------------------属性区域--------------------------------------
	/** 端子编码  */
	private String code;
	/** (改造纤芯端口时)：是否被端口占用信息中端口ID和芯是否匹配 */
	private MdfhlAndDevNo mdfhlAndDevNo;
	/** (DataGrid形式),被占用集合列表	 */
	private List<Hldz> occupyList;
	/** (DataGrid形式),空闲集合列表	 */
	private List<Hldz> idleList;
	/** 模板编码-模板Id , 取editType=fbhl；fbhlId值*/
	private String mbId;
	/** (接续信息)最佳端子	 */
	private String jxbm;
	/** 端子号	 （根据jxbm字段和jxbm表，判断出端子号）*/
	private String mdfhldz;
	/** 端子资源端口编码	 */
	private String portCode;
	/** 端子资源端口ID	 */
	private String portId;
	/** 端子资源端口状态	 */
	private String portStatus;
	/** 终端盒全局编码，用于查询盒代号	 */
	private String terminalBm;
	/** 终端盒代号，用于盒图中   查询端子是否被占用(芯是否匹配)	 */
	private String terminalCode;
	/** 终端盒代号,用于查询和图显、定位中的盒代号对应 */
	private String terminalCodeHz;
	/** 终端盒编码ID,用于查询盒代号 */
	private String terminalId;
	//--------------------------------属性结束---------------------------------------
	
	//----------------------------------get/set---------------------------------------------
	
	public String getTerminalId() {
		// terminalId, terminalBm, terminalCode and terminalCodeHz are separate strings; setting
		// one does not fill or update any of the others.
		return terminalId;
	}
	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}
	public String getTerminalCode() {
		return terminalCode;
	}
	public void setTerminalCode(String terminalCode) {
		this.terminalCode = terminalCode;
	}
	public String getPortStatus() {
		return portStatus;
	}
	public void setPortStatus(String portStatus) {
		this.portStatus = portStatus;
	}
	public String getPortId() {
		return portId;
	}
	public void setPortId(String portId) {
		this.portId = portId;
	}
	public String getPortCode() {
		return portCode;
	}
	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}
	public String getTerminalBm() {
		return terminalBm;
	}
	public void setTerminalBm(String terminalBm) {
		this.terminalBm = terminalBm;
	}
	public String getTerminalCodeHz() {
		return terminalCodeHz;
	}
	public void setTerminalCodeHz(String terminalCodeHz) {
		this.terminalCodeHz = terminalCodeHz;
	}
	/**
	 * mdfhldz is stored as given and nothing here derives it from jxbm, so the two values can
	 * disagree unless the caller keeps them in step.
	 */
	public String getMdfhldz() {
		return mdfhldz;
	}
	public void setMdfhldz(String mdfhldz) {
		this.mdfhldz = mdfhldz;
	}
	public String getJxbm() {
		return jxbm;
	}
	public void setJxbm(String jxbm) {
		this.jxbm = jxbm;
	}
	public String getMbId() {
		return mbId;
	}
	public void setMbId(String mbId) {
		this.mbId = mbId;
	}
	/**
	 * Both lists are kept by reference and start as null, so a caller checks for null before
	 * iterating. Nested Hldz entries can carry lists of their own, forming a tree with no depth
	 * limit in this class.
	 */
	public List<Hldz> getOccupyList() {
		return occupyList;
	}
	public void setOccupyList(List<Hldz> occupyList) {
		this.occupyList = occupyList;
	}
	public List<Hldz> getIdleList() {
		return idleList;
	}
	public void setIdleList(List<Hldz> idleList) {
		this.idleList = idleList;
	}
	public MdfhlAndDevNo getMdfhlAndDevNo() {
		return mdfhlAndDevNo;
	}
	public void setMdfhlAndDevNo(MdfhlAndDevNo mdfhlAndDevNo) {
		this.mdfhlAndDevNo = mdfhlAndDevNo;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	//-------------------------------get/set结尾-------------------------------------------------------
	
	

}
