/*
 * Parses an XML reply into a single authority string that callers read through getAuthority after
 * doMessage has run. doMessage builds a DOM with DomReadBase, checks SUCCESS and then FLAG, and
 * copies the text of the first AUTHORITYRESULT under QUERYRESULT only when both are "1". Parse
 * failures are stored in the inherited exp field rather than thrown.
 */
package com.mividor.phone.handler.authority;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 功 能: 获取道路挖掘权限queryAuthorityHandler 类 名: queryAuthorityActivityHandler
 * 所在包：com.mividor.phone.handler.authority
 */
public class queryAuthorityActivityHandler extends ActivityHandler {
    /**
     * Starts empty and keeps its last value when a reply fails either check or carries an empty
     * AUTHORITYRESULT.
     */
    String authority = "";

    public queryAuthorityActivityHandler(Activity activity) {
        super(activity);
    }

    /**
     * Same as the one-argument constructor, but also sets the inherited cancelProgressDialog flag.
     */
    public queryAuthorityActivityHandler(Activity activity,
                                         boolean cancelProgressDialog) {
        super(activity);
        this.cancelProgressDialog = cancelProgressDialog;
    }

    public String getAuthority() {
        return authority;
    }

    @Override
    public void doMessage(Message msg) {
        String msg_String = (String) msg.obj;
        String success = "";
        Element root = null;

        // A reply that cannot be parsed or lacks SUCCESS leaves success empty, so the block below
        // is skipped.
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
                NodeList query_result = root.getElementsByTagName("QUERYRESULT");
                Element authority_Element = (Element) query_result.item(0);
                NodeList authority_NodeList = authority_Element
                        .getElementsByTagName("AUTHORITYRESULT");
                Node temp = authority_NodeList.item(0).getFirstChild();
                // An empty AUTHORITYRESULT element has no child node, so in that case the field is
                // left as it was.
                if (temp != null) {
                    authority = temp.getNodeValue();
                }

            }
        }

    }
}
