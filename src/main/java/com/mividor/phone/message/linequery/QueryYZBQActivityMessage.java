/*
 * Reads the code, type and address from a Grly and sends them with grbm to the servlet in
 * className, keeping the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.linequery.Grly;

/***
 * 根据设备编码和类型查引脚标签的service
 * 
 */
public class QueryYZBQActivityMessage extends ActivityMessage {
    private String className = "com.mividor.service.ires.servlet.linequery.QueryYZBQServlet";
    private String grbm;
    private Grly grly;

    /**
     * grly comes first in this constructor, and it must be non-null because call reads its
     * getters.
     */
    public QueryYZBQActivityMessage(Grly grly,String grbm) {
        this.grly=grly;
        this.grbm = grbm;
    }

    @Override
    public void call(Activity activity) {
        service = new HttpService(activity, 10110160);
        service.setParamMap("className", className);
        // All three Grly values are read at call time, so changes made to grly after construction
        // are what get sent.
        service.setParamMap("devBm", grly.getAdsb());//编码
        service.setParamMap("devtype", grly.getAdtype());//类型（0刀箱，1DP点，2MDP点）
        service.setParamMap("dz", grly.getAddz());//地址
        // grbm is passed unencoded.
        service.setParamMap("grbm", grbm);//grbm
        callResult = service.call();

    }

}
