/*
 * Loads the worker list for an entered worker code: call sends grbm with the servlet class name
 * via HttpService and stores the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据输入工人编码类型加载工人列表ActivityMessage
 */
public class CgrActivityMessage extends ActivityMessage {
    private String className = "com.mividor.service.ires.servlet.linequery.QueryCgrByMgrServlet";
    private String grbm;

    public CgrActivityMessage(String grbm) {
        this.grbm = grbm;
    }


    public void call(Activity activity) {
        service = new HttpService(activity, 10110107);
        service.setParamMap("className", className);
        // grbm goes out without URL encoding, unlike the text input in DlActivityMessage.
        service.setParamMap("grbm", grbm);
        callResult = service.call();
    }

}
