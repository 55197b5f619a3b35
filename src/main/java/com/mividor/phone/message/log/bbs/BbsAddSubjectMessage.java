/*
 * Posts a new subject to a board, uploading through ImageService when the subject has file paths
 * and through HttpService otherwise. Both branches send the same seven parameters. Title, content
 * and user name are URL-encoded in UTF-8, and the response lands in the inherited callResult.
 */
package com.mividor.phone.message.log.bbs;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.service.ImageService;
import com.mividor.phone.vo.service.log.bbs.BbsIresSubject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BbsAddSubjectMessage extends ActivityMessage {

	private BbsIresSubject subject;
	private String className = "com.mividor.service.ires.servlet.bbs.BbsAddSubjectBbsServlet";

	public BbsAddSubjectMessage(Activity activity,
			BbsIresSubject subject) {
		super(activity);
		this.subject = subject;
	}

	@Override
	public void call(Activity activity) {
		// A null path list means no attachments, but an empty list still takes the upload branch.
		if (subject.getFilePaths() != null) {
			service = new ImageService(context,
					10160111);
			service.setParamMap("className", className);
			try {
				// Content, title and user name must all be non-null, or URLEncoder.encode throws
				// before the request is made.
				service.setParamMap("content",
						URLEncoder.encode(subject.getContent(), "UTF-8"));
				service.setParamMap("title",
						URLEncoder.encode(subject.getTitle(), "UTF-8"));
				service.setParamMap("loginname", subject.getLoginname());
				service.setParamMap("board", subject.getBoard());
				service.setParamMap("username",
						URLEncoder.encode(subject.getUsername(), "UTF-8"));
				service.setParamMap("mobile", subject.getMobile());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			callResult = service
					.call(subject.getFilePaths());
		} else {
			service = new HttpService(context,
					10160111);
			service.setParamMap("className", className);
			try {
				service.setParamMap("content",
						URLEncoder.encode(subject.getContent(), "UTF-8"));
				service.setParamMap("title",
						URLEncoder.encode(subject.getTitle(), "UTF-8"));
				service.setParamMap("loginname", subject.getLoginname());
				service.setParamMap("username",
						URLEncoder.encode(subject.getUsername(), "UTF-8"));
				service.setParamMap("mobile", subject.getMobile());
				service.setParamMap("board", subject.getBoard());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			callResult = service.call();
		}

	}

}
