/*
 * Looks up one terminal by forwarding seven getters of a stored OneDz to the GetOneDz servlet, one
 * request parameter each.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.linequery.OneDz;

/**
 * 查询单个端子信息
 */
public class GetOneDzActivityMessage extends ActivityMessage {

    private String className ="com.mividor.service.ires.servlet.linequery.GetOneDzServlet";
    private OneDz oneDz;

    public GetOneDzActivityMessage(OneDz oneDz) {
        this.oneDz=oneDz;
    }

    @Override
    public void call(Activity activity) {

        // The OneDz is read only here, so the values sent are those it holds when call runs, not
        // when the message was built.
        service = new HttpService(activity, 10110113);
        service.setParamMap("className", className);

        // Each key is the lowercased getter name, except getDzState, which goes out as dzstat.
        service.setParamMap("devid", oneDz.getDevId());

        service.setParamMap("dgflag", oneDz.getDgFlag());

        service.setParamMap("devtype", oneDz.getDevType());

        service.setParamMap("dzstat", oneDz.getDzState());

        service.setParamMap("jxgqflag", oneDz.getJxgqFlag());

        service.setParamMap("kh", oneDz.getKh());

        service.setParamMap("dz", oneDz.getDz());

        callResult = service.call();
    }
}
