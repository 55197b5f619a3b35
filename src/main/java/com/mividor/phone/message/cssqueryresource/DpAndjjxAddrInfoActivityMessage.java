/*
 * Queries which addresses a distribution point or cross-connect box covers. call creates a new
 * HttpService and sends the servlet class name, the device code under the key devbm and the
 * integer device type under devType. It stores the reply in callResult.
 */
package com.mividor.phone.message.cssqueryresource;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 分包查询点(交接箱)覆盖情况
 */
public class DpAndjjxAddrInfoActivityMessage extends ActivityMessage {

    // 后台servlet名
    private String className = "com.mividor.service.ires.servlet.custsuplyresources.QueryAzdzByDpInfoServlet";

    //点
    private String dpbm;
    //设备类型
    private int devtype;

    /**
     * 分包查询点(交接箱)覆盖情况
     *
     * @param dpbm    设备编码
     * @param devtype 设备类型
     */
    public DpAndjjxAddrInfoActivityMessage(String dpbm, int devtype) {
        this.dpbm = dpbm;
        this.devtype = devtype;
    }

    @Override
    public void call(Activity context) {
        service = new HttpService(context, 10240001);
        service.setParamMap("className", className);
        service.setParamMap("devbm", dpbm);
        // devtype is handed to setParamMap as an int, not as a String.
        service.setParamMap("devType", devtype);
        callResult = service.call();

    }

}
