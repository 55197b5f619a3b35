/*
 * Queries entities by the address text devazdz for one page: call sends className, the URL-encoded
 * devazdz, devTypeInt under the key "devtype", and curpage, then keeps the reply in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QueryEntityByAzdzActivityMessage extends ActivityMessage {

    private String className = "com.mividor.service.ires.servlet.linequery.QueryEntityByAzdzServlet";

    private int devTypeInt;
    private String devazdz;
    private String curpage;

    /**
     * The integer type comes first in this constructor, ahead of the address and page.
     */
    public QueryEntityByAzdzActivityMessage(int devTypeInt, String devazdz, String curpage) {
        this.devTypeInt = devTypeInt;
        this.devazdz = devazdz;
        this.curpage = curpage;
    }

    @Override
    public void call(Activity activity) {
        service = new HttpService(activity,
                10140102);
        service.setParamMap("className", className);
        try {
            // devazdz must be non-null; spaces become '+' and non-ASCII characters become
            // percent-escaped UTF-8 bytes.
            service.setParamMap("devazdz", URLEncoder.encode(devazdz, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The field is named devTypeInt, but the parameter key is "devtype", matching the sibling
        // queries.
        service.setParamMap("devtype", devTypeInt);
        service.setParamMap("curpage", curpage);

        callResult = service.call();
    }


}
