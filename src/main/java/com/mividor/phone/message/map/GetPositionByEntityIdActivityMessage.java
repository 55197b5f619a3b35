/*
 * Asks GetPositionByEntityIdServlet, through HttpService, for the position of an entity given by
 * id0, bm and an optional type. The three constructors store one, two or three of these and leave
 * the rest as empty strings. Call then sends only the present values and keeps the reply in
 * callResult.
 */
package com.mividor.phone.message.map;

import android.app.Activity;

import com.mividor.phone.enumtype.linequery.DevType;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.util.ValueUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 通过实体ID获取位置的消息
 * 
 */
public class GetPositionByEntityIdActivityMessage extends ActivityMessage {
	private String className = "com.mividor.service.ires.servlet.map.GetPositionByEntityIdServlet";

	private String id0 = "";
	private String bm = "";
	private String type = "";

	public GetPositionByEntityIdActivityMessage(String id0) {
		super();
		this.id0 = id0;
	}
	
	public GetPositionByEntityIdActivityMessage(String id0,String bm) {
		super();
		this.id0 = id0;
		this.bm=bm;
	}

	public GetPositionByEntityIdActivityMessage(String id0,String bm,String type) {
		super();
		this.id0 = id0;
		this.bm=bm;
		this.type=type;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10170101);

		service.setParamMap("className", className);
		// id0 and type are left out when ValueUtil.isEmpty reports them empty, but bm is sent even
		// when it still holds its empty default.
		if (!ValueUtil.isEmpty(id0))
		{
			service.setParamMap("id0", id0);
		}
		try {
			service.setParamMap("bm", URLEncoder.encode(bm,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (!ValueUtil.isEmpty(type))
		{
			// type is sent after conversion by DevType.convertToDevMinor, not as given.
			service.setParamMap("type", DevType.convertToDevMinor(type));
		}
		callResult = service.call();
	}
}
