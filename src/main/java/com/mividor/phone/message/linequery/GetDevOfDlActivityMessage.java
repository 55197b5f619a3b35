/*
 * Builds a request to the GetOppDevByPairLineXX servlet for the device reached from a circuit
 * code, a pair line and the current device. The constructor only stores its four inputs. call
 * reads them into the parameter map of a new HttpService and keeps what service.call() returns in
 * the inherited callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.linequery.PairLineInfo;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;

/**
 * 根据线对信息获取对端设备
 */
public class GetDevOfDlActivityMessage extends ActivityMessage {

    private String className = "com.mividor.service.ires.servlet.linequery.GetOppDevByPairLineXXServlet";
    private ZgPxResJjx.ResInfo resInfo;
    private PairLineInfo pairLineInfo;
    private String curDevBm;
    private String phyResType;

    public GetDevOfDlActivityMessage(ZgPxResJjx.ResInfo resInfo,
                                     PairLineInfo pairLineInfo,
                                     String curDevBm,
                                     String phyResType) {

        this.resInfo = resInfo;
        this.pairLineInfo = pairLineInfo;
        this.phyResType = phyResType;
        this.curDevBm = curDevBm;

    }


    @Override
    public void call(Activity activity) {

        // Each call replaces the inherited service with a new HttpService bound to the given
        // activity. A null resInfo or pairLineInfo throws NullPointerException at its getter,
        // before service.call() is reached.
        service = new HttpService(activity, 10110135);
        service.setParamMap("className", className);

        //电路编码
        service.setParamMap("dlbm",this.resInfo.getBm());
        service.setParamMap("phyResType", phyResType);
        service.setParamMap("cdslhId0", this.pairLineInfo.getCdslhId0());

        service.setParamMap("curDevBm", curDevBm);

        callResult = service.call();
    }
}
