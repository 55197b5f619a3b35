/*
 * Handler with only a constructor, so every message is processed by the inherited ActivityHandler
 * code, with no override here.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;

import com.mividor.phone.handler.ActivityHandler;

/**
 * 功 能: 删除ITMS系统88库的数据 类 名: DeleteStateOf88ActivityHandler
 * 所在包：com.mividor.phone.handler.changefiber
 */
public class DeleteStateOf88ActivityHandler extends ActivityHandler {

    public DeleteStateOf88ActivityHandler(Activity activity) {
        super(activity);
    }
}
