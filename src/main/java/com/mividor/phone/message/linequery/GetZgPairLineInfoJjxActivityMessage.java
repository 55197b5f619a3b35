/*
 * Requests the pair-line termination details for the resource described by a ZgResInfo. It sends
 * that resource's id0, column number and start and end terminals to the GetZgPairLineInfoJjx
 * servlet.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;

/**
 * 查询主干资源对应的线对成端信息
 */
public class GetZgPairLineInfoJjxActivityMessage extends ActivityMessage {

    private String className = "com.mividor.service.ires.servlet.linequery.GetZgPairLineInfoJjxServlet";
    private ZgPxResJjx.ZgResInfo zgResInfo;

    public GetZgPairLineInfoJjxActivityMessage(ZgPxResJjx.ZgResInfo zgResInfo) {
        this.zgResInfo = zgResInfo;
    }

    @Override
    public void call(Activity activity) {

        // zgResInfo is read without a check, so a null value throws NullPointerException at
        // getId0.
        service = new HttpService(activity, 10110115);
        service.setParamMap("className", className);
        service.setParamMap("mdfid0", zgResInfo.getId0());
        // devtype and id0 are always sent as empty strings. The resource's own id0 goes out under
        // mdfid0 instead.
        service.setParamMap("devtype", "");
        service.setParamMap("id0", "");
        service.setParamMap("mdfcolno", zgResInfo.getColno());
        service.setParamMap("startdz", zgResInfo.getStartDz());
        service.setParamMap("enddz", zgResInfo.getEndDz());

        callResult = service.call();
    }
}
