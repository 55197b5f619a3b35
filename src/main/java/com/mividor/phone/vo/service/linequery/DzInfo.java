/*
 * Describes one device with several address counts and two lists of address entries, occupied and
 * idle, where each entry is an instance of the inner class Dz. The count fields are strings set
 * independently of the lists, so nothing keeps a count equal to the size of its list. Dz equality
 * and hashing use bm alone, so list lookups such as contains or remove, and any set built from
 * entries, match on bm. A Dot from the geometry library is held as devDot.
 */
package com.mividor.phone.vo.service.linequery;

import com.evrilor.mividor.geometry.Dot;

import java.io.Serializable;
import java.util.List;

public class DzInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	//设备类型
	private String devType;
	
	//设备编码
	private String devBm;
	
	//设备地址
	private String devAzdz;
	
	//设备名称
	private String devMc;
	
	//地址个数
	private String dzCount;
	
	//占用地址个数
	private String occupyDzCount;

	/**
	 * A third count kept beside the occupied and idle counts. Like them it is a string and is not
	 * checked against any list.
	 */
	private String otherDzCount;
	//占用地址列表
	private List<Dz> occupyDzList;
	//空闲地址列表
	private List<Dz> idleDzList;
	
	//空闲地址个数
	private String idleDzCount;
	//挂载类型
	private String grType;
	//上级挂载编码
	private String upGrbm;

    /**
     * devDot is written out whenever this object is serialized, so a non-null value must be of a
     * serializable type or writing fails with NotSerializableException.
     */
    private Dot devDot;
	//地址信息
	public class Dz implements Serializable{
		/**
		 * Dz is an inner, non-static class, so each entry must be created through a DzInfo
		 * instance and holds a hidden reference to it. Serializing an entry therefore also
		 * serializes its enclosing DzInfo.
		 */
		private static final long serialVersionUID = 1L;
		//地址编码
		private String bm;
		private String id0;
		private String zt;
		//光钎配线架编码
		private String jxgqbm;

		//对端地址编码
		private String oppositeDzbm;
		//对端设备编码
		private String oppositeSbBm;
		//对端地址状态
		private String oppositeDzZt;

		public String getOppositeDzZt() {
			return oppositeDzZt;
		}
		public void setOppositeDzZt(String oppositeDzZt) {
			this.oppositeDzZt = oppositeDzZt;
		}
		public String getOppositeDzbm() {
			return oppositeDzbm;
		}
		public void setOppositeDzbm(String oppositeDzbm) {
			this.oppositeDzbm = oppositeDzbm;
		}
		public String getOppositeSbBm() {
			return oppositeSbBm;
		}
		public void setOppositeSbBm(String oppositeSbBm) {
			this.oppositeSbBm = oppositeSbBm;
		}
		public String getBm() {
			return bm;
		}
		public void setBm(String bm) {
			this.bm = bm;
		}
		public String getId0() {
			return id0;
		}
		public void setId0(String id0) {
			this.id0 = id0;
		}
		public String getZt() {
			return zt;
		}
		public void setZt(String zt) {
			this.zt = zt;
		}
		public String getJxgqbm() {
			return jxgqbm;
		}
		public void setJxgqbm(String jxgqbm) {
			this.jxgqbm = jxgqbm;
		}
		/**
		 * Equality uses bm only. A null argument or one that is not a Dz is never equal; bm must be
		 * set, otherwise the call throws.
		 */
		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof Dz)) {
				return false;
			}
			Dz dz = (Dz)obj;
			return bm.equals(dz.getBm());
		}

		@Override
		public int hashCode() {
			// A null bm hashes to 0. Using only bm keeps hashCode consistent with equals.
			return bm == null ? 0 : bm.hashCode();
		}
		
	}

	public String getDevId() {
		return devId;
	}

	//设备ID

	private String devId;

	public void setDevId(String devId) {
		this.devId = devId;
	}

	public String getDevType() {
		return devType;
	}

	public void setDevType(String devType) {
		this.devType = devType;
	}

	public String getDevMc() {
		return devMc;
	}

	public void setDevMc(String devMc) {
		this.devMc = devMc;
	}
	
	public String getDevBm() {
		return devBm;
	}
	public void setDevBm(String devBm) {
		this.devBm = devBm;
	}
	public String getDevAzdz() {
		return devAzdz;
	}
	public void setDevAzdz(String devAzdz) {
		this.devAzdz = devAzdz;
	}
	public String getDzCount() {
		return dzCount;
	}
	public void setDzCount(String dzCount) {
		this.dzCount = dzCount;
	}
	public String getOccupyDzCount() {
		return occupyDzCount;
	}
	/**
	 * Stored as text. Keeping this count equal to the size of the occupied list is left to the
	 * caller.
	 */
	public void setOccupyDzCount(String occupyDzCount) {
		this.occupyDzCount = occupyDzCount;
	}
	public String getIdleDzCount() {
		return idleDzCount;
	}
	public void setIdleDzCount(String idleDzCount) {
		this.idleDzCount = idleDzCount;
	}
	public String getGrType() {
		return grType;
	}
	public void setGrType(String grType) {
		this.grType = grType;
	}
	public String getUpGrbm() {
		return upGrbm;
	}
	public void setUpGrbm(String upGrbm) {
		this.upGrbm = upGrbm;
	}
	/**
	 * Returns the list reference itself, so additions or removals by a caller change this object's
	 * list.
	 */
	public List<Dz> getOccupyDzList() {
		return occupyDzList;
	}
	/**
	 * Stores the caller's list without copying it, so later changes to that list show through
	 * here. Null is accepted.
	 */
	public void setOccupyDzList(List<Dz> occupyDzList) {
		this.occupyDzList = occupyDzList;
	}
	public List<Dz> getIdleDzList() {
		return idleDzList;
	}
	/**
	 * Also stores the reference as given. The idle and occupied lists are independent, so nothing
	 * stops the same bm from appearing in both.
	 */
	public void setIdleDzList(List<Dz> idleDzList) {
		this.idleDzList = idleDzList;
	}
	public String getOtherDzCount() {
		return otherDzCount;
	}
	public void setOtherDzCount(String otherDzCount) {
		this.otherDzCount = otherDzCount;
	}

    public Dot getDevDot() {
        return devDot;
    }

    public void setDevDot(Dot devDot) {
        this.devDot = devDot;
    }
}
