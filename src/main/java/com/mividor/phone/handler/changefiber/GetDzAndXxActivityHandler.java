/*
 * Turns an XML query reply into a list of Dzxx records plus a page count, which callers read with
 * getDzxxList and getCountPage once doMessage has run. doMessage requires SUCCESS and then FLAG to
 * be "1". Each DZXX element under the first QUERYRESULT then becomes one Dzxx built from its
 * attributes. If FLAG or SUCCESS is not "1", the ERROR or ErrInfo text becomes an Exp instead.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.changefiber.Dzxx;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 功 能: 查询信纤资源信息Handler 类 名: GetDzAndXxActivityHandler
 * 所在包：com.mividor.phone.handler.changefiber
 */
public class GetDzAndXxActivityHandler extends ActivityHandler {
    /**
     * Null until the first reply with FLAG "1". Each such reply replaces it with a fresh list, so
     * results are not merged across pages.
     */
    private List<Dzxx> dzxxList;
    /**
     * Keeps its previous value when a reply has no COUNTPAGE element.
     */
    private int countPage = 0;

    public GetDzAndXxActivityHandler(Activity activity) {
        super(activity);
    }

    public List<Dzxx> getDzxxList() {
        return dzxxList;
    }

    public int getCountPage() {
        return countPage;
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
                dzxxList = new ArrayList<Dzxx>();
                Element queryResult = (Element) root.getElementsByTagName(
                        "QUERYRESULT").item(0);
                Node countPageNode = queryResult.getElementsByTagName(
                        "COUNTPAGE").item(0);
                if (countPageNode != null) {
                    // A COUNTPAGE with no text, or with text that ValueUtil.isEmpty accepts,
                    // counts as 1 page. Otherwise the text is parsed, so "3" gives 3; non-numeric
                    // text throws NumberFormatException, which this method does not catch.
                    countPage = countPageNode.getFirstChild() == null
                            || ValueUtil.isEmpty(countPageNode.getFirstChild()
                            .getNodeValue()) ? 1 : Integer
                            .valueOf(countPageNode.getFirstChild()
                                    .getNodeValue());
                }
                NodeList dzxxNodeList = queryResult
                        .getElementsByTagName("DZXX");
                int dzxxCount = dzxxNodeList.getLength();
                for (int i = 0; i < dzxxCount; i++) {
                    // Missing attributes come back from getAttribute as empty strings, so each
                    // record gets a value for all six fields.
                    Dzxx dzxx = new Dzxx();
                    Element dzxxElement = (Element) dzxxNodeList.item(i);
                    dzxx.setCdslhid(dzxxElement.getAttribute("CDSLHID"));
                    dzxx.setDlid(dzxxElement.getAttribute("DLID"));
                    dzxx.setDlbm(dzxxElement.getAttribute("DLBM"));
                    dzxx.setDzbm(dzxxElement.getAttribute("DZBM"));
                    dzxx.setXx(dzxxElement.getAttribute("XX"));
                    dzxx.setXxzt(dzxxElement.getAttribute("XXZT"));
                    dzxxList.add(dzxx);
                }
            } else {
                NodeList error = root.getElementsByTagName("ERROR");
                String detailMsg = error.item(0).getFirstChild().getNodeValue();
                exp = new Exp(Exp.EXP, "100000: " + detailMsg);
            }
        } else if (root != null) {
            NodeList errInfo = root.getElementsByTagName("ErrInfo");
            String detailMsg = errInfo.item(0).getFirstChild().getNodeValue();
            exp = new Exp(Exp.EXP, "100000: " + detailMsg);
        }
    }

}
