/*
 * Applies callout changes on the handler's thread: each message code picks one call on the wrapped
 * CalloutInner, and the payload comes from obj, arg1 or the data bundle depending on the code. A
 * code with no matching case falls out of the switch and does nothing.
 */
package com.evrilor.mividor.android.mapview;

import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableRow;

public class CalloutHandler extends Handler {
    private Callout.CalloutInner calloutInner;

    /**
     * 构造函数
     *
     * @param calloutInner CalloutInner
     */
    CalloutHandler(Callout.CalloutInner calloutInner) {
        this.calloutInner = calloutInner;
    }

    /**
     * 消息处理函数
     *
     * @param msg 消息
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 7:
                calloutInner.addInHorView((View) msg.obj);
                break;
            case 8:
                calloutInner.clearTextView();
                calloutInner.refresh();
                break;
            case 2:
                calloutInner.setTextViewOnClickListener((View.OnClickListener) msg.obj);
                break;
            case 3:
                // Adding only when there is no parent keeps a repeated show message from adding
                // the view a second time, which Android rejects because a child view may have only
                // one parent.
                if (calloutInner.getParent() == null) {
                    calloutInner.mapView
                            .addView(calloutInner, new TableRow.LayoutParams(
                                    TableRow.LayoutParams.FILL_PARENT,
                                    TableRow.LayoutParams.FILL_PARENT));
                    // Raises the callout above the map view's other children so it is drawn on top
                    // of them.
                    calloutInner.bringToFront();
                }
                break;
            case Callout.CalloutInner.HIDE_MSG:
                calloutInner.mapView.removeView(calloutInner);
                break;
            case 10:
                calloutInner.update();
                break;
            case 5:
                // The position travels in the message bundle under the keys "lon" and "lat"; a
                // missing key reads as 0.0.
                calloutInner.SetCalloutPosition(msg.getData().getDouble("lon"),
                        msg.getData().getDouble("lat"));
                break;
            case 9:
                calloutInner.SetDefaultAnchor(msg.arg1);
                break;
            case 6:
                // A null obj selects the resource path, with the resource id in arg1; otherwise
                // obj must be an AttributeSet.
                if (msg.obj == null) {
                    calloutInner.setAttributesByXml(msg.arg1);
                } else {
                    calloutInner.setAttributes((AttributeSet) msg.obj);
                }
                break;
        }
    }
}
