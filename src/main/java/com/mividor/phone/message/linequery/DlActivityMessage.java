/*
 * Loads one page of circuits matching entered text: the same text is URL-encoded and sent as both
 * bm and mc with model "or", together with page number and size; the HttpService reply is stored
 * in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 加载电路下拉列表ActivityMessage
 */
public class DlActivityMessage extends ActivityMessage {
    private String className = "com.mividor.service.ires.servlet.linequery.QueryDlListServlet";// 请求类名

    private int curpage; // 当前页

    private int pagesize; // 页大小

    private String dl; // 输入电路信息


    public DlActivityMessage(String dl, int curpage, int pagesize) {
        this.dl = dl;
        this.curpage = curpage;
        this.pagesize = pagesize;
    }


    public void call(Activity activity) {
        service = new HttpService(activity, 10110124);
        service.setParamMap("className", className);
        try {
            // dl must be non-null; it is encoded once for each parameter, so an input of "A 1"
            // goes out as "A+1" for both bm and mc.
            service.setParamMap("bm", URLEncoder.encode(dl, "UTF-8"));
            service.setParamMap("mc", URLEncoder.encode(dl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        service.setParamMap("curpage", curpage);
        service.setParamMap("pagesize", pagesize);
        service.setParamMap("model", "or");
        callResult = service.call();
    }

}
