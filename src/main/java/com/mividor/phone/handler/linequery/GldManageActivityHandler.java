/*
 * Parses a reply listing GLD elements into Gldxx entries and opens GldManageActivity with them,
 * along with the glid, glbm and glmc given to the constructor. With the one-argument constructor,
 * those three values are null and are passed on as null. Parse errors become IO or XML Exp, as in
 * the catch blocks below.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.GldManageActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.Gldxx;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GldManageActivityHandler extends ActivityHandler {

    /**
     * glmc, glbm and glid are not read from the reply; they are forwarded unchanged under keys of
     * the same names.
     */
    private String glmc;
    private String glbm;
    private String glid;

    public GldManageActivityHandler(Activity activity) {
        super(activity);
    }

    public GldManageActivityHandler(Activity activity,String glid,String glbm,String glmc) {
        super(activity);
        this.glid=glid;
        this.glbm=glbm;
        this.glmc=glmc;
    }

    public void doMessage(Message msg) {
        //获取xml文件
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

        // Only SUCCESS "1" opens the screen. Any other value reports the ErrInfo text, if there is
        // one, as Exp 100000; an unparsable reply keeps its parse error.
        if ("1".equals(success)) {
            //获取光缆段信息
            NodeList GLDElementList=root.getElementsByTagName("GLD");
            Element gldxxElement;
            Gldxx gldxx;
            List<Gldxx> gldxxList=new ArrayList<Gldxx>();
            // GLD elements are read in document order; with none, the screen still opens with an
            // empty list.
            for(int i=0;i<GLDElementList.getLength();i++)
            {
                gldxxElement=(Element)GLDElementList.item(i);
                gldxx=new Gldxx();
                // DOM getAttribute returns "" for an absent attribute, so any missing ID, SN, CC,
                // OC, UR or LENG becomes an empty string.
                gldxx.setGldid(gldxxElement.getAttribute("ID"));
                gldxx.setGldsn(gldxxElement.getAttribute("SN"));
                gldxx.setGldcc(gldxxElement.getAttribute("CC"));
                gldxx.setGldoc(gldxxElement.getAttribute("OC"));
                gldxx.setGldur(gldxxElement.getAttribute("UR"));
                gldxx.setGldleng(gldxxElement.getAttribute("LENG"));
                gldxxList.add(gldxx);
            }
            Bundle params = new Bundle();
            params.putString("glid", this.glid);
            params.putString("glbm", this.glbm);
            params.putString("glmc", this.glmc);
            // The title is fixed text here, not read from the reply or from a string resource.
            params.putString("topTitle", "光缆段管理");
            params.putSerializable("gldxxList", (Serializable)gldxxList);
            IntentBase intent = new IntentBase(activity, GldManageActivity.class, params, ((ActivityBase)activity).getCfg(), ((ActivityBase) activity).getLoginUser());
            activity.startActivity(intent);
        }
        else if (root != null && root.getElementsByTagName("ErrInfo").item(0) != null
                && root.getElementsByTagName("ErrInfo").item(0).getFirstChild() != null)
        {
            // Reached only when an ErrInfo element with text exists; a failed reply without one
            // leaves exp untouched.
            exp = new Exp(Exp.EXP, "100000: " + root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
        }
    }

}
