/*
 * Adds the gridBm, gridIdo, gridMc and dgFlag strings to the Dot list inherited from LocatListBase
 * as one grid entry. It only stores and returns them, so all four start null.
 */
package com.mividor.phone.vo.map;

/**
 * 网格定位点及列表
 */
public class LocatGridDev extends LocatListBase {
	
	private static final long serialVersionUID = -7284759896119702661L;
	private String gridBm;
	private String gridIdo;
	private String gridMc;
	private String dgFlag;
	public String getGridBm() {
		return gridBm;
	}
	public void setGridBm(String gridBm) {
		this.gridBm = gridBm;
	}
	public String getDgFlag() {
		return dgFlag;
	}
	public void setDgFlag(String dgFlag) {
		this.dgFlag = dgFlag;
	}
	public String getGridMc() {
		return gridMc;
	}
	public void setGridMc(String gridMc) {
		this.gridMc = gridMc;
	}
	public String getGridIdo() {
		return gridIdo;
	}
	public void setGridIdo(String gridIdo) {
		this.gridIdo = gridIdo;
	}
}
