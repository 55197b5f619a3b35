/*
 * Sends a reply to a board subject as one request, using an ImageService upload when the reply has
 * file paths and a plain HttpService request otherwise. Both branches fill the same parameters and
 * URL-encode the free-text fields. The response is left in the inherited callResult for the caller
 * to read after call returns.
 */
package com.mividor.phone.message.log.bbs;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.service.ImageService;
import com.mividor.phone.vo.service.log.bbs.BbsIresReply;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BbsAddReplyMessage extends ActivityMessage {

	private BbsIresReply reply;
	private String className = "com.mividor.service.ires.servlet.bbs.BbsAddReplyBbsServlet";

	public BbsAddReplyMessage(Activity activity, BbsIresReply reply) {
		super(activity);
		this.reply = reply;
	}

	
	@Override
	public void call(Activity activity) {
		// Only null selects the plain request, so an empty but non-null path list still goes
		// through ImageService.
		if (reply.getFilePaths() != null) {
			service = new ImageService(context,
					10160113);
			service.setParamMap("className", className);
			try {
				service.setParamMap("subjectId0", reply.getSubjectId0());
				// Content and user name must be non-null, since URLEncoder.encode rejects null;
				// content "a b&c" is sent as "a+b%26c".
				service.setParamMap("content",
						URLEncoder.encode(reply.getContent(), "UTF-8"));
				service.setParamMap("loginname", reply.getLoginname());
				service.setParamMap("username",
						URLEncoder.encode(reply.getUserName(), "UTF-8"));
				service.setParamMap("replyIresOrder",
						reply.getReplyiresorder());
				service.setParamMap("mobile", reply.getMobile());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			callResult = service.call(reply.getFilePaths());
		} else {
			service = new HttpService(context,
					10160113);
			service.setParamMap("className", className);
			try {
				service.setParamMap("subjectId0", reply.getSubjectId0());
				service.setParamMap("content",
						URLEncoder.encode(reply.getContent(), "UTF-8"));
				service.setParamMap("loginname", reply.getLoginname());
				service.setParamMap("username",
						URLEncoder.encode(reply.getUserName(), "UTF-8"));
				service.setParamMap("replyIresOrder",
						reply.getReplyiresorder());
				service.setParamMap("mobile", reply.getMobile());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			callResult = service.call();
		}

	}

}
