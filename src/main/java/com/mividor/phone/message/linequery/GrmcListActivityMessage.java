/*
 * Runs a paged optical path search. One term is URL-encoded and sent as both bm and mc with model
 * "or", together with the page number, the page size and a query mode. The four-argument
 * constructor sets the mode, while the three-argument one sets it to the code mode.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 根据光路编码或名称，分页查询出对应的所有光路
 */
public class GrmcListActivityMessage extends ActivityMessage {

    private String className = "com.mividor.service.ires.servlet.linequery.QueryGrListServlet";
    private String gr;
    private int curpage;
    private int pagesize;
    private String grQueryType; //查询光路的方式：按光路编码/名称

    public GrmcListActivityMessage(String gr, int curpage, int pagesize) {
        // This constant is the default mode, so callers that omit the mode always search in this
        // mode.
        this.grQueryType="光路编码";
        this.gr = gr;
        this.curpage = curpage;
        this.pagesize = pagesize;
    }

    public GrmcListActivityMessage(String gr, int curpage, int pagesize,String grQueryType) {
        this.grQueryType=grQueryType;
        this.gr = gr;
        this.curpage = curpage;
        this.pagesize = pagesize;
    }

    @Override
    public void call(Activity activity) {

        service = new HttpService(activity, 10110138);
        service.setParamMap("className", className);
        try {
            service.setParamMap("bm",URLEncoder.encode(gr,"UTF-8"));
            service.setParamMap("mc",URLEncoder.encode(gr,"UTF-8"));
            // grQueryType is encoded too, so its Chinese default travels as percent-encoded UTF-8
            // bytes. A null mode, or a null gr, throws an uncaught NullPointerException, and the
            // catch handles only UnsupportedEncodingException.
            service.setParamMap("grOperType",URLEncoder.encode(grQueryType,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Page values are passed as ints, with no range check here.
        service.setParamMap("curpage",curpage);
        service.setParamMap("pagesize", pagesize);
        service.setParamMap("model", "or");
        callResult = service.call();
    }

}
