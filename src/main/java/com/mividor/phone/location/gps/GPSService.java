/*
 * Tracks the device position from the GPS and network providers and reduces them to one current
 * Location, with a cell-tower lookup as the fallback for coordinates. The constructor seeds both
 * provider fixes from their last known locations and picks one through updateLocation. getGpsInfo
 * then registers one reused MyLocationListner per enabled provider. Each callback rewrites
 * gpsLocation or networkLocation and the matching availability flag, the state shared with the
 * outer class that updateLocation reads. removeGpsInfo unregisters what getGpsInfo added.
 */
package com.mividor.phone.location.gps;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import com.evrilor.mividor.geometry.Dot;

/****计算GPS服务**/
public class GPSService
{

	public static final String GPS_PROVIDER = LocationManager.GPS_PROVIDER;
	public static final String NETWORK_PROVIDER = LocationManager.NETWORK_PROVIDER;
	
	private LocationManager locationManager; 
	private Context context;
	private LocationListener gpsListener = null;
	private LocationListener networkListner = null;
	private Location gpsLocation;//GPS提供的方位信息
	private Location networkLocation;//网络提供的方位信息
	private float gpsMinDist = 0;//GPS监听的最小位蹙
	/**
	 * Minimum interval in ms, 3000 until getGpsInfo passes a positive value; the network listener
	 * registers with this interval and with gpsMinDist as well.
	 */
	private long gpsMinTime = 3000;//GPS监听的最小时间，单位ms
	/**
	 * Best fix chosen by updateLocation; null when neither provider holds a fix with both
	 * coordinates non-zero.
	 */
	private Location location;
	
	private GsmCdmaLocation gsmCdmaLocation;
	
	private boolean isGpsRegister = false;
	private boolean isNetworkRegister = false;
	/**
	 * Gates onLocationChanged, which stores a GPS fix only while this is true; provider enable and
	 * AVAILABLE status set it, provider disable and the two unavailable statuses clear it.
	 */
	private boolean isGPSAvailable = false;
	private boolean isNetworkAvailable = false;

	
	public GPSService( Context context ) 
	{
		super(); 
		this.context = context;  

		locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);  

		// 取GPS和网络两个位置信息提供器最后已知的位置
		gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);  
		networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);  

		//寻找可以访问的基站、网络，取出经度纬度
		gsmCdmaLocation = new GsmCdmaLocation(context);
		
		// Runs after both last known fixes are read, so getLocation and getLonLat have a value
		// before any listener is registered.
		updateLocation();

	}

	/**
	 * 判断GPS位置信息提供者是否可用
	 */
	public boolean isGPSProviderEnabled()
	{
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * 判断网络位置信息提供者是否可用
	 */
	public boolean isNetWorkProviderEnabled()
	{
		return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}
	
	/**
	 * 判断指定的位置信息提供者是否可用
	 */
	public boolean isProviderEnabled( String provider )
	{
		return locationManager.isProviderEnabled(provider);
	}

	/**
	 * 获取GPS等当前位置信息
	 */
	public void getGpsInfo( long minTime, float minDist )
	{

		// Zero or negative arguments keep the previous setting, so a first getGpsInfo(0, 0)
		// registers with 3000 ms and 0 m.
		if (minTime > 0)
		{
			this.gpsMinTime = minTime;
		}

		if (minDist > 0)
		{
			this.gpsMinDist = minDist;
		}

		// 添加GPS状态变化时的事件监听
		locationManager.addGpsStatusListener(gpsStatusListener);

		// 注册相应的位置变更事件监听
		registerLocationListener();

	}

	/**
	 * 注销位置变更及GPS状态监听
	 */
	public void removeGpsInfo()
	{
		locationManager.removeGpsStatusListener(gpsStatusListener);

		if (gpsListener != null)
		{
			locationManager.removeUpdates(gpsListener);
			isGpsRegister = false;
		}

		if (networkListner != null)
		{
			locationManager.removeUpdates(networkListner);
			isNetworkRegister = false;
		}
	}

	/**
	 * 更新当前位置信息，
	 * 并按照 GPS, NetWork 进行优先级排序
	 */
	private void updateLocation()
	{
		// Preference is a GPS fix, then a network fix, then null, and a fix counts only if
		// longitude and latitude both differ from exactly 0.0. For example a GPS fix at longitude
		// 0.0, latitude 39.9 is skipped, and the network fix is used if both its coordinates are
		// non-zero.
		if (gpsLocation != null)
		{
			if (gpsLocation.getLongitude() != 0.0 && gpsLocation.getLatitude() != 0.0)
			{
				this.location = gpsLocation;
			} else if (networkLocation != null)
			{
				if (networkLocation.getLongitude() != 0.0 && networkLocation.getLatitude() != 0.0)
				{
					this.location = networkLocation;
				} else
				{
					this.location = null;
				}
			} else
			{
				this.location = null;
			}
		} else if (networkLocation != null)
		{
			if (networkLocation.getLongitude() != 0.0 && networkLocation.getLatitude() != 0.0)
			{
				this.location = networkLocation;
			} else
			{
				this.location = null;
			}
		} else
		{
			this.location = null;
		}
	}

	/**
	 * 注册这些位置变更事件监听
	 */
	private void registerLocationListener()
	{
		if (isGPSProviderEnabled())
		{
			/*获取位置信息*/
			// The listener is reused, so a repeated getGpsInfo updates its registration instead
			// of adding another listener.
			if (gpsListener == null)
			{
				gpsListener = new MyLocationListner(GPS_PROVIDER);
			}

			/*GPS临听——此功能需要“android.permission.ACCESS_FINE_LOCATION”权限*/
			locationManager.requestLocationUpdates( GPS_PROVIDER,gpsMinTime, gpsMinDist,gpsListener);
			
			// The register flag feeds isRegisterSuccess; the availability flag lets
			// onLocationChanged store fixes from this provider.
			isGpsRegister = true;
			isGPSAvailable = true;
		}
		
		if (isNetWorkProviderEnabled())
		{	
			/*获取网络信息*/
			if (networkListner == null)
			{
				networkListner = new MyLocationListner(NETWORK_PROVIDER);
			}
			// A provider that is disabled here is skipped, and its register flag keeps its
			// previous value.
			locationManager.requestLocationUpdates( NETWORK_PROVIDER, gpsMinTime, gpsMinDist,networkListner);
			isNetworkRegister = true;
			isNetworkAvailable = true;
		}
	}

	/**
	 * 位置变更事件监听类：有位置变更信息到来会调用该类
	 */
	private class MyLocationListner implements LocationListener
	{

		/**
		 * onLocationChanged goes by this name; the other callbacks go by the provider name they
		 * are given.
		 */
		private String provider;

		public MyLocationListner( String provider )
		{
			this.provider = provider;
		}

		@Override
		public void onLocationChanged( Location location )
		{
			// Any provider other than GPS counts as network. The parameter hides the field, and
			// updateLocation writes the field; it runs even for a null location or a blocked
			// store, recomputing from the stored fixes.
			if (location != null)
			{
				if (LocationManager.GPS_PROVIDER.equals(provider))
				{
					if (isGPSAvailable)
					{
						gpsLocation = location;
					}
				} else
				{
					if (isNetworkAvailable)
					{
						networkLocation = location;
					}
				}
			}
			updateLocation();
		}

		@Override
		public void onProviderDisabled( String provider )
		{
			// 当GPS定位信息不可用时，置最新位置信息为null
			if (LocationManager.GPS_PROVIDER.equals(provider))
			{
				gpsLocation = null;
				isGPSAvailable = false;
			} else
			{
				networkLocation = null;
				isNetworkAvailable = false;
			}
		}

		@Override
		public void onProviderEnabled( String provider )
		{
			// 当定位信息可用时，取最后已知的位置信息
			if (LocationManager.GPS_PROVIDER.equals(provider))
			{
				// The reloaded fix may be null, and the chosen location changes only when
				// onLocationChanged next runs updateLocation.
				gpsLocation = locationManager.getLastKnownLocation(provider);
				isGPSAvailable = true;
			} else
			{
				networkLocation = locationManager.getLastKnownLocation(provider);
				isNetworkAvailable = true;
			}
		}

		@Override
		public void onStatusChanged( String provider, int status, Bundle extras )
		{
			handlerStatusChanged(provider, status);
		}

		private void handlerStatusChanged( String provider, int status )
		{
			// AVAILABLE reloads the last known fix and reopens the gate; OUT_OF_SERVICE and
			// TEMPORARILY_UNAVAILABLE both drop the fix and close it. No branch calls
			// updateLocation, so getLocation keeps its earlier result until the next
			// onLocationChanged.
			switch (status)
			{
				case LocationProvider.AVAILABLE:
					if (LocationManager.GPS_PROVIDER.equals(provider))
					{
						gpsLocation = locationManager.getLastKnownLocation(provider);
						isGPSAvailable = true;
					} else
					{
						networkLocation = locationManager.getLastKnownLocation(provider);
						isNetworkAvailable = true;
					}
					break;

				case LocationProvider.OUT_OF_SERVICE:
					// 当GPS状态为不可见时，置空位置信息
					if (LocationManager.GPS_PROVIDER.equals(provider))
					{
						gpsLocation = null;
						isGPSAvailable = false;
					} else
					{
						networkLocation = null;
						isNetworkAvailable = false;

					}
					break;

				case LocationProvider.TEMPORARILY_UNAVAILABLE:
					// 当GPS状态为暂停服务时，置空位置信息
					if (LocationManager.GPS_PROVIDER.equals(provider))
					{
						gpsLocation = null;
						isGPSAvailable = false;
					} else
					{
						networkLocation = null;
						isNetworkAvailable = false;
					}
				
					break;

				default:
					break;
			}
		}
	}

	/**
	 * GPS状态变化事件监听：当GPS状态发生变化会调用该类
	 */
	private GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener()
	{
		public void onGpsStatusChanged( int event )
		{
			switch (event)
			{
				// 第一次定位
				case GpsStatus.GPS_EVENT_FIRST_FIX:
					break;

				// 卫星状态改变
				case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
					break;

				// 定位启动
				case GpsStatus.GPS_EVENT_STARTED:
					break;

				// 定位结束
				case GpsStatus.GPS_EVENT_STOPPED:
					break;
			}
		}
	};

	/**
	 * 获取、取出位置信息
	 */
	public Location getLocation()
	{
		return this.location;
	}
	
	/**
	 * 获取、取出经纬度信息
	 */
	public Dot getLonLat()
	{
	
		// x holds longitude and y latitude. With no location the cell-tower lookup decides, and
		// that can also give (0, 0).
		Dot dot = new Dot( 0.00, 0.00 );
		
		if (this.location != null)
		{
			/*获取经纬度*/
			if(this.location.getLatitude() !=0.0 && this.location.getLongitude() != 0.0)
			{
				dot.setX(this.location.getLongitude());
				dot.setY(this.location.getLatitude());	
			}
			
		} else
		{
			/*获取经纬度*/
			dot = gsmCdmaLocation.getGsmCdma();
			
		}

		return dot;

	}
	
	
	public boolean isRegisterSuccess()
	{
		// True only when both providers were registered and not removed since; a device with only
		// one provider enabled gives false.
		return this.isGpsRegister&&this.isNetworkRegister;
	}
	

}
