/*
 * Shows a discussion board's subjects in two lists, the latest posts and the current user's own
 * posts, switched from a drop-down menu on the title. The first page comes with the launching
 * intent. Further pages are fetched synchronously in nextPageClickRun, parsed by the inner message
 * listener, appended to querySubJectInfoAll and flattened again into row maps for the shared
 * ListViewAdapter. The user's own posts are requested in the background only the first time that
 * list is chosen, and setMyListViewItems fills that list when given the result. Row taps start a
 * detail request, long presses offer to copy the content, and back navigation depends on the board
 * and source system.
 */
package com.mividor.phone.activity.log.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.activity.log.MainActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.log.bbs.BbsQuerySubJectMainActivityHandler;
import com.mividor.phone.handler.log.bbs.BbsQuerySubjectDetailActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.log.bbs.BbsQuerySubJectsActivityMessage;
import com.mividor.phone.message.log.bbs.BbsQuerySubjectDetailActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PopMenu;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJect;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJectInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//讨论区主页面


public class BbsQuerySubJectMainActivity extends ActivityBase {
	
	/**
	 * Shown only while the last row of the all-posts list is visible and countPage is greater than
	 * curPage.
	 */
	Button btnMore;
	private Button backBtn;
	private TextView titleTextView;
	private Button publishNewSubjectBtn;
	/**
	 * Number of the last page already merged into the all-posts list. It starts at 1 because the
	 * intent carries the first page, and only nextPageClickRun advances it.
	 */
	private int curPage=1;
	private PopMenu popMenu;
	View editImgBtn=null;
	private LayoutInflater mInflater;
	ListView allListView=null;
	ListView myListView=null;
	private ListViewAdapter allListViewAdapter;
	/**
	 * Row maps built from querySubJectInfoAll in the same order, so row position i matches index i
	 * of that info list, which SubjectItemClickListener relies on.
	 */
	private List<Map<String,Object>> allListItems;
	/**
	 * Null until setMyListViewItems runs; the title menu treats null as the sign that the user's
	 * own posts still have to be requested.
	 */
	private List<Map<String,Object>> MineListItems;
	private Handler refreshClickHandler = new Handler();
	private BbsQuerySubJect querySubJect;
	private BbsQuerySubJectInfo querySubJectInfoMine;
	/**
	 * Holds every subject loaded so far for the all-posts list; doMessage appends each newly
	 * fetched page to its list.
	 */
	private BbsQuerySubJectInfo querySubJectInfoAll;
	List<BbsQuerySubJectInfo> querySubJectInfoList;
	boolean hasMore;
	private String usernameOwn;
	/**
	 * Total page count as text from the launching intent. It is parsed with Integer.valueOf
	 * wherever it is compared, so a missing or non-numeric extra throws NumberFormatException.
	 */
	private String countPage;
	int scanCount=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.log_query_bbs_subject_main_activity);
		
		// The intent must carry querySubJectInfo, because its list is read at once and later
		// flattened into rows. querySubJect supplies the board, source system and other filters
		// for every later request.
		querySubJect=(BbsQuerySubJect) intent.getSerializableExtra("querySubJect");
		querySubJectInfoAll = (BbsQuerySubJectInfo)intent.getSerializableExtra("querySubJectInfo");
		querySubJectInfoList = querySubJectInfoAll.getQuerySubJectInfoList();
		usernameOwn=intent.getStringExtra("usernameown");
		countPage=intent.getStringExtra("countPage");
		
		mInflater = getLayoutInflater();
		btnMore = (Button)findViewById(R.id.request_more);
		// Hidden until the scroll listener finds the end of the list with pages still remaining.
		btnMore.setVisibility(View.GONE);
		// For example, countPage "1" leaves hasMore false.
		if (Integer.valueOf(countPage)>1) {
			hasMore=true;
		}
			
		// 初始化ListViews
		initListViews();
		
		// 初始化标题栏
		initHeadView();
	}
	
	/**
	 * Runs when a new intent is delivered to this existing instance. The argument's extras are not
	 * read; the first list is requested again with the stored querySubJect.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		
		DialogUtil.createProgressDialog(BbsQuerySubJectMainActivity.this, null, null);
		refreshClickRun();

	}
		
	// 刷新处理
	private class RefreshClickRunnable implements Runnable {
		public void run() {
			refreshClickRun();
		}
	};
	/**
	 * Re-requests subjects in "all" mode. The setters fed from querySubJect's own getters write
	 * back the current page, board and type, so only the login name and the elite value "2"
	 * actually change.
	 */
	private void refreshClickRun() {
		allListView=(ListView) findViewById(R.id.bbs_all_listview);
				querySubJect.setLoginname(user.getLoginName());
				querySubJect.setCurpage(querySubJect.getCurpage());
				querySubJect.setBoard(querySubJect.getBoard());
				querySubJect.setElite("2");
				querySubJect.setQuerySubJectType(querySubJect.getQuerySubJectType());
				DialogUtil.createProgressDialog(BbsQuerySubJectMainActivity.this, null, null);
				// The request runs through ActivityThread rather than on the calling thread,
				// unlike the synchronous page fetch in nextPageClickRun.
				ActivityHandler activityHandler = new BbsQuerySubJectMainActivityHandler(
						BbsQuerySubJectMainActivity.this,querySubJect,"all");
				ActivityMessage activityMessage = new BbsQuerySubJectsActivityMessage(querySubJect);
				ActivityThread activityThread = new ActivityThread(BbsQuerySubJectMainActivity.this,activityHandler,activityMessage);
				activityThread.start();
	}

	//-------------------listItems内的数据以及组织形式-------------------
	private List<Map<String,Object>> getListItems(BbsQuerySubJectInfo queryInfo){
		// Builds one map per subject, keyed by the names the adapter and listeners read, such as
		// "title", "info" and "id0". List order is kept so row position matches info-list index,
		// and an empty info list gives an empty row list.
		List<Map<String,Object>> listItems = new ArrayList<Map<String,Object>>();
		for(int i=0;i<queryInfo.getQuerySubJectInfoList().size();i++){
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("id0", queryInfo.getQuerySubJectInfoList().get(i).getId0());
			map.put("loginname", queryInfo.getQuerySubJectInfoList().get(i).getLoginname());
			map.put("username", queryInfo.getQuerySubJectInfoList().get(i).getUsername());
			map.put("title", queryInfo.getQuerySubJectInfoList().get(i).getTitle());
			map.put("info", queryInfo.getQuerySubJectInfoList().get(i).getContent());
			map.put("time", queryInfo.getQuerySubJectInfoList().get(i).getPublishtime());
			map.put("replyCount", queryInfo.getQuerySubJectInfoList().get(i).getReplycount());
			map.put("scanCount", queryInfo.getQuerySubJectInfoList().get(i).getScancount());
			map.put("mobile", queryInfo.getQuerySubJectInfoList().get(i).getMobile());
			map.put("elite", queryInfo.getQuerySubJectInfoList().get(i).getElite());
			map.put("zttype", queryInfo.getQuerySubJectInfoList().get(i).getZttype());
			map.put("edit_btn", R.drawable.xml_app_reply_btn);
			listItems.add(map);
		}
		return listItems;
		
	}
	
	// 初始化标题栏
	private void initHeadView() {
		backBtn=(Button)findViewById(R.id.bbs_back_btn);
		titleTextView=(TextView)findViewById(R.id.bbs_title);
		publishNewSubjectBtn = (Button)findViewById(R.id.bbs_left_btn);
		
		if(backBtn!=null){
			backBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					backImgBtnClick(v);	
				}
			});
		}
		
		// 下拉式菜单实现
		popMenu = new PopMenu(this);
		// Item 0 shows the all-posts list and item 1 shows the user's posts. Each choice hides the
		// other list, so only one is seen at a time.
		popMenu.addItems(new String[]{"最新发帖","我的发帖"});
		popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position==0) {
					myListView.setVisibility(View.GONE);
					allListView.setVisibility(View.VISIBLE);
					titleTextView.setText(getResources().getString(R.string.bbs_query_all_comment_title));
				} else if (position==1){		
					// INVISIBLE keeps the all-posts list's layout space while it is hidden, unlike
					// the GONE used for myListView in the other branch.
					allListView.setVisibility(View.INVISIBLE);
					titleTextView.setText("我的帖子△");
					myListView.setVisibility(View.VISIBLE);
					// The user's posts are requested only on the first selection. Once
					// setMyListViewItems has built MineListItems, switching back reuses the loaded
					// list without a new request.
					if (MineListItems==null) {
						QueryMineInfo();
					}		
				}
				popMenu.dismiss();
			}
			
		});
		
		if(titleTextView!=null){
		
			// Subjects from source system "CCS" on board "2" get a fixed title; in every other
			// case the layout's title stays until the menu changes it.
			if("CCS".equals(querySubJect.getFromsys())&&"2".equals(querySubJect.getBoard())){
				titleTextView.setText("爱装维△");
			}
			titleTextView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					popMenu.showAsDropDown(v);
				}
			});
			
		}
		if (publishNewSubjectBtn!=null) {
			publishNewSubjectBtn.setBackgroundResource(R.drawable.xml_app_edit_btn);
			// Click is given this activity so that it can start the new-subject screen with the
			// current filters.
			publishNewSubjectBtn.setOnClickListener(new Click(BbsQuerySubJectMainActivity.this));
		}
	}

	//初始化ListViews
	private void initListViews(){
		
		//设置全部主题listView
		allListView=(ListView) findViewById(R.id.bbs_all_listview);
		// The cache colour hint matches the list background, so the colour drawn behind rows while
		// scrolling matches the list.
		allListView.setCacheColorHint(getResources().getColor(R.color.list_background));	
		allListItems=getListItems(querySubJectInfoAll);
		allListViewAdapter= new ListViewAdapter(BbsQuerySubJectMainActivity.this,allListItems,"all");
		
		allListView.setAdapter(allListViewAdapter);
		// Re-evaluated on every scroll, so the button appears and disappears as the list end comes
		// into and out of view.
		allListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
			
			}
			
			// Example: with countPage "3" and curPage 1, reaching the last row gives 3 > 1 and
			// shows the button. After two more pages are merged, curPage is 3 and the button stays
			// hidden.
			@Override
			public void onScroll(AbsListView view, int arg1, int arg2, int arg3) {
				//若到底端且还可加载更多则显示更多按钮		
				if (view.getLastVisiblePosition() == (view.getCount()-1)&&Integer.valueOf(countPage)>curPage) {
					btnMore.setVisibility(View.VISIBLE);
				}else {
					btnMore.setVisibility(View.GONE);
				}
			}
		});    	
		
		//设置我的主题listView
		myListView=(ListView) findViewById(R.id.bbs_my_listview);
		// No adapter is set here; myListView gets one in setMyListViewItems.
		myListView.setCacheColorHint(getResources().getColor(R.color.list_background));	
				
	}
	
	//更多请求
	public void request_more (View view) {
		
		// The Handler is created on the calling thread and so posts to that thread's looper. The
		// extra thread only schedules PageRunnable with a 500 ms delay, so nextPageClickRun, which
		// touches views, still runs on the caller's thread.
		final Handler pageHandler = new Handler();
		DialogUtil.createProgressDialog(this, null, null);
		try {
			PageRunnable pageRunnable=new PageRunnable();
			Thread t = new Thread () {
					public void run () {
						pageHandler.postDelayed(pageRunnable, 500);
								
				}
			};
			t.start ();
		}catch (Exception e) {
			
		}
	}
	
	//下一页 处理点击事件
	private class PageRunnable implements Runnable{
		public void run(){
			nextPageClickRun();
		}
	};
	/**
	 * Fetches page curPage+1 synchronously and merges it into the all-posts list. On each path
	 * that returns normally, the progress dialog opened by request_more is closed.
	 */
	private void nextPageClickRun() {
			
		// A single page in total means there is nothing more to load.
		if(Integer.valueOf(countPage)<=1){
			DialogUtil.oneAlertDialog(this, "已是最后一页！","温馨提示", null, null);
		}else{ 
			BbsQuerySubJect querySubJect1 = new BbsQuerySubJect();
			querySubJect1.setLoginname(user.getLoginName());
			querySubJect1.setCurpage(curPage+1);
			// Type "1" with elite "2" and the current board is used for the next page, while
			// QueryMineInfo uses type "2" for the user's own list.
			querySubJect1.setQuerySubJectType("1");
			querySubJect1.setBoard(querySubJect.getBoard());
			querySubJect1.setElite("2");
			
			Button nextPageBtn=(Button)findViewById(R.id.request_more);
			nextPageBtn.setVisibility(View.VISIBLE);
			//判断是否是最后一页
			if(Integer.valueOf(countPage)<=curPage){
				// Example: countPage "2" with curPage 2 means both pages are already merged, so
				// this warns instead of asking for page 3.
				DialogUtil.oneAlertDialog(this, "已是最后一页！","温馨提示", null, null);
				DialogUtil.cancelProgressDialog();
				return;
			}else{
				
				DialogUtil.createProgressDialog(BbsQuerySubJectMainActivity.this, null, null);
				ActivityMessage activityMessage = new BbsQuerySubJectsActivityMessage(querySubJect1);
				// The message from createMessage is passed straight to handleMessage on this
				// thread instead of through an ActivityThread, so the handler has finished with it
				// before getExp is read below.
				Message message = activityMessage.createMessage(this);
				ActivityHandler activityHandler = new BbsQuerySubJectMainActivityHandler(
						this,querySubJect1,"all");
				BbsQuerySubJectMainActivityMessageListener doActivityMessageListener=
						new BbsQuerySubJectMainActivityMessageListener(activityHandler);
				// The local listener's doMessage parses the reply text, appends new subjects to
				// querySubJectInfoAll and records an Exp on this handler for IO, XML or server
				// errors.
				activityHandler.setDoMessageActivityListener(doActivityMessageListener);
				activityHandler.handleMessage(message);
				
				Exp dzDetailExp = activityHandler.getExp();
				// Only when no Exp was recorded does the page count advance. The rows are then
				// rebuilt from the whole accumulated info list, not just the new page, and handed
				// to the existing adapter.
				if(dzDetailExp==null){
					

					curPage=curPage+1;
					allListItems=getListItems(querySubJectInfoAll);
					allListViewAdapter.setListItems(allListItems);
					allListViewAdapter.notifyDataSetChanged();
				}
			}
		
		} 
		
		DialogUtil.cancelProgressDialog();			
	
	}
	
	//通过loginname请求我的主题信息
		private void QueryMineInfo(){
			
			DialogUtil.createProgressDialog(BbsQuerySubJectMainActivity.this, null, null);
			// This local querySubJect hides the field, so this.querySubJect is needed for the
			// board, and the field's filters stay untouched.
			BbsQuerySubJect querySubJect = new BbsQuerySubJect();
			querySubJect.setLoginname(getLoginUser().getLoginName());
			querySubJect.setCurpage(1);
			// Only page 1 is requested for this list, in "mine" mode, and it runs in the
			// background through ActivityThread.
			querySubJect.setQuerySubJectType("2");
			querySubJect.setBoard(this.querySubJect.getBoard());
			querySubJect.setElite("2");
			ActivityHandler activityHandlersubject = new BbsQuerySubJectMainActivityHandler(
					BbsQuerySubJectMainActivity.this,querySubJect,"mine");
			ActivityMessage activityMessagesubject = new BbsQuerySubJectsActivityMessage(querySubJect);
			ActivityThread activityThread = new ActivityThread(BbsQuerySubJectMainActivity.this,activityHandlersubject,activityMessagesubject);
			activityThread.start();
		}
			
	//	消息处理
		private class BbsQuerySubJectMainActivityMessageListener implements IDoActivityMessageListener {
			
			/**
			 * Handler on which doMessage records errors; nextPageClickRun reads them back with
			 * getExp.
			 */
			private ActivityHandler activityHandler;
			
			public BbsQuerySubJectMainActivityMessageListener(
					ActivityHandler activityHandler) {
				super();
				this.activityHandler = activityHandler;
			}

			/**
			 * Parses the XML reply text in msg.obj. Results are appended to querySubJectInfoAll;
			 * failures are stored as an Exp on the handler rather than thrown.
			 */
			public void doMessage(Message msg) {
				// If msg.obj is null or not parseable, the catch records an Exp and root stays
				// null. success is still "", so neither branch below runs.
				String res = (String)msg.obj;
				String success = "";
				Element root = null;
				try {
					// Every '&' becomes '①' before parsing so that bare ampersands do not break
					// the XML parser. Only TITLE and CONTENT are changed back, so other fields
					// keep '①'.
					res = res.replace('&', '①');
					DomReadBase domReadBase = new DomReadBase(res);
					root = domReadBase.getRoot();
					success = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
				}  catch (IOException eIOException) {
					activityHandler.setExp(new Exp(Exp.IO_EXP,eIOException.getMessage()));
				}catch (Exception e) {
					activityHandler.setExp(new Exp(Exp.XML_EXP,e.getMessage()));
				}
				// SUCCESS "1" means the call succeeded, and FLAG then tells whether the query
				// itself did. Otherwise the text of ERROR, or of ErrInfo when SUCCESS is not "1",
				// is stored with a "100000: " prefix.
				if("1".equals(success))
				{
					String result = root.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
					if("1".equals(result)){
						// New subjects are added after the rows already in this list, so earlier
						// pages keep their positions and row indexes.
						List<BbsQuerySubJectInfo> querySubJectInfoListNext=querySubJectInfoAll.getQuerySubJectInfoList();
						Element QueryResultInfo = (Element)root.getElementsByTagName("QUERYRESULT").item(0);
						NodeList SubjectInfoList = QueryResultInfo.getElementsByTagName("SUBJECTINFO");
						
						for( int i = 0;i<SubjectInfoList.getLength();i++){
							
							BbsQuerySubJectInfo querySubJectInfo = null;
							
							// Each SUBJECTINFO is parsed in its own try. An entry with a missing
							// ID0, LOGINNAME, CONTENT or FILES element, or a non-numeric ID0, is
							// printed and skipped, while the rest are still added.
							try {
								querySubJectInfo = new BbsQuerySubJectInfo();
								querySubJectInfo.setId0(Integer.parseInt(((Element)SubjectInfoList.item(i)).getElementsByTagName("ID0").item(0).getFirstChild().getNodeValue()));
								querySubJectInfo.setLoginname(((Element)SubjectInfoList.item(i)).getElementsByTagName("LOGINNAME").item(0).getFirstChild().getNodeValue());
								// Optional fields are read only when their element has a child
								// node. An element that is present but empty leaves the field
								// unset, while a missing element makes the whole entry be skipped.
								if(((Element)SubjectInfoList.item(i)).getElementsByTagName("TITLE").item(0).getFirstChild() != null){
									querySubJectInfo.setTitle(((Element)SubjectInfoList.item(i)).getElementsByTagName("TITLE").item(0).getFirstChild().getNodeValue().replace('①', '&'));
								}
								if(((Element)SubjectInfoList.item(i)).getElementsByTagName("USERNAME").item(0).getFirstChild()!=null){
									querySubJectInfo.setUsername(((Element)SubjectInfoList.item(i)).getElementsByTagName("USERNAME").item(0).getFirstChild().getNodeValue());
								}						
								querySubJectInfo.setContent(((Element)SubjectInfoList.item(i)).getElementsByTagName("CONTENT").item(0).getFirstChild().getNodeValue().replace('①', '&'));
								if(((Element)SubjectInfoList.item(i)).getElementsByTagName("PUBLISHTIME").item(0).getFirstChild()!=null){
									querySubJectInfo.setPublishtime(((Element)SubjectInfoList.item(i)).getElementsByTagName("PUBLISHTIME").item(0).getFirstChild().getNodeValue());
								}			
								if(((Element)SubjectInfoList.item(i)).getElementsByTagName("SCANCOUNT").item(0).getFirstChild() != null){
									querySubJectInfo.setScancount(((Element)SubjectInfoList.item(i)).getElementsByTagName("SCANCOUNT").item(0).getFirstChild().getNodeValue());
								}
								if(((Element)SubjectInfoList.item(i)).getElementsByTagName("REPLYCOUNT").item(0).getFirstChild()!= null){
									querySubJectInfo.setReplycount(((Element)SubjectInfoList.item(i)).getElementsByTagName("REPLYCOUNT").item(0).getFirstChild().getNodeValue());
								}						
								if(((Element)SubjectInfoList.item(i)).getElementsByTagName("MOBILE").item(0).getFirstChild()!= null){
									querySubJectInfo.setMobile(((Element)SubjectInfoList.item(i)).getElementsByTagName("MOBILE").item(0).getFirstChild().getNodeValue());
								}
								
								// FILENAMES and IMAGENAMES are optional inside FILES, but every
								// name element inside them must have text, or the entry is
								// dropped.
								Element files = (Element)((Element)SubjectInfoList.item(i)).getElementsByTagName("FILES").item(0);
								
								Element FileNamesElement = (Element)files.getElementsByTagName("FILENAMES").item(0);
								if(FileNamesElement != null){
									NodeList FileNameList = FileNamesElement.getElementsByTagName("FILENAME");
									if(FileNameList != null){
										List<String> FileNames = new ArrayList<String>();
										for(int j =0;j<FileNameList.getLength();j++){
											FileNames.add(FileNameList.item(j).getFirstChild().getNodeValue());
										}
										querySubJectInfo.setFileNames(FileNames);
									}
								}
								Element ImageNamesElement = (Element)files.getElementsByTagName("IMAGENAMES").item(0);
								if(ImageNamesElement != null){
									NodeList ImageNameList = ImageNamesElement.getElementsByTagName("IMAGENAME");
									if(ImageNameList != null){
										List<String> ImageNames = new ArrayList<String>();
										for(int j =0;j<ImageNameList.getLength();j++){
											ImageNames.add(ImageNameList.item(j).getFirstChild().getNodeValue());
										}
										querySubJectInfo.setImageNames(ImageNames);
									}
								}
								
								if(((Element)SubjectInfoList.item(i)).getElementsByTagName("ZTTYPE").item(0).getFirstChild()!= null){
									querySubJectInfo.setZttype(((Element)SubjectInfoList.item(i)).getElementsByTagName("ZTTYPE").item(0).getFirstChild().getNodeValue());
								}
								if(((Element)SubjectInfoList.item(i)).getElementsByTagName("ELITE").item(0).getFirstChild()!= null){
									querySubJectInfo.setElite(((Element)SubjectInfoList.item(i)).getElementsByTagName("ELITE").item(0).getFirstChild().getNodeValue());
								}
								
								querySubJectInfoListNext.add(querySubJectInfo);

							} catch (Exception e){
								System.out.println(e.getMessage());
							}
						}	
						querySubJectInfoAll.setQuerySubJectInfoList(querySubJectInfoListNext);
					}else{
						activityHandler.setExp(new Exp(Exp.EXP,"100000: "+root.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue()));
					}
				}else if(root != null){
					activityHandler.setExp(new Exp(Exp.EXP,"100000: "+root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
				}
			}
			
		}
		
		//listview的adapter
		private class ListViewAdapter extends BaseAdapter {
			/**
			 * One adapter class serves both lists; type "all" picks the all-posts click listener
			 * and any other value picks the own-posts one.
			 */
			private List<Map<String,Object>> listItems;
			private String type;
	        public ListViewAdapter(Context context,List<Map<String,Object>> listItems,String type_) {
	            this.listItems = listItems;
				this.type = type_;

	        }
	        
			//set方法
			public void setListItems(List<Map<String, Object>> listItems) {
				this.listItems = listItems;
			}
			
			public int getCount() {
				return listItems.size();
			}
			public Object getItem(int position) {
				return listItems.get(position);
			}
			/**
			 * Always 0; rows are identified by position instead, which the click listeners
			 * capture.
			 */
			public long getItemId(int position) {
				return 0;
			}
			
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				Log.v("method", "getView");
				ListItemView  noteListItemView = null;
				// New rows are inflated without a parent and keep their TextViews in a
				// ListItemView tag, so recycled rows skip findViewById.
				if (convertView == null) {
					noteListItemView = new ListItemView();
					//获取list_item布局文件的视图
					convertView = LayoutInflater.from(BbsQuerySubJectMainActivity.this).inflate(R.layout.bbs_list_item_layout, null); 
					//获取控件对象
					noteListItemView.loginname = (TextView)convertView.findViewById(R.id.bbs_list_loginname);
					noteListItemView.username = (TextView)convertView.findViewById(R.id.bbs_list_username);
					noteListItemView.title = (TextView)convertView.findViewById(R.id.bbs_list_title);
					noteListItemView.info = (TextView)convertView.findViewById(R.id.bbs_list_info);
					noteListItemView.time=(TextView)convertView.findViewById(R.id.bbs_list_publish_date);
					noteListItemView.replycount=(TextView)convertView.findViewById(R.id.bbs_list_replynum);
					noteListItemView.scancount=(TextView)convertView.findViewById(R.id.bbs_list_browsenum);
					
					
					//设置控件集到convertView
					convertView.setTag(noteListItemView);
				}else {
					noteListItemView = (ListItemView)convertView.getTag();
				}
				//设置文字
				
				if("1".equals((String)listItems.get(position).get("zttype"))){
					// zttype "1" colours the login name orange. The else branch resets it to black
					// because a recycled row may still carry orange from an earlier item.
					noteListItemView.loginname.setTextColor(getResources().getColor(R.color.textOrange));
				}else{
					noteListItemView.loginname.setTextColor(getResources().getColor(R.color.black));
				}
				
				String userName="";
				if(ValueUtil.isEmpty((String)listItems.get(position).get("username"))){
					userName="";
				}else{
					userName=(String)listItems.get(position).get("username");
				}
				
				String loginname=(String)listItems.get(position).get("loginname");
				noteListItemView.loginname.setText(loginname);
				noteListItemView.username.setText(userName);
				
				String titilValue=(String)listItems.get(position).get("title");
				noteListItemView.title.setText(ValueUtil.isEmpty(titilValue)?"":titilValue);
				
				// Content longer than 40 characters shows its first 39 characters plus "...", so
				// 50 characters display as 42. The content must be non-null here.
				if(((String) listItems.get(position).get("info")).length()>40){
					 StringBuilder strbd = new StringBuilder(((String) listItems.get(position).get("info")).substring(0,39));
					strbd.append("...");
					noteListItemView.info.setText(strbd.toString());
				}else {
				noteListItemView.info.setText((String) listItems.get(position).get("info"));
				}
				
				noteListItemView.time.setText((String) listItems.get(position).get("time"));
				noteListItemView.replycount.setText((String) listItems.get(position).get("replyCount")+"次回复");
				noteListItemView.scancount.setText((String) listItems.get(position).get("scanCount")+"次浏览");
				
				//设置事件
				if(type.equals("all")){
					// Listeners are set on every bind, not only when a row is inflated, because a
					// recycled row now stands for a different position.
					convertView.setOnClickListener(new SubjectItemClickListener(position));
				}else{
					convertView.setOnClickListener(new MineSubjectItemClickListener(position));
				}
				
				
				// The listener gets the row map itself, so it copies this row's content.
				convertView.setOnLongClickListener(new SubjectItemOnLongClickListener(listItems.get(position)));
				
				return convertView;
			}
			
			//-----------------自定义控件集合---------------
			public  final class ListItemView{    
				public TextView info;
				public ImageView headImage;
				public TextView loginname;
				public TextView username;
				public TextView time;
				public TextView title;
				public TextView replycount;
				public TextView scancount;
				public ImageView imageelite;
				public ImageView imagetop;
			}
		}
		/**
		 * The stored value is the row position. It indexes both querySubJectInfoMine's list and
		 * MineListItems, which line up because setMyListViewItems builds one from the other in
		 * order.
		 */
		private class MineSubjectItemClickListener implements View.OnClickListener{
			private int id0;
			public MineSubjectItemClickListener(int id){
				this.id0 = id;
			}
			public void onClick(View v) {
				
				DialogUtil.createProgressDialog(BbsQuerySubJectMainActivity.this, null, null);
				ActivityHandler activityHandler = new BbsQuerySubjectDetailActivityHandler(BbsQuerySubJectMainActivity.this,
						querySubJectInfoMine.getQuerySubJectInfoList().get(id0),querySubJect,usernameOwn);
				// The handler gets the full subject object, while the detail message gets only its
				// numeric ID0 taken from the row map.
				ActivityMessage activityMessage = new BbsQuerySubjectDetailActivityMessage(Integer.parseInt(MineListItems.get(id0).get("id0").toString()));
				ActivityThread activityThread = new ActivityThread(BbsQuerySubJectMainActivity.this,activityHandler,activityMessage);
				activityThread.start();
				
			}
			
		}
		/**
		 * Same as the own-posts listener, but for the all-posts list. allListItems is rebuilt from
		 * querySubJectInfoAll after every merged page, so the position stays valid for both.
		 */
		private class SubjectItemClickListener implements View.OnClickListener{
			private int id0;
			public SubjectItemClickListener(int id){
				this.id0 = id;
			}
			public void onClick(View v) {
				
				DialogUtil.createProgressDialog(BbsQuerySubJectMainActivity.this, null, null);
				ActivityHandler activityHandler = new BbsQuerySubjectDetailActivityHandler(BbsQuerySubJectMainActivity.this,
						querySubJectInfoAll.getQuerySubJectInfoList().get(id0),querySubJect,usernameOwn);
				ActivityMessage activityMessage = new BbsQuerySubjectDetailActivityMessage(Integer.parseInt(allListItems.get(id0).get("id0").toString()));
				ActivityThread activityThread = new ActivityThread(BbsQuerySubJectMainActivity.this,activityHandler,activityMessage);
				activityThread.start();
				
			}
			
		}
		/**
		 * Offers a single copy action for the row's content.
		 */
		private class SubjectItemOnLongClickListener implements View.OnLongClickListener{
			private Map<String,Object> object;
			public SubjectItemOnLongClickListener(Map<String,Object> object){
				this.object = object;
			}
			public boolean onLongClick(View v) {
				List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
				//复制
				dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(BbsQuerySubJectMainActivity.this, (String)object.get("info")));
				DialogUtil.longClickDialog(BbsQuerySubJectMainActivity.this, null, "主题帖子", null, dialogLongClickItemList);
				// Returning true consumes the long press, so the row's click listener does not
				// also fire.
				return true;
			}
			
		}
		/**
		 * Board "1" outside "CCS" goes to MainActivity and any "CCS" subject goes to
		 * BbsMainActivity; any other board uses the default back behaviour. The board must be
		 * non-null here.
		 */
		@Override
		public void onBackPressed() {
			if(querySubJect.getBoard().equals("1")&&!"CCS".equals(querySubJect.getFromsys())){
				IntentBase intent = new IntentBase(BbsQuerySubJectMainActivity.this, MainActivity.class, cfg, user);
				// CLEAR_TOP with SINGLE_TOP reuses a running instance of the target and closes the
				// activities above it instead of stacking a new copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}else if("CCS".equals(querySubJect.getFromsys())){
				IntentBase intent = new IntentBase(BbsQuerySubJectMainActivity.this,BbsMainActivity.class, cfg, user);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}else{
				super.onBackPressed();
			}

			
		}
		@Override
		protected void backImgBtnClick(View v){
			// Unlike onBackPressed, the header button ignores the board: anything not from "CCS"
			// goes to MainActivity.
			if("CCS".equals(querySubJect.getFromsys())){
				IntentBase intent = new IntentBase(BbsQuerySubJectMainActivity.this,BbsMainActivity.class, cfg, user);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}else{
				IntentBase intent = new IntentBase(BbsQuerySubJectMainActivity.this, MainActivity.class, cfg, user);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
			
		}
		//发送帖子 单击事件
		private class Click implements View.OnClickListener {
		 
			private ActivityBase activity;
		 
			public Click(ActivityBase activity) {
				super();
				this.activity = activity;
			}
			
		    public void onClick(View arg0) {
		      
		    	Bundle bundle = new Bundle();
		    	bundle.putString("usernameOwn", usernameOwn);
		    	bundle.putSerializable("querySubJect", querySubJect);
		    	// Assigns the inherited intent field, so after this click that field holds the
		    	// outgoing intent rather than the one this activity was started with.
		    	intent = new IntentBase(activity, BbsAddSubjectActivity.class, bundle, getCfg(),getLoginUser());
				activity.startActivity(intent);
				
		    }
		}
		//设置MineListView
		public void setMyListViewItems(
				BbsQuerySubJectInfo querySubJectInfoMine) {
			// Keeps the info so row clicks can find the full subject by position, and a non-null
			// MineListItems stops the title menu from requesting again.
			this.querySubJectInfoMine = querySubJectInfoMine;
			MineListItems =getListItems(querySubJectInfoMine);
			myListView.setAdapter(new ListViewAdapter(BbsQuerySubJectMainActivity.this,MineListItems,"mine"));
		}
	
}
