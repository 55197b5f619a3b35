/*
 * Builds the save directory path by appending a fixed subfolder to CommonUtil's root path.
 */
package com.brireren.imageloader.util;

/**
 * 文件管理类
 *
 */
public class FileManager {

	public static String getSaveFilePath() {
		if (CommonUtil.hasSDCard()) {
			return CommonUtil.getRootFilePath() + "com.brireren/files/";
		} else {
			return CommonUtil.getRootFilePath() + "com.brireren/files/";
		}
	}
}
