/*
 * Shows alarm details for the fibres of one line. It reads the line's code, name, level and fibre
 * list from the intent and fills the header views. It then builds an XML request listing every
 * fibre code. The request goes to the handler's handleMessage, which is called directly inside
 * onCreate rather than on a separate thread, so the results are read from the handler immediately
 * afterwards. Returned fibres are listed in red with one-pixel dividers; otherwise a "no alarm"
 * alert is shown.
 */
package com.mividor.phone.activity.linequery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.linequery.GetGrbmAlarmInfoActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.GetGrbmAlarmInfoActivityMessage;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.cutovercontrol.TegjjkInfo;
import com.mividor.phone.vo.service.linequery.Grxx;

import java.util.ArrayList;
import java.util.List;

/**
 * 纤芯告警信息
 *
 */
public class GetAlarmInfoActivity extends ActivityBase {
	private String glid;
	private String glbm;
	private String glmc;
	private String gllevel;
	/**
	 * Replaced in onCreate by the intent's list, which must be present because its size is read
	 * unguarded.
	 */
	private List<Grxx> grList = new ArrayList<Grxx>();
	private String functionFlag;
	private TegjjkInfo tegjjkInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_alarm_activity);

		this.glid = intent.getStringExtra("glid");
		this.glbm = intent.getStringExtra("glbm");
		this.glmc = intent.getStringExtra("glmc");
		this.gllevel = intent.getStringExtra("gllevel");		
		this.grList = (List<Grxx>)intent.getSerializableExtra("grList");//纤芯信息
		this.functionFlag = intent.getStringExtra("functionFlag");
		this.tegjjkInfo = (TegjjkInfo)intent.getSerializableExtra("tegjjkInfo");
		
		TextView glbmTextView = (TextView) findViewById(R.id.linequery_glxq_glbm);
		glbmTextView.setText(glbm);
		glbmTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
		
		TextView glmcTextView = (TextView) findViewById(R.id.linequery_glxq_glmc);
		glmcTextView.setText(glmc);

		TextView gllevelTextView = (TextView) findViewById(R.id.linequery_glxq_gllevel);
		gllevelTextView.setText(gllevel);
		
		//组XML
		String inputXML = "<SERVICE><INPUT_XMLDATA><rows>";
		// For codes A and B this yields
		// `<rows><row><OpticalCode>A</OpticalCode></row><row><OpticalCode>B</OpticalCode></row></rows>`
		// inside the SERVICE wrapper. An empty list leaves the rows element empty.
		for(int i=0;i<grList.size();i++)
		{
			inputXML += "<row><OpticalCode>"+grList.get(i).getGrbm()+"</OpticalCode></row>";
		}
		inputXML += "</rows></INPUT_XMLDATA></SERVICE>";
		
		DialogUtil.createProgressDialog(this, null,null);
		
		//纤芯
		GetGrbmAlarmInfoActivityHandler grbmAlarmInfoActivityHandler = new GetGrbmAlarmInfoActivityHandler(this,functionFlag);
		ActivityMessage grbmAlarmInfoActivityMessage;
		
		// Only this flag sends the id from the TegjjkInfo extra, so that extra must be present in
		// this case. Every other flag sends an empty id.
		if("100_02".equals(functionFlag))
		{
			grbmAlarmInfoActivityMessage = new GetGrbmAlarmInfoActivityMessage(inputXML,this.functionFlag,tegjjkInfo.getId0(),getLoginUser().getUserId());
		}
		else
		{
			grbmAlarmInfoActivityMessage = new GetGrbmAlarmInfoActivityMessage(inputXML,this.functionFlag,"",getLoginUser().getUserId());
		}

		// The handler runs on this thread, and getGrList and getiReturnCode are read right after
		// it returns.
		Message message = grbmAlarmInfoActivityMessage.createMessage(this);
		grbmAlarmInfoActivityHandler.handleMessage(message);
		
		List<Grxx> grxxList = grbmAlarmInfoActivityHandler.getGrList();
		String iReturnCode = grbmAlarmInfoActivityHandler.getiReturnCode();
	
		// The alert appears only when the list is empty and the code is not "1". For example, an
		// empty list with code "1" calls show, which adds nothing and raises no alert.
		if ((grxxList.size()==0)&&(!"1".equals(iReturnCode))) {
			//无告警信息
			DialogUtil.oneAlertDialog(GetAlarmInfoActivity.this, "无告警信息！", "温馨提示", null, null);	
		}
		else
		{
			show(grxxList);
		}
	}
	
	/**
	 * Appends a divider and then an item view for each fibre to the existing layout, so a second
	 * call would duplicate the rows.
	 */
	public void show(List<Grxx> grxxList){

		LinearLayout grAlarmLayout = (LinearLayout) findViewById(R.id.linequery_gr_activity_alarm_layout);	
		for (int i = 0; i < grxxList.size(); i++) {
			//------------分隔线-----------
			TextView hTextView = new TextView(GetAlarmInfoActivity.this);
			// -1 is MATCH_PARENT for both dimensions. setHeight then fixes the height at 1 pixel
			// to make a thin line.
			ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(-1, -1);
			hTextView.setLayoutParams(hTextParams);
			hTextView.setHeight(1);
			hTextView.setBackgroundResource(R.color.list_line);	

			String grbm = grxxList.get(i).getGrbm();

			View resultItemView = LayoutInflater.from(this).inflate(R.layout.linequery_gr_activity_alarm_item, null);
			TextView textView = (TextView)resultItemView.findViewById(R.id.linequery_gr_activity_alarm_item);
			textView.setText(grbm);
			textView.setTextColor(Color.parseColor("#ff0000"));
			//------------分隔线-----------
			grAlarmLayout.addView(hTextView);
			//----------------------------
			grAlarmLayout.addView(resultItemView);
		}
	}
	
	@Override
	protected void backImgBtnClick(View view) {
		IntentBase intent = new IntentBase(GetAlarmInfoActivity.this, MainActivity.class, cfg, this.user);
		// Clears any activities above an existing MainActivity and reuses that instance instead of
		// recreating it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);			
		startActivity(intent);
	}
}
