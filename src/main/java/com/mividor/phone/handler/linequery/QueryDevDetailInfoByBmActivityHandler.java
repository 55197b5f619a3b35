package com.mividor.phone.handler.linequery;

import android.app.Activity;

import com.mividor.phone.handler.ActivityHandler;

/**
 * Adds no behaviour; all message handling is inherited from ActivityHandler.
 */
public class QueryDevDetailInfoByBmActivityHandler extends ActivityHandler
{

    public QueryDevDetailInfoByBmActivityHandler(Activity activity)
    {
        super(activity);
    }

}
