/*
 * Handles the reply to a scan-count update. When the XML reply's SUCCESS flag is "1", it adds one
 * to the cached TeIresFile scan count and shows the new value in the given TextView. Failures are
 * stored as an Exp.
 */
package com.mividor.phone.handler.downloadfile;

import android.app.Activity;
import android.os.Message;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.downloadfile.TeIresFile;

import java.io.IOException;

import org.w3c.dom.Element;

public class UpdataScanCountHandler extends ActivityHandler{
	
	TeIresFile iresFile;
	TextView scantCountView;
	
	public UpdataScanCountHandler(Activity activity) {
		super(activity);
	}
	
	public UpdataScanCountHandler(Activity activity,TeIresFile iresFile,TextView scantCountView) {
		super(activity);
		
		this.iresFile = iresFile;
		this.scantCountView = scantCountView;
	}

	@Override
	public void doMessage(Message msg) {
		
		String result = (String) msg.obj;
		Element root = null;
		try {
			// 读取请求结果文档
			root = new DomReadBase(result).getRoot();
			// 取出成功标志
			String success = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			
			if ("1".equals(success)) {
				// The count is raised locally rather than read from the reply, e.g. 7 becomes 8
				// and the view shows " 浏览次数：8".
				iresFile.setScancount(iresFile.getScancount()+1);
				scantCountView.setText(" 浏览次数："+iresFile.getScancount());
				
			}
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			// Besides parse errors, this catch receives runtime errors from the steps above, such
			// as a missing SUCCESS element, and records them as XML_EXP.
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
		
		
		
	}

	
}
