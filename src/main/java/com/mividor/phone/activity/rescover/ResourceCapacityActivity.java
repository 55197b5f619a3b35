/*
 * Shows the resource ability of one cover entry from a TeResAbility that the launching Intent
 * passes under "resability". The header text shows fgfw and jxbm as "fgfw(jxbm)". getDataList
 * turns the object into six label/value rows, and the SimpleAdapter binds their "key" and "value"
 * entries to the two text views of each list item.
 */
package com.mividor.phone.activity.rescover;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.vo.rescover.TeResAbility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceCapacityActivity extends ActivityBase {
	private ListView listView = null;
	private TextView topView = null;
	private TeResAbility teResAbility = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 设置顶部Title
		topTitleText = "资源能力";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rescover_resouce_ability_activity);
		// 接收传输过来的数据
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The extra must be a non-null TeResAbility, because both the header and getDataList
		// dereference it.
		teResAbility = (TeResAbility) bundle.getSerializable("resability");
		topView = (TextView) findViewById(R.id.rescover_fgfw_textview);
		topView.setText( teResAbility.getFgfw() + "(" + teResAbility.getJxbm()
				+ ")");
		listView = (ListView) findViewById(R.id.rescover_ability_listview);
		// 生成动态数组，加入数据
		SimpleAdapter simpleAdapter = new SimpleAdapter(this,
				getDataList(teResAbility),
				R.layout.linequery_sn_dz_activity_px_res_item, new String[] {
						"key", "value" }, new int[] {
						R.id.linequery_sn_dz_activity_px_res_item_pairline1,
						R.id.linequery_sn_dz_activity_px_res_item_pairline2 });
		listView.setAdapter(simpleAdapter);// 添加并且显示
	}

	/**
	 * Builds six rows in a fixed order: code, office, voice lines, data lines, rate and line type.
	 * Each row is a separate HashMap with a fixed Chinese label under "key" and the object's field
	 * under "value". Each row needs its own new map because the list keeps references, so
	 * refilling one map would make every row show the last values.
	 */
	private List<? extends Map<String, ?>> getDataList(
			TeResAbility teResAbility) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", "资源编码");
		map.put("value", teResAbility.getNetresbm());
		list.add(map);
		map = new HashMap<String, String>();
		map.put("key", "所属局向");
		// The office row combines name and code, e.g. jxmc "A" and jxbm "B" give "A(B)".
		map.put("value", teResAbility.getJxmc() + '(' + teResAbility.getJxbm()
				+ ')');
		list.add(map);
		map = new HashMap<String, String>();
		map.put("key", "固话");
		map.put("value", teResAbility.getVoicelinenum());
		list.add(map);
		map = new HashMap<String, String>();
		map.put("key", "宽带");
		map.put("value", teResAbility.getDatalinenum());
		list.add(map);
		map = new HashMap<String, String>();
		map.put("key", "参考速率");
		map.put("value", teResAbility.getAdslrate());
		list.add(map);
		map = new HashMap<String, String>();
		map.put("key", "线路类型");
		map.put("value", teResAbility.getLinetype());
		list.add(map);
		return list;
	}
}
