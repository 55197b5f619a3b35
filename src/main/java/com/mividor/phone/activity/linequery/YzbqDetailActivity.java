/*
 * Shows one string, taken from the launching intent's "yzbq" extra, in the yzbq_detail_bm TextView
 * under the linequery_yzbq title.
 */
package com.mividor.phone.activity.linequery;

import android.os.Bundle;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;

public class YzbqDetailActivity extends ActivityBase {
	
	private String yzbq;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.topTitleText = getString(R.string.linequery_yzbq);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_yzbq_detail_activity);
		
		yzbq = getIntent().getStringExtra("yzbq");
		
		TextView bm = (TextView)findViewById(R.id.yzbq_detail_bm);
		bm.setText(yzbq);
	}

	
}
