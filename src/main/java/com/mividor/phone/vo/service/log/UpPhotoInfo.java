/*
 * Pairs an integer upload-result flag with the server's raw response text.
 */
package com.mividor.phone.vo.service.log;

/**
 * 文件上传结果
 */
public class UpPhotoInfo {
	private int flag;		// 上传结果标志
	private String result;	// 服务器返回内容

	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
}
