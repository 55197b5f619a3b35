/*
 * Turns a device-location XML reply into map graphics and opens the map screen. doMessage reads
 * SUCCESS, then walks each DEVS group and its DEV children. It builds one list of transformed dots
 * per group, plus a list of distinct devices keyed by ID0, and creates one click popup and one
 * view for each distinct device. The group dot lists feed a line graphic. The distinct dots, their
 * popups, a shared label popup and the middle device feed a click graphic. Both draw objects and
 * one point listener per distinct device go to LocationUtil.startActivityToMap.
 */
package com.mividor.phone.handler.linequery;

import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.map.MapActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.GraphicOnclickListenerBase;
import com.mividor.phone.location.click.GLanPointOnclickListener;
import com.mividor.phone.location.draw.GLanClickGraphicDraw;
import com.mividor.phone.location.draw.GLanDuansGraphicDraw;
import com.mividor.phone.location.graphic.GLanClickGraphic;
import com.mividor.phone.location.graphicdev.GLanClickGraphicDev;
import com.mividor.phone.location.graphicdev.GLanDuansGraphicDev;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.LocationUtil;
import com.mividor.phone.util.PopupWindowUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.pointtransfer.OffsetManager;
import com.mividor.phone.util.pointtransfer.PointTransfer;
import com.mividor.phone.vo.map.LocatCodeDev;
import com.evrilor.mividor.geometry.Dot;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LineLocatActivityHandler extends ActivityHandler
{

    public LineLocatActivityHandler(Activity activity)
    {
        super(activity);
    }

    @Override
    public void doMessage(Message msg)
    {
        // msg.obj must be the XML reply as a String; any other payload fails this cast, which sits
        // outside the try.
        String xmlMsg = (String) msg.obj;
        String success = "";
        Element root = null;
        try
        {
            root = new DomReadBase(xmlMsg).getRoot();
            // The first text child of SUCCESS is read; a missing element or empty text throws
            // inside the try, so success stays "" and the device branch is skipped.
            success = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
        } catch (IOException e)
        {
            exp = new Exp(Exp.IO_EXP, e.getMessage());
        } catch (Exception e)
        {
            exp = new Exp(Exp.XML_EXP, e.getMessage());
        }
        
        // popupWindowList and clickViewList grow in step with codeDevAll, so index i in all three
        // refers to the same distinct device; the listener loop below depends on this alignment.
        List<PopupWindow> popupWindowList = new ArrayList<PopupWindow>();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.glanlocation_popupwindow_layout, null);
        // This label TextView is shared: it first shows the middle device's BM and is then handed
        // to every point listener.
        TextView textView = (TextView) contentView.findViewById(R.id.glanlocation_bm);
        
        PopupWindow popupWindow = PopupWindowUtil.createPopupWindow(contentView);
        
        List<View> clickViewList = new ArrayList<View>();
        
        Log.d("createPopupWindow", "before");
        
        if ("1".equals(success))
        {
            NodeList devsNodeList = root.getElementsByTagName("DEVS");
            List<List<LocatCodeDev>> codedevLists = new ArrayList<List<LocatCodeDev>>();
            // The offset data is fetched once and reused for every dot conversion in the loops
            // below.
            OffsetManager offsetManager = OffsetManager.getInstance(activity, "579");
            List<LocatCodeDev> codeDevAll = new ArrayList<LocatCodeDev>();
            for (int i = 0, lengthDevs = devsNodeList.getLength(); i < lengthDevs; i++)
            {
                Element devsElement = (Element) devsNodeList.item(i);
                NodeList devNodeList = devsElement.getElementsByTagName("DEV");
                List<LocatCodeDev> codedevList = new ArrayList<LocatCodeDev>();
                for (int j = 0, lengthDev = devNodeList.getLength(); j < lengthDev; j++)
                {
                    Element devElement = (Element) devNodeList.item(j);
                    LocatCodeDev codeDev = new LocatCodeDev();
                    codeDev.setBm(devElement.getAttribute("BM"));
                    // ID0 must parse as a long; an empty or missing attribute makes Long.parseLong
                    // throw, and since this is outside the try it leaves doMessage.
                    codeDev.setId0(Long.parseLong((devElement.getAttribute("ID0"))));
                    // Empty TYPE, X or Y attributes default to 0 instead of failing; for example
                    // X="" and Y="12.5" give the raw dot (0, 12.5) before transformation.
                    codeDev.setType(Integer.valueOf(ValueUtil.isEmpty(devElement.getAttribute("TYPE")) ? "0" : devElement.getAttribute("TYPE")));
                    double x = Double.parseDouble(ValueUtil.isEmpty(devElement.getAttribute("X")) ? "0" : devElement.getAttribute("X"));
                    double y = Double.parseDouble(ValueUtil.isEmpty(devElement.getAttribute("Y")) ? "0" : devElement.getAttribute("Y"));
                    Log.d("GetTransferDot", "before");
                    // Dots are stored already transformed, so both the line graphic and the click
                    // graphic use converted coordinates.
                    codeDev.setDot(PointTransfer.GetTransferDot(offsetManager, new Dot(x, y)));
                    Log.d("GetTransferDot", "after");
                    codedevList.add(codeDev);
                    
                    // Each distinct device (by ID0) gets one clickable popup
                    if(!contain(codeDevAll, codeDev))
                    {
                        // Only the first device with a given ID0 is kept here; a later duplicate
                        // still appears in its own group's line but adds no popup or view.
                        codeDevAll.add(codeDev);
                        View view = LayoutInflater.from(activity).inflate(R.layout.glanclicklocation_popupwindow_layout, null);
                        clickViewList.add(view);
                        PopupWindow clickPopupWindow = PopupWindowUtil.createPopupWindow(view);
                        popupWindowList.add(clickPopupWindow);
                    }
                }
                // Every DEVS element adds a list even when it has no DEV children, so an empty
                // group becomes an empty line.
                codedevLists.add(codedevList);
            }
            
            Log.d("createPopupWindow", "after");
            
            // lines matches codedevLists one to one, keeping the same order and repeated
            // dots.
            List<List<Dot>> lines = new ArrayList<List<Dot>>();
            List<Dot> dotAll = new ArrayList<Dot>();
            for(int i=0, length=codedevLists.size();i<length;i++)
            {
                List<Dot> line = new ArrayList<Dot>();
                for(int j=0, len=codedevLists.get(i).size();j<len;j++)
                {
                    line.add(codedevLists.get(i).get(j).getDot());
                }
                lines.add(line);
            }
            
            // dotAll follows codeDevAll order, giving one dot per distinct ID0.
            for(int i=0, length=codeDevAll.size();i<length;i++)
            {
                dotAll.add(codeDevAll.get(i).getDot());
            }
            
            
            
            // With no devices at all, the map is not opened and no exp is set.
            if(codeDevAll.size()>0)
            {
                
                Log.d("createGraphic", "before");
                GLanDuansGraphicDev ganDuansCodedev = null;
                GLanClickGraphicDev gLanClickGraphicDev = null;
                // Integer division picks the middle device: with 5 distinct devices number is 2,
                // the third one; with 4 it is also 2, the later of the two central ones.
                int number = codeDevAll.size()/2;
                textView.setText(codeDevAll.get(number).getBm());
                ganDuansCodedev = new GLanDuansGraphicDev(lines);
                // The click graphic receives the distinct dots, their per-device popups, the
                // shared label popup and the middle dot as its starting point.
                gLanClickGraphicDev = new GLanClickGraphicDev(dotAll, popupWindowList, popupWindow, dotAll.get(number));
                
                GLanClickGraphic gLanClickGraphic = new GLanClickGraphic(gLanClickGraphicDev);
                GraphicDrawBase gLanDuansGraphicDrawBase = new GLanDuansGraphicDraw(ganDuansCodedev);
                GraphicDrawBase gLanClickGraphicDrawBase = new GLanClickGraphicDraw(gLanClickGraphicDev); 
                
                // The draw array and the name array are parallel: each draw object is paired with
                // the name at the same index.
                GraphicDrawBase[] graphicDrawBases = new GraphicDrawBase[]{gLanDuansGraphicDrawBase, gLanClickGraphicDrawBase};
                String[] graphicDrawNames = new String[]{"gLanDuansGraphicDrawBase", "GLanClickGraphicDrawBase"};
                
                // Sized to codeDevAll so that index i matches clickViewList, popupWindowList and
                // dotAll.
                GraphicOnclickListenerBase[] ortherOnclickListenerBases = new GraphicOnclickListenerBase[codeDevAll.size()];
                
                for (int i=0, length=codeDevAll.size();i<length;i++)
                {
                    // Each listener carries one device's BM and dot, plus the shared click graphic
                    // and label TextView.
                    GraphicOnclickListenerBase ortherOnclickListenerBase = new GLanPointOnclickListener(true, 
                            codeDevAll.get(i).getBm(), 
                            codeDevAll.get(i).getDot(), 
                            gLanClickGraphic,
                            textView);
                    
                    // The same listener is attached to that device's popup view and also passed to
                    // the map activity.
                    clickViewList.get(i).setOnClickListener(ortherOnclickListenerBase);
                    ortherOnclickListenerBases[i] = ortherOnclickListenerBase;
                }
                
                Log.d("createGraphic", "after");
                
                LocationUtil.startActivityToMap(activity, MapActivity.class, graphicDrawBases, graphicDrawNames, ortherOnclickListenerBases);
            }
        }
        else if (root != null)
        {
            // When root parsed but SUCCESS is not "1", exp becomes ErrInfo's text prefixed with
            // "100000: "; when root is null, the exp set in the catch is kept.
            exp = new Exp(Exp.EXP,"100000: "+root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
        }
    }
    
    /**
     * Scans codedevList and stops at the first entry whose ID0 equals obj's, so an empty list
     * returns false; each call is linear, making the deduplication above quadratic in the device
     * count.
     */
    private boolean contain(List<LocatCodeDev> codedevList, LocatCodeDev obj)
    {
        LocatCodeDev temp = new LocatCodeDev();
        boolean found = false;
        for(int i=0, length=codedevList.size();i<length;i++)
        {
            temp = codedevList.get(i);
            if(temp.getId0()==obj.getId0())
            {
                found = true;
                break;
            }

        }
        return found;
    }
}
