/*
 * Serializable result for a template's ports: the template id plus lists of occupied and idle Hldz
 * ports.
 */
package com.mividor.phone.vo.service.changefiber;

import java.io.Serializable;
import java.util.List;

/**
 *	Web接口-模板端口数据
 */
public class MbDkInfo implements Serializable{

	//------------------------------数据---------------------------------------------------
	/** 模板Id */
	private String mbid;
	/** 被占用端口集合（gridTable） */
	private List<Hldz> occupyHldz;
	/** 空闲端口集合（gridTable） */
	private List<Hldz> idleHldz;
	//----------------------------数据结束--------------------------------------------------
	
	//------------------------------get/set--------------------------------------------
	public String getMbid() {
		return mbid;
	}
	public void setMbid(String mbid) {
		this.mbid = mbid;
	}
	/**
	 * Both lists are held by reference and start as null. Nothing checks that a port appears in
	 * only one of them, or that each entry's mbId matches mbid.
	 */
	public List<Hldz> getOccupyHldz() {
		return occupyHldz;
	}
	public void setOccupyHldz(List<Hldz> occupyHldz) {
		this.occupyHldz = occupyHldz;
	}
	public List<Hldz> getIdleHldz() {
		return idleHldz;
	}
	public void setIdleHldz(List<Hldz> idleHldz) {
		this.idleHldz = idleHldz;
	}
	//--------------------------------get/set结束-------------------------------------------
}
