/*
 * Lists forum posts and leads the user to posting and to a post's details. onCreate sets up the
 * window title the same way as the publish screen and attaches a three-entry drop-down menu to the
 * title text. It wires the publish button to PublishContentActivity, then inflates one row per
 * entry from getResult into the subject layout. Each row holds its own
 * BbsSubjectItemClickListener, which serialises that row's QuerySubJectInfo into the Intent that
 * opens QueryBbsDetailActivity, where it is read back under the same key.
 */
package com.mividor.phone.activity.Bbs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PopMenu;
import com.mividor.phone.vo.service.log.QuerySubJectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 前端贴吧-查询所有帖子界面
 * 
 */
@SuppressWarnings("deprecation")
public class QueryAllCommentsActivity extends ActivityBase{
	
	/**
	 * Filled once in onCreate from getResult; the rows are built from it in list order.
	 */
	private List<QuerySubJectInfo> querySubJectInfoList;
	private PopMenu popMenu;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Assigned before super.onCreate so the title text exists while the base class
		// initialises; it is later shown in the inflated bar.
		topTitleText = this.getString(R.string.bbs_query_all_comment_title);
		super.onCreate(savedInstanceState);

		// 设置完视图之前，加入自定义窗口
		if (isTopTitle) {
			// Window features have to be requested before setContentView adds content.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} else {
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		}
		//加载默认视图
		this.setContentView(R.layout.bbs_all_comments_activity, "1");
		hideView();
		showView();
		View backImgBtn = null;
		View publishBtn = null;
		TextView textView = null;
		// Only this branch sets textView and publishBtn, so the drop-down menu and the publish
		// action exist only with the inflated top bar.
		if (isTopTitle) {// 加载不同的自定义layout到窗体中
			View topTitleView = LayoutInflater.from(this).inflate(
					R.layout.app_activity_top_bbs_title, null);
			backImgBtn = topTitleView.findViewById(R.id.bbs_app_back_btn);
			textView = (TextView) topTitleView
					.findViewById(R.id.bbs_app_activity_top_title_text);
			textView.setText(topTitleText);
			publishBtn = topTitleView.findViewById(R.id.app_publish_btn);
			LinearLayout topLayout = (LinearLayout) this
					.findViewById(R.id.app_activity_top_layout);
			if(topLayout!=null){
				topLayout.addView(topTitleView, 0);
			}
		} else {
			this.getWindow()
					.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
							R.layout.app_window_title);
			backImgBtn = this.findViewById(R.id.bbs_app_back_btn);
		}
		
		if (backImgBtn != null) {
			backImgBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					backImgBtnClick(v);
				}
				
			});
		}
		context = this;
		// popmenuItemClickListener is a field initialised when the object is constructed, so it is
		// already non-null when registered here. popMenu itself is read inside it only at click
		// time.
		popMenu = new PopMenu(context);
		popMenu.addItems(new String[] { "最新回复", "最新发帖", "我的发帖" });
		popMenu.setOnItemClickListener(popmenuItemClickListener);
		
		if (textView != null) {
			textView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					popMenu.showAsDropDown(v);
				}
			});
		}
		
		if (publishBtn != null) {
			publishBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					IntentBase homeIntent = new IntentBase(QueryAllCommentsActivity.this,
							PublishContentActivity.class, getCfg(), getLoginUser());
					QueryAllCommentsActivity.this.startActivity(homeIntent);
				}
				
			});
		}
		
		// Rows are appended in list order. Because getResult inserts each entry at index 0, the
		// entry it builds last is shown first.
		querySubJectInfoList = this.getResult();
		LinearLayout subJectLayout = (LinearLayout) this
				.findViewById(R.id.bbs_all_comment_activity_subject_layout);
		for (int i = 0; i < querySubJectInfoList.size(); i++) {
			QuerySubJectInfo querySubJectInfo = querySubJectInfoList.get(i);

			// 加载LinearLayout布局
			View resultItemView = LayoutInflater.from(this).inflate(
					R.layout.bbs_all_comments_activity_item, null);
			ImageView image = (ImageView)  resultItemView.findViewById(R.id.bbs_subject_main_title_bg);
			// Only the first two rows get a title badge: index 0 gets title_bg_jing and index 1
			// gets title_bg_gu, while rows from index 2 on keep the layout's default image. With
			// the three entries from getResult, the one built third gets the first badge and the
			// one built first gets none.
			if(i==0){
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.title_bg_jing));
			}else if(i==1){
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.title_bg_gu));
			}
			TextView resultItemTextView = (TextView) resultItemView
					.findViewById(R.id.bbs_subject_main_title);
			resultItemTextView.setText(querySubJectInfo.getTitle());
			resultItemTextView = (TextView) resultItemView
					.findViewById(R.id.bbs_subject_main_usernameItem);
			resultItemTextView.setText(querySubJectInfo.getUsername());
			resultItemTextView = (TextView) resultItemView
					.findViewById(R.id.bbs_subject_main_time);
			resultItemTextView.setText(querySubJectInfo.getPublishtime());
			resultItemTextView = (TextView) resultItemView
					.findViewById(R.id.bbs_log_subject_replyCount);
			// The reply and view counts are strings that already carry their labels, so they are
			// set as they are.
			resultItemTextView.setText(querySubJectInfo.getReplycount());
			resultItemTextView = (TextView) resultItemView
					.findViewById(R.id.bbs_log_subject_scanCount);
			resultItemTextView.setText(querySubJectInfo.getScancount());
			resultItemView
					.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
			// Each row gets its own listener bound to its entry, so a click opens the post that
			// row shows.
			resultItemView
					.setOnClickListener(new BbsSubjectItemClickListener(
							querySubJectInfo));
			subJectLayout.addView(resultItemView);
		}
	}
	
	// popmenu_item的监听事件
	AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Prints the chosen position (0 for the first entry) to standard output, then
			// dismisses the menu.
			System.out.println("下拉菜单点击" + position);
			popMenu.dismiss();
		}
		
	};
	
	/*
	 * 跳转到对应Activity
	 */
	private void queryAllBbs(View v) {
		// Starts another instance of this activity, passing on the config and login user from the
		// base class.
		IntentBase homeIntent = new IntentBase(this,
				QueryAllCommentsActivity.class, this.getCfg(), this.getLoginUser());
		this.startActivity(homeIntent);
	}
	
	/*
	 * 跳转到对应Activity
	 */
	private void queryjingBbs(View v) {
		// Same target and arguments as queryAllBbs, so both open an identical list screen.
		IntentBase homeIntent = new IntentBase(this,
				QueryAllCommentsActivity.class, this.getCfg(), this.getLoginUser());
		this.startActivity(homeIntent);
	}
	
	/**
	 * 点击帖子列表中的某一项时跳转到 QueryBbsDetailActivity
	 * */
	private class BbsSubjectItemClickListener implements OnClickListener {
		
		private QuerySubJectInfo querySubJectInfo;
		
		public BbsSubjectItemClickListener(QuerySubJectInfo querySubJectInfo) {
			this.querySubJectInfo = querySubJectInfo;
		}

		@Override
		public void onClick(View v) {
			// The progress dialog is created before startActivity so it appears while the detail
			// screen opens. This listener does not dismiss it.
			DialogUtil.createProgressDialog(QueryAllCommentsActivity.this, null, null);// 创建ProgressDialog
			Bundle bundle = new Bundle();
			// This key must match the getSerializableExtra call in QueryBbsDetailActivity, which
			// uses the result straight away.
			bundle.putSerializable("querySubJectInfo", querySubJectInfo);
			IntentBase homeIntent = new IntentBase(QueryAllCommentsActivity.this,
					QueryBbsDetailActivity.class, bundle, getCfg(),
					getLoginUser());
			QueryAllCommentsActivity.this.startActivity(homeIntent);
		}
		
	}
	
	/*
	 * 查询所有贴吧的帖子信息，暂时使用固定数据
	 */
	private List<QuerySubJectInfo> getResult() {
		// Builds three entries in memory, so the returned list is never empty.
		List<QuerySubJectInfo> querySubJectInfoList = new ArrayList<QuerySubJectInfo>();
		QuerySubJectInfo querySubJectInfo = new QuerySubJectInfo();
		querySubJectInfo.setId0(1);
		querySubJectInfo.setTitle("更改端口异常数据说明");
		querySubJectInfo.setContent("更改端口异常数据说明问题详情异常描述异常描述异常描述宜昌描述异常描述");
		querySubJectInfo.setUsername("张三");
		querySubJectInfo.setPublishtime("2013-12-21");
		querySubJectInfo.setScancount("17000浏览");
		querySubJectInfo.setReplycount("76回复/");
		// add(0, …) prepends, so after all three calls the order is: third entry, second entry,
		// first entry.
		querySubJectInfoList.add(0, querySubJectInfo);
		
		QuerySubJectInfo querySubJectInfoSecond = new QuerySubJectInfo();
		querySubJectInfoSecond.setId0(2);
		querySubJectInfoSecond.setTitle("更改端口异常数据说明");
		querySubJectInfoSecond.setContent("更改端口异常数据说明问题详情，请回复\uff01111111111111111111111111111111");
		querySubJectInfoSecond.setUsername("李四");
		querySubJectInfoSecond.setPublishtime("2013-12-22");
		querySubJectInfoSecond.setScancount("18000浏览");
		querySubJectInfoSecond.setReplycount("100回复/");
		querySubJectInfoList.add(0, querySubJectInfoSecond);

		QuerySubJectInfo querySubJectInfoThree = new QuerySubJectInfo();
		querySubJectInfoThree.setId0(2);
		querySubJectInfoThree.setTitle("资源查询能力");
		querySubJectInfoThree.setContent("资源查询能力展示详情异常描述异常描述宜昌描述异常描述异常描述异常描述宜昌描述异常描述异常描述异常描述宜昌描述异常描述");
		querySubJectInfoThree.setUsername("李四");
		querySubJectInfoThree.setPublishtime("2014-01-04");
		querySubJectInfoThree.setScancount("10000浏览");
		querySubJectInfoThree.setReplycount("50回复/");
		querySubJectInfoList.add(0, querySubJectInfoThree);
		return querySubJectInfoList;
	}
}
