/*
 * Shows one fiber-change log entry passed in the intent, in up to three sections. When the old
 * route is non-empty, it fills the route section and the work-order state panel. The route section
 * holds the code, the old and new routes with "--br--" markers rendered as line breaks, a cause
 * picked by dgflag ("1" operation cause, "2" line-change cause), and operator details. The state
 * panel's contents depend on the Saveflag extra. Separately, a non-empty Dk change cause reveals a
 * section with the old and new Dk device, the mdfhl values and a yes/no save flag. Long-pressing
 * the code or either route opens a copy dialog, and back brings MainActivity to the front.
 */
package com.mividor.phone.activity.log;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.service.changefiber.StateInfo;
import com.mividor.phone.vo.service.log.TeIresChangeFiberLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述 个人调纤日志详细信息展示
 * 
 * 使用说明 参数：TeIresChangeFiberLog teIresChangeFiberLog 调纤日志
 * 
 */
public class QueryOwnChangeFiberLogDetailActivity extends ActivityBase {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 标题
		topTitleText = getString(R.string.log_query_own_changefiber_detail);
		super.onCreate(savedInstanceState);
		// 页面内容
		setContentView(R.layout.log_query_changefiber_log_detail_activity);

		// 调纤日志
		TeIresChangeFiberLog teIresChangeFiberLog = (TeIresChangeFiberLog) intent
				.getSerializableExtra("teIresChangeFiberLog");

		// The route section is set visible only here. When the old route is empty, the section is
		// left as the layout declares it and none of its texts are set.
		if (!ValueUtil.isEmpty(teIresChangeFiberLog.getOldGrLy())) {
			findViewById(
					R.id.log_query_changefiber_log_detail_activity_log_layout)
					.setVisibility(View.VISIBLE);
			TextView codeTextView = (TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_code);
			codeTextView.setText(teIresChangeFiberLog.getCode());
			TextView oldGrLyTextView = (TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_oldly);
			// Replacing "--br--" with <br/> before Html.fromHtml turns "A--br--B" into two
			// displayed lines, A and B. Once the old route is non-empty, the new route must also
			// be non-null, because replace is called on it.
			oldGrLyTextView.setText(Html.fromHtml(teIresChangeFiberLog
					.getOldGrLy().replace("--br--", "<br/>")));
			TextView newGrLyTextView = (TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_newly);
			newGrLyTextView.setText(Html.fromHtml(teIresChangeFiberLog
					.getNewGrLy().replace("--br--", "<br/>")));

			// 调动原因
			String dgflag = intent.getStringExtra("dgflag");

			// 根据1进入 显示opercause
			if ("1".equals(dgflag)) {
				((TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_opercause))
						.setText(teIresChangeFiberLog.getOperCause());
			}
			// 根据2进入 显示changelinecause
			else if ("2".equals(dgflag)) {
				((TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_opercause))
						.setText(teIresChangeFiberLog.getChangeLineCause());
			}
			((TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_loginname))
					.setText(teIresChangeFiberLog.getLoginname());
			((TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_department))
					.setText(teIresChangeFiberLog.getDepartment());
			((TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_opertime))
					.setText(teIresChangeFiberLog.getOperTime());
			((TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_username))
					.setText(teIresChangeFiberLog.getUsername());

			// 长按监听
			codeTextView
					.setOnLongClickListener(new CopyLongClickListener("号码"));
			// Each listener copies the view's displayed text when it is pressed. For the routes
			// that is the rendered text with real line breaks, not the "--br--" markers.
			oldGrLyTextView
					.setOnLongClickListener(new CopyLongClickListener("原路由"));
			newGrLyTextView
					.setOnLongClickListener(new CopyLongClickListener("新路由"));
		}

		// 工单办理情况
		String saveflag = intent.getStringExtra("Saveflag");
		// Extra keys are case-sensitive, so the sender must use "Saveflag" exactly. stateInfo is
		// only read in the "0" branch below, and it must be non-null there.
		StateInfo stateInfo = (StateInfo) intent
				.getSerializableExtra("stateInfo");
		if (!ValueUtil.isEmpty(teIresChangeFiberLog.getOldGrLy())) {
			// saveflag为0显示办理状态，为1显示工单已归档
			if ("0".equals(saveflag)) {
				// Saveflag "0" shows live state, and each empty field is displayed as "".
				findViewById(R.id.changefiber_query_code_state_layout)
						.setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.changefiber_query_code_state_statecode))
						.setText(ValueUtil.isEmpty(stateInfo.getStatecode()) ? ""
								: stateInfo.getStatecode());
				if ("0".equals(saveflag)) {
					// The suffix is appended only to a non-empty state. This mutates the StateInfo
					// object itself, so state "X" is shown as "X未完成", while an empty state stays
					// blank.
					if (!ValueUtil.isEmpty(stateInfo.getStateinfo())) {
						stateInfo.setStateinfo(stateInfo.getStateinfo() + "未完成");
					}
				}
				((TextView) findViewById(R.id.changefiber_query_code_state_stateinfo))
						.setText(ValueUtil.isEmpty(stateInfo.getStateinfo()) ? ""
								: stateInfo.getStateinfo());
				((TextView) findViewById(R.id.changefiber_query_code_state_person))
						.setText(ValueUtil.isEmpty(stateInfo.getPerson()) ? ""
								: stateInfo.getPerson());
				((TextView) findViewById(R.id.changefiber_query_code_state_phone))
						.setText(ValueUtil.isEmpty(stateInfo.getPhone()) ? ""
								: stateInfo.getPhone());

			} else if ("1".equals(saveflag)) {
				// Saveflag "1" shows a fixed archived message and clears the other fields. Any
				// other value, or a missing one, leaves the panel untouched.
				findViewById(R.id.changefiber_query_code_state_layout)
						.setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.changefiber_query_code_state_statecode))
						.setText("");
				((TextView) findViewById(R.id.changefiber_query_code_state_stateinfo))
						.setText("工单已归档");
				((TextView) findViewById(R.id.changefiber_query_code_state_person))
						.setText("");
				((TextView) findViewById(R.id.changefiber_query_code_state_phone))
						.setText("");
			}

		}
		// This check does not depend on the route branch above, so the route section and the Dk
		// section can both appear.
		if (!ValueUtil.isEmpty(teIresChangeFiberLog.getChangeDkCause())) {
			findViewById(
					R.id.log_query_changefiber_dk_info_detail_activity_log_layout)
					.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.log_query_changefiber_log__dkInfo_detail_activity_opercause))
					.setText(teIresChangeFiberLog.getChangeDkCause());
			((TextView) findViewById(R.id.log_query_changefiber_log_dkInfo_detail_activity_olddevno))
					.setText(teIresChangeFiberLog.getOldDevDk());
			((TextView) findViewById(R.id.log_query_changefiber_log_dkInfo_detail_activity_oldmdfhl))
					.setText(teIresChangeFiberLog.getOldmdfhl());
			((TextView) findViewById(R.id.log_query_changefiber_log_dkInfo_detail_activity_newdevno))
					.setText(teIresChangeFiberLog.getNewDevDk());
			((TextView) findViewById(R.id.log_query_changefiber_log_dkInfo_detail_activity_newmdfhl))
					.setText(teIresChangeFiberLog.getNewmdfhl());
			((TextView) findViewById(R.id.log_query_changefiber_log_dkInfo_detail_activity_dk_issave))
			.setText(getyesnoby10(teIresChangeFiberLog.getChangedkIssave()));
		}
	}
	/**
	 * Maps "0" to 否 and every other value to 是, so "1" or "2" both give 是. Because equals is
	 * called on value, it must be non-null.
	 */
	private  String getyesnoby10(String value) {
		
		return value.equals("0")?"否":"是";
		
	}

	/**
	 * 返回按钮
	 */
	@Override
	protected void backImgBtnClick(View view) {
		IntentBase intent = new IntentBase(
				QueryOwnChangeFiberLogDetailActivity.this, MainActivity.class,
				cfg, user);
		// 设置回退键
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	/**
	 * 长按复制监听
	 * 
	 */
	private class CopyLongClickListener implements View.OnLongClickListener {

		/**
		 * Used as the title of the long-press dialog, and it names which field is being copied.
		 */
		private String titleText;

		public CopyLongClickListener(String text) {
			this.titleText = text;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.view.View.OnLongClickListener#onLongClick(android.view.View)
		 */
		@Override
		public boolean onLongClick(View view) {
			// 长按对话框
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();

			// 复制
			dialogLongClickItemList
					.add(LongClickDialog.getCopyDialogLongClickItem(
							QueryOwnChangeFiberLogDetailActivity.this,
							((TextView) view).getText().toString()));

			// The item list holds exactly one entry, the copy action, built from the text at the
			// moment of the long press.
			DialogUtil.longClickDialog(
					QueryOwnChangeFiberLogDetailActivity.this, null, titleText,
					null, dialogLongClickItemList);
			// Returning true consumes the long press, so no ordinary click is delivered after the
			// dialog opens.
			return true;
		}
	}
}
