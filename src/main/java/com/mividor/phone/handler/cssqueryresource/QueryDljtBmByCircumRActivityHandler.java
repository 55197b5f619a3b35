/*
 * Handler for the radius query. The constructor forwards the activity and doMessage only calls the
 * base implementation, so ActivityHandler processes every reply in full.
 */
package com.mividor.phone.handler.cssqueryresource;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.handler.ActivityHandler;

/**
 * 
 * <br>Package: com.mividor.phone.handler.cssqueryresource
 * <br>ClassName: QueryDljtBmByCircumRActivityHandler
 * <br>Description: 按半径查询电缆交接箱的整盘替换
 */
public class QueryDljtBmByCircumRActivityHandler extends ActivityHandler 
{
	public QueryDljtBmByCircumRActivityHandler(Activity activity) {
		super(activity);
	}

	/* (non-Javadoc)
	 * @see com.mividor.phone.handler.ActivityHandler#doMessage(android.os.Message)
	 */
	@Override
	public void doMessage(Message message) {
		super.doMessage(message);
	}
	
}
