/*
 * Shows the detail of one cable from the starting intent: its code, its name and a third text
 * value at the top, then one inflated row for each cable segment. Tapping a segment row opens a
 * progress dialog and starts an ActivityThread that pairs a DldCdlsActivityHandler with a
 * DldCdlsActivityMessage for that segment's id. Long-pressing the code opens a menu to copy it or
 * to start a location query through LineLocatActivityHandler and LanLocatActivityMessage. Each
 * inner listener stores its id or code when it is built, so every row and menu entry keeps its own
 * value after the building loop moves on.
 */
package com.mividor.phone.activity.linequery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.DldCdlsActivityHandler;
import com.mividor.phone.handler.linequery.LineLocatActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DldCdlsActivityMessage;
import com.mividor.phone.message.linequery.LanLocatActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.service.linequery.Dldxx;

import java.util.ArrayList;
import java.util.List;

/**
 * 电缆查询结果详情
 */
public class DlxqActivity extends ActivityBase {
	/**
	 * The three header values come from the string extras of the same names; dlbm is also handed
	 * to the long-press listener for the locate action.
	 */
	private String dlbm;
	private String dlmc;
	private String dljz;
	/**
	 * Deserialized from the "dldxxList" extra; when it is null no segment rows are built and only
	 * the header is shown.
	 */
	private List<Dldxx> dldxxList;// 电缆段信息
	/**
	 * 返回
	 */
	@Override
	protected void backImgBtnClick(View view) {
		// This assigns the inherited intent field, not a local; REORDER_TO_FRONT brings an
		// existing MainActivity instance forward instead of stacking a new one, and this activity
		// is not finished here.
		intent = new IntentBase(this, MainActivity.class, cfg, user);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.linequery_dlxq_activity);

	
		this.dlbm = this.intent.getStringExtra("dlbm");
		this.dlmc = this.intent.getStringExtra("dlmc");
		this.dljz = this.intent.getStringExtra("dljz");
		this.dldxxList = (List<Dldxx>) this.intent.getSerializableExtra("dldxxList");

		TextView dlbmTextView = (TextView) this.findViewById(R.id.linequery_dlxq_dlbm);
		dlbmTextView.setText(dlbm);
		TextView dlmcTextView = (TextView) this.findViewById(R.id.linequery_dlxq_dlmc);
		// A name sent as the literal four-letter string "null" is shown as a single space; only
		// that string is caught here, and any other value goes to setText unchanged.
		if( "null".equals(dlmc) )
		{
			dlmcTextView.setText(" ");
		}
		else
		{
			dlmcTextView.setText(dlmc);
		}
		TextView dljzTextView = (TextView) this.findViewById(R.id.linequery_dlxq_dljz);
		dljzTextView.setText(dljz);
		
		
		
		// Only the code field gets the button background and the long-press menu; the name and
		// third field stay plain text.
		dlbmTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
		dlbmTextView.setOnLongClickListener(new DlbmOnLongClickListener(dlbm));
		

		if (dldxxList != null) {
			LinearLayout gldxqLayout = (LinearLayout) this
					.findViewById(R.id.linequery_dldxq);
			// Rows are appended in list order; with 3 segments the layout receives row0, divider,
			// row1, divider, row2, so dividers only sit between rows.
			for (int i = 0; i < dldxxList.size(); i++) {
				// A 1-pixel view in the list line colour acts as the divider; setHeight(1)
				// overrides the FILL_PARENT height given in the layout params.
				TextView h = new TextView(this);
				ViewGroup.LayoutParams hp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				h.setLayoutParams(hp);
				h.setHeight(1);
				h.setBackgroundResource(R.color.list_line);
				
				Dldxx dldxx = dldxxList.get(i);
				
				View glrDldxq = LayoutInflater.from(this).inflate(R.layout.linequery_dldxq_list_items, null);
				((LinearLayout)glrDldxq).setBackgroundResource(R.drawable.xml_main_activity_button_bg);
				// Each row stores its own segment id, so tapping a row queries that segment and
				// not the last one built.
				glrDldxq.setOnClickListener(new DldCdlsDispOnClickListener(dldxx.getDldid()));

				TextView dldsnTextView = (TextView)glrDldxq.findViewById(R.id.linequery_dldxq_sn);
				dldsnTextView.setText(dldxx.getDldsn());
				
				TextView dldlsTextView = (TextView)glrDldxq.findViewById(R.id.linequery_dldxq_ls);
				dldlsTextView.setText(dldxx.getDldls());
				
				TextView dldocTextView = (TextView)glrDldxq.findViewById(R.id.linequery_dldxq_oc);
				dldocTextView.setText(dldxx.getDldoc());
				
				TextView dldurTextView = (TextView)glrDldxq.findViewById(R.id.linequery_dldxq_ur);
				dldurTextView.setText(dldxx.getDldur());
				
				TextView dldlengTextView = (TextView)glrDldxq.findViewById(R.id.linequery_dldxq_leng);
				dldlengTextView.setText(dldxx.getDldleng());
				
				if(i != 0)
				{
					gldxqLayout.addView(h);
				}
				gldxqLayout.addView(glrDldxq);
			}
		}
	}

	/**
	 * Runs the segment query off the UI thread; the progress dialog is opened before the thread
	 * starts, and nothing in this class closes it.
	 */
	private class DldCdlsDispOnClickListener implements View.OnClickListener {
		private String dldid;

		
		
		public DldCdlsDispOnClickListener(String dldid)
		{
			this.dldid = dldid;
		}
		
		@Override
		public void onClick(View v) {
			
			DialogUtil.createProgressDialog(DlxqActivity.this, null, null);
			
			ActivityHandler activityHandler = new DldCdlsActivityHandler(
					DlxqActivity.this, this.dldid);
			ActivityMessage activityMessage = new DldCdlsActivityMessage(this.dldid);

			ActivityThread activityThread = new ActivityThread(
					DlxqActivity.this, activityHandler, activityMessage);
			activityThread.start();		
			
		}
		
	}
	
	
	private class DlbmOnLongClickListener implements View.OnLongClickListener {
		private String dlbm;

		public DlbmOnLongClickListener(String dlbm) {
			this.dlbm = dlbm;
		}

		/**
		 * Builds a two-entry menu: a copy entry for the text actually shown in the long-pressed
		 * view, and a locate entry bound to the stored cable code. Returning true consumes the
		 * press so no normal click follows it.
		 */
		@Override
		public boolean onLongClick(View v) {

			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();

			// 复制到剪切板
			DialogLongClickItem copyDlDialogLongClickItem = LongClickDialog
					.getCopyDialogLongClickItem(DlxqActivity.this,
							((TextView) v).getText().toString());
			dialogLongClickItemList.add(copyDlDialogLongClickItem);

			// 定位电缆
			DialogLongClickItem locatDlDialogLongClick = new DialogLongClickItem(
					DialogLongClickItem.ACTION_INDEX_DEFAULT, "定位");
			IDialogLongClickItemListener locatDlDialogLongClickItemLister = new LocatDlDialogLongClickItemLister(
					this.dlbm);
			locatDlDialogLongClick
					.setListener(locatDlDialogLongClickItemLister);

			dialogLongClickItemList.add(locatDlDialogLongClick);

			DialogUtil.longClickDialog(DlxqActivity.this, null, "电缆编码",
					null, dialogLongClickItemList);
			return true;
		}
	}

	private class LocatDlDialogLongClickItemLister implements
			IDialogLongClickItemListener {
		private String dlbm;

		public LocatDlDialogLongClickItemLister(String dlbm) {
			this.dlbm = dlbm;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> adapterview,
				View aview_item, int num_item, long long_item) {

			DialogUtil.createProgressDialog(DlxqActivity.this, "正在查询电缆位置...",
					null);

			// 管线类型: 2 电缆
			String lineTpye = "2";
			// The handler receives only the activity, while the message carries an empty first
			// argument, the cable code and the type "2".
			ActivityHandler activityHandler = new LineLocatActivityHandler(
					DlxqActivity.this);
			ActivityMessage activityMessage = new LanLocatActivityMessage(
					"", dlbm, lineTpye);

			ActivityThread activityThread = new ActivityThread(
					DlxqActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}

	}


}
