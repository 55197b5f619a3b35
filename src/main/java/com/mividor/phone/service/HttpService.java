/*
 * Sends one HTTP request built from the service configuration and the parameter map, and stores
 * the reply in result as a UTF-8 string or as raw bytes. call() first tries the main URL; when
 * connecting throws, it moves through backup addresses, counted by the shared areaServiceCfg,
 * before giving up. GET requests carry the parameters in the query string built by getUrl and
 * getStrParam. With PARAM_TYPE_OBJECT the body is a serialized object; otherwise a POST body is
 * the UTF-8 parameter string, with the connection set up by setPostProperty. On failure call()
 * returns false and records an Exp, which callers read through getExp.
 */
package com.mividor.phone.service;

import android.content.Context;
import android.util.Log;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.cfg.manage.ServiceCfgManager;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.cfg.ServiceCfg;
import com.mividor.phone.vo.service.log.bbs.FilePath;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;

public class HttpService extends ServiceBase
{
	
	protected short		paramType	= PARAM_TYPE_STRING;
	protected String	contentType	= CONTENT_TYPE_AXWFU;
	
	public HttpService()
	{
	}
	
	public HttpService(int serviceID)
	{
		super(serviceID);
	}
	
	public HttpService(int serviceID, boolean isDotNet)
	{
		super(serviceID, isDotNet);
	}
	
	public HttpService(Context context, int serviceID)
	{
		super(context, serviceID);
	}
	
	public void setParamType(short paramType)
	{
		this.paramType = paramType;
	}
	
	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}
	
	@Override
	public boolean call()
	{
		HttpURLConnection conn = null;
		URL url;
		InputStream conIs = null;
		
		try
		{
			Log.e("incode_url", getUrl());
			Log.e("decode_url", URLDecoder.decode(getUrl(), "UTF-8"));
			url = new URL(getUrl());
			
			//关键日志处理
			String urllog = url.getProtocol()+"://"+url.getHost()+":"+url.getPort()+url.getPath()+"?"+url.getQuery();
			// When the query names the BBS publish servlet, the full URL is also written to a file
			// on the SD card.
			if(url.getQuery() != null && url.getQuery().contains("BbsAddSubjectBbsServlet")){
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "PUBLISH_BBS.txt", urllog);
			}
			
			// If the static areaServiceCfg is null, this throws a NullPointerException that lands
			// in the generic catch, and call() returns false.
			int ipCount = areaServiceCfg.getIpList().size();
			int ipIndex = 0;
			String backupUrl = "";
			
			// The loop ends only through the break after a successful connect() or by throwing.
			// Example with ipCount 2: the first failure sets ipIndex to 1 and tries backup index
			// 0; the second sets ipIndex to 2 and tries index 1; the third makes ipIndex 3, which
			// exceeds the count and throws.
			while (true)
			{
				try
				{
					// A null url comes from an empty backup lookup, and throwing here sends it
					// through the same catch so the next index is tried.
					if (url == null)// 所有外网地址都不正常
					{
						throw new IOException();// 提示连接异常
					}
					
					Proxy proxy = getHttpConnectProxy();
					if (proxy != null)
					{
						conn = (HttpURLConnection) url.openConnection(proxy);
					}
					else
					{
						conn = (HttpURLConnection) url.openConnection();
					}
					
					if (methodType == METHOD_TYPE_POST)
					{
						setPostProperty(conn);
					}
					
					conn.setRequestProperty("Accept-Charset", "UTF-8");
					conn.setRequestProperty("Charset", "UTF-8");
					conn.setInstanceFollowRedirects(true); // 设置[自动判断重定向]是否使用
					conn.setConnectTimeout(connectTimeout);
					conn.setReadTimeout(readTimeout);
					
					conn.connect();
					break;
				}
				catch (IOException connEx)
				{
					ipIndex++;
					
					if (ipIndex <= ipCount)// 切换外网IP重新连接
					{
						try
						{
							// getBackupUrl returns an empty string when no backup configuration
							// exists for the index, and otherwise returns the value of getUrl().
							backupUrl = getBackupUrl(ipIndex - 1);
							if (ValueUtil.isEmpty(backupUrl))
							{
								url = null;
							}
							else
							{
								url = new URL(backupUrl);// 切换外网IP，重新连接
							}
							
							// The failed connection is dropped before the next attempt opens a new
							// one.
							if (conn != null)
							{
								conn.disconnect();
							}
						}
						catch (IOException clnEx)
						{
							throw clnEx;
						}
					}
				}
				
				if (ipIndex > ipCount)
				{
					try
					{
						throw new IOException(ipCount + "个外网网络都不稳定！");
					}
					catch (IOException exp)
					{
						throw exp;
					}
				}
			}
			
			// The body has to be written before getInputStream is called, because once the
			// response is read the request can no longer be written to.
			if (paramType == PARAM_TYPE_OBJECT)
			{
				// An object parameter is serialized whatever the method type is, and getObjParam
				// supplies the value of the first key in map order.
				ObjectOutputStream conObjOs = new ObjectOutputStream(conn.getOutputStream());
				
				conObjOs.writeObject(getObjParam());
				
				conObjOs.flush();
				conObjOs.close();
			}
			else if (methodType == METHOD_TYPE_POST)
			{
				OutputStream conOs = conn.getOutputStream();
				conOs.write(getStrParam().getBytes("UTF-8"));
				conOs.flush();
				conOs.close();
			}
			
			conIs = conn.getInputStream();
			
			int length = conn.getContentLength();
			// content length is -1 when the server does not send it
			ByteArrayOutputStream byteArrOut = new ByteArrayOutputStream(Math.max(length, 0));
			byte[] temp = new byte[1024];
			int size = 0;
			
			while ((size = conIs.read(temp)) != -1)
			{
				byteArrOut.write(temp, 0, size);
			}
			
			// With RESULT_TYPE_BYTES neither branch runs, so result keeps its previous value and
			// call() still returns true.
			if (resultType == RESULT_TYPE_STRING)
			{
				result = new String(byteArrOut.toByteArray(), "UTF-8");
				Log.e("msg", (String) result);
			}
			else if (resultType == RESULT_TYPE_OBJECT)
			{
				result = byteArrOut.toByteArray();
			}
			
			return true;
		}
		catch (IOException exp)
		{
			// An IOException message includes the configured URL; any other exception gets the
			// fixed message about the received parameter.
			this.exp = new Exp(Exp.HTTPSERVICE_IO_EXP, "数据交互服务接口错误或网络不稳定(" + serviceCfg.getUrl() + "): " + exp.getMessage());
		}
		catch (Exception exp)
		{
			this.exp = new Exp(Exp.HTTPSERVICE_IO_EXP, "接收参数不为对象！");
		}
		finally
		{
			try
			{
				if (conIs != null)
				{
					conIs.close();
				}
				if (conn != null)
				{
					conn.disconnect();
				}
			}
			catch (IOException exp)
			{
				exp.printStackTrace();
			}
		}
		
		return false;
	}
	
	/**
	 * 获取 Url 地址
	 * 
	 * @return
	 */
	public String getUrl()
	{
		String url = serviceCfg.getUrl().replace('?', ' ').trim();
		
		if (methodType == METHOD_TYPE_GET)
		{
			url += "?";
			url += getStrParam();
		}
		
		return url;
	}
	
	/**
	 * 获取外网Ip地址对应的Url地址
	 * 
	 * @return
	 */
	public String getBackupUrl(int index)
	{
		ServiceCfg serviceCfg = ServiceCfgManager.queryBackupServiceCfg(this.serviceCfg, index);
		if (serviceCfg == null)
		{
			return "";
		}
		else
		{
			return getUrl();
		}
	}
	
	/**
	 * 转换成字符串参数
	 * 
	 * @return
	 */
	protected String getStrParam()
	{
		// Pairs are joined as key=value with '&', in HashMap iteration order, which is
		// unspecified. Values are appended without URL encoding, a null value becomes the text
		// "null", and an empty map yields an empty string.
		String param = "";
		Object[] keys = paramMap.keySet().toArray();
		
		for (int i = 0; i < keys.length; i++)
		{
			Object value = paramMap.get(keys[i].toString());
			
			if (i == 0)
			{
				param += keys[i].toString() + "=";
				if (!(value instanceof String))
				{
					value = String.valueOf(value);
				}
				param += value;
			}
			else
			{
				param += ("&" + keys[i].toString() + "=");
				if (!(value instanceof String))
				{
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
	protected Object getObjParam()
	{
		// Only the value of the first key in map iteration order is used; an empty map gives a
		// bare Object.
		Object[] keys = paramMap.keySet().toArray();
		
		if (keys.length == 0)
		{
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
	protected void setPostProperty(HttpURLConnection conn) throws ProtocolException
	{
		// These settings only take effect before connect(), and call() applies them before
		// connecting.
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setRequestMethod("POST");
		conn.setUseCaches(false); // Post请求不能使用缓存
		conn.setInstanceFollowRedirects(true); // 设置[自动判断重定向]是否使用
		conn.setRequestProperty("Content-Type", contentType);
	}

	/* (non-Javadoc)
	 * @see com.mividor.phone.service.ServiceBase#call(java.lang.String)
	 */
	@Override
	public boolean call(String fileName) {
		// Sending a named file is not handled by this service; this method always returns false.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.mividor.phone.service.ServiceBase#call(java.util.List)
	 */
	@Override
	public boolean call(List<FilePath> filePathList) {
		// Sending a list of files is not handled by this service either; this method always
		// returns false.
		return false;
	}
}
