/*
 * Queries fiber-change work from WebGIS through a relay servlet: the constructor keeps a
 * CallWebgisChangeline value object, and call copies its code and change flag into an HttpService
 * request with the fixed interface name, storing the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.linequery.CallWebgisChangeline;

/**
 * webgis换纤任务ActivityMessage
 */
public class CallWebgisChangelineActivityMessage extends ActivityMessage {
    private String className = "com.mividor.service.threewebservice.servlet.webgis.QueryWorkorderFromWebgisServlet";// 请求类名

    /**
     * Sent as the "method" parameter next to className on every call.
     */
    private String method = "mobilePhoneLineQuery"; // 接口名

    private CallWebgisChangeline callWebgisChangeline; // 调用webgis换芯查询vo对象

    public CallWebgisChangelineActivityMessage(CallWebgisChangeline callWebgisChangeline) {
        this.callWebgisChangeline = callWebgisChangeline;
    }

    public void call(Activity activity) {
        service = new HttpService(activity, 10150109);
        service.setParamMap("className", className);
        service.setParamMap("method", method);
        // callWebgisChangeline must be non-null; its getters are read at call time, so changes
        // made to the object after construction are what gets sent.
        service.setParamMap("code", callWebgisChangeline.getCode());
        service.setParamMap("changeflag", callWebgisChangeline.getChangeflag());
        callResult = service.call();
    }

}
