/*
 * Loads one page of optical template records for a device: call takes the device id and type from
 * a DzInfo, converts the type with DevMinor.convertToDevType, adds the cable/fiber flag and paging
 * values, and stores the HttpService reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.linequery.DzInfo;

/**
 * 光模板信息ActivityMessage
 */
public class GMbActivityMessage extends ActivityMessage {
    private String className = "com.mividor.service.ires.servlet.linequery.QueryMbxxByDevbmServlet";// 请求类名

    private DzInfo dzInfo;

    private String dgflag;

    private int curpage; // 当前页

    private int pagesize; // 页大小

    public GMbActivityMessage(DzInfo dzInfo, String dgflag, int curpage, int pagesize) {
        this.dzInfo = dzInfo;
        this.dgflag = dgflag;
        this.curpage = curpage;
        this.pagesize = pagesize;
    }

    @Override
    public void call(Activity activity) {
        service = new HttpService(activity, 10110137);
        service.setParamMap("className", className);
        // dzInfo must be non-null; the device id is sent as devid0, and the type is converted by
        // DevMinor regardless of dgflag, unlike DzDetailActivityMessage, which picks DevType or
        // PhyResType by flag.
        service.setParamMap("devid0", dzInfo.getDevId());
        service.setParamMap("devtype", DevMinor.convertToDevType(dzInfo.getDevType()));
        service.setParamMap("dgflag", dgflag);
        // curpage and pagesize are ints sent without any range check.
        service.setParamMap("curpage", curpage);
        service.setParamMap("pagesize", pagesize);
        callResult = service.call();
    }

}
