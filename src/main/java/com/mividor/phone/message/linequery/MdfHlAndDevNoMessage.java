/*
 * Asks the servlet in className to run queryResourceInfo with crmAsset as queryValue and a fixed
 * queryType of "1", storing the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据资源编码获取模块和端口
 */
public class MdfHlAndDevNoMessage extends ActivityMessage {
    private String className = "com.mividor.service.threewebservice.servlet.nm.NmExternalPfServiceServlet";//交换接口
    private String method = "queryResourceInfo";
    private String crmAsset;

    public MdfHlAndDevNoMessage(String crmAsset) {
        this.crmAsset = crmAsset;
    }

    @Override
    public void call(Activity activity) {
        service = new HttpService(activity, 10110117);
        service.setParamMap("className", className);
        // Both className and method are sent, because the same servlet class is used elsewhere in
        // this package with other method values.
        service.setParamMap("method", method);
        service.setParamMap("queryType", "1");
        // crmAsset goes out as given, without URL encoding.
        service.setParamMap("queryValue", crmAsset);
        callResult = service.call();
    }

}
