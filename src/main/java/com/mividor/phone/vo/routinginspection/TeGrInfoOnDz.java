/*
 * Carries one power-station record with its linked station and CD box codes, traversal result and
 * count, and turns a list of such records into a flat XML parameter string. Callers fill the
 * fields through setters and then call toXml on any instance, passing the list to encode. Only the
 * fields of the list's entries are read, never those of the instance toXml is called on. Each
 * entry becomes one Param element whose thirteen child tags are written in a fixed order, each
 * value passed through ValueUtil.escapeXml. The teGrInfoOnDzList field lets a record hold further
 * records, but toXml writes only the top-level entries it is given.
 */
package com.mividor.phone.vo.routinginspection;

import com.mividor.phone.util.ValueUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 电站以及配变信息VO对象
 */
public class TeGrInfoOnDz implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String id0; // id
	private String gjId; // 专题图组id（台区CD图组）
	private String dzid; // 电站id
	private String dzbm; // 电站的管理编码
	private String custName; // 客户名称
	private String grbm; // 管理编码
	private String oppositeDzKh; // 关联电站专题图中的电站的视图Id
	private String oppositeDzbm; // 关联电站的管理编码
	private String oppositeDevId; // 关联的CD视图Id
	private String oppositeDevBM; // 关联的CD中线箱（计量表箱）的管理编码
	private String dzRouteResult; // 整个电站的遍历结果
	private String routeCount; // 此电站遍历了多少次
	/**
	 * Written to XML under the tag GltaskId; no other method here reads it.
	 */
	private String glTaskId;
	/**
	 * Not included in the toXml output, so records placed here are dropped when an outer list is
	 * encoded.
	 */
	private List<TeGrInfoOnDz> teGrInfoOnDzList;

	public String getDzid()
	{
		return dzid;
	}

	public void setDzid(String dzid)
	{
		this.dzid = dzid;
	}

	public String getDzbm()
	{
		return dzbm;
	}

	public void setDzbm(String dzbm)
	{
		this.dzbm = dzbm;
	}

	public String getCustName()
	{
		return custName;
	}

	public void setCustName(String custName)
	{
		this.custName = custName;
	}

	public String getGrbm()
	{
		return grbm;
	}

	public void setGrbm(String grbm)
	{
		this.grbm = grbm;
	}

	public String getOppositeDzKh()
	{
		return oppositeDzKh;
	}

	public void setOppositeDzKh(String oppositeDzKh)
	{
		this.oppositeDzKh = oppositeDzKh;
	}

	public String getOppositeDzbm()
	{
		return oppositeDzbm;
	}

	public void setOppositeDzbm(String oppositeDzbm)
	{
		this.oppositeDzbm = oppositeDzbm;
	}

	public String getOppositeDevId()
	{
		return oppositeDevId;
	}

	public void setOppositeDevId(String oppositeDevId)
	{
		this.oppositeDevId = oppositeDevId;
	}

	public String getOppositeDevBM()
	{
		return oppositeDevBM;
	}

	public void setOppositeDevBM(String oppositeDevBM)
	{
		this.oppositeDevBM = oppositeDevBM;
	}

	/**
	 * Static accessor returning the fixed serialVersionUID of 1L; it reads no instance state.
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	public String getDzRouteResult()
	{
		return dzRouteResult;
	}

	public void setDzRouteResult(String dzRouteResult)
	{
		this.dzRouteResult = dzRouteResult;
	}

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

	public String getRouteCount()
	{
		return routeCount;
	}

	public void setRouteCount(String routeCount)
	{
		this.routeCount = routeCount;
	}

	public String getGlTaskId()
	{
		return glTaskId;
	}

	public void setGlTaskId(String glTaskId)
	{
		this.glTaskId = glTaskId;
	}

	public List<TeGrInfoOnDz> getTeGrInfoOnDzList()
	{
		return teGrInfoOnDzList;
	}

	public void setTeGrInfoOnDzList(List<TeGrInfoOnDz> teGrInfoOnDzList)
	{
		this.teGrInfoOnDzList = teGrInfoOnDzList;
	}

	/**
	 * 组装XML
	 * 
	 * @param teGrInfoOnDzList
	 * @return 包含每个对象一个Param节点的Params串
	 */
	public String toXml(List<TeGrInfoOnDz> teGrInfoOnDzList)
	{
		// A null list throws on size(); an empty list gives just <Params></Params>.
		String result = "<Params>";
		for (int i = 0; i < teGrInfoOnDzList.size(); i++)
		{
			// Each value is escaped and concatenated, so a null field still comes out as the text null. An
			// entry with id0 "1" and nothing else set gives
			// <Param><ID0>1</ID0><GjId>null</GjId>...</Param>.
			TeGrInfoOnDz obj = teGrInfoOnDzList.get(i);
			result += "<Param>";
			result += "<ID0>" + ValueUtil.escapeXml(obj.getId0()) + "</ID0>";
			result += "<GjId>" + ValueUtil.escapeXml(obj.getGjId()) + "</GjId>";
			// Tag names are fixed literals that do not always match field names: dzid is written
			// as DzId0 and custName as Custname. Renaming a field therefore leaves the output
			// unchanged.
			result += "<DzId0>" + ValueUtil.escapeXml(obj.getDzid()) + "</DzId0>";
			result += "<Dzbm>" + ValueUtil.escapeXml(obj.getDzbm()) + "</Dzbm>";
			result += "<Custname>" + ValueUtil.escapeXml(obj.getCustName()) + "</Custname>";
			result += "<Grbm>" + ValueUtil.escapeXml(obj.getGrbm()) + "</Grbm>";
			result += "<OppositeDzKh>" + ValueUtil.escapeXml(obj.getOppositeDzKh()) + "</OppositeDzKh>";
			result += "<Oppositedzbm>" + ValueUtil.escapeXml(obj.getOppositeDzbm()) + "</Oppositedzbm>";
			result += "<Oppositedevid>" + ValueUtil.escapeXml(obj.getOppositeDevId()) + "</Oppositedevid>";
			result += "<Oppositedevbm>" + ValueUtil.escapeXml(obj.getOppositeDevBM()) + "</Oppositedevbm>";
			result += "<Dzrouteresult>" + ValueUtil.escapeXml(obj.getDzRouteResult()) + "</Dzrouteresult>";
			result += "<Routecount>" + ValueUtil.escapeXml(obj.getRouteCount()) + "</Routecount>";
			result += "<GltaskId>" + ValueUtil.escapeXml(obj.getGlTaskId()) + "</GltaskId>";
			result += "</Param>";
		}
		result += "</Params>";

		return result;
	}
}
