/*
 * Shows the users linked to an optical path as a read-only list: one inflated row per Grxx taken
 * from the grList extra of the launching intent, with one-pixel divider lines between rows.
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
import com.mividor.phone.vo.service.linequery.Grxx;

import java.util.List;

/**
 * 光路的关联户界面
 */
public class GldGrListActivity extends ActivityBase {

	private List<Grxx> grxxList; // 光路的关联户信息列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_gld_gr_activity);

		// 获得父节点传递过来的光路关联户列表
		grxxList = (List<Grxx>) intent.getSerializableExtra("grList");

		// A missing grList extra leaves the layout empty instead of failing, and an empty list has
		// the same effect.
		if (grxxList != null) {

			LinearLayout gldgrLayout = (LinearLayout) findViewById(R.id.linequery_gld_gr_list);
			for (int i = 0; i < grxxList.size(); i++) {
				TextView hTextView = new TextView(this);
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line); // 给TextView添加下边框

				Grxx grxx = grxxList.get(i);
				View gldgrView = LayoutInflater.from(this).inflate(
						R.layout.linequery_gld_gr_list_items, null);

				TextView gldgrTextView = (TextView) gldgrView
						.findViewById(R.id.linequery_gld_gr);
				// The code is drawn in red inside parentheses before the name. For example, grbm
				// "A1" and grmc "Pole" become a red "(A1)" followed by " Pole".
				gldgrTextView.setText(Html.fromHtml("<font color='red'>("
						+ grxx.getGrbm() + ")</font> " + grxx.getGrmc()));

				// 第一行下边不添加长条线
				if (i != 0) {
					gldgrLayout.addView(hTextView);
				}
				gldgrLayout.addView(gldgrView);
			}
		}
	}

}
