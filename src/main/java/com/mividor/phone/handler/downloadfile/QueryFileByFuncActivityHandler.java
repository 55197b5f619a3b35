/*
 * Turns an XML reply carried in the message into TeIresFile records, exposed together with a flag
 * and an error string. doMessage parses the reply and reads SUCCESS. On "1" it builds one
 * TeIresFile per IresFile element from whichever child fields are present, then sets flag to "1"
 * and error to empty. Otherwise flag becomes "0". If the reply was readable, error and the
 * inherited exp both take the ErrInfo text; if not, exp keeps the IO or XML failure recorded
 * during parsing.
 */
package com.mividor.phone.handler.downloadfile;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.downloadfile.TeIresFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QueryFileByFuncActivityHandler extends ActivityHandler{
	
	private String flag;
	private String error;
	
	private List<TeIresFile> teIresFileList;

	public QueryFileByFuncActivityHandler(Activity activity) {
		super(activity);
	}
	
	/**
	 * cancelProgressDialog is a field inherited from ActivityHandler; the one-argument constructor
	 * leaves it at its inherited value.
	 */
	public QueryFileByFuncActivityHandler(Activity activity,boolean cancelProgressDialog) {
		super(activity);
		this.cancelProgressDialog = cancelProgressDialog;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public List<TeIresFile> getTeIresFileList() {
		return teIresFileList;
	}

	public void setTeIresFileList(List<TeIresFile> teIresFileList) {
		this.teIresFileList = teIresFileList;
	}

	
	// 查询完成后，对于查询结果的处理
	@Override
	public void doMessage(Message msg) {
		
		String result = (String) msg.obj;
		String success = "";
		// Null after a parse failure, which the else branch checks before looking up ErrInfo.
		Element root = null;
		
		try {
			// 读取请求结果文档
			root = new DomReadBase(result).getRoot();
			// 取出成功标志
			success = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
		
		// 如果标志为1表示查询成功，否则为失败
		if("1".equals(success)) {
			// A new list replaces the previous one on each successful reply; with no IresFile
			// elements the stored list is empty, not null.
			List<TeIresFile> teIresFileList = new ArrayList<TeIresFile>();

			
			NodeList teIresFileNodeList = root.getElementsByTagName("IresFile");
			
			for(int i=0;i<teIresFileNodeList.getLength();i++) {
							
				TeIresFile teIresFile = new TeIresFile();
				
				Element teIresFileElement = (Element) teIresFileNodeList.item(i);
				
				// ID0 has no presence check, unlike the fields below, so each IresFile must carry
				// a numeric ID0 child.
				teIresFile.setId0(Integer.valueOf(((Element) teIresFileElement.getElementsByTagName("ID0")
						.item(0)).getFirstChild().getNodeValue()));
				
				// Each optional field takes the first matching descendant of this IresFile; an
				// absent tag leaves that TeIresFile property unset.
				Element fileName = (Element) teIresFileElement.getElementsByTagName("FILENAME").item(0);
				if(fileName!=null)
				teIresFile.setFilename(fileName.getFirstChild().getNodeValue());
				
				Element fileType = (Element) teIresFileElement.getElementsByTagName("FILETYPE").item(0);
				if(fileType!=null)
				teIresFile.setFiletype(fileType.getFirstChild().getNodeValue());
				
				Element appdix = (Element) teIresFileElement.getElementsByTagName("APPDIX").item(0);
				if(appdix!=null)
					teIresFile.setAppdix(appdix.getFirstChild().getNodeValue());
				
				Element sysname = (Element) teIresFileElement.getElementsByTagName("SYSNAME").item(0);
				if(sysname!=null)
					teIresFile.setSysname(sysname.getFirstChild().getNodeValue());
				
				Element majorfunc = (Element) teIresFileElement.getElementsByTagName("MAJORFUNC").item(0);
				if(majorfunc!=null)
					teIresFile.setMajorfunc(majorfunc.getFirstChild().getNodeValue());
				
				Element minorfunc = (Element) teIresFileElement.getElementsByTagName("MINORFUNC").item(0);
				if(minorfunc!=null)
					teIresFile.setMinorfunc(minorfunc.getFirstChild().getNodeValue());
				
				Element uploaduser = (Element) teIresFileElement.getElementsByTagName("UPLOADUSER").item(0);
				if(uploaduser!=null)
					teIresFile.setUploaduser(uploaduser.getFirstChild().getNodeValue());
				
				Element uploadtime = (Element) teIresFileElement.getElementsByTagName("UPLOADTIME").item(0);
				if(uploadtime!=null)
					teIresFile.setUploadtime(uploadtime.getFirstChild().getNodeValue());
				
				Element scancount = (Element) teIresFileElement.getElementsByTagName("SCANCOUNT").item(0);
				// The text is converted to an Integer, e.g. "12" gives 12; UpdataScanCountHandler
				// later increments this count.
				if(scancount!=null)
					teIresFile.setScancount(Integer.valueOf(scancount.getFirstChild().getNodeValue()));
				
				Element lastscanuser = (Element) teIresFileElement.getElementsByTagName("LASTSCANUSER").item(0);
				if(lastscanuser!=null)
					teIresFile.setLastScanUser(lastscanuser.getFirstChild().getNodeValue());
				
				Element lastscantime = (Element) teIresFileElement.getElementsByTagName("LASTSCANTIME").item(0);
				if(lastscantime!=null)
					teIresFile.setLastscantime(lastscantime.getFirstChild().getNodeValue());
				
				teIresFileList.add(teIresFile);
				
			}
			this.setTeIresFileList(teIresFileList);
			
			// flag and error are set only here and in the else branch, so they describe the most
			// recent message handled.
			this.flag = "1";
			this.error = "";
		} else {
			this.flag = "0";
			// 结果文档无法解析时保留已记录的异常
			if (root != null) {
				// error holds the bare ErrInfo text, while exp prefixes it with "100000: ", e.g.
				// "no data" gives "100000: no data".
				this.error = root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue();
				
				exp = new Exp(Exp.EXP, "100000: " + root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
			}
		}
		
	}

	
}
