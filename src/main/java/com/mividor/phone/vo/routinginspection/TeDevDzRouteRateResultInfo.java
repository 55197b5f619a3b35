/*
 * Holds the yield (得率) results of one distribution transformer check in one serializable
 * container: one material-capacity detail, one CD box detail, and lists of cabinet and OBD
 * details. Every figure, rates included, is kept as a String, so nothing here parses a value or
 * checks its range. Callers fill it through setters and read it back through getters. The four
 * detail types are non-static inner classes, so each must be created from an existing outer
 * instance (outer.new Cddetail()).
 */
package com.mividor.phone.vo.routinginspection;

import java.io.Serializable;
import java.util.List;

/**
 * 配变得率信息(配置变压器的CD中线箱整体得率、器材材料得率.柜的最后一级得率等)VO
 */
public class TeDevDzRouteRateResultInfo implements Serializable
{
	/**
	 * Pinned to 1L, so adding or removing fields does not by itself change the identity checked on
	 * deserialization; each nested type pins its own UID the same way.
	 */
	private static final long serialVersionUID = 1L;

	private Devcapativydetail devcapativydetail; // 取器材材料得率明细
	private Cddetail cddetail; // 取cd中线箱整体得率信息
	/**
	 * Null until setZgdetailsList is called; the setter stores the caller's list reference, so
	 * later changes to that list show through this object.
	 */
	private List<Zgdetails> zgdetailsList; // 取柜的最后一级不为空开始到第1级的信息的得率
	private List<Obddetails> obddetailsList; // OBD详细记录

	/**
	 * Returns null when nothing was set; no detail object is created on demand.
	 */
	public Devcapativydetail getDevcapativydetail()
	{
		return devcapativydetail;
	}

	public void setDevcapativydetail(Devcapativydetail devcapativydetail)
	{
		this.devcapativydetail = devcapativydetail;
	}

	public Cddetail getCddetail()
	{
		return cddetail;
	}

	public void setCddetail(Cddetail cddetail)
	{
		this.cddetail = cddetail;
	}

	public List<Zgdetails> getZgdetailsList()
	{
		return zgdetailsList;
	}

	public void setZgdetailsList(List<Zgdetails> zgdetailsList)
	{
		this.zgdetailsList = zgdetailsList;
	}

	public List<Obddetails> getObddetailsList()
	{
		return obddetailsList;
	}

	public void setObddetailsList(List<Obddetails> obddetailsList)
	{
		this.obddetailsList = obddetailsList;
	}

	/**
	 * 配变连柜相关的得率信息：包含柜的一些相关信息、以及所该柜的最后一级计量表->上一级得率
	 */
	public class Zgdetails implements Serializable
	{
		/**
		 * Zgdetails is an inner (non-static) class, so serializing it also writes out the
		 * enclosing TeDevDzRouteRateResultInfo it was created from.
		 */
		private static final long serialVersionUID = 1L;

		private String glbm; // 柜的管理编码
		private String occupy; // 施工占用情况
		private String allQx; // 条线路总线
		private String rate; // 得率

		public String getGlbm()
		{
			return glbm;
		}

		public void setGlbm(String glbm)
		{
			this.glbm = glbm;
		}

		public String getOccupy()
		{
			return occupy;
		}

		public void setOccupy(String occupy)
		{
			this.occupy = occupy;
		}

		public String getAllQx()
		{
			return allQx;
		}

		public void setAllQx(String allQx)
		{
			this.allQx = allQx;
		}

		public String getRate()
		{
			return rate;
		}

		public void setRate(String rate)
		{
			this.rate = rate;
		}
	}

	/**
	 * 整体得率信息
	 */
	public class Cddetail implements Serializable
	{
		private static final long serialVersionUID = 1L;

		private String errorDz; // 差错电站
		private String rightDz; // 正确电站
		/**
		 * errorDz, rightDz and rate are stored exactly as given; no relation between them is
		 * computed or enforced here.
		 */
		private String rate; // 得率

		public String getRightDz()
		{
			return rightDz;
		}

		public void setRightDz(String rightDz)
		{
			this.rightDz = rightDz;
		}

		public String getErrorDz()
		{
			return errorDz;
		}

		public void setErrorDz(String errorDz)
		{
			this.errorDz = errorDz;
		}

		public String getRate()
		{
			return rate;
		}

		public void setRate(String rate)
		{
			this.rate = rate;
		}
	}

	/**
	 * 器材材料得率信息
	 */
	public class Devcapativydetail implements Serializable
	{
		private static final long serialVersionUID = 1L;

		private String bcrl; // 变电站标称容量
		private String szrl; // 设置容量
		private String rate; // 得率

		public String getBcrl()
		{
			return bcrl;
		}

		public void setBcrl(String bcrl)
		{
			this.bcrl = bcrl;
		}

		public String getSzrl()
		{
			return szrl;
		}

		public void setSzrl(String szrl)
		{
			this.szrl = szrl;
		}

		public String getRate()
		{
			return rate;
		}

		public void setRate(String rate)
		{
			this.rate = rate;
		}
	}

	/**
	 * OBD的得率：OBD管理编码、该OBD所占排的数量，该OBD所占的所有用电分户数量
	 */
	public class Obddetails implements Serializable
	{
		private static final long serialVersionUID = 1L;

		private String obdBm; // OBD管理编码
		/**
		 * A count held as a String, so callers must parse it before doing any arithmetic.
		 */
		private String allDk; // 该OBD为上级电源点的所有次级计量表数量
		private String occupy; // 施工占用情况
		private String rate; // 得率

		public String getObdBm()
		{
			return obdBm;
		}

		public void setObdBm(String obdBm)
		{
			this.obdBm = obdBm;
		}

		public String getAllDk()
		{
			return allDk;
		}

		public void setAllDk(String allDk)
		{
			this.allDk = allDk;
		}

		public String getOccupy()
		{
			return occupy;
		}

		public void setOccupy(String occupy)
		{
			this.occupy = occupy;
		}

		public String getRate()
		{
			return rate;
		}

		public void setRate(String rate)
		{
			this.rate = rate;
		}
	}
}
