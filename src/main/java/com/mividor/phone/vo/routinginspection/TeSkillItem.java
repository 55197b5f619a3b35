/*
 * Describes one item of a skill table for a device: its type, linked device id, item name and
 * value, remark, traversal count, user and task id, and whether a photo is required. It only
 * stores and returns values through getters and setters.
 */
package com.mividor.phone.vo.routinginspection;

import java.io.Serializable;

/**
 * 项目技能表信息
 */
public class TeSkillItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String devType; // 设备类型
	private String gjid; // 关联设备id
	private String proName; // 项目名称

	// 项目取值
	private String proValue;
	private String bz; // 备注信息

	// 遍历次数
	private String routeCount;
	private String userid;
	private String glTaskId;// 用于存放任务表的ID0

	// =1:该项目需要照片，=0:不需要照片
	private int hasPhoto;

	public String getDevType()
	{
		return devType;
	}

	public void setDevType(String devType)
	{
		this.devType = devType;
	}

	public String getGjid()
	{
		return gjid;
	}

	public void setGjid(String gjid)
	{
		this.gjid = gjid;
	}

	public String getProName()
	{
		return proName;
	}

	public void setProName(String proName)
	{
		this.proName = proName;
	}

	public String getProValue()
	{
		return proValue;
	}

	public void setProValue(String proValue)
	{
		this.proValue = proValue;
	}

	public String getBz()
	{
		return bz;
	}

	public void setBz(String bz)
	{
		this.bz = bz;
	}

	public String getRouteCount()
	{
		return routeCount;
	}

	public void setRouteCount(String routeCount)
	{
		this.routeCount = routeCount;
	}

	public String getUserid()
	{
		return userid;
	}

	public void setUserid(String userid)
	{
		this.userid = userid;
	}

	public String getGlTaskId()
	{
		return glTaskId;
	}

	public void setGlTaskId(String glTaskId)
	{
		this.glTaskId = glTaskId;
	}

	public int getHasPhoto()
	{
		return hasPhoto;
	}

	public void setHasPhoto(int hasPhoto)
	{
		this.hasPhoto = hasPhoto;
	}
}
