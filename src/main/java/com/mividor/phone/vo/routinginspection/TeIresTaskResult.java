/*
 * Holds one inspection result row for a task: for each checked item a text value paired with a
 * Blob photo, plus an overall rate, route info and links back to the task. Every xxxValue field
 * has an xxxImgValue partner, thirteen pairs in all. Each half of a pair is set and read on its
 * own, so a value can exist without its photo and the reverse. Unlike the other VOs in this
 * package it does not implement Serializable. The class has no logic; id0, glid and glTaskId are
 * primitive longs that read as 0 when never set, and the other fields read as null.
 */
package com.mividor.phone.vo.routinginspection;

import java.sql.Blob;

public class TeIresTaskResult
{
	private long id0; // ID0（流水号）
	/**
	 * Declared as long, whereas TeIresTask keeps its id0 as a String, so linking the two needs a
	 * conversion. The default 0 cannot be told apart from an explicit 0.
	 */
	private long glid; // 对应任务表的ID0
	private String wgValue; // 外观数值
	private Blob wgImgValue; // 外观照片
	/**
	 * Pairs without a comment have the same shape as wgValue/wgImgValue: a text reading followed
	 * by its photo.
	 */
	private String xnzjValue;
	private Blob xnzjImgValue;
	private String lpValue;
	private Blob lpImgValue;
	private String msValue;
	private Blob msImgValue;
	private String mbValue; // 面板数值
	private Blob mbImgValue; // 面板照片
	private String dmValue;
	private Blob dmImgValue;
	private String flpValue;
	private Blob flpImgValue;
	private String fhnValue;
	private Blob fhnImgValue;
	private String txzlValue;
	private Blob txzlImgValue;
	private String fxValue;
	private Blob fxImgValue;
	private String bqqkValue;
	private Blob bqqkImgValue;
	private String glgdValue;
	private Blob glgdImgValue;
	private String phbzValue;
	private Blob phbzImgValue;
	/**
	 * Stored as given; it is not computed from the item values above.
	 */
	private String rate; // 得率
	/**
	 * Free text; this class imposes no format on it.
	 */
	private String routeInfo;
	/**
	 * A second link to the task besides glid. Both are longs, both default to 0, and they are set
	 * separately, so nothing keeps them equal.
	 */
	private long glTaskId; // 任务表的ID0

	public long getId0()
	{
		return id0;
	}

	public void setId0(long id0)
	{
		this.id0 = id0;
	}

	public long getGlid()
	{
		return glid;
	}

	public void setGlid(long glid)
	{
		this.glid = glid;
	}

	public String getWgValue()
	{
		return wgValue;
	}

	public void setWgValue(String wgValue)
	{
		this.wgValue = wgValue;
	}

	/**
	 * Returns the Blob reference the setter stored, or null if none was set; no copy is made.
	 */
	public Blob getWgImgValue()
	{
		return wgImgValue;
	}

	public void setWgImgValue(Blob wgImgValue)
	{
		this.wgImgValue = wgImgValue;
	}

	public String getXnzjValue()
	{
		return xnzjValue;
	}

	public void setXnzjValue(String xnzjValue)
	{
		this.xnzjValue = xnzjValue;
	}

	public Blob getXnzjImgValue()
	{
		return xnzjImgValue;
	}

	public void setXnzjImgValue(Blob xnzjImgValue)
	{
		this.xnzjImgValue = xnzjImgValue;
	}

	public String getLpValue()
	{
		return lpValue;
	}

	public void setLpValue(String lpValue)
	{
		this.lpValue = lpValue;
	}

	public Blob getLpImgValue()
	{
		return lpImgValue;
	}

	public void setLpImgValue(Blob lpImgValue)
	{
		this.lpImgValue = lpImgValue;
	}

	public String getMsValue()
	{
		return msValue;
	}

	public void setMsValue(String msValue)
	{
		this.msValue = msValue;
	}

	public Blob getMsImgValue()
	{
		return msImgValue;
	}

	public void setMsImgValue(Blob msImgValue)
	{
		this.msImgValue = msImgValue;
	}

	public String getMbValue()
	{
		return mbValue;
	}

	public void setMbValue(String mbValue)
	{
		this.mbValue = mbValue;
	}

	public Blob getMbImgValue()
	{
		return mbImgValue;
	}

	public void setMbImgValue(Blob mbImgValue)
	{
		this.mbImgValue = mbImgValue;
	}

	public String getDmValue()
	{
		return dmValue;
	}

	public void setDmValue(String dmValue)
	{
		this.dmValue = dmValue;
	}

	public Blob getDmImgValue()
	{
		return dmImgValue;
	}

	public void setDmImgValue(Blob dmImgValue)
	{
		this.dmImgValue = dmImgValue;
	}

	public String getFlpValue()
	{
		return flpValue;
	}

	public void setFlpValue(String flpValue)
	{
		this.flpValue = flpValue;
	}

	public Blob getFlpImgValue()
	{
		return flpImgValue;
	}

	public void setFlpImgValue(Blob flpImgValue)
	{
		this.flpImgValue = flpImgValue;
	}

	public String getFhnValue()
	{
		return fhnValue;
	}

	public void setFhnValue(String fhnValue)
	{
		this.fhnValue = fhnValue;
	}

	public Blob getFhnImgValue()
	{
		return fhnImgValue;
	}

	public void setFhnImgValue(Blob fhnImgValue)
	{
		this.fhnImgValue = fhnImgValue;
	}

	public String getTxzlValue()
	{
		return txzlValue;
	}

	public void setTxzlValue(String txzlValue)
	{
		this.txzlValue = txzlValue;
	}

	public Blob getTxzlImgValue()
	{
		return txzlImgValue;
	}

	public void setTxzlImgValue(Blob txzlImgValue)
	{
		this.txzlImgValue = txzlImgValue;
	}

	public String getFxValue()
	{
		return fxValue;
	}

	public void setFxValue(String fxValue)
	{
		this.fxValue = fxValue;
	}

	public Blob getFxImgValue()
	{
		return fxImgValue;
	}

	public void setFxImgValue(Blob fxImgValue)
	{
		this.fxImgValue = fxImgValue;
	}

	public String getBqqkValue()
	{
		return bqqkValue;
	}

	public void setBqqkValue(String bqqkValue)
	{
		this.bqqkValue = bqqkValue;
	}

	public Blob getBqqkImgValue()
	{
		return bqqkImgValue;
	}

	public void setBqqkImgValue(Blob bqqkImgValue)
	{
		this.bqqkImgValue = bqqkImgValue;
	}

	public String getGlgdValue()
	{
		return glgdValue;
	}

	public void setGlgdValue(String glgdValue)
	{
		this.glgdValue = glgdValue;
	}

	public Blob getGlgdImgValue()
	{
		return glgdImgValue;
	}

	public void setGlgdImgValue(Blob glgdImgValue)
	{
		this.glgdImgValue = glgdImgValue;
	}

	public String getPhbzValue()
	{
		return phbzValue;
	}

	public void setPhbzValue(String phbzValue)
	{
		this.phbzValue = phbzValue;
	}

	public Blob getPhbzImgValue()
	{
		return phbzImgValue;
	}

	public void setPhbzImgValue(Blob phbzImgValue)
	{
		this.phbzImgValue = phbzImgValue;
	}

	public String getRate()
	{
		return rate;
	}

	public void setRate(String rate)
	{
		this.rate = rate;
	}

	/**
	 * Returns 0 if setGlTaskId was never called.
	 */
	public long getGlTaskId()
	{
		return glTaskId;
	}

	public void setGlTaskId(long glTaskId)
	{
		this.glTaskId = glTaskId;
	}

	public String getRouteInfo()
	{
		return routeInfo;
	}

	public void setRouteInfo(String routeInfo)
	{
		this.routeInfo = routeInfo;
	}

}
