/*
 * Builds a five-level address chain plus a device type and submits them as a new coverage record.
 * The first level's list comes from the launching intent. Each deeper level is fetched page by
 * page from the server using the parent level's id0, on an ActivityThread whose XML reply reaches
 * DzAddCoverNextAddrActivityHandler, which fills that level's list and reopens the picker. Picking
 * an entry stores its id0 and clears every deeper level, so the next click at a deeper level
 * fetches afresh. The confirm button packs names and ids into a JSON array and sends it with
 * devId, netrestype and the device-type value; a SUCCESS of 1 returns RESULTCODE_ADDCOVER_SUCCESS
 * and finishes.
 */
package com.mividor.phone.activity.rescover;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.rescover.AddCoverSureButtonActivityHandler;
import com.mividor.phone.message.rescover.AddCoverNextAddrActivityMessage;
import com.mividor.phone.message.rescover.AddCoverSureButtonActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.rescover.TeAddr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Levels are indexed 0 to 4 throughout: the five views, the five lists, id0, totalSize and pageNo
 * all share that index.
 */
public class AddCoverActivity extends ActivityBase{
	
	/**
	 * Rows requested per page for levels 1 to 4; level 0 is never paged here.
	 */
	private static final int PAGESIZE = 10;
	private TextView equiptypeView;
	private EditText sanjidizhiView;
	private EditText sijidizhiView;
	private EditText wujidizhiView;
	private TextView yijidizhiView;
	private TextView erjidizhiView;
	/**
	 * Exposed so the launching activity can match this screen's request and success result codes.
	 */
	public static final int REQUESTCODE_ADDCOVER = 1;
	public static final int RESULTCODE_ADDCOVER_SUCCESS = 1;
	private ImageView yijiButton;
	private ImageView erjiButton;
	private ImageView sanjiButton;
	private ImageView sijiButton;
	private ImageView wujiButton;
	private Button sureButton;
	/**
	 * The order matters: the position picked in this list becomes the bit position of
	 * addcoverEquiptype.
	 */
	public static final String[] EQUIPTYPE = new String[]{"普通", "LAN", "FTTB", "FTTN", "FTTH"};
	/**
	 * Each list caches the entries loaded so far for one level; a non-empty list is reused instead
	 * of refetched.
	 */
	private List<TeAddr> firstData = new ArrayList<TeAddr>();
	private List<TeAddr> secondData = new ArrayList<TeAddr>();
	private List<TeAddr> thirdData = new ArrayList<TeAddr>();
	private List<TeAddr> forthData = new ArrayList<TeAddr>();
	private List<TeAddr> fivthData = new ArrayList<TeAddr>();
	/**
	 * Alias set by DzAddCoverNextAddrActivityHandler to whichever level list it is filling, so
	 * adding to it fills that level's list directly.
	 */
	private List<TeAddr> itemData = new ArrayList<TeAddr>();
	private String[] id0 = new String[5];//存放各级ID0，0代表一级，1代表二级，依此类推
	/**
	 * Compared with the loaded list size to decide whether the picker shows its load-more button.
	 */
	private int[] totalSize = new int[5];//存放需要加载的数据总条数
	private int[] pageNo = new int[5];//存放各级地址加载到第几页
	/**
	 * Stays -1 until a device type is picked; the confirm button refuses to submit while the type
	 * text is empty.
	 */
	private int addcoverEquiptype = -1;
	private String devId;
	private String netrestype;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		topTitleText = "增加覆盖";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_sn_dz_add_cover_activity);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Level 0 is considered already loaded on page 1, using the count and list passed in by
		// the caller.
		totalSize[0] = bundle.getInt("totalSize");
		pageNo[0] = 1;
		devId = bundle.getString("devId");
		netrestype = bundle.getString("netrestype");
		firstData = (List<TeAddr>)bundle.getSerializable("teaddrs");
		equiptypeView = (TextView) findViewById(R.id.equiptype_textview);
		yijidizhiView = (TextView) findViewById(R.id.yijidizhi);
		erjidizhiView = (TextView) findViewById(R.id.erjidizhi);
		sanjidizhiView = (EditText) findViewById(R.id.sanjidizhi);
		sijidizhiView = (EditText) findViewById(R.id.sijidizhi);
		wujidizhiView = (EditText) findViewById(R.id.wujidizhi);
		yijiButton = (ImageView)findViewById(R.id.yijibutton);
		erjiButton = (ImageView)findViewById(R.id.erjibutton);
		sanjiButton = (ImageView)findViewById(R.id.sanjibutton);
		sijiButton = (ImageView)findViewById(R.id.sijibutton);
		wujiButton = (ImageView)findViewById(R.id.wujibutton);
		sureButton = (Button)findViewById(R.id.surebutton);
		// Every listener gets its level index and target view, so the shared dialog code knows
		// which arrays and which field to update.
		yijiButton.setOnClickListener(new ChoiceFirstAddrOnClickListener(yijidizhiView, 0));
		erjiButton.setOnClickListener(new ChoiceSecondAddrOnClickListener(erjidizhiView, 1));
		sanjiButton.setOnClickListener(new ChoiceThirdAddrOnClickListener(sanjidizhiView, 2));
		sijiButton.setOnClickListener(new ChoiceForthAddrOnClickListener(sijidizhiView, 3));
		wujiButton.setOnClickListener(new ChoiceFivthAddrOnClickListener(wujidizhiView, 4));
		sureButton.setOnClickListener(new SureButtonOnClickListener());
	}
	
	/**
	 * Opens the device-type picker; it takes a View, so it can serve as a click handler.
	 */
	public void onEquipType(View v){
		createDialog(EQUIPTYPE);
	}
	
	/**
	 * Unlike the address picker, this list is fixed and fully shown, so its load-more button is
	 * hidden.
	 */
	private void createDialog(final String[] equiptypes){
		LayoutInflater inflater = LayoutInflater.from(this);
		View myView = inflater.inflate(R.layout.dialoglayout, null);
		myView.findViewById(R.id.more_button).setVisibility(View.GONE);//设备类型不用加载更多
        ListView listView = (ListView) myView.findViewById(R.id.linequery_sn_dz_cover_listview);  
        List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();  
        final Dialog dialog = new AlertDialog.Builder(this).setTitle("请选择设备类型").setView(myView).create();
        for (int i = 0; i < equiptypes.length; i++) {  
            Map<String, String> map = new HashMap<String, String>();  
            map.put("item", equiptypes[i]);
            dataList.add(map);  
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				equiptypeView.setText(equiptypes[position]);
				// Turns the row position into a single bit: the first row gives 1, the second 2,
				// and the fifth 2^4 = 16.
				addcoverEquiptype = (int)Math.pow(2, position);
				dialog.dismiss();
			}
		});
        
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, dataList, R.layout.dialoglayout_list_item, new String[] { "item" }, new int[] { R.id.dialog_item_text });
        listView.setAdapter(simpleAdapter);
        dialog.show();
	}
	
	/**
	 * Level 0 needs no parent and no fetch; it always shows the list passed in by the intent.
	 */
	private class ChoiceFirstAddrOnClickListener implements View.OnClickListener {
		View addrView; int levelNum;
		public ChoiceFirstAddrOnClickListener(View addrView, int levelNum){
			this.addrView = addrView;
			this.levelNum = levelNum;
		}
		@Override
		public void onClick(View v) {
			createDialog(firstData, addrView, levelNum);
		}
	}
	
	/**
	 * Levels 1 to 4 share one pattern: refuse when the parent level is unchosen, reuse the cached
	 * list if it is non-empty, otherwise reset to page 1 and fetch the first page with the
	 * parent's id0.
	 */
	private class ChoiceSecondAddrOnClickListener implements View.OnClickListener {
		View addrView; int levelNum;
		public ChoiceSecondAddrOnClickListener(View addrView, int levelNum){
			this.addrView = addrView;
			this.levelNum = levelNum;
		}
		@Override
		public void onClick(View v) {
			if(id0[levelNum - 1] == null){//先检查是否已经获取过上一级地址信息
				DialogUtil.oneAlertDialog(AddCoverActivity.this, "请先选择上级地址", "", null, null);
			} else if(secondData.size() != 0){
				createDialog(secondData, addrView, levelNum);
			} else {
				DialogUtil.createProgressDialog(AddCoverActivity.this, "正在执行,请稍后...", "");
				// Page 1 also tells the reply handler to clear the level list before adding rows.
				pageNo[levelNum] = 1;
				// The handler keeps the view and level so the reply can reopen the picker for this
				// same field.
				DzAddCoverNextAddrActivityHandler handler = new DzAddCoverNextAddrActivityHandler(AddCoverActivity.this, addrView, levelNum);
				AddCoverNextAddrActivityMessage message = new AddCoverNextAddrActivityMessage(id0[levelNum - 1], pageNo[levelNum], PAGESIZE);
				ActivityThread thread = new ActivityThread(AddCoverActivity.this, handler, message);
				thread.start();
			}
		}
	}
	
	private class ChoiceThirdAddrOnClickListener implements View.OnClickListener {
		View addrView; int levelNum;
		public ChoiceThirdAddrOnClickListener(View addrView, int levelNum){
			this.addrView = addrView;
			this.levelNum = levelNum;
		}
		@Override
		public void onClick(View v) {
			if(id0[levelNum - 1] == null){//先检查是否已经获取过上一级地址信息
				DialogUtil.oneAlertDialog(AddCoverActivity.this, "请先选择上级地址", "", null, null);
			} else if(thirdData.size() != 0){
				createDialog(thirdData, addrView, levelNum);
			} else {
				DialogUtil.createProgressDialog(AddCoverActivity.this, "正在执行,请稍后...", "");
				pageNo[levelNum] = 1;
				DzAddCoverNextAddrActivityHandler handler = new DzAddCoverNextAddrActivityHandler(AddCoverActivity.this, addrView, levelNum);
				AddCoverNextAddrActivityMessage message = new AddCoverNextAddrActivityMessage(id0[levelNum - 1], pageNo[levelNum], PAGESIZE);
				ActivityThread thread = new ActivityThread(AddCoverActivity.this, handler, message);
				thread.start();
			}
		}
	}
	
	private class ChoiceForthAddrOnClickListener implements View.OnClickListener {
		View addrView; int levelNum;
		public ChoiceForthAddrOnClickListener(View addrView, int levelNum){
			this.addrView = addrView;
			this.levelNum = levelNum;
		}
		@Override
		public void onClick(View v) {
			if(id0[levelNum - 1] == null){//先检查是否已经获取过上一级地址信息
				DialogUtil.oneAlertDialog(AddCoverActivity.this, "请先选择上级地址", "", null, null);
			} else if(forthData.size() != 0){
				createDialog(forthData, addrView, levelNum);
			} else {
				DialogUtil.createProgressDialog(AddCoverActivity.this, "正在执行,请稍后...", "");
				pageNo[levelNum] = 1;
				DzAddCoverNextAddrActivityHandler handler = new DzAddCoverNextAddrActivityHandler(AddCoverActivity.this, addrView, levelNum);
				AddCoverNextAddrActivityMessage message = new AddCoverNextAddrActivityMessage(id0[levelNum - 1], pageNo[levelNum], PAGESIZE);
				ActivityThread thread = new ActivityThread(AddCoverActivity.this, handler, message);
				thread.start();
			}
		}
	}
	
	private class ChoiceFivthAddrOnClickListener implements View.OnClickListener {
		View addrView; int levelNum;
		public ChoiceFivthAddrOnClickListener(View addrView, int levelNum){
			this.addrView = addrView;
			this.levelNum = levelNum;
		}
		@Override
		public void onClick(View v) {
			if(id0[levelNum - 1] == null){//先检查是否已经获取过上一级地址信息
				DialogUtil.oneAlertDialog(AddCoverActivity.this, "请先选择上级地址", "", null, null);
			} else if(fivthData.size() != 0){
				createDialog(fivthData, addrView, levelNum);
			} else {
				DialogUtil.createProgressDialog(AddCoverActivity.this, "正在执行,请稍后...", "");
				pageNo[levelNum] = 1;
				DzAddCoverNextAddrActivityHandler handler = new DzAddCoverNextAddrActivityHandler(AddCoverActivity.this, addrView, levelNum);
				AddCoverNextAddrActivityMessage message = new AddCoverNextAddrActivityMessage(id0[levelNum - 1], pageNo[levelNum], PAGESIZE);
				ActivityThread thread = new ActivityThread(AddCoverActivity.this, handler, message);
				thread.start();
			}
		}
	}
	
	/**
	 * Shows the loaded entries of one level by name; an empty list shows an alert instead, leaving
	 * the field for manual entry.
	 */
	private void createDialog(List<TeAddr> teaddrs, View addrView, int levelNum){
		final int size = teaddrs.size();
		if(size != 0){
			LayoutInflater inflater = LayoutInflater.from(this);
			View myView = inflater.inflate(R.layout.dialoglayout, null);
	        Button moreButton = (Button) myView.findViewById(R.id.more_button);
	        ListView listView = (ListView) myView.findViewById(R.id.linequery_sn_dz_cover_listview);  
	        List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();  
	        final Dialog dialog = new AlertDialog.Builder(this).setTitle("请选择地址").setView(myView).create();
	        // The "more" button appears only below the first level, while fewer entries are loaded
	        // than the server reported. For example, 10 loaded of SIZE 23 shows it, and 23 of 23 hides it.
	        if(levelNum > 0 && size < totalSize[levelNum]){
	        	moreButton.setVisibility(View.VISIBLE);
	        	moreButton.setOnClickListener(new LoadMoreOnClickListener(levelNum, addrView, dialog));
	        } else {
	        	moreButton.setVisibility(View.GONE);
	        }
	        
	        for (int i = 0; i < size; i++) {  
	            Map<String, String> map = new HashMap<String, String>();  
	            map.put("item", teaddrs.get(i).getBm());
	            dataList.add(map);  
	        }
	        // The click listener receives the same list object as the adapter, so a row position
	        // maps directly to its TeAddr.
	        listView.setOnItemClickListener(new OnItemClickListenerImpl(addrView, levelNum, dialog, teaddrs));
	        
	        SimpleAdapter simpleAdapter = new SimpleAdapter(this, dataList, R.layout.dialoglayout_list_item, new String[] { "item" }, new int[] { R.id.dialog_item_text });
	        listView.setAdapter(simpleAdapter);
	        dialog.show();
		} else {
			DialogUtil.oneAlertDialog(this, "没有该下级地址，请手动输入!", "", null, null);
		}
	}
	
	/**
	 * Fetches the next page of a level. The reply is appended because pageNo is then above 1, and
	 * the picker is rebuilt with the larger list.
	 */
	private class LoadMoreOnClickListener implements View.OnClickListener{
		int levelNum; View addrView; Dialog dialog;
		public LoadMoreOnClickListener(int levelNum, View addrView, Dialog dialog){
			this.levelNum = levelNum;
			this.addrView = addrView;
			this.dialog = dialog;
		}
		@Override
		public void onClick(View v) {
			// The old dialog holds a fixed adapter, so it is closed and a fresh one is opened when
			// the next page arrives.
			dialog.dismiss();
			// For example, after page 1 gave 10 of 23 entries, this asks for page 2; after page 3
			// the list holds 23 and the button disappears.
			pageNo[levelNum]++;
			DialogUtil.createProgressDialog(AddCoverActivity.this, null, null);
			DzAddCoverNextAddrActivityHandler handler = new DzAddCoverNextAddrActivityHandler(AddCoverActivity.this,
					addrView, levelNum);
				AddCoverNextAddrActivityMessage message = new AddCoverNextAddrActivityMessage(id0[levelNum - 1], pageNo[levelNum], PAGESIZE);
			ActivityThread thread = new ActivityThread(AddCoverActivity.this, handler, message);
			thread.start();
		}
	}
	
	/**
	 * Records a pick: fills the field with the entry name and stores its id0 as the parent key for
	 * the next level down.
	 */
	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener{
		View addrView; int levelNum; Dialog dialog;
		List<TeAddr> itemData;
		public OnItemClickListenerImpl(View addrView, int levelNum, Dialog dialog, List<TeAddr> datas){
			this.addrView = addrView;
			this.levelNum = levelNum;
			this.dialog = dialog;
			itemData = datas;
		}
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			//用户中途改动上一级的地址时，要清空所有下级地址的信息
			switch (levelNum) {
			// A new level-0 pick discards levels 1 to 4: their ids, texts and cached lists, so
			// their next clicks refetch under the new parent.
			case 0:
				for(int i = 1; i < 5; i++){
					id0[i] = null;
				}
				erjidizhiView.setText("");
				sanjidizhiView.setText("");
				sijidizhiView.setText("");
				wujidizhiView.setText("");
				secondData.clear();
				thirdData.clear();
				forthData.clear();
				fivthData.clear();
				break;
			// Each case clears only the levels below the picked one; level 4 has nothing below it
			// and falls to default.
			case 1:
				for(int i = 2; i < 5; i++){
					id0[i] = null;
				}
				sanjidizhiView.setText("");
				sijidizhiView.setText("");
				wujidizhiView.setText("");
				thirdData.clear();
				forthData.clear();
				fivthData.clear();
				break;
			case 2:
				for(int i = 3; i < 5; i++){
					id0[i] = null;
				}
				sijidizhiView.setText("");
				wujidizhiView.setText("");
				forthData.clear();
				fivthData.clear();
				break;
			case 3:
				for(int i = 4; i < 5; i++){
					id0[i] = null;
				}
				wujidizhiView.setText("");
				fivthData.clear();
				break;
			default:
				break;
			}
			((TextView)addrView).setText(itemData.get(position).getBm());
			// Stored after the clearing above, so only deeper levels lose their ids, not this one.
			id0[levelNum] = itemData.get(position).getId0();
			dialog.dismiss();
		}
	}
	
	/**
	 * Checks the required fields, then submits in the background with a listener that handles the
	 * server reply.
	 */
	private class SureButtonOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String forthAddr = sijidizhiView.getText().toString();
			String equiptype = equiptypeView.getText().toString();
			// Levels 3 to 5 are editable text, so a typed fourth-level address satisfies this
			// check without an id0.
			if(forthAddr.equals("")){
				DialogUtil.oneAlertDialog(AddCoverActivity.this, "请至少选择四级地址！", "", null, null);
			} else if(ValueUtil.isEmpty(equiptype)){
				DialogUtil.oneAlertDialog(AddCoverActivity.this, "请选择设备类型！", "", null, null);
			} else {
				// The fifth level is optional; it is sent only when its field holds text.
				boolean hasFiv = !wujidizhiView.getText().toString().equals("");
				String addrsJson = getJSON(hasFiv);
				DialogUtil.createProgressDialog(AddCoverActivity.this, null, null);
				AddCoverSureButtonActivityHandler handler = new AddCoverSureButtonActivityHandler(
						AddCoverActivity.this);
				IDoActivityMessageListener doMessageListener = new AddResCoverIDoActivityMessageListener();
				handler.setDoMessageActivityListener(doMessageListener);
				AddCoverSureButtonActivityMessage message = new AddCoverSureButtonActivityMessage(
						addrsJson, netrestype, devId, String.valueOf(addcoverEquiptype));
				ActivityThread thread = new ActivityThread(AddCoverActivity.this, handler, message);
				thread.start();
			}
		}
	}
	
	/**
	 * Builds an ordered array of {bm, id0, type} objects, one per level, each with its own fixed
	 * type string.
	 */
	private String getJSON(boolean hasFiv){
		String[] addrs = new String[]{yijidizhiView.getText().toString(), erjidizhiView.getText().toString(), 
				sanjidizhiView.getText().toString(), sijidizhiView.getText().toString(), wujidizhiView.getText().toString()};
		JSONArray jsonArr = new JSONArray();
		try{
			JSONObject temp = new JSONObject();
			temp.put("bm", addrs[0]);
			// Levels 1 and 2 are picked from lists, so their ids are used as they are.
			temp.put("id0", id0[0]);
			temp.put("type", "14");
			jsonArr.put(temp);
			temp = new JSONObject();
			temp.put("bm", addrs[1]);
			temp.put("id0", id0[1]);
			temp.put("type", "15");
			jsonArr.put(temp);
			temp = new JSONObject();
			temp.put("bm", addrs[2]);
			// Deeper levels may be typed by hand with no id0, so a missing id is sent as an empty
			// string.
			temp.put("id0", id0[2] == null ? "" : id0[2]);
			temp.put("type", "16");
			jsonArr.put(temp);
			temp = new JSONObject();
			temp.put("bm", addrs[3]);
			temp.put("id0", id0[3] == null ? "" : id0[3]);
			temp.put("type", "17");
			jsonArr.put(temp);
			// With hasFiv false the array holds four objects; with it true, five.
			if(hasFiv){
				temp = new JSONObject();
				temp.put("bm", addrs[4]);
				temp.put("id0", id0[4] == null ? "" : id0[4]);
				temp.put("type", "19");
				jsonArr.put(temp);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		// If a put throws, the array built up to that point is still returned.
		return jsonArr.toString();
	}
	
	/**
	 * Handles the submit reply, an XML document read from msg.obj.
	 */
	private class AddResCoverIDoActivityMessageListener implements IDoActivityMessageListener{
		@Override
		public void doMessage(Message msg) {
			// A parse failure or a missing SUCCESS tag shows the exception text, leaves success
			// empty, and so falls through the checks below.
			String result = msg.obj.toString();
			Element root = null;
			String success = "";
			try {
				root = new DomReadBase(result).getRoot();
				success = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			} catch (IOException ioExp) { 
				DialogUtil.oneAlertDialog(AddCoverActivity.this, ioExp.getMessage(),"增加覆盖失败,请重试！", null, null);
			} catch (Exception e) {
				DialogUtil.oneAlertDialog(AddCoverActivity.this, e.getMessage(),"增加覆盖失败,请重试！", null, null);
			}
			// Only a SUCCESS value of "1" ends the screen with the success code for the caller.
			if(success.equals("1")){
				setResult(RESULTCODE_ADDCOVER_SUCCESS);
				finish();
			} else if(root != null){
				DialogUtil.oneAlertDialog(AddCoverActivity.this, root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue(), "增加覆盖失败,请重试！", null, null);
			}
		}
	}

	/**
	 * Handles the reply to a one-page address fetch for one level and reopens that level's picker.
	 */
	private class DzAddCoverNextAddrActivityHandler extends ActivityHandler {
		View addrView;
		int levelNum;

		public DzAddCoverNextAddrActivityHandler(Activity activity, View addrView, int levelNum) {
			super(activity);
			this.addrView = addrView;
			this.levelNum = levelNum;
		}

		@Override
		public void doMessage(Message msg) {
			// Parse errors are recorded in the inherited exp field; success stays empty, so no
			// rows are added.
			String result = (String) msg.obj;
			Element root = null;
			String success = "";
			try {
				root = new DomReadBase(result).getRoot();
				success = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				exp = new Exp(Exp.IO_EXP, ioExp.getMessage());
			} catch (Exception e) {
				exp = new Exp(Exp.XML_EXP, e.getMessage());
			}
			// Points the shared itemData at this level's list so the rows below land in that list.
			switch (levelNum) {
			case 1:
				itemData = secondData;
				break;
			case 2:
				itemData = thirdData;
				break;
			case 3:
				itemData = forthData;
				break;
			case 4:
				itemData = fivthData;
				break;
			default:break;
			}
			// A first-page reply replaces any older rows; later pages append.
			if(pageNo[levelNum] == 1){//如果加载第一页，清空数据
				itemData.clear();
			}
			if ("1".equals(success)) {
				// SIZE is the server's total for the level, not this page's count; the picker
				// compares it with the loaded rows.
				totalSize[levelNum] = Integer.valueOf(root.getElementsByTagName("SIZE").item(0).getFirstChild().getNodeValue());
				NodeList addrNodes = root.getElementsByTagName("ADDR");
				int count = addrNodes.getLength();
				for (int i = 0; i < count; i++) {
					TeAddr teaddr = new TeAddr();
					teaddr.setId0(((Element) addrNodes.item(i)).getAttribute("ID0"));
					// A literal "null" BM attribute is stored as an empty name.
					if("null".equals(((Element) addrNodes.item(i)).getAttribute("BM"))){
						teaddr.setBm("");
					} else {
						teaddr.setBm(((Element) addrNodes.item(i)).getAttribute("BM"));
					}
					teaddr.setJp(((Element) addrNodes.item(i)).getAttribute("JP"));
					teaddr.setType(((Element) addrNodes.item(i)).getAttribute("TYPE"));
					teaddr.setGlid(((Element) addrNodes.item(i)).getAttribute("GLID"));
					itemData.add(teaddr);
				}
				// Reopens the picker with all rows loaded so far, not just this page.
				createDialog(itemData, addrView, levelNum);
			} else if (root != null) {
				exp = new Exp(Exp.EXP, "100000: "+root.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue());
			}
		}
	}
}
