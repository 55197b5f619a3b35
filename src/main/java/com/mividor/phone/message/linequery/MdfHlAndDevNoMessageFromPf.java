/*
 * Sends a request identical to MdfHlAndDevNoMessage: the same servlet, method queryResourceInfo,
 * queryType "1" and crmAsset as queryValue; the reply is kept in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据crm资源描述从省接口查询配线模块编码和ODF架端口号
 */
public class MdfHlAndDevNoMessageFromPf extends ActivityMessage {
    private String className = "com.mividor.service.threewebservice.servlet.nm.NmExternalPfServiceServlet";//交换接口
    private String method = "queryResourceInfo";
    private String crmAsset;

    public MdfHlAndDevNoMessageFromPf(String crmAsset) {
        this.crmAsset = crmAsset;
    }

    @Override
    public void call(Activity activity) {
        service = new HttpService(activity, 10110117);
        service.setParamMap("className", className);
        service.setParamMap("method", method);
        // queryType is fixed at "1" here, so the crmAsset passed to the constructor is the only
        // input the caller controls.
        service.setParamMap("queryType", "1");
        service.setParamMap("queryValue", crmAsset);
        callResult = service.call();
    }

}
