/*
 * Extracts a change-line type from a query reply and keeps it for the caller to read through
 * getChangeLineType. A result needs both SUCCESS and FLAG to be "1". A FLAG other than "1" turns
 * ERROR's text into an exp, while a failed SUCCESS uses ErrInfo instead.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;

import java.io.IOException;

import org.w3c.dom.Element;

public class QueryChangeLineTypeByCodeActivityHandler extends ActivityHandler
{
    /**
     * Null until a reply with both flags "1" is handled; a failed reply leaves any earlier value
     * in place.
     */
    private String changeLineType;

    public QueryChangeLineTypeByCodeActivityHandler(Activity activity)
    {
        super(activity);
    }

    public String getChangeLineType()
    {
        return changeLineType;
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
            // FLAG is looked up across the whole reply and must have a text child, otherwise this
            // throws outside the try.
            if ("1".equals(root.getElementsByTagName("FLAG").item(0)
                    .getFirstChild().getNodeValue()))
            {
                Element queryResultElement = (Element) root
                        .getElementsByTagName("QUERYRESULT").item(0);
                // Only the first CHANGELINETYPE under QUERYRESULT is read.
                changeLineType = queryResultElement
                        .getElementsByTagName("CHANGELINETYPE").item(0)
                        .getFirstChild().getNodeValue();

            } else
            {
                // FLAG failures are reported with the "100000: " prefix, just like SUCCESS
                // failures.
                exp = new Exp(Exp.EXP,"100000: "+root.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue());
            }
        } else if (root != null)
        {
            exp = new Exp(Exp.EXP,"100000: "+root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
        }
    }
}
