/*
 * Reports whether external storage is mounted and builds timestamped file paths, creating the
 * target directory when it is absent.
 */
package com.evrilor.mividor.android.media;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照与录像的公共信息：SD卡状态与自动生成的文件名
 */
public class Camera_PublicInfo {

	public Camera_PublicInfo() {
	}

	/**
	 * 是否已装载SD卡
	 */
	public boolean isHasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 以当前时间生成文件名，如 dir/20240131153045.jpg；目录不存在时创建
	 */
	public String getFullFileName(String dir, String type) {
		File folder = new File(dir);
		if (!folder.exists())
			folder.mkdirs();
		// Locale.US keeps the digits ASCII whatever the device locale; two calls within the same
		// second yield the same path.
		String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
		return dir + "/" + name + "." + type;
	}
}
