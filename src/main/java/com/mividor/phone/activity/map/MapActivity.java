/*
 * Map screen that adds circum-search and entity-query buttons over the shared map, loads the base
 * map from an XML config, and tracks GPS. When functionFlag is "140_01" or "140_02" it starts a
 * background position lookup for the Dev passed in the intent. The GPS button draws the current
 * fix with the Google offset applied and stores an unshifted Gauss-Kruger copy in queryDot. The
 * circum-search button forwards that point to CircumSearchActivity. GPS updates are registered in
 * onCreate and removed in onDestroy.
 */
package com.mividor.phone.activity.map;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.mividor.phone.R;
import com.mividor.phone.activity.query.EntityQueryActivity;
import com.mividor.phone.cfg.LocationCfg;
import com.mividor.phone.handler.map.GetPositionByEntityIdActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.location.draw.GpsGraphicDraw;
import com.mividor.phone.location.gps.GPSService;
import com.mividor.phone.location.graphicdev.GpsGraphicDev;
import com.mividor.phone.message.map.GetPositionByEntityIdActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.thread.CcsActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.Resolution;
import com.mividor.phone.util.pointtransfer.OffsetManager;
import com.mividor.phone.util.pointtransfer.PointTransfer;
import com.mividor.phone.vo.map.CircumSearchResultItemDev;
import com.mividor.phone.vo.map.LocatDev;
import com.mividor.phone.vo.service.query.Dev;
import com.evrilor.mividor.geometry.Dot;

import java.io.File;

public class MapActivity extends MapActivityBase {

	/**
	 * 最小更新距离
	 */
	public static final float UPDATE_MIN_DISTANCE = 0;

	/**
	 * 最小更新时间(毫秒)
	 */
	public static final long UPDATE_MIN_TIME = 2000;
	
	/**
	 * Created in onCreate and released in onDestroy. GpsLocation registers it again if the first
	 * registration did not succeed.
	 */
	private GPSService gpsService = null;
	
	private String cssOperType ;
	
	private Dev dev ;
	/**
	 * Offset table that GpsLocation uses to shift WGS84 fixes onto the Google base map. It is set
	 * at the end of onCreate, so it is usable only after that.
	 */
	private OffsetManager offsetManager = null;
	
	private String functionFlag ;
	
	/**
	 * Stays null until setCircumSearchResultItemDev is called. It is attached to the circum-search
	 * intent only when functionFlag is "140_02".
	 */
	private CircumSearchResultItemDev circumSearchResultItemDev = null ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base onCreate inflates the map, may call Loadmap, and sets up
		// specificRelativeLayout, which the buttons below are added to.
		super.onCreate(savedInstanceState);
		
		cssOperType = intent.getStringExtra("cssOperType");
		functionFlag = intent.getStringExtra("functionFlag") ;
		
		// The Dev extra is read and looked up only for these two flags; other flags open a plain
		// map.
		if("140_01".equals(functionFlag) || "140_02".equals(functionFlag)) {
			dev = (Dev)intent.getSerializableExtra("dev");
			locationToCss(dev);
		}
		
		View view = LayoutInflater.from(this).inflate(R.layout.map_specific_circumsearch, null);
		
		/* 周边查询 */
		ImageButton circumSearch = (ImageButton) view.findViewById(R.id.circumSearch);
		// Buttons are 64x64 and placed by left and top margins at four fifths of the screen width.
		// With integer division a 480x800 screen gives left 384 and top 240 here, and top 320 for
		// entity query. The base class's zoom and GPS buttons follow at 400, 480 and 560, 80 px
		// apart.
		RelativeLayout.LayoutParams circumSearchParams = new RelativeLayout.LayoutParams(64, 64);
		circumSearchParams.setMargins(
				new Resolution(this).getWidth() / 5 * 4,
				new Resolution(this).getHeight() / 2 - 160, 0, 0);
		// 布局应用
		circumSearch.setLayoutParams(circumSearchParams);
		circumSearch.setOnClickListener(new RangeSearchOnclickListener());
		
		/* 实体查询 */
		ImageButton entityQuery = (ImageButton) view.findViewById(R.id.entityQuery);
		RelativeLayout.LayoutParams entityQueryParams = new RelativeLayout.LayoutParams(64, 64);
		entityQueryParams.setMargins(
				new Resolution(this).getWidth() / 5 * 4,
				new Resolution(this).getHeight() / 2 - 80, 0, 0);
		// 布局应用
		entityQuery.setLayoutParams(entityQueryParams);
		entityQuery.setOnClickListener(new EntityQueryOnclickListener());
		
		specificRelativeLayout.addView(view);
		
		gpsService = new GPSService(this);
        gpsService.getGpsInfo(UPDATE_MIN_TIME, UPDATE_MIN_DISTANCE);
        
        offsetManager = OffsetManager.getInstance(this, "579");
		
	}
	
	@Override
	protected void onDestroy() {
		// 注销GPS监听, 以免页面销毁后仍占用GPS并持有本页面
		gpsService.removeGpsInfo();
		super.onDestroy();
	}

	/**
	 * Shows a progress dialog and runs the position lookup for dev's code on a CcsActivityThread;
	 * the handler gets the result and the function flag. When LocationCfg.isInitMap is false, only
	 * an alert is shown. dev must be non-null in the first branch, since getBm feeds both the
	 * dialog text and the message.
	 */
	public void locationToCss(Dev dev){
		if (LocationCfg.isInitMap()) {
			DialogUtil.createProgressDialog(this, "正在查询" + dev.getBm()
					+ " 位置...", null);

			LocatDev locatDev = new LocatDev();
			locatDev.setBm(dev.getBm());
			locatDev.setDgFlag("2");

			GetPositionByEntityIdActivityHandler cha = new GetPositionByEntityIdActivityHandler(this, locatDev);
			cha.setFunctionFlag(functionFlag) ;
			
			GetPositionByEntityIdActivityMessage cmsg = new GetPositionByEntityIdActivityMessage("", dev.getBm(),
					dev.getDevtype());


			ActivityThread ct = new CcsActivityThread(this, cha,cmsg);
			ct.start();
		} else {
			DialogUtil.oneAlertDialog(this, "您的Android系统版本(" + PhoneSystemServiceUtil.getAndroidVersion()
					+ ")过低, 2.3及以上版本才支持地图功能...","温馨提示", null, null);
		} 
	}

	/**
	 * Centres the map at zoom 17 on a fixed longitude/latitude converted to Mercator.
	 * IRES_GOOGLE.XML is loaded from the mividor folder on the SD card when it is mounted,
	 * otherwise from the same folder under the app's data directory.
	 */
	@Override
	protected void Loadmap() {
		//地图底图加载的配置文件路径
		String strPath = "";
		
		Dot dt = new Dot(120.2015,30.26338);
		dt = PointTransfer.Lonlat2Mercator(dt.getX(), dt.getY());

		// 判断SDCard是否存在
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			// 获得SD根目录路径并设置资源文件的存放路径
			File sdDir  = Environment.getExternalStorageDirectory();//获取根目录路径
			strPath += sdDir.toString();
			strPath += "/mividor/IRES_GOOGLE.XML";
			mview.loadMap(strPath, dt, 17);
		} else {
			strPath += "/data/data/"+getPackageName()+"/mividor/IRES_GOOGLE.XML";
			mview.loadMap(strPath, dt, 17);
		}
	}

	@Override
	protected void GpsLocation() {
		// 如果GPS服务未打开，跳转到GPS打开页面
        if (!gpsService.isGPSProviderEnabled()) {
        	// Without the GPS provider the user is sent to the system location settings and
        	// nothing is drawn. Pressing the button again after enabling GPS performs the fix.
        	Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        	startActivity(intent);
        	return;
        } else {
        	if(!gpsService.isRegisterSuccess()) {
        		gpsService.getGpsInfo(UPDATE_MIN_TIME, UPDATE_MIN_DISTANCE);
        	}
        	
        	Dot lonlatDot = gpsService.getLonLat();
        	//如果GPS信号弱,获取不到定位坐标点,提示用户
        	if(lonlatDot.getX() == 0 || lonlatDot.getY() == 0) {
        		queryDot = null ;
        		DialogUtil.oneAlertDialog(this, "GPS信号弱，无法获取当前位置","GPS定位", null, null);
        	} else {
        		//将查询结果保存，用于后面其他页面查询
        		this.queryDot = PointTransfer.wgs84ToGaussKrugerPrj(lonlatDot.getX(), lonlatDot.getY()) ;
        		
        		lonlatDot = PointTransfer.GetGoogleOffsetDot(offsetManager, lonlatDot.getX(), lonlatDot.getY());
        		
        		GpsGraphicDraw gpsGraphicDraw = new GpsGraphicDraw(new GpsGraphicDev(
            			BitmapFactory.decodeResource(mview.getResources(), 
            					R.drawable.icon_location), lonlatDot.getX(), lonlatDot.getY()));
            	
        		Location(gpsGraphicDraw,"gps");
        	}
        	
		}
	}
	
	/**
	 * 周边查询
	 */
	private class RangeSearchOnclickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new IntentBase(MapActivity.this,
					CircumSearchActivity.class, cfg, user);
			
			// A null or zero-coordinate query point is left out, so the search page receives no
			// queryDot extra.
			if(queryDot != null &&
					queryDot.getX() != 0 && queryDot.getY() != 0)
				intent.putExtra("queryDot", queryDot);
			
			if("140_02".equals(functionFlag))
				intent.putExtra("locationDev", circumSearchResultItemDev);
			
			intent.putExtra("functionFlag", functionFlag);
			
			//若目标Activity已存在, 则将其移到前台
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			
			startActivity(intent);

		}
		
	}
	
	/**
	 * 实体查询
	 */
	private class EntityQueryOnclickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new IntentBase(MapActivity.this,
					EntityQueryActivity.class, cfg, user);

			// Entity query always opens with flag "50_02", whatever this screen's functionFlag is.
			intent.putExtra("functionFlag", "50_02");
			
			startActivity(intent);
		}
		
	}
	
	public void setCircumSearchResultItemDev(CircumSearchResultItemDev circumSearchResultItemDev) {
		this.circumSearchResultItemDev = circumSearchResultItemDev;
	}

}
