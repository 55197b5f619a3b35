/*
 * Passes code to the servlet named in className and keeps the reply in callResult; code is the
 * only caller-supplied value and is sent unencoded.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据代码查询更改光纤纤芯信息
 *
 */
public class QueryChangeLineTypeByCodeActivityMeassage extends ActivityMessage {

    private String className = "com.mividor.service.ires.servlet.linequery.QueryChangeLineTypeServlet";
    private String code;


    public QueryChangeLineTypeByCodeActivityMeassage(String code) {
        this.code = code;
    }


    @Override
    public void call(Activity activity) {
        // A new service per call keeps the parameters from earlier requests out of this one.
        service = new HttpService(activity, 10110136);
        service.setParamMap("className", className);
        service.setParamMap("code", code);
        callResult = service.call();

    }


}
