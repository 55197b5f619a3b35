/*
 * Holds one row pairing the cvrMajor and cvrMinor codes with a netresType and two names, namee and
 * namec. It is a plain holder, not Serializable, and does no checks.
 */
package com.mividor.phone.vo.rescover;

/**
 * 资源覆盖关系配置表（编码与类型对应关系）
 */
public class TcCvrcfg {
	private String cvrMajor;
	private String cvrMinor;
	private String netresType;
	private String namee;
	private String namec;
	
	public TcCvrcfg() {
	}
	/**
	 * All five parameters are Strings, so passing them in an order other than cvrMajor, cvrMinor,
	 * netresType, namee, namec still compiles but fills the wrong fields.
	 */
	public TcCvrcfg(String cvrMajor, String cvrMinor, String netresType,
			String namee, String namec) {
		this.cvrMajor = cvrMajor;
		this.cvrMinor = cvrMinor;
		this.netresType = netresType;
		this.namee = namee;
		this.namec = namec;
	}
	public String getNamee() {
		return namee;
	}
	public void setNamee(String namee) {
		this.namee = namee;
	}
	public String getNamec() {
		return namec;
	}
	public void setNamec(String namec) {
		this.namec = namec;
	}
	public void setCvrMajor(String cvrMajor) {
		this.cvrMajor = cvrMajor;
	}
	public String getCvrMajor() {
		return cvrMajor;
	}

	public String getCvrMinor() {
		return cvrMinor;
	}

	public void setCvrMinor(String cvrMinor) {
		this.cvrMinor = cvrMinor;
	}
	public String getNetresType() {
		return netresType;
	}
	public void setNetresType(String netresType) {
		this.netresType = netresType;
	}
	
}
