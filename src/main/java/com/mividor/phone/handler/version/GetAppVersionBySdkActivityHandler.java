/*
 * Thin ActivityHandler subclass for an app version lookup, with the same shape as the APK handler:
 * constructors forward to the parent and doMessage defers entirely to ActivityHandler.
 */
package com.mividor.phone.handler.version;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;

public class GetAppVersionBySdkActivityHandler extends ActivityHandler {

    public GetAppVersionBySdkActivityHandler(Activity activity, IDoActivityMessageListener doMessageActivityListener) {
        super(activity, doMessageActivityListener);
    }

    /**
     * Assigns the inherited cancelProgressDialog only after the single-argument parent constructor
     * finishes, so the caller's choice wins over any default set there.
     */
    public GetAppVersionBySdkActivityHandler(Activity activity, boolean cancelProgressDialog) {
        super(activity);
        this.cancelProgressDialog = cancelProgressDialog;
    }

    @Override
    public void doMessage(Message msg) {
        super.doMessage(msg);
    }

}
