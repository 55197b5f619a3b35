/*
 * Immutable pair of an upload's file type and path, set once by the constructor.
 */
package com.mividor.phone.vo.service.log.bbs;

/**
 * 上传文件项
 */
public class FilePath {
	private String fileType;	// 文件类型：file、photo、voice
	private String fileName;	// 文件路径

	/**
	 * Neither argument is checked here, so a null type or path is stored as given.
	 */
	public FilePath(String fileType, String fileName) {
		this.fileType = fileType;
		this.fileName = fileName;
	}

	public String getFileType() {
		return fileType;
	}
	public String getFileName() {
		return fileName;
	}
}
