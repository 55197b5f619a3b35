/*
 * Fetches an HTTP response and saves it to the file named fileName, setting result to that name on
 * success. call opens a proxied or direct connection and applies POST headers when the method is
 * POST. It can also serialise one parameter object into the request body. It buffers the whole
 * response in memory, then writes it to disk, creating parent folders as needed. On any failure it
 * records exp, removes the file and returns false, while for GET, getUrl appends the string
 * parameters as a query.
 */
package com.mividor.phone.service.loadfile;

import android.content.Context;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.service.HttpService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;

public class LoadPdfService extends HttpService {
	/**
	 * 参数类型，2 表示以对象形式写入请求体
	 */
	protected short paramType = PARAM_TYPE_STRING;

	protected String fileName;

	/**
	 * Sent as the Content-Type header only when the request is a POST.
	 */
	protected String contentType = "application/x-www-form-urlencoded";
	
	public LoadPdfService() {

	}
	
	public LoadPdfService(int serviceID) {
		super(serviceID);
	}
	
	public LoadPdfService(int serviceID, boolean isDotNet) {
		super(serviceID, isDotNet);
	}
	
	public LoadPdfService(Context context, String fileName, int serviceID){
		super(context,serviceID);	
		this.fileName = fileName;
	}
	
	@Override
	public void setParamType(short paramType) {
		this.paramType = paramType;
	}
	
	@Override
	public void setContentType(String type) {
		this.contentType = type;
	}
	
	@Override
	public boolean call() {

		HttpURLConnection con = null;
		InputStream conIs = null;
		File file = new File(fileName);
		try {
			URL url = new URL(getUrl());
			Proxy httpProxy = getHttpConnectProxy();
			
			if( httpProxy != null )
			{
				con = (HttpURLConnection) url.openConnection(httpProxy);
			}
			else
			{
				con = (HttpURLConnection) url.openConnection();
			}
			
			// POST settings are applied before connect, because HttpURLConnection does not allow
			// the request method or output flag to change once connected.
			if (methodType == METHOD_TYPE_POST) {
				setPostProperty(con);
			}
			
			con.setRequestProperty("Accept-Charset", "UTF-8");
			con.setRequestProperty("Charset", "UTF-8");
			con.setInstanceFollowRedirects(true);
			con.setConnectTimeout(30*1000);//30秒
			con.connect();
			
			ObjectOutputStream conObjOs = null;
			// Object mode writes the first map value as a Java-serialised body; other modes send
			// no body here.
			if (paramType == PARAM_TYPE_OBJECT) {
				conObjOs = new ObjectOutputStream(con.getOutputStream());
				conObjOs.writeObject(getObjParam());
				conObjOs.flush();
				conObjOs.close();
			}
			//接受数据
			conIs = con.getInputStream();
			int length = con.getContentLength();
			// Content length is -1 when the server omits it; clamping to 0 avoids a negative
			// initial capacity, which ByteArrayOutputStream rejects.
			ByteArrayOutputStream  byteArrOut = new ByteArrayOutputStream(Math.max(length, 0));
			byte[] temp = new byte[1024];
			
			int size = 0;
			while ((size = conIs.read(temp)) != -1) {
				byteArrOut.write(temp, 0, size);
			}
			
			//如果不存在指定目录，则创建
			if (!file.getParentFile().exists())
				file.getParentFile().mkdirs();
			
			//创建文件
			file.createNewFile();
			
			//创建文件写入流对象
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			// The finally block closes the file even when the write fails.
			try {
			//将数据写入文件中
			fileOutputStream.write(byteArrOut.toByteArray());
			} finally {
			//数据写入完毕，关闭文件。
			fileOutputStream.close();	
			}
			result = fileName;
		} catch (IOException ioExp) {
			exp = new Exp(Exp.HTTPSERVICE_IO_EXP,
					"数据交互服务接口错误或网络不稳定(" + serviceCfg.getUrl() + "): " + ioExp.getMessage());
			// Deleting on failure keeps a partial or empty file from being taken as a finished
			// download.
			if (file.exists())
				file.delete();//删除文件
			return false;
		} catch (Exception e) {
			exp = new Exp(Exp.HTTPSERVICE_IO_EXP, "接收参数不为对象！");
			if (file.exists())
				file.delete();//删除文件
			return false;
		}	
		finally{
			try{	
			//关闭相关的流对象和链接
			if(conIs != null)
				conIs.close();
			if(con != null)
				con.disconnect();
			
			}catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		return true;
	}
	
	@Override
	public String getUrl() {
		String url = serviceCfg.getUrl().replace('?', ' ').trim();
		if (methodType == METHOD_TYPE_GET) {
			url += "?";
			url += getStrParam();
		}
		return url;
	}
	
	@Override
	protected Object getObjParam() {
		// Only the first key in the map's iteration order is used; an empty map yields a bare
		// Object.
		Object[] keys = paramMap.keySet().toArray();
		if (keys.length == 0) {
			return new Object();
		} else {
			return paramMap.get(keys[0].toString());
		}
	}

	@Override
	protected void setPostProperty(HttpURLConnection con) throws ProtocolException
	{
		con.setDoOutput(true);
		con.setDoInput(true);
		
		con.setRequestMethod("POST");
		con.setUseCaches(false);
		con.setInstanceFollowRedirects(true);
		con.setRequestProperty("Content-Type", contentType);

	}
}
