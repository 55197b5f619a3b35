/*
 * Lets the user pick an area from a dialog, stores its code, and then routes the login flow by
 * asking a query whether the phone's id is already known. onCreate turns the comma-separated areas
 * string into dialog items, each bound to an AreaItemListener that carries its own area name. A
 * click maps that name to a code, writes the code to a file and into user, then builds a query
 * message and passes it straight to a handler whose listener parses the XML reply into its fields.
 * The click then reads those fields back and opens MainActivity, BindUserActivity or
 * SignTelIdActivity according to the returned code.
 */
package com.mividor.phone.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.activity.MainActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.login.QueryTelIdIsExitsActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.login.QueryTelIdIsExitsActivityMessage;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * 选择区域Activity
 * 
 *
 */
public class SelectZqyActivity extends ActivityBase {

	private String title = "";
	private String message; // 信息内容
	/**
	 * areaName and areaBm are written only by getAreaOnClick; the dialog click path works with its
	 * own local code instead.
	 */
	private String areaName = ""; //用户选择的区域名称
	private String areaBm; //用户选择的区域编码
	private String telId; // 手机IMEI码

	/**
	 * Created with no looper argument during construction, so runnables posted to it run on the
	 * thread that built the activity.
	 */
	private Handler getAreaHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		
		message = intent.getStringExtra("message");
		title = intent.getStringExtra("title");
		telId = intent.getStringExtra("telId");
		
		//获取区域列表数据
		String[] areaList = areas.split(",");
		// One item per entry of areas, in the same order; e.g. the fourth entry "宁波" becomes an
		// item whose listener later maps it to "574".
		List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
		for (int i =0; i< areaList.length; i++){
			//声明DialogLongClickItem
			DialogLongClickItem areaClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, areaList[i]);
			//声明处理事件类
			AreaItemListener areaClickItemListener = new AreaItemListener(areaList[i]); 
			//绑定
			areaClickItem.setListener(areaClickItemListener);
			dialogLongClickItemList.add(areaClickItem);
		}			 
		DialogUtil.longClickDialog(this, null, "区域列表", null, dialogLongClickItemList);
	}

	/**
	 * Wraps a deferred getAreaOnClick call for one view so it can be posted to getAreaHandler.
	 */
	private class GetAreaRunnable implements Runnable {
		private View view;

		public GetAreaRunnable(View view) {
			this.view = view;
		}

		public void run() {
			getAreaOnClick(view);
		}
	}
	
	/**
	 * 区域项单击监听类
	 * 
	 */
	private class AreaItemListener implements IDialogLongClickItemListener{
		/**
		 * The exact text of one entry of areas, used as the key for getAreaName.
		 */
		private String area;
		
		public AreaItemListener(String area){
			this.area = area;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			try {
				// Local code that hides the field of the same name; a name outside getAreaName's
				// list yields "", which is then written and set as the area unchanged.
				String areaBm = getAreaName(area);
				// If this write throws, the catch blocks below print the trace and tell the user:
				// the user area is not set, no query runs and the screen stays open.
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "SELECT_ZQY_BEFORE_SIGN.txt", areaBm);

				// Set before the query so the user object handed to the next activity carries the
				// chosen code.
				user.setUserArea(areaBm);
				
				// 调用接口，判断手机IMEI码是否已经注册
				ActivityMessage activityMessage = new QueryTelIdIsExitsActivityMessage(user.getTelId());
				Message queryMessage = activityMessage
						.createMessage(SelectZqyActivity.this);
				ActivityHandler activityHandler = new QueryTelIdIsExitsActivityHandler(
						SelectZqyActivity.this, false);
				QueryTelIdIsExitsActivityMessageListener doActivityMessageListener = new QueryTelIdIsExitsActivityMessageListener(
						activityHandler);
				activityHandler
						.setDoMessageActivityListener(doActivityMessageListener);
				// The result is read right after this call, so this relies on handleMessage
				// running the listener's doMessage before it returns.
				activityHandler.handleMessage(queryMessage);

				// 获取手机是否已注册的结果
				int exitsResult = doActivityMessageListener.isExitsResult();

				// These copy the listener's values only when the query returned them; otherwise
				// what user held is kept.
				if (doActivityMessageListener.getUserid() != null) {
					user.setLoginName(doActivityMessageListener.getLoginname());
					user.setTelId(doActivityMessageListener.getTelid());
					user.setUserId(doActivityMessageListener.getUserid());
					user.setUsername(doActivityMessageListener.getUserName());
					user.setMobile(doActivityMessageListener.getMobile());
				}

				Intent intent;
				// exitsResult 1 goes to MainActivity, 2 to BindUserActivity with a prompt bundle,
				// and any other value, including the listener's default 0 when the reply failed or
				// was not successful, goes to SignTelIdActivity.
				if (exitsResult == 1) {
					intent = new IntentBase(SelectZqyActivity.this,
							MainActivity.class, cfg, user);
				} else if (exitsResult == 2) {
					DialogUtil.cancelProgressDialog();
					String message = "手机已注册，是否与GIS账号绑定？";
					Bundle bundle = new Bundle();
					bundle.putString("message", message);
					bundle.putString("title", "GIS账号绑定");

					intent = new IntentBase(SelectZqyActivity.this,
							BindUserActivity.class, bundle, cfg, user);
				} else {
					intent = new IntentBase(SelectZqyActivity.this,
							SignTelIdActivity.class, cfg, user);
				}
				// finish() removes this screen, so Back does not return to area selection.
				startActivity(intent);
				finish();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(SelectZqyActivity.this, "区域保存失败，请重试", Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(SelectZqyActivity.this, "区域保存失败，请重试", Toast.LENGTH_SHORT).show();
			}

		}
		
	};

	/**
	 * Shows a progress dialog, then a new thread posts a GetAreaRunnable with a 500 ms delay; that
	 * thread only schedules, and getAreaOnClick itself runs on getAreaHandler's thread.
	 */
	private void getCurArea(View view) {
		DialogUtil.createProgressDialog(this, "获取当前区域", "温馨提示");
		try {
			GetAreaRunnable bindUserRunnable = new GetAreaRunnable(view);
			Thread t = new Thread() {
				public void run() {
					getAreaHandler.postDelayed(bindUserRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
		}
	}

	/**
	 * 根据区域名称获取区域编码
	 * @param areaName
	 * @return
	 */
	private String getAreaName(String areaName){
		// Names are compared exactly; e.g. "绍兴" yields "575", while any name outside the eleven
		// listed, or null, leaves "".
		String areaBm = "";
		if ("衢州".equals(areaName)){
			areaBm="570";
		}else if ("杭州".equals(areaName)){
			areaBm="571";
		}else if ("湖州".equals(areaName)){
			areaBm="572";
		}else if ("嘉兴".equals(areaName)){
			areaBm="573";
		}else if ("宁波".equals(areaName)){
			areaBm="574";
		}else if ("绍兴".equals(areaName)){
			areaBm="575";
		}else if ("台州".equals(areaName)){
			areaBm="576";
		}else if ("温州".equals(areaName)){
			areaBm="577";
		}else if ("丽水".equals(areaName)){
			areaBm="578";
		}else if ("金华".equals(areaName)){
			areaBm="579";
		}else if ("舟山".equals(areaName)){
			areaBm="580";
		}
		
		return areaBm;
	}
	
	/**
	 * Maps a layout id to the same name and code pairs as getAreaName and stores both in the
	 * fields; for an unmatched id the fields keep their earlier values, so the returned code may
	 * still be null if none was set before.
	 */
	private String getAreaOnClick(View v) {
		if (R.id.login_select_zqy_layout_qz == v.getId()) { // 衢州
			areaName = "衢州";
			areaBm = "570";
		} else if (R.id.login_select_zqy_layout_hz == v.getId()) { // 杭州
			areaName = "杭州";
			areaBm = "571";
		} else if (R.id.login_select_zqy_layout_huz == v.getId()) { // 湖州
			areaName = "湖州";
			areaBm = "572";
		} else if (R.id.login_select_zqy_layout_jx == v.getId()) { // 嘉兴
			areaName = "嘉兴";
			areaBm = "573";
		} else if (R.id.login_select_zqy_layout_nb == v.getId()) { // 宁波
			areaName = "宁波";
			areaBm = "574";
		} else if (R.id.login_select_zqy_layout_sx == v.getId()) { // 绍兴
			areaName = "绍兴";
			areaBm = "575";
		} else if (R.id.login_select_zqy_layout_tz == v.getId()) { // 台州
			areaName = "台州";
			areaBm = "576";
		} else if (R.id.login_select_zqy_layout_wz == v.getId()) { // 温州
			areaName = "温州";
			areaBm = "577";
		} else if (R.id.login_select_zqy_layout_ls == v.getId()) { // 丽水
			areaName = "丽水";
			areaBm = "578";
		} else if (R.id.login_select_zqy_layout_jh == v.getId()) { // 金华
			areaName = "金华";
			areaBm = "579";
		} else if (R.id.login_select_zqy_layout_zs == v.getId()) { // 舟山
			areaName = "舟山";
			areaBm = "580";
		}

		return areaBm;
	}

	/**
	 * Declared after its use in the source, but field initializers run before onCreate, so the
	 * split there always sees this value; the order of entries sets the order of dialog items.
	 */
	String areas = "衢州,湖州,嘉兴,宁波,绍兴,台州,温州,丽水,舟山";

	/**
	 * 手机是否注册返回信息监听类，当结果返回时执行
	 * 
	 */
	private class QueryTelIdIsExitsActivityMessageListener implements
			IDoActivityMessageListener {
		/**
		 * The handler this listener was built with, used to record an Exp whenever parsing or the
		 * reply fails.
		 */
		private ActivityHandler activityHandler;
		/**
		 * Stays 0 unless a reply whose SUCCESS text is "1" is parsed, which sends the click on to
		 * SignTelIdActivity.
		 */
		private int exitsResult = 0;
		private String userid;
		private String loginname;
		private String telid;
		private String userName;
		private String mobile;

		public QueryTelIdIsExitsActivityMessageListener(
				ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}

		public int isExitsResult() {
			return this.exitsResult;
		}

		public String getUserid() {
			return userid;
		}

		public String getLoginname() {
			return loginname;
		}

		public String getTelid() {
			return telid;
		}

		public String getUserName() {
			return userName;
		}

		public String getMobile() {
			return mobile;
		}

		/**
		 * Reads message.obj as an XML string; the text of the first SUCCESS element decides
		 * whether the result fields are filled. An IOException is recorded as IO_EXP and any other
		 * parse or lookup exception as XML_EXP, leaving success as "" so no field changes.
		 */
		public void doMessage(Message message) {
			String result = (String) message.obj;
			String success = "";
			Element rootElement = null;
			try {
				rootElement = new DomReadBase(result).getRoot();
				success = rootElement.getElementsByTagName("SUCCESS").item(0)
						.getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP,
						ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP,
						e.getMessage()));
			}

			if ("1".equals(success)) {
				exitsResult = Integer.valueOf(((Element) rootElement
						.getElementsByTagName("EXITRESULT").item(0))
						.getFirstChild().getNodeValue());
				userid = ((Element) rootElement.getElementsByTagName("USERID")
						.item(0)).getFirstChild().getNodeValue();
				telid = ((Element) rootElement.getElementsByTagName("TELID")
						.item(0)).getFirstChild().getNodeValue();
				// LOGINNAME, USERNAME and MOBILE become "" when ValueUtil.isEmpty finds their
				// first child empty, whereas USERID, TELID and EXITRESULT are read without that
				// check.
				loginname = ValueUtil
						.isEmpty(((Element) rootElement
								.getElementsByTagName("LOGINNAME").item(0))
								.getFirstChild()) ? "" : ((Element) rootElement
						.getElementsByTagName("LOGINNAME").item(0))
						.getFirstChild().getNodeValue();
				userName = ValueUtil
						.isEmpty(((Element) rootElement
								.getElementsByTagName("USERNAME").item(0))
								.getFirstChild()) ? "" : ((Element) rootElement
						.getElementsByTagName("USERNAME").item(0))
						.getFirstChild().getNodeValue();
				mobile = ValueUtil.isEmpty(((Element) rootElement
						.getElementsByTagName("MOBILE").item(0)).getFirstChild()) ? ""
						: ((Element) rootElement.getElementsByTagName("MOBILE")
								.item(0)).getFirstChild().getNodeValue();
			} else if (rootElement != null) {
				// 解析失败时保留已设置的异常信息
				activityHandler.setExp(new Exp(Exp.EXP, "100000: "
						+ rootElement.getElementsByTagName("ErrInfo").item(0)
								.getFirstChild().getNodeValue()));
			}
		}
	}
}
