/*
 * Parses one page of an address-search XML reply into ResCoverAddr records and keeps them for the
 * caller. doMessage stores the raw reply, and when Result is "1" it reads the page count and
 * appends one record per ResCoverAddr element. The caller then reads getResult,
 * getResCoverAddrList and getPageCnt. If no addresses are held after a message, a dialog tells the
 * user.
 */
package com.mividor.phone.handler.addrquery;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.addrquery.ResCoverAddr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AddrActivityHandler extends ActivityHandler {

	/**
	 * Defaults to 100 and is replaced only by the three-argument constructor.
	 */
	private int pageSize = 100;
	private int pageNo;
	private int pageCnt;
	private List<ResCoverAddr> resCoverAddrList = new ArrayList<ResCoverAddr>();
	
	private String result;

	public AddrActivityHandler(Activity activity) {
		super(activity);
	}

	public AddrActivityHandler(Activity activity, int currenPageNum) {
		super(activity);
		pageNo = currenPageNum;
		// With a page number given, the list starts null and is created only when a reply with
		// Result "1" arrives. After a failed reply, getResCoverAddrList therefore returns null.
		resCoverAddrList = null;
	}

	public AddrActivityHandler(Activity activity, int currenPageNum,
			int pageSize) {
		this(activity, currenPageNum);
		this.pageSize = pageSize;
	}
	
	public String getResult() {
		return result;
	}

	@Override
	public void doMessage(Message msg) {
		// The raw reply is kept even when parsing fails, so getResult still returns it.
		result = (String) msg.obj;
		
		String resultStr = "";
		Element root = null;
		// xml-》java对象转换
		try {
			DomReadBase domRead = new DomReadBase(result);
			root = domRead.getRoot();
			
	    	resultStr = root.getElementsByTagName("Result").item(0)
	    		.getFirstChild().getNodeValue();
			
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
		
		// A parse error leaves resultStr as "", so this block is skipped and exp holds the error.
		if("1".equals(resultStr)) {
			
			Element resCoverAddrListElement = (Element) root
					.getElementsByTagName("ResCoverAddrList").item(0);
			// The reply must carry a numeric pagecnt attribute. A missing one reads as "", and
			// Integer.valueOf then throws outside the try block.
			pageCnt = Integer.valueOf(resCoverAddrListElement.getAttribute("pagecnt"));
			NodeList resCoverAddrNodeList = resCoverAddrListElement
					.getElementsByTagName("ResCoverAddr");
			
			// With the one-argument constructor the list is never null, so repeated messages
			// append to the same list.
			if(resCoverAddrList == null) {
				resCoverAddrList = new ArrayList<ResCoverAddr>();
			}
			for (int i = 0; i < resCoverAddrNodeList.getLength(); i++) {

				Element resCoverAddrElement = (Element) resCoverAddrNodeList
						.item(i);
				ResCoverAddr resCoverAddr = new ResCoverAddr();
				// Every field comes from an attribute of the ResCoverAddr element, and missing
				// attributes are stored as "".
				resCoverAddr.setId(resCoverAddrElement.getAttribute("Id"));
				resCoverAddr.setFgfw(resCoverAddrElement.getAttribute("Fgfw"));
				resCoverAddr.setGeoid(resCoverAddrElement.getAttribute("Geoid"));
				resCoverAddr.setJxbm(resCoverAddrElement.getAttribute("Jxbm"));
				resCoverAddr.setJxmc(resCoverAddrElement.getAttribute("Jxmc"));
				resCoverAddr.setEquipType(resCoverAddrElement.getAttribute("EquipType"));

				resCoverAddrList.add(resCoverAddr);
			}
		}
		
		// The dialog appears for both a failed reply and an empty page, whether or not exp is set.
		if(resCoverAddrList == null || resCoverAddrList.size() == 0) {
			DialogUtil.oneAlertDialog(activity, "查无地址，请核准后重新查询！","温馨提示：", null, null);
		}
		
	}
	
	public List<ResCoverAddr> getResCoverAddrList() {
		return resCoverAddrList;
	}

	public int getPageCnt() {
		return pageCnt;
	}

}
