/*
 * Loads the native map engine once per class loader. It searches java.library.path for the
 * platform library file, copies it to a temporary file and loads that copy, and falls back to
 * System.loadLibrary when no copy loads. Failures are only printed to stderr, so a missing library
 * shows up as an error at the first native call.
 */
package com.evrilor.mividor.inner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SDK运行环境：加载本地地图引擎库
 * <br>
 * 本地库只能绑定到一个类加载器，所以每个类加载器加载库文件的一个副本
 */
public class Environment
{
	/**
	 * 本地库名称
	 */
	private static final String LIB_NAME = "mividor";

	/**
	 * 本类加载器是否已加载
	 */
	private static boolean m_loaded = false;

	private Environment()
	{
	}

	/**
	 * 加载动态库，找不到时只记录错误
	 */
	public static synchronized void LoadLib()
	{
		if (m_loaded)
			return;
		// Set before any attempt, so a failed load is never retried within this class loader.
		m_loaded = true;
		String fileName = System.mapLibraryName(LIB_NAME);
		String path = System.getProperty("java.library.path", "");
		for (String dir : path.split(File.pathSeparator))
		{
			File lib = new File(dir, fileName);
			if (dir.length() > 0 && lib.isFile())
			{
				try
				{
					// Loading a separate temporary copy lets another class loader load the same
					// library file as well.
					File copy = File.createTempFile(LIB_NAME, ".so");
					copy.deleteOnExit();
					InputStream in = new FileInputStream(lib);
					OutputStream out = new FileOutputStream(copy);
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) > 0)
						out.write(buf, 0, n);
					in.close();
					out.close();
					System.load(copy.getAbsolutePath());
					return;
				}
				catch (Exception e)
				{
					System.err.println("Environment.LoadLib: " + e);
				}
				catch (UnsatisfiedLinkError e)
				{
					System.err.println("Environment.LoadLib: " + e);
				}
			}
		}
		try
		{
			System.loadLibrary(LIB_NAME);
		}
		catch (UnsatisfiedLinkError e)
		{
			System.err.println("Environment.LoadLib: " + e);
		}
	}
}
