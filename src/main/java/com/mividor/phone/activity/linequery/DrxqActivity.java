/*
 * Shows a circuit's name, type and a third value from string extras, then one tappable row for
 * each linked optical path from the "grxxList" extra. Each row shows the path code in red brackets
 * before the path name. Tapping a row opens a progress dialog and runs a GrActivityHandler with a
 * GrActivityMessage for that code on an ActivityThread. An empty list shows an alert instead of
 * rows.
 */
package com.mividor.phone.activity.linequery;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.GrActivityHandler;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.GrActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.linequery.Grxx;

import java.util.List;

/**
 * 电路详情，列出关联的光路<br>
 */
public class DrxqActivity extends ActivityBase {
	private String drmc;
	private String drlx;
	private String drywjb;
	private List<Grxx> grxxList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_drxq_activity);

		this.drmc = this.intent.getStringExtra("drmc");
		this.drlx = this.intent.getStringExtra("drlx");
		this.drywjb = this.intent.getStringExtra("drywjb");
		this.grxxList = (List<Grxx>) this.intent.getSerializableExtra("grxxList");

		TextView drbcTextView = (TextView) findViewById(R.id.linequery_drxq_drbm);
		drbcTextView.setText(drmc);
		TextView dllxTextView = (TextView) findViewById(R.id.linequery_drxq_drlx);
		dllxTextView.setText(drlx);
		TextView dlywjbTextView = (TextView) findViewById(R.id.linequery_drxq_ywjb);
		dlywjbTextView.setText(drywjb);

		// size() is called without a null check, so the extra must be present; an empty list shows
		// the alert in the else branch and leaves the layout empty.
		if(grxxList.size()!=0)
		{
			LinearLayout drxqLayout = (LinearLayout) findViewById(R.id.linequery_drxq_gr_layout);
			for (int i = 0; i < grxxList.size(); i++) {
				TextView h = new TextView(this);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);
				h.setLayoutParams(lp);
				h.setHeight(1);
				h.setBackgroundResource(R.color.list_line);
				
				Grxx grxx = grxxList.get(i);
				
				View drxqView = LayoutInflater.from(this).inflate(R.layout.linequery_drxq_activity_gr_items, null);
				
				TextView grTextView = (TextView)drxqView.findViewById(R.id.linequery_drxq_gr);
				// Html.fromHtml renders the bracketed code in red: grbm "A1" with grmc "Path"
				// reads (A1) Path, with only "(A1)" in red.
				grTextView.setText(Html.fromHtml("<font color='red'>("+grxx.getGrbm()+")</font> "+grxx.getGrmc()));
				grTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
				grTextView.setOnClickListener(new GrOnClickListener(grxx.getGrbm()));	
				
				// Dividers go only between rows, never before the first one.
				if(i!=0)
				{
					drxqLayout.addView(h);
				}
				drxqLayout.addView(drxqView);
			}
		}
		else
		{
			DialogUtil.oneAlertDialog(this, "该电路未关联光路！", "温馨提示", null, null);
			
		}

	}

	/**
	 * Stores the path code for each row, so every tap queries its own path.
	 */
	private class GrOnClickListener implements View.OnClickListener {
		private String grbm;
		
		public GrOnClickListener(String grbm)
		{
			this.grbm = grbm;
		}
		
		@Override
		public void onClick(View v) {
			DialogUtil.createProgressDialog(DrxqActivity.this, null, null);
			ActivityHandler activityHandler = new GrActivityHandler(
					DrxqActivity.this, grbm);
			ActivityMessage activityMessage = new GrActivityMessage(grbm);

			ActivityThread activityThread = new ActivityThread(
					DrxqActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}

	}

}
