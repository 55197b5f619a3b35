/*
 * Downloads an APK over HTTP to filePath, reports percent progress, and installs the file once
 * progress reaches 100 when progress messages are enabled. call first starts a background
 * HandlerThread whose Handler creates, updates and cancels the shared horizontal progress dialog
 * and triggers the install. It then connects to the configured URL, falling back to backup
 * addresses by index when an attempt fails. It streams the body into a freshly created file in
 * loadRate-KB chunks, posting a message after each chunk. The outcome is reported through result,
 * exp and the boolean return.
 */
package com.mividor.phone.service.loadfile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.flag.MessageFromFlag;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.service.ServiceBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public class LoadApkService extends HttpService {
	
	private static final int LOAD_RATE_10 = 10;
	private int loadRate;	// 每次读取数据大小（KB）
	/**
	 * When false, no progress messages are posted, so neither the dialog nor the install step in
	 * the handler runs.
	 */
	private boolean needProcess = true;
	
	/**
	 * Set by createFile before streaming and read on the handler thread when it installs the
	 * finished download.
	 */
	private File file;
	private String filePath;
	
	private Handler handler;
	/**
	 * Value placed in msg.what of progress messages; the handler reacts only to the download-APK
	 * flag, which the constructor sets.
	 */
	private int messageFromFlag;
	
	public LoadApkService(Context context, int serviceID, String filePath){
		super(context,serviceID);	
		this.loadRate = LOAD_RATE_10;
		this.messageFromFlag = MessageFromFlag.MESSAGEFROMFLAG_DOWNLOAD_APK;
		this.filePath = filePath;
	}
	
	
	/**
	 * @param filePath the filePath to set
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	@Override
	public boolean call(){	
		
		//创建处理下载进度消息的处理器
	    HandlerThread ht = new HandlerThread("apkHandler");
		ht.start();
		handler = new Handler(ht.getLooper())
		{
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
					case MessageFromFlag.MESSAGEFROMFLAG_DOWNLOAD_APK:
						// Below 100 the dialog is created on first use and then updated; exactly
						// 100 closes it and starts the install.
						if (msg.arg1 < 100)
						{
							if(DialogUtil.horizontalProgressDialog == null)
							{
								DialogUtil.createHorizontalProgressDialog((Activity)context, 100, 
										0, "版本升级中, 请稍后...");
							}
							DialogUtil.horizontalProgressDialog.setProgress(msg.arg1);
						}
						else if (msg.arg1 == 100)
						{
							DialogUtil.horizontalProgressDialog.setProgress(msg.arg1);
							DialogUtil.cancelHorizontalProgressDialog();
							
							//安装APK文件
							PhoneSystemServiceUtil.installAppFile((Activity)context, file, filePath);
						}
						break;

					default:
						break;
				}
			}	
		};
		HttpURLConnection conn = null;
		InputStream conIs = null;
		OutputStream fileOs = null;
		int fileSize;
		int curPos = 0; // 当前下载进度（百分比）
		try{	
			URL url = null;
			int ipCount = 0;
			int ipIndex = 0;
			try{
				String cfgUrl = getUrl();
				url = new URL(cfgUrl);
				ipCount = ServiceBase.areaServiceCfg.getIpList().size();
				// Failover loop: each failed attempt advances ipIndex and retries with backup
				// ipIndex-1. With ipCount 2, the primary and backups 0 and 1 are tried, and a
				// third failure leaves ipIndex at 3, which exits the loop.
				do
				{
					try
					{
						if( url == null)
						{
							throw new IOException();
						}
						
						Proxy httpProxy = getHttpConnectProxy();
						if( httpProxy != null )
						{
						    conn = (HttpURLConnection)url.openConnection(httpProxy);
						}
						else
						{
						    conn = (HttpURLConnection)url.openConnection();
						}
						
						conn.setConnectTimeout(connectTimeout);
						conn.setReadTimeout(readTimeout);
						
						conn.setInstanceFollowRedirects(true);
						conn.connect();
					    break;
					}
					catch (IOException e) 
					{
						ipIndex++;
						if( ipIndex <= ipCount )
						{
						    String ipUrl = getBackupUrl(ipIndex - 1);
						    if( ValueUtil.isEmpty(ipUrl))
						    {
						    	// A null URL makes the next attempt throw at once, so an empty
						    	// backup entry is skipped and the index moves on.
						    	url = null;
						    }
						    else
						    {
								url = new URL(ipUrl);
						    }
						    continue;
						}
						else
						{
							break;
						}
					}
				}while( true );
				
				// ipIndex exceeds ipCount only when every address has failed.
				if( ipIndex > ipCount )
				{
					throw new IOException( String.valueOf(ipCount) + "个外网网络都不稳定！");
				}
				conIs = conn.getInputStream();
				fileSize = conn.getContentLength();
				createFile();	
				fileOs = new FileOutputStream(file);
				// With loadRate 10, each read fills at most 10240 bytes.
				byte[] data = new byte[loadRate * 1024];			
				int len = 0;
				curPos = 0;
				int rateNum = 0;
				while((len = conIs.read(data))!= -1 && curPos <= 100){					  
					fileOs.write(data, 0, len);
					rateNum += len;
					// The percentage is truncated: 1,500,000 of 2,000,000 bytes gives 75.
					double rate = rateNum / (double)fileSize * 100;;
				    curPos = (int)rate;
				    //发送进度消息
				    if (needProcess){
				    	Message message = handler.obtainMessage();
						message.what = messageFromFlag;
						message.arg1 = curPos;						
						message.sendToTarget();
				    }
				}
				fileOs.flush();					
				
				// Success requires the final truncated percentage to be exactly 100.
				if (curPos == 100){
					result = "true";
				}else{
					result = "false";
				}
				
			}catch(IOException e){
				exp = new Exp(Exp.HTTPSERVICE_IO_EXP,
						"数据交互服务接口错误或网络不稳定(" + serviceCfg.getUrl() + "): " + e.getMessage());
				return false;			
			}
			catch(Exception e){
			
				exp = new Exp(Exp.HTTPSERVICE_IO_EXP,
						"接收参数不为对象！");
				return false;
			}
		
		}finally{
			// The broad Exception catch also absorbs the null streams left when connecting failed
			// before they were opened.
			try {						
				fileOs.close();
				conIs.close();
				conn.disconnect();	
			} catch (IOException e1) {
				
			}catch(Exception ee){
				
			}
		}		
		return true;
	}
	
	/**
	 * Deletes any earlier file at filePath and creates an empty one, so each download starts from
	 * zero bytes.
	 */
	private void createFile() throws IOException{
		file = new File(filePath);		
		if(file.exists()){
			file.delete();
		}
		file.createNewFile();
	}

}
