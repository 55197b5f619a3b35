/*
 * Edits one routine-inspection item of a device, then hands the outcome back to the caller.
 * onCreate reads the item number, name, device, task and two TeSkillTableInfo objects from the
 * Intent, prefills the remark and the good/bad radio, and shows the position text. The photo
 * button opens MediaActivity, and its result sets fileName. commitButton then builds a TeSkillItem
 * and passes it straight to EveryItemDetailActivityHandler, whose listener parses the XML reply.
 * Only when no exception or error was recorded does it add a photo record (if a photo was taken)
 * and finish with RESULTCODE_SKILL_ITEM_SUCCESS and the item's values as extras.
 */
package com.mividor.phone.activity.routinginspection;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.activity.Media.MediaActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.routinginspection.EveryItemDetailActivityHandler;
import com.mividor.phone.handler.routinginspection.UpdatePhotoIntoDbActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.routinginspection.EveryItemDetailActivityMessage;
import com.mividor.phone.message.routinginspection.UpdatePhotoIntoDbActivityMessage;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.routinginspection.TeSkillItem;
import com.mividor.phone.vo.routinginspection.TeSkillTableInfo;
import com.mividor.phone.vo.service.linequery.DzInfo;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EveryItemDetailActivity extends ActivityBase {

	public static final int REQUESTCODE_SKILL = 3;
	
	/**
	 * onActivityResult compares against this value as well, so MediaActivity must return 3 for a
	 * photo to be registered.
	 */
	public static final int RESULTCODE_SKILL_ITEM_SUCCESS = 3;
	
	private TeSkillTableInfo teSkillTableInfo;
	private TeSkillTableInfo teSkillTableInfoCur;
	private DzInfo dzInfo;
	ImageView imageView = null;
	TextView textViewPhoto = null;
	/**
	 * fldName and tabName are fixed in onCreate and go both to MediaActivity and to the
	 * photo-table update, so both sides name the same field and table.
	 */
	private String fldName;
	private String tabName;
	private String taskId0;
	private String flag;

	private String skillitem;

	private String skillname;
	// 图片名称
	private String fileName;
	private EditText bzContent;
	private String routeCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		topTitleText = getString(R.string.routing_inspection_skillTable_everyitem);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.routinginspection_skilltable_edit_item);

		Intent i = intent;

		skillitem = i.getStringExtra("skillitem");
		skillname = i.getStringExtra("skillname");
		dzInfo = (DzInfo) i.getSerializableExtra("dzInfo");

		taskId0 = i.getStringExtra("taskId0");
		routeCount = i.getStringExtra("routeCount");

		teSkillTableInfo = (TeSkillTableInfo) i
				.getSerializableExtra("teSkillTableInfo");
		teSkillTableInfoCur = (TeSkillTableInfo) i
				.getSerializableExtra("teSkillTableInfoCur");
		// 照片的字段参数和表参数
		fldName = "proimgvalue";
		tabName = "teiresskillroutedetail";
		textViewPhoto = (TextView) findViewById(R.id.every_item_photo_text);

		bzContent=(EditText) findViewById(R.id.edit_route_edittext);

		// Prefills the remark from the Cur object first. teSkillTableInfo's non-empty remark is
		// applied afterwards and so wins when both have one.
		if(teSkillTableInfoCur!=null&&!ValueUtil.isEmpty(teSkillTableInfoCur.getBz())){
			bzContent.setText(teSkillTableInfoCur.getBz());
		}
		if(!ValueUtil.isEmpty(teSkillTableInfo.getBz())){
			bzContent.setText(teSkillTableInfo.getBz());
		}
		// "好" is checked first, so if one object says "好" and the other "坏", the good button is
		// selected. If neither matches, no button is preselected.
		if ("好".equals(teSkillTableInfo.getProValue())||(teSkillTableInfoCur!=null&&"好".equals(teSkillTableInfoCur.getProValue()))) {

			RadioButton radiob = (RadioButton) findViewById(R.id.route_inspection_skilltable_o_radiobutton);
			radiob.setChecked(true);
		} else if("坏".equals(teSkillTableInfo.getProValue())||(teSkillTableInfoCur!=null&&"坏".equals(teSkillTableInfoCur.getProValue()))){
			RadioButton radiob = (RadioButton) findViewById(R.id.route_inspection_skilltable_u_radiobutton);
			radiob.setChecked(true);
		}
		
		// devType "51" gives 13 items, "10" gives 11, and any other type leaves 0 in the position
		// text.
		int itemSum=0;
		if ("51".equals(dzInfo.getDevType())) {
			itemSum=13;
		}
		if("10".equals(dzInfo.getDevType())){
			
			itemSum=11;
		}
		TextView textView = (TextView) findViewById(R.id.route_everyItem_title_text);
		// fromHtml renders the <br/> tags as line breaks, e.g. skillitem "2" on type "51" shows
		// "（2/13）".
		textView.setText(Html.fromHtml("您正在对设备 " + dzInfo.getDevBm()
				+ "进行技表巡检：<br/>当前内容：（" + skillitem + "/" + itemSum + "）"
				+ "<br/>" + skillname));
		Button everyItemSkillTableTakePhoto = (Button) findViewById(R.id.routing_everyitem_skilltable_take_photo);
		everyItemSkillTableTakePhoto.setVisibility(View.VISIBLE);
		everyItemSkillTableTakePhoto.setOnClickListener(new TakePhoto(this));

	}

	/**
	 * 提交按钮事件
	 * 
	 * @param view
	 */
	public void commitButton(View view) {

		// 显示loading提示
		DialogUtil.createProgressDialog(this, null, null);

		// Maps the checked radio to "好" or "坏". With no button checked the switch leaves flag as
		// it was, which is null on a first commit and triggers the alert below.
		RadioGroup ou_radiogroup = (RadioGroup) findViewById(R.id.route_skilltable_activity_ou_radiogroup);
		switch (ou_radiogroup.getCheckedRadioButtonId()) {
		case R.id.route_inspection_skilltable_o_radiobutton:
			flag = "好";
			break;
		case R.id.route_inspection_skilltable_u_radiobutton:
			flag = "坏";
			break;
		}

		// 判断是否选中
		if (ValueUtil.isEmpty(flag)) {
			DialogUtil.oneAlertDialog(EveryItemDetailActivity.this,
					"未选择设备属性！", "", null, null);
			DialogUtil.cancelProgressDialog();
		} else {
			// 实例化TeSkillItem
			TeSkillItem teSkillItem = new TeSkillItem();
			teSkillItem.setGjid(dzInfo.getDevId());
			teSkillItem.setProName(skillname);
			teSkillItem.setProValue(flag);
			teSkillItem.setBz(bzContent.getText().toString());
			teSkillItem.setUserid(user.getUserId());
			teSkillItem.setGlTaskId(taskId0);
			teSkillItem.setRouteCount(routeCount);
			teSkillItem.setDevType(dzInfo.getDevType());

			// hasPhoto is 1 only after a photo result set fileName, otherwise 0.
			if (!ValueUtil.isEmpty(fileName)) {
				teSkillItem.setHasPhoto(1);
			} else {
				teSkillItem.setHasPhoto(0);
			}			
			// Each replace works on the previous result, mapping & % ' @ # < > to ① through ⑦ in
			// that order, e.g. "a<b&c" becomes "a⑥b①c". The mapped text is also what goes back in
			// the "bz" extra.
			teSkillItem.setBz(teSkillItem.getBz().replace("&", "①"));
			teSkillItem.setBz(teSkillItem.getBz().replace("%", "②"));
			teSkillItem.setBz(teSkillItem.getBz().replace("'", "③"));
			teSkillItem.setBz(teSkillItem.getBz().replace("@", "④"));
			teSkillItem.setBz(teSkillItem.getBz().replace("#", "⑤"));
			teSkillItem.setBz(teSkillItem.getBz().replace("<", "⑥"));
			teSkillItem.setBz(teSkillItem.getBz().replace(">", "⑦"));
			
			// 建立Handler
			ActivityMessage activityMessage = new EveryItemDetailActivityMessage(
					this, teSkillItem);
			// handleMessage is called directly rather than posted, so it finishes before the
			// checks below read the handler and listener.
			Message message = activityMessage.createMessage(this);
			ActivityHandler activityHandler = new EveryItemDetailActivityHandler(
					this);
			EveryItemDetailActivityMessageListener devRouteDzDeatilMessageListener = new EveryItemDetailActivityMessageListener(
					activityHandler);
			// The listener is attached before handleMessage so that it exists when the message is
			// processed.
			activityHandler
					.setDoMessageActivityListener(devRouteDzDeatilMessageListener);
			activityHandler.handleMessage(message);

			activityHandler.getExp();
			devRouteDzDeatilMessageListener.getFlag();
			String error = devRouteDzDeatilMessageListener.getError();
			// An error or a stored exception raises the alert and stops here; the photo update and finish below are skipped.
			if (activityHandler.getExp() != null || !ValueUtil.isEmpty(error)) {
				DialogUtil.oneAlertDialog(EveryItemDetailActivity.this,
						"技表巡检写入表失败！", "温馨提示", null, null);
				DialogUtil.cancelProgressDialog();
				return;
			}

			// 更新照片表
			if (!ValueUtil.isEmpty(fileName)) {
				// This update runs only after the item write passed the check above, and its
				// results are not checked before finishing.
				UpdatePhotoIntoDbActivityHandler updatePhotoIntoDbActivityHandler = new UpdatePhotoIntoDbActivityHandler(
						this);
				// 建立Message
				ActivityMessage updatePhotoActivityMessage = new UpdatePhotoIntoDbActivityMessage(
						this, fileName, taskId0, fldName, tabName, skillname);
				Message updatePhotomessage = updatePhotoActivityMessage
						.createMessage(this);

				updatePhotoIntoDbActivityHandler.handleMessage(updatePhotomessage);
				updatePhotoIntoDbActivityHandler.getFlag();
				updatePhotoIntoDbActivityHandler.getError();
			}

			// The result reuses the activity's own intent and adds the item values.
			// "textViewPhoto" is "已上传" after a photo, otherwise the view's initial text.
			intent.putExtra("proName", teSkillItem.getProName());
			intent.putExtra("proValue", teSkillItem.getProValue());
			intent.putExtra("bz", teSkillItem.getBz());
			intent.putExtra("textViewPhoto", textViewPhoto.getText().toString());
			this.setResult(RESULTCODE_SKILL_ITEM_SUCCESS, intent);
			this.finish();
		}
	}

	/**
	 * Parses the reply in msg.obj as an XML string. It keeps the FLAG text and, when ErrInfo has
	 * text, the error. A missing SUCCESS, FLAG or ErrInfo element, or an empty SUCCESS or FLAG,
	 * makes item(0) or getFirstChild return null. The resulting NullPointerException is caught by
	 * the general catch and stored on the handler as XML_EXP, which commitButton then treats as a
	 * failure.
	 */
	private class EveryItemDetailActivityMessageListener implements
			IDoActivityMessageListener {
		private String flag;

		/**
		 * Stays null when ErrInfo is empty, which commitButton reads as success.
		 */
		private String error;

		private ActivityHandler activityHandler;

		public EveryItemDetailActivityMessageListener(
				ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}

		public String getFlag() {
			return flag;

		}

		public String getError() {
			return error;

		}

		public void doMessage(Message msg) {

			String result = (String) msg.obj;

			try {
				DomReadBase domReadBase = new DomReadBase(result);
				Element root = domReadBase.getRoot();
				Node success = root.getElementsByTagName("SUCCESS").item(0)
						.getFirstChild();
				success.getNodeValue();
				Node flag = root.getElementsByTagName("FLAG").item(0)
						.getFirstChild();
				this.flag = flag.getNodeValue();

				if (root.getElementsByTagName("ErrInfo").item(0)
						.getFirstChild() != null) {
					Node ErrInfo = root.getElementsByTagName("ErrInfo")
							.item(0).getFirstChild();
					error = ErrInfo.getNodeValue();
				}
			} catch (IOException ioExp) {
				// IO failures are stored as IO_EXP and all other failures as XML_EXP. Either makes
				// the handler's getExp non-null for commitButton.
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		// Only the result code is checked and the request code is ignored. The Intent must carry a
		// "fileName" extra, which is then used as the photo name.
		if (RESULTCODE_SKILL_ITEM_SUCCESS == resultCode) {
			switch (resultCode) {
			case RESULTCODE_SKILL_ITEM_SUCCESS:
				textViewPhoto.setVisibility(View.VISIBLE);
				textViewPhoto.setText("已上传");
				textViewPhoto.setTextColor(Color.RED);
				Bundle bundle = data.getExtras();
				fileName = bundle.getString("fileName");
				break;
			}
		}
	}

	/**
	 * 拍照按钮事件
	 * 
	 * 
	 */
	private class TakePhoto implements View.OnClickListener {

		private ActivityBase activity;

		public TakePhoto(ActivityBase activity) {
			this.activity = activity;
		}

		public void onClick(View v) {
			// These values tell MediaActivity which task, field and table the photo belongs to,
			// matching the later photo-table update.
			Bundle b = new Bundle();
			b.putString("taskId0", taskId0);
			b.putString("fldName", fldName);
			b.putString("tabName", tabName);
			b.putString("functionFlag", "90_01_01");
			// The inherited cfg and user go along with the bundle. The activity is started with
			// request code 2, and its result arrives in onActivityResult.
			IntentBase intent = new IntentBase(
					EveryItemDetailActivity.this,
					MediaActivity.class, b, cfg, user);
			// 跳转
			startActivityForResult(intent, 2);

		}
	}
}
