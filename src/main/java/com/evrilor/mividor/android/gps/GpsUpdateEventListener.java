package com.evrilor.mividor.android.gps;

import java.util.EventListener;

/**
 * GPS更新EventListener
 */
public abstract class GpsUpdateEventListener implements EventListener {

	/**
	 * 位置改变事件
	 * 
	 * @param GpsSigData
	 *            当前GPS信息对象
	 */
	public abstract void onLocationChanged(Gps_Sig_Data GpsSigData);

}
