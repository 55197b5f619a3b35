/*
 * Passes each reply message unchanged to ActivityHandler.doMessage; its own work is setting the
 * inherited cancelProgressDialog flag from the constructor argument.
 */
package com.mividor.phone.handler.login;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.handler.ActivityHandler;

/**
 * 手机与GIS账号绑定的Handler，返回结果由Activity中设置的监听器解析
 */
public class BindUserActivityHandler extends ActivityHandler {

    public BindUserActivityHandler(Activity activity, boolean cancelProgressDialog) {
        super(activity);
        this.cancelProgressDialog = cancelProgressDialog;
    }

    @Override
    public void doMessage(Message msg) {
        super.doMessage(msg);
    }

}
