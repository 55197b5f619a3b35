/*
 * Passes the activity to ActivityHandler and delegates doMessage to the base class unchanged,
 * adding no handling of its own.
 */
package com.mividor.phone.handler.cssqueryresource;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.handler.ActivityHandler;

public class DpAndjjxAddrInfoActivityHandler extends ActivityHandler
{

    public DpAndjjxAddrInfoActivityHandler(Activity activity)
    {
        super(activity);
        
    }
    
    public void doMessage(Message message)
    {
        super.doMessage(message);
    }
    
}
