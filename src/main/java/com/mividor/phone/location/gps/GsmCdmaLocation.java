/*
 * Estimates a position from the phone's serving cell. getGsmCdma checks the phone type and sends
 * CDMA phones to getCdma and GSM phones to getGsm, and it returns (0, 0) for any other type. The
 * cell location is read once in the constructor, so every call reports the cell seen then.
 */
package com.mividor.phone.location.gps;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;

import com.evrilor.mividor.geometry.Dot;

/*****通过基站获取经纬度*****/
public class GsmCdmaLocation {
	
	private Context context;
	private TelephonyManager telephonyManager;
	private CellLocation cellLocation;
	
	public GsmCdmaLocation(Context context)
	{
    	this.context = context;
    	
    	telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    	
    	cellLocation = telephonyManager.getCellLocation();
	}
	
	/**
	 * 通过CDMA基站获取经纬度
	 */
	public Dot getCdma( Context context )
	{
		Dot dot = new Dot(0.00, 0.00);
		
		if(cellLocation != null)
		{
	    	// The cast assumes a CDMA cell; getGsmCdma calls this only for CDMA phones. Base
	    	// station coordinates come in quarter arc-seconds, 14400 per degree, so 576000 becomes
	    	// 40.0.
	    	dot.setX(((CdmaCellLocation)cellLocation).getBaseStationLongitude()/14400.0);
	    	dot.setY(((CdmaCellLocation)cellLocation).getBaseStationLatitude()/14400.0);
		}

    	return dot;
	}
	
	/**
	 * GSM基站定位未实现，总是返回(0,0)
	 */
	public Dot getGsm( Context context )
	{
		return new Dot(0.00, 0.00);
	}
	
    /*
     * 通过基站获取位置
     * GSM或者CDMA
     * */
	public Dot getGsmCdma( )
    {
    	Dot dot = new Dot( 0.00, 0.00 );
    	
    	int type = telephonyManager.getPhoneType();
    	
    	if (type == TelephonyManager.PHONE_TYPE_GSM)
    	{
    		dot = this.getGsm(context);
    	}
    	else if(type == TelephonyManager.PHONE_TYPE_CDMA)
    	{
    		dot = this.getCdma(context);
    	}
    	
    	return dot;
    } 
}
