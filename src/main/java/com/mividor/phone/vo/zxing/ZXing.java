/*
 * Serializable holder for the one text a scan produced; the setter stores any string, null
 * included, without checks.
 */
package com.mividor.phone.vo.zxing;

import java.io.Serializable;

/**
 * 二维码、条形码扫描结果，由扫描界面以"zxing"为键返回。
 */
public class ZXing implements Serializable {

	private static final long serialVersionUID = 4829561702938475161L;

	/**
	 * 扫描得到的文本
	 */
	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
