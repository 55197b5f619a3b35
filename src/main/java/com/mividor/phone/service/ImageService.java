/*
 * Uploads files to the configured service URL through FileUtil.upLoadFile and keeps the server's
 * reply in result. The query string comes from getUrl and getStrParam, which leave out any
 * parameter whose key contains "file_". call(String) sends one file. call(List) sends a series: it
 * reads ID0 from the XML reply to the first upload and adds it as id0 to every later upload.
 * call() sends nothing and always returns false.
 */
package com.mividor.phone.service;

import android.content.Context;
import android.util.Log;

import com.mividor.phone.cfg.manage.ServiceCfgManager;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.vo.cfg.ServiceCfg;
import com.mividor.phone.vo.service.log.UpPhotoInfo;
import com.mividor.phone.vo.service.log.bbs.FilePath;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class ImageService extends ServiceBase {

	protected short paramType = PARAM_TYPE_STRING;
	protected String contentType = CONTENT_TYPE_AXWFU;
	/**
	 * ipCount is read from the static areaServiceCfg while each instance is built, so constructing
	 * an ImageService while areaServiceCfg is null throws a NullPointerException.
	 */
	int ipCount = areaServiceCfg.getIpList().size();
	int ipIndex = 0;
	URL url = null;
	HttpURLConnection conn = null;

	public ImageService() {
	}

	public ImageService(int serviceID) {
		super(serviceID);
	}

	public ImageService(int serviceID, boolean isDotNet) {
		super(serviceID, isDotNet);
	}

	public ImageService(Context context, int serviceID) {
		super(context, serviceID);
	}

	public void setParamType(short paramType) {
		this.paramType = paramType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	@Override
	public boolean call() {

		return false;
	}

	@Override
	public boolean call(List<FilePath> fileNameList) {
		try {
			long id0 = 0;
			String resultFromFirst = "";
			UpPhotoInfo upPhotoInfo;
			// An empty list skips the loop and returns true without sending anything. The first
			// failed upload returns false at once, and after the loop result holds the reply to
			// the last upload.
			for (int i = 0; i < fileNameList.size(); i++) {
				if (i == 0) {
					URL url = new URL(getUrl());
					String fileName = "";
					// Files of type "file" or "photo" get a "(-millis-)" prefix on their last path
					// segment unless it already starts with "(-"; for example, "/sdcard/a/b.jpg"
					// at 1000 ms becomes "/sdcard/a/(-1000-)b.jpg". The renamed string only goes
					// into the query, and the upload reads the unchanged local path.
					if (fileNameList.get(i).getFileType().equals("file")
							|| fileNameList.get(i).getFileType().equals("photo")) {
						fileName = fileNameList.get(i).getFileName();
						int p = fileName.lastIndexOf("/");
						if (!fileName.substring(p + 1).startsWith("(-"))
							fileName = fileName.substring(0, p + 1)
									+ "(-"
									+ System.currentTimeMillis()
									+ "-)"
									+ fileName.substring(p + 1);
					} else {

						fileName = fileNameList.get(i).getFileName();
					}
					Log.d("fileName", fileName);
					String encodedFileName = "";
					try {
						encodedFileName = URLEncoder.encode(fileName, "UTF-8");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// For example, a query of "area=579" with type photo gives
					// "area=579&fileType=photo&fileName=" followed by the encoded name.
					String urlParamInfo = url.getQuery() + "&fileType="
							+ fileNameList.get(i).getFileType() + "&"
							+ "fileName=" + encodedFileName;

					String urlString = url.getProtocol() + "://"
							+ url.getHost() + ":" + url.getPort()
							+ url.getPath() + "?" + urlParamInfo;
					Log.d("urlString", urlString);
					upPhotoInfo = FileUtil.upLoadFile(urlString, fileNameList
							.get(i).getFileName());
					// A null reply, or any flag other than HTTP 200, stops the whole batch.
					if (upPhotoInfo == null || upPhotoInfo.getFlag() != HttpURLConnection.HTTP_OK)
						return false;
					result = upPhotoInfo.getResult();
					// The first reply is kept as text so that later iterations can read ID0 from
					// it.
					resultFromFirst = result.toString();
				} else {
					try {
						// ID0 is parsed again from the first reply on every later iteration.
						// Parser errors return false, while a missing ID0 element or a non-numeric
						// value throws an unchecked exception out of the method.
						Element root = new DomReadBase(resultFromFirst)
								.getRoot();

						id0 = Integer.valueOf(
								root.getElementsByTagName("ID0")
										.item(0).getFirstChild().getNodeValue())
								.intValue();
					} catch (ParserConfigurationException e2) {
						e2.printStackTrace();
						return false;
					} catch (SAXException e2) {
						e2.printStackTrace();
						return false;
					}
					URL url = new URL(getUrl());
					String fileName = "";
					if (fileNameList.get(i).getFileType().equals("file")
							|| fileNameList.get(i).getFileType().equals("photo")) {
						fileName = fileNameList.get(i).getFileName();
						int p = fileName.lastIndexOf("/");
						if (!fileName.substring(p + 1).startsWith("(-"))
							fileName = fileName.substring(0, p + 1)
									+ "(-"
									+ System.currentTimeMillis()
									+ "-)"
									+ fileName.substring(p + 1);
					} else {

						fileName = fileNameList.get(i).getFileName();
					}
					Log.d("fileName", fileName);
					String encodedFileName = "";
					try {
						encodedFileName = URLEncoder.encode(fileName, "UTF-8");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Later uploads send the same query fields plus id0 taken from the first
					// reply.
					String urlParamInfo = url.getQuery() + "&fileType="
							+ fileNameList.get(i).getFileType() + "&"
							+ "fileName=" + encodedFileName + "&id0=" + id0;

					String urlString = url.getProtocol() + "://"
							+ url.getHost() + ":" + url.getPort()
							+ url.getPath() + "?" + urlParamInfo;
					Log.d("urlString", urlString);
					upPhotoInfo = FileUtil.upLoadFile(urlString, fileNameList
							.get(i).getFileName());
					if (upPhotoInfo == null || upPhotoInfo.getFlag() != HttpURLConnection.HTTP_OK)
						return false;
					result = upPhotoInfo.getResult();
				}
			}
			return true;
		} catch (IOException exp) {

			exp.printStackTrace();
		}

		return false;
	}

	/**
	 * 获取 Url 地址
	 * 
	 * @return
	 */
	public String getUrl() {
		// Unlike HttpService.getUrl, this always appends "?" and the parameters, whatever
		// methodType is.
		String url = serviceCfg.getUrl().replace('?', ' ').trim();

		url += "?";
		url += getStrParam();

		return url;
	}

	/**
	 * 获取外网Ip地址对应的Url地址
	 * 
	 * @return
	 */
	public String getBackupUrl(int index) {
		// Returns an empty string when no backup configuration exists for the index, and otherwise
		// returns getUrl().
		ServiceCfg serviceCfg = ServiceCfgManager.queryBackupServiceCfg(
				this.serviceCfg, index);
		if (serviceCfg == null) {
			return "";
		} else {
			return getUrl();
		}
	}

	/**
	 * 转换成字符串参数
	 * 
	 * @return
	 */
	protected String getStrParam() {
		String param = "";
		Object[] keys = paramMap.keySet().toArray();

		for (int i = 0; i < keys.length; i++) {
			// Keys containing "file_" are left out of the query string.
			if (keys[i].toString().contains("file_")) {
				continue;
			}
			Object value = paramMap.get(keys[i].toString());

			if (i == 0) {
				param += keys[i].toString() + "=";
				if (!(value instanceof String)) {
					value = String.valueOf(value);
				}
				param += value;
			} else {
				param += ("&" + keys[i].toString() + "=");
				if (!(value instanceof String)) {
					value = String.valueOf(value);
				}
				param += value;
			}
		}

		return param;
	}

	/**
	 * 转换成对象参数
	 * 
	 * @return
	 */
	protected Object getObjParam() {
		// Only the value of the first key in map iteration order is used; an empty map gives a
		// bare Object.
		Object[] keys = paramMap.keySet().toArray();

		if (keys.length == 0) {
			return new Object();
		}

		return paramMap.get(keys[0].toString());
	}

	/**
	 * 设置 Post 连接特征
	 * 
	 * @param conn
	 * @throws ProtocolException
	 */
	protected void setPostProperty(HttpURLConnection conn)
			throws ProtocolException {
		// These settings only apply if they run before the connection is opened.
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setRequestMethod("POST");
		conn.setUseCaches(false); // Post请求不能使用缓存
		conn.setInstanceFollowRedirects(true); // 设置[自动判断重定向]是否使用
		conn.setRequestProperty("Content-Type", contentType);
	}

	@Override
	public boolean call(String fileName) {
		try {
			// The URL is split into protocol, host, port, path and query and rebuilt, then passed
			// to FileUtil.upLoadFile together with the local file path.
			URL url = new URL(getUrl());

			String urlString = url.getProtocol() + "://" + url.getHost() + ":"
					+ url.getPort() + url.getPath() + "?" + url.getQuery();

			UpPhotoInfo upPhotoInfo = FileUtil.upLoadFile(urlString, fileName);
			// Success needs a non-null reply whose flag is HTTP 200, and only then is result
			// replaced.
			if (upPhotoInfo == null || upPhotoInfo.getFlag() != HttpURLConnection.HTTP_OK)
				return false;
			result = upPhotoInfo.getResult();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
