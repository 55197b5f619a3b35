/*
 * Parses a reply listing GL elements into glxxList, one Glxx per element built from its ID0, BM
 * and MC attributes, and on the first page opens a list screen. queryFlag selects the mode: "1"
 * also reads COUNTPAGE into countpage, "2" never opens a screen so the caller reads the result
 * through getGlxxlist, "3" opens DevGlmcListActivity, and any other value opens GlmcListActivity.
 * Parse errors become IO or XML Exp, and a parsed reply whose SUCCESS is not "1" becomes Exp
 * 100000 with the ErrInfo text.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.linequery.DevGlmcListActivity;
import com.mividor.phone.activity.linequery.GlmcListActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.linequery.Glxx;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GlActivityHandler extends ActivityHandler {

    /**
     * Set only when queryFlag is "1"; otherwise it stays 0 and 0 is what the next screen receives.
     */
    private int countpage;
    /**
     * Defaults to 1, so every constructor except the paging one opens a screen; with any other
     * page the list is only kept for getGlxxlist.
     */
    private int curpage=1;
    private String gl;
    private String queryFlag="0";
    private IntentBase intent;
    private List<Glxx> glxxList;
    private String glmc;

    public GlActivityHandler(Activity activity) {
        super(activity);
    }

    public GlActivityHandler(Activity activity,String queryFlag) {
        super(activity);
        this.queryFlag=queryFlag;
    }

    /**
     * Used for page requests: gl and curpage are stored so that only page 1 opens a screen.
     */
    public GlActivityHandler(Activity activity, String gl, int curpage, int pagesize,String queryFlag) {
        super(activity);
        this.gl = gl;
        this.curpage=curpage;
        this.queryFlag=queryFlag;
    }

    public GlActivityHandler(Activity activity, String queryFlag,String glmc) {
        super(activity);
        this.queryFlag = queryFlag;
        this.glmc = glmc;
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

    	if ("1".equals(success)) {
            if("1".equals(queryFlag)){
                NodeList countpageNodeList = root.getElementsByTagName("COUNTPAGE");
                // The COUNTPAGE text is parsed as a decimal int, e.g. "12" gives 12.
                countpage = Integer.parseInt(countpageNodeList.item(0).getFirstChild().getNodeValue());
            }

            //获取光缆信息
            NodeList GLMCElementList=root.getElementsByTagName("GL");
            Element glxxElement;
            Glxx glxx;
            // A fresh list is built on each successful reply, replacing what getGlxxlist returned
            // before.
            glxxList = new ArrayList<Glxx>();
            for(int i=0;i<GLMCElementList.getLength();i++)
            {
                glxxElement=(Element)GLMCElementList.item(i);
                glxx=new Glxx();
                // DOM getAttribute returns "" for an absent attribute, so a missing ID0, BM or MC
                // becomes an empty string, not null.
                glxx.setGlid(glxxElement.getAttribute("ID0"));
                glxx.setGlbm(glxxElement.getAttribute("BM"));
                glxx.setGlmc(glxxElement.getAttribute("MC"));
                glxxList.add(glxx);
            }
            // Example: curpage 1 with queryFlag "3" opens DevGlmcListActivity; queryFlag "2" or
            // curpage 2 opens nothing.
            if(this.curpage==1&&!"2".equals(queryFlag)){
                Bundle params = new Bundle();
                params.putString("queryFlag", this.queryFlag);
                params.putString("gl", this.gl);
                params.putString("glmc", this.glmc);
                // The receiving screen must read this exact key, "counpage".
                params.putInt("counpage", countpage);
                params.putSerializable("glxxList", (Serializable)glxxList);
                if("3".equals(queryFlag)){
                    intent = new IntentBase(activity, DevGlmcListActivity.class, params,((ActivityBase)activity).getCfg(), ((ActivityBase) activity).getLoginUser());
                }else{
                    intent = new IntentBase(activity, GlmcListActivity.class, params,((ActivityBase)activity).getCfg(), ((ActivityBase) activity).getLoginUser());
                }
                activity.startActivity(intent);
            }
        }
        else if (root != null)
        {
            exp = new Exp(Exp.EXP, "100000: " + root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
        }
	}
	
	/**
	 * Returns null until a reply with SUCCESS "1" has been handled.
	 */
	public List<Glxx> getGlxxlist(){
		return this.glxxList;
	}
}
