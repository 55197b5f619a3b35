/*
 * Shows the new-post screen. onCreate builds the window title in one of two ways, chosen by the
 * inherited isTopTitle flag, then hooks up the back and publish buttons. A publish click is handed
 * to a Commit instance, which shows a one-button alert carrying a success message.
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

/**
 * 前端贴吧-发表新贴
 * 
 */
@SuppressWarnings("deprecation")
public class PublishContentActivity extends ActivityBase {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the title text is already in place while the base class
		// initialises.
		topTitleText = this.getString(R.string.bbs_publish_new_subject_content);
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before content is added to the window, so it comes ahead
		// of the setContentView call.
		if (isTopTitle) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} else {
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		}
		this.setContentView(R.layout.bbs_publish_new_subject_content, "1");
		hideView();
		showView();
		View backImgBtn = null;
		View publishBtn = null;
		// Only this branch finds a publish button. In the custom-title branch publishBtn stays
		// null and no publish handler is attached.
		if (isTopTitle) {// 加载不同的自定义layout到窗体中
			View topTitleView = LayoutInflater.from(this).inflate(
					R.layout.app_activity_top_bbs_title, null);
			backImgBtn = topTitleView.findViewById(R.id.bbs_app_back_btn);
			TextView textView = (TextView) topTitleView
					.findViewById(R.id.bbs_app_activity_top_title_text);
			textView.setText(topTitleText);
			publishBtn = topTitleView.findViewById(R.id.app_publish_btn);
			LinearLayout topLayout = (LinearLayout) this
					.findViewById(R.id.app_activity_top_layout);
			if(topLayout!=null){
				// Index 0 puts the inflated bar ahead of whatever the top layout already holds. If
				// that layout is missing, the bar is never added.
				topLayout.addView(topTitleView, 0);
			}
		} else {
			this.getWindow()
					.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
							R.layout.app_window_title);
			backImgBtn = this.findViewById(R.id.bbs_app_back_btn);
		}

		if (backImgBtn != null) {
			backImgBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					backImgBtnClick(v);
				}
				
			});
		}
		if (publishBtn != null) {
			publishBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// A new Commit is built on each click, and the same view is passed straight to
					// its onClick.
					new Commit(PublishContentActivity.this).onClick(v);
				}
				
			});
		}
	}

	/****
	 * 发布新贴
	 * 
	 * */
	private class Commit implements OnClickListener {
		
		private ActivityBase activity;

		public Commit(ActivityBase activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View arg0) {
			DialogUtil.oneAlertDialog(PublishContentActivity.this, "恭喜您~发布新帖成功！","温馨提示", null, null);
		}

	}

}
