/*
 * Loads the fiber core route for one terminal: call sends the terminal id and cable/fiber flag via
 * HttpService and stores the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据终端id查询纤芯路由信息ActivityMessage
 */
public class DzSnActivityMessage extends ActivityMessage {
    private String className = "com.mividor.service.ires.servlet.linequery.QueryCodeRouteByDzServlet";// 请求类名
    private String flag; //电缆、光缆标识
    private String dzId0; //终端id

    public DzSnActivityMessage(String dzId0, String flag) {
        this.dzId0 = dzId0;
        this.flag = flag;
    }

    public void call(Activity activity) {
        service = new HttpService(activity, 10110105);
        service.setParamMap("className", className);
        // The fields go out as dzid and dgflag; note the constructor takes the id first and the
        // flag second.
        service.setParamMap("dzid", dzId0);
        service.setParamMap("dgflag", flag);
        callResult = service.call();
    }

}
