/*
 * Loads the core route behind one main frame terminal: the frame id, column number and terminal
 * are stored at construction and sent by call through HttpService, with the reply kept in
 * callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 根据主配对应端子获取芯线路由信息ActivityMessage
 */
public class GetCodeRouteByMdfDzActivityMessage extends ActivityMessage {

    private String className = "com.mividor.service.ires.servlet.linequery.QueryCodeRouteByMdfdzServlet";// 请求类名
    private String mdfId; // 主配id
    private String mdfColno; // 列号
    private String dz; // 端子

    public GetCodeRouteByMdfDzActivityMessage(String mdfId, String mdfColno, String dz) {
        this.mdfId = mdfId;
        this.mdfColno = mdfColno;
        this.dz = dz;
    }

    @Override
    public void call(Activity activity) {
        service = new HttpService(activity, 10110116);
        service.setParamMap("className", className);
        // All three values go out unencoded, under the names mdfid0, mdfcolno and mdfdz.
        service.setParamMap("mdfid0", mdfId);
        service.setParamMap("mdfcolno", mdfColno);
        service.setParamMap("mdfdz", dz);
        callResult = service.call();
    }

}
