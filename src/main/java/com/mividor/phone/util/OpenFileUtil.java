/*
 * Builds ACTION_VIEW intents for local files: each public method fixes one MIME type and delegates
 * to getViewFileIntent, which lets the system pick an app able to open that type.
 */
package com.mividor.phone.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 打开已下载文件的工具类：按文件类型生成查看文件的 Intent
 *
 */
public class OpenFileUtil {

	/**
	 * 网页文件
	 */
	public static Intent getHtmlFileIntent(File file) {
		return getViewFileIntent(file, "text/html");
	}

	/**
	 * 图片文件
	 */
	public static Intent getImageFileIntent(File file) {
		return getViewFileIntent(file, "image/*");
	}

	/**
	 * 安装包
	 */
	public static Intent getApkFileIntent(File file) {
		return getViewFileIntent(file, "application/vnd.android.package-archive");
	}

	/**
	 * 音频文件
	 */
	public static Intent getAudioFileIntent(File file) {
		return getViewFileIntent(file, "audio/*");
	}

	/**
	 * 视频文件
	 */
	public static Intent getVideoFileIntent(File file) {
		return getViewFileIntent(file, "video/*");
	}

	/**
	 * 文本文件
	 */
	public static Intent getTextFileIntent(File file) {
		return getViewFileIntent(file, "text/plain");
	}

	/**
	 * PDF文件
	 */
	public static Intent getPdfFileIntent(File file) {
		return getViewFileIntent(file, "application/pdf");
	}

	/**
	 * Word文件
	 */
	public static Intent getWordFileIntent(File file) {
		return getViewFileIntent(file, "application/msword");
	}

	/**
	 * Excel文件
	 */
	public static Intent getExcelFileIntent(File file) {
		return getViewFileIntent(file, "application/vnd.ms-excel");
	}

	/**
	 * PPT文件
	 */
	public static Intent getPPTFileIntent(File file) {
		return getViewFileIntent(file, "application/vnd.ms-powerpoint");
	}

	private static Intent getViewFileIntent(File file, String type) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// FLAG_ACTIVITY_NEW_TASK lets the intent be started from a Context that is not an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Uri.fromFile gives a file URI for the path; data and type are set together because
		// setData alone clears the type and setType alone clears the data.
		intent.setDataAndType(Uri.fromFile(file), type);
		return intent;
	}
}
