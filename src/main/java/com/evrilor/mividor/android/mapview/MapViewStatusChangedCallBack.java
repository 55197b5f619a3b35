/*
 * Handler callback that passes status messages to the map's status listener, turning the int under
 * "status" in the message data into a STATUS value. It returns false when no listener is set,
 * leaving the message unhandled.
 */
package com.evrilor.mividor.android.mapview;

import android.os.Handler;
import android.os.Message;

import com.evrilor.mividor.android.mapview.event.OnStatusChangedListener;

public class MapViewStatusChangedCallBack implements Handler.Callback {

	MapView mapView = null;
	
	MapViewStatusChangedCallBack(MapView arg_mapView){
		mapView =arg_mapView;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		
		boolean ret = false;
		if(mapView.statusChangedListener!=null){
			int status = msg.getData().getInt("status");
			mapView.statusChangedListener.onStatusChanged(mapView, OnStatusChangedListener.STATUS.fromInt(status));
			ret=true;
		}
		
		return ret;
	}

}
