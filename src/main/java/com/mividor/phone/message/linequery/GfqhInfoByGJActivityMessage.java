/*
 * Sends a device's id0 and code to the GetGfqhInfoByGJ servlet and keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据光交信息获取光纤配线
 */
public class GfqhInfoByGJActivityMessage extends ActivityMessage {

    private String className = "com.mividor.service.ires.servlet.linequery.GetGfqhInfoByGJServlet";
    private String id0 = "";
    private String bm = "";

    public GfqhInfoByGJActivityMessage(String id0, String bm) {

        this.id0 = id0;
        this.bm = bm;
    }


    @Override
    public void call(Activity activity) {

        // The HttpService argument and the parameter names match GetDpByJJXActivityMessage. Only
        // the servlet className differs.
        service = new HttpService(activity, 10110119);
        service.setParamMap("className", className);
        service.setParamMap("devbm", bm);
        service.setParamMap("devid", id0);
        callResult = service.call();
    }
}
