/*
 * Serializable holder for a coverage-capability answer: string flags and counts, a list of
 * AdslRate entries and one Common record, all reached through plain getters and setters. No method
 * converts or checks values, so counts such as VoiceLineNum stay text and callers parse them
 * themselves. Fields start as null, unlike the fields in Common, which start as empty strings.
 */
package com.mividor.phone.vo.service.addrquery;

import java.io.Serializable;
import java.util.List;

public class ResCoverAbility implements Serializable{

	/**
	 * 资源覆盖能力VO
	 */
	private static final long serialVersionUID = 1L;
	
	/** 可新装标识*/
	private String CanAddInstall;
	
	/** 语音可装线对数 */
	private String VoiceLineNum;
	
	/** 数据类可装线对数 */
	private String DataLineNum;
	
	/**语音产品*/
	private String Voice;
	
	/** 数据产品 */
	private String DataNum;
	
	/** LX字段 */
	private String Lx;
	
	/** 线路类型 */
	private String LineType;
	
	/** adsl */
	private String Adsl;
	
	/**adsl2*/
	private String Adsl2;
	
	/** pstn */
	private String Pstn;
	
	/** pstn2 */
	private String Pstn2;
	
	/** 普通iptv */
	private String NomalIPTV;
	
	private String HighIPTV;
	
	/** 宽带可装速率 */
	private String Bz;
	
	/**
	 * setAdslRateList keeps the caller's list, not a copy, and getAdslRateList hands back that
	 * same list. Changes made through either side show on both, and the field is null until set.
	 */
	private List<AdslRate> AdslRateList;
	
	private Common common;
	
	
	/**资源覆盖能力--宽带可装速率*/
	public class AdslRate implements Serializable{
		/**
		 * 资源覆盖能力--宽带可装速率VO
		 */
		private static final long serialVersionUID = 1L;
		
		/**
		 * AdslRate is an inner, non-static class, so each instance belongs to an enclosing
		 * ResCoverAbility. Outside code creates one as outer.new AdslRate(), and rate and cntdz
		 * start as empty strings.
		 */
		private String rate = "";
		private String cntdz = "";
		
		public String getRate() {
			return rate;
		}
		
		public void setRate(String rate) {
			this.rate = rate;
		}
		
		public String getCntdz() {
			return cntdz;
		}
		
		public void setCntdz(String cntdz) {
			this.cntdz = cntdz;
		}
	}
	
	
	public String getCanAddInstall() {
		return CanAddInstall;
	}

	public void setCanAddInstall(String canAddInstall) {
		CanAddInstall = canAddInstall;
	}

	public String getVoiceLineNum() {
		return VoiceLineNum;
	}

	public void setVoiceLineNum(String voiceLineNum) {
		VoiceLineNum = voiceLineNum;
	}

	public String getDataLineNum() {
		return DataLineNum;
	}

	public void setDataLineNum(String dataLineNum) {
		DataLineNum = dataLineNum;
	}

	public String getVoice() {
		return Voice;
	}

	public void setVoice(String voice) {
		Voice = voice;
	}

	public String getDataNum() {
		return DataNum;
	}

	public void setDataNum(String dataNum) {
		DataNum = dataNum;
	}

	public String getLx() {
		return Lx;
	}

	public void setLx(String lx) {
		Lx = lx;
	}

	public String getLineType() {
		return LineType;
	}

	public void setLineType(String lineType) {
		LineType = lineType;
	}

	public String getAdsl() {
		return Adsl;
	}

	public void setAdsl(String adsl) {
		Adsl = adsl;
	}

	public String getAdsl2() {
		return Adsl2;
	}

	public void setAdsl2(String adsl2) {
		Adsl2 = adsl2;
	}

	public String getPstn() {
		return Pstn;
	}

	public void setPstn(String pstn) {
		Pstn = pstn;
	}

	public String getPstn2() {
		return Pstn2;
	}

	public void setPstn2(String pstn2) {
		Pstn2 = pstn2;
	}

	public String getNomalIPTV() {
		return NomalIPTV;
	}

	public void setNomalIPTV(String nomalIPTV) {
		NomalIPTV = nomalIPTV;
	}

	public String getHighIPTV() {
		return HighIPTV;
	}

	public void setHighIPTV(String highIPTV) {
		HighIPTV = highIPTV;
	}

	public String getBz() {
		return Bz;
	}

	public void setBz(String bz) {
		Bz = bz;
	}

	public List<AdslRate> getAdslRateList() {
		return AdslRateList;
	}

	public void setAdslRateList(List<AdslRate> adslRateList) {
		AdslRateList = adslRateList;
	}

	/**
	 * Returns the same Common instance that setCommon stored, so edits made through it change this
	 * object's data too.
	 */
	public Common getCommon() {
		return common;
	}

	public void setCommon(Common common) {
		this.common = common;
	}
	
}
