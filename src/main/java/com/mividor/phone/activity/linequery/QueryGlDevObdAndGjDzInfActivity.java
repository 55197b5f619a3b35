/*
 * Shows the terminals of one device as a grid of four per row, coloured by status, together with
 * the occupied, idle and other counts passed in by the caller. onCreate reads everything from the
 * intent extras and hands the list to ListViewAdapter, which builds each row. Tapping an idle
 * terminal asks whether to change the fiber core. Either answer goes through changeFiberDzClick,
 * which posts a ChangeFiberDzClickRunnable to the main-thread handler after 500 ms, and the
 * runnable dispatches on flag 1 or 2.
 */
package com.mividor.phone.activity.linequery;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.Obd;

import java.util.List;

/**
 * 设备OBD端子信息
 * 
 */
public class QueryGlDevObdAndGjDzInfActivity extends ActivityBase {
	private ListViewAdapter listViewAdapter;

	/**
	 * Created when the activity is constructed on the main thread, so runnables posted to it from
	 * worker threads run on the UI thread.
	 */
	private Handler changeFiberDzClickHandler = new Handler();

	private Obd obd;
	private List<DzInfo.Dz> dzList;

	private String occupyCount;

	private String idleCount;

	private String otherCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		topTitleText = getString(R.string.changefiber_hlmb_detail);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.changefiber_gldev_dz_detail_activity);

		// Unchecked cast; the adapter calls dzList.size() without a null check, so the "dzList"
		// extra must be present.
		dzList = (List<DzInfo.Dz>) intent.getSerializableExtra("dzList");
		obd = (Obd) intent.getSerializableExtra("obd");
		occupyCount = intent.getStringExtra("occupyCount");
		// The idle count arrives under the key "freeCount", not "idleCount".
		idleCount = intent.getStringExtra("freeCount");
		otherCount = intent.getStringExtra("otherCount");

		((TextView) findViewById(R.id.changefiber_gldev_dz_detail_activity_occupy))
				.setText(occupyCount);
		((TextView) findViewById(R.id.changefiber_gldev_dz_detail_activity_idle))
				.setText(idleCount);
		((TextView) findViewById(R.id.changefiber_gldev_dz_detail_activity_other))
				.setText(otherCount);

		listViewAdapter = new ListViewAdapter();
		listViewAdapter.notifyDataSetChanged();

		ListView listView = (ListView) findViewById(R.id.changefiber_gldev_dz_detail_activity_listview);

		listView.setAdapter(listViewAdapter);
		listView.setClickable(false);

	}

	/**
	 * Runs on the main thread via changeFiberDzClickHandler. Flag 1 comes from the dialog's yes
	 * answer and hands over the current obd, flag 2 comes from the no answer, and any other value
	 * does nothing.
	 */
	private class ChangeFiberDzClickRunnable implements Runnable {

		private int flag;

		public ChangeFiberDzClickRunnable(int flag) {
			this.flag = flag;
		}

		public void run() {
			switch (flag) {
			case 1:
				onClickOne(obd);
				break;
			case 2:
				onClickTwo();
				break;
			default:
				break;
			}

		}

		private void onClickOne(Obd obd) {

		}

		private void onClickTwo() {

		}
	}

	/**
	 * Attached only to idle terminal cells; the question asks whether to change the wiring fiber
	 * core, and "是" (yes) maps to flag 1 while "否" (no) maps to flag 2.
	 */
	private class DzClickListener implements View.OnClickListener {
		private DzInfo.Dz dz;

		public DzClickListener(DzInfo.Dz dz) {
			this.dz = dz;
		}

		@Override
		public void onClick(View v) {
			DialogUtil.askAlertDialog(
					QueryGlDevObdAndGjDzInfActivity.this,
					"是否需要更改配线纤芯？",
					null,
					null,
					null,
					"是",
					"否",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							changeFiberDzClick(1);
						}
					}, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							changeFiberDzClick(2);
						}
					});

		}
	}

	/**
	 * Shows a progress dialog first; the worker thread only schedules the runnable on
	 * changeFiberDzClickHandler with a 500 ms delay, so the work itself happens on the UI thread.
	 * The catch swallows any failure to start the thread.
	 */
	public void changeFiberDzClick(int flag) {
		DialogUtil.createProgressDialog(this, null, null);
		try {
			Thread t = new Thread() {
				public void run() {
					ChangeFiberDzClickRunnable changeFiberDzClickRunnable = new ChangeFiberDzClickRunnable(
							flag);
					changeFiberDzClickHandler.postDelayed(
							changeFiberDzClickRunnable, 500);
				}
			};
			t.start();
		} catch (Exception ex) {
		}
	}

	/**
	 * Each list row holds four consecutive terminals of dzList, so position and slot together give
	 * the list index.
	 */
	private class ListViewAdapter extends BaseAdapter {
		private int count = 0;

		public ListViewAdapter() {
		}

		@Override
		public int getCount() {
			// Computed on the first call with a non-empty list and then cached, as rows =
			// ceil(size / 4). For example, 10 terminals give 10 / 4 = 2 with remainder 2, so 3
			// rows. An empty list leaves count at 0, and it is recomputed on every call.
			if (count == 0) {
				int size = dzList.size();

				if (size % 4 == 0) {
					count = size / 4;
				} else {
					count = size / 4 + 1;
				}
			}

			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are recycled, so every cell is reset below before it is filled.
			if (convertView == null) {
				convertView = LayoutInflater.from(
						QueryGlDevObdAndGjDzInfActivity.this).inflate(
						R.layout.linequery_sn_dz_detail_listview_item, null);
			}

			// Index of the row's first terminal; row 2 starts at dzList index 8 and covers indexes
			// 8 to 11.
			int dzSize = position * 4;

			TextView dzbm1TextView = (TextView) convertView
					.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm1);
			TextView dzbm2TextView = (TextView) convertView
					.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm2);
			TextView dzbm3TextView = (TextView) convertView
					.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm3);
			TextView dzbm4TextView = (TextView) convertView
					.findViewById(R.id.linequery_sn_dz_detail_activity_dzbm4);

			// Clearing listeners, clickability, text and background stops a recycled row from
			// keeping an earlier row's terminals, for example in the last row when fewer than four
			// remain.
			dzbm1TextView.setOnClickListener(null);
			dzbm2TextView.setOnClickListener(null);
			dzbm3TextView.setOnClickListener(null);
			dzbm4TextView.setOnClickListener(null);

			dzbm1TextView.setClickable(false);
			dzbm2TextView.setClickable(false);
			dzbm3TextView.setClickable(false);
			dzbm4TextView.setClickable(false);

			dzbm1TextView.setText("");
			dzbm2TextView.setText("");
			dzbm3TextView.setText("");
			dzbm4TextView.setText("");

			dzbm1TextView.setBackgroundResource(R.color.default_bg);
			dzbm2TextView.setBackgroundResource(R.color.default_bg);
			dzbm3TextView.setBackgroundResource(R.color.default_bg);
			dzbm4TextView.setBackgroundResource(R.color.default_bg);

			// Fills the cell only while an entry is left. dzSize advances only on a non-null
			// entry, so a null entry makes the later cells in this row test the same index and
			// stay blank.
			if (dzList.size() > dzSize && dzList.get(dzSize) != null) {
				dzbm1TextView.setText(dzList.get(dzSize).getBm());

				// Status "占用" (occupied) and "空闲" (idle) get button backgrounds and "其他" (other)
				// gets a flat colour; any other status keeps the default background. Only idle
				// cells get a DzClickListener.
				if ("占用".equals(dzList.get(dzSize).getZt())) {
					dzbm1TextView
							.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
					dzbm1TextView.setClickable(true);
				} else if ("空闲".equals(dzList.get(dzSize).getZt())) {
					dzbm1TextView
							.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
					dzbm1TextView.setClickable(true);
					dzbm1TextView
							.setOnClickListener(new DzClickListener(dzList
									.get(dzSize)));
				} else if ("其他".equals(dzList.get(dzSize).getZt())) {
					dzbm1TextView.setBackgroundResource(R.color.dz_other);
				}

				dzSize++;
			}

			// Same steps as the first cell for slots two to four. These set no clickable flag for
			// idle cells, because setOnClickListener makes the view clickable itself.
			if (dzList.size() > dzSize && dzList.get(dzSize) != null) {
				dzbm2TextView.setText(dzList.get(dzSize).getBm());

				if ("占用".equals(dzList.get(dzSize).getZt())) {
					dzbm2TextView
							.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
					dzbm2TextView.setClickable(true);
				} else if ("空闲".equals(dzList.get(dzSize).getZt())) {
					dzbm2TextView
							.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
					dzbm2TextView
							.setOnClickListener(new DzClickListener(dzList
									.get(dzSize)));
				} else if ("其他".equals(dzList.get(dzSize).getZt())) {
					dzbm2TextView.setBackgroundResource(R.color.dz_other);
				}

				dzSize++;
			}

			if (dzList.size() > dzSize && dzList.get(dzSize) != null) {
				dzbm3TextView.setText(dzList.get(dzSize).getBm());

				if ("占用".equals(dzList.get(dzSize).getZt())) {
					dzbm3TextView
							.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
					dzbm3TextView.setClickable(true);
				} else if ("空闲".equals(dzList.get(dzSize).getZt())) {
					dzbm3TextView
							.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
					dzbm3TextView
							.setOnClickListener(new DzClickListener(dzList
									.get(dzSize)));
				} else if ("其他".equals(dzList.get(dzSize).getZt())) {
					dzbm3TextView.setBackgroundResource(R.color.dz_other);
				}

				dzSize++;
			}

			if (dzList.size() > dzSize && dzList.get(dzSize) != null) {
				dzbm4TextView.setText(dzList.get(dzSize).getBm());

				if ("占用".equals(dzList.get(dzSize).getZt())) {
					dzbm4TextView
							.setBackgroundResource(R.drawable.xml_app_occupy_dz_btn_bg);
					dzbm4TextView.setClickable(true);
				} else if ("空闲".equals(dzList.get(dzSize).getZt())) {
					dzbm4TextView
							.setBackgroundResource(R.drawable.xml_app_idle_dz_btn_bg);
					dzbm4TextView
							.setOnClickListener(new DzClickListener(dzList
									.get(dzSize)));
				} else if ("其他".equals(dzList.get(dzSize).getZt())) {
					dzbm4TextView.setBackgroundResource(R.color.dz_other);
				}

				dzSize++;
			}

			return convertView;
		}
	}
}
