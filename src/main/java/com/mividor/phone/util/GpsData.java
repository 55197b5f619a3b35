/*
 * Keeps the most recent GPS fix from Gps_Service in a field that the registered update callback
 * overwrites. The constructor starts the updates at once. getGpsLonLat reads the cached fix as a
 * Dot of longitude, then latitude, and returns (0, 0) until the first fix arrives.
 */
package com.mividor.phone.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.Toast;

import com.evrilor.mividor.android.gps.GpsUpdateEventListener;
import com.evrilor.mividor.android.gps.Gps_Service;
import com.evrilor.mividor.android.gps.Gps_Sig_Data;
import com.evrilor.mividor.geometry.Dot;

public class GpsData {
	private Gps_Sig_Data gpsdata = null;	   
	
	private Gps_Service gpsService = null;	
	
	//设置上下文
	private Context context = null;		
	
	//设置构造函数
	public GpsData(Context context)	{
		this.context = context;
		    
		gpsdata = new Gps_Sig_Data();		    
		//实例化
		gpsService = new Gps_Service(this.context);	    
		//获取位置信息 五秒钟获取一次	    
		gpsService.GetGpsInfo(5000L, 0.0F, new GpsUpdateEventListener() {
			// Runs on each update and replaces the whole cached record.
			public void onLocationChanged(Gps_Sig_Data gps_sig_data)
			{
				//把获取到的信息保存到本地
				GpsData.this.gpsdata = gps_sig_data;				
			}			
		});	
	}
		
	public Gps_Sig_Data getGpsdata() {
		return gpsdata;
	}

	public void setGpsdata(Gps_Sig_Data gpsdata) {
		this.gpsdata = gpsdata;
	}

	public Gps_Service getGpsService() {
		return gpsService;
	}

	public void setGpsService(Gps_Service gpsService) {
		this.gpsService = gpsService;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	//获取位置信息	
	public Dot getGpsLonLat() {
		// When the GPS provider is off, this shows a toast and opens the location settings screen.
		// It still returns the cached value at once instead of waiting for a fix.
		if (!gpsService.IsProviderEnabled(LocationManager.GPS_PROVIDER))
		{
			Toast.makeText(context, "GPS未开启，请开启PGS服务！", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	        context.startActivity(intent);
		}
		return gpsdata!=null?new Dot(gpsdata.getlongitude(), gpsdata.getlatitude()):new Dot(0.0, 0.0);
	}
}
