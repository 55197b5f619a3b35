/*
 * Displays a read-only list of login-log entries taken from the launching intent. For each entry
 * it appends a one-pixel divider and then an inflated row to a vertical container. Each row shows
 * the login name, department, start time and user name. The back button returns to MainActivity.
 */
package com.mividor.phone.activity.log;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.vo.service.log.QueryLoginLogRvo;

import java.util.List;

/**
 *
 * 描述 个人登录日志详细信息展示
 * 
 * 使用说明 参数：List<QueryLoginLogRvo> queryLoginLogRvoList 登录日志集合
 * 
 */
public class QueryLoginLogDetailActivity extends ActivityBase {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 标题
		topTitleText = getString(R.string.log_query_login_detail);
		super.onCreate(savedInstanceState);
		// 页面内容
		setContentView(R.layout.log_query_login_log_detail_activity);

		// 登录日志以list传入
		@SuppressWarnings("unchecked")
		List<QueryLoginLogRvo> queryLoginLogRvoList = (List<QueryLoginLogRvo>) intent
				.getSerializableExtra("queryLoginLogRvoList");

		LinearLayout logLayout = (LinearLayout) findViewById(R.id.log_query_login_log_detail_activity_log_layout);
		// The extra must be present, because a missing list would fail at size(). An empty list
		// leaves the container with no children. Each entry adds two views, divider first, so
		// three logs give six children, with a divider above the first row too.
		for (int i = 0; i < queryLoginLogRvoList.size(); i++) {
			// 水平线
			TextView hTextView = new TextView(QueryLoginLogDetailActivity.this);
			// MATCH_PARENT for both sides. setHeight(1) then fixes the height to one pixel,
			// giving a thin full-width line.
			ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			hTextView.setLayoutParams(hTextParams);
			hTextView.setHeight(1);
			hTextView.setBackgroundResource(R.color.list_line);

			QueryLoginLogRvo queryLoginLogRvo = queryLoginLogRvoList.get(i);
			// Inflating with a null parent drops the item layout's root layout_ attributes, so
			// addView gives the row the container's default LinearLayout parameters.
			View logDetailItemView = LayoutInflater.from(
					QueryLoginLogDetailActivity.this).inflate(
					R.layout.log_query_login_log_detail_item, null);
			((TextView) logDetailItemView
					.findViewById(R.id.log_query_login_log_detail_item_loginname))
					.setText(queryLoginLogRvo.getLoginname());
			((TextView) logDetailItemView
					.findViewById(R.id.log_query_login_log_detail_item_department))
					.setText(queryLoginLogRvo.getDepartMent());
			((TextView) logDetailItemView
					.findViewById(R.id.log_query_login_log_detail_item_logintime))
					.setText(queryLoginLogRvo.getStartDate());
			((TextView) logDetailItemView
					.findViewById(R.id.log_query_login_log_detail_item_username))
					.setText(queryLoginLogRvo.getUsername());

			// The divider is added before its row, which puts each line above the row it belongs
			// to.
			logLayout.addView(hTextView);
			logLayout.addView(logDetailItemView);
		}
	}

	/**
	 * 返回按钮
	 */
	@Override
	protected void backImgBtnClick(View view) {
		// CLEAR_TOP with SINGLE_TOP finishes any activities stacked above an existing MainActivity
		// and hands the intent to that instance instead of creating a new one.
		IntentBase intent = new IntentBase(QueryLoginLogDetailActivity.this,
				MainActivity.class, cfg, user);
		// 设置回退键
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
}
