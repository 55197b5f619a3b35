package com.mividor.phone.activity.changefiber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import backend.BackendServer;
import backend.Store;

import com.mividor.phone.R;
import com.mividor.phone.activity.LoginActivity;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.activity.linequery.SnActivity;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.vo.service.linequery.CodeLy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 更改纤 (D1): a number queried on the change-fibre screen gets a new route through its OBD, confirmed with a reason. */
@RunWith(RobolectricTestRunner.class)
public class ChangeFiberTest {

	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	/** Logs in as zhangsan, opens 更改纤 from the main menu and queries the number there; returns the route screen. */
	static ActivityController<SnActivity> queryNumber(String code) {
		LoginRun.prepare("860000000000001");
		Intent toMain = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get());
		com.mividor.phone.activity.MainActivity main = Robolectric
				.buildActivity(com.mividor.phone.activity.MainActivity.class, toMain).setup().get();
		main.findViewById(10140000).performClick();
		MainActivity changeFiber = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		((AutoCompleteTextView) changeFiber.findViewById(R.id.changefiber_main_activity_code)).setText(code);
		changeFiber.codeClick(null);
		Intent toSn = LoginRun.nextStarted(changeFiber);
		assertEquals(SnActivity.class.getName(), toSn.getComponent().getClassName());
		return Robolectric.buildActivity(SnActivity.class, toSn).setup();
	}

	/** The route the port pick hands back to the route screen (as DzDetailActivity does): the old one with new ports. */
	@SuppressWarnings("unchecked")
	static void newRoute(ActivityController<SnActivity> sn, String[][] ports) {
		List<CodeLy> route = new ArrayList<CodeLy>();
		for (CodeLy node : (List<CodeLy>) sn.get().getIntent().getSerializableExtra("codeLyList")) {
			CodeLy n = node.clone();
			for (String[] p : ports) {
				if (p[0].equals(n.getBm())) {
					n.setDz(p[1]);
					n.setLy(n.getBm() + "|" + p[1]);
				}
			}
			route.add(n);
		}
		Bundle b = new Bundle();
		b.putSerializable("codeLyListNew", (Serializable) route);
		b.putString("functionFlag", "20");
		b.putInt("activityFlag", 100502);
		sn.newIntent(new IntentBase(sn.get(), SnActivity.class, b, sn.get().getCfg(), sn.get().getUser_2()));
		((EditText) sn.get().findViewById(R.id.linequery_sn_activity_opercause)).setText("分光口错");
	}

	@Test
	public void changedRouteBecomesTheNumbersRouteAndIsLogged() {
		ActivityController<SnActivity> sn = queryNumber("05792100001");
		newRoute(sn, new String[][] { { "JH/GFXH-BY01", "04" }, { "JH/OBD-BY01", "2" } });
		sn.get().finishChangeFiber(null);
		assertEquals("更改纤成功！新光路编码为：JH/GR-0001", LoginRun.alertMessage());

		List<String> route = new ArrayList<String>();
		for (Object node : (List<?>) Store.find("numbers", "code", "05792100001").get("route")) {
			route.add(((Map<?, ?>) node).get("devId") + " " + ((Map<?, ?>) node).get("dz"));
		}
		assertEquals("[9005 PON, 9004 04, 9003 2, 9002 01/12, 9001 01/05]", route.toString());
		assertEquals("1 2", Store.find("ports", "id0", "20032").str("zt") + " " + Store.find("ports", "id0", "20031").str("zt"));
		Store.Row log = Store.find("changeFiberLogs", "CODE", "05792100001", "LOGINNAME", "zhangsan");
		assertEquals("分光口错 JH/OBD-BY01|2", log.str("OPERCAUSE") + " " + log.str("NEWLY").split("--br--")[2]);
	}

	@Test
	public void aPortTakenByAnotherRouteIsRefused() {
		ActivityController<SnActivity> sn = queryNumber("05792100001");
		newRoute(sn, new String[][] { { "JH/GJ-BY01", "01/13" } });
		sn.get().finishChangeFiber(null);
		assertEquals("100000: 端子JH/GJ-BY01 01/13已被占用，不能更改到该端子！", LoginRun.alertMessage());
		assertEquals("01/12", ((Map<?, ?>) ((List<?>) Store.find("numbers", "code", "05792100001").get("route")).get(3)).get("dz"));
	}
}
