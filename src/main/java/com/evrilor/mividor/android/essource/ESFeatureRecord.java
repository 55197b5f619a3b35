/*
 * Holds one parsed feature: its geometry type, its graphics, and its attribute values keyed by
 * field name.
 */
package com.evrilor.mividor.android.essource;

import com.evrilor.mividor.geometry.GeometryType;

import java.util.List;
import java.util.Map;

public class ESFeatureRecord
{
	public  GeometryType  m_ftype;
	public List<ESGraphic> m_grahic;
	public Map<String,String> m_rcd;
	public GeometryType getM_ftype()
	{
		return m_ftype;
	}
	/**
	 * Codes 1/pnt, 2/lin and 3/reg, in any letter case, select point, line or polygon, or the
	 * plural type when m_grahic already holds more than one graphic, so graphics must be set
	 * first. Any other code gives GeoUnknown, and a null code throws NullPointerException.
	 */
	public void setM_ftype(String ftype)
	{
		if(ftype.equalsIgnoreCase("1")||ftype.equalsIgnoreCase("pnt"))
		{
			m_ftype=GeometryType.GeoPoint;
			if(m_grahic!=null&&m_grahic.size()>1)
			m_ftype=GeometryType.GeoPoints;
		}else if(ftype.equalsIgnoreCase("2")||ftype.equalsIgnoreCase("lin"))
		{
			m_ftype=GeometryType.GeoVarLine;
			if(m_grahic!=null&&m_grahic.size()>1)
				m_ftype=GeometryType.GeoLines;
		}else if(ftype.equalsIgnoreCase("3")||ftype.equalsIgnoreCase("reg"))
		{
			m_ftype=GeometryType.GeoPolygon;
			if(m_grahic!=null&&m_grahic.size()>1)
				m_ftype=GeometryType.GeoPolygons;
		}else
		{
			m_ftype=GeometryType.GeoUnknown;
		}
	}
	public List<ESGraphic> getM_grahic()
	{
		return m_grahic;
	}
	public void setM_grahic(List<ESGraphic> m_grahic)
	{
		this.m_grahic = m_grahic;
	}
	public Map<String, String> getM_rcd()
	{
		return m_rcd;
	}
	public void setM_rcd(Map<String, String> m_rcd)
	{
		this.m_rcd = m_rcd;
	}
}
