/*
 * Sends a device's id0 and code to the GetDpInfoByJJx servlet and keeps what service.call()
 * returns in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据交接箱的id0和编码获取端子信息
 */
public class GetDpByJJXActivityMessage extends ActivityMessage {

    private String className = "com.mividor.service.ires.servlet.linequery.GetDpInfoByJJxServlet";
    private String id0 = "";
    private String bm = "";

    public GetDpByJJXActivityMessage(String id0, String bm) {

        this.id0 = id0;
        this.bm = bm;
    }


    @Override
    public void call(Activity activity) {

        service = new HttpService(activity, 10110119);
        service.setParamMap("className", className);
        // The names change on the way out: bm is sent as devbm and id0 as devid.
        service.setParamMap("devbm", bm);
        service.setParamMap("devid", id0);
        callResult = service.call();
    }
}
