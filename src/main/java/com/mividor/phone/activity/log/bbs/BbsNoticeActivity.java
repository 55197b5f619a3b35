/*
 * Shows the full text of one board notice, taken from the starting intent as a Serializable extra
 * named "teIresNotice". The title text is set before super.onCreate so that it is already in place
 * while the base class's onCreate runs.
 */
package com.mividor.phone.activity.log.bbs;

import android.os.Bundle;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.vo.service.log.bbs.TeIresNotice;

public class BbsNoticeActivity extends ActivityBase {

	private TeIresNotice teIresNotice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		topTitleText = getString(R.string.log_notice_detail);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_bbs_notice_activity);

		teIresNotice = (TeIresNotice) getIntent().getSerializableExtra(
				"teIresNotice");

		// 显示公告详情
		final TextView notice_detail_text = (TextView) findViewById(R.id.bbs_notice_detail_text);
		notice_detail_text.setText(teIresNotice.getContent());
	}
}
