/*
 * On click, starts a detail request for one item: it shows a progress dialog, builds a
 * DzActivityHandler for dgFlag with functionFlag attached, wraps bm and dgFlag in a
 * DzActivityMessage, and passes both to a new ActivityThread that is then started.
 */
package com.mividor.phone.location.click;

import android.view.View;

import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.location.GraphicOnclickListenerBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;

public class TipInfoDetailOnclickListener extends GraphicOnclickListenerBase {

    private String dgFlag;

    private String bm;

    private String functionFlag;

    public TipInfoDetailOnclickListener(String dgFlag, String bm, String functionFlag) {
        this.dgFlag = dgFlag;
        this.bm = bm;
        this.functionFlag = functionFlag;
    }

    @Override
    public void onClick(View v) {

        // 创建进度条 dialog
        DialogUtil.createProgressDialog(this.activity, null, null);

        // Held as the base type, so the cast below is needed to reach setFunctionFlag.
        ActivityHandler dzActivityHandler = new DzActivityHandler(this.activity, this.dgFlag);

        ((DzActivityHandler) dzActivityHandler).setFunctionFlag(this.functionFlag);

        // 生成activity消息内容
        ActivityMessage dzActivityMessage = new DzActivityMessage(this.bm, this.dgFlag);

        // 开启线程
        ActivityThread activityThread = new ActivityThread(this.activity, dzActivityHandler, dzActivityMessage);
        // Started last, once the handler has its function flag and the message is built, so both
        // are complete before the thread can use them.
        activityThread.start();

    }

}
