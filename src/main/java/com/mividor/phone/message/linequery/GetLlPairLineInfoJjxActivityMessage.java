/*
 * Asks the GetLlPairLineInfoJjx servlet for the pair lines of one resource. It sends the
 * resource's code and its start and end terminals, all taken from the stored LlResInfo, together
 * with a fixed dllx value.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;

/**
 * 查询Ll资源的线对信息
 */
public class GetLlPairLineInfoJjxActivityMessage extends ActivityMessage {

    private String className = "com.mividor.service.ires.servlet.linequery.GetLlPairLineInfoJjxServlet";
    private ZgPxResJjx.LlResInfo llResInfo;

    public GetLlPairLineInfoJjxActivityMessage(ZgPxResJjx.LlResInfo llResInfo) {

        this.llResInfo = llResInfo;

    }

    @Override
    public void call(Activity activity) {

        // A null llResInfo throws NullPointerException at its first getter, before service.call()
        // is reached.
        service = new HttpService(activity, 10110134);
        service.setParamMap("className", className);

        //电路编码
        service.setParamMap("dlbm", this.llResInfo.getBm());

        //电路类型
        service.setParamMap("dllx", (short) 13);

        // The dllx set above is cast so that it is passed as a short rather than an int. It is 13
        // here and 14 in the Px variant, and otherwise the two requests match. qsxx and zzxx carry
        // the start and end of the range.
        service.setParamMap("qsxx", this.llResInfo.getStartDz());

        service.setParamMap("zzxx", this.llResInfo.getEndDz());

        callResult = service.call();
    }
}
