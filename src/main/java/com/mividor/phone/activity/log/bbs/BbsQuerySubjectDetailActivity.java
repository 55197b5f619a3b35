/*
 * Shows one forum thread: the opening post as the first list row and each reply as a later row,
 * built from the serialized objects put into the launching intent. Attachments in posts and
 * replies are downloaded on background threads through FileUtil.downloadFile, whose listener
 * callbacks post messages to a Handler on the main thread; DetailHandler then drives a shared
 * progress dialog, a status-bar notification and the open-file prompt. Voice replies are played
 * through one MediaPlayer field shared by all rows and released in onDestroy. Images are loaded
 * through ImageLoader with a busy flag that the scroll listener raises during a fling.
 */
package com.mividor.phone.activity.log.bbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.brireren.imageloader.cache.ImageLoader;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.log.MainActivity;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.OpenFileUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJect;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJectInfo;
import com.mividor.phone.vo.service.log.bbs.BbsTeReplyInfo;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on members inherited from ActivityBase, namely intent, cfg, user, getCfg, getLoginUser
 * and the overridden backImgBtnClick, none of which are declared here.
 */
public class BbsQuerySubjectDetailActivity extends ActivityBase{
	
	private Button backBtn;
	private TextView titleTextView;
	/**
	 * Opening post shown in row zero; its title, content, attachments and poster's login name are
	 * read while binding that row and when comparing reply authors against it.
	 */
	private BbsQuerySubJectInfo querySubJectInfo;
	/**
	 * Used for its source-system value, which picks the back-navigation target, and forwarded
	 * unchanged to the reply screen.
	 */
	private BbsQuerySubJect querySubJect;
	private String replyCount;
	/**
	 * Each outer element backs the reply row at adapter position index plus one, and only the
	 * first element of each inner list is displayed. When null, only the opening post is listed.
	 */
	private List<List<BbsTeReplyInfo>> teReplyInfoList;
	private ListViewAdapter listViewAdapterDetail;
	private String usernameOwn;
	/**
	 * Single player shared by every voice row, so starting one clip releases whatever player was
	 * held before; null when nothing is loaded.
	 */
	private MediaPlayer mPlayer;
	private Button replyBtn;

	/**
	 * Replaced by a new dialog for each attachment download started, so DetailHandler always
	 * updates the most recently created one.
	 */
	ProgressDialog progressDialog;
	/**
	 * Created in onCreate on the main thread, so messages posted from download threads are handled
	 * on the UI thread.
	 */
	Handler mHander;
	private NotificationManager mNotificationManager;
	/**
	 * Built fresh for each attachment download; DetailHandler posts it under id 0 once the
	 * progress dialog is closed and cancels id 0 on success or failure.
	 */
	private Notification mNotification;
	/**
	 * Reopens this activity with its original intent when the download notification is tapped.
	 */
	private PendingIntent mPendingIntent ; 
		
	/**
	 * Message codes carried in Message.what from the download listeners to the handlers.
	 */
	private static final int DOWNLOAD_SUCCESS = 0;
	private static final int DOWNLOAD_START = 1;
	private static final int DOWNLOAD_DOWNLOADING = 2;
	private static final int DOWNLOAD_FAIL = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_query_bbs_subject_detail_layout);
		
		// The reply button's listener reads querySubJectInfo only when clicked, so wiring it
		// before the extras are read below works because the field is set by then.
		initHead();
		
		// These extras must be present by the time the list first binds rows, since getView
		// dereferences querySubJectInfo for row zero.
		querySubJectInfo = (BbsQuerySubJectInfo)intent.getSerializableExtra("querySubJectInfo");
		querySubJect = (BbsQuerySubJect)intent.getSerializableExtra("querySubJect");
		// Unchecked cast: the extra is assumed to hold a list of reply lists; a missing extra
		// leaves teReplyInfoList null and the list shows the opening post only.
		teReplyInfoList = (List<List<BbsTeReplyInfo>>)intent.getSerializableExtra("teReplyInfoList");
		replyCount = intent.getStringExtra("replyCount");

		ListView listViewDetail = (ListView)findViewById(R.id.bbs_detail_listview);
		listViewAdapterDetail = new ListViewAdapter(this);
		listViewDetail.setAdapter(listViewAdapterDetail);
		// Scroll state changes toggle the adapter's busy flag used when loading images.
		listViewDetail.setOnScrollListener(new MyScrollListener());
		listViewDetail.setClickable(false);
		
		mHander = new DetailHandler();
		
		// The notification manager and pending intent are prepared once here and reused by every
		// download started from this screen.
		mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);    
		mPendingIntent = PendingIntent.getActivity(this,0,getIntent(),0);                  
	}
	
	@Override
	protected void onDestroy() {
		// Releases the shared voice player so its native resources are freed when the screen goes
		// away.
		if(mPlayer != null){
			mPlayer.release();
			mPlayer = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Looks up the title-bar views and null-checks each one, so a layout lacking one of them still
	 * shows the rest.
	 */
	private void initHead() {
		backBtn = (Button)findViewById(R.id.bbs_back_btn);
		titleTextView = (TextView)findViewById(R.id.bbs_title);
		replyBtn = (Button)findViewById(R.id.bbs_left_btn);
		
		
		if (backBtn != null) {
			backBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					backImgBtnClick(view);
				}
			});
		}
		if(titleTextView != null){
			titleTextView.setText("帖子详情");
		}
		if(replyBtn != null){
			replyBtn.setBackgroundResource(R.drawable.xml_app_reply_btn);
			replyBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the thread id as a string plus both thread objects so the reply
					// screen can post against this thread.
					Bundle bundle = new Bundle();
					bundle.putString("subjectId0", String.valueOf(querySubJectInfo.getId0()));
					bundle.putSerializable("querySubJectInfo",querySubJectInfo);
					bundle.putSerializable("querySubJect", querySubJect);
					
					// Reassigns the inherited intent field rather than a local, so later reads of
					// that field see the reply intent.
					intent = new IntentBase(BbsQuerySubjectDetailActivity.this,BbsAddReplyActivity.class,
							bundle,getCfg(),getLoginUser());
					startActivity(intent);
				}
			});
			
		}
	}
	
	
	@Override
	protected void backImgBtnClick(View view) {
		// Comparing from the literal means a null source-system value does not throw and falls
		// through to MainActivity.
		if("CCS".equals(querySubJect.getFromsys())){
			IntentBase intent = new IntentBase(BbsQuerySubjectDetailActivity.this,
					BbsMainActivity.class, cfg, user);
			// CLEAR_TOP with SINGLE_TOP returns to an existing instance of the target activity,
			// finishing the activities stacked above it instead of creating a new copy.
			intent .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
		else{
			IntentBase intent = new IntentBase(BbsQuerySubjectDetailActivity.this,
					MainActivity.class, cfg, user);
			intent .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
	}
		
	/**
	 * 打开文件
	 */
	private void openFile(String filePath) {
		// new File never returns null, so only the isFile test decides here; a missing path or a
		// directory gets the cannot-open dialog.
		File currentPath = new File(filePath);
		if (currentPath == null || !currentPath.isFile()) {
			new AlertDialog.Builder(BbsQuerySubjectDetailActivity.this)
					.setTitle("无法打开该文件").setMessage("请安装相应的软件")
					.setPositiveButton("确定", null).show();
			return ;
		}
		// The ending checks below run in order and the first matching category wins, so an ending
		// listed in two arrays opens with the earlier category's intent. Matching is
		// case-sensitive.
		String fileName = currentPath.toString();
		// 图片
		if (checkEndsWithInStringArray(fileName,
				getResources().getStringArray(R.array.fileEndingImage))) {
			Intent intent = OpenFileUtil.getImageFileIntent(currentPath);
			// createChooser lets the user pick among apps that handle the intent; every category
			// uses the same wrap.
			Intent wrapperIntent = Intent.createChooser(intent, null);
			startActivity(wrapperIntent);

		}
		// 网页
		else if (checkEndsWithInStringArray(fileName,
				getResources().getStringArray(R.array.fileEndingWebText))) {
			Intent intent = OpenFileUtil.getHtmlFileIntent(currentPath);
			Intent wrapperIntent = Intent.createChooser(intent, null);
			startActivity(wrapperIntent);
		}
		// 安装包
		else if (checkEndsWithInStringArray(fileName,
				getResources().getStringArray(R.array.fileEndingPackage))) {
			Intent intent = OpenFileUtil.getApkFileIntent(currentPath);
			Intent wrapperIntent = Intent.createChooser(intent, null);
			startActivity(wrapperIntent);
		}
		// 音频
		else if (checkEndsWithInStringArray(fileName, getResources()
				.getStringArray(R.array.fileEndingAudio))) {
			Intent intent = OpenFileUtil.getAudioFileIntent(currentPath);
			Intent wrapperIntent = Intent.createChooser(intent, null);
			startActivity(wrapperIntent);
		}
		// 视频
		else if (checkEndsWithInStringArray(fileName,
				getResources().getStringArray(R.array.fileEndingVideo))) {
			Intent intent = OpenFileUtil.getVideoFileIntent(currentPath);
			Intent wrapperIntent = Intent.createChooser(intent, null);
			startActivity(wrapperIntent);
		}
		// text
		else if (checkEndsWithInStringArray(fileName,
				getResources().getStringArray(R.array.fileEndingText))) {
			Intent intent = OpenFileUtil.getTextFileIntent(currentPath);
			Intent wrapperIntent = Intent.createChooser(intent, null);
			startActivity(wrapperIntent);
		}
		// PDF
		else if (checkEndsWithInStringArray(fileName, getResources()
				.getStringArray(R.array.fileEndingPdf))) {
			Intent intent = OpenFileUtil.getPdfFileIntent(currentPath);
			Intent wrapperIntent = Intent.createChooser(intent, null);
			startActivity(wrapperIntent);
		}
		// Word
		else if (checkEndsWithInStringArray(fileName,
				getResources().getStringArray(R.array.fileEndingWord))) {
			Intent intent = OpenFileUtil.getWordFileIntent(currentPath);
			Intent wrapperIntent = Intent.createChooser(intent, null);
			startActivity(wrapperIntent);
		}
		// Excel
		else if (checkEndsWithInStringArray(fileName,
				getResources().getStringArray(R.array.fileEndingExcel))) {
			Intent intent = OpenFileUtil.getExcelFileIntent(currentPath);
			Intent wrapperIntent = Intent.createChooser(intent, null);
			startActivity(wrapperIntent);
		}
		// ppt
		else if (checkEndsWithInStringArray(fileName,
				getResources().getStringArray(R.array.fileEndingPPT))) {
			Intent intent = OpenFileUtil.getPPTFileIntent(currentPath);
			Intent wrapperIntent = Intent.createChooser(intent, null);
			startActivity(wrapperIntent);
		}
		// 其他
		else {
			// No category matched, so the same cannot-open dialog as for a missing file is shown.
			new AlertDialog.Builder(BbsQuerySubjectDetailActivity.this)
					.setTitle("无法打开该文件").setMessage("请安装相应的软件")
					.setPositiveButton("确定", null).show();
		}
	}
	
	/**
	 * 某字符串的结尾是否在数组中的一个
	 */
	private boolean checkEndsWithInStringArray(String checkItsEnd,
			String[] fileEndings) {
		// Returns true as soon as any ending matches through String.endsWith; an empty array
		// yields false. For example "notes.txt" against {".doc", ".txt"} fails the first entry and
		// stops at the second with true.
		boolean res =false;
		for (String aEnd : fileEndings) {
			if (checkItsEnd.endsWith(aEnd)) {
				res = true;
				break;
			}
		}	
		return res;
	}
	
	/**
	 * 取路径中最后一级的文件名（同时识别 '\' 与 '/' 分隔符）
	 */
	private static String lastPathSegment(String fullpath) {
		// Takes whichever separator appears last. For "dir\sub/a.txt" the backslash is at 3 and
		// the slash at 7, so the result starts at 8 and is "a.txt"; with no separator both indexes
		// are -1 and the whole string is returned.
		int sep = Math.max(fullpath.lastIndexOf('\\'), fullpath.lastIndexOf('/'));
		return fullpath.substring(sep + 1, fullpath.length());
	}
	
	/**
	 * Invoked from the download thread, so each callback only packs its value into a Bundle and
	 * posts it to mHander, leaving all dialog and notification work to DetailHandler on the main
	 * thread.
	 */
	class DetailDownloadFileListener implements FileUtil.DownloadFileListener{

		@Override
		public void onDownloadSuccess(String filePath) {
			Log.d("DetailDownloadFileListener",filePath+"下载成功");
			// obtainMessage returns a pooled Message already targeted at mHander, so sendToTarget
			// delivers it there.
			Message msg = mHander.obtainMessage();
			msg.what = DOWNLOAD_SUCCESS;
			Bundle bundle = new Bundle();
			bundle.putString("filepath", filePath);
			msg.setData(bundle);
			msg.sendToTarget();
		}

		@Override
		public void onDownload(int size) {
			Log.d("DetailDownloadFileListener","current size:"+size);
			Message msg = mHander.obtainMessage();
			msg.what = DOWNLOAD_DOWNLOADING;
			Bundle bundle = new Bundle();
			bundle.putInt("size", size);
			msg.setData(bundle);
			msg.sendToTarget();
		}

		@Override
		public void onDownloadStart(int size) {
			Log.d("DetailDownloadFileListener","max size:"+size);
			Message msg = mHander.obtainMessage();
			msg.what = DOWNLOAD_START;
			Bundle bundle = new Bundle();
			bundle.putInt("max", size);
			msg.setData(bundle);
			msg.sendToTarget();
		}

		@Override
		public void onDownloadFail(String url) {
			Message msg = mHander.obtainMessage();
			msg.what = DOWNLOAD_FAIL;
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			msg.setData(bundle);
			msg.sendToTarget();
		}
	}
	
	/**
	 * Runs on the main thread and reports on downloads through the shared progressDialog and
	 * mNotification fields, which always hold the latest download's objects.
	 */
	private class DetailHandler extends Handler{
		/**
		 * Total size from the last start message, reused as the notification progress bar's
		 * maximum.
		 */
		private int max;
		/**
		 * Counts progress messages received while the dialog is closed; it is never reset, so it
		 * carries across downloads.
		 */
		private int notifyCount = 0;
		public void handleMessage(Message msg){
			switch(msg.what){
			case DOWNLOAD_SUCCESS:    
				// The dialog and the notification both end here; id 0 matches the id used when
				// posting progress.
				progressDialog.dismiss();
				mNotificationManager.cancel(0);
				final String filePath = msg.getData().getString("filepath");
				new AlertDialog.Builder(BbsQuerySubjectDetailActivity.this)
				.setTitle("文件下载成功").setMessage(filePath+"下载成功,是否打开文件？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								openFile(filePath);
							}
						})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										
									}
								}).show();    
				// Rebinding the rows lets the attachment's button find the downloaded file and
				// switch to the open action.
				listViewAdapterDetail.notifyDataSetChanged();
				break;
			case DOWNLOAD_DOWNLOADING:    
				int sizenow = msg.getData().getInt("size");
				// While the dialog is open it shows progress; once the user cancels it, which is
				// allowed, progress moves to the notification instead.
				if(progressDialog.isShowing()){
					progressDialog.setProgress(sizenow);
				}
				else{  // 进度框已关闭时，每20次更新一次通知栏进度
					// Post-increment means the notification updates on the 1st, 21st, 41st and so
					// on of these messages, limiting how often the status bar is redrawn.
					if(notifyCount++%20 == 0){
						mNotification.contentView.setProgressBar(
								R.id.bbs_file_notify_progressbar, max,sizenow, false);
						// Tapping the notification reopens this screen through mPendingIntent.
						mNotification.contentIntent = mPendingIntent;
						mNotificationManager.notify(0,mNotification); 
					}
				}
				break;
			case DOWNLOAD_START:
				int size = msg.getData().getInt("max");
				// The size reported at start becomes the maximum for both the dialog bar and later
				// notification updates.
				progressDialog.setMax(size);
				this.max = size;
				break;
			case DOWNLOAD_FAIL:
				// Same cleanup as on success, then the failed URL is shown to the user.
				progressDialog.dismiss();
				mNotificationManager.cancel(0);
				final String url = msg.getData().getString("url");
				new AlertDialog.Builder(BbsQuerySubjectDetailActivity.this)
				.setTitle("文件下载失败").setMessage("无法下载文件"+url)
				.setPositiveButton("确定", null).show();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}
	
	
	/**
	 * Row zero is the opening post, rebuilt from scratch on each bind; rows one onward are replies
	 * bound through the ListItemView holder pattern.
	 */
	private class ListViewAdapter extends BaseAdapter{
		private Context mContext;
		private ImageLoader mImageLoader; 
		/**
		 * True while the list is flinging; its value is passed as the last DisplayImage argument.
		 */
		private boolean mBusy = false; 
		public void setFlagBusy(boolean busy) { 
			this.mBusy = busy; 
		} 

		public ListViewAdapter(Context context) 
		{
			mContext = context;
			// One loader per adapter, used for every image in the opening post and the replies.
			mImageLoader = new ImageLoader(context);
		}

		@Override
		public int getCount() 
		{
			// One extra row for the opening post: three reply lists give a count of 4, and a null
			// reply list gives 1.
			return teReplyInfoList != null ? teReplyInfoList.size()+1 : 1;
		} 

		@Override
		public Object getItem(int position) 
		{
			// Row zero and an empty or null reply list yield null; otherwise row n maps to reply
			// list n - 1.
			if(position == 0 || teReplyInfoList == null || teReplyInfoList.size() <= 0)
			{
				return null;
			}
			return teReplyInfoList.get(position-1);
		} 

		@Override
		public long getItemId(int position) 
		{
			// Every row reports id 0, so rows cannot be told apart by id.
			return 0;
		} 

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{	
			View view = null;  
			Log.d("method","getView");
			// The header is inflated anew on every call and convertView is ignored; since it
			// carries no tag, a recycled header is never taken as a reply row below.
			if(position == 0){  //主题帖的显示
				LinearLayout layout = (LinearLayout)LayoutInflater.from(BbsQuerySubjectDetailActivity.this).inflate(
					R.layout.bbs_detail_own_subject, null);
				view = layout;
				TextView title = (TextView)layout.findViewById(R.id.bbs_detail_title);
				TextView loginname = (TextView)layout.findViewById(R.id.bbs_detail_loginname);
				TextView username = (TextView)layout.findViewById(R.id.bbs_detail_username);
				TextView time = (TextView)layout.findViewById(R.id.bbs_detail_publish_time);
				Button callBtn = (Button)layout.findViewById(R.id.bbs_detail_image_call);
				TextView floors = (TextView)layout.findViewById(R.id.bbs_detail_floor);
				TextView info = (TextView)layout.findViewById(R.id.bbs_list_info);
				TextView browseNum = (TextView)layout.findViewById(R.id.bbs_list_browsenum);
				TextView replysNum = (TextView)layout.findViewById(R.id.bbs_list_replynum);	
				LinearLayout contentLayout = (LinearLayout)layout.findViewById(R.id.bbs_detail_own_content);
				
				title.setText(querySubJectInfo.getTitle());
				loginname.setText(querySubJectInfo.getLoginname());
				username.setText(querySubJectInfo.getUsername());
				time.setText(querySubJectInfo.getPublishtime());
				// Position is 0 here, so the opening post is always labeled floor 1.
				floors.setText((position+1)+"楼");
				info.setText(querySubJectInfo.getContent());
				browseNum.setText(querySubJectInfo.getScancount()+"次浏览");
				replysNum.setText(querySubJectInfo.getReplycount()+"次回复");
				
				final String mobile = querySubJectInfo.getMobile();
				// The text "null" from the data marks a missing phone number and hides the call
				// button.
				if(mobile.equals("null")){
					callBtn.setVisibility(View.GONE);
				}
				else{
					callBtn.setVisibility(View.VISIBLE);
					// setOnClickListener below makes the button clickable again, so taps still
					// open the dialer with the number.
					callBtn.setClickable(false);
					callBtn.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View v) {
							Uri uri = Uri.parse("tel:"+ mobile);
							Intent callIntent = new Intent(Intent.ACTION_DIAL, uri);
							startActivity(callIntent);
						}
					});
				}
				
				// One row per attachment is appended to the content area; the file's last path
				// segment serves both as display text and as the local file name.
				if(querySubJectInfo.hasFile()){
					for(int i = 0;i < querySubJectInfo.getFileNames().size();i++){
						RelativeLayout rel = (RelativeLayout) LayoutInflater.from(BbsQuerySubjectDetailActivity.this).inflate(
								R.layout.bbs_detail_file_layout, null);
						TextView fileTitle = (TextView)rel.findViewById(R.id.bbs_detail_file_title);
						Button fileDown = (Button)rel.findViewById(R.id.bbs_detail_file_down);
						final String fullpath = querySubJectInfo.getFileNames().get(i);
						String filename = lastPathSegment(fullpath);
						// Only text after the last "-)" is shown. For "abc-)report.doc" the match
						// is at 3, so the title starts at 5 and reads "report.doc"; names without
						// it are shown as they are.
						if(filename.contains("-)"))
							fileTitle.setText(filename.substring(filename.lastIndexOf("-)")+2));
						else
							fileTitle.setText(filename);
						contentLayout.addView(rel);
						
						fileDown.setClickable(false);
						// The local copy sits in the download directory under the full segment,
						// prefix included, and the same path is passed to downloadFile, so the
						// existence check looks where the download is pointed.
						String filePath = FileUtil.getIresBbsFilePath("download");
						final String fileName = filePath + filename;
						// Existence is checked only when the row is built; after a download the
						// success handler rebinds the rows so this check sees the file.
						if((new File(fileName)).exists()){
							fileDown.setText("打开");
							fileDown.setOnClickListener(new OnClickListener(){

								@Override
								public void onClick(View v) {
									openFile(fileName);	
								}						
							});	
						}
						else{
							// Without external storage the button is grayed out and a tap only
							// explains why.
							if(PhoneSystemServiceUtil.containSDCard() == false){
								fileDown.setTextColor(getResources().getColor(R.color.gray));
								fileDown.setOnClickListener(new OnClickListener(){
									public void onClick(View v) {
										new AlertDialog.Builder(BbsQuerySubjectDetailActivity.this)
										.setTitle("温馨提示")
										.setMessage("没有可用的外部存储，请插入sd卡")
										.setPositiveButton("确定",null)
										.show();
									}						
								});	
							}
							else{
								// Network state is checked at tap time rather than bind time, so a
								// network enabled later is picked up.
								fileDown.setOnClickListener(new OnClickListener(){
									public void onClick(View v) {
										// 10 表示无网络连接
										if(PhoneSystemServiceUtil.getConnectNetworkType(mContext) == 10){
											new AlertDialog.Builder(BbsQuerySubjectDetailActivity.this)
											.setTitle("无网络连接").setMessage("请打开网络连接")
											.setPositiveButton("确定", null).show();
										}
										else{
											// The request names a servlet class as a parameter and
											// passes the attachment's original full path,
											// URL-encoded, as the file name.
											HttpService service = new HttpService(mContext, 10160112);
											service.setParamMap("className", "com.mividor.service.ires.servlet.bbs.getBbsPhotoServlet");
											try {
												// UTF-8 is always supported by Java, so this catch
												// is not expected to run.
												service.setParamMap("fileName", URLEncoder.encode(fullpath,"UTF-8"));
											} catch (UnsupportedEncodingException e) {
												e.printStackTrace();
											}
											String url = service.getUrl();
											Log.d("file url",url);
											
											// Built with the adapter's context, which is this
											// activity; DetailHandler later sets its maximum and
											// progress.
											progressDialog = new ProgressDialog(mContext);
											progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
											progressDialog.setTitle("正在下载");
											progressDialog.setIndeterminate(false);
											// Cancelling hides the dialog without stopping the
											// download, which then reports into the notification.
											progressDialog.setCancelable(true);
											progressDialog.show();
											
											// Prepared here but only posted once the dialog is
											// closed; its text shows the name after the last slash
											// of the local path.
											mNotification = new Notification();
											mNotification.icon = R.drawable.application;
											mNotification.tickerText = "文件下载中。。。";
											mNotification.contentView = new RemoteViews(getPackageName(),R.layout.bbs_file_download_notifiy_layout); 
											mNotification.contentView.setTextViewText(R.id.bbs_file_notify_filename, 
													fileName.substring(fileName.lastIndexOf('/')+1));
											
											// The download runs off the main thread;
											// DetailDownloadFileListener forwards its events to
											// mHander.
											new Thread(){
												public void run(){
													FileUtil.downloadFile(fileName,url,new DetailDownloadFileListener());
												}
											}.start();
										}
									}
								});
							}
						}
					}
				}
				
				// Each image gets its own inflated wrapper and is fetched from the same servlet,
				// sized at two thirds of the screen width, e.g. 480 pixels on a 720-pixel-wide
				// display.
				if(querySubJectInfo.hasPhoto()){
					for(int i = 0;i < querySubJectInfo.getImageNames().size();i++){
						LinearLayout imageContent = (LinearLayout)LayoutInflater.from(mContext).inflate(
								R.layout.bbs_detail_image_content, null);
						final ImageView image = (ImageView)imageContent.findViewById(R.id.detail_image);
						imageContent.setBackgroundResource(R.drawable.list_item_bg);
						
						HttpService service = new HttpService(mContext, 10160112);
						service.setParamMap("className", "com.mividor.service.ires.servlet.bbs.getBbsPhotoServlet");
						try {
							service.setParamMap("fileName", URLEncoder.encode(querySubJectInfo.getImageNames().get(i),"UTF-8"));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						String url = service.getUrl();
						Log.d("image url",url);
						
						image.setImageResource(R.drawable.pic_default);
						int width = ((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth() * 2/3;

						contentLayout.addView(imageContent,new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));

						// The busy flag only changes the last argument; the request is issued
						// either way.
						if(!mBusy){ 
							mImageLoader.DisplayImage(url, image, width, false);
						}else{ 
							mImageLoader.DisplayImage(url, image,width, true);
						} 
					}
				}
				// Long-pressing the opening post offers to copy its content.
				layout.setOnLongClickListener(new SubJectOnLongClickListener());
			}
			else{  //负责回复列表一行的显示
				ListItemView listItemView = null; 
				List<BbsTeReplyInfo> replyInfos = teReplyInfoList.get(position-1);
				replyInfos.size();
				// Index into teReplyInfoList handed to the long-click listener.
				final int selectID = position - 1;

				// Reuses the holder only from a recycled reply row; a header view has no tag, so a
				// fresh reply layout is inflated instead.
				if (convertView != null && convertView.getTag() != null) { 
					listItemView = (ListItemView) convertView.getTag(); 
				} 
				else {
					listItemView = new ListItemView();
					convertView = LayoutInflater.from(BbsQuerySubjectDetailActivity.this).inflate(
							R.layout.bbs_detail_reply_item, null);
					listItemView.head = (ImageView)convertView.findViewById(R.id.bbs_head_image);
					listItemView.loginname = (TextView)convertView.findViewById(R.id.bbs_detail_loginname);
					listItemView.username = (TextView)convertView.findViewById(R.id.bbs_detail_username);
					listItemView.contents = (LinearLayout)convertView.findViewById(R.id.bbs_detail_reply_item_content);
					listItemView.info = (TextView)convertView.findViewById(R.id.bbs_list_info);
					listItemView.replyTime = (TextView)convertView.findViewById(R.id.bbs_list_publish_date);
					listItemView.callBtn = (Button)convertView.findViewById(R.id.bbs_detail_image_call);
					listItemView.floors = (TextView)convertView.findViewById(R.id.bbs_detail_floor);
					listItemView.louzhu = (TextView)convertView.findViewById(R.id.bbs_list_item_image_louzhu);
					convertView.setTag(listItemView); 
				}
				// Only the first reply in each inner list supplies the row's text, floor, phone
				// and attachments.
				listItemView.loginname.setText(replyInfos.get(0).getLoginname());
				listItemView.username.setText(replyInfos.get(0).getUsername());
				listItemView.info.setText(replyInfos.get(0).getContent());
				listItemView.replyTime.setText(replyInfos.get(0).getReplytime());
				// Floor is the reply order plus one, so order "1" shows as floor 2 after the
				// opening post's floor 1; a non-numeric order throws NumberFormatException.
				int floor = Integer.parseInt(replyInfos.get(0).getReplyorder()) + 1;
				listItemView.floors.setText(floor+"楼");
				// Marks replies whose login name equals the opening poster's.
				if(querySubJectInfo.getLoginname().equals(replyInfos.get(0).getLoginname()))
					listItemView.louzhu.setVisibility(View.VISIBLE);
				else
					listItemView.louzhu.setVisibility(View.GONE);
				
				final String mobile = replyInfos.get(0).getMobile();
				if(mobile.equals("null")){
					listItemView.callBtn.setVisibility(View.GONE);
				}
				else{
					listItemView.callBtn.setVisibility(View.VISIBLE);
					listItemView.callBtn.setClickable(false);
					listItemView.callBtn.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View v) {
							Uri uri = Uri.parse("tel:"+ mobile);
							Intent callIntent = new Intent(Intent.ACTION_DIAL, uri);
							startActivity(callIntent);
						}
					});
				}
								
				// Recycled rows still hold the previous reply's voice, file and image views, so
				// the container is cleared before this reply's views are added.
				listItemView.contents.removeAllViews();		
				if(replyInfos.get(0).hasVoice()){
					LinearLayout lin = (LinearLayout)
							LayoutInflater.from(BbsQuerySubjectDetailActivity.this).inflate(
							R.layout.bbs_detail_voice_layout, null);
					final ImageView voicePlayImage = (ImageView)lin.findViewById(R.id.bbs_detail_voice_image);
					listItemView.contents.addView(lin);
					
					// The clip is stored under the voice directory by its last path segment, while
					// the server request uses the full path.
					final String fullpath = replyInfos.get(0).getVoiceName();
					String voiceName = lastPathSegment(fullpath);
					final String voiceDir = FileUtil.getIresBbsFilePath("voice");
					final String voicePath = voiceDir + voiceName;
					voicePlayImage.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							// A clip already on disk toggles playback: a playing clip is stopped
							// and released, otherwise any old player is released and this clip
							// starts.
							if((new File(voicePath)).exists()){
								// The image's drawable must be an AnimationDrawable; its animation
								// runs while the clip plays and stops on completion or on a second
								// tap.
								final AnimationDrawable ad = (AnimationDrawable)voicePlayImage.getDrawable();
								if(mPlayer != null && mPlayer.isPlaying()){
									ad.stop();
									mPlayer.release();
									mPlayer = null;
								}
								else{
									if(mPlayer != null){
										mPlayer.release();
									}
									mPlayer = new MediaPlayer();
									mPlayer.setOnCompletionListener (new OnCompletionListener() {
										@Override
										public void onCompletion(MediaPlayer mp) {
											ad.stop();
										}					
									});
									try {
										mPlayer.reset();
										mPlayer.setDataSource(voicePath);
										// prepare is synchronous, which suits a local file; any
										// exception is only logged and the animation is then not
										// started.
										mPlayer.prepare();  
										mPlayer.start();
										ad.start();
									} catch (IllegalArgumentException e) {
										e.printStackTrace();
									} catch (IllegalStateException e) {
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
							else{
								// 10 表示无网络连接
								if(PhoneSystemServiceUtil.getConnectNetworkType(mContext) == 10){
									new AlertDialog.Builder(BbsQuerySubjectDetailActivity.this)
									.setTitle("无网络连接").setMessage("请打开网络连接")
									.setPositiveButton("确定", null).show();
								}
								else{
									// A clip not yet on disk is downloaded first and played once
									// the download succeeds.
									HttpService service = new HttpService(mContext, 10160112);
									service.setParamMap("className", "com.mividor.service.ires.servlet.bbs.getBbsPhotoServlet");
									try {
										service.setParamMap("fileName", URLEncoder.encode(fullpath,"UTF-8"));
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									String url = service.getUrl();
									Log.d("voice url",url);
									
									// Created inside the click handler on the main thread, so
									// playback after the download runs there too; it repeats the
									// toggle logic used for a clip already on disk.
									Handler handler = new Handler(){						
										public void handleMessage(Message msg){
											switch(msg.what){
											case DOWNLOAD_SUCCESS:   
												final AnimationDrawable ad = (AnimationDrawable)voicePlayImage.getDrawable();
												if(mPlayer != null && mPlayer.isPlaying()){
													ad.stop();
													mPlayer.release();
													mPlayer = null;
												}
												else{
													if(mPlayer != null){
														mPlayer.release();
													}
													mPlayer = new MediaPlayer();
													mPlayer.setOnCompletionListener (new OnCompletionListener() {
														@Override
														public void onCompletion(MediaPlayer mp) {
															ad.stop();
														}					
													});
													try {
														mPlayer.reset();
														mPlayer.setDataSource(voicePath);
														mPlayer.prepare();  
														mPlayer.start();
														ad.start();
													} catch (IllegalArgumentException e) {
														e.printStackTrace();
													} catch (IllegalStateException e) {
														e.printStackTrace();
													} catch (IOException e) {
														e.printStackTrace();
													}
												}
												break;
											default:
												break;
											}
											super.handleMessage(msg);
										}
									};
												
									new Thread(){
										public void run(){
											// Only success is forwarded; progress and failure
											// callbacks are empty, so a failed voice download
											// shows nothing.
											FileUtil.downloadFile(voicePath, url, new FileUtil.DownloadFileListener(){

												@Override
												public void onDownloadSuccess(
														String filePath) {
													Log.d("DetailDownloadFileListener",filePath+"下载成功");
													Message msg = handler.obtainMessage();
													msg.what = DOWNLOAD_SUCCESS;
													Bundle bundle = new Bundle();
													bundle.putString("voicepath", filePath);
													msg.setData(bundle);
													msg.sendToTarget();
												}

												@Override
												public void onDownload(int downloadSize) {
												}

												@Override
												public void onDownloadStart(int maxSize) {
												}

												@Override
												public void onDownloadFail(String url) {
												}
											});
										}
									}.start();
								}
							}						
						}
					});	
				}
				
				// Reply attachments follow the same naming, storage check and download flow as the
				// opening post's attachments.
				if(replyInfos.get(0).hasFile()){
					for(int i = 0;i < replyInfos.get(0).getFileNames().size();i++){
						RelativeLayout rel = (RelativeLayout) LayoutInflater.from(BbsQuerySubjectDetailActivity.this).inflate(
								R.layout.bbs_detail_file_layout, null);
						TextView fileTitle = (TextView)rel.findViewById(R.id.bbs_detail_file_title);
						Button fileDown = (Button)rel.findViewById(R.id.bbs_detail_file_down);
						final String fullpath = replyInfos.get(0).getFileNames().get(i);
						String filename = lastPathSegment(fullpath);
						if(filename.contains("-)"))
							fileTitle.setText(filename.substring(filename.lastIndexOf("-)")+2));
						else
							fileTitle.setText(filename);
						listItemView.contents.addView(rel);
						
						fileDown.setClickable(false); 
						String filePath = FileUtil.getIresBbsFilePath("download");
						final String fileName = filePath + filename;
						if((new File(fileName)).exists()){
							fileDown.setText("打开");
							fileDown.setOnClickListener(new OnClickListener(){

								@Override
								public void onClick(View v) {
									openFile(fileName);	
								}						
							});	
						}
						else{
							if(PhoneSystemServiceUtil.containSDCard() == false){
								fileDown.setTextColor(getResources().getColor(R.color.gray));
								fileDown.setOnClickListener(new OnClickListener(){
									public void onClick(View v) {
										new AlertDialog.Builder(BbsQuerySubjectDetailActivity.this)
										.setTitle("温馨提示")
										.setMessage("没有可用的外部存储，请插入sd卡")
										.setPositiveButton("确定",null)
										.show();
									}						
								});	
							}
							else{
								fileDown.setOnClickListener(new OnClickListener(){
									public void onClick(View v) {
										// 10 表示无网络连接
										if(PhoneSystemServiceUtil.getConnectNetworkType(mContext) == 10){
											new AlertDialog.Builder(BbsQuerySubjectDetailActivity.this)
											.setTitle("无网络连接").setMessage("请打开网络连接")
											.setPositiveButton("确定", null).show();
										}
										else{
											HttpService service = new HttpService(mContext, 10160112);
											service.setParamMap("className", "com.mividor.service.ires.servlet.bbs.getBbsPhotoServlet");
											try {
												service.setParamMap("fileName", URLEncoder.encode(fullpath,"UTF-8"));
											} catch (UnsupportedEncodingException e) {
												e.printStackTrace();
											}
											String url = service.getUrl();
											Log.d("file url",url);
											
											// Shares progressDialog and mNotification with every
											// other download started from this screen.
											progressDialog = new ProgressDialog(mContext);
											progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
											progressDialog.setTitle("正在下载");
											progressDialog.setIndeterminate(false);
											progressDialog.setCancelable(true);
											progressDialog.show();
											
											mNotification = new Notification();
											mNotification.icon = R.drawable.application;
											mNotification.tickerText = "文件下载中。。。";
											mNotification.contentView = new RemoteViews(getPackageName(),R.layout.bbs_file_download_notifiy_layout); 
											mNotification.contentView.setTextViewText(R.id.bbs_file_notify_filename, 
													fileName.substring(fileName.lastIndexOf('/')+1));
											
											new Thread(){
												public void run(){
													FileUtil.downloadFile(fileName,url,new DetailDownloadFileListener());
												}
											}.start();
										}
									}
								});
							}
						}
					}
				}
				
				// Reply images are added directly at five sixths of the screen width with a
				// 5-pixel spacer after each; on a 720-pixel-wide display that is 600 pixels,
				// requested at 450.
				if(replyInfos.get(0).hasPhoto()){
					for(int i = 0;i < replyInfos.get(0).getImageNames().size();i++){				
						final ImageView image = new ImageView(mContext);
						image.setBackgroundResource(R.drawable.list_item_bg);
						
						HttpService service = new HttpService(mContext, 10160112);
						service.setParamMap("className", "com.mividor.service.ires.servlet.bbs.getBbsPhotoServlet");
						try {
							service.setParamMap("fileName", URLEncoder.encode(replyInfos.get(0).getImageNames().get(i),"UTF-8"));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						String url = service.getUrl();
						Log.d("image url",url);
						
						image.setImageResource(R.drawable.pic_default);
						int width = 	((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth() * 5/6;

						listItemView.contents.addView(image,new LayoutParams(width,LayoutParams.WRAP_CONTENT));
						listItemView.contents.addView(new LinearLayout(mContext),new LayoutParams(LayoutParams.FILL_PARENT,5));

						if(!mBusy){ 
							mImageLoader.DisplayImage(url, image, width*3/4, false);
						}else{ 
							mImageLoader.DisplayImage(url, image,width*3/4, true);
						} 
					}
				}
				// selectID ties the long-press copy action to this row's reply list.
				convertView.setOnLongClickListener(new ReplyItemOnLongClickListener(selectID));
				view = convertView;
			}

			return view;
		} 

		/**
		 * Caches the reply row's child views in the row's tag so recycled rows skip the lookups.
		 */
		public final class ListItemView{
			public LinearLayout contents;
			public ImageView head;
			public TextView info;
			public TextView replyCount;
			public Button replyBtn;
			public TextView loginname;
			public TextView username;
			public TextView replyTime;
			public Button callBtn;
			public LinearLayout replys;
			public TextView floors;
			public TextView louzhu;
		}
	}	
	/**
	 * Flags the adapter busy only during a fling; idle and touch scrolling clear the flag.
	 */
	private class MyScrollListener implements OnScrollListener{
		@Override
	 	public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			switch(scrollState){ 
			case OnScrollListener.SCROLL_STATE_IDLE: 
				listViewAdapterDetail.setFlagBusy(false); 
				break; 
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: 
				listViewAdapterDetail.setFlagBusy(false); 
				break; 
			case OnScrollListener.SCROLL_STATE_FLING: 
				listViewAdapterDetail.setFlagBusy(true); 
				break; 
			default: 
				break; 
			}

			// Every state change rebinds the visible rows so their images are requested again with
			// the new flag.
			listViewAdapterDetail.notifyDataSetChanged(); 
		}
	}
	
	/**
	 * Offers to copy the content of the first reply in the reply list at index id0.
	 */
	private class ReplyItemOnLongClickListener implements OnLongClickListener{
		private int id0;
		public ReplyItemOnLongClickListener(int id0){
			this.id0 = id0;
		}

		public boolean onLongClick(View view) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(
					BbsQuerySubjectDetailActivity.this, teReplyInfoList.get(id0).get(0).getContent()));
			DialogUtil.longClickDialog(BbsQuerySubjectDetailActivity.this, null, "回复帖子", null,
					dialogLongClickItemList);
			return true;
		}
	}
	
	private class SubJectOnLongClickListener implements OnLongClickListener{
		/**
		 * Offers to copy the opening post's content, under the subject-post dialog title.
		 */
		public boolean onLongClick(View view) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(
					BbsQuerySubjectDetailActivity.this, querySubJectInfo.getContent()));
			DialogUtil.longClickDialog(BbsQuerySubjectDetailActivity.this, null, "主题帖子", null,
					dialogLongClickItemList);
			return true;
		}
	}
	
	View editImgBtn = null;
}
