/*
 * Requests one page of cutover monitoring tasks: the constructor stores page number and page size,
 * and call sends both with the servlet class name through an HttpService, keeping the reply in the
 * inherited callResult.
 */
package com.mividor.phone.message.cutovercontrol;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * 割接监控任务ActivityMessage
 */
public class QueryGjjkTaskActivityMessage extends ActivityMessage {
    private String className = "com.mividor.service.ires.servlet.cutovercontrol.queryGjjkTaskServlet";// 请求类名

    private int curpage; // 当前页

    private int pagesize; // 页大小

    public QueryGjjkTaskActivityMessage(int curpage, int pagesize) {
        this.curpage = curpage;
        this.pagesize = pagesize;
    }


    public void call(Activity activity) {
        service = new HttpService(activity, 10220002);
        service.setParamMap("className", className);
        // Both paging values go out exactly as passed, with no range check here.
        service.setParamMap("curpage", curpage);
        service.setParamMap("pagesize", pagesize);
        callResult = service.call();
    }

}
