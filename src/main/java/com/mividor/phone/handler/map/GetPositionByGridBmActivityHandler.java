/*
 * Turns the XML reply to a grid query into a polygon on the map. On SUCCESS 1 it reads the first
 * wg element and converts every point under its dotList through the OffsetManager for 579. It
 * stores the grid's mc, id0 and point list into the LocatGridDev given at construction, then
 * starts MapActivity with one Grid graphic. The grid code drawn comes from that caller-supplied
 * object, not from the reply. Failures end up in the inherited exp field.
 */
package com.mividor.phone.handler.map;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.map.MapActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.draw.GridGraphicDraw;
import com.mividor.phone.location.graphicdev.GridGraphicDev;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.LocationUtil;
import com.mividor.phone.util.pointtransfer.OffsetManager;
import com.mividor.phone.util.pointtransfer.PointTransfer;
import com.mividor.phone.vo.map.LocatGridDev;
import com.evrilor.mividor.geometry.Dot;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>
 * Description:划分网格定单
 * </p>
 */
public class GetPositionByGridBmActivityHandler extends ActivityHandler {

	/**
	 * Only stored and returned through its accessors; doMessage does not read it.
	 */
	private String functionFlag;

	private LocatGridDev locatGridDev;
	
	public GetPositionByGridBmActivityHandler(Activity activity,
			LocatGridDev locatGridDev) {
		super(activity);
		this.locatGridDev = locatGridDev;
	}

	public String getFunctionFlag() {
		return functionFlag;
	}

	public void setFunctionFlag(String functionFlag) {
		this.functionFlag = functionFlag;
	}

	public void doMessage(Message msg) {
		String result = (String) msg.obj;
		Element root = null;
		String success = "";
		try {
			DomReadBase domRead = new DomReadBase(result);
			root = domRead.getRoot();
			success = root.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP, e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}

		// Parse errors leave success empty, so this branch runs only when the reply's SUCCESS text
		// is exactly 1.
		if ("1".equals(success)) {
			Element e = (Element) root.getElementsByTagName("wg").item(0);
			NodeList nl = e.getElementsByTagName("dotList").item(0)
					.getChildNodes();
			int len = nl.getLength();
			List<Dot> listDots = new ArrayList<Dot>();
			// Fetched once and reused for every point.
			OffsetManager offsetManager=OffsetManager.getInstance(activity, "579");
			// Each child of dotList is read as an element with x and y attributes. Attributes x
			// 120.5 and y 30.25 give a Dot at (120.5, 30.25) before conversion.
			for (int i = 0; i < len; i++) {
				Dot dot = new Dot();
				dot.setX(Double.valueOf(((Element) nl.item(i))
						.getAttribute("x")));
				dot.setY(Double.valueOf(((Element) nl.item(i))
						.getAttribute("y")));
				// 转换点的坐标为google坐标
				listDots.add(PointTransfer.GetTransferDot(offsetManager,
						dot));
			}
			//设置网格局部变量
			locatGridDev.setGridMc(e.getAttribute("mc"));
			locatGridDev.setGridIdo(e.getAttribute("id0"));
			locatGridDev.setListDots(listDots);
			
			// 获取网格绘制图层
			GraphicDrawBase gridGraphicDraw = new GridGraphicDraw(
					new GridGraphicDev(locatGridDev.getListDots(),
							locatGridDev.getGridBm(), locatGridDev
									.getGridMc()));
			
			// 跳转到地图页面
			GraphicDrawBase[] graphicDrawBases = { gridGraphicDraw };
			String[] strings = { "Grid" };
			LocationUtil.startActivityToMap(activity, MapActivity.class,
					graphicDrawBases, strings, null);

		} else if (root != null) {
			// Error replies keep the server's ErrInfo text behind a 100000 prefix.
			exp = new Exp(Exp.EXP, "100000: "
					+ root.getElementsByTagName("ErrInfo").item(0)
							.getFirstChild().getNodeValue());
		}
	}

}
