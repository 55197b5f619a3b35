/*
 * Looks up details for an entered contact code: call URL-encodes the contact code and the
 * cable/fiber flag as UTF-8, sends them with the servlet class name through HttpService and stores
 * the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 根据输入的触点输出详情ActivityMessage
 */
public class DrxqActivityMessage extends ActivityMessage {
    private String className = "com.mividor.service.threewebservice.servlet.nm.GetGrByDrSocketServlet";
    private String drbm; //输入触点编码
    private String flag; //电缆、光缆标识


    public DrxqActivityMessage(String drbm, String flag) {
        this.drbm = drbm;
        this.flag = flag;
    }


    public void call(Activity activity) {
        service = new HttpService(activity, 10110142);
        service.setParamMap("className", className);
        try {
            // Both drbm and flag must be non-null for encoding; if UTF-8 were unsupported both
            // would be skipped and the request sent with className only.
            service.setParamMap("drbm", URLEncoder.encode(drbm, "UTF-8"));
            service.setParamMap("flag", URLEncoder.encode(flag, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        callResult = service.call();
    }

}
