/*
 * Holds one inspection task row: managing unit, administrator and inspector ids and names, state,
 * actual and planned start and end times, progress, traversal count, yield, description, device
 * type and start and end photos. It is a plain getter and setter holder, so no field is validated
 * or derived from another. The three ids are primitive longs and read as 0 until set, while every
 * String and Blob field reads as null.
 */
package com.mividor.phone.vo.routinginspection;

import java.io.Serializable;
import java.sql.Blob;

/**
 * 配变巡视任务信息
 */
public class TeIresTask implements Serializable
{
	/**
	 * An explicit UID fixes the serialized identity; changing it makes previously serialized
	 * TeIresTask objects fail to deserialize.
	 */
	private static final long serialVersionUID = -7427912182915541346L;
	private String id0; // ID0（数据库流水号）
	private long gjId; // 管理单位ID
	private String gjBm; // 管理单位编码
	private String gjMc; // 管理单位名称
	private long glyId; // 管理员ID
	private String glyName; // 管理员名称
	private long operatorId; // 巡视人id
	private String usernameGly; // 巡视人的用户名
	private String state; // 状态
	/**
	 * Dates are plain Strings; no format is parsed or checked, and nothing requires startDate to
	 * come before endDate.
	 */
	private String startDate; // 执行时间
	private String endDate; // 结束时间
	private String proGram; // 进度
	/**
	 * routeCount and rate are text too, so any numeric use needs parsing by the caller.
	 */
	private String routeCount; // 遍历次数
	private String rate; // 得率
	private String routeContent; // 遍历说明
	private String devType; // 设备类型
	/**
	 * Photos are held as the java.sql.Blob references passed to the setter; this class never reads
	 * their bytes.
	 */
	private Blob startPhoto; // 开始执行时候的照片
	private Blob endPhoto; // 结束执行时候的照片
	/**
	 * The planned times sit beside the actual startDate and endDate and are stored the same way,
	 * with no check between the planned and actual values.
	 */
	private String planStartDate;
	private String planEndDate;

	public String getId0()
	{
		return id0;
	}

	public void setId0(String id0)
	{
		this.id0 = id0;
	}

	public long getGjId()
	{
		return gjId;
	}

	public void setGjId(long gjId)
	{
		this.gjId = gjId;
	}

	public String getGjBm()
	{
		return gjBm;
	}

	public void setGjBm(String gjBm)
	{
		this.gjBm = gjBm;
	}

	public String getGjMc()
	{
		return gjMc;
	}

	public void setGjMc(String gjMc)
	{
		this.gjMc = gjMc;
	}

	public long getGlyId()
	{
		return glyId;
	}

	public void setGlyId(long glyId)
	{
		this.glyId = glyId;
	}

	public String getGlyName()
	{
		return glyName;
	}

	public void setGlyName(String glyName)
	{
		this.glyName = glyName;
	}

	public long getOperatorId()
	{
		return operatorId;
	}

	public void setOperatorId(long operatorId)
	{
		this.operatorId = operatorId;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public String getStartDate()
	{
		return startDate;
	}

	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}

	public String getEndDate()
	{
		return endDate;
	}

	public void setEndDate(String endDate)
	{
		this.endDate = endDate;
	}

	public String getProGram()
	{
		return proGram;
	}

	public void setProGram(String proGram)
	{
		this.proGram = proGram;
	}

	public String getRouteCount()
	{
		return routeCount;
	}

	public void setRouteCount(String routeCount)
	{
		this.routeCount = routeCount;
	}

	public String getRate()
	{
		return rate;
	}

	public void setRate(String rate)
	{
		this.rate = rate;
	}

	public String getRouteContent()
	{
		return routeContent;
	}

	public void setRouteContent(String routeContent)
	{
		this.routeContent = routeContent;
	}

	public Blob getStartPhoto()
	{
		return startPhoto;
	}

	public void setStartPhoto(Blob startPhoto)
	{
		this.startPhoto = startPhoto;
	}

	public Blob getEndPhoto()
	{
		return endPhoto;
	}

	public void setEndPhoto(Blob endPhoto)
	{
		this.endPhoto = endPhoto;
	}

	public String getPlanStartDate()
	{
		return planStartDate;
	}

	public void setPlanStartDate(String planStartDate)
	{
		this.planStartDate = planStartDate;
	}

	public String getPlanEndDate()
	{
		return planEndDate;
	}

	public void setPlanEndDate(String planEndDate)
	{
		this.planEndDate = planEndDate;
	}

	public String getDevType()
	{
		return devType;
	}

	public void setDevType(String devType)
	{
		this.devType = devType;
	}

	public String getUsernameGly()
	{
		return usernameGly;
	}

	public void setUsernameGly(String usernameGly)
	{
		this.usernameGly = usernameGly;
	}
}
