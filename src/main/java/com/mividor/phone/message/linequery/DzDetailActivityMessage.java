/*
 * Loads terminal details for one device. The constructor keeps a DzInfo plus terminal state,
 * cable/fiber flag and page; call reads device code and id from DzInfo, converts its device type
 * with a converter chosen by the flag, and sends everything through HttpService, storing the reply
 * in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.enumtype.linequery.DevType;
import com.mividor.phone.enumtype.linequery.PhyResType;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.linequery.DzInfo;

/**
 * 根据电缆、光缆标识加载终端详情信息ActivityMessage
 */
public class DzDetailActivityMessage extends ActivityMessage {
    private String className = "com.mividor.service.ires.servlet.linequery.QueryDzinfoByDevidServlet";// 请求类名

    private String dzState;
    private String dgFlag;
    private DzInfo dzInfo;
    private String curPage;

    public DzDetailActivityMessage(DzInfo dzInfo, String dzState, String dgFlag, String curPage) {
        this.dzInfo = dzInfo;
        this.dzState = dzState;
        this.dgFlag = dgFlag;
        this.curPage = curPage;
    }

    /**
     * Lets the same message be called again with a different state filter; the other inputs stay
     * fixed after construction.
     */
    public void setDzState(String dzState) {
        this.dzState = dzState;
    }


    public void call(Activity activity) {
        service = new HttpService(activity, 10110112);
        service.setParamMap("className", className);
        service.setParamMap("devbm", dzInfo.getDevBm());
        service.setParamMap("dgflag", dgFlag);
        // Only flag "2" uses PhyResType.convertToDevMinor; "1" and any other value, null included,
        // use DevType.convertToDevMinor. Calling equals on the literal avoids a
        // NullPointerException when dgFlag is null.
        if ("1".equals(dgFlag)) {
            service.setParamMap("devtype", DevType.convertToDevMinor(dzInfo.getDevType()));
        } else if ("2".equals(dgFlag)) {
            service.setParamMap("devtype", PhyResType.convertToDevMinor(dzInfo.getDevType()));
        } else {
            service.setParamMap("devtype", DevType.convertToDevMinor(dzInfo.getDevType()));
        }
        service.setParamMap("devid", dzInfo.getDevId());
        service.setParamMap("dzstat", dzState);
        // curPage is a String here, unlike the int page numbers of other messages, and is sent as
        // given.
        service.setParamMap("curpage", curPage);
        callResult = service.call();
    }

}
