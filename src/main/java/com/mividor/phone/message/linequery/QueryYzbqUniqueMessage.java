/*
 * Sends the URL-encoded yzbq to the servlet in className and keeps the reply in callResult; yzbq
 * is the only parameter added besides className.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QueryYzbqUniqueMessage extends ActivityMessage {

    private String className = "com.mividor.service.ires.servlet.linequery.QueryYzbqUniqueServlet";//后台服务
    private String yzbq;//引脚标签

    public QueryYzbqUniqueMessage(String yzbq) {
        this.yzbq = yzbq;
    }

    @Override
    public void call(Activity activity) {
        service = new HttpService(activity, 10110154);
        service.setParamMap("className", className);
        try {
            // yzbq must be non-null; non-ASCII labels become percent-escaped UTF-8 bytes, and a
            // space becomes '+'.
            service.setParamMap("yzbq", URLEncoder.encode(yzbq, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The result is stored only after the parameters are set, so encoding happens before the
        // request is made.
        callResult = service.call();

    }

}
