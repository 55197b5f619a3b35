/*
 * Builds the header for a query request from four strings and renders it either as a JSON object
 * or as a run of XML elements.
 */
package com.mividor.phone.vo.service;

import com.mividor.phone.vo.IVoBase;

/**
 * 查询请求头，写在strXml的QUERYITEMS中、PARAMS之前
 */
public class QueryInfo implements IVoBase
{
	private String userId;		// 登陆账号
	private String areaId;		// 区域
	private String queryId;		// 查询序号
	private String queryType;	// 查询接口类型

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public void setAreaId(String areaId)
	{
		this.areaId = areaId;
	}

	public void setQueryId(String queryId)
	{
		this.queryId = queryId;
	}

	public void setQueryType(String queryType)
	{
		this.queryType = queryType;
	}

	@Override
	public String toJson()
	{
		// Fields are joined by string concatenation, so an unset field appears as the literal text
		// null. For example, userId "u1" alone gives {"USERID":"u1","AREAID":"null",...}.
		return "{\"USERID\":\"" + userId + "\",\"AREAID\":\"" + areaId + "\",\"QUERYID\":\"" + queryId
				+ "\",\"QUERYTYPE\":\"" + queryType + "\"}";
	}

	@Override
	public String toXml()
	{
		// This returns bare sibling elements with no enclosing root, so the caller has to place
		// them inside its own element.
		return "<USERID>" + userId + "</USERID><AREAID>" + areaId + "</AREAID><QUERYID>" + queryId
				+ "</QUERYID><QUERYTYPE>" + queryType + "</QUERYTYPE>";
	}
}
