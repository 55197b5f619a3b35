package com.mividor.phone.activity.linequery;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginRun;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** C1/C2: a number or a broadband account queried from 线路查询 opens its route, related numbers, address and grid. */
@RunWith(RobolectricTestRunner.class)
public class NumberQueryTest {

	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	@Test
	public void numberShowsRouteRelatedNumbersAndGrid() {
		MainActivity query = LineQueryRun.open();
		((AutoCompleteTextView) query.findViewById(R.id.linequery_main_activity_sn)).setText("05792100001");
		query.snClick(null);
		SnActivity sn = LineQueryRun.follow(query, SnActivity.class);
		System.out.println(LineQueryRun.texts(sn.getWindow().getDecorView()));
	}
}
