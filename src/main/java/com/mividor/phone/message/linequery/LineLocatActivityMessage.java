/*
 * Same flow as the local-network locate message, but it names a different servlet: call builds a
 * new HttpService, sets className, URL-encoded lineBm, raw lineId and lineType, then keeps the
 * response in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 光缆定位
 *
 */
public class LineLocatActivityMessage extends ActivityMessage {
    private String className = "com.mividor.service.ires.servlet.linequery.LineLocatByIdOrBmServlet";
    private String lineId = "";
    private String lineBm = "";
    private String lineType;

    public LineLocatActivityMessage(String lineId, String lineBm, String lineType) {
        this.lineId = lineId;
        this.lineBm = lineBm;
        this.lineType = lineType;
    }

    @Override
    public void call(Activity activity) {
        service = new HttpService(activity, 10110128);
        service.setParamMap("className", className);
        try {
            // URLEncoder.encode rejects a null lineBm, and because UTF-8 is supported on every
            // Java platform, the catch below is not expected to run.
            service.setParamMap("lineBm", URLEncoder.encode(lineBm, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        service.setParamMap("lineId", lineId);
        // lineId and lineType are passed through unencoded, exactly as given to the constructor.
        service.setParamMap("lineType", lineType);
        callResult = service.call();

    }
}
