/*
 * Sends the given jxbm together with three fields of one Dev through an HttpService built with the
 * number 10180101. queryAuthorityActivityMessage uses the same number with a different className.
 * The outcome is stored in callResult.
 */
package com.mividor.phone.message.authority;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.query.Dev;

public class GetKjxChangeDkQxActivityMeassge extends ActivityMessage{
	
	private String className = "com.mividor.service.ires.servlet.authority.GetKjxChangeDkQxServlet";
	public Dev dev;
	private String jxbm; 
	
	public GetKjxChangeDkQxActivityMeassge(Dev dev,String jxbm){
		this.dev=dev;
		this.jxbm=jxbm;
	}

	@Override
	public void call(Activity activity) {
		service=new HttpService(activity, 10180101);
		service.setParamMap("className", className);
		service.setParamMap("jxbm", jxbm);
		// dev must be non-null. Its devtype, id0 and bm go out as devtype, devid and devbm.
		service.setParamMap("devtype", dev.getDevtype());
		service.setParamMap("devid", dev.getId0());
		service.setParamMap("devbm", dev.getBm());
		callResult=service.call();
	}

}
