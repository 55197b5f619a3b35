/*
 * Draws the route of a 光路 on a map from an XML reply. doMessage reads each DEVS group of DEV
 * elements, converts every device's X/Y through PointTransfer, and collects the first and last
 * device of each group as clickable endpoints. The constructor first turns the Grly route list
 * into devices with codes and names, which those endpoints consume to replace their BM with a
 * name. One polyline per group, plus endpoint markers with pop-up windows, are then handed to
 * MapActivity through LocationUtil.startActivityToMap. With no endpoints, or on failure, an Exp is
 * recorded in the inherited exp field instead.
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
import com.mividor.phone.vo.service.linequery.Grly;
import com.evrilor.mividor.geometry.Dot;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GrLocatActivityHandler extends ActivityHandler {

	/**
	 * Built once in the constructor and shrunk by setDevsMcByGrly as endpoints claim entries, so
	 * each entry names at most one endpoint for the life of this handler.
	 */
	private List<LocatCodeDev> grlyDevsList;	
	
	public GrLocatActivityHandler(Activity activity,List<Grly> grlyList) {
		super(activity);
		grlyDevsList = getLocateDevsByGrlyList(grlyList);
	}

	@Override
	public void doMessage(Message msg) {
		String xmlStr = (String) msg.obj;
		String success = "";

		Element root = null;
		try {
			DomReadBase dom = new DomReadBase(xmlStr);
			root = dom.getRoot();
			success = root.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
		
		List<PopupWindow> popupWindowList = new ArrayList<PopupWindow>();
		// This window and its bm TextView are created even when the reply fails. When it succeeds,
		// the same TextView is filled with the middle endpoint's BM and handed to every
		// GLanPointOnclickListener below.
		View view = LayoutInflater.from(activity).inflate(R.layout.glanlocation_popupwindow_layout, null);  
		TextView bm=(TextView) view.findViewById(R.id.glanlocation_bm);
		PopupWindow popupWindow = PopupWindowUtil.createPopupWindow(view);
		List<View> viewList = new ArrayList<View>();
		Log.d("createPopupWindow", "before");
		if ("1".equals(success)) {

			// 获得所有设备组的节点
			NodeList nodelistDevs = root.getElementsByTagName("DEVS");
			List<List<LocatCodeDev>> locatCodeDevsList = new ArrayList<List<LocatCodeDev>>();
			OffsetManager offsetManager = OffsetManager.getInstance(activity,"579");
			List<LocatCodeDev> locatCodeDevAll = new ArrayList<LocatCodeDev>();
			for (int i = 0; i < nodelistDevs.getLength(); i++) {
				Element elementDevs = (Element) nodelistDevs.item(i);
				// 获取单一设备组节点下的所有设备节点
				NodeList nodelistDev = elementDevs.getElementsByTagName("DEV");
				List<LocatCodeDev> locatCodeDevs = new ArrayList<LocatCodeDev>();
				int length = nodelistDev.getLength();
				// 依次按顺序取出设备节点
				for (int j = 0; j < length; j++) {
					Element elementDev = (Element) nodelistDev.item(j);
					LocatCodeDev locatCodeDev = new LocatCodeDev();
			
					locatCodeDev.setBm(elementDev.getAttribute("BM"));
					// ID0 must parse as a long, while empty X, Y or TYPE fall back to 0.
					locatCodeDev.setId0(Long.parseLong(elementDev.getAttribute("ID0")));
					double x = Double.parseDouble(ValueUtil.isEmpty(elementDev
							.getAttribute("X")) ? "0" : elementDev
							.getAttribute("X"));
					double y = Double.parseDouble(ValueUtil.isEmpty(elementDev
							.getAttribute("Y")) ? "0" : elementDev
							.getAttribute("Y"));
					locatCodeDev.setType(Integer.valueOf(ValueUtil.isEmpty(elementDev
									.getAttribute("TYPE")) ? "0" : elementDev
									.getAttribute("TYPE")));
					Log.d("GetTransferDot", "before");
					locatCodeDev.setDot(PointTransfer.GetTransferDot(offsetManager, new Dot(x, y)));
					Log.d("GetTransferDot", "after");
					locatCodeDevs.add(locatCodeDev);
					
					// 设备组的首尾设备作为可点击的端点
					if ((j==0||j==length-1)&&!contain(locatCodeDevAll, locatCodeDev)) {
						setDevsMcByGrly(locatCodeDev,grlyDevsList);
						locatCodeDevAll.add(locatCodeDev);
						
						View clickView = LayoutInflater.from(activity).inflate(R.layout.glanclicklocation_popupwindow_layout, null);
						viewList.add(clickView);
						PopupWindow clickPopupWindow = PopupWindowUtil.createPopupWindow(clickView);
						popupWindowList.add(clickPopupWindow);
					}
				}
				locatCodeDevsList.add(locatCodeDevs);
			}
			Log.d("createPopupWindow", "after");
			
			// 生成绘图对象
			// 所有dots集合
			List<List<Dot>> dotsList = new ArrayList<List<Dot>>();
			List<Dot> dotsAll=new ArrayList<Dot>();
			
			for (int i = 0; i < locatCodeDevsList.size(); i++) {
				List<Dot> dot = new ArrayList<Dot>();
				for (int j = 0; j < locatCodeDevsList.get(i).size(); j++) {
					dot.add(locatCodeDevsList.get(i).get(j).getDot());
				}
				dotsList.add(dot);
			}
			
			for (int i = 0; i < locatCodeDevAll.size(); i++) {
				dotsAll.add(locatCodeDevAll.get(i).getDot());
			}
				if (locatCodeDevAll.size()>0) {
					Log.d("createGraphic", "before");
					// Integer division picks the central endpoint: with 5 endpoints middle is 2,
					// the third; with 4 it is also 2. Its BM is shown first, and its dot is passed
					// to GLanClickGraphicDev alongside all the endpoint dots.
					int middle=locatCodeDevAll.size() / 2;
					bm.setText(locatCodeDevAll.get(middle).getBm());
					GLanDuansGraphicDev gLanDuansGraphicDev = new GLanDuansGraphicDev(dotsList);
					GLanClickGraphicDev gLanClickGraphicDev= new GLanClickGraphicDev(dotsAll,popupWindowList,popupWindow,dotsAll.get(middle));
					GLanClickGraphic gLanClickGraphic = new GLanClickGraphic(gLanClickGraphicDev);
					// 其他绘图逻辑
					GraphicDrawBase gLanDuansGraphicDrawBase = new GLanDuansGraphicDraw(gLanDuansGraphicDev);
					GraphicDrawBase gLanClickGraphicDrawBase = new GLanClickGraphicDraw(gLanClickGraphicDev);
					// 图形绘制集合
					GraphicDrawBase[] graphicDrawBase = { gLanDuansGraphicDrawBase, gLanClickGraphicDrawBase };
					// Names pair by position with graphicDrawBase.
					String[] graphicDrawName = { "gLanDuansGraphicDrawBase", "GLanClickGraphicDrawBase" };

					// 图形监听事件集合
					GraphicOnclickListenerBase[] graphicOnclickListenerBase = new GraphicOnclickListenerBase[locatCodeDevAll.size()];
					// One listener per endpoint, attached to that endpoint's pop-up view and
					// handed to the map activity in the same order.
					for (int k = 0; k < locatCodeDevAll.size(); k++) {
						 graphicOnclickListenerBase[k]=new GLanPointOnclickListener(true,locatCodeDevAll.get(k).getBm(),locatCodeDevAll.get(k).getDot(),gLanClickGraphic,bm);
						 viewList.get(k).setOnClickListener(graphicOnclickListenerBase[k]);
					}
					
					Log.d("createGraphic", "after");
					LocationUtil.startActivityToMap(activity, MapActivity.class, graphicDrawBase, graphicDrawName, graphicOnclickListenerBase);
				}else {
					exp = new Exp(Exp.EXP, "100000: 此光路没有路由，无法定位！");
				}		
		} else if (root != null) {
			// As in the parse step, a reply that parsed but lacks SUCCESS also reaches this
			// branch, and its XML_EXP is replaced by the ErrInfo message.
			exp = new Exp(Exp.EXP,
					"100000: "
							+ root.getElementsByTagName("ErrInfo").item(0)
							.getFirstChild().getNodeValue());
		}
	}
	
	/**
	 * Matches when any listed device has the same id0, or the same transformed X and Y compared
	 * with ==. Two devices at one point therefore count as one even with different ids.
	 */
	private boolean contain(List<LocatCodeDev> locatCodeDevList,
			LocatCodeDev locatCodeDev) {
		LocatCodeDev locatCodeDevTemp = new LocatCodeDev();
		boolean flag = false;
		for (int i = 0, length = locatCodeDevList.size(); i < length; i++) {
			locatCodeDevTemp = locatCodeDevList.get(i);
			if (locatCodeDevTemp.getId0() == locatCodeDev.getId0()
					|| (locatCodeDevTemp.getDot().getX() == locatCodeDev.getDot().getX() 
					&&locatCodeDevTemp.getDot().getY() == locatCodeDev.getDot().getY())) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	/**
	 * Matches on exact BM equality, unlike setDevsMcByGrly, which matches by substring.
	 */
	private boolean fuzzyContain(List<LocatCodeDev> locatCodeDevList,
			LocatCodeDev locatCodeDev) {
		LocatCodeDev locatCodeDevTemp = new LocatCodeDev();
		boolean flag = false;
		for (int i = 0, length = locatCodeDevList.size(); i < length; i++) {
			locatCodeDevTemp = locatCodeDevList.get(i);
			if (locatCodeDev.getBm().equals(locatCodeDevTemp.getBm())) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	/**
	 * Renames the endpoint to the Mc of the first route device whose BM occurs inside the
	 * endpoint's BM. It then removes that entry so later endpoints cannot reuse it; with no match,
	 * the BM stays as read from the reply.
	 */
	private void setDevsMcByGrly(LocatCodeDev locatCodeDev,List<LocatCodeDev> grlyDevsList){
		LocatCodeDev locatCodeDevTemp = new LocatCodeDev();
		for (int i = 0, length = grlyDevsList.size(); i < length; i++) {
			locatCodeDevTemp = grlyDevsList.get(i);
			if (locatCodeDev.getBm().contains(locatCodeDevTemp.getBm())) {
				locatCodeDev.setBm(locatCodeDevTemp.getMc());
				grlyDevsList.remove(i);
				break;
			}
		}
	}

	/**
	 * Walks the route rows in order, adding the ADSB/ADMC device and then the BDSB/BDMC device
	 * unless a device with that code is already listed. For rows S1→S2 and S2→S3 the result is S1,
	 * S2, S3. All entries share one placeholder Dot.
	 */
	private List<LocatCodeDev> getLocateDevsByGrlyList(List<Grly> grlyList) {
		List<LocatCodeDev> locatCodeDevs = new ArrayList<LocatCodeDev>();
		Dot dot = new Dot();
		Grly grly = new Grly();
		for (int i = 0, length = grlyList.size(); i < length; i++) {
			grly = grlyList.get(i);
			LocatCodeDev locatCodeDev = new LocatCodeDev();
			locatCodeDev.setDot(dot);

			locatCodeDev.setBm(grly.getAdsb());
			if (!fuzzyContain(locatCodeDevs, locatCodeDev)) {
				locatCodeDev.setMc(grly.getAdmc());
				locatCodeDevs.add(locatCodeDev);
				// A fresh object is needed only after the first device was kept; if it was a
				// duplicate, the same unsaved object is reused for the BDSB side.
				locatCodeDev = new LocatCodeDev();
				locatCodeDev.setDot(dot);
			}
			locatCodeDev.setBm(grly.getBdsb());

			if (!fuzzyContain(locatCodeDevs, locatCodeDev)) {
				locatCodeDev.setMc(grly.getBdmc());
				locatCodeDevs.add(locatCodeDev);
			}
		}
		return locatCodeDevs;
	}
	
}
