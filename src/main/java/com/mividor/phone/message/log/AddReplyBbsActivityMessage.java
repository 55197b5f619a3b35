/*
 * Posts a reply to a forum subject. call(activity) sends the subject id, the URL-encoded content
 * and the login name with the AddReplyBbsServlet class name, and stores the reply in callResult.
 */
package com.mividor.phone.message.log;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.log.TeIresReply;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @ClassName: AddReplyBbsActivityMessage
 * @Description: 回复论坛消息类
 */
public class AddReplyBbsActivityMessage extends ActivityMessage {

	private TeIresReply teIresReply;
	private String className = "com.mividor.service.ires.servlet.log.AddReplyBbsServlet";


	public AddReplyBbsActivityMessage(TeIresReply teIresReply) {
		this.teIresReply = teIresReply;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10160108);
		service.setParamMap("className", className);
		try {
			service.setParamMap("subjectId0", teIresReply.getSubJectId0());
			// Only the content is URL-encoded as UTF-8; a null content makes URLEncoder.encode
			// throw NullPointerException.
			service.setParamMap("content",URLEncoder.encode(teIresReply.getContent(),"UTF-8"));
			service.setParamMap("loginname",teIresReply.getLoginname());
			// call() sits inside the try, so if encoding threw the checked exception no request
			// would be sent; every Java platform supports UTF-8, so this does not happen in
			// practice.
			callResult = service.call();
		} catch (UnsupportedEncodingException e) {
		}
	}

}
