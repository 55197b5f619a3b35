/*
 * Shows one fiber change log record, taken from the "teIresChangeFiberLog" intent extra, in two
 * independent sections: a route section filled only when the old route text is non-empty, and a dk
 * section filled only when the dk change cause is non-empty, so a record can show both, one or
 * neither. In the route section the code and both route fields get long-press listeners that open
 * a copy dialog. The back button brings MainActivity forward instead of simply closing this
 * screen.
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
import com.mividor.phone.vo.service.log.TeIresChangeFiberLog;

import java.util.ArrayList;
import java.util.List;

public class QueryAllChangeFiberLogDetailActivity extends ActivityBase
{


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Assigned before super.onCreate so the value is already set when the base class's
		// onCreate runs.
		topTitleText = getString(R.string.log_query_all_changefiber_detail);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_query_changefiber_log_detail_activity);

		// The caller must put this extra; without it the record is null and the first getter call
		// below throws.
		final TeIresChangeFiberLog teIresAllChangeFiberLog = (TeIresChangeFiberLog) intent
				.getSerializableExtra("teIresChangeFiberLog");
		// The route section is made visible only here, so a record without an old route leaves it
		// as the layout defines it.
		if (!ValueUtil.isEmpty(teIresAllChangeFiberLog.getOldGrLy()))
		{
			findViewById(R.id.log_query_changefiber_log_detail_activity_log_layout).setVisibility(View.VISIBLE);

			TextView codeTextView = (TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_code);
			codeTextView.setText(teIresAllChangeFiberLog.getCode());
			TextView oldGrLyTextView = (TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_oldly);
			// Each "--br--" marker becomes an HTML line break before rendering, so "A--br--B"
			// shows as two lines; the new route goes through the same replacement without its own
			// emptiness check.
			oldGrLyTextView
					.setText(Html.fromHtml(teIresAllChangeFiberLog.getOldGrLy().replace("--br--", "<br/>")));
			TextView newGrLyTextView = (TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_newly);
			newGrLyTextView
					.setText(Html.fromHtml(teIresAllChangeFiberLog.getNewGrLy().replace("--br--", "<br/>")));

			// The dgflag extra picks which cause fills the shared cause field: "1" uses operCause,
			// "2" uses changeLineCause, and any other value or a missing extra leaves the field
			// untouched.
			String dgflag = intent.getStringExtra("dgflag");
			if ("1".equals(dgflag))
			{
				((TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_opercause))
						.setText(teIresAllChangeFiberLog.getOperCause());
			}
			else if ("2".equals(dgflag))
			{
				((TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_opercause))
						.setText(teIresAllChangeFiberLog.getChangeLineCause());
			}

			((TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_loginname))
					.setText(teIresAllChangeFiberLog.getLoginname());
			((TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_department))
					.setText(teIresAllChangeFiberLog.getDepartment());
			((TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_opertime))
					.setText(teIresAllChangeFiberLog.getOperTime());
			((TextView) findViewById(R.id.log_query_changefiber_log_detail_activity_username))
					.setText(teIresAllChangeFiberLog.getUsername());

			// The string given to each listener becomes the title of its copy dialog; only these
			// three fields can be copied.
			codeTextView.setOnLongClickListener(new CopyLongClickListener("号码"));
			oldGrLyTextView.setOnLongClickListener(new CopyLongClickListener("源路由"));
			newGrLyTextView.setOnLongClickListener(new CopyLongClickListener("新路由"));
		}

		// Checked separately from the route section, so a record can carry dk changes with or
		// without route changes.
		if (!ValueUtil.isEmpty(teIresAllChangeFiberLog.getChangeDkCause()))
		{
			findViewById(R.id.log_query_changefiber_dk_info_detail_activity_log_layout).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.log_query_changefiber_log__dkInfo_detail_activity_opercause))
					.setText(teIresAllChangeFiberLog.getChangeDkCause());
			((TextView) findViewById(R.id.log_query_changefiber_log_dkInfo_detail_activity_olddevno))
					.setText(teIresAllChangeFiberLog.getOldDevDk());
			((TextView) findViewById(R.id.log_query_changefiber_log_dkInfo_detail_activity_oldmdfhl))
					.setText(teIresAllChangeFiberLog.getOldmdfhl());
			((TextView) findViewById(R.id.log_query_changefiber_log_dkInfo_detail_activity_newdevno))
					.setText(teIresAllChangeFiberLog.getNewDevDk());
			((TextView) findViewById(R.id.log_query_changefiber_log_dkInfo_detail_activity_newmdfhl))
					.setText(teIresAllChangeFiberLog.getNewmdfhl());
			((TextView) findViewById(R.id.log_query_changefiber_log_dkInfo_detail_activity_dk_issave))
					.setText(getyesnoby10(teIresAllChangeFiberLog.getChangedkIssave()));
		}
	}

	/**
	 * Returns to MainActivity with the shared cfg and user; REORDER_TO_FRONT moves an existing
	 * MainActivity instance to the top rather than stacking a new one, and this activity is not
	 * finished here.
	 */
	@Override
	protected void backImgBtnClick(View view)
	{
		IntentBase intent = new IntentBase(this, MainActivity.class, cfg, user);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	
	/**
	 * Maps "0" to 否 and every other value, including an empty string, to 是; a null argument
	 * throws, because equals is called on it.
	 */
	private String getyesnoby10(String arg){
		
		return arg.equals("0") ? "否" : "是";
		
	}

	/**
	 * Long-press handler that offers the pressed TextView's current text for copying.
	 */
	private class CopyLongClickListener implements View.OnLongClickListener
	{

		private String titleText;

		public CopyLongClickListener(String titleText)
		{
			this.titleText = titleText;
		}

		@Override
		public boolean onLongClick(View view)
		{
			// The dialog gets a one-item list holding the copy action, built from the text visible
			// at press time, so HTML-rendered routes are copied as displayed.
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(
					QueryAllChangeFiberLogDetailActivity.this, ((TextView) view).getText().toString()));
			DialogUtil.longClickDialog(QueryAllChangeFiberLogDetailActivity.this, null, titleText, null,
					dialogLongClickItemList);
			// Returning true consumes the long press, so no ordinary click follows it.
			return true;
		}

	}
}
