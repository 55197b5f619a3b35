package com.mividor.phone.activity.login;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The area list, opened with the extras LoginActivity.getAreaCur gives it. */
@RunWith(RobolectricTestRunner.class)
public class SelectZqyActivityTest {

	@Test
	public void listsTheAreasToChooseFrom() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectZqyActivity.class);
		intent.putExtra("message", "该用户首次注册，请先选择当前用户所属的区域！");
		intent.putExtra("title", "区域列表");
		intent.putExtra("telId", "860000000000009");
		Robolectric.buildActivity(SelectZqyActivity.class, intent).setup();
		AlertDialog dialog = LoginRun.alert();
		ListView list = (ListView) dialog.findViewById(R.id.app_long_click_dialog_listview);
		List<String> areas = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			areas.add(((DialogLongClickItem) list.getAdapter().getItem(i)).getActionName());
		}
		assertEquals("[衢州, 湖州, 嘉兴, 宁波, 绍兴, 台州, 温州, 丽水, 舟山]", areas.toString());
	}
}
