/*
 * Handler bound to an Activity that adds no parsing of its own; both its constructor and its
 * doMessage pass straight through to ActivityHandler.
 */
package com.mividor.phone.handler.authority;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.handler.ActivityHandler;

/**
 * 功 能: 获取管线调整能否施工权限Handler 类 名: GetKjxChangeDkQxActivityHandler
 * 所在包：com.mividor.phone.handler.authority
 */
public class GetKjxChangeDkQxActivityHandler extends ActivityHandler {
    public GetKjxChangeDkQxActivityHandler(Activity activity) {
        super(activity);
    }

    /**
     * Overridden only to call the superclass, adding nothing to it.
     */
    @Override
    public void doMessage(Message msg) {
        super.doMessage(msg);
    }
}
