/*
 * Shows the logged-in user's login name, user name, mobile number and device information as
 * label/value rows in a list. onCreate reads the four values from the inherited user object,
 * getPersonData pairs them with the fixed labels, and a SimpleAdapter binds each pair to the two
 * text views of a row.
 */
package com.mividor.phone.activity.help;

import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息
 */
public class PersonInfoActivity extends ActivityBase {
	private ListView listView;

	/**
	 * Labels are matched to values by array index, so values must hold at least as many entries as
	 * keys and in the same order.
	 */
	private final String[] keys = new String[] { "登录名:",
			"用户名:", "移动电话:",
			"设备信息:" };

	private String[] values;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topTitleText = getString(R.string.help_person_info);
		setContentView(R.layout.help_person_info_activity);
		listView = (ListView) findViewById(R.id.help_person_info_listview);

		values = new String[] { user.getLoginName(), user.getUsername(),
				user.getTelNum(), user.getTelId() };

		// 创建ListAdapter
		ListAdapter adapter = new SimpleAdapter(PersonInfoActivity.this,
				getPersonData(keys, values),
				R.layout.help_person_info_activity_item, new String[] { "key",
						"value" }, new int[] {
						R.id.help_personinfo_key, R.id.help_personinfo_value });
		listView.setAdapter(adapter);

	}

	/**
	 * 获取数据项
	 */
	private List<? extends Map<String, ?>> getPersonData(String[] keys,
			String[] values) {
		List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
		// The loop length comes from keys, and each row map uses the "key" and "value" names that
		// the SimpleAdapter in onCreate maps to the key and value text views.
		for (int i = 0, n = keys.length; i < n; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("key", keys[i]);
			map.put("value", values[i]);
			dataList.add(map);
		}
		return dataList;
	}

}
