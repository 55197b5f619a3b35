/*
 * Creates the SDK's mividor/Config directory on external storage and loads the engine library;
 * separately, unpacks zip streams into a directory.
 */
package com.evrilor.mividor.android.environment;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 地图SDK运行环境的初始化
 * <br>
 * 在SD卡上建立SDK的环境目录（mividor及其Config子目录，坐标转换参数等保存在其中），并加载地图引擎库
 */
public class InitEnv {
	// SDK环境目录名称
	private static final String ENV_DIR = "mividor";
	// 配置子目录名称
	private static final String CONFIG_DIR = "Config";

	/**
	 * 初始化SD卡上的SDK运行环境
	 * @param context 上下文环境
	 */
	public static void InitEnv(Context context) {
		File envDir = new File(Environment.getExternalStorageDirectory(), ENV_DIR);
		// mkdirs also creates mividor and does nothing if both directories already exist.
		new File(envDir, CONFIG_DIR).mkdirs();
		com.evrilor.mividor.inner.Environment.LoadLib();
	}

	/**
	 * 将zip数据流解压到指定目录（保持压缩包中的目录结构）
	 * @param in zip数据流；解压后关闭
	 * @param destDir 目标目录
	 */
	public static void unzip(InputStream in, String destDir) throws IOException {
		ZipInputStream zin = new ZipInputStream(in);
		try {
			ZipEntry entry;
			byte[] buf = new byte[2048];
			// Canonical paths resolve ".." and links, so an entry such as "../x" that lands
			// outside destDir is rejected with an IOException; files written before it remain.
			String destPath = new File(destDir).getCanonicalPath();
			while ((entry = zin.getNextEntry()) != null) {
				File outFile = new File(destDir, entry.getName());
				String outPath = outFile.getCanonicalPath();
				if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
					throw new IOException("Invalid zip entry: " + entry.getName());
				}
				if (entry.isDirectory()) {
					outFile.mkdirs();
					continue;
				}
				// Parent folders are created here because a file entry may come without a
				// directory entry for its folder.
				outFile.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(outFile);
				try {
					int len;
					while ((len = zin.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			// Closing the zip stream also closes in.
			zin.close();
		}
	}
}
