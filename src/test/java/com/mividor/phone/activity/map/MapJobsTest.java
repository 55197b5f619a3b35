package com.mividor.phone.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;
import com.evrilor.mividor.geometry.Dot;
import com.mividor.phone.R;
import com.mividor.phone.cfg.Cfg;
import com.mividor.phone.activity.LoginActivity;
import com.mividor.phone.activity.LoginRun;
import com.mividor.phone.activity.MainActivity;
import com.mividor.phone.activity.addrquery.AddrAbilityActivity;
import com.mividor.phone.activity.addrquery.AddrActivity;
import com.mividor.phone.activity.linequery.DzActivity;
import com.mividor.phone.activity.linequery.GlmcListActivity;
import com.mividor.phone.activity.linequery.GlxqActivity;
import com.mividor.phone.activity.linequery.GrActivity;
import com.mividor.phone.activity.linequery.LineQueryRun;
import com.mividor.phone.activity.linequery.SnActivity;
import com.mividor.phone.util.pointtransfer.OffsetManager;
import com.mividor.phone.util.pointtransfer.PointTransfer;
import com.mividor.phone.vo.map.YjjyInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import backend.BackendServer;
import backend.licence.LicenceServer;

/**
 * The map jobs through the real screens: the map with my GPS position, the nearby search,
 * locating line-query results and the calls another system makes. The GPS fix is
 * (119.65686, 29.10585), about 466520 / 3221100 in the server's plane metres, beside the 八一北街
 * devices of the stand-in data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapJobsTest {
	static final double LON = 119.65685728, LAT = 29.10584725;

	private LicenceServer licence;

	@Before
	public void setUp() throws Exception {
		licence = LicenceServer.start();
		LoginRun.prepare("860000000000001");
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	@After
	public void tearDown() {
		licence.stop();
	}

	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	/** Logs in, sets up the main menu (and with it the map) and returns it. */
	static MainActivity menu() {
		Intent toMain = LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get());
		return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
	}

	/** The host's location stand-in reports the GPS fix. */
	static void gpsFix() {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLongitude(LON);
		fix.setLatitude(LAT);
		fix.setTime(System.currentTimeMillis());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Graphic graphic(String name) {
		for (Graphic g : MapActivityBase.getMapView().getGraphicsLayer().getGraphics())
			if (name.equals(g.getAttributeValue("name")))
				return g;
		return null;
	}

	/** The map screen as 地图定位 opens it. */
	static ActivityController<MapActivity> openMap() {
		MainActivity main = menu();
		main.findViewById(10100000).performClick();
		return Robolectric.buildActivity(MapActivity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	/** The rows of the nearby search list (divider views left out, title first) as their texts. */
	static List<String> rows(CircumSearchActivity circum) {
		ViewGroup list = (ViewGroup) circum.findViewById(R.id.map_circumsearch_result_layout);
		List<String> rows = new ArrayList<String>();
		for (int i = 1; i < list.getChildCount(); i += 2)
			rows.add(String.join(" ", LineQueryRun.texts(list.getChildAt(i))));
		return rows;
	}

	/** 地图定位 opens the map; the location button finds no fix, then draws and centres on the GPS position. */
	@Test
	public void mapMenuShowsMyGpsPosition() {
		MapActivity map = openMap().get();
		MapView mview = MapActivityBase.getMapView();

		map.findViewById(R.id.location).performClick();
		assertEquals("GPS信号弱，无法获取当前位置", LoginRun.alertMessage());
		assertNull(map.getQueryDot());

		gpsFix();
		map.findViewById(R.id.location).performClick();
		assertNotNull(graphic("gps"));
		Dot shown = PointTransfer.GetGoogleOffsetDot(OffsetManager.getInstance(map, "579"), LON, LAT);
		assertEquals(shown.getX(), mview.getCenter().getX(), 1e-6);
		assertEquals(shown.getY(), mview.getCenter().getY(), 1e-6);
		// the reference point for the nearby search is the fix in plane metres
		assertEquals(466520, map.getQueryDot().getX(), 1);
		assertEquals(3221100, map.getQueryDot().getY(), 1);
	}

	/**
	 * 周边查询 from the map around the GPS fix: a shake searches 200 m for the chosen type; a
	 * code opens the device, checked rows are located on the map; a smaller radius finds nothing.
	 */
	@Test
	public void nearbySearchByShakeOpensAndLocatesDevices() {
		gpsFix();
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ActivityController<MapActivity> mapController = openMap();
		MapActivity map = mapController.get();
		map.findViewById(R.id.circumSearch).performClick();
		Intent toCircum = shadowOf(map).getNextStartedActivity();
		assertEquals(CircumSearchActivity.class.getName(), toCircum.getComponent().getClassName());
		CircumSearchActivity circum = Robolectric.buildActivity(CircumSearchActivity.class, toCircum).setup().get();

		((Spinner) circum.findViewById(R.id.map_circumsearch_spinner)).setSelection(1); // 光分纤盒
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 15, 12, 9.8f }).setTimestamp(1).build());
		LoginRun.until(() -> rows(circum).size() == 3);
		assertEquals(Arrays.asList("设备编码 安装位置 空闲端子数 距当前位置的距离",
				"JH/GFXH-BY01 金华市婺城区八一北街100号1幢楼道 1 80米", "JH/GFXH-BY03 金华市婺城区八一北街104号 0 128米"), rows(circum));

		ViewGroup list = (ViewGroup) circum.findViewById(R.id.map_circumsearch_result_layout);
		list.getChildAt(3).findViewById(R.id.map_circum_search_result_detail_item_devbm).performClick();
		Intent toDz = LoginRun.nextStarted(circum);
		assertEquals(DzActivity.class.getName(), toDz.getComponent().getClassName());
		assertEquals("50_01", toDz.getStringExtra("functionFlag"));

		list.getChildAt(3).findViewById(R.id.map_circum_search_result_detail_item_devbm_checkbox).performClick();
		list.getChildAt(5).findViewById(R.id.map_circum_search_result_detail_item_devbm_checkbox).performClick();
		locate(list.getChildAt(5));
		Intent back = shadowOf(circum).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), back.getComponent().getClassName());
		mapController.newIntent(back);
		map.onWindowFocusChanged(true);
		assertNotNull(graphic("CircumSearchTip0"));
		assertNotNull(graphic("CircumSearchTip1"));
		Dot second = PointTransfer.GetTransferDot(OffsetManager.getInstance(map, "579"), 466600, 3221200);
		assertEquals(second.getX(), MapActivityBase.getMapView().getCenter().getX(), 1e-6);
		assertEquals(second.getY(), MapActivityBase.getMapView().getCenter().getY(), 1e-6);

		((TextView) circum.findViewById(R.id.map_circumsearch_searchradiustext)).setText("50");
		circum.queryClick(null);
		LoginRun.until(() -> rows(circum).size() == 1);
	}

	/**
	 * The nearby search's precision-marketing types (the spinner as for area 571): the ADSL
	 * customers within 200 m, nearest first; a number opens its line query with the customer.
	 */
	@Test
	public void nearbySearchListsMarketingCustomers() {
		gpsFix();
		MapActivity map = openMap().get();
		map.findViewById(R.id.circumSearch).performClick();
		CircumSearchActivity circum = Robolectric.buildActivity(CircumSearchActivity.class, shadowOf(map).getNextStartedActivity())
				.setup().get();
		((Spinner) circum.findViewById(R.id.map_circumsearch_spinner)).setAdapter(new ArrayAdapter<String>(circum,
				android.R.layout.simple_spinner_item, CircumSearchActivity.mainTenanceDevTypeStrings));
		((Spinner) circum.findViewById(R.id.map_circumsearch_spinner)).setSelection(7); // ADSL用户（迁改目标用户）
		((TextView) circum.findViewById(R.id.map_circumsearch_searchradiustext)).setText("200");
		circum.queryClick(null);
		LoginRun.until(() -> rows(circum).size() == 3);
		assertEquals(Arrays.asList("宽带号码 速率 距当前位置的距离", "05792200001 4M 54", "05792200002 2M 172"), rows(circum));

		ViewGroup list = (ViewGroup) circum.findViewById(R.id.map_circumsearch_result_layout);
		list.getChildAt(3).findViewById(R.id.map_yjjy_search_result_detail_item_sn).performClick();
		Intent toSn = LoginRun.nextStarted(circum);
		assertEquals(SnActivity.class.getName(), toSn.getComponent().getClassName());
		assertEquals("05792200001", toSn.getStringExtra("sn"));
		assertEquals(4, toSn.getIntExtra("SnActivityFrom", 0));
		assertEquals("王建国", ((YjjyInfo) toSn.getSerializableExtra("yjjyInfo")).getCustomername());
	}

	/** Leaving the nearby search stops its location updates; the map's own stay. */
	@Test
	public void leavingTheNearbySearchStopsItsLocationUpdates() {
		LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		MapActivity map = openMap().get();
		int mapListeners = shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size();
		map.findViewById(R.id.circumSearch).performClick();
		ActivityController<CircumSearchActivity> circum = Robolectric.buildActivity(CircumSearchActivity.class,
				shadowOf(map).getNextStartedActivity()).setup();
		assertEquals(mapListeners + 1, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());

		circum.pause().stop().destroy();
		assertEquals(mapListeners, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
	}

	/** Long-presses a view and chooses 定位 in its menu. */
	static void locate(View view) {
		view.performLongClick();
		ListView items = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.app_long_click_dialog_listview);
		for (int i = 0; i < items.getAdapter().getCount(); i++)
			if (LineQueryRun.texts(items.getAdapter().getView(i, null, items)).contains("定位"))
				shadowOf(items).performItemClick(i);
	}

	/** The map's screen point of a point in the server's plane metres. */
	static PointF screenPoint(MapActivity map, double x, double y) {
		Dot m = PointTransfer.GetTransferDot(OffsetManager.getInstance(map, "579"), x, y);
		return MapActivityBase.getMapView().mapPointToScreenPoint(m.getX(), m.getY());
	}

	/** The map is centred midway between two points given in the server's plane metres. */
	static void assertCentredBetween(MapActivity map, double x1, double y1, double x2, double y2) {
		Dot a = PointTransfer.GetTransferDot(OffsetManager.getInstance(map, "579"), x1, y1);
		Dot b = PointTransfer.GetTransferDot(OffsetManager.getInstance(map, "579"), x2, y2);
		assertEquals((a.getX() + b.getX()) / 2, MapActivityBase.getMapView().getCenter().getX(), 1e-6);
		assertEquals((a.getY() + b.getY()) / 2, MapActivityBase.getMapView().getCenter().getY(), 1e-6);
	}

	static Bitmap screen() {
		MapView mview = MapActivityBase.getMapView();
		Bitmap screen = Bitmap.createBitmap(mview.getWidth(), mview.getHeight(), Bitmap.Config.ARGB_8888);
		mview.draw(new Canvas(screen));
		return screen;
	}

	/**
	 * 定位 in the line-query long-press menus: a route node's device as a bubble with its tip,
	 * the number's grid as a polygon, a fibre route and a cable as polylines; a route without devices is
	 * reported.
	 */
	@Test
	public void lineQueryResultsAreLocatedOnTheMap() {
		com.mividor.phone.activity.linequery.MainActivity query = LineQueryRun.open();
		((TextView) query.findViewById(R.id.linequery_main_activity_sn)).setText("05792100001");
		query.snClick(null);
		SnActivity sn = LineQueryRun.follow(query, SnActivity.class);

		ViewGroup route = (ViewGroup) sn.findViewById(R.id.linequery_sn_activity_route_layout);
		locate(route.getChildAt(3)); // JH/GFXH-BY01 | 03
		ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, LoginRun.nextStarted(sn)).setup();
		MapActivity map = controller.get();
		map.onWindowFocusChanged(true);
		PointF device = screenPoint(map, 466560, 3221170);
		assertEquals(MapActivityBase.getMapView().getWidth() / 2f, device.x, 0.5);
		Bitmap shown = screen();
		assertEquals(0xFFE53935, shown.getPixel((int) device.x, (int) device.y - 16)); // the bubble over the device
		assertNotNull(graphic("Tip"));

		locate(sn.findViewById(R.id.linequery_sn_activity_wgbm));
		controller.newIntent(LoginRun.nextStarted(sn));
		map.onWindowFocusChanged(true);
		assertNotNull(graphic("Grid"));
		for (int i = 0; i < 3; i++)
			map.findViewById(R.id.zoomOut).performClick();
		PointF corner1 = screenPoint(map, 465950, 3220350), corner2 = screenPoint(map, 466850, 3221400);
		shown = screen();
		assertEquals(0xFFFF0000, shown.getPixel((int) ((corner1.x + corner2.x) / 2), (int) corner1.y)); // south edge

		((TextView) query.findViewById(R.id.linequery_main_activity_gr)).setText("JH/GR-0001");
		query.grClick(null);
		GrActivity gr = LineQueryRun.follow(query, GrActivity.class);
		locate(gr.findViewById(R.id.linequery_gr_activity_grbm));
		controller.newIntent(LoginRun.nextStarted(gr));
		map.onWindowFocusChanged(true);
		assertNotNull(graphic("gLanDuansGraphicDrawBase"));
		assertCentredBetween(map, 466120, 3220480, 466570, 3221180); // its end devices JH/ODF-WC01, JH/ONU-BY01

		((TextView) query.findViewById(R.id.linequery_main_activity_gl)).setText("JH/GL-BY-001");
		query.glClick(null);
		GlmcListActivity cables = LineQueryRun.follow(query, GlmcListActivity.class);
		ListView cableRows = (ListView) cables.findViewById(R.id.linequery_glmc_list_ListView);
		cableRows.getAdapter().getView(0, null, cableRows).findViewById(R.id.linequery_glmc_radiobutton).performClick();
		GlxqActivity cable = LineQueryRun.follow(cables, GlxqActivity.class);
		locate(cable.findViewById(R.id.linequery_glxq_glbm));
		controller.newIntent(LoginRun.nextStarted(cable));
		map.onWindowFocusChanged(true);
		assertNotNull(graphic("gLanDuansGraphicDrawBase"));
		assertCentredBetween(map, 466120, 3220480, 466480, 3221050); // JH/ODF-WC01, JH/GJ-BY01

		((TextView) query.findViewById(R.id.linequery_main_activity_gr)).setText("JH/GR-0101");
		query.grClick(null);
		GrActivity empty = LineQueryRun.follow(query, GrActivity.class);
		locate(empty.findViewById(R.id.linequery_gr_activity_grbm));
		assertEquals("100000: 此光路没有路由，无法定位！", LoginRun.alertMessage());
	}

	/** LoginActivity as another system calls it, with its cfg extra naming the screen; returns what the login starts. */
	static Intent called(String mainActivity, String... extras) {
		Cfg cfg = new Cfg();
		cfg.setFrom("S_UPER_GIS_M_ARKET");
		cfg.setMainActivity(mainActivity);
		Intent call = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("cfg", cfg);
		for (int i = 0; i < extras.length; i += 2)
			call.putExtra(extras[i], extras[i + 1]);
		return LoginRun.nextStarted(Robolectric.buildActivity(LoginActivity.class, call).setup().get());
	}

	/** The map that the main menu forwards a WebGIS locate call to (140_02). */
	static MapActivity webgisMap(String devbm) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				called("com.mividor.phone.activity.map.MapActivity/webgis", "devbm", devbm, "devType", "52")).setup().get();
		Intent toMap = shadowOf(main).getNextStartedActivity();
		assertEquals("140_02", toMap.getStringExtra("functionFlag"));
		return Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
	}

	/**
	 * WebGIS's locate call shows the device on the map and makes it the nearby search's first
	 * row; an unknown code is reported; its address call opens the address query with the
	 * address, whose ability screen confirms back to the caller.
	 */
	@Test
	public void callsFromWebgisLocateDeviceAndConfirmAddress() {
		MapActivity map = webgisMap("JH/GFXH-BY01");
		LoginRun.until(() -> graphic("Bubble") != null);
		assertEquals(466560, map.getQueryDot().getX(), 1e-6);
		assertEquals(3221170, map.getQueryDot().getY(), 1e-6);
		map.findViewById(R.id.circumSearch).performClick();
		CircumSearchActivity circum = Robolectric.buildActivity(CircumSearchActivity.class, shadowOf(map).getNextStartedActivity())
				.setup().get();
		((TextView) circum.findViewById(R.id.map_circumsearch_searchradiustext)).setText("200");
		circum.queryClick(null);
		LoginRun.until(() -> rows(circum).size() == 3);
		assertEquals(Arrays.asList("JH/GFXH-BY01 金华市婺城区八一北街100号1幢楼道 1 0米", "JH/GFXH-BY03 金华市婺城区八一北街104号 0 50米"),
				rows(circum).subList(1, 3));

		webgisMap("JH/NOSUCH");
		assertEquals("100000: 未找到设备JH/NOSUCH", LoginRun.alertMessage());

		Intent toAddr = called("com.mividor.phone.activity.addrquery.AddrActivity/webgis", "fgdz", "八一北街");
		AddrActivity addr = Robolectric.buildActivity(AddrActivity.class, toAddr).setup().get();
		assertEquals("八一北街", ((TextView) addr.findViewById(R.id.addrquery_addr_activity_fgfw)).getText().toString());
		addr.searchBtnClick(null);
		ListView list = (ListView) addr.findViewById(R.id.addrquery_addr_activity_listview);
		LoginRun.until(() -> list.getAdapter() != null);
		shadowOf(list).performItemClick(0);
		AddrAbilityActivity ability = Robolectric.buildActivity(AddrAbilityActivity.class, LoginRun.nextStarted(addr)).setup().get();
		View confirm = ability.findViewById(R.id.addrquery_abilityactivity_webgis_sure);
		assertEquals(View.VISIBLE, confirm.getVisibility());
		confirm.performClick();
		Intent answer = shadowOf(ability).getNextStartedActivity();
		assertEquals("com.wiring.activity.ReceiptActivity", answer.getComponent().getClassName());
		assertEquals("JH/FXH-BY01", answer.getStringExtra("bm"));
	}
}
