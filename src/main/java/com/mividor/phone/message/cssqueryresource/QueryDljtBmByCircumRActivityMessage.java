/*
 * Finds the codes of cross-connect boxes around a point. The constructor keeps x, y and range as
 * doubles. call passes them unchanged, with the servlet class name, through a new HttpService and
 * stores the reply in callResult.
 */
package com.mividor.phone.message.cssqueryresource;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;

/**
 * <p>根据经纬度x,y和范围r获取多个对端交接箱的设备编号
 */
public class QueryDljtBmByCircumRActivityMessage extends ActivityMessage {

    /**
     * 后台servlet名
     */
    private String className = "com.mividor.service.ires.servlet.custsuplyresources.QueryDljtBmByCircumRServlet";

    /**
     * 经度
     */
    private double x;

    /**
     * 纬度
     */
    private double y;

    /**
     * 范围
     */
    private double range;

    /**
     * 根据经纬度x,y和范围r获取多个对端交接箱的设备编号
     */
    public QueryDljtBmByCircumRActivityMessage(double x, double y, double range) {
        this.x = x;
        this.y = y;
        this.range = range;
    }

    @Override
    public void call(Activity context) {
        service = new HttpService(context, 10240002);
        service.setParamMap("className", className);
        // The three values are set as numbers, with no rounding or unit change here, so range
        // arrives in whatever unit the caller used.
        service.setParamMap("x", x);
        service.setParamMap("y", y);
        service.setParamMap("range", range);
        callResult = service.call();
    }

}
