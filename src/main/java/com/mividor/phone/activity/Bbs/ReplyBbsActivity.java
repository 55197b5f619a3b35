/*
 * Builds the reply-to-post screen, choosing between an inflated header bar and a window custom
 * title based on isTopTitle, then wiring the back and reply buttons. In header-bar mode the reply
 * button only shows a one-button success alert through DialogUtil.
 */
package com.mividor.phone.activity.Bbs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.util.DialogUtil;

public class ReplyBbsActivity extends ActivityBase {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the value is already set while the base class runs its
		// own onCreate.
		topTitleText = getString(R.string.bbs_reply_bbs);		
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so the title mode
		// is fixed here.
		if(isTopTitle){
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}else{
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		}		
		setContentView(R.layout.bbs_reply_bbs, "1");		
		hideView();
		showView();
		
		View backImgBtn = null;
		View repliyBtn = null;
		if(isTopTitle){
			View topTitleViewReply  = LayoutInflater.from(this).inflate(
					R.layout.app_activity_top_bbs_reply_title, null);
			backImgBtn = topTitleViewReply.findViewById(R.id.bbs_app_back_btn);
			TextView textView = (TextView) topTitleViewReply.findViewById(R.id.bbs_app_activity_top_reply_title_text);
			textView.setText(topTitleText);
			repliyBtn = topTitleViewReply.findViewById(R.id.app_reply_btn);
			LinearLayout topLayout = (LinearLayout) findViewById(R.id.app_activity_top_layout);
			if (topLayout != null) {
				// Index 0 places the header above the layout's other children; if the top layout
				// is absent, the header is simply not shown.
				topLayout.addView(topTitleViewReply, 0);
			}
		}else{
			// In custom-title mode no reply button is looked up, so repliyBtn stays null and gets
			// no listener.
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.app_window_title);
			backImgBtn = findViewById(R.id.bbs_app_back_btn);
		}
		if(backImgBtn != null){
			backImgBtn.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					backImgBtnClick(v);
				}
			});
		}
		if(repliyBtn != null){
			repliyBtn.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					
					// A fresh Commit is created on each tap and handed the same view.
					new Commit(ReplyBbsActivity.this).onClick(v);
				}
			});
		}
	}
	
/**
 * Click handler for the reply button that shows a fixed one-button alert dialog.
 */
private class Commit implements OnClickListener {

		private ActivityBase activity;

		public Commit(ActivityBase activity) {
			this.activity = activity;
		}

		public void onClick(View v) {
			
				DialogUtil.oneAlertDialog(ReplyBbsActivity.this, "恭喜您~回复帖子成功！", "温馨提示", null, null);
			
		}
	}

}
