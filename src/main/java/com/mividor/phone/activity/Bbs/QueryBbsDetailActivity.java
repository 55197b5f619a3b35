/*
 * Shows one post together with its replies. onCreate sets up the window title as the list screen
 * does, with a reply button leading to ReplyBbsActivity and a three-entry drop-down on the title
 * text. It then reads the QuerySubJectInfo that QueryAllCommentsActivity put under
 * "querySubJectInfo". That object fills the header fields and an inflated owner block labelled 楼主,
 * after which the TeReplyInfo list from getResult is inflated row by row into the reply layout.
 * The activity must be started with that extra, because the header code uses it without a null
 * check.
 */
package com.mividor.phone.activity.Bbs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.util.PopMenu;
import com.mividor.phone.vo.service.log.QuerySubJectInfo;
import com.mividor.phone.vo.service.log.TeReplyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 前端贴吧-查询贴子回复详细内容界面
 * 
 */
@SuppressWarnings("deprecation")
public class QueryBbsDetailActivity extends ActivityBase{
	
	/**
	 * Set from getResult in onCreate; it drives the reply rows.
	 */
	private List<TeReplyInfo> teReplyInfoList;
	private PopMenu popMenu;
	private Context context;
	/**
	 * Only set from the Intent extra, and null if the activity was opened without it.
	 */
	private QuerySubJectInfo querySubJectInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Set before super.onCreate, as in the other forum screens, and shown in the inflated
		// reply bar.
		topTitleText = this.getString(R.string.bbs_reply_all_comment_title);
		super.onCreate(savedInstanceState);
		
		// 设置完视图之前，加入自定义窗口
		if (isTopTitle) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} else {
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		}
		//加载默认视图
		this.setContentView(R.layout.bbs_reply_all_comments_activity, "1");
		hideView();
		showView();
		View backImgBtn = null;
		View replyBtn = null;
		TextView textView = null;
		// This branch uses the reply-specific bar layout. Only here are textView and replyBtn
		// found, so the menu and the reply action depend on isTopTitle.
		if (isTopTitle) {// 加载不同的自定义layout到窗体中
			View topTitleViewReply = LayoutInflater.from(this).inflate(
					R.layout.app_activity_top_bbs_reply_title, null);
			backImgBtn = topTitleViewReply.findViewById(R.id.bbs_app_back_btn);
			textView = (TextView) topTitleViewReply
					.findViewById(R.id.bbs_app_activity_top_reply_title_text);
			textView.setText(topTitleText);
			replyBtn = topTitleViewReply.findViewById(R.id.app_reply_btn);
			LinearLayout topLayout = (LinearLayout) this
					.findViewById(R.id.app_activity_top_layout);
			if(topLayout!=null){
				topLayout.addView(topTitleViewReply, 0);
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
		popMenu = new PopMenu(context);
		// popmenuItemClickListener is initialised with the object, before onCreate runs, so it is
		// non-null when registered here.
		popMenu.addItems(new String[] { "查看部分", "只看楼主", "倒序排列" });
		popMenu.setOnItemClickListener(popmenuItemClickListener);
		
		if (textView != null) {
			textView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					popMenu.showAsDropDown(v);
				}
			});
		}
		
		if (replyBtn != null) {
			replyBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Unlike the list screen's row listener, no Bundle is passed, so this Intent
					// does not hand the current post to the reply screen.
					IntentBase homeIntent = new IntentBase(QueryBbsDetailActivity.this,
							ReplyBbsActivity.class, getCfg(), getLoginUser());
					QueryBbsDetailActivity.this.startActivity(homeIntent);
				}
				
			});
		}
		
		// intent is the inherited field. The cast needs the extra to be a QuerySubJectInfo, which
		// is how QueryAllCommentsActivity puts it.
		querySubJectInfo = (QuerySubJectInfo) intent
				.getSerializableExtra("querySubJectInfo");

		//设置顶部帖子title
		TextView resultItemTextView = (TextView) this
				.findViewById(R.id.bbs_reply_main_title);
		// Without the extra, querySubJectInfo is null and this call throws NullPointerException.
		resultItemTextView.setText(querySubJectInfo.getTitle());
		resultItemTextView = (TextView) this
				.findViewById(R.id.bbs_subject_main_usernameItem);
		resultItemTextView.setText(querySubJectInfo.getUsername());
		resultItemTextView = (TextView) this
				.findViewById(R.id.bbs_log_subject_replyCount);
		resultItemTextView.setText(querySubJectInfo.getReplycount());
		resultItemTextView = (TextView) this
				.findViewById(R.id.bbs_log_subject_scanCount);
		resultItemTextView.setText(querySubJectInfo.getScancount());

		//加载楼主
		LinearLayout subJectOwnLayout = (LinearLayout) this
				.findViewById(R.id.reply_subject_own_info_layout);
		// 加载LinearLayout布局
		View subJectOwnItemView = LayoutInflater.from(this).inflate(
				R.layout.bbs_reply_subject_own_info_item, null);
		// The owner block reuses the post's username, publish time and content, with the fixed
		// kind label 楼主.
		resultItemTextView = (TextView) subJectOwnItemView.findViewById(R.id.bbs_reply_own_info_username);
		resultItemTextView.setText(querySubJectInfo.getUsername());
		resultItemTextView = (TextView) subJectOwnItemView
				.findViewById(R.id.bbs_reply_own_info_time);
		resultItemTextView.setText(querySubJectInfo.getPublishtime());
		resultItemTextView = (TextView) subJectOwnItemView
				.findViewById(R.id.bbs_reply_own_info_kind);
		resultItemTextView.setText("楼主");
		resultItemTextView = (TextView) subJectOwnItemView
				.findViewById(R.id.bbs_reply_own_info_content);
		resultItemTextView.setText(querySubJectInfo.getContent());
		// Added once per onCreate, so the post body appears a single time.
		subJectOwnLayout.addView(subJectOwnItemView);
		
		//加载沙发
		teReplyInfoList = this.getResult();
		LinearLayout replyListLayout = (LinearLayout) this
				.findViewById(R.id.reply_subject_detail_info_layout);
		for (int i = 0; i < teReplyInfoList.size(); i++) {
			TeReplyInfo teReplyInfo = teReplyInfoList.get(i);

			// 加载LinearLayout布局
			View resultItemView = LayoutInflater.from(this).inflate(
					R.layout.bbs_reply_subject_detail_info_item, null);
			resultItemTextView = (TextView) resultItemView
					.findViewById(R.id.bbs_reply_detail_info_username);
			resultItemTextView.setText(teReplyInfo.getUsername());
			resultItemTextView = (TextView) resultItemView
					.findViewById(R.id.bbs_reply_detail_info_time);
			resultItemTextView.setText(teReplyInfo.getReplytime());
			resultItemTextView = (TextView) resultItemView
					.findViewById(R.id.bbs_reply_detail_info_kind);
			// Every reply row gets the same kind label 沙发, whatever its position.
			resultItemTextView.setText("沙发");
			resultItemTextView = (TextView) resultItemView
					.findViewById(R.id.bbs_reply_detail_info_content);
			resultItemTextView.setText(teReplyInfo.getContent());
			replyListLayout.addView(resultItemView);
		}
	}
	
	
	// popmenu_item的监听事件
	AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			System.out.println("下拉菜单点击" + position);
			// Prints the tapped position and dismisses the menu, leaving the reply rows as they
			// are.
			popMenu.dismiss();
		}
		
	};
	/*
	 * 查询指定贴子的回复，暂时使用固定数据
	 */
	private List<TeReplyInfo> getResult() {
		// Returns three TeReplyInfo objects built in memory, all with id0 "1", so the list is
		// never empty.
		List<TeReplyInfo> teReplyInfoList = new ArrayList<TeReplyInfo>();
		TeReplyInfo teReplyInfo = new TeReplyInfo();
		teReplyInfo.setId0("1");
		teReplyInfo.setUsername("用户1");
		teReplyInfo.setReplytime("2013-12-31");
		teReplyInfo.setContent("??");
		teReplyInfoList.add(0, teReplyInfo);
		
		TeReplyInfo teReplyInfoSecond = new TeReplyInfo();
		teReplyInfoSecond.setId0("1");
		teReplyInfoSecond.setUsername("用户2");
		teReplyInfoSecond.setReplytime("2014-01-01");
		teReplyInfoSecond.setContent("什么");
		teReplyInfoList.add(0, teReplyInfoSecond);

		TeReplyInfo teReplyInfoThree = new TeReplyInfo();
		teReplyInfoThree.setId0("1");
		teReplyInfoThree.setUsername("用户3");
		teReplyInfoThree.setReplytime("2014-01-02");
		teReplyInfoThree.setContent("??");
		teReplyInfoList.add(0, teReplyInfoThree);
		return teReplyInfoList;
	}
}
