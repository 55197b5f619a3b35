/*
 * Shows one discussion subject and its replies, using data passed in the launching intent: the
 * subject info, the subject, the reply list, the reply count and the user's own name. onCreate
 * adds an edit button to the top title bar and fills the header views. It then either hides the
 * reply area when there are no replies, or turns each reply into a map with getListItems and binds
 * those maps through ListViewAdapter. A long click on the subject text or on a reply row opens a
 * dialog with a copy item for that text. The reply button passes the subject data on to
 * AddReplyBbsActivity. Back navigation brings a list or main screen to the front and does not
 * finish this one.
 */
package com.mividor.phone.activity.log;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.service.log.QuerySubJect;
import com.mividor.phone.vo.service.log.QuerySubJectInfo;
import com.mividor.phone.vo.service.log.TeIresReply;
import com.mividor.phone.vo.service.log.TeReplyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuerySubjectDetailActivity extends ActivityBase {

	/**
	 * Holds one map per reply, in the same order as teReplyInfoList; getView reads the user name
	 * from teReplyInfoList by position, so the two lists must stay aligned.
	 */
	private List<Map<String, Object>> listItems;
	private ListViewAdapter listViewAdapterDetail;
	private QuerySubJectInfo querySubJectInfo;
	private QuerySubJect querySubJect;

	private List<TeReplyInfo> teReplyInfoList;

	/**
	 * Shown before the scan count, e.g. replyCount "3" and scan count 120 display as "3/120".
	 */
	private String replyCount;

	/**
	 * Not used on this screen; EditReply forwards it unchanged to the reply screen.
	 */
	private String usernameOwn;

	View editImgBtn = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.log_query_subject_detail);

		// 编辑button
		ImageButton btn = new ImageButton(QuerySubjectDetailActivity.this);
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// LayoutParams margins are in raw pixels, so the gap is not scaled by screen density.
		btnParams.leftMargin = 20;
		btnParams.topMargin = 5;
		btn.setLayoutParams(btnParams);
		btn.setBackgroundResource(R.drawable.xml_app_edit_btn);

		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.app_activity_top_title_layout);
		// The button is only attached when the title layout exists, but its listener is set either
		// way.
		if (topLayout != null) {
			topLayout.addView(btn);
		}
		btn.setOnClickListener(new Click(QuerySubjectDetailActivity.this));

		// Reads from the intent field inherited from ActivityBase; querySubJectInfo and
		// teReplyInfoList must be present, because both are dereferenced below.
		querySubJectInfo = (QuerySubJectInfo) intent
				.getSerializableExtra("querySubJectInfo");

		querySubJect = (QuerySubJect) intent.getSerializableExtra("querySubJect");
		// Unchecked cast, so the extra must be a serializable List whose elements are TeReplyInfo.
		teReplyInfoList = (List<TeReplyInfo>) intent
				.getSerializableExtra("teReplyInfoList");

		replyCount = intent.getStringExtra("replyCount");
		usernameOwn = intent.getStringExtra("usernameOwn");

		TextView loginnameItem = (TextView) findViewById(R.id.detail_loginnameItem);
		// Builds "loginname/username", e.g. login "u01" and name "Li" give "u01/Li".
		loginnameItem.setText(querySubJectInfo.getLoginname() + "/"
				+ querySubJectInfo.getUsername());

		// An empty title keeps whatever text the layout defines for this view.
		if (!"".equals(querySubJectInfo.getTitle())) {
			TextView title = (TextView) findViewById(R.id.log_subject_detail_title);
			title.setText(querySubJectInfo.getTitle());
		}

		TextView info = (TextView) findViewById(R.id.log_subject_detail_info);
		info.setText(querySubJectInfo.getContent());

		info.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
		info.setOnLongClickListener(new SubJectOnLongClickListener());

		TextView timeItem = (TextView) findViewById(R.id.detail_time);
		timeItem.setText(querySubJectInfo.getPublishtime());

		TextView replyCountItem = (TextView) findViewById(R.id.detail_replyCount);
		replyCountItem.setText(replyCount + "/" + querySubJectInfo.getScancount());

		ImageView imageItem = (ImageView) findViewById(R.id.subject_main_img);
		imageItem.setBackgroundResource(R.drawable.ires_all_comments);

		Button btn1 = (Button) findViewById(R.id.edit_btn_from_detail_acrivity);
		btn1.setBackgroundResource(R.drawable.xml_app_reply_btn);
		btn1.setOnClickListener(new EditReply(QuerySubjectDetailActivity.this));

		// With no replies the container is made INVISIBLE, so it still takes up its space. No
		// adapter is created and listItems stays null.
		if (teReplyInfoList.size() == 0) {
			((LinearLayout) findViewById(R.id.detail_list_line_out))
					.setVisibility(android.view.View.INVISIBLE);
		} else {
			ListView listViewDetail = (ListView) findViewById(R.id.log_query_subject_reply_listview);
			listItems = getListItems();
			listViewAdapterDetail = new ListViewAdapter(
					QuerySubjectDetailActivity.this, listItems);
			listViewDetail.setAdapter(listViewAdapterDetail);
			// The list itself is not clickable, but getView still gives each row its own
			// long-click listener.
			listViewDetail.setClickable(false);
		}
	}

	/**
	 * Builds one map per reply in list order. The image entries are drawable resource ids boxed as
	 * Integer, which getView casts back.
	 */
	private List<Map<String, Object>> getListItems() {
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

		for (int i = 0; i < teReplyInfoList.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();

			map.put("reply_id0", teReplyInfoList.get(i).getId0());
			map.put("reply_img", R.drawable.ires_all_comments);
			map.put("reply_loginname", teReplyInfoList.get(i).getLoginname());
			map.put("reply_username", teReplyInfoList.get(i).getUsername());
			map.put("reply_info", teReplyInfoList.get(i).getContent());
			map.put("reply_time", teReplyInfoList.get(i).getReplytime());
			map.put("reply_edit_btn", R.drawable.xml_app_reply_btn);

			listItems.add(map);

		}
		return listItems;
	}

	/**
	 * Serves the reply maps to the ListView and recycles row views through a ListItemView holder
	 * kept in each row's tag.
	 */
	private class ListViewAdapter extends BaseAdapter {

		private List<Map<String, Object>> listItems;

		public ListViewAdapter(Context context,
				List<Map<String, Object>> listItems) {

			this.listItems = listItems;
		}

		@Override
		public int getCount() {

			return listItems.size();
		}

		@Override
		public Object getItem(int position) {

			return listItems.get(position);
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Log.e("method", "getView");
			int selectID = position;
			ListItemView listItemView = null;
			// The row layout is inflated and its child views are looked up only when there is no
			// recycled view; recycled rows reuse the holder stored with setTag.
			if (convertView == null) {
				listItemView = new ListItemView();

				convertView = LayoutInflater.from(QuerySubjectDetailActivity.this)
						.inflate(R.layout.log_query_subject_detail_reply, null);

				// 生成头像
				listItemView.reply_image = (ImageView) convertView
						.findViewById(R.id.detail_reply_img);
				// 生成用户名
				listItemView.reply_loginname = (TextView) convertView
						.findViewById(R.id.reply_loginnameItem);

				// 生成bbs内容
				listItemView.reply_info = (TextView) convertView
						.findViewById(R.id.reply_info);

				// 生成发表时间
				listItemView.reply_time = (TextView) convertView
						.findViewById(R.id.reply_time);

				convertView.setTag(listItemView);
			} else {

				listItemView = (ListItemView) convertView.getTag();
			}

			// This cast works only because getListItems stores resource ids as Integer under
			// "reply_img".
			listItemView.reply_image.setBackgroundResource((Integer) listItems
					.get(position).get("reply_img"));

			// The login name comes from the map, but the user name comes from teReplyInfoList at
			// the same position.
			String loginname = (String) listItems.get(position).get("reply_loginname")
					+ "/" + teReplyInfoList.get(position).getUsername();
			listItemView.reply_loginname.setText(loginname);

			listItemView.reply_info.setText((String) listItems.get(position).get(
					"reply_info"));
			listItemView.reply_time.setText((String) listItems.get(position).get(
					"reply_time"));

			// A new listener is set on every bind, not just on inflation, so a recycled row copies
			// the text of its current position and not an earlier one.
			convertView
					.setOnLongClickListener(new ReplyItemOnLongClickListener(selectID));

			return convertView;
		}

		public final class ListItemView {

			public ImageView reply_image;
			public TextView reply_loginname;
			public TextView reply_info;
			public TextView reply_time;

		}
	}

	/**
	 * Opens the reply screen and passes it the subject id as a string, the login name, both
	 * subject objects and usernameOwn.
	 */
	private class EditReply implements View.OnClickListener {
		private ActivityBase activity;

		public EditReply(ActivityBase activity) {
			super();
			this.activity = activity;
		}

		public void onClick(View v) {
			TeIresReply teIresReply = new TeIresReply();
			teIresReply.setSubJectId0(querySubJectInfo.getId0());

			Bundle bundle = new Bundle();
			bundle.putString("subjectId0", String.valueOf(querySubJectInfo.getId0()));
			bundle.putSerializable("loginname", getLoginUser().getLoginName());
			bundle.putSerializable("querySubJectInfo", querySubJectInfo);
			bundle.putSerializable("querySubJect", querySubJect);
			bundle.putString("usernameOwn", usernameOwn);
			// Reassigns the inherited intent field before starting the next activity.
			intent = new IntentBase(activity, AddReplyBbsActivity.class, bundle,
					getCfg(), getLoginUser());
			activity.startActivity(intent);
		}
	}

	private class Click implements View.OnClickListener {
		private ActivityBase activity;

		public Click(ActivityBase activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Opens the add-subject screen with only the config and the logged-in user, and no
			// subject data.
			intent = new IntentBase(activity, AddSubjectActivity.class, getCfg(),
					getLoginUser());
			activity.startActivity(intent);
		}
	}

	/**
	 * Does not call super, so this activity is not finished. REORDER_TO_FRONT brings an existing
	 * QuerySubJectMainActivity in the task to the front, or starts a new one.
	 */
	@Override
	public void onBackPressed() {
		IntentBase intent = new IntentBase(QuerySubjectDetailActivity.this,
				QuerySubJectMainActivity.class, cfg, user);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	@Override
	protected void backImgBtnClick(View view) {
		// The title-bar back image goes to MainActivity instead, with the same reorder behaviour.
		IntentBase intent = new IntentBase(QuerySubjectDetailActivity.this,
				MainActivity.class, cfg, user);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	/**
	 * Holds the row position it was created for (in the field id0).
	 */
	private class ReplyItemOnLongClickListener implements View.OnLongClickListener {

		private int id0;

		public ReplyItemOnLongClickListener(int id0) {
			super();
			this.id0 = id0;
		}

		public boolean onLongClick(View v) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(
					QuerySubjectDetailActivity.this,
					((TextView) v.findViewById(R.id.reply_info)).getText().toString()));
			DialogUtil.longClickDialog(QuerySubjectDetailActivity.this, null, "回复帖子",
					null, dialogLongClickItemList);
			// Returning true consumes the long click, so no normal click follows it.
			return true;
		}

	}

	private class SubJectOnLongClickListener implements View.OnLongClickListener {

		public boolean onLongClick(View v) {

			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(
					QuerySubjectDetailActivity.this, querySubJectInfo.getContent()));
			DialogUtil.longClickDialog(QuerySubjectDetailActivity.this, null, "主题帖子",
					null, dialogLongClickItemList);
			return true;
		}

	}

}
