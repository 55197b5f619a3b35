/*
 * Posts a new forum subject. call(activity) URL-encodes the content and title as UTF-8, adds the
 * login name and the servlet class name, sends the request and keeps the reply in callResult.
 */
package com.mividor.phone.message.log;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.log.TeIresSubject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @ClassName: AddSubjectBbsActivityMessage
 * @Description: 发表论坛主题消息类
 */
public class AddSubjectBbsActivityMessage extends ActivityMessage {

	private TeIresSubject teIresSubject;
	private String className = "com.mividor.service.ires.servlet.log.AddSubjectBbsServlet";


	public AddSubjectBbsActivityMessage(TeIresSubject teIresSubject) {
		this.teIresSubject = teIresSubject;
	}

	@Override
	public void call(Activity activity) {
		service = new HttpService(activity, 10160110);
		service.setParamMap("className", className);
		try {
			service.setParamMap("content",URLEncoder.encode(teIresSubject.getContent(),"UTF-8"));
			// The content is encoded before the title, so a null content fails first; both must be
			// non-null for URLEncoder.encode.
			service.setParamMap("title",URLEncoder.encode(teIresSubject.getTitle(),"UTF-8"));
			service.setParamMap("loginname",teIresSubject.getLoginname());
			// As in the reply message, the request is sent only inside the try, after all three
			// parameters are set.
			callResult = service.call();
		} catch (UnsupportedEncodingException e) {
		}
	}

}
