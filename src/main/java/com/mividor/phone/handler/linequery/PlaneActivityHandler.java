/*
 * Reads a plane-attribute query reply and shows the result on the current screen. On SUCCESS "1"
 * it looks inside QUERYRESULT for a Param element. When Param is missing or empty, it searches for
 * an element named Description, shows its value in an alert and stops. Otherwise each name/value
 * pair under Param fills a Plane object. OldPlane and NewPlane values of "1" or "2" set text on
 * two TextViews that must exist in the activity's layout.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.linequery.Plane;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PlaneActivityHandler extends ActivityHandler
{

    public PlaneActivityHandler(Activity activity)
    {
        super(activity);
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
            success = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
        } catch (IOException e)
        {
            exp = new Exp(Exp.IO_EXP, e.getMessage());
        } catch (Exception e)
        {
            exp = new Exp(Exp.XML_EXP, e.getMessage());
        }

        if ("1".equals(success))
        {
            // Assumes QUERYRESULT exists whenever SUCCESS is "1"; without it queryResultElement is
            // null and the next call throws outside the try.
            Element queryResultElement = (Element) root.getElementsByTagName(
                    "QUERYRESULT").item(0);

            Element paramElement = (Element) queryResultElement
                    .getElementsByTagName("Param").item(0);
            // Without parameters, the NM interface reports its error in a "Description" element
            if (paramElement == null || !paramElement.hasChildNodes())
            {
                NodeList nodeList = queryResultElement
                        .getElementsByTagName("element");
                // This search covers every element under QUERYRESULT; when no Description is found
                // and Param exists but is empty, control falls through to the Param loop, which
                // then finds nothing.
                for (int i = 0, length = nodeList.getLength(); i < length; i++)
                {
                    Element descriptionElement = (Element) nodeList.item(i);

                    if ("Description".equals(descriptionElement
                            .getAttribute("name")))
                    {
                        DialogUtil.oneAlertDialog(
                                activity,
                                "调用NM接口获取平面属性返回错误"
                                        + descriptionElement.getAttribute("value"),
                                "调用NM接口提示", null, null);
                        // Returning after the first Description match means at most one alert is
                        // shown and no labels are touched.
                        return;
                    }
                }
            }

            // With no Param and no Description, nothing is shown and exp is left unset.
            if (paramElement == null)
            {
                return;
            }
            NodeList nodeList = paramElement.getElementsByTagName("element");
            Plane plane = new Plane();
            for (int i = 0, length = nodeList.getLength(); i < length; i++)
            {
                Element element = (Element) nodeList.item(i);
                String name = element.getAttribute("name");
                String value = element.getAttribute("value");

                // OldPlane drives the ONU text view: "1" shows the first-plane label and "2" the
                // second; any other value leaves the view's existing text unchanged.
                if ("OldPlane".equals(name))
                {
                    plane.setOldPlane(value);
                    TextView onuTextView = (TextView) activity
                            .findViewById(R.id.linequery_sn_activity_onu);
                    if ("1".equals(value))
                    {
                        onuTextView.setText("一平面");
                    } else if ("2".equals(value))
                    {
                        onuTextView.setText("二平面");
                    }

                } else if ("NewPlane".equals(name))
                {
                    plane.setNewPlane(value);
                    TextView ponTextView = (TextView) activity
                            .findViewById(R.id.linequery_sn_activity_pon);
                    if ("1".equals(value))
                    {
                        ponTextView.setText("一平面");
                    } else if ("2".equals(value))
                    {
                        ponTextView.setText("二平面");
                    }
                } else if ("IsPermission".equals(name))
                {
                    // IsPermission is only stored on plane and changes no view.
                    plane.setIsPermission(value);
                }
            }

        } else if (root != null)
        {
            // Same ErrInfo reporting as the other handlers: the text is prefixed with "100000: ",
            // and a null root keeps the catch's exp.
            exp = new Exp(Exp.EXP,"100000: "+root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
        }
    }
}
