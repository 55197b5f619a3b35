/*
 * Turns a query reply into the arguments for the mark-start-point screen. The constructor stores
 * the caller's glid, devid and start position. doMessage parses every GLD element into a Gldxx and
 * every DEV element into a Gldev, bundles both lists with the caller's values and starts
 * MarkStartPntActivity. The device list stays on the handler and can be read through
 * getGldevdistanceList. Failures are recorded in the inherited exp field.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.MarkStartPntActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.Gldev;
import com.mividor.phone.vo.service.linequery.Gldxx;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MarkStartPntHandler extends ActivityHandler
{
    /**
     * glid, devid and position pass through unchanged into the bundle as "glid", "devid" and
     * "startLoc".
     */
    private String glid;

    private String devid;

    private int position;

    private List<Gldxx> gldList;

    /**
     * Null until a reply with SUCCESS "1" is handled; each such reply replaces it with a new list.
     */
    private List<Gldev> gldevdistanceList;

    public MarkStartPntHandler(Activity activity, String glid, String devid,
            int position)
    {
        super(activity);
        this.glid = glid;
        this.devid = devid;
        this.position = position;
    }

    @Override
    public void doMessage(Message msg)
    {
        String xmlMsg = (String) msg.obj;
        String success = "";
        Element root = null;
        try
        {
            root = new DomReadBase(xmlMsg).getRoot();
            success = root.getElementsByTagName("SUCCESS").item(0)
                    .getFirstChild().getNodeValue();
        } catch (IOException e)
        {
            exp = new Exp(Exp.IO_EXP, e.getMessage());
        } catch (Exception e)
        {
            exp = new Exp(Exp.XML_EXP, e.getMessage());
        }
        if ("1".equals(success))
        {
            NodeList gldNodeList = root.getElementsByTagName("GLD");

            // getElementsByTagName searches the whole tree, so DEV elements are gathered from
            // anywhere in the reply, not from under one parent.
            NodeList gldevNodeList = root.getElementsByTagName("DEV");
            gldList = new ArrayList<Gldxx>();
            gldevdistanceList = new ArrayList<Gldev>();

            for (int i = 0; i < gldNodeList.getLength(); i++)
            {
                Element gldElement = (Element) gldNodeList.item(i);
                Gldxx gldxx = new Gldxx();
                gldxx.setGldid(gldElement.getAttribute("ID"));
                gldxx.setGldbm(gldElement.getAttribute("BM"));
                gldList.add(gldxx);
            }

            for (int i = 0; i < gldevNodeList.getLength(); i++)
            {
                Element gldevElement = (Element) gldevNodeList.item(i);
                Gldev gldev = new Gldev();
                gldev.setDevid(gldevElement.getAttribute("ID"));
                gldev.setDevbm(gldevElement.getAttribute("BM"));
                gldev.setDevmc(gldevElement.getAttribute("MC"));
                // Attributes are copied as strings without parsing; under DOM rules an absent
                // attribute comes back as an empty string.
                gldev.setDevdistance(gldevElement.getAttribute("DIST"));
                gldev.setDevX(gldevElement.getAttribute("X"));
                gldev.setDevY(gldevElement.getAttribute("Y"));
                gldevdistanceList.add(gldev);
            }
            // 打开标记起点页面并传递参数：glid、devid、gldList、gldevdistanceList
            Bundle bundle = new Bundle();
            bundle.putString("glid", glid);
            bundle.putString("devid", devid);
            bundle.putInt("startLoc", position);
            bundle.putString("topTitle", "标记起点");
            // The cast holds because both lists are created as ArrayList, which is Serializable.
            bundle.putSerializable("gldList", (Serializable) gldList);
            bundle.putSerializable("gldevdistanceList",
                    (Serializable) gldevdistanceList);
            // activity must be an ActivityBase, since its config and login user are forwarded with
            // the intent.
            IntentBase intent = new IntentBase(activity,
                    MarkStartPntActivity.class, bundle, ((ActivityBase) activity).getCfg(), ((ActivityBase) activity).getLoginUser());
            activity.startActivity(intent);

        } else
        {
            // xmlMsg is reused as the error text: ErrInfo's value when the reply parsed, otherwise
            // the raw reply itself, which replaces the exp set in the catch.
            if (root != null)
                xmlMsg = root.getElementsByTagName("ErrInfo").item(0)
                        .getFirstChild().getNodeValue();
            exp = new Exp(Exp.EXP, xmlMsg);
        }
    }

    /**
     * Returns the list built by the last successful doMessage, or null before one.
     */
    public List<Gldev> getGldevdistanceList()
    {
        return gldevdistanceList;
    }
}
