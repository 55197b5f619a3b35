/*
 * Shows the cover entries for one device as a tappable list and starts a resource-ability query
 * for the tapped entry. onCreate reads everything from the launching Intent's extras: the device
 * code under "devBm" builds the title, and a list under "covers" becomes one list row per entry.
 * The row order matches the list, so the click listener, which holds the same list, turns a row
 * position straight into an entry. A click shows a progress dialog and starts an ActivityThread
 * that carries a "GetResAbility" message with the entry's id to
 * QueryResAbilityByDevidActivityHandler.
 */
package com.mividor.phone.activity.rescover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.rescover.QueryResAbilityByDevidActivityHandler;
import com.mividor.phone.message.rescover.QueryResAbilityByDevidActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.rescover.TeNetResCover;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoverListActivity extends ActivityBase {
	private ListView listView = null;
	private List<TeNetResCover> teNetResCovers = new ArrayList<TeNetResCover>();
	private String devBm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 获取设备编号信息
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		devBm = bundle.getString("devBm");
		// The title uses only the last "/"-separated part of the code, e.g. "A/B/C" gives
		// "C的覆盖列表". A code with no "/" is used whole.
		String[] value = devBm.split("/");
		// 设置顶部Title
		topTitleText = value[value.length - 1] + "的覆盖列表";
		// The "covers" extra must hold a List of TeNetResCover, and the cast is unchecked. The
		// size() call below needs it to be present.
		teNetResCovers = (List<TeNetResCover>) bundle
				.getSerializable("covers");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_sn_dz_cover_listview);
		listView = (ListView) findViewById(R.id.linequery_sn_dz_cover_listview);
		// Each row map has a single "name" key that the adapter binds to the item's text view,
		// e.g. fgfw "X" and jxbm "Y" give "X(Y)".
		List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
		int size = teNetResCovers.size();
		for (int i = 0; i < size; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", teNetResCovers.get(i).getFgfw() + "("
					+ teNetResCovers.get(i).getJxbm() + ")");
			dataList.add(map);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, dataList,
				R.layout.linequery_sn_dz_cover_listview_item,
				new String[] { "name" },
				new int[] { R.id.linequery_sn_dz_cover_item });
		listView.setAdapter(simpleAdapter);
		// The listener gets the same list the rows were built from, so a click position indexes
		// the matching entry.
		listView.setOnItemClickListener(new CoverListItemClickListener(
				teNetResCovers));
	}

	private class CoverListItemClickListener implements
			AdapterView.OnItemClickListener {
		private List<TeNetResCover> teNetResCovers;

		public CoverListItemClickListener(List<TeNetResCover> teNetResCovers) {
			this.teNetResCovers = teNetResCovers;
		}

		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {

			// Position equals the list index because the rows were added in list order, one per
			// entry.
			TeNetResCover teNetResCover = teNetResCovers.get(position);
			// 显示loading提示
			DialogUtil.createProgressDialog(CoverListActivity.this, null, null);
			QueryResAbilityByDevidActivityMessage activityMessage = new QueryResAbilityByDevidActivityMessage(
					"GetResAbility", String.valueOf(teNetResCover.getId0()));
			QueryResAbilityByDevidActivityHandler queryResAbilityByDevidActivityHandler = new QueryResAbilityByDevidActivityHandler(
					CoverListActivity.this);
			ActivityThread activityThread = new ActivityThread(
					CoverListActivity.this,
					queryResAbilityByDevidActivityHandler, activityMessage);
			// The query runs on its own thread, so the click returns at once and its result goes
			// to the handler created above.
			activityThread.start();
		}
	}
}
