/*
 * Lets the user pick a cable segment and lists the devices the server returns for it, with the
 * marked start device pre-checked. Once enough devices around the start are checked, it opens the
 * map on the devices in the chosen range. Choosing a segment runs a query through a handler whose
 * listener parses the XML reply into Gldev entries, and writeLayout turns them into alternating
 * separators and check boxes. Each check box's listener counts the checked devices on each side of
 * startLoc. When the selection is complete it fills locatDevsList, popupWindowList and viewList
 * and sets dotflag to 1, which markStartPntLocal requires before drawing.
 */
package com.mividor.phone.activity.linequery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.activity.map.MapActivity;
import com.mividor.phone.cfg.LocationCfg;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.QueryDevDistByGldidAndDevidActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.GraphicOnclickListenerBase;
import com.mividor.phone.location.click.GLanPointOnclickListener;
import com.mividor.phone.location.draw.GLanClickGraphicDraw;
import com.mividor.phone.location.draw.GLanGraphicDraw;
import com.mividor.phone.location.graphic.GLanClickGraphic;
import com.mividor.phone.location.graphicdev.GLanClickGraphicDev;
import com.mividor.phone.location.graphicdev.GLanGraphicDev;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.QueryDevDistByGldidAndDevidMessage;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.LocationUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.PopupWindowUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.pointtransfer.OffsetManager;
import com.mividor.phone.util.pointtransfer.PointTransfer;
import com.mividor.phone.vo.map.LocatDev;
import com.mividor.phone.vo.service.linequery.Gldev;
import com.mividor.phone.vo.service.linequery.Gldxx;
import com.evrilor.mividor.geometry.Dot;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @Function:标记起点，并选择两侧的支撑设备在地图上定位
 * 
 */
public class MarkStartPntActivity extends ActivityBase {
	// 光缆下拉框
	private String[] glds;
	// 光缆+标识符的集合
	private List<Gldxx> gldList;
	// 前向选中点的位置
	private int fntposition = 0;
	// 后向选中点的位置
	private int nxtposition = 0;
	// 定位点集合
	private List<LocatDev> locatDevsList = new ArrayList<LocatDev>();
	// 前向checkbox选中计数
	private int fntCheckded = 0;
	// 后向checkbox选中计数
	private int behCheckded = 0;
	// Dot标志（当选中的点符合条件时置为1，进行定位时判断）
	private int dotflag = 0;
	/**
	 * Holds the dynamically built rows: child 0 is the first check box, then a separator and a
	 * check box alternate, so check box i sits at child index 2 * i.
	 */
	private RadioGroup radioGroup;// 单选
	// 记录标记起点位置
	private int startLoc = 0;
	// 定位框，名称
	private TextView bmTextView;
	// 定位点设备ID
	private String devid;
	/**
	 * Built in GetLocatDevsList with one click popup per located device, in the same order as
	 * locatDevsList and viewList, so index j refers to the same device in all three lists.
	 */
	private List<PopupWindow> popupWindowList;
	private PopupWindow popupWindow;
	private List<View> viewList;

	/**
	 * @Description: 单击了ActionBar上的"返回"按钮
	 * @param v
	 *            Image按钮实例
	 */
	@Override
	protected void backImgBtnClick(View v) {
		// MainActivity is not imported, so this is the MainActivity of this package;
		// REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
		intent = new IntentBase(this, MainActivity.class, cfg, user);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	/**
	 * @Description: Activity创建时被系统调用的方法
	 * @param savedInstanceState
	 *            包含了Activity以前的状态数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_mark_startpnt_activity);
		// 下拉列表，选择光缆号
		Spinner gldSpring = (Spinner) findViewById(R.id.linequery_mark_gld);
		// Default 0 until writeLayout finds the device matching devid in the reply and overwrites
		// it with that row's index.
		startLoc = intent.getIntExtra("startLoc", 0);
		devid = intent.getStringExtra("devid");
		@SuppressWarnings("unchecked")
		List<Gldxx> gldList = (List<Gldxx>) intent.getSerializableExtra("gldList");
		this.gldList = gldList;
		// Spinner position p maps back to gldList.get(p), so the labels must keep the list's
		// order.
		glds = new String[gldList.size()];
		for (int i = 0; i < gldList.size(); i++) {
			String gldbm = gldList.get(i).getGldbm();
			glds[i] = gldbm;
		}
		gldSpring.setPrompt("选择需要的光缆段：");
		// 下拉列表值
		ArrayAdapter<String> adapterGld = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, glds);

		adapterGld.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		gldSpring.setAdapter(adapterGld);
		// 动态显示选择
		gldSpring.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// A new segment means new rows, so earlier side selections and the ready flag must
				// not carry over.
				fntCheckded = 0;
				behCheckded = 0;
				dotflag = 0;
				String gldid = gldList.get(position).getGldid();
				ActivityMessage queryactivityMessage = new QueryDevDistByGldidAndDevidMessage(gldid, devid);
				Message message = queryactivityMessage.createMessage(MarkStartPntActivity.this);
				ActivityHandler activityHandler = new QueryDevDistByGldidAndDevidActivityHandler(
						MarkStartPntActivity.this);
				// 设置消息监听
				QueryDevDistByGldidAndDevidActivityMessageListener doActivityMessageListener = new QueryDevDistByGldidAndDevidActivityMessageListener(
						activityHandler);
				// 设置监听
				activityHandler.setDoMessageActivityListener(doActivityMessageListener);
				// writeLayout reads the listener's list as soon as handleMessage returns, so the
				// list holds only what doMessage added during this call; if nothing was added, the
				// group is simply cleared.
				activityHandler.handleMessage(message);

				writeLayout(doActivityMessageListener.getGldevList());
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		if (radioGroup == null)
			radioGroup = (RadioGroup) findViewById(R.id.linequery_mark_startpnt_activity_radio_group);

		// Starts the group empty; rows appear only after the spinner reports a selection.
		radioGroup.removeAllViews();
	}
	private class QueryDevDistByGldidAndDevidActivityMessageListener implements IDoActivityMessageListener {
		private ActivityHandler activityHandler;
		private List<Gldev> gldevList;
		// getter
		public List<Gldev> getGldevList() {
			return gldevList;
		}
		// 构造方法
		public QueryDevDistByGldidAndDevidActivityMessageListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
			gldevList = new ArrayList<Gldev>();
		}
		// 处理消息
		@Override
		public void doMessage(Message msg) {
			// A parse failure records an Exp on the handler and leaves resultStr empty, so the "1"
			// check below fails and no devices are added.
			String resultXmlStr = (String) msg.obj;
			Element root = null;
			String resultStr = "";
			try {
				// 创建DOM读取类
				DomReadBase domReadBase = new DomReadBase(resultXmlStr);
				// 获取根节点
				root = domReadBase.getRoot();
				// 获取SUCCESS
				resultStr = root.getElementsByTagName("SUCCESS").item(0)
						.getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				Exp exp = new Exp(Exp.IO_EXP, ioExp.getMessage());
				activityHandler.setExp(exp);
			} catch (Exception e) {
				Exp exp = new Exp(Exp.XML_EXP,
						e.getMessage());
				activityHandler.setExp(exp);
			}
			// Only a SUCCESS value of exactly "1" reads QUERYRESULT; any other value yields an
			// empty list and therefore no rows.
			if ("1".equals(resultStr)) {
				// 获取QUERYRESULT
				Element queryResultElement = (Element) root
						.getElementsByTagName("QUERYRESULT").item(0);
				// 获取Dev节点集合
				NodeList devNodeList = queryResultElement
						.getElementsByTagName("DEV");
				for (int i = 0; i < devNodeList.getLength(); i++) {
					Element devElement = (Element) devNodeList
							.item(i);
					Gldev gldev = new Gldev();
					gldev.setDevid(devElement.getAttribute("ID"));
					gldev.setDevbm(devElement.getAttribute("BM"));
					gldev.setDevmc(devElement.getAttribute("MC"));
					// DIST, X and Y are kept as strings; empty coordinates are turned into 0 later
					// when the dots are built.
					gldev.setDevdistance(devElement.getAttribute("DIST"));
					gldev.setDevX(devElement.getAttribute("X"));
					gldev.setDevY(devElement.getAttribute("Y"));
					gldevList.add(gldev);
				}
			}

		}

	}

	/**
	 * @param gldevList: 光缆段 上的设备信息
	 */
	private void writeLayout(List<Gldev> gldevList) {
		int length = gldevList.size();
		// Clears rows from the previous segment so child indexes again match device indexes.
		radioGroup.removeAllViews();
		for (int i = 0; i < length; i++) {
			// 设置分隔线
			TextView hTextView = new TextView(MarkStartPntActivity.this);
			ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			hTextView.setLayoutParams(hTextParams);
			hTextView.setHeight(1);
			hTextView.setBackgroundResource(R.color.list_line);
			Gldev gldev = gldevList.get(i);
			CheckBox checkBox = new CheckBox(MarkStartPntActivity.this);
			ViewGroup.LayoutParams checkButtonParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			checkBox.setLayoutParams(checkButtonParams);
			checkBox.setId(i);
			// The start device's row is red and pre-checked. Its listener is attached only after
			// setChecked, so this pre-check does not move either counter.
			if (devid.equals(gldev.getDevid())) {
				checkBox.setText(Html.fromHtml("<font color='red'>" + gldev.getDevbm() + " | "
						+ gldev.getDevdistance() + " 米</font>"));
				checkBox.setChecked(true);
				// If several devices match devid, the last one wins; if none match, startLoc keeps
				// its earlier value.
				startLoc = i;
			} else {
				checkBox.setText(Html.fromHtml(gldev
						.getDevbm()
						+ " | <font color='red'>"
						+ gldev.getDevdistance()
						+ " 米</font>"));
			}
			checkBox.setTextColor(Color.parseColor("#000000"));
			// Adding the separator only before rows after the first keeps the check box for row i
			// at child index 2 * i, which the rejection code relies on.
			if (i != 0)
				radioGroup.addView(hTextView);
			radioGroup.addView(checkBox);
			checkBox.setOnCheckedChangeListener(new CheckBoxOnCheckedChangeListener(gldevList, radioGroup, i));
		}

	}
	/**
	 * The listener for one row, keyed by its position in the device list and compared against the
	 * shared startLoc.
	 */
	private class CheckBoxOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		private List<Gldev> gldevs = new ArrayList<Gldev>();
		private RadioGroup radioGroup;
		private int position;

		public CheckBoxOnCheckedChangeListener(List<Gldev> gldevs, RadioGroup radioGroup, int position) {
			this.gldevs = gldevs;
			this.position = position;
			this.radioGroup = radioGroup;
		}

		/**
		 * Rebuilds the located-device list for the inclusive range fntposition..nxtposition. For
		 * example, with start 2 and selections 0 and 4, it creates five entries. Each entry also
		 * gets its own click popup and view, and one shared popup supplies bmTextView.
		 */
		public List<LocatDev> GetLocatDevsList(int fntposition, int nxtposition) {
			locatDevsList.clear();
			popupWindowList = new ArrayList<PopupWindow>();
			View popupWindowLayout = LayoutInflater.from(MarkStartPntActivity.this).inflate(
					R.layout.glanlocation_popupwindow_layout, null);
			bmTextView = (TextView) popupWindowLayout.findViewById(R.id.glanlocation_bm);
			popupWindow = PopupWindowUtil.createPopupWindow(popupWindowLayout);
			viewList = new ArrayList<View>();

			// The converter comes from OffsetManager with this fixed key; every raw X/Y goes
			// through PointTransfer before it is stored.
			OffsetManager offsetManager = OffsetManager.getInstance(MarkStartPntActivity.this, "579");
			for (int i = fntposition; i <= nxtposition; i++) {
				LocatDev locatDev = new LocatDev();
				Gldev gldev = new Gldev();
				gldev = gldevs.get(i);
				locatDev.setBm(gldev.getDevbm());
				// A missing coordinate becomes 0, and markStartPntLocal later skips any dot whose
				// X or Y is 0.
				Double x = Double.parseDouble(ValueUtil.isEmpty(gldev.getDevX()) ? "0" : gldev.getDevX());
				Double y = Double.parseDouble(ValueUtil.isEmpty(gldev.getDevY()) ? "0" : gldev.getDevY());
				Dot d = new Dot(x, y);
				Dot tranDot = PointTransfer.GetTransferDot(offsetManager, d);
				locatDev.setDot(tranDot);
				locatDevsList.add(locatDev);

				// 创建定位类的弹出框
				View clickPopupWindowLayout = LayoutInflater.from(MarkStartPntActivity.this).inflate(
						R.layout.glanclicklocation_popupwindow_layout, null);
				viewList.add(clickPopupWindowLayout);
				PopupWindow clickPopupWindow = PopupWindowUtil.createPopupWindow(clickPopupWindowLayout);
				popupWindowList.add(clickPopupWindow);
			}
			return locatDevsList;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			if (isChecked) {
				// When the start is in the middle of the segment, exactly one device on each side
				// is needed; when it is the first or last device, one other device is enough.
				if (startLoc != 0 && startLoc != gldevs.size() - 1) {
					// Example with five devices and start 2: checking 0 sets fntposition to 0, and
					// checking 4 sets nxtposition to 4; a second check on the same side is
					// rejected.
					if (position < startLoc && fntCheckded < 1) {
						fntposition = position;
						fntCheckded++;
					} else if (position > startLoc && behCheckded < 1) {
						nxtposition = position;
						behCheckded++;
					} else {
						// 分隔线与复选框交替排列，复选框位于 position * 2
						CheckBox c = (CheckBox) radioGroup.getChildAt(position * 2);
						// The listener is detached while the box is unchecked so the unchecked
						// branch below does not decrement a counter that was never incremented.
						c.setOnCheckedChangeListener(null);
						c.setChecked(false);
						c.setOnCheckedChangeListener(this);
						DialogUtil.oneAlertDialog(MarkStartPntActivity.this, "请在标记起点两侧各选择一个点！", "温馨提示", null, null);
					}
					// Both sides are needed here. Rechecking after an uncheck rebuilds the list
					// from the current positions.
					if (fntCheckded == 1 && behCheckded == 1) {
						GetLocatDevsList(fntposition, nxtposition);
						dotflag = 1;
					}
				} else {
					// With the start first, the range runs from the start to the checked device;
					// with the start last, it runs from the checked device to the start.
					if (startLoc == 0 && behCheckded < 1) {
						fntposition = startLoc;
						nxtposition = position;
						behCheckded++;
					} else if (startLoc == gldevs.size() - 1 && fntCheckded < 1) {
						fntposition = position;
						nxtposition = startLoc;
						fntCheckded++;
					} else {
						CheckBox c = (CheckBox) radioGroup.getChildAt(position * 2);
						c.setOnCheckedChangeListener(null);
						c.setChecked(false);
						c.setOnCheckedChangeListener(this);
						DialogUtil.oneAlertDialog(MarkStartPntActivity.this, "当标记点位光缆段的起始或终止支撑设备时，只需另选一个支撑设备进行定位！", "温馨提示", null,
								null);
					}
					// Unlike the middle case, one counter reaching 1 is enough, because the start
					// itself closes the range.
					if (fntCheckded == 1 || behCheckded == 1) {
						GetLocatDevsList(fntposition, nxtposition);
						dotflag = 1;
					}
				}
			} else {
				// Unchecking a side device lowers its counter and clears dotflag. Unchecking the
				// start itself while it sits in the middle changes nothing. locatDevsList is kept
				// until the next complete selection rebuilds it.
				if (startLoc != 0 && startLoc != gldevs.size() - 1) {
					if (position < startLoc) {
						fntCheckded--;
						dotflag = 0;
					}

					else if (position > startLoc) {
						behCheckded--;
						dotflag = 0;
					}

				} else {
					// With the start at an end, any uncheck, including the start's own box, lowers
					// the counter for the open side.
					if (startLoc == 0) {
						behCheckded--;
						dotflag = 0;
					} else if (startLoc == gldevs.size() - 1) {
						fntCheckded--;
						dotflag = 0;
					}
				}
			}
		}

	}
	/**
	 * @Description:对选中的点在地图上进行定位
	 * @param v
	 *            Button按钮实例
	 */
	public void markStartPntLocal(View v) {
		// dotflag is 1 only after a complete selection, so locatDevsList, viewList and the popups
		// are filled before use.
		if (dotflag == 1) {
			if (LocationCfg.isInitMap()) {
				// 装点的数组
				List<Dot> dots = new ArrayList<Dot>();
				for (int i = 0; i < locatDevsList.size(); i++) {// 拿点展示
					// Dots left at 0 from empty coordinates are not drawn, but their devices still
					// receive click listeners below.
					if (locatDevsList.get(i).getDot().getX() != 0 && locatDevsList.get(i).getDot().getY() != 0) {
						dots.add(locatDevsList.get(i).getDot());
					}
				}
				if (dots.size() > 0) {
					// Labels the shared popup with the middle device. For example, 5 entries give
					// index 2.
					int i = locatDevsList.size() / 2;
					bmTextView.setText(locatDevsList.get(i).getBm());
					GLanGraphicDev gLanGraphicDev = new GLanGraphicDev(dots);
					GLanClickGraphicDev gLanClickGraphicDev = new GLanClickGraphicDev(dots, popupWindowList,
							popupWindow, dots.get(dots.size() / 2));
					GLanClickGraphic gLanClickGraphic = new GLanClickGraphic(gLanClickGraphicDev);
					GraphicDrawBase gLanGraphicDrawBase = new GLanGraphicDraw(gLanGraphicDev);
					GraphicDrawBase gLanClickGraphicDrawBase = new GLanClickGraphicDraw(gLanClickGraphicDev);
					GraphicDrawBase[] graphicDrawBase = { gLanGraphicDrawBase, gLanClickGraphicDrawBase };
					// These codes pair by index with the two draw objects in graphicDrawBase.
					String[] intentClassCodes = { "GLanGraphicDrawBase", "GLanClickGraphicDrawBase" };
					GraphicOnclickListenerBase[] graphicOnclcikListener = new GraphicOnclickListenerBase[locatDevsList
							.size()];
					// Listener j goes to viewList j, the popup view built for the same device in
					// GetLocatDevsList.
					for (int j = 0, length = locatDevsList.size(); j < length; j++) {
						GraphicOnclickListenerBase graphicOnclickListenerBase = new GLanPointOnclickListener(true,
								locatDevsList.get(j).getBm(), locatDevsList.get(j).getDot(), gLanClickGraphic,
								bmTextView);
						viewList.get(j).setOnClickListener(graphicOnclickListenerBase);
						graphicOnclcikListener[j] = graphicOnclickListenerBase;
					}
					// 打开地图
					LocationUtil.startActivityToMap(MarkStartPntActivity.this, MapActivity.class,
							graphicDrawBase, intentClassCodes, graphicOnclcikListener);
				}
			} else {
				// 弹出对话框
				DialogUtil.oneAlertDialog(MarkStartPntActivity.this, "您的Android系统版本("
						+ PhoneSystemServiceUtil.getAndroidVersion() + ")过低, 2.3及以上版本才支持地图功能...", "温馨提示",
						null, null);
			}
		} else {
			// 弹出对话框
			DialogUtil.oneAlertDialog(MarkStartPntActivity.this, "请选择足够的点定位！", "温馨提示", null, null);
		}

	}
}
