/*
 * Carries one query result as three parallel groups, zg, px and ll, each made of a count, an
 * occupy and an idle string plus a list of per-device records. The totals and the lists are filled
 * independently through setters, and nothing here derives a count from its list or checks that
 * occupy plus idle matches the count. The record types are non-static inner classes sharing the
 * ResInfo fields, so each record belongs to one enclosing result object.
 */
package com.mividor.phone.vo.service.linequery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZgPxResJjx implements Serializable {
	private static final long serialVersionUID = -5803875013649250200L;
	
	/**
	 * The counts are plain strings, so no parsing or arithmetic happens here; a caller reading
	 * "12" must convert it itself.
	 */
	private String zgCount;//主干用户数
	private String zgOccupy;
	private String zgIdle;
	private String pxCount;//配线用户数
	private String pxOccupy;
	private String pxIdle;
	private String llCount;//连链用户数
	private String llOccupy;
	private String llIdle;
	
	/**
	 * Starting each list as an empty ArrayList gives a fresh object non-null lists that callers
	 * can add to directly; a setter given null replaces the list with null.
	 */
	private List<ZgResInfo> zgResInfoList = new ArrayList<ZgResInfo>();
	private List<PxResInfo> pxResInfoList = new ArrayList<PxResInfo>();
	private List<LlResInfo> llResInfoList = new ArrayList<LlResInfo>();

	public String getZgCount() {
		return zgCount;
	}
	public void setZgCount(String zgCount) {
		this.zgCount = zgCount;
	}
	public String getZgOccupy() {
		return zgOccupy;
	}
	public void setZgOccupy(String zgOccupy) {
		this.zgOccupy = zgOccupy;
	}
	public String getZgIdle() {
		return zgIdle;
	}
	public void setZgIdle(String zgIdle) {
		this.zgIdle = zgIdle;
	}
	public String getPxCount() {
		return pxCount;
	}
	public void setPxCount(String pxCount) {
		this.pxCount = pxCount;
	}
	public String getPxOccupy() {
		return pxOccupy;
	}
	public void setPxOccupy(String pxOccupy) {
		this.pxOccupy = pxOccupy;
	}
	public String getPxIdle() {
		return pxIdle;
	}
	public void setPxIdle(String pxIdle) {
		this.pxIdle = pxIdle;
	}
	public String getLlCount() {
		return llCount;
	}
	public void setLlCount(String llCount) {
		this.llCount = llCount;
	}
	public String getLlOccupy() {
		return llOccupy;
	}
	public void setLlOccupy(String llOccupy) {
		this.llOccupy = llOccupy;
	}
	public String getLlIdle() {
		return llIdle;
	}
	public void setLlIdle(String llIdle) {
		this.llIdle = llIdle;
	}
	public List<ZgResInfo> getZgResInfoList() {
		return zgResInfoList;
	}
	/**
	 * Stores the caller's list reference itself, so later changes to that list show up in this
	 * object.
	 */
	public void setZgResInfoList(List<ZgResInfo> zgResInfoList) {
		this.zgResInfoList = zgResInfoList;
	}
	public List<PxResInfo> getPxResInfoList() {
		return pxResInfoList;
	}
	public void setPxResInfoList(List<PxResInfo> pxResInfoList) {
		this.pxResInfoList = pxResInfoList;
	}
	public List<LlResInfo> getLlResInfoList() {
		return llResInfoList;
	}
    public void setLlResInfoList(List<LlResInfo> llResInfoList) {
		this.llResInfoList = llResInfoList;
	}

    /**
     * Because this class is not static, an instance can only be created through an existing
     * ZgPxResJjx, for example result.new ZgResInfo(), and it keeps a reference to that result,
     * which Java serialization writes out together with the record.
     */
    public class ResInfo implements Serializable {
		private static final long serialVersionUID = -7173873016897294468L;
		
		/**
		 * The fields are protected so the three record subclasses inherit them; every field is a
		 * string taken as given, with no validation.
		 */
		protected String id0;//GUID
		protected String bm;//设备（器件）编码
		protected String devType;
		protected String startDz;
		protected String endDz;
		protected String dlId;
		protected String cdslhId0;
		
		public String getId0() {
			return id0;
		}
		public void setId0(String id0) {
			this.id0 = id0;
		}
		public String getBm() {
			return bm;
		}
		public void setBm(String bm) {
			this.bm = bm;
		}
		public String getDevType() {
			return devType;
		}
		public void setDevType(String devType) {
			this.devType = devType;
		}
		public String getStartDz() {
			return startDz;
		}
		public void setStartDz(String startDz) {
			this.startDz = startDz;
		}
		public String getEndDz() {
			return endDz;
		}
		public void setEndDz(String endDz) {
			this.endDz = endDz;
		}
		public String getDlId() {
			return dlId;
		}
		public void setDlId(String dlId) {
			this.dlId = dlId;
		}
		public String getCdslhId0() {
			return cdslhId0;
		}
		public void setCdslhId0(String cdslhId0) {
			this.cdslhId0 = cdslhId0;
		}
	}
    
    public class ZgResInfo extends ResInfo implements Serializable {
		private static final long serialVersionUID = 5814925750515194013L;
		
		private String jzmc;
		private String colno;
		
		public String getJzmc() {
			return jzmc;
		}
		public void setJzmc(String jzmc) {
			this.jzmc = jzmc;
		}
		public String getColno() {
			return colno;
		}
		public void setColno(String colno) {
			this.colno = colno;
		}
	}
	
	
	/**
	 * It adds nothing to ResInfo; the separate type keeps the element type of pxResInfoList apart
	 * from the zg and ll lists.
	 */
	public class PxResInfo extends ResInfo implements Serializable {
		private static final long serialVersionUID = 1L;

	}
	
	public class LlResInfo extends ResInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		
		/**
		 * This is the only field an ll record carries beyond ResInfo.
		 */
		private String oppositeDevbm;

		public String getOppositeDevbm() {
			return oppositeDevbm;
		}

		public void setOppositeDevbm(String oppositeDevbm) {
			this.oppositeDevbm = oppositeDevbm;
		}
		
	}
}
