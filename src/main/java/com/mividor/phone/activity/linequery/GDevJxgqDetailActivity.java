/*
 * Lists the Gr entries from the "grList" extra, one row each showing a terminal, a code and a
 * name, with the terminal and the code made tappable. Tapping the terminal builds a
 * GetDzByDevidAndDzActivityMessage from the device id in the "dzInfo" extra, the row's terminal
 * and the "bdSbid" extra. That message goes straight to a GetDzByDevidAndDzActivityHandler inside
 * the click callback, and the far-end result is shown in an alert. Tapping the code opens a
 * progress dialog and runs a GrActivityHandler on an ActivityThread.
 */
package com.mividor.phone.activity.linequery;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.GetDzByDevidAndDzActivityHandler;
import com.mividor.phone.handler.linequery.GrActivityHandler;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.GetDzByDevidAndDzActivityMessage;
import com.mividor.phone.message.linequery.GrActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.Gr;
import com.mividor.phone.vo.service.linequery.OneDz;

import java.util.List;

public class GDevJxgqDetailActivity extends ActivityBase{

	private List<Gr> grList;
	private DzInfo dzInfo;
	
	/**
	 * Only delegates to the base class, so the back button keeps ActivityBase's behaviour.
	 */
	@Override
	protected void backImgBtnClick(View view) {
		super.backImgBtnClick(view);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_gdev_jxgqdetail_activity);

		// 解析传入的参数
		String bdSbid=intent.getStringExtra("bdSbid");
		// dzInfo is read inside the loop for every row, so whenever grList is non-null this extra
		// must be present too.
		dzInfo=(DzInfo) intent.getSerializableExtra("dzInfo");
		grList=(List<Gr>) intent.getSerializableExtra("grList");
		
		// A missing grList leaves the screen with no rows and no message.
		if(grList!=null)
		{
			
			LinearLayout grLayout=(LinearLayout)this.findViewById(R.id.linequery_gdev_jxgqdetail);
			for (int i = 0; i < grList.size(); i++) {
				TextView h = new TextView(this);
				ViewGroup.LayoutParams hp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				h.setLayoutParams(hp);
				h.setHeight(1);
				h.setBackgroundResource(R.color.list_line);
				
				
				Gr gr = grList.get(i);
				
				View grView=LayoutInflater.from(this).inflate(R.layout.linequery_gdev_jxgqdetail_items_activity, null);
				
				TextView dzTextView = (TextView)grView.findViewById(R.id.linequery_gdev_jxgqdetail_dz);
				dzTextView.setText(gr.getDz());
				
				TextView grbmTextView = (TextView)grView.findViewById(R.id.linequery_gdev_jxgqdetail_grbm);//光路编码
				grbmTextView.setText(gr.getGrbm());
				
				TextView grmcTextView = (TextView)grView.findViewById(R.id.linequery_gdev_jxgqdetail_grmc);//光路名称
				grmcTextView.setText(gr.getGrmc());
				
				dzTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
				// Each terminal listener gets the device id, this row's terminal and the shared
				// bdSbid taken from the intent.
				dzTextView.setOnClickListener(new DzOnClickListener(dzInfo.getDevId(),gr.getDz(),bdSbid));
				// 设置光路编码点击事件
				grbmTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
				grbmTextView.setOnClickListener(new GrbmOnClickListener(gr.getGrbm()));
				
				
				// Dividers go only between rows, never before the first one.
				if(i!=0)
				{
					grLayout.addView(h);
				}
				grLayout.addView(grView);
			}
			
		}
	}
	
	/**
	 * 点击端子，显示对端设备端子
	 */
	private class DzOnClickListener implements View.OnClickListener{
		private String devid;
		private String dz;
		private String bdSbid;
		
		DzOnClickListener(String devid, String dz,String bdSbid)
		{
			this.devid=devid;
			this.dz=dz;
			this.bdSbid=bdSbid;
		}

		/**
		 * The query runs synchronously on the thread that delivers the click, with no progress
		 * dialog and no ActivityThread, so the screen waits until doMessage returns. The result is
		 * then read back from the handler through getDevDz and getExp.
		 */
		@Override
		public void onClick(View arg0) {
			
			ActivityMessage activityMessage = new GetDzByDevidAndDzActivityMessage(
					devid, dz,bdSbid);
			Message message = activityMessage
					.createMessage(GDevJxgqDetailActivity.this);
			GetDzByDevidAndDzActivityHandler activityHandler = new GetDzByDevidAndDzActivityHandler(GDevJxgqDetailActivity.this);
			activityHandler.doMessage(message);
			OneDz devDz = activityHandler.getDevDz();
			// With no far-end port (devDz null) only the handler's error, if any, is shown.
			if(devDz == null){
				if(activityHandler.getExp() != null)
					DialogUtil.oneAlertDialog(GDevJxgqDetailActivity.this, activityHandler.getExp().getMessage(), "错误提示", null, null);
				return;
			}
			
			// The alert puts the far-end device code before its terminal in 【】 brackets; device X
			// with terminal 3 reads X【3】.
			DialogUtil.oneAlertDialog(GDevJxgqDetailActivity.this, 
					"对端设备为：" + devDz.getDevBm() + "【"  + devDz.getDz() + "】", "对端端子", null,
					null);	
		}
	
	}
	
	/**
	 * 点击光路编码，查询光路信息
	 */
	private class GrbmOnClickListener implements View.OnClickListener{
		private String grbm;
		
		GrbmOnClickListener(String grbm)
		{
			this.grbm=grbm;
		}
		
		@Override
		public void onClick(View v) {
			// Unlike the terminal tap, this query goes through an ActivityThread, so the progress
			// dialog is opened before the thread starts.
			DialogUtil.createProgressDialog(GDevJxgqDetailActivity.this, null, null);
			ActivityHandler activityHandler = new GrActivityHandler(GDevJxgqDetailActivity.this,grbm);
			ActivityMessage activityMessage = new GrActivityMessage(grbm);

			ActivityThread activityThread = new ActivityThread(GDevJxgqDetailActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}
	}

		
}
