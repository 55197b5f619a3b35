/*
 * Serializable row of one resource's ability state, with the fields netresbm, netrestype and
 * netrescode. It also holds the line type, jxbm, fgfw, jxmc, the voice and data line counts and
 * adslrate. Every field is a string, and any field never set stays null.
 */
package com.mividor.phone.vo.rescover;

import java.io.Serializable;

/**
 * 资源能力状态表
 */
public class TeResAbility implements Serializable{
	private static final long serialVersionUID = 1L;
	private String netresbm;
	private String linetype;
	private String jxbm;
	private String fgfw;
	private String jxmc;
	/**
	 * The counts and the rate are held as text, so callers must parse them and handle null or
	 * non-numeric values before comparing.
	 */
	private String voicelinenum;
	private String datalinenum;
	private String adslrate;
	/**
	 * These property names are all lower case, unlike netResType and netResCode in TeNetResCover.
	 * Copying values between the two classes by property name will not match them.
	 */
	private String netrestype;
	private String netrescode;
	
	
	public String getFgfw() {
		return fgfw;
	}
	public void setFgfw(String fgfw) {
		this.fgfw = fgfw;
	}
	public String getJxbm() {
		return jxbm;
	}
	public void setJxbm(String jxbm) {
		this.jxbm = jxbm;
	}
	public String getJxmc() {
		return jxmc;
	}
	public void setJxmc(String jxmc) {
		this.jxmc = jxmc;
	}
	public String getVoicelinenum() {
		return voicelinenum;
	}
	public void setVoicelinenum(String voicelinenum) {
		this.voicelinenum = voicelinenum;
	}
	public String getDatalinenum() {
		return datalinenum;
	}
	public void setDatalinenum(String datalinenum) {
		this.datalinenum = datalinenum;
	}
	public String getAdslrate() {
		return adslrate;
	}
	public void setAdslrate(String adslrate) {
		this.adslrate = adslrate;
	}
	public String getLinetype() {
		return linetype;
	}
	public void setLinetype(String linetype) {
		this.linetype = linetype;
	}
	public String getNetrescode() {
		return netrescode;
	}
	public void setNetrescode(String netrescode) {
		this.netrescode = netrescode;
	}
	public String getNetrestype() {
		return netrestype;
	}
	public void setNetrestype(String netrestype) {
		this.netrestype = netrestype;
	}
	public String getNetresbm() {
		return netresbm;
	}
	public void setNetresbm(String netresbm) {
		this.netresbm = netresbm;
	}
	
	
}
