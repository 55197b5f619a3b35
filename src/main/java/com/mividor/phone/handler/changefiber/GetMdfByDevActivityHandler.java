/*
 * Reads a reply naming one MDF device and stores its ID0 and BM text in a new Dev, exposed through
 * getMdfDev. The reply is parsed with DomReadBase and accepted only when SUCCESS is "1"; otherwise
 * its ErrInfo text becomes an Exp in the inherited exp field. Unlike GetDzAndXxActivityHandler,
 * there is no FLAG step.
 */
package com.mividor.phone.handler.changefiber;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.service.query.Dev;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 功 能: 根据主设备查询所属MDF信息Handler 类 名: GetMdfByDevActivityHandler
 * 所在包：com.mividor.phone.handler.changefiber
 */
public class GetMdfByDevActivityHandler extends ActivityHandler implements
        IDoActivityMessageListener {
    private Dev mdfDev;

    /**
     * Passes toActivity through to ActivityHandler; this class does not use it itself.
     */
    public GetMdfByDevActivityHandler(Activity activity, Class<?> toActivity) {
        super(activity, toActivity);
    }

    public GetMdfByDevActivityHandler(Activity activity) {
        super(activity);
    }

    public Dev getMdfDev() {
        return mdfDev;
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
            // A fresh Dev replaces any earlier one. ID0 and BM are taken from their first match
            // anywhere in the document, and each must have a child node.
            mdfDev = new Dev();
            Node id0Node = root.getElementsByTagName("ID0")
                    .item(0).getFirstChild();
            Node bmNode = root.getElementsByTagName("BM")
                    .item(0).getFirstChild();
            mdfDev.setId0(id0Node.getNodeValue());
            mdfDev.setBm(bmNode.getNodeValue());
        } else if (root != null) {
            NodeList errInfo = root.getElementsByTagName("ErrInfo");
            String detailMsg = errInfo.item(0).getFirstChild().getNodeValue();
            exp = new Exp(Exp.EXP, "100000: " + detailMsg);
        }
    }

}
