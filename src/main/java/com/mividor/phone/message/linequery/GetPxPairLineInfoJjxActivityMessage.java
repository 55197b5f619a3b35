/*
 * Asks the GetPxPairLineInfoJjx servlet for the pair lines of one resource. It sends the
 * resource's code and its start and end terminals, all taken from the stored PxResInfo, together
 * with a fixed dllx value.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;

/**
 * 查询配线资源的线对信息
 */
public class GetPxPairLineInfoJjxActivityMessage extends ActivityMessage {

    private String className = "com.mividor.service.ires.servlet.linequery.GetPxPairLineInfoJjxServlet";
    private ZgPxResJjx.PxResInfo pxResInfo;

    public GetPxPairLineInfoJjxActivityMessage(ZgPxResJjx.PxResInfo pxResInfo) {

        this.pxResInfo = pxResInfo;

    }

    @Override
    public void call(Activity activity) {

        // A null pxResInfo throws NullPointerException at its first getter, before service.call()
        // is reached.
        service = new HttpService(activity, 10110133);
        service.setParamMap("className", className);

        //电路编码
        service.setParamMap("dlbm", this.pxResInfo.getBm());

        //电路类型
        service.setParamMap("dllx", (short) 14);

        // The dllx set above is passed as a short with the value 14, while the Ll variant sends
        // 13. qsxx and zzxx carry the start and end of the range.
        service.setParamMap("qsxx", this.pxResInfo.getStartDz());

        service.setParamMap("zzxx", this.pxResInfo.getEndDz());

        callResult = service.call();
    }
}
