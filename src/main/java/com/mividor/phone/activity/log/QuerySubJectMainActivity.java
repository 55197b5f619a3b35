/*
 * Shows a list of entries, one row each with login and user name, title, shortened content, time,
 * reply count and view count, from a QuerySubJectInfo passed in the intent. It adds more pages on
 * request by parsing the XML reply to a QuerySubJectsActivityMessage. Rows are built twice:
 * getListItems turns the entries into maps for ListViewAdapter, and getView also reads
 * querySubJectInfoAll directly. Tapping a row starts a detail query. Long-pressing a row offers a
 * copy dialog, and each row's reply button opens AddReplyBbsActivity. The title-bar edit button
 * opens AddSubjectActivity, and the title text starts a type "2" query; both queries, and the
 * refresh in onNewIntent, run through ActivityThread with QuerySubJectMainActivityHandler.
 */
package com.mividor.phone.activity.log;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.log.QuerySubJectMainActivityHandler;
import com.mividor.phone.handler.log.QuerySubjectDetailActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.log.QuerySubJectsActivityMessage;
import com.mividor.phone.message.log.QuerySubjectDetailActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.service.log.QuerySubJect;
import com.mividor.phone.vo.service.log.QuerySubJectInfo;
import com.mividor.phone.vo.service.log.TeIresReply;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QuerySubJectMainActivity extends ActivityBase {
	/**
	 * Adapter that reads listItems; after a page load it is given a rebuilt list through
	 * setListItems.
	 */
	private ListViewAdapter listViewAdapter;

	/**
	 * Holds every loaded entry; row positions index into its list, and entries from later pages
	 * are appended to it.
	 */
	private QuerySubJectInfo querySubJectInfoAll;

	/**
	 * One map per entry, built by getListItems in the same order as querySubJectInfoAll's list, so
	 * a position names the same entry in both; getView, editReply and SubjectItemClickListener
	 * rely on that.
	 */
	private List<Map<String, Object>> listItems;

	private QuerySubJect querySubJect;

	private String usernameOwn;

	/**
	 * Total page count as received in the intent; it is parsed with Integer.valueOf on each use,
	 * so it must hold a decimal number.
	 */
	private String countPage;
	/**
	 * Highest page shown; the list from the intent counts as page 1, so the first More request
	 * asks for page 2.
	 */
	private int curPage = 1;

	View editImgBtn = null;

	int scanCount = 0;

	ListView listView = null;
	List<QuerySubJectInfo> querySubJectInfoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_query_subject_main_activity);

		// Edit button added to the title bar at runtime; Click makes it open AddSubjectActivity.
		ImageButton btn = new ImageButton(this);
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		btnParams.leftMargin = 20;
		btnParams.topMargin = 5;
		btn.setLayoutParams(btnParams);
		btn.setBackgroundResource(R.drawable.xml_app_edit_btn);

		RelativeLayout topLayout = (RelativeLayout) this.findViewById(R.id.app_activity_top_title_layout);
		if (topLayout != null) {
			topLayout.addView(btn);
		}

		TextView textView = (TextView) topLayout.findViewById(R.id.app_activity_top_title_text);

		// intent here is the field inherited from ActivityBase; all four extras are read from it.
		querySubJect = (QuerySubJect) intent.getSerializableExtra("querySubJect");

		querySubJectInfoAll = (QuerySubJectInfo) intent.getSerializableExtra("querySubJectInfo");

		usernameOwn = intent.getStringExtra("usernameown");

		countPage = intent.getStringExtra("countPage");

		// The More button is shown only when more than one page exists; with "1" it keeps the
		// visibility set by the layout.
		if (Integer.valueOf(countPage) > 1) {
			Button btnMore = (Button) (this.findViewById(R.id.request_more));
			btnMore.setVisibility(View.VISIBLE);
		}

		listView = (ListView) this.findViewById(R.id.log_query_subject_listview);
		listItems = getListItems();
		listViewAdapter = new ListViewAdapter(QuerySubJectMainActivity.this, listItems);
		listView.setAdapter(listViewAdapter);
		// Rows set their own click and long-click listeners in getView, so clicking on the list
		// itself is turned off.
		listView.setClickable(false);

		btn.setOnClickListener(new Click(this));
		textView.setOnClickListener(new QueryOwnInfo(this));
	}

	/**
	 * Runs when an intent reaches this existing instance and reloads the list after 500 ms. The
	 * new intent's extras are not read, so the stored querySubJect is sent again.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		DialogUtil.createProgressDialog(this, null, null);
		try {
			Runnable refreshClickRunnable = new RefreshClickRunnable();
			// The background thread only posts; refreshClickHandler was created on the main
			// thread, so refreshClickRun itself runs there.
			Thread t = new Thread() {
				public void run() {
					refreshClickHandler.postDelayed(refreshClickRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
		}
	}

	/**
	 * Created with the activity on the main thread, which binds it to the main looper.
	 */
	private Handler refreshClickHandler = new Handler();

	private class RefreshClickRunnable implements Runnable {
		@Override
		public void run() {
			refreshClickRun();
		}
	}

	/**
	 * Sends the stored query again under the current user's login name; ActivityThread runs it and
	 * passes the result to QuerySubJectMainActivityHandler.
	 */
	private void refreshClickRun() {
		listView = null;

		querySubJect.setLoginname(this.user.getLoginName());
		querySubJect.setCurpage(querySubJect.getCurpage());
		querySubJect.setQuerySubJectType(querySubJect.getQuerySubJectType());

		DialogUtil.createProgressDialog(this, null, null);
		ActivityHandler activityHandler = new QuerySubJectMainActivityHandler(this, querySubJect);
		ActivityMessage activityMessage = new QuerySubJectsActivityMessage(querySubJect);
		ActivityThread activityThread = new ActivityThread(this, activityHandler, activityMessage);
		activityThread.start();
	}

	@Override
	public void onBackPressed() {
		// FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and
		// finishes the activities above it instead of creating a new one; super is not called, so
		// leaving this screen depends on this intent.
		IntentBase intent = new IntentBase(this, MainActivity.class, this.cfg, this.user);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);

	}

	/**
	 * Builds one row map per entry of querySubJectInfoAll; an empty entry list gives an empty list
	 * and an empty ListView. The img and edit_btn keys carry the same drawable on every row.
	 */
	private List<Map<String, Object>> getListItems() {
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < querySubJectInfoAll.getQuerySubJectInfoList().size(); i++) {

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id0", querySubJectInfoAll.getQuerySubJectInfoList().get(i).getId0());
			map.put("img", R.drawable.ires_all_comments);
			map.put("loginname", querySubJectInfoAll.getQuerySubJectInfoList().get(i).getLoginname());
			map.put("title", querySubJectInfoAll.getQuerySubJectInfoList().get(i).getTitle());
			map.put("info", querySubJectInfoAll.getQuerySubJectInfoList().get(i).getContent());
			map.put("time", querySubJectInfoAll.getQuerySubJectInfoList().get(i).getPublishtime());
			map.put("replyCount", querySubJectInfoAll.getQuerySubJectInfoList().get(i).getReplycount());
			map.put("scanCount", querySubJectInfoAll.getQuerySubJectInfoList().get(i).getScancount());
			map.put("edit_btn", R.drawable.xml_app_reply_btn);
			listItems.add(map);
		}
		return listItems;
	}

	/**
	 * Takes a View so it can serve as a click callback. Like onNewIntent, it shows a progress
	 * dialog and runs nextPageClickRun 500 ms later through pageHandler, which is bound to the
	 * calling thread's looper.
	 */
	public void request_more(View view) {
		Handler pageHandler = new Handler();
		DialogUtil.createProgressDialog(this, null, null);
		try {
			Runnable pageRunnable = new PageRunnable();
			Thread t = new Thread() {
				public void run() {
					pageHandler.postDelayed(pageRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
		}
	}

	private class PageRunnable implements Runnable {
		@Override
		public void run() {
			nextPageClickRun();
		}
	}

	/**
	 * Loads page curPage + 1 and rebuilds the rows on success. With countPage "3": curPage 1 asks
	 * for page 2 and becomes 2, the next call asks for page 3 and becomes 3, and a further call
	 * meets 3 <= 3 and shows the last-page alert without a request.
	 */
	private void nextPageClickRun() {
		if (Integer.valueOf(countPage) <= 1) {
			DialogUtil.oneAlertDialog(this, "已是最后一页！", "温馨提示", null, null);
		} else {

			QuerySubJect querySubJect = new QuerySubJect();
			querySubJect.setLoginname(this.user.getLoginName());
			querySubJect.setCurpage(curPage + 1);
			// Paging always uses type "1", while QueryOwnInfo sends type "2"; the stored
			// querySubJect's type is not consulted here.
			querySubJect.setQuerySubJectType("1");
			Button btnMore = (Button) (this.findViewById(R.id.request_more));
			btnMore.setVisibility(View.VISIBLE);
			// The cancel is needed here because the return skips the cancel at the end of the
			// method.
			if (Integer.valueOf(countPage) <= curPage) {
				DialogUtil.oneAlertDialog(this, "已是最后一页！", "温馨提示", null, null);
				DialogUtil.cancelProgressDialog();
				return;
			}

			DialogUtil.createProgressDialog(this, null, null);
			ActivityMessage activityMessage = new QuerySubJectsActivityMessage(querySubJect);
			// Unlike refreshClickRun, the message is handled in this call through handleMessage
			// with a listener attached, so getExp can be checked right afterwards.
			Message message = activityMessage.createMessage(this);
			ActivityHandler activityHandler = new QuerySubJectMainActivityHandler(this, querySubJect);
			IDoActivityMessageListener doActivityMessageListener = new QuerySubJectMainActivityMessageListener(
					activityHandler);
			activityHandler.setDoMessageActivityListener(doActivityMessageListener);
			activityHandler.handleMessage(message);
			Exp dzDetailExp = activityHandler.getExp();
			// A null Exp means doMessage finished without error and added the page's entries; only
			// then is the page counter advanced and the rows rebuilt from the grown list. On error
			// curPage stays the same, so the next tap asks for the same page.
			if (dzDetailExp == null) {

				curPage++;
				listItems = getListItems();
				listViewAdapter.setListItems(listItems);
				listViewAdapter.notifyDataSetChanged();
			}
		}
		DialogUtil.cancelProgressDialog();
	}

	/**
	 * Parses the XML reply to a page request and appends its entries; failures are stored on the
	 * handler as an Exp instead of being thrown, and nextPageClickRun reads them.
	 */
	private class QuerySubJectMainActivityMessageListener implements IDoActivityMessageListener {
		private ActivityHandler activityHandler;

		public QuerySubJectMainActivityMessageListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}

		@Override
		public void doMessage(Message message) {
			// message.obj must be the reply XML as a String.
			String result = (String) message.obj;
			String success = "";
			Element rootElement = null;
			// If reading fails, success stays "" and the flag branches below are skipped; if the
			// root was read but SUCCESS was not, the else-if branch still runs with that root.
			try {
				DomReadBase domReadBase = new DomReadBase(result);
				rootElement = domReadBase.getRoot();
				success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();

			} catch (IOException ioExp) {
				this.activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				this.activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}

			// SUCCESS "1" with FLAG "1" means entries follow. SUCCESS "1" with another FLAG gives
			// error text in ERROR, and any other SUCCESS gives it in ErrInfo; both texts get the
			// "100000: " prefix.
			if ("1".equals(success)) {
				String errCode = rootElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
				if ("1".equals(errCode)) {
					// New entries are added to the list obtained from querySubJectInfoAll, the
					// same source getListItems reads when the page is applied.
					List<QuerySubJectInfo> querySubJectInfoListNext = querySubJectInfoAll.getQuerySubJectInfoList();

					Element queryResultElement = (Element) rootElement.getElementsByTagName("QUERYRESULT").item(0);
					NodeList subJectInfoNodeList = queryResultElement.getElementsByTagName("SUBJECTINFO");
					for (int i = 0; i < subJectInfoNodeList.getLength(); i++) {
						// Each entry is parsed in its own try, so a malformed entry is printed and
						// skipped while the rest of the page is still added.
						try {
							QuerySubJectInfo querySubJectInfo = new QuerySubJectInfo();
							// ID0, LOGINNAME and CONTENT are required: a missing element, empty
							// text or a non-numeric ID0 throws and drops the entry.
							int id0 = Integer.parseInt(((Element) subJectInfoNodeList.item(i))
									.getElementsByTagName("ID0").item(0).getFirstChild().getNodeValue());
							querySubJectInfo.setId0(id0);
							String loginname = ((Element) subJectInfoNodeList.item(i))
									.getElementsByTagName("LOGINNAME").item(0).getFirstChild().getNodeValue();
							querySubJectInfo.setLoginname(loginname);

							// TITLE and USERNAME are optional: an element with no child leaves the
							// field unset. The element itself must exist, because item(0) is
							// dereferenced.
							if (((Element) subJectInfoNodeList.item(i)).getElementsByTagName("TITLE").item(0)
									.getFirstChild() != null) {
								String title = ((Element) subJectInfoNodeList.item(i))
										.getElementsByTagName("TITLE").item(0).getFirstChild().getNodeValue();
								querySubJectInfo.setTitle(title);
							}

							if (((Element) subJectInfoNodeList.item(i)).getElementsByTagName("USERNAME").item(0)
									.getFirstChild() != null) {
								String username = ((Element) subJectInfoNodeList.item(i))
										.getElementsByTagName("USERNAME").item(0).getFirstChild().getNodeValue();
								querySubJectInfo.setUsername(username);
							}

							String content = ((Element) subJectInfoNodeList.item(i))
									.getElementsByTagName("CONTENT").item(0).getFirstChild().getNodeValue();
							querySubJectInfo.setContent(content);

							// PUBLISHTIME, SCANCOUNT and REPLYCOUNT are each read only when the
							// current entry's element has a value.
							if (((Element) subJectInfoNodeList.item(i)).getElementsByTagName("PUBLISHTIME").item(0)
									.getFirstChild() != null) {
								String publishtime = ((Element) subJectInfoNodeList.item(i))
										.getElementsByTagName("PUBLISHTIME").item(0).getFirstChild().getNodeValue();
								querySubJectInfo.setPublishtime(publishtime);
							}

							if (((Element) subJectInfoNodeList.item(i)).getElementsByTagName("SCANCOUNT").item(0)
									.getFirstChild() != null) {
								String scancount = ((Element) subJectInfoNodeList.item(i))
										.getElementsByTagName("SCANCOUNT").item(0).getFirstChild().getNodeValue();
								querySubJectInfo.setScancount(scancount);
							}

							if (((Element) subJectInfoNodeList.item(i)).getElementsByTagName("REPLYCOUNT").item(0)
									.getFirstChild() != null) {
								String replycount = ((Element) subJectInfoNodeList.item(i))
										.getElementsByTagName("REPLYCOUNT").item(0).getFirstChild().getNodeValue();
								querySubJectInfo.setReplycount(replycount);
							}

							// Added only after all its fields are read, so a half-filled entry
							// never enters the list.
							querySubJectInfoListNext.add(querySubJectInfo);
						} catch (Exception e) {
							System.out.println(e.getMessage());
						}
					}

				} else {
					String errinfo = rootElement.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue();
					this.activityHandler.setExp(new Exp(Exp.EXP, "100000: " + errinfo));
				}
			} else if (rootElement != null) {
				this.activityHandler.setExp(new Exp(Exp.EXP, "100000: "
						+ rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
			}
		}
	}

	/**
	 * clickID is the row position, not the entry's id; the id passed on as subjectId0 comes from
	 * the row map's id0.
	 */
	private void editReply(int clickID) {
		TeIresReply teIresReply = new TeIresReply();
		teIresReply.setSubJectId0(clickID);
		Bundle bundle = new Bundle();
		bundle.putString("subjectId0", listItems.get(clickID).get("id0").toString());
		bundle.putSerializable("loginname", user.getLoginName());
		bundle.putSerializable("querySubJectInfo",
				(Serializable) querySubJectInfoAll.getQuerySubJectInfoList().get(clickID));

		// The stored query and usernameOwn are passed on together with the selected entry.
		bundle.putSerializable("querySubJect", this.querySubJect);
		bundle.putString("usernameOwn", usernameOwn);
		intent = new IntentBase(this, AddReplyBbsActivity.class, bundle, this.cfg, this.user);
		startActivity(intent);

	}

	/**
	 * Reads row text from its own listItems but the user name from querySubJectInfoAll, so both
	 * must hold the same entries in the same order.
	 */
	private class ListViewAdapter extends BaseAdapter {
		private List<Map<String, Object>> listItems;

		public ListViewAdapter(Context context, List<Map<String, Object>> listItems) {
			this.listItems = listItems;
		}

		@Override
		public int getCount() {
			return listItems.size();
		}

		@Override
		public Object getItem(int position) {
			return this.listItems.get(position);
		}

		@Override
		public long getItemId(int id) {
			// Row ids are not used; every row reports 0.
			return 0;
		}

		public void setListItems(List<Map<String, Object>> listItems) {
			this.listItems = listItems;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Log.e("method", "getView");

			final int selectID = position;
			ListItemView listItemView = null;
			if (convertView == null) {
				listItemView = new ListItemView();
				convertView = LayoutInflater.from(QuerySubJectMainActivity.this)
						.inflate(R.layout.log_query_subject_main_item, null);
				listItemView.image = (ImageView) convertView.findViewById(R.id.subject_main_img);
				listItemView.loginname = (TextView) convertView.findViewById(R.id.subject_main_loginnameItem);
				listItemView.title = (TextView) convertView.findViewById(R.id.subject_main_title);
				listItemView.info = (TextView) convertView.findViewById(R.id.subject_main_info);
				listItemView.time = (TextView) convertView.findViewById(R.id.subject_main_time);
				listItemView.edit_btn = (Button) convertView.findViewById(R.id.edit_btn_from_subject_activity);
				listItemView.replycount = ((TextView) convertView.findViewById(R.id.log_subject_replyCount));
				listItemView.scancount = ((TextView) convertView.findViewById(R.id.log_subject_scanCount));
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}

			listItemView.image.setBackgroundResource((Integer) this.listItems.get(position).get("img"));

			// The login line shows loginname/username, e.g. "abc/Xyz", when both are non-empty;
			// with no user name it shows the login name alone, and with no login name it is empty
			// even if a user name exists.
			String userName = "";
			if (ValueUtil.isEmpty(querySubJectInfoAll.getQuerySubJectInfoList().get(position).getUsername())) {
				userName = "";
			} else {
				userName = querySubJectInfoAll.getQuerySubJectInfoList().get(position).getUsername();
			}
			String loginname = (String) this.listItems.get(position).get("loginname");
			if (!ValueUtil.isEmpty(userName)) {
				listItemView.loginname.setText(ValueUtil.isEmpty(loginname) ? ""
						: new StringBuilder(String.valueOf(loginname)).append("/").append(userName).toString());
			} else {
				listItemView.loginname.setText(ValueUtil.isEmpty(loginname) ? "" : loginname);
			}

			String titilValue = (String) this.listItems.get(position).get("title");
			listItemView.title.setText(ValueUtil.isEmpty(titilValue) ? "" : titilValue);

			// Content longer than 40 characters is cut to its first 39 plus "...": a 50-character
			// text shows 42 characters, while one of exactly 40 is shown whole. The info value
			// must not be null, because toString is called on it.
			if (this.listItems.get(position).get("info").toString().length() > 40) {
				listItemView.info.setText(
						new StringBuilder(
								String.valueOf(
										this.listItems.get(position).get("info").toString().substring(0, 39)))
										.append("...").toString());
			} else {
				listItemView.info.setText((String) this.listItems.get(position).get("info"));
			}

			listItemView.time.setText((String) this.listItems.get(position).get("time"));

			// Listeners are set again on every call because a recycled view may still carry those
			// of another position; selectID fixes the position for this binding.
			listItemView.edit_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					editReply(selectID);
				}
			});

			listItemView.edit_btn.setBackgroundResource(R.drawable.xml_app_reply_btn);

			// The reply count is followed by "/" and the view count sits in the next view, so
			// counts of 5 and 120 read as "5/" and "120".
			listItemView.replycount
					.setText(new StringBuilder(String.valueOf((String) this.listItems.get(position).get("replyCount")))
							.append("/").toString());
			listItemView.scancount.setText((String) this.listItems.get(position).get("scanCount"));
			convertView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
			convertView.setOnClickListener(new SubjectItemClickListener(selectID));
			// The long-click listener gets the row map itself, so the copy action uses that row's
			// info text.
			convertView.setOnLongClickListener(new SubjectItemOnLongClickListener(listItems.get(selectID)));

			return convertView;
		}

		public final class ListItemView {
			public ImageView image;
			public TextView loginname;
			public TextView title;
			public TextView info;
			public TextView time;
			public Button edit_btn;
			public TextView replycount;
			public TextView scancount;
		}
	}

	/**
	 * Opens AddSubjectActivity, passing usernameOwn along with the config and the logged-in user.
	 */
	private class Click implements View.OnClickListener {
		private ActivityBase activity;

		public Click(ActivityBase activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			bundle.putString("usernameOwn", usernameOwn);
			intent = new IntentBase(this.activity, AddSubjectActivity.class, bundle, getCfg(), getLoginUser());
			this.activity.startActivity(intent);
		}
	}

	/**
	 * Runs a page-1 query of type "2" for the logged-in user through ActivityThread;
	 * QuerySubJectMainActivityHandler receives the result, as in refreshClickRun.
	 */
	private class QueryOwnInfo implements View.OnClickListener {
		private ActivityBase activity;

		public QueryOwnInfo(ActivityBase activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			DialogUtil.createProgressDialog(activity, null, null);
			QuerySubJect querySubJect = new QuerySubJect();
			querySubJect.setLoginname(QuerySubJectMainActivity.this.getLoginUser().getLoginName());
			querySubJect.setCurpage(1);
			querySubJect.setQuerySubJectType("2");

			ActivityHandler activityHandlersubject = new QuerySubJectMainActivityHandler(
					QuerySubJectMainActivity.this, querySubJect);
			ActivityMessage activityMessagesubject = new QuerySubJectsActivityMessage(querySubJect);
			ActivityThread activityThread = new ActivityThread(QuerySubJectMainActivity.this, activityHandlersubject,
					activityMessagesubject);
			activityThread.start();
		}
	}

	/**
	 * id0 holds the row position. It picks the entry from querySubJectInfoAll for the handler, and
	 * the row map from listItems whose id0 string is parsed into the number that
	 * QuerySubjectDetailActivityMessage receives.
	 */
	private class SubjectItemClickListener implements View.OnClickListener {
		private int id0;

		public SubjectItemClickListener(int id0) {
			this.id0 = id0;
		}

		@Override
		public void onClick(View v) {
			DialogUtil.createProgressDialog(QuerySubJectMainActivity.this, null, null);
			ActivityHandler activityHandler = new QuerySubjectDetailActivityHandler(QuerySubJectMainActivity.this,
					querySubJectInfoAll.getQuerySubJectInfoList().get(id0), querySubJect, usernameOwn);
			ActivityMessage activityMessage = new QuerySubjectDetailActivityMessage(
					Integer.parseInt(listItems.get(id0).get("id0").toString()));
			ActivityThread activityThread = new ActivityThread(QuerySubJectMainActivity.this, activityHandler,
					activityMessage);
			activityThread.start();
		}
	}

	/**
	 * Shows a dialog with one copy item for the row's info text; returning true consumes the long
	 * press, so the row's click listener does not fire as well.
	 */
	private class SubjectItemOnLongClickListener implements View.OnLongClickListener {
		private Map<String, Object> object;

		public SubjectItemOnLongClickListener(Map<String, Object> object) {
			this.object = object;
		}

		@Override
		public boolean onLongClick(View view) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(QuerySubJectMainActivity.this,
					(String) this.object.get("info")));
			DialogUtil.longClickDialog(QuerySubJectMainActivity.this, null, "主题帖子", null, dialogLongClickItemList);
			return true;
		}
	}
}
