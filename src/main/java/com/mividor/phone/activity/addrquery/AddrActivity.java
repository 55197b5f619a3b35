/*
 * Searches address coverage records by a typed keyword and lists them page by page. The search
 * button reads the field, resets to page 1, shows a progress dialog and posts searchClickRun to a
 * main-thread Handler. searchClickRun asks AddrActivityHandler for one page, then either installs
 * a new PaginationAdapter ("init") or appends to the current one ("more"). Past keywords live in a
 * '%'-separated text file on the SD card that feeds the auto-complete field and gets the latest
 * keyword prepended after each search. Tapping a row starts an ActivityThread that queries details
 * for that row's id.
 */
package com.mividor.phone.activity.addrquery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.addrquery.AddrAbilityActivityHandler;
import com.mividor.phone.handler.addrquery.AddrActivityHandler;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.addrquery.AddrAbilityActivityMessage;
import com.mividor.phone.message.addrquery.AddrActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.addrquery.ResCoverAddr;
import com.mividor.phone.watcher.CompleteTextWatcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址定位列表显示
 */
public class AddrActivity extends ActivityBase implements OnScrollListener {

	/**
	 * Main-thread Handler used to delay the load-more work by 200 ms after the button label
	 * changes.
	 */
	private Handler handler = new Handler();

	private PaginationAdapter adapter;
	private LinearLayout loadMoreView;
	private Button loadMoreButton;
	/**
	 * One-based page being shown; reset to 1 by each new search and increased only by
	 * loadMoreData.
	 */
	private int pageNo = 1;
	private List<ResCoverAddr> resCoverAddrList;	
	/**
	 * Total page count reported by the handler; loadMoreData stops requesting once pageNo equals
	 * it.
	 */
	private int pageCnt;
	/**
	 * Keyword of the current search, reused for later "more" pages and written to the history
	 * file.
	 */
	private String fgfw;
	private String[] existedFgfws;
	private ListView listView;
    
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.topTitleText = getString(R.string.top_title_key);
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.addrquery_addr_activity);
		loadMoreButton = (Button) findViewById(R.id.loadMoreButton);
		listView = (ListView) findViewById(R.id.addrquery_addr_activity_listview);
		listView.setOnScrollListener(this);
		ListViewItemClickListener listViewItemClickListener = new ListViewItemClickListener();
		listView.setOnItemClickListener(listViewItemClickListener);

		
		// When the history file does not exist yet, the list starts empty and an empty file is
		// created, so later reads in searchClickRun find it.
		try {
			String existedFgfwStr = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres",
					"ADDRQUERY_ADDR.txt");
			// String.split drops trailing empty strings, so a stored "a%b%" yields the two entries
			// "a" and "b".
			existedFgfws = existedFgfwStr.split("%");
		} catch (FileNotFoundException e1) {
			existedFgfws = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "ADDRQUERY_ADDR.txt", "");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}			
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		AutoCompleteTextView autoCompleteTextViewFgfw = (AutoCompleteTextView) findViewById(R.id.addrquery_addr_activity_fgfw);
		CompleteTextWatcher completeTextWatcherFgfw = new CompleteTextWatcher(this,
				autoCompleteTextViewFgfw, existedFgfws, (short)0);
		autoCompleteTextViewFgfw.addTextChangedListener(completeTextWatcherFgfw); 
		
		// Under this function flag the field is pre-filled from the intent's "fgdz" extra; no
		// search is started automatically.
		if("140_03".equals(functionFlag)){
			String fgdz = getIntent().getStringExtra("fgdz");
			autoCompleteTextViewFgfw.setText(fgdz);
		}	
	}	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * 查询按钮
	 * @param view
	 */
	public void searchBtnClick(View view) {
		EditText input = (EditText) findViewById(R.id.addrquery_addr_activity_fgfw);
		fgfw = input.getText().toString();
		pageNo = 1;
		
		// The dialog opened here is cancelled at the end of searchClickRun.
		DialogUtil.createProgressDialog(AddrActivity.this, null,null);
		 try{
			 SearchClickRunnable searchClickRunnable = new SearchClickRunnable("init");
	     	 // The thread only posts the runnable; because searchClickHandler was created on the
	     	 // UI thread, searchClickRun itself runs on the main thread after 100 ms.
	     	 Thread searchClickSim = new Thread(){
	 		public void run(){
	 			  searchClickHandler.postDelayed(searchClickRunnable,100);
	 		      }
	 		   };
	 	      searchClickSim.start();
	 	    }catch (Exception e) {
	 	    	
	 	    }

	}
	/**
	 * Created during construction, so it is bound to the UI thread's looper.
	 */
	private Handler searchClickHandler = new Handler();
	/**
	 * 查询按钮执行
	 * @param flag
	 */
	public void searchClickRun(String flag){
		// doMessage runs synchronously, so the list and page count can be read right after it
		// returns.
		ActivityMessage activityMessage = new AddrActivityMessage(fgfw, pageNo);
		Message message = activityMessage.createMessage(this);

		AddrActivityHandler activityHandler = new AddrActivityHandler(this, pageNo);
		activityHandler.doMessage(message);
		resCoverAddrList = activityHandler.getResCoverAddrList();
		pageCnt = activityHandler.getPageCnt();
		if("init".equals(flag)){

			// The load-more button becomes visible only when the first page returns more than 100
			// items; its listener is attached again on every new search.
			if (!ValueUtil.isEmpty(resCoverAddrList)) {
				if (resCoverAddrList.size() > 100) {
					loadMoreButton.setVisibility(View.VISIBLE);
				}
				initializeAdapter();
				listView.setAdapter(adapter);
				// 当输入法键盘打开的情况下，点击查询时，关闭输入法键盘
				PhoneSystemServiceUtil.hideKeyboard(this, listView);

				loadMoreButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						DialogUtil.createProgressDialog(AddrActivity.this, null,null);
						loadMoreButton.setText("正在加载中...");
						// After 200 ms on the main thread, loadMoreData appends the next page, the
						// list is refreshed, and the label is restored.
						handler.postDelayed(new Runnable() {
							public void run() {
								loadMoreData();
								adapter.notifyDataSetChanged();
								loadMoreButton.setText("查看更多...");
							}
						}, 200);
					}
				});
			} else {
				// A search with no results installs an empty adapter, clearing whatever the
				// previous search showed.
				adapter = new PaginationAdapter(new ArrayList<ResCoverAddr>());
				listView.setAdapter(adapter);
			}

		}else if("more".equals(flag)){
			// "more" appends the newly fetched page to the adapter's existing list instead of
			// replacing it.
			adapter.addResCoverAddrList(resCoverAddrList);
		}
		try {
			String existedFgfwStr = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "ADDRQUERY_ADDR.txt");
			// Any earlier copy of the keyword is removed, then the keyword is written first
			// followed by '%' and the rest; searching "x" stores "x%" plus the remaining history.
			existedFgfwStr = ValueUtil.removeHistoryEntry(existedFgfwStr, fgfw);
			FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "ADDRQUERY_ADDR.txt", fgfw+"%"+existedFgfwStr);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached on both the "init" and "more" paths, closing the dialog opened by the search or
		// load-more button.
		DialogUtil.cancelProgressDialog();
	}
	
	/**
	 * 初始化列表适配器
	 */
	private void initializeAdapter() {
		// Only a first-page search with a non-null list builds a new adapter; otherwise the
		// current one is kept.
		if (resCoverAddrList != null && pageNo == 1) {
			adapter = new PaginationAdapter(resCoverAddrList);
			
		}
	}

	/**
	 * 加载更多数据
	 */
	private void loadMoreData() {
		// On the last page no request is made: the footer is removed, the dialog opened by the
		// button is closed here, and a toast is shown. Otherwise the next page is fetched and
		// searchClickRun closes the dialog.
		if (pageNo == pageCnt) {
			listView.removeFooterView(loadMoreView);
			DialogUtil.cancelProgressDialog();
			Toast.makeText(this, "数据全部加载完!", Toast.LENGTH_LONG).show();
		} else {
			pageNo++;
			searchClickRun("more");
		}
	}
	
	/**
	 * 主列表显示的适配器
	 */
	class PaginationAdapter extends BaseAdapter {
		/**
		 * Backing list; items added later are appended to this same list object in place.
		 */
		List<ResCoverAddr> resCoverAddritems;
		public PaginationAdapter(
				List<ResCoverAddr> resCoverAddritems) {
			this.resCoverAddritems = resCoverAddritems;
		}

		public int getCount() {
			int count = resCoverAddritems.size();
			return count;
		}

		public Object getItem(int position) {
			return resCoverAddritems.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Recycled rows are reused as they are; the row background is set only once, when the
			// row is first inflated.
			if (view == null) {
				view = getLayoutInflater()
						.inflate(R.layout.app_listview_item_onlyone_text, null);
				//设置列表框中每个字段中文字的背景色
				((LinearLayout)view).setBackgroundResource(R.drawable.xml_main_activity_button_bg);
			}
			TextView resCoverAddritemsTextView = (TextView) view
					.findViewById(R.id.app_listview_item_onlyone_text);
			ResCoverAddr resCoverAddr = resCoverAddritems.get(position);
			// The code is shown in red after the fgfw text, e.g. fgfw "Main St" and jxbm "A01"
			// give Main St(<font color='red'>A01</font>).
			String html = resCoverAddr.getFgfw()+"(<font color='red'>"+resCoverAddr.getJxbm()+"</font>)";
			resCoverAddritemsTextView.setText(Html.fromHtml(html));
			return view;
		}

		/**
		 * 将后台查询到的地址列表追加到适配器
		 * @param resCoverAddrList
		 */
		public void addResCoverAddrList(
				List<ResCoverAddr> resCoverAddrList) {
			ResCoverAddr resCoverAddritem;

            if(resCoverAddrList !=null){
            	
            	// Appends the items one by one in their original order; a null list adds nothing.
            	for (int i=0;i<resCoverAddrList.size();i++) {
            		
            		resCoverAddritem = new ResCoverAddr();
            		resCoverAddritem = resCoverAddrList.get(i);
					this.addResCoverAddrItem(resCoverAddritem);
				}
            }
			
		}
		/**
		 * 添加地址定位列表项
		 * @param resCoverAddritem
		 */
		public void addResCoverAddrItem(ResCoverAddr resCoverAddritem) {
			resCoverAddritems.add(resCoverAddritem);
		}

		public List<ResCoverAddr> getResCoverAddritems() {
			return resCoverAddritems;
		}

	}

	/**
	* 主面板每个列表项的点击响应类
	*/
	private class ListViewItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			DialogUtil.createProgressDialog(AddrActivity.this, null,null);
	        // The id is read from the adapter's current list at the tapped position, so appended
	        // pages are covered too.
	        String resCoverId = adapter.getResCoverAddritems().get(position).getId();
			ActivityHandler activityHandler = new AddrAbilityActivityHandler(
					AddrActivity.this);
			// The activity's function flag is passed on so the detail handler receives the same
			// mode this screen was opened with.
			activityHandler.setFunctionFlag(functionFlag);
			ActivityMessage activityMessage = new AddrAbilityActivityMessage(
					resCoverId);
			ActivityThread activityThread = new ActivityThread(AddrActivity.this,
					activityHandler, activityMessage);
			activityThread.start();
		}
	}

	/**
	 * Carries the "init" or "more" flag to searchClickRun when the posted runnable runs.
	 */
	private class SearchClickRunnable implements Runnable {

		  private String flag;

		  public SearchClickRunnable(String flag) {
			  this.flag = flag;
		  }

		  public void run() {
			  // 查询按钮执行
			  searchClickRun(flag);
		  		}
		  }

}
