/*
 * Static wrappers over Android system services and Build and Environment values. They end the
 * process, hand an APK to the installer, read SDK and device identifiers, check external storage
 * and the active network, and show or hide the soft keyboard. The methods share no state, and each
 * fetches its service from the Context or Activity passed in. Both network methods go through
 * getNetworkInfo, whose result can be null. getTelId decides emptiness with ValueUtil.isEmpty.
 */
package com.mividor.phone.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mividor.phone.enumtype.network.NetworkType;

import java.io.File;

/**
 * 手机系统服务工具类
 *由于系统的服务基本上都是调用一个方法就能实现相对应的功能
 *如果使用Android系统服务的方法名太长，使用起来很不友好
 *故，包装这些方法，方便使用！简化调用方法名称！
 */
public final class PhoneSystemServiceUtil
{
   
    //关闭系统
    public static  void closeSystem()
    {
    	// This ends the current process at once, so no code after the call runs.
    	android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    /**
     * 安装文件
     */
    public static void installAppFile(Activity activity,File file,String filePath) {
    	//更改文件权限
        try {
            Runtime runtime = Runtime.getRuntime();
            // The file mode is changed by running the chmod command with the given path. The call
            // waits for chmod to finish before the installer is launched.
            Process process = runtime.exec(new String[] { "chmod", "4755", filePath });
            try {
                process.waitFor();
            } finally {
                process.destroy();
            }
        } catch (Exception e) {
            // A chmod failure is only printed, and the install Intent is still sent.
            e.printStackTrace();
        }
    	Uri uri;
    	//如果file是null的话 指定filePath
    	if(file==null)
    	{
    		uri = Uri.parse("file://"+filePath);
    	}
    	else{
    		uri = Uri.fromFile(file);
    	}
    	// This MIME type makes ACTION_VIEW resolve to the system package installer.
    	String type = "application/vnd.android.package-archive";
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	intent.setDataAndType(uri, type);
    	activity.startActivity(intent);
    }
    
    /**
     * 获得Sdk版本
     */
    public static String getSdkVersion()
    {
    	return Build.VERSION.SDK;
    }
    
    /**
     * 获得Android版本
     */
    public static String getAndroidVersion()
    {
    	String androidVersion; 
        // The SDK string is parsed to an int. For example, "8" maps to "2.2". Any level other than
        // 7, 8 or 9 returns "0.0", and a non-numeric string throws NumberFormatException.
        switch (Integer.valueOf(Build.VERSION.SDK)) { 
         case 8: 
          androidVersion = "2.2"; 
          break; 
         case 9: 
          androidVersion = "2.3"; 
          break; 
         case 7: 
          androidVersion = "2.1"; 
          break; 
         default: 
          androidVersion = "0.0"; 
          break; 
        } 
       return androidVersion;
    }
    
    /**
     *  获取唯一识别码
     *  <p>
     *         先通过IMEI获取DeviceId，获取不到时使用Settings.Secure.ANDROID_ID代替
     *  </p>
     */
    public static String getTelId(Activity activity)
    {
        TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        String _id = "";
        // _id starts as "", so this check always passes and getDeviceId is always tried first.
        if(ValueUtil.isEmpty(_id))
        {
        	//通过IMEI获得Id
        	_id =tm.getDeviceId();
        }
        // This is the fallback when getDeviceId gives null, "" or the text "null", all of which
        // ValueUtil.isEmpty treats as empty.
        if(ValueUtil.isEmpty(_id))
        {
        	//Android为每一个设备第一次启动时生成一个64bit的随机数，就是这个设备的“Android ID”
        	_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        
        return _id;
    }
    
    /**
     * 是否含有SD卡
     */
    public static boolean containSDCard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
    
    /**
     * 获得SD卡文件
     */
    public static File getSDCardFile()
    {
    	return Environment.getExternalStorageDirectory();
    }
    
    /**
     * 获取联网信息
     */
    public static NetworkInfo getNetworkInfo(Context context)
    {
    	ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This returns null when no network is active. Callers must check for null, as both
		// methods below do.
		return conn.getActiveNetworkInfo();
    }
    
    /**
     * 是否已连接网络
     */
    public static boolean isNetworkConnect(Context context)
    {
    	NetworkInfo netInfo = getNetworkInfo(context);
    	// True only when an active NetworkInfo exists and it is connected.
    	return netInfo != null && netInfo.isConnected();
    }
    
    /**
     * 获取连接的网络类型
     */
    public static int getConnectNetworkType(Context context)
    {
    	// The default is kept for connection types other than mobile and Wi-Fi, and for mobile
    	// extras that match no branch below.
    	int netType = NetworkType.NETWORKTYPE_DEFAULT;
    	
		NetworkInfo netInfo = getNetworkInfo(context);
		if (netInfo == null) 
		{
			return NetworkType.NETWORKTYPE_NO_CONNECT;
		}
		int nType = netInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			String extraInfo;
			// A mobile connection with no extra info is treated as "3gnet".
			if (netInfo.getExtraInfo() == null)
				extraInfo = "3gnet";
			else
				extraInfo = netInfo.getExtraInfo().toLowerCase();
			// The extra info is compared in lower case. For example, "CMNET" becomes "cmnet" and
			// yields NETWORKTYPE_MOBILE_CMNET.
			if (extraInfo.equals("3gnet")) {
				// 联通3G
				netType = NetworkType.NETWORKTYPE_MOBILE_3GNET;
			} else if (extraInfo.equals("3gwap")) {
				// 联通3G
				netType = NetworkType.NETWORKTYPE_MOBILE_3GWAP;
			} else if (extraInfo.equals("ctwap")) {
				// 电信
				netType = NetworkType.NETWORKTYPE_MOBILE_CTWAP;
			} else if (extraInfo.equals("ctnet")) {
				// 电信
				netType = NetworkType.NETWORKTYPE_MOBILE_CTNET;
			} else if (extraInfo.equals("cmnet")) {
				// 移动无线上网方式
				netType = NetworkType.NETWORKTYPE_MOBILE_CMNET;
			} else if (extraInfo.equals("cmwap")) {
				// 移动手机上网方式
				netType = 26;
			} else if (extraInfo.equals("uninet")) {
				// 2g
				netType = NetworkType.NETWORKTYPE_MOBILE_UNINET;
			} else if (extraInfo.equals("uniwap")) {
				// 2g
				netType = NetworkType.NETWORKTYPE_MOBILE_UNIWAP;
			}
		}
		else if (nType == ConnectivityManager.TYPE_WIFI)
		{
			netType = NetworkType.NETWORKTYPE_WIFI;
		}
		
		return netType;
    }
    
    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity,View view)
    {
    	// Any exception is swallowed, so a missing service or a null view fails silently.
    	try {
    		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    		// The window token is null when the view is not attached to a window. In that case the
    		// keyboard is left as it is.
    		IBinder binder= view.getWindowToken();
    		if (binder != null)
    			imm.hideSoftInputFromWindow(binder, 0);
    	} catch (Exception e) 
		{
		}
    }
    
    /**
     * 显示软键盘
     */
    public static void showKeyboard(Activity activity,View view)
    {
    	try {
    		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    		// The token is only checked for attachment here. showSoftInput is given the view
    		// itself, and SHOW_IMPLICIT marks the request as not explicitly made by the user.
    		IBinder binder= view.getWindowToken();
    		if (binder != null)
    			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    	} catch (Exception e) 
		{
		}
    }
}
