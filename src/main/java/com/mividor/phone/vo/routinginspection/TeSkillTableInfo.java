/*
 * Holds one skill table entry with its photo Blob and builds a small XML query string from a few
 * of its fields. toXml writes the task id, the userid argument, the item name, the linked device
 * id and the device type, in that order, inside one Params element. Values are concatenated
 * directly without escaping, so Java string concatenation turns a null field into the text null.
 */
package com.mividor.phone.vo.routinginspection;

import java.io.Serializable;
import java.sql.Blob;

/**
 * 技能表详细信息
 */
public class TeSkillTableInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String id0;// 流水号
	private String gjId;// 关联设备id
	private String proName;// 项目名称
	private String proValue;// 项目取值

	/**
	 * Held as a Blob reference; toXml does not include it.
	 */
	private Blob proImgValue;// 项目照片的二进制数据

	private String bz;// 备注信息

	// 遍历次数
	private String routeCount;

	// 该条数据维护为哪个用户的操作记录
	private String userId;

	// 维护为哪条任务所生成的条目
	private String glTaskId;

	// =1:该项目需要照片，=0:不需要照片
	private String hasPhoto;

	// 对应关联的设备类型
	private String devType;

	public String getId0()
	{
		return id0;
	}

	public void setId0(String id0)
	{
		this.id0 = id0;
	}

	public String getGjId()
	{
		return gjId;
	}

	public void setGjId(String gjId)
	{
		this.gjId = gjId;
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

	public Blob getProImgValue()
	{
		return proImgValue;
	}

	public void setProImgValue(Blob proImgValue)
	{
		this.proImgValue = proImgValue;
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

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getGlTaskId()
	{
		return glTaskId;
	}

	public void setGlTaskId(String glTaskId)
	{
		this.glTaskId = glTaskId;
	}

	public String getDevType()
	{
		return devType;
	}

	public void setDevType(String devType)
	{
		this.devType = devType;
	}

	public String getHasPhoto()
	{
		return hasPhoto;
	}

	public void setHasPhoto(String hasPhoto)
	{
		this.hasPhoto = hasPhoto;
	}

	/**
	 * 组装xml
	 * 
	 * @param userid
	 * @return Params串
	 */
	public String toXml(String userid)
	{
		String result = "<Params>";
		// With glTaskId "5", proName "A", userid "7" and gjId and devType unset, the result is
		// <Params><Gltaskid>5</Gltaskid><Userid>7</Userid><Proname>A</Proname><GjId>null</GjId><DevType>null</DevType></Params>.
		result += "<Gltaskid>" + this.glTaskId + "</Gltaskid>";
		// The argument is written, not the userId field, so the output can name a different user
		// than the one stored on this object.
		result += "<Userid>" + userid + "</Userid>";
		result += "<Proname>" + proName + "</Proname>";
		result += "<GjId>" + this.gjId + "</GjId>";
		result += "<DevType>" + this.devType + "</DevType>";
		result += "</Params>";
		return result;
	}
}
