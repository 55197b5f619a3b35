/*
 * Fills one Dzxx from a reply describing a single record, plus a separate WEBGISDZID value;
 * callers read both after doMessage. Once SUCCESS and FLAG are both "1", nine tags are each read
 * from their first match under the first QUERYRESULT. Eight of them go into the Dzxx, and
 * WEBGISDZID is kept in webgisDzid. If FLAG is not "1", the ERROR text becomes an Exp; if SUCCESS
 * is not "1", the ErrInfo text does.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.changefiber.Dzxx;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 功 能: 根据纤芯地址查询信纤资源信息Handler 类 名: GetOneDzxxActivityHandler
 * 所在包：com.mividor.phone.handler.changefiber
 */
public class GetOneDzxxActivityHandler extends ActivityHandler {
    /**
     * Starts null and is replaced with a new object on each reply with FLAG "1"; otherwise it is
     * left as it was.
     */
    private Dzxx dzxx;
    /**
     * Stored outside the Dzxx, since no Dzxx setter receives it; it is set only on the same FLAG
     * "1" path.
     */
    private String webgisDzid;

    public GetOneDzxxActivityHandler(Activity activity) {
        super(activity);
    }

    public Dzxx getDzxx() {
        return dzxx;
    }

    public String getWebgisDzid() {
        return webgisDzid;
    }

    @Override
    public void doMessage(Message msg) {
        String msg_String = (String) msg.obj;
        String success = "";
        Element root = null;

        try {
            DomReadBase domRead = new DomReadBase(msg_String);
            root = domRead.getRoot();

            NodeList success_NodeList = root.getElementsByTagName("SUCCESS");
            success = success_NodeList.item(0).getFirstChild().getNodeValue();

        } catch (IOException ioException) {
            exp = new Exp(Exp.IO_EXP, ioException.getMessage());
        } catch (Exception exception) {
            exp = new Exp(Exp.XML_EXP, exception.getMessage());
        }

        if ("1".equals(success)) {
            NodeList flagNodeList = root.getElementsByTagName("FLAG");
            String flag = flagNodeList.item(0).getFirstChild().getNodeValue();

            if ("1".equals(flag)) {
                // dzxx is assigned before the tags are read. Every tag must exist with a text
                // child, and because this code runs outside the try, a tag that does not stops the
                // method with dzxx only partly filled.
                dzxx = new Dzxx();
                NodeList query_result = root.getElementsByTagName("QUERYRESULT");
                Element queryResultElement = (Element) query_result.item(0);

                // getElementsByTagName matches at any depth below QUERYRESULT, so the first
                // element with the tag is used even if it is nested.
                NodeList cdslhidNodeList = queryResultElement.getElementsByTagName("CDSLHID");
                String cdslhid = cdslhidNodeList.item(0).getFirstChild().getNodeValue();
                dzxx.setCdslhid(cdslhid);

                NodeList xxNodeList = queryResultElement.getElementsByTagName("XX");
                String xx = xxNodeList.item(0).getFirstChild().getNodeValue();
                dzxx.setXx(xx);

                NodeList xxztNodeList = queryResultElement.getElementsByTagName("XXZT");
                String xxzt = xxztNodeList.item(0).getFirstChild().getNodeValue();
                dzxx.setXxzt(xxzt);

                NodeList dzbmNodeList = queryResultElement.getElementsByTagName("DZBM");
                String dzbm = dzbmNodeList.item(0).getFirstChild().getNodeValue();
                dzxx.setDzbm(dzbm);

                NodeList dzztNodeList = queryResultElement.getElementsByTagName("DZZT");
                String dzzt = dzztNodeList.item(0).getFirstChild().getNodeValue();
                dzxx.setDzzt(dzzt);

                NodeList dlidNodeList = queryResultElement.getElementsByTagName("DLID");
                String dlid = dlidNodeList.item(0).getFirstChild().getNodeValue();
                dzxx.setDlid(dlid);

                NodeList dlbmNodeList = queryResultElement.getElementsByTagName("DLBM");
                String dlbm = dlbmNodeList.item(0).getFirstChild().getNodeValue();
                dzxx.setDlbm(dlbm);

                NodeList djsbdzidNodeList = queryResultElement.getElementsByTagName("DJSBDZID");
                String djsbdzid = djsbdzidNodeList.item(0).getFirstChild().getNodeValue();
                dzxx.setDjsbDzid(djsbdzid);

                // Read last, so webgisDzid changes only if all eight earlier tags were present.
                NodeList webgisdzidNodeList = queryResultElement.getElementsByTagName("WEBGISDZID");
                webgisDzid = webgisdzidNodeList.item(0).getFirstChild().getNodeValue();
            } else {
                // When FLAG is not "1", the first ERROR element's text, prefixed with "100000: ",
                // becomes the Exp.
                NodeList error_NodeList = root.getElementsByTagName("ERROR");
                String detailMsg = error_NodeList.item(0).getFirstChild().getNodeValue();
                exp = new Exp(Exp.EXP, "100000: " + detailMsg);
            }
        } else if (root != null) {
            NodeList errInfo = root.getElementsByTagName("ErrInfo");
            String detailMsg = errInfo.item(0).getFirstChild().getNodeValue();
            exp = new Exp(Exp.EXP, "100000: " + detailMsg);
        }
    }
}
