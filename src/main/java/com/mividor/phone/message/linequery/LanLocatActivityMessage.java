/*
 * Sends a locate request by lineId or lineBm: call creates a new HttpService for the given
 * activity, registers className, the URL-encoded lineBm, lineId and lineType as parameters, and
 * stores whatever service.call() returns in the inherited callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 局域网 定位
 */
public class LanLocatActivityMessage extends ActivityMessage {
    private String className = "com.mividor.service.ires.servlet.linequery.LanLocatByIdOrBmServlet";
    private String lineId = "";
    private String lineBm = "";
    private String lineType;

    public LanLocatActivityMessage(String lineId, String lineBm, String lineType) {
        this.lineId = lineId;
        this.lineBm = lineBm;
        this.lineType = lineType;
    }

    @Override
    public void call(Activity activity) {
        // Each call starts from a new service object, so only the parameters set below go with
        // this request.
        service = new HttpService(activity, 10110128);
        service.setParamMap("className", className);
        try {
            // lineBm must be non-null because URLEncoder.encode throws on null; spaces become '+'
            // and reserved characters are percent-escaped, so "a/b c" is sent as "a%2Fb+c".
            service.setParamMap("lineBm", URLEncoder.encode(lineBm, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        service.setParamMap("lineId", lineId);
        service.setParamMap("lineType", lineType);
        callResult = service.call();

    }
}
