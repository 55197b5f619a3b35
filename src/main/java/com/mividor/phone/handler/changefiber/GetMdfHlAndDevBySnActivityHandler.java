/*
 * Parses a reply looked up by serial number into a MdfHlAndDev record, which callers read
 * afterwards through getMdfHlAndDev. After the SUCCESS check, a first pass over all "element"
 * nodes finds Status and Description. Only Status "0" leads to a second pass over the elements
 * under the first Param, which copies known name/value pairs into the record. Other outcomes store
 * an Exp whose message is prefixed "100000: " in the inherited exp field.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.changefiber.MdfHlAndDev;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 功 能: 根据sn查询主设备及其所属MDF
 */
public class GetMdfHlAndDevBySnActivityHandler extends ActivityHandler {
	/**
	 * Null until a reply with Status "0" arrives; replies that fail leave the previous record in
	 * place.
	 */
	private MdfHlAndDev mdfHlAndDev;

	public GetMdfHlAndDevBySnActivityHandler(Activity activity) {
		super(activity);
	}

	public MdfHlAndDev getMdfHlAndDev() {
		return mdfHlAndDev;
	}

	@Override
	public void doMessage(Message msg) {
		String msgString = (String) msg.obj;
        String success = "";
        Element root = null;
        try {
            DomReadBase domRead = new DomReadBase(msgString);
            root = domRead.getRoot();

            NodeList success_NodeList = root.getElementsByTagName("SUCCESS");
            success = success_NodeList.item(0).getFirstChild().getNodeValue();

        } catch (IOException ioException) {
            exp = new Exp(Exp.IO_EXP, ioException.getMessage());
        } catch (Exception exception) {
            exp = new Exp(Exp.XML_EXP, exception.getMessage());
        }

        if ("1".equals(success)) {
            String status = "-1";
            String description = "";
            boolean isAlreadyReadStatus = false;
            boolean isAlreadyReadDescription = false;
            // getElementsByTagName searches the whole tree, so this pass also sees the entries
            // inside Param, in document order.
            NodeList resultNodeList = root.getElementsByTagName("element");
            // A reply with no entries at all is reported with a fixed message, and the method ends
            // before any record is built.
            if (resultNodeList.getLength() == 0) {
                description = "NM接口错误：NM获取横列面板接口没有返回值！";
                exp = new Exp(Exp.EXP, "100000: " + description);
                return;
            }
            // Stops early once Status is "0" or both values are found. For example, Status=0 as
            // the first entry leaves description "" even if a Description follows.
            for (int i = 0; i < resultNodeList.getLength(); i++) {
                Element element = (Element) resultNodeList.item(i);
                if ("Status".equals(element.getAttribute("name"))) {
                    status = element.getAttribute("value");
                    isAlreadyReadStatus = true;
                } else if ("Description".equals(element.getAttribute("name"))) {
                    description = element.getAttribute("value");
                    isAlreadyReadDescription = true;
                }
                if ("0".equals(status) || isAlreadyReadStatus
                        && isAlreadyReadDescription) {
                    break;
                }
            }
            // The record is created anew, so no values carry over from a previous reply. A Param
            // element is expected here. Names are matched exactly, so "Portcode" fills
            // setPortCode, and names not listed are ignored.
            if ("0".equals(status)) {
                mdfHlAndDev = new MdfHlAndDev();
                Element paramElement = (Element) root.getElementsByTagName(
                        "Param").item(0);
                NodeList elementNodeList = paramElement
                        .getElementsByTagName("element");
                int count = elementNodeList.getLength();
                // When a name appears more than once, the last entry wins, because each match
                // calls the setter again.
                for (int i = 0; i < count; i++) {
                    Element element = (Element) elementNodeList.item(i);
                    if ("CodeType".equals(element.getAttribute("name"))) {
                        mdfHlAndDev.setCodeType(element
                                .getAttribute("value"));
                    } else if ("CardCode".equals(element
                            .getAttribute("name"))) {
                        mdfHlAndDev.setCardCode(element
                                .getAttribute("value"));
                    } else if ("CardId".equals(element.getAttribute("name"))) {
                        mdfHlAndDev
                                .setCardId(element.getAttribute("value"));
                    } else if ("TerminalType".equals(element
                            .getAttribute("name"))) {
                        mdfHlAndDev.setTerminalType(element
                                .getAttribute("value"));
                    } else if ("TerminalBm".equals(element
                            .getAttribute("name"))) {
                        mdfHlAndDev.setTerminalBm(element
                                .getAttribute("value"));
                    } else if ("TerminalId".equals(element
                            .getAttribute("name"))) {
                        mdfHlAndDev.setTerminalId(element
                                .getAttribute("value"));
                    } else if ("TerminalCode".equals(element
                            .getAttribute("name"))) {
                        mdfHlAndDev.setTerminalCode(element
                                .getAttribute("value"));
                    } else if ("Portcode".equals(element
                            .getAttribute("name"))) {
                        mdfHlAndDev.setPortCode(element
                                .getAttribute("value"));
                    } else if ("TerminalExchangeId".equals(element
                            .getAttribute("name"))) {
                        mdfHlAndDev.setTerminalExchangeId(element
                                .getAttribute("value"));
                    } else if ("CusAddr".equals(element.getAttribute("name"))) {
                        mdfHlAndDev.setCusAddr(element
                                .getAttribute("value"));
                    } else if ("Accessmode".equals(element
                            .getAttribute("name"))) {
                        mdfHlAndDev.setAccessmode(element
                                .getAttribute("value"));
                    }else if("OuterCode".equals(element.getAttribute("name"))){
                    	mdfHlAndDev.setOuterCode(element
                                .getAttribute("value"));
                    }else if("PortModeCode".equals(element.getAttribute("name"))){
                    	mdfHlAndDev.setPortModeCode(element
                                .getAttribute("value"));
                    }
                }
            } else {
                // A failing Status with no Description read falls back to a fixed message. For
                // example, Status=1 alone yields "100000: " followed by that text.
                if ("".equals(description)) {
                    description = "NM获取横列面板接口错误！";
                }
                exp = new Exp(Exp.EXP, "100000: " + description);
            }
        } else if (root != null) {
            NodeList errInfo = root.getElementsByTagName("ErrInfo");
            String detailMsg = errInfo.item(0).getFirstChild().getNodeValue();
            exp = new Exp(Exp.EXP, "100000: " + detailMsg);
        }
	}
}
