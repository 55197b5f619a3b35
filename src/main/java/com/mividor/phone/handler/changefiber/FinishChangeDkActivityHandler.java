/*
 * Handles the reply to finishing a change. The raw text is first passed to
 * FileUtil.writeFileDataToSDCard, then parsed, and the Status and Description values are pulled
 * from name/value "element" entries. Callers read getStatus and getDescription after doMessage; a
 * failed reply instead leaves an Exp in the inherited exp field.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.FileUtil;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 功 能: 完成覆盖地块光缆Handler 类 名: FinishChangeDkActivityHandler
 * 所在包：com.mividor.phone.handler.changefiber
 */
public class FinishChangeDkActivityHandler extends ActivityHandler {
    /**
     * The default "-1" means no Status element was seen; it is reset to this on every successful
     * reply.
     */
    private String status = "-1";
    private String description = "";

    public FinishChangeDkActivityHandler(Activity activity) {
        super(activity);
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void doMessage(Message msg) {
        String msgString = (String) msg.obj;
        String success = "";
        Element root = null;
        try {
            // Runs before parsing, so the raw reply is handed over even when it turns out not to
            // be valid XML.
            FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
                    "MIVIDOR_LOVERES_FINISH_CHANGE_DK.txt", msgString);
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
            status = "-1";
            description = "";
            boolean isAlreadyReadStatus = false;
            boolean isAlreadyReadDescription = false;

            // Scans every "element" in document order. For example, Status=0 as the first entry
            // stops the scan at once with description still "", while Description=x followed by
            // Status=2 stops only after both are read.
            NodeList resultNodeList = root.getElementsByTagName("element");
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
        } else if (root != null) {
            NodeList errInfo = root.getElementsByTagName("ErrInfo");
            String detailMsg = errInfo.item(0).getFirstChild().getNodeValue();
            exp = new Exp(Exp.EXP, "100000: " + detailMsg);
        }
    }
}
