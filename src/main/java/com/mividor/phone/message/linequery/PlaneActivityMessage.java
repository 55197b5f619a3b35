/*
 * Holds sn and grbm, which the setters may change after construction, and on call sends them to
 * the servlet in className with method queryPlaneInfo and a fixed city value, putting the response
 * in callResult.
 */
package com.mividor.phone.message.linequery;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

public class PlaneActivityMessage extends ActivityMessage {
    private String className = "com.mividor.service.threewebservice.servlet.nm.NmExternalServiceServlet";//交换接口
    private String method = "queryPlaneInfo";
    private String sn;
    private String grbm;


    public PlaneActivityMessage(String sn, String grbm) {
        this.sn = sn;
        this.grbm = grbm;
    }

    public String getGrbm() {
        return grbm;
    }

    public void setGrbm(String grbm) {
        this.grbm = grbm;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public void call(Activity activity) {
        service = new HttpService(activity, 10110103);

        service.setParamMap("className", className);
        service.setParamMap("method", method);
        // call reads the fields when it runs, so a setSn or setGrbm made before call changes what
        // is sent.
        service.setParamMap("sn", sn);
        service.setParamMap("grbm", grbm);
        // city is always "579" here; callers cannot supply it.
        service.setParamMap("city", "579");

        callResult = service.call();
    }

}
