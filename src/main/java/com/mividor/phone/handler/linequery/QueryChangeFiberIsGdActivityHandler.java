/*
 * Defers all message handling to ActivityHandler; the second constructor also sets whether the
 * progress dialog is cancelled.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.handler.ActivityHandler;

public class QueryChangeFiberIsGdActivityHandler extends ActivityHandler
{

    public QueryChangeFiberIsGdActivityHandler(Activity activity)
    {
        super(activity);
    }

    public QueryChangeFiberIsGdActivityHandler(Activity activity,
            boolean cancelProgressDialog)
    {
        super(activity);
        // Sets the inherited cancelProgressDialog flag, which the one-argument constructor leaves
        // at its base-class value.
        this.cancelProgressDialog = cancelProgressDialog;
    }

    @Override
    public void doMessage(Message msg)
    {
        super.doMessage(msg);

    }
}
