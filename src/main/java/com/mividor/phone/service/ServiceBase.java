/*
 * Holds the shared state and settings for the app's service calls. These are the parameter map,
 * timeouts, request method, expected result type, the ServiceCfg that supplies the URL, and the
 * outcome fields result and exp that subclasses fill in call(). Constructors pick the
 * configuration by service ID; given a context, they read the network type, and for an
 * ActivityBase context also the logged-in user's login name and area, into the parameter map.
 * Callers set parameters and options, run one of the call methods, then read getResult or getExp.
 */
package com.mividor.phone.service;

import android.app.Activity;
import android.content.Context;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.cfg.manage.ServiceCfgManager;
import com.mividor.phone.enumtype.network.NetworkType;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.cfg.AreaServiceCfg;
import com.mividor.phone.vo.cfg.ServiceCfg;
import com.mividor.phone.vo.service.log.bbs.FilePath;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ServiceBase
{
	
	public static final short	PARAM_TYPE_STRING	= 1;
	public static final short	PARAM_TYPE_OBJECT	= 2;
	
	public static final short	METHOD_TYPE_POST	= 2;
	public static final short	METHOD_TYPE_GET		= 1;
	
	public static final short	RESULT_TYPE_STRING	= 1;// 返回字符串
	public static final short	RESULT_TYPE_OBJECT	= 2;// 返回对象
	public static final short	RESULT_TYPE_BYTES	= 3;// 返回数据流
	
	public static final String	CONTENT_TYPE_AXWFU	= "application/x-www-form-urlencoded";
	
	/**
	 * Timeouts are in milliseconds: 3 seconds to connect and 240 seconds to read.
	 */
	public static final int		CONNECT_TIMEOUT		= 3000;
	public static final int		READ_TIMEOUT		= 240000;
	
	protected int				connectTimeout		= CONNECT_TIMEOUT;
	protected int				readTimeout			= READ_TIMEOUT;
	protected int				networkType			= NetworkType.NETWORKTYPE_DEFAULT;
	
	/**
	 * Static and shared by every service instance; subclasses read the size of its IP list to
	 * bound their backup attempts, so it must be set before they use it.
	 */
	public static AreaServiceCfg	areaServiceCfg		= null;
	
	protected int		outTime		= 30000;
	protected boolean	isDotNet	= false;
	
	protected int methodType = METHOD_TYPE_GET;
	protected int resultType = RESULT_TYPE_STRING;
	
	protected Map<String, Object>	paramMap	= new HashMap<String, Object>();
	
	protected Object		result;
	protected Exp			exp;
	protected ServiceCfg	serviceCfg;
	protected Context	context;
	protected Activity	activity;
	
	protected boolean	debug	= true;
	
	public ServiceBase()
	{
		// Only this constructor, and the Context-and-ID constructor that calls it first, seed the
		// default area "579"; the ID-only constructors start with an empty map.
		paramMap.put("area", "579");
	}
	
	protected ServiceBase(int serviceID)
	{
		setServicePath(serviceID);
	}
	
	protected ServiceBase(int serviceID, boolean isDotNet)
	{
		setServicePath(serviceID);
		this.isDotNet = isDotNet;
	}
	
	protected ServiceBase(Context context)
	{
		this.networkType = PhoneSystemServiceUtil.getConnectNetworkType(context);
	}
	
	public ServiceBase(Context context, int serviceID)
	{
		this();
		this.context = context;
		if (context instanceof ActivityBase)
		{
			// For an ActivityBase context the user's login name is always added, and the area is
			// replaced by the user's area unless that value is empty.
			paramMap.put("loginname", ((ActivityBase) context).getLoginUser().getLoginName());
			if (!ValueUtil.isEmpty(((ActivityBase) context).getLoginUser().getUserArea()))
			{
				paramMap.put("area", ((ActivityBase) context).getLoginUser().getUserArea());
			}
			else
			{
				paramMap.put("area", "579");
			}
		}
		
		// The network type read here later decides whether getHttpConnectProxy returns a proxy.
		this.networkType = PhoneSystemServiceUtil.getConnectNetworkType(context);// 网络活动类型设置
		
		setServicePath(serviceID);
	}
	
	/**
	 * Creates a ServiceCfg if none exists yet, then overrides only its URL.
	 */
	public void setServicePath(String serviceUrl)
	{
		if (serviceCfg == null)
		{
			serviceCfg = new ServiceCfg();
		}
		
		serviceCfg.setUrl(serviceUrl);
	}
	
	public void setServicePath(int serviceID)
	{
		// Replaces the whole configuration with the one the manager holds for serviceID.
		this.serviceCfg = ServiceCfgManager.queryServiceCfg(serviceID);
	}
	
	public Proxy getHttpConnectProxy()
	{
		Proxy proxy = null;
		// Only the NETWORKTYPE_MOBILE_CTWAP network gets a fixed HTTP proxy on port 80. Every
		// other type gets null, and HttpService then connects directly.
		if (networkType == NetworkType.NETWORKTYPE_MOBILE_CTWAP)
		{
			proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.200", 80));
		}
		return proxy;
	}
	
	public void setOutTime(int outTime)
	{
		this.outTime = outTime;
	}
	
	/**
	 * Replaces the whole map, so defaults such as area and loginname added by the constructors are
	 * lost unless the new map holds them.
	 */
	public void setParamMap(Map<String, Object> paramMap)
	{
		this.paramMap = paramMap;
	}
	
	public Map<String, Object> getParamMap()
	{
		return paramMap;
	}
	
	/**
	 * Adds or overwrites one parameter; when a key is repeated, only the last value is kept.
	 */
	public void setParamMap(String key, Object value)
	{
		paramMap.put(key, value);
	}
	
	public Object getResult()
	{
		return result;
	}
	
	public abstract boolean call();
	public abstract boolean call(String fileName);
	public abstract boolean call(List<FilePath> fileNameList);
	
	public int getMethodType()
	{
		return methodType;
	}
	
	public void setMethodType(int methodType)
	{
		this.methodType = methodType;
	}
	
	public int getResultType()
	{
		return resultType;
	}
	
	public void setResultType(int resultType)
	{
		this.resultType = resultType;
	}
	
	public void setConnectTimeout(int connectTimeout)
	{
		this.connectTimeout = connectTimeout;
	}
	
	public void setReadTimeout(int readTimeout)
	{
		this.readTimeout = readTimeout;
	}
	
	public void setExp(Exp exp)
	{
		this.exp = exp;
	}
	
	public Exp getExp()
	{
		return exp;
	}
	public Activity getActivity()
	{
		return activity;
	}

	public void setActivity(Activity activity)
	{
		this.activity = activity;
	}
}
