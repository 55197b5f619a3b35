/*
 * Handles the XML reply to an SN query. When SUCCESS and FLAG are both "1", it reads CODE, LY,
 * CUSTADDR, WG and SNCODE from QUERYRESULT, and the GRBM values too when the flag is "1". It packs
 * them into a Bundle and starts SnActivity. The caller sets functionFlag and preActivityFlag
 * before the reply is handled, and they decide the remapped function code, the changeType and the
 * screen title. On the terminal-occupation path they also trigger a per-code grid authority check
 * that can stop the launch. Error replies go into the inherited exp field, except three known
 * terminal messages, which are only kept in snErrorInfo.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.activity.linequery.SnActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.GetWgAuthorityActivityMessage;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.map.YjjyInfo;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.Wg;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * 根据SN码，取得相关的主题信息 的 Handler
 */
public class SnActivityHandler extends ActivityHandler{	
	
	/**
	 * Set by the constructor or setter, then overwritten by doMessage with the reply's SNCODE
	 * text, or "" when SNCODE has no text.
	 */
	private String sn;
	/**
	 * Read and possibly rewritten by doMessage, so a handled "20_05" leaves this field as "20" for
	 * any later reply.
	 */
	private String functionFlag;
	private YjjyInfo yjjyInfo;
	
	/**
	 * One of the FROM_* values; it picks the title and the extra checks in doMessage, and
	 * FROM_DEFAULT adds no title at all.
	 */
	private int preActivityFlag = FROM_DEFAULT;
	
	private String IsHaveYwOrGrString = "";
	
	/**
	 * Filled only on the failure branch of doMessage, so a caller can still read the server text
	 * when one of the three suppressed terminal messages leaves exp unset.
	 */
	private String snErrorInfo = "";
	
	public YjjyInfo getYjjyInfo() {
		return yjjyInfo;
	}

	public void setYjjyInfo(YjjyInfo yjjyInfo) {
		this.yjjyInfo = yjjyInfo;
	}

	public String getIsHaveYwOrGrString() {
		return IsHaveYwOrGrString;
	}

	public void setIsHaveYwOrGrString(String isHaveYwOrGrString) {
		IsHaveYwOrGrString = isHaveYwOrGrString;
	}

	public String getSnErrorInfo() {
		return snErrorInfo;
	}

	public void setSnErrorInfo(String snErrorInfo) {
		this.snErrorInfo = snErrorInfo;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}
	
	@Override
	public String getFunctionFlag() {
		return functionFlag;
	}

	@Override
	public void setFunctionFlag(String functionFlag) {
		this.functionFlag = functionFlag;
	}
	
	public int getPreActivityFlag()
	{
		return this.preActivityFlag;
	}
	
	public void setPreActivityFlag(int preActivityFlag)
	{
		this.preActivityFlag = preActivityFlag;
	}

	/*
	 * 来源于哪个界面，默认来源于线路查询
	 */
	public static final String FROM_KEY = "SnActivityFrom";
	
	/**
	 * Possible values of preActivityFlag; doMessage compares against them and also passes the
	 * value on under FROM_KEY.
	 */
	public static final int FROM_DEFAULT = 0;
	
	public static final int FROM_CODE = 1;
	
	public static final int FROM_ACCOUNT = 2;
	
	public static final int FROM_OCCUPY_DZ = 3;
	
	public static final int FROM_YJJY = 4;
	
	public SnActivityHandler(Activity activity)
	{
		super(activity);
	}
	
	public SnActivityHandler(Activity activity,String sn)
	{
		this(activity);
		this.sn = sn;
	}
	
	public SnActivityHandler(Activity activity,boolean cancelProgressDialog)
	{
		this(activity);
		// cancelProgressDialog is inherited from ActivityHandler and is set after the base
		// constructor has run.
		this.cancelProgressDialog = cancelProgressDialog;
	}
	
	public SnActivityHandler(Activity activity,String sn,String functionFlag)
	{
		this(activity,sn);
		this.functionFlag = functionFlag;
	}
	
	@Override
	public void doMessage(Message msg)
	{
		// The reply arrives as an XML string in msg.obj; a parse failure records IO_EXP or XML_EXP
		// and leaves success "", so control falls to the error branch.
		String responseResult = (String)msg.obj;
		String success = "";
		Element root = null;
		
		try{
			root = new DomReadBase(responseResult).getRoot();
			success = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
		}catch(IOException e){
			this.exp = new Exp(Exp.IO_EXP,e.getMessage());
		}catch (Exception e) {
			this.exp = new Exp(Exp.XML_EXP,e.getMessage());
		}
		
		if("1".equals(success)){
			// Defaults to "2" when the reply has no LY elements; otherwise the FLAG attribute of
			// the last LY element wins.
			String flag = "2";
			// The top-level FLAG element is a separate value from the per-LY FLAG attributes read
			// below; anything but "1" turns into an exp built from the ERROR text.
			if("1".equals(root.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue())){
				
				Element queryResult = (Element)root.getElementsByTagName("QUERYRESULT").item(0);
				
				/*********************获取CODE********************/
				NodeList codes = queryResult.getElementsByTagName("CODE");
				
				List<String> codeList = new ArrayList<String>();
				
				String code = "";
				Element codeElement = null;
				for(int i = 0;i < codes.getLength();i ++){
					codeElement = (Element)codes.item(i);
					code = codeElement.getFirstChild().getNodeValue();
					codeList.add(code);
				}
				/***********************************************/
				
				/*********************获取CODELY********************/
				NodeList codeLys = queryResult.getElementsByTagName("LY");
				
				List<CodeLy> codeLyList = new ArrayList<CodeLy>();
				
				Element codeLyItemElement = null;
				CodeLy codeLy = null;
				for(int i = 0;i < codeLys.getLength();i ++){
					codeLyItemElement = (Element)codeLys.item(i);
					flag = codeLyItemElement.getAttribute("FLAG");
					codeLy = new CodeLy();
					codeLy.setDevType(codeLyItemElement.getAttribute("LX"));
					codeLy.setDevId(codeLyItemElement.getAttribute("DEVID"));
					codeLy.setBm(codeLyItemElement.getAttribute("BM"));
					codeLy.setDz(codeLyItemElement.getAttribute("DZ"));
					codeLy.setXh(codeLyItemElement.getAttribute("XH"));
					codeLy.setX(codeLyItemElement.getAttribute("X"));
					codeLy.setY(codeLyItemElement.getAttribute("Y"));
					// When an LY element has no text, the label is built from its attributes, e.g.
					// BM "A1" and DZ "03" give "A1 | 03".
					codeLy.setLy(codeLyItemElement.getFirstChild() == null ? 
							codeLy.getBm() + " | " + codeLy.getDz() : 
								codeLyItemElement.getFirstChild().getNodeValue());
					codeLyList.add(codeLy);
				}
				/*************************************************/
				
				/*********************获取CUSTADDR********************/
				Node custaddr = null;
				String custAddrString = "";
				// CUSTADDR must be present, but an empty element yields "".
				if((custaddr = queryResult.getElementsByTagName("CUSTADDR").item(0).getFirstChild()) == null){
					custAddrString = "";
				}else{
					custAddrString = queryResult.getElementsByTagName("CUSTADDR").item(0).getFirstChild().getNodeValue();
				}
				/***************************************************/
				
				
				
				
				/*********************获取网格信息**********************/
				Element wgElement ;
				Node node ;
				Wg wg = new Wg();;
				// Any absent WG child throws inside this try; the exception is only printed, so wg
				// keeps the fields set before the failure and is still sent.
				try {
					wgElement = (Element) queryResult.getElementsByTagName("WG").item(0);
					
				
					if( (node = wgElement.getElementsByTagName("WGID").item(0).getFirstChild()) == null)
						wg.setWgid("");
					else
						wg.setWgid(node.getNodeValue());
					
				
					
					if((node = wgElement.getElementsByTagName("WGBM").item(0).getFirstChild()) == null)
						wg.setWgbm("");
					else
						wg.setWgbm(node.getNodeValue());
					
				
					
					if((node = wgElement.getElementsByTagName("WGMC").item(0).getFirstChild()) == null)
						wg.setWgmc("");
					else
						wg.setWgmc(node.getNodeValue());
					
				
					
					if((node = wgElement.getElementsByTagName("FJ").item(0).getFirstChild()) == null)
						wg.setFj("");
					else
						wg.setFj(node.getNodeValue());
					
				
					
					if((node = wgElement.getElementsByTagName("ZJ").item(0).getFirstChild()) == null)
						wg.setZj("");
					else
						wg.setZj(node.getNodeValue());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				/***************************************************/
				
				Node sncoeNode = null;
				sn = ((sncoeNode = queryResult.getElementsByTagName("SNCODE").item(0).getFirstChild()) == null) ? 
						"" : sncoeNode.getNodeValue();
				
				/*********************获取单元编码********************/
				String grbm = "";
				String snGrbm = "";
				String grType = "1";
				// GRBM and GRTYPE are read only when the last LY flag is "1"; otherwise grbm and
				// snGrbm stay "" and grType stays "1".
				if("1".equals(flag)){
					Node grbmNode = queryResult.getElementsByTagName("GRBM").item(0).getFirstChild();
					Node snGrbmNode;
					grbm = (grbmNode == null) ?
							"" :
							grbmNode.getNodeValue();
					// SNGRBM is the only one of these elements checked for absence, so a reply may
					// omit it.
					if((snGrbmNode = queryResult.getElementsByTagName("SNGRBM").item(0)) != null){
						snGrbm = (snGrbmNode.getFirstChild() == null) ?
								"" :
									snGrbmNode.getFirstChild().getNodeValue();
					}
					
					Node grTypeNode = queryResult.getElementsByTagName("GRTYPE").item(0).getFirstChild();
					grType = (grTypeNode == null) ? "" : grTypeNode.getNodeValue();
				}
				/***************************************************/
				
				short changeType = 1;
				// Remaps the incoming function code. "20" becomes "40" when the flag is "2", and
				// then stops with a dialog if no LY routes were found. "20_05" and "20_06" become
				// "20" and "40" with changeType 2. Other codes pass through unchanged.
				if(!ValueUtil.isEmpty(functionFlag))
				{
					if("20".equals(functionFlag))
					{
						if("2".equals(flag))
						{
							functionFlag = "40";
							
							if(0 == codeLyList.size())
							{
								DialogUtil.oneAlertDialog(activity, 
										"号码线路为空，请在webgis端补充线路资料后查询！", 
										"温馨提示",
										null,
										null);
								
								return;
							}
						}
					
					}
					else if("20_05".equals(functionFlag))
					{
						functionFlag = "20";
						
						changeType = 2;
					}
					else if("20_06".equals(functionFlag))
					{
						functionFlag = "40";
						
						changeType = 2;
					}
				}
				
				Bundle b = new Bundle();
				b.putString("functionFlag", functionFlag);
				b.putString("flag", flag);
				b.putString("sn", sn);
				b.putString("grbm", grbm);
				b.putString("snGrbm", snGrbm);
				b.putString("grType", grType);
				b.putString("custAddr", custAddrString);
				b.putSerializable("wg", wg);
				b.putSerializable("codeList", (Serializable)codeList);
				b.putSerializable("codeLyList", (Serializable)codeLyList);
				
				// Passes preActivityFlag on unchanged so SnActivity can tell which screen started
				// the query.
				b.putInt(FROM_KEY, preActivityFlag);
				b.putShort("changeType", changeType);
				
				if(FROM_CODE == preActivityFlag)
				{
					b.putString(activity.getString(R.string.top_title_key), activity.getString(R.string.linequery_code));
				}else if(FROM_ACCOUNT == preActivityFlag)
				{
					b.putString(activity.getString(R.string.top_title_key), activity.getString(R.string.linequery_account));
				}
				else if(FROM_OCCUPY_DZ == preActivityFlag)
				{
					// For each CODE in order, the loop runs a grid authority request through its
					// own GetWgAuthorityActivityHandler. It reads the listener's flag and error as
					// soon as handleMessage returns, and it stops the launch at the first code
					// that records an exp or reports flag "0".
					for(int i=0; i<codeList.size(); i++)
					{
						ActivityMessage getWgAuthorityActivityMessage = 
							new GetWgAuthorityActivityMessage(codeList.get(i));
						
						Message msgWgHasAuthority = getWgAuthorityActivityMessage.createMessage(activity);
						
						ActivityHandler getWgHasAuthortyActivityHandler = 
								new GetWgAuthorityActivityHandler(activity);
						
						HasWgAuthorityActivityMessageListener hasWgAuthorityActivityMessageListener = 
								new HasWgAuthorityActivityMessageListener(getWgHasAuthortyActivityHandler);
						
						getWgHasAuthortyActivityHandler.setDoMessageActivityListener(
								hasWgAuthorityActivityMessageListener);
						
						getWgHasAuthortyActivityHandler.handleMessage(msgWgHasAuthority);
						
						Exp tmpExp = getWgHasAuthortyActivityHandler.getExp(); 
						
						if(tmpExp != null)
						{
							return;
						}
						
						String flagResultWgAuthority = hasWgAuthorityActivityMessageListener.getFlag();
						
						String errorResultWgAuthority = hasWgAuthorityActivityMessageListener.getError();
						
						//如果没权限，不进入
						if("0".equals(flagResultWgAuthority))
						{
							DialogUtil.oneAlertDialog(activity, 
									errorResultWgAuthority, 
									"温馨提示",
									null,
									null
									);
							
							return;
						}
					}
					
					b.putString(activity.getString(R.string.top_title_key), activity.getString(R.string.linequery_dz_yw));
				}else if(FROM_YJJY == preActivityFlag ){
					b.putString(activity.getString(R.string.top_title_key), activity.getString(R.string.linequery_code));
					b.putSerializable("yjjyInfo", yjjyInfo);
				}
				
				// The activity must be an ActivityBase, because its config and login user are
				// passed into the intent.
				IntentBase intent = new IntentBase(activity,SnActivity.class,b,
						((ActivityBase)activity).getCfg(), ((ActivityBase)activity).getLoginUser());
				activity.startActivity(intent);
				
			}else{
				this.exp = new Exp(Exp.EXP,"100000"
						+ ": " + root.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue());
			}
		}else{//若报错
			// Also reached after a parse failure: root is null, snErrorInfo becomes "", and the
			// exp is replaced by one carrying the raw responseResult.
			Node errInfoNode = root == null ? null : root.getElementsByTagName("ErrInfo").item(0);
			snErrorInfo = errInfoNode == null ? "" : errInfoNode.getTextContent();
			// These three server messages describe terminals with no usable service, so no exp is
			// set and only snErrorInfo keeps the text.
			if (!(snErrorInfo.contains("未找到端子上承载的业务信息") || snErrorInfo
					.contains("该端子未开通光路") || snErrorInfo.contains("端子上有光路无正确业务信息"))) {
				this.exp = new Exp(
						100000,
						"100000"
								+ ": "
								+ ("".equals(snErrorInfo) ? responseResult : snErrorInfo));
			}
		}
		
	}
	
	/**
	 * Collects the result of one authority reply so the loop in doMessage can read it after
	 * handleMessage; parse errors go to the owning handler's exp.
	 */
	private class HasWgAuthorityActivityMessageListener implements IDoActivityMessageListener{
		
		private ActivityHandler activityHandler;
		
		private String flag;
		
		private String error;
		
		public HasWgAuthorityActivityMessageListener(ActivityHandler activityHandler)
		{
			this.activityHandler = activityHandler;
		}
		
		public String getFlag() {
			return flag;
		}

		public String getError() {
			return error;
		}

		@Override
		public void doMessage(Message msg) {
			String responseResult = (String)msg.obj;
			String success = "";
			Element root = null;
			
			try{
				root = new DomReadBase(responseResult).getRoot();
				success = root.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
			}catch(IOException e){
				this.activityHandler.setExp(new Exp(Exp.IO_EXP,e.getMessage()));
			}catch (Exception e) {
				this.activityHandler.setExp(new Exp(Exp.XML_EXP,e.getMessage()));
			}
			
			//SUCCESS为1，正常
			if("0".equals(success))
			{
				this.flag = "0";
				this.error = root.getElementsByTagName("ErrInfo").item(0)
						.getFirstChild().getNodeValue();
			}else
			{
				this.flag = "1";
			}
		}
	}
}
