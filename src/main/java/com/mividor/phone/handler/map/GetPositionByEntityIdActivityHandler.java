/*
 * Handles the XML reply to a device-position query and reads SUCCESS; when it is 1, X and Y go
 * into a LocatDev. For flags 90_01, 90_02 and 130_01 a fresh LocatDev is made and only its
 * coordinates are stored. For any other flag, including null, the device passed in is completed
 * with its install address and its dot is converted through the OffsetManager for 579. The map is
 * then reopened with a bubble and a tip popup at that point, and flag 140_02 inside MapActivity
 * also fills a circum-search result item. Parse failures and error replies go into the inherited
 * exp field.
 */
package com.mividor.phone.handler.map;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.map.MapActivity;
import com.mividor.phone.cfg.LocationCfg;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.GraphicOnclickListenerBase;
import com.mividor.phone.location.click.TipExpandOnclickListener;
import com.mividor.phone.location.click.TipInfoDetailOnclickListener;
import com.mividor.phone.location.draw.BubbleGraphicDraw;
import com.mividor.phone.location.draw.TipGraphicDraw;
import com.mividor.phone.location.graphicdev.BubbleGraphicDev;
import com.mividor.phone.location.graphicdev.TipGraphicDev;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.LocationUtil;
import com.mividor.phone.util.PopupWindowUtil;
import com.mividor.phone.util.pointtransfer.OffsetManager;
import com.mividor.phone.util.pointtransfer.PointTransfer;
import com.mividor.phone.vo.map.CircumSearchResultItemDev;
import com.mividor.phone.vo.map.LocatDev;
import com.evrilor.mividor.geometry.Dot;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>
 * Description:通过设备定位-根据设备Id的定位
 * </p>
 */
public class GetPositionByEntityIdActivityHandler extends ActivityHandler {

	private LocatDev locatDev;

	private String functionFlag;

	/**
	 * Leaves locatDev unset; doMessage creates one only for the flags 90_01, 90_02 and 130_01.
	 */
	public GetPositionByEntityIdActivityHandler(Activity activity,
			String functionFlag) {
		super(activity);
		this.functionFlag = functionFlag;
	}

	/**
	 * Leaves functionFlag null, so doMessage takes the map branch and fills this device.
	 */
	public GetPositionByEntityIdActivityHandler(Activity activity,
			LocatDev locatDev) {
		super(activity);
		this.locatDev = locatDev;
	}

	/**
	 * Same as the two-argument flag constructor, but also sets the inherited cancelProgressDialog
	 * flag.
	 */
	public GetPositionByEntityIdActivityHandler(Activity activity,
			String functionFlag, boolean cancelProgressDialog) {
		super(activity);
		this.functionFlag = functionFlag;
		this.cancelProgressDialog = cancelProgressDialog;
	}

	public String getFunctionFlag() {
		return functionFlag;
	}

	public void setFunctionFlag(String functionFlag) {
		this.functionFlag = functionFlag;
	}

	/**
	 * For the 90_01, 90_02 and 130_01 flags doMessage only fills the device's dot, so this getter
	 * is how that result is read afterwards.
	 */
	public LocatDev getLocatDev() {
		return locatDev;
	}

	@Override
	public void doMessage(Message message) {
		String result = (String) message.obj;
		Element root = null;
		String success = "";
		// Any parse failure leaves success empty, so no graphics are built. If the root was read
		// but SUCCESS was missing, the else branch below still looks up ErrInfo.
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
		if ("1".equals(success)) {
			// 实例化设备信息实体类
			if ("90_01".equals(functionFlag) || "90_02".equals(functionFlag)
					|| "130_01".equals(functionFlag)) {
				locatDev = new LocatDev();
			}

			// 获取设备X、Y
			locatDev.getDot().setX(
					Double.valueOf(root.getElementsByTagName("X").item(0)
							.getFirstChild().getNodeValue()));
			locatDev.getDot().setY(
					Double.valueOf(root.getElementsByTagName("Y").item(0)
							.getFirstChild().getNodeValue()));

			// 判断功能意图
			if (!"90_01".equals(functionFlag) && !"90_02".equals(functionFlag)
					&& !"130_01".equals(functionFlag)) {
				// 获取安装地址
				Node azdzNode = root.getElementsByTagName("AZDZ").item(0)
						.getFirstChild();
				// 获取值
				if (azdzNode != null) {
					locatDev.setAzdz(azdzNode.getNodeValue());
				}
				// A literal string null in AZDZ is shown as blank in the tip instead.
				if ("null".equals(locatDev.getAzdz())) {
					locatDev.setAzdz("");
				}
				// 设置查询点
				LocationCfg.setQueryDot(locatDev.getDot());

				// For 140_02 on the map screen, the global query dot set just above is cleared and
				// the dot is handed to MapActivity instead. This runs before the conversion below,
				// so the query dot is the one read from the reply, while the result item gets
				// converted coordinates.
				if ("140_02".equals(functionFlag)
						&& activity instanceof MapActivity) {
					MapActivity mapActivity = (MapActivity) activity;
					LocationCfg.setQueryDot(null);
					mapActivity.setQueryDot(locatDev.getDot());

					CircumSearchResultItemDev circumSearchResultItemDev = new CircumSearchResultItemDev();
					circumSearchResultItemDev.setDevbm(locatDev.getBm());
					circumSearchResultItemDev.setInstallLoaction(locatDev
							.getAzdz());
					// The item is the located device itself, so its distance is zero.
					circumSearchResultItemDev.setDistance("0\u7c73");
					// 转换为google坐标
					Dot googleDot = PointTransfer.GetTransferDot(
							OffsetManager.getInstance(activity, "579"),
							locatDev.getDot());
					circumSearchResultItemDev.setX(googleDot.getX());
					circumSearchResultItemDev.setY(googleDot.getY());
					// TYPE is optional: devType is set only when the first TYPE element has a
					// child node.
					NodeList typeNodeList = root.getElementsByTagName("TYPE");
					if (typeNodeList != null) {
						if (typeNodeList.item(0) != null) {
							if (typeNodeList.item(0).getFirstChild() != null) {
								circumSearchResultItemDev
										.setDevType(typeNodeList.item(0)
												.getFirstChild().getNodeValue());
							}
						}
					}
					mapActivity
							.setCircumSearchResultItemDev(circumSearchResultItemDev);

				}
				// 转换设备坐标后再定位
				locatDev.setDot(PointTransfer.GetTransferDot(
						OffsetManager.getInstance(activity, "579"),
						locatDev.getDot()));
				// 生成气泡图层
				GraphicDrawBase bubbleGraphicDraw = new BubbleGraphicDraw(
						new BubbleGraphicDev("",
								BitmapFactory.decodeResource(
										activity.getResources(),
										R.drawable.locationqipao), locatDev
										.getDot().getX(), locatDev.getDot()
										.getY()));
				// 提示框内容
				Map<String, Object> map = new HashMap<String, Object>();
				// Keys name and azdz are listed alongside R.id.name and R.id.azdz in the popup
				// call below.
				map.put("name", locatDev.getBm());
				map.put("azdz", locatDev.getAzdz());

				// 生成提示框图层
				GraphicOnclickListenerBase tipInfoDetailOnclickListener = new TipInfoDetailOnclickListener(
						locatDev.getDgFlag(), locatDev.getBm(), functionFlag);
				// Both listeners are handed to the popup for the tipinfo and imageinfo views, and
				// again to returnToMap.
				GraphicOnclickListenerBase tipExpandOnclickListener = new TipExpandOnclickListener(
						true);
				GraphicDrawBase tipGraphicDraw = new TipGraphicDraw(
				// 通过PopupWindow联同OnClickListener生成View
						new TipGraphicDev(PopupWindowUtil.createPopupWindow(
								activity.getApplicationContext(),
								R.layout.tip_popupwindow_layout, map,
								new String[] { "name", "azdz", },
								new int[] { R.id.name, R.id.azdz }, new int[] {
										R.id.tipinfo, R.id.imageinfo },
								new GraphicOnclickListenerBase[] {
										tipInfoDetailOnclickListener,
										tipExpandOnclickListener }), locatDev
								.getDot().getX(), locatDev.getDot().getY()));

				// Graphics and their names pair by index: Tip with the popup, Bubble with the
				// marker.
				GraphicDrawBase[] graphicDrawBases = { tipGraphicDraw,
						bubbleGraphicDraw };
				String[] strings = { "Tip",
						"Bubble" };
				LocationUtil
						.returnToMap(
								activity,
								MapActivity.class,
								graphicDrawBases,
								strings,
								new GraphicOnclickListenerBase[] {
										tipInfoDetailOnclickListener,
										tipExpandOnclickListener });
			}
		} else if (root != null) {
			// Error replies keep the server's ErrInfo text behind a 100000 prefix.
			exp = new Exp(Exp.EXP, "100000: "
					+ root.getElementsByTagName("ErrInfo").item(0)
							.getFirstChild().getNodeValue());
		}
	}
}
