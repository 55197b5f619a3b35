/*
 * Chooses a root folder for saved files: the external storage root when storage is mounted,
 * otherwise the data directory plus "data/", both ending in a slash.
 */
package com.brireren.imageloader.util;

import android.os.Environment;

/**
 * 通用工具类
 *
 */
public class CommonUtil {

	/**
	 * 是否有可用的外部存储
	 */
	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 存放文件的根目录（以 "/" 结尾）：有外部存储时为外部存储根目录，否则为内部数据目录
	 */
	public static String getRootFilePath() {
		if (hasSDCard()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
		} else {
			return Environment.getDataDirectory().getAbsolutePath() + "/data/";
		}
	}
}
