/*
 * Loads the child circuit directories of one circuit directory: call sends the directory id dldid
 * with the servlet class name through HttpService and stores the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据电路目录id查询子电路目录加载电路下拉列表ActivityMessage
 */
public class DldCdlsActivityMessage extends ActivityMessage {
    private String className = "com.mividor.service.ires.servlet.linequery.QueryCdlsByDldidServlet";
    private String dldid;

    public DldCdlsActivityMessage(String dldid) {
        this.dldid = dldid;
    }

    @Override
    public void call(Activity activity) {
        service = new HttpService(activity, 10110126);
        service.setParamMap("className", className);
        // dldid is sent as the caller supplied it, without URL encoding.
        service.setParamMap("dldid", dldid);
        callResult = service.call();
    }
}
