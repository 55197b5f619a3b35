/*
 * Shows the port list of one panel from the "hldzList" and "mbId" extras; showList resets the list
 * layout so that it holds only its title view.
 */
package com.mividor.phone.activity.linequery;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.vo.service.changefiber.Hldz;

import java.util.ArrayList;
import java.util.List;

public class QuerydkListOfCurMbActivity extends ActivityBase {
	private String mbid;
	private List<Hldz> hldzList;

	private int curPage = 1;
	private int countPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		topTitleText = getString(R.string.change_dk_list_detail);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.changefiber_dk_list_activity);

		hldzList = (List<Hldz>) intent.getSerializableExtra("hldzList");
		mbid = intent.getStringExtra("mbId");

		showList(hldzList);
	}

	private void showList(List<Hldz> hldzList) {
		LinearLayout dkListLayout = (LinearLayout) this
				.findViewById(R.id.change_dk_list_activity_layout);
		// Looked up before removeAllViews so the same title view can be re-added afterwards. Once
		// removed, findViewById would return null.
		TextView dkListText = (TextView) dkListLayout
				.findViewById(R.id.change_dk_list_activity_text);
		dkListLayout.removeAllViews(); // 清空后只保留标题
		dkListLayout.addView(dkListText);

		List<Hldz> hldzListPerPage = new ArrayList<Hldz>();
		List<Hldz> hldzListALL = new ArrayList<Hldz>();
	}

}
