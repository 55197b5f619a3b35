/*
 * Requests one page of addresses linked to id0 from the QueryNextAddrByGlidServlet class name
 * through HttpService. id0 is sent under the key glid together with pageNo and pageSize, and the
 * reply goes to callResult.
 */
package com.mividor.phone.message.rescover;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 资源覆盖地址分页查询
 *
 */

public class AddCoverNextAddrActivityMessage extends ActivityMessage {
	/**
	 * These fields are package-private, so classes in this package can read or change them before
	 * call.
	 */
	String className="com.mividor.service.ires.servlet.rescover.QueryNextAddrByGlidServlet";
	String id0;
	int pageNo,pageSize;
	public AddCoverNextAddrActivityMessage(String id0, int pageNo,
			int pageSize) {
		super();
		this.id0 = id0;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}
	
	@Override
	public void call(Activity activity) {
		service = new HttpService(activity,10200005);
		service.setParamMap("className",className);	
		service.setParamMap("glid",id0);
		service.setParamMap("pageNo",pageNo);
		service.setParamMap("pageSize",pageSize);
		callResult = service.call();
		
	}

}
