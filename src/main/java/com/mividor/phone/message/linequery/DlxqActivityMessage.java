/*
 * Loads the detail record of one circuit: call sends its id dlid with the servlet class name via
 * HttpService and keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 加载电路详情ActivityMessage
 */
public class DlxqActivityMessage extends ActivityMessage {
    private String className = "com.mividor.service.ires.servlet.linequery.QueryDlxqByDlidServlet";// 请求类名
    private String dlid; //输入电路id


    public DlxqActivityMessage(String dlid) {
        this.dlid = dlid;
    }

    public void call(Activity activity) {
        service = new HttpService(activity, 10110125);
        service.setParamMap("className", className);
        // dlid is sent unencoded, exactly as passed to the constructor.
        service.setParamMap("dlid", dlid);
        callResult = service.call();
    }

}
