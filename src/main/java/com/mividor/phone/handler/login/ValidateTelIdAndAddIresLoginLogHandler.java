/*
 * Passes each reply message unchanged to ActivityHandler.doMessage; the only work of its own is
 * setting the inherited cancelProgressDialog flag from the constructor argument given.
 */
package com.mividor.phone.handler.login;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.handler.ActivityHandler;

/**
 * 登陆验证手机IMEI并写登陆日志的Handler，返回结果由Activity中设置的监听器解析
 */
public class ValidateTelIdAndAddIresLoginLogHandler extends ActivityHandler {

    public ValidateTelIdAndAddIresLoginLogHandler(Activity activity, boolean cancelProgressDialog) {
        super(activity);
        this.cancelProgressDialog = cancelProgressDialog;
    }

    @Override
    public void doMessage(Message msg) {
        super.doMessage(msg);
    }

}
