package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 代表的是运维编码,即设备编码，
 * 当ly的FLAG为2时代表运维编码，
 * 当ly的FLAG为1时代表管孔编码
 */
public class GetYwCodeAndGrbmByDzActivityHandler extends ActivityHandler{
    String flag="2";    //标注当前的sn中存储的是运维编码还是管孔编码
	
	private String sn;
	String grbm="";
	String snGrbm="";
	String grType="1";
	private String snErrorInfo = "";

    public GetYwCodeAndGrbmByDzActivityHandler(Activity activity) {
        super(activity);
    }
	
	
	public GetYwCodeAndGrbmByDzActivityHandler(Activity activity,
			boolean cancelProgressDialog) {
		super(activity);
		this.cancelProgressDialog = cancelProgressDialog;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getSnErrorInfo(){
		return snErrorInfo;
	}
	public void setSnErrorInfo(String snErrorInfo){
		this.snErrorInfo = snErrorInfo;
	}
	
	/**
	 * Reads a reply whose SUCCESS is "1" into sn, grbm and flag, and for flag "1" also snGrbm and
	 * grType. A non-empty ErrInfo sets exp.
	 */
	public void doMessage(Message msg) {
		
		//获取数据
		String result = (String) msg.obj;
		
		//解析Xml
        Element root = null;
	    NodeList nodelist = null;
	    String success = "";
	    try {			
		    //构造dom解析		    
		    DomReadBase dom = new DomReadBase(result);
	        root = dom.getRoot();
	        //检查成功标志是否存在
	        nodelist = root.getElementsByTagName("SUCCESS");
	        // A missing SUCCESS node or empty text throws here, and that is recorded as Exp 103000.
	        success = nodelist.item(0).getFirstChild().getNodeValue();
		}
		catch (IOException ex) { //io异常
			exp = new Exp(Exp.IO_EXP, ex.getMessage());
		}
		catch (Exception ex) { //解析异常
			exp = new Exp(Exp.XML_EXP, ex.getMessage());
		}
		if (root == null) {
			return;
		}

		// A failure reply carries no result to read; its ErrInfo is handled below.
		if ("1".equals(success)) {
			Element queryResult=(Element) root.getElementsByTagName("QUERYRESULT").item(0);

		
			//获取sn
			Node nodeSn= queryResult.getElementsByTagName("SNCODE").item(0).getFirstChild();
			// An empty SNCODE element gives an empty string instead of null.
			sn=nodeSn==null?"":nodeSn.getNodeValue();

			Node nodeGrbm=queryResult.getElementsByTagName("GRBM").item(0).getFirstChild();
			grbm=nodeGrbm==null?"":nodeGrbm.getNodeValue();
		
			//获取是否是管道上的标示
			NodeList codeLyNodeList = queryResult.getElementsByTagName("LY");
			// The FLAG attribute of the first LY element wins. Without LY, a non-empty grbm gives "1",
			// otherwise "0".
			if (codeLyNodeList.getLength()>0) {
				Element codeLyElement = (Element)codeLyNodeList.item(0);
				flag = codeLyElement.getAttribute("FLAG");
			}else{
				//如果没有封装《LY》标签,则备用方案
				if(!"".equals(grbm)){
					flag = "1";
				}else{
					flag = "0";
				}
			}
		
			// SNGRBM and GRTYPE are read only for flag "1". For other flags they keep their earlier
			// values, which start as "" and "1".
			if("1".equals(flag)){
				Node nodeSnGrbm=queryResult.getElementsByTagName("SNGRBM").item(0);
				if(nodeSnGrbm!=null){
					snGrbm =nodeSnGrbm.getFirstChild()==null?"":nodeSnGrbm.getFirstChild().getNodeValue();
				}
			
				Node nodeGrType=queryResult.getElementsByTagName("GRTYPE").item(0).getFirstChild();
				grType=nodeGrType==null?"":nodeGrType.getNodeValue();
			}
		}
		
		if(root.getElementsByTagName("ErrInfo").item(0).getFirstChild() != null){
			snErrorInfo = root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue();
		}
		
		// ErrInfo containing this message is not turned into exp, and sn and grbm of a successful
		// reply are still kept.
		// Any other non-empty ErrInfo becomes Exp 100000; the text stays readable through
		// getSnErrorInfo().
		if(!snErrorInfo.contains("端子上有光路无正确业务信息") && !"".equals(snErrorInfo)){			
			exp = new Exp(Exp.EXP, "100000: " + (root!=null?root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue():result));			
		}
	
	}
}
