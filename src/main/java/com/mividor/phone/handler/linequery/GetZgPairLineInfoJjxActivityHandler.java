/*
 * Parses a pair-line query reply and, when SUCCESS is "1" and FLAG is "1", builds one PairLine
 * summary and one PairLineInfo per PL element, then starts ZgPairLineInfoActivity with them.
 * zgResInfo must be set, through the constructor or setter, before a successful reply arrives,
 * because its jzmc and colno are copied into the PairLine. codeLy and codeLyList are only
 * forwarded, so their setters are called beforehand if the next screen needs them. Parse errors
 * become IO or XML Exp; a FLAG other than "1" reports the ERROR text, and a failed reply reports
 * the ErrInfo text, both as Exp 100000.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.ZgPairLineInfoActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.PairLine;
import com.mividor.phone.vo.service.linequery.PairLineInfo;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx.ZgResInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GetZgPairLineInfoJjxActivityHandler extends ActivityHandler {
    /**
     * Source of the PairLine's jzmc and colno, and also passed on whole under the "zgResInfo" key.
     */
    private ZgResInfo zgResInfo;
    /**
     * Only forwarded in the bundle; if the setter was never called, null is stored under
     * "codeLyList".
     */
    private List<CodeLy> codeLyList;
    /**
     * Only forwarded in the bundle under "codeLy"; null unless set beforehand.
     */
    private CodeLy codeLy;

    public GetZgPairLineInfoJjxActivityHandler(Activity activity) {
        super(activity);
    }

    public GetZgPairLineInfoJjxActivityHandler(Activity activity, ZgResInfo zgResInfo) {
        super(activity);
        this.zgResInfo = zgResInfo;
    }

    public ZgResInfo getZgResInfo() {
        return zgResInfo;
    }

    public void setZgResInfo(ZgResInfo zgResInfo) {
        this.zgResInfo = zgResInfo;
    }

    public void setCodeLyList(List<CodeLy> codeLyList) {
        this.codeLyList = codeLyList;
    }

    public void setCodeLy(CodeLy codeLy) {
        this.codeLy = codeLy;
    }

    public void doMessage(Message msg) {
        //获取xml文件
        String result = (String) msg.obj;

        //解析Xml文档
        Element root = null;
        NodeList nodelist = null;
        String success = "";
        String flag ="";

        // If SUCCESS is missing or has no text, the exception is caught as an XML Exp and success
        // stays "", so no screen is opened.
        try
        {
            DomReadBase dom = new DomReadBase(result);
            root=dom.getRoot();

            //获取操作成功标志
            nodelist = root.getElementsByTagName("SUCCESS");
            success = nodelist.item(0).getFirstChild().getNodeValue();
        }
        catch (IOException ex)
        {
            exp = new Exp(Exp.IO_EXP, ex.getMessage());
        }
        catch (Exception ex) {
            exp = new Exp(Exp.XML_EXP, ex.getMessage());
        }
        // Only the literal "1" counts as success; anything else falls to the ErrInfo branch,
        // except an unparsable reply (root null), which keeps its parse error.
        if ("1".equals(success)) {
            // getElementsByTagName searches every descendant of root, so the first FLAG element
            // anywhere in the reply decides the branch.
            nodelist = root.getElementsByTagName("FLAG");
            flag = nodelist.item(0).getFirstChild().getNodeValue();
            if ("1".equals(flag)) {
                List<PairLineInfo> pairLineInfoList=new ArrayList<PairLineInfo>();
                Element queryResultElement = (Element)root.getElementsByTagName("QUERYRESULT").item(0);
                PairLine pairLine = new PairLine();
                pairLine.setJzmc(zgResInfo.getJzmc());
                pairLine.setColno(zgResInfo.getColno());
                // The four counts are copied as text with no numeric parsing, so the next screen
                // receives them exactly as the reply spells them.
                pairLine.setCount(queryResultElement.getElementsByTagName("COUNTDZ").item(0).getFirstChild().getNodeValue());
                pairLine.setOccupy(queryResultElement.getElementsByTagName("OCCUPYDZ").item(0).getFirstChild().getNodeValue());
                pairLine.setIdle(queryResultElement.getElementsByTagName("IDLEDZ").item(0).getFirstChild().getNodeValue());
                pairLine.setOther(queryResultElement.getElementsByTagName("OTHERDZ").item(0).getFirstChild().getNodeValue());

                // PL elements are read in document order; with no PL elements the list is empty
                // and the screen still opens.
                NodeList pairLineInfoElementList = queryResultElement.getElementsByTagName("PL");
                int i=0,num=pairLineInfoElementList.getLength();
                while (i<num) {
                    PairLineInfo pairLineInfo = new PairLineInfo();
                    Element pairLineInfoElement = (Element)pairLineInfoElementList.item(i);
                    // Each PL must contain all six child tags; a tag with no text leaves that
                    // setter uncalled for this entry.
                    Node temp = pairLineInfoElement.getElementsByTagName("CDSLHID0").item(0).getFirstChild();
                    if (temp != null)
                        pairLineInfo.setCdslhId0(temp.getNodeValue());
                    temp = pairLineInfoElement.getElementsByTagName("ID0").item(0).getFirstChild();
                    if (temp != null)
                        pairLineInfo.setId0(temp.getNodeValue());
                    temp = pairLineInfoElement.getElementsByTagName("DLID").item(0).getFirstChild();
                    if (temp != null)
                        pairLineInfo.setDlid(temp.getNodeValue());
                    temp = pairLineInfoElement.getElementsByTagName("DZ").item(0).getFirstChild();
                    if (temp != null)
                        pairLineInfo.setDz(temp.getNodeValue());
                    temp = pairLineInfoElement.getElementsByTagName("ZT").item(0).getFirstChild();
                    if (temp != null)
                        pairLineInfo.setZt(temp.getNodeValue());
                    temp = pairLineInfoElement.getElementsByTagName("XX").item(0).getFirstChild();
                    if (temp != null)
                        pairLineInfo.setXx(temp.getNodeValue());
                    pairLineInfoList.add(pairLineInfo);
                    i++;
                }
                // functionFlag is the inherited field and is handed on so the next screen sees the
                // same function.
                Bundle params = new Bundle();
                params.putString("functionFlag", functionFlag);
                // The casts require each of these values to be Serializable for the Bundle.
                params.putSerializable("pairLineInfoList", (Serializable)pairLineInfoList);
                params.putSerializable("pairLine", (Serializable)pairLine);
                params.putSerializable("zgResInfo", (Serializable)zgResInfo);
                params.putSerializable("codeLy", (Serializable)codeLy);
                params.putSerializable("codeLyList", (Serializable)codeLyList);

                // The activity must be an ActivityBase, because its cfg and login user are read
                // for the intent.
                IntentBase intent = new IntentBase(activity, ZgPairLineInfoActivity.class, params, ((ActivityBase) activity).getCfg(),((ActivityBase)activity).getLoginUser());
                activity.startActivity(intent);
            }
            else
            {
                // A successful reply whose FLAG is not "1" carries its reason in ERROR, not in
                // ErrInfo.
                exp = new Exp(Exp.EXP, "100000: " + root.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue());
            }
        }
        else if (root != null)
        {
            // root is non-null here, so the reply parsed, but SUCCESS was not "1"; the ErrInfo
            // text becomes the error message.
            exp = new Exp(Exp.EXP, "100000: " + root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
        }
    }
}
