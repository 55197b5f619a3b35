/*
 * Turns a successful query reply into a list of GfqhInfo entries, one per GFQHINFOBYGJ element
 * under the first QUERYRESULT, and starts GfqhInfoByGJActivity with that list and a title derived
 * from devBm. devBm must be non-null when a successful reply arrives. Parse errors become IO or
 * XML Exp; a parsed reply whose SUCCESS is not "1" becomes Exp 100000 carrying the ErrInfo text.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.GfqhInfoByGJActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.linequery.GfqhByGj;
import com.mividor.phone.vo.service.linequery.GfqhInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GfqhInfoByGJActivityHandler extends ActivityHandler {

    /**
     * Read only to build the next screen's title, from the part after its first "/".
     */
    private String devBm;
    private GfqhByGj gfqhByGj;

    public GfqhInfoByGJActivityHandler(Activity activity, GfqhByGj gfqhByGj, String devBm) {
        super(activity);
        this.devBm = devBm;
        this.gfqhByGj = gfqhByGj;

    }

    public void doMessage(Message msg) {
        String result = (String) msg.obj;
        //解析Xml文档
        Element root = null;
        NodeList nodelist = null;
        String success = "";

        try
        {
            DomReadBase dom = new DomReadBase(result);
            root=dom.getRoot();
            //获取操作成功标志
            nodelist = root.getElementsByTagName("SUCCESS");
            success = nodelist.item(0).getFirstChild().getNodeValue();
        }
        catch (IOException ex) {
            exp = new Exp(Exp.IO_EXP, ex.getMessage());
        }
        catch (Exception ex) {
            exp = new Exp(Exp.XML_EXP, ex.getMessage());
        }

        // success stays "" after a parse error, so that case skips both branches and keeps the
        // parse Exp.
        if("1".equals(success))
        {
            List<GfqhInfo> gfqhInfoList = new ArrayList<GfqhInfo>();
            Element queryResult=(Element)root.getElementsByTagName("QUERYRESULT").item(0);
            NodeList gfqhInfoNodeList = queryResult.getElementsByTagName("GFQHINFOBYGJ");
            // Every entry must contain ID0, BM, VIEWBM, CDQX and AZDZ children; a child whose
            // first node ValueUtil.isEmpty reports as empty gives "" for that field.
            for (int j = 0;j<gfqhInfoNodeList.getLength();j++){
                GfqhInfo gfqhInfo = new GfqhInfo();
                Node Id0TmpNode = ((Element)gfqhInfoNodeList.item(j)).getElementsByTagName("ID0").item(0).getFirstChild();
                String id0 = ValueUtil.isEmpty(Id0TmpNode) ? "" : Id0TmpNode.getNodeValue();
                gfqhInfo.setId0(id0);

                Node BmTmpNode = ((Element)gfqhInfoNodeList.item(j)).getElementsByTagName("BM").item(0).getFirstChild();
                String bm = ValueUtil.isEmpty(BmTmpNode) ? "" : BmTmpNode.getNodeValue();
                gfqhInfo.setBm(bm);

                Node ViewBmTmpNode = ((Element)gfqhInfoNodeList.item(j)).getElementsByTagName("VIEWBM").item(0).getFirstChild();
                String viewbm = ValueUtil.isEmpty(ViewBmTmpNode) ? "" : ViewBmTmpNode.getNodeValue();
                gfqhInfo.setViewBm(viewbm);

                Node CdxxNode = ((Element)gfqhInfoNodeList.item(j)).getElementsByTagName("CDQX").item(0).getFirstChild() ;
                String cdqx = ValueUtil.isEmpty(CdxxNode) ? "" : CdxxNode.getNodeValue();
                gfqhInfo.setCdqx(cdqx);

                Node AzdzNode = ((Element)gfqhInfoNodeList.item(j)).getElementsByTagName("AZDZ").item(0).getFirstChild() ;
                String azdz = ValueUtil.isEmpty(AzdzNode) ? "" : AzdzNode.getNodeValue();
                gfqhInfo.setAzdz(azdz);
                gfqhInfoList.add(gfqhInfo);
            }
            Bundle params = new Bundle();
            params.putSerializable("gfqhInfoList", (Serializable)gfqhInfoList);
            // Example: devBm "A/B-01" has indexOf 1, so substring(2) gives "B-01" before the
            // resource text is appended; without a "/", indexOf is -1 and the whole devBm is kept.
            params.putString("topTitle", devBm.substring((devBm.indexOf("/"))+1)+activity.getString(R.string.line_query_gfqhinfo_of_gj));
            IntentBase intent = new IntentBase(activity, GfqhInfoByGJActivity.class, params, ((ActivityBase)activity).getCfg(), ((ActivityBase) activity).getLoginUser());
            activity.startActivity(intent);

        }
        else if (root != null)
        {
            // The reply parsed but SUCCESS was not "1"; the first ErrInfo text becomes the
            // message.
            exp = new Exp(Exp.EXP,"100000: " + root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
        }
    }

}
