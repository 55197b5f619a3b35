/*
 * Sends devid to the servlet named in className and stores the reply in callResult; devid is the
 * only caller-supplied value and is not encoded.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class QueryGlByDevidActivityMessage extends ActivityMessage {

    private String className = "com.mividor.service.ires.servlet.linequery.QueryGlByDevidServlet";
    private String devid;

    public QueryGlByDevidActivityMessage(String devid) {
        this.devid = devid;
    }

    @Override
    public void call(Activity activity) {
        // Each call creates its own service, so this object can be called again with the same
        // devid.
        service = new HttpService(activity, 10110144);
        service.setParamMap("className", className);
        service.setParamMap("devid", devid);
        callResult = service.call();
    }
}
