/*
 * Passes every message to ActivityHandler's own handling; the two-argument constructor also gives
 * the base class an IDoActivityMessageListener.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;

public class QueryDevDistByGldidAndDevidActivityHandler extends
        ActivityHandler
{
    public QueryDevDistByGldidAndDevidActivityHandler(Activity activity,
            IDoActivityMessageListener doMessageActivityListener)
    {
        // The listener is stored by the base class; this class does not use it directly.
        super(activity, doMessageActivityListener);
    }

    public QueryDevDistByGldidAndDevidActivityHandler(Activity activity)
    {
        super(activity);
    }

    @Override
    public void doMessage(Message msg)
    {
        super.doMessage(msg);
    }
}
