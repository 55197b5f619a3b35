/*
 * Looks up a device's subtype by device code over SOAP instead of HttpService: call builds a
 * QUERYITEMS XML string from the login user, a fixed area, query id and query type plus the device
 * code, and sends it as strXml through SoapWebServiceBase, storing the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.SoapWebServiceBase;
import com.mividor.phone.vo.service.QueryInfo;

/**
 * 根据设备编码查询设备子类型ActivityMessage
 */
public class GetDevFlagByBmActivityMessage extends ActivityMessage {

    private String devBm; // 设备编码

    public GetDevFlagByBmActivityMessage(String devBm) {
        this.devBm = devBm;
    }

    @Override
    public void call(Activity activity) {
        QueryInfo queryInfo = new QueryInfo();
        // The Activity must be an ActivityBase, otherwise the cast throws ClassCastException; its
        // login user's name becomes the query's user id.
        queryInfo.setUserId(((ActivityBase) activity).getLoginUser().getLoginName());
        queryInfo.setAreaId("571");
        queryInfo.setQueryId("1");
        queryInfo.setQueryType("GETDEVFLAGBYBM");
        // devBm is placed verbatim between DEVBM tags after the QueryInfo XML, so "AB12" yields
        // <PARAMS><DEVBM>AB12</DEVBM></PARAMS> inside QUERYITEMS.
        String strXml = "<QUERYITEMS>" + queryInfo.toXml() + "<PARAMS><DEVBM>" + devBm + "</DEVBM></PARAMS></QUERYITEMS>";
        service = new SoapWebServiceBase(10110111, true);
        service.setParamMap("strXml", strXml);
        callResult = service.call();
    }

}
