package com.mividor.phone.activity.linequery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.routinginspection.EveryItemDetailActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.DzDetailActivityHandler;
import com.mividor.phone.handler.routinginspection.QueryDevDzRouteRateActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DzDetailActivityMessage;
import com.mividor.phone.message.routinginspection.QueryDevDzRouteRateActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.routinginspection.TeGrInfoOnDz;
import com.mividor.phone.vo.routinginspection.TeSkillTableInfo;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DzInfo;
import java.util.ArrayList;
import java.util.List;

public class DzActivity extends ActivityBase {

	private DzInfo dzInfo;
	private String taskId0;
	private String routeCount;

	LinearLayout devRouteLayout = null;
	
	List<TeGrInfoOnDz> teGrInfoOnDzList = new ArrayList<TeGrInfoOnDz>();
	List<TeGrInfoOnDz> teGrInfoOnDzListLast = new ArrayList<TeGrInfoOnDz>();
	List<TeSkillTableInfo> teSkillTableInfoList = new ArrayList<TeSkillTableInfo>();
	List<TeGrInfoOnDz> teGrInfoOnDzListHasDone = new ArrayList<TeGrInfoOnDz>();
	private TeSkillTableInfo teSkillTableInfoWGCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoMSCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoLpCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoXnzjCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoMbCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoFlpCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoDmCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoFhnCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoTxzlCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoFxCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoFxqkCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoGlgdCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoPhbzCur = new TeSkillTableInfo();
	
	ImageView imgViewStartPhoto = null;
	TextView textViewStart = null;
	
	/**
	 * 查询端子整治结果
	 * 
	 * @param view
	 */
	public void queryRouteDzResultInfo(View view) {
		// Both checks must hold to block: the arrival photo has no width and the start text is
		// empty.
		if(imgViewStartPhoto.getWidth() == 0&&ValueUtil.isEmpty(textViewStart.getText())){
			DialogUtil.oneAlertDialog(this,
					"未到场拍照,还不能操作,请先进行到场拍照！", "温馨提示",
					null, null);
		} else {
			DialogUtil.createProgressDialog(this, null, null);
			ActivityHandler handler = new QueryDevDzRouteRateActivityHandler(this);
			ActivityMessage message = new QueryDevDzRouteRateActivityMessage(this, dzInfo);
			ActivityThread thread = new ActivityThread(this, handler, message);
			thread.start();
		}
	}

	private void updateDzPageBtn() {
		//开启按钮
		findViewById(R.id.routing_inspection_dev_dz_grinfo_btn_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.routing_inspection_dev_dz_grinfo_query_route_info_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.edit_page_edittext).setVisibility(View.VISIBLE);
		findViewById(R.id.routing_inspection_dev_dz_grinfo_to_edit_page_btn).setVisibility(View.VISIBLE);
		Button nextPage = (Button)findViewById(R.id.routing_inspection_dev_dz_grinfo_next_page_btn);
		nextPage.setVisibility(View.VISIBLE);
		findViewById(R.id.routing_inspection_dev_dz_grinfo_pre_page_btn).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Pages are numbered from 1.
	 */
	private int dzCurPage = 1;
	private int dzCountPage = 1;
	static private int m = 0;
	
	private String page;
	
	
	
	public void showDzInfo(List<TeGrInfoOnDz> teGrInfoOnDzList, List<TeGrInfoOnDz> teGrInfoOnDzListLast,String flag) {
		
		DialogUtil.cancelProgressDialog();
		
		// The whole list is rebuilt on each call, so repeated calls do not stack rows.
		devRouteLayout.removeAllViews();
		
		String dzid = "";
		// Joins the done ids with " , " and adds no separator after the last one. With no done
		// rows, dzid stays "".
		if(teGrInfoOnDzListHasDone.size()>0){
			for (int i = 0; i < teGrInfoOnDzListHasDone.size() -1; i++) {
				dzid += teGrInfoOnDzListHasDone.get(i).getDzid() + " , ";
			}
			dzid += teGrInfoOnDzListHasDone.get(teGrInfoOnDzListHasDone.size()-1).getDzid();
		}
		// Twelve rows per page, rounded up: 25 rows give 3 pages, 24 give 2, and an empty list
		// gives 0.
		dzCountPage = teGrInfoOnDzList.size()%12==0?teGrInfoOnDzList.size()/12:teGrInfoOnDzList.size()/12+1;
		if (teGrInfoOnDzList.size() > 0) {
			if(!"0".equals(flag)){
				// Unless flag is "0", the page moves to the one stored in page. If page is empty
				// it defaults to the last page. Integer.valueOf throws if page is not a number.
				if (teGrInfoOnDzListHasDone.size() > 0 
						&& teGrInfoOnDzListHasDone.size()/12<dzCountPage
						&& dzCurPage<teGrInfoOnDzListHasDone.size()/12+1) {
					if(ValueUtil.isEmpty(page)){
						page = String.valueOf(dzCountPage);
					}
					dzCurPage = Integer.valueOf(page);
				}
			}
			// When the done count covers every page, jump to page done/12. For example, 24 done
			// out of 24 rows lands on page 2, the last one.
			if(teGrInfoOnDzListHasDone.size()/12>=dzCountPage){
				dzCurPage = teGrInfoOnDzListHasDone.size()/12;
			}
			ViewGroup.LayoutParams hTextParamsY =  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView hTextViewY = new TextView(this);
			TextView hTextViewYLine = new TextView(this);
			hTextViewY.setLayoutParams(hTextParamsY);
			hTextViewY.setText(Html.fromHtml("<font color='black'>"+"正在整治"+"</font>"+"<font color='red'>"+dzCurPage+"</font>"+"<font color='black'>"+"(当前页)/"+"</font>"+"<font color='red'>"+
				dzCountPage+"</font>"+"<font color='black'>"+"(总页)"+"</font>"));
			ViewGroup.LayoutParams hTextParamsLine =  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);
			hTextViewYLine.setLayoutParams(hTextParamsLine);
			// A one-pixel row in the list colour serves as a divider line.
			hTextViewYLine.setHeight(1);
			hTextViewYLine.setBackgroundResource(R.color.list_line);
			devRouteLayout.addView(hTextViewY);
			devRouteLayout.addView(hTextViewYLine);
			
			addTitle();

			int i =1;
			// 当前页最后一条的下标(不含)
			int count;
			// count is the exclusive end index for the page. On page 3 of 25 rows, k runs from 24
			// to 25, so only one row is drawn.
			if(dzCurPage * 12 - 1 < teGrInfoOnDzList.size()){
				count = dzCurPage * 12;
			} else {
				count = teGrInfoOnDzList.size();
			}
			int k=(dzCurPage - 1) * 12;
			// If dzCurPage is above dzCountPage, for example after the list shrank, no rows are
			// drawn.
			while(k<count&&dzCurPage<=dzCountPage){
				TextView hTextView = new TextView(this);
				ViewGroup.LayoutParams hTextParams =  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
	                    ViewGroup.LayoutParams.FILL_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);
				TeGrInfoOnDz teGrInfoOnDz = teGrInfoOnDzList.get(k);
				View resultItemResultView = LayoutInflater.from(this).inflate(R.layout.route_dev_gr_info_result_item, null);
				TextView xh = (TextView) resultItemResultView.findViewById(R.id.route_dev_gr_info_result_xh);
				// Row numbers restart at 1 on every page and do not follow the list index.
				xh.setText(String.valueOf(i++));
				TextView dzNo = (TextView) resultItemResultView.findViewById(R.id.route_dev_gr_info_result_dzno);
				dzNo.setText(teGrInfoOnDz.getDzbm());
				TextView custname = (TextView) resultItemResultView.findViewById(R.id.route_dev_gr_info_result_custname);
				custname.setText(teGrInfoOnDz.getCustName());
				TextView grbm = (TextView) resultItemResultView.findViewById(R.id.route_dev_gr_info_result_grbm);
				grbm.setText(teGrInfoOnDz.getGrbm());
				TextView oppositeDzNo = (TextView) resultItemResultView.findViewById(R.id.route_dev_gr_info_result_oppositedzno);
				// The opposite terminal is shown as "Kh/bm", or as bm alone when Kh is empty.
				oppositeDzNo.setText((ValueUtil.isEmpty(teGrInfoOnDz.getOppositeDzKh())?"":(teGrInfoOnDz.getOppositeDzKh()+"/"))+teGrInfoOnDz.getOppositeDzbm());
				TextView dzuse = (TextView)resultItemResultView.findViewById(R.id.route_dev_gr_info_result_result);
				// Rows of teGrInfoOnDzListLast are indexed relative to the page start, so that
				// list is expected to hold only the current page, in the same order. A row shows
				// red "坏" only when the dzid at that position matches and its result is "坏"; every
				// other row shows "好".
				if(k-((dzCurPage - 1)*12)<teGrInfoOnDzListLast.size()&& (teGrInfoOnDzList.get(k).getDzid()).equals(teGrInfoOnDzListLast.get(k-((dzCurPage - 1)*12)).getDzid()) && "坏".equals(teGrInfoOnDzListLast.get(k-((dzCurPage - 1)*12)).getDzRouteResult())){
					dzuse.setText(teGrInfoOnDzListLast.get(k-((dzCurPage - 1)*12)).getDzRouteResult());
					dzuse.setBackgroundColor(Color.RED);
				} else
					dzuse.setText("好");

				grbm.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
				devRouteLayout.addView(hTextView);
				devRouteLayout.addView(resultItemResultView);
				
				grbm.setOnClickListener(new GrInfoByGrbmOnClick(teGrInfoOnDz));
				dzuse.setOnClickListener(new GrInfoItemOnClick(teGrInfoOnDz,resultItemResultView));
				k++;
			}
			
			// Once every row is done the alert is shown. The progress dialog is closed on both
			// return paths.
			if(teGrInfoOnDzList.size() == teGrInfoOnDzListHasDone.size()){
				DialogUtil.oneAlertDialog(DzActivity.this,
						"该设备已巡检完！", "温馨提示",
						null, null);
				DialogUtil.cancelProgressDialog();
				return;
			}
		} 
		DialogUtil.cancelProgressDialog();
	}
	
	/**
	 * 设置标题
	 */
	private void addTitle() {
		View resultItemView = LayoutInflater.from(this).inflate(
				R.layout.route_dev_gr_info_title_item, null);
		TextView xh = (TextView) resultItemView
				.findViewById(R.id.route_dev_gr_info_title_item_xh);
		xh.setText("序号");
		TextView dzNo = (TextView) resultItemView
				.findViewById(R.id.route_dev_gr_info_title_item_dzno);
		dzNo.setText("端子号");
		TextView custname = (TextView) resultItemView.findViewById(R.id.route_dev_gr_info_title_item_custname);
		custname.setText("客户名");
		TextView grbm = (TextView) resultItemView
				.findViewById(R.id.route_dev_gr_info_title_item_grbm);
		grbm.setText("光路编码");
		TextView oppositeDzNo = (TextView) resultItemView
				.findViewById(R.id.route_dev_gr_info_title_item_oppositedz);
		oppositeDzNo.setText("对端端子");
		TextView dzuse = (TextView) resultItemView.findViewById(R.id.route_dev_gr_info_title_item_result);
		dzuse.setText("整治结果");
		devRouteLayout.addView(resultItemView);
	}
	
	private String functionFlag;
	private String flag;
	private List<CodeLy> codeLyListOld;
	@Override
	protected void onNewIntent(Intent intent) {
		// A missing extra reads as 0 and goes to default. Unknown codes leave functionFlag and
		// codeLyListOld as they were.
		int activityFlag = 0;
		activityFlag = intent.getIntExtra("activityFlag", 0);
		switch (activityFlag) {
			case 10050501:
				functionFlag = "40_01";
				codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListNew");
				break;
			case 10050502:
				functionFlag = "40_02";
				codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListNew");
				break;
			case 10050503:
				functionFlag = "40_03";
				codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListNew");
				break;
			case 1005050101:
				functionFlag = "40_01_01";
				codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListNew");
				break;
			case 1005050201:
				functionFlag = "40_02_01";
				codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListNew");
				break;
			case 1005050301:
				functionFlag = "40_03_00";
				codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListNew");
				break;
			case 1005050302:
				functionFlag = "40_03_01";
				codeLyListOld = (List<CodeLy>) intent.getSerializableExtra("codeLyListNew");
				break;
			default:
				break;
		}
	}
	

	/**
	 * Always returns a fresh object, so changes made by the caller never reach the entry in
	 * teSkillTableInfoList. When several entries match, the last one wins. With no match, an empty
	 * object comes back. A null proName throws.
	 */
	public TeSkillTableInfo getTeSkillTable(String proName){
		TeSkillTableInfo teSkillTableInfoNew = new TeSkillTableInfo();
		for(int i=0;i<teSkillTableInfoList.size();i++){
			TeSkillTableInfo teSkillTableInfo=teSkillTableInfoList.get(i);
			if(proName.equals(teSkillTableInfo.getProName())){
				teSkillTableInfoNew.setId0(teSkillTableInfo.getId0());
				teSkillTableInfoNew.setGjId(teSkillTableInfo.getGjId());
				teSkillTableInfoNew.setGlTaskId(teSkillTableInfo.getGjId());
				teSkillTableInfoNew.setBz(teSkillTableInfo.getBz());
				teSkillTableInfoNew.setProName(teSkillTableInfo.getProName());
				teSkillTableInfoNew.setProValue(teSkillTableInfo.getProValue());
				teSkillTableInfoNew.setRouteCount(teSkillTableInfo.getRouteCount());
				teSkillTableInfoNew.setUserId(teSkillTableInfo.getUserId());
			}
		}
		return teSkillTableInfoNew;
	}
	
	public void Click1(View view){
		clickFun("1", "外观",dzInfo,routeCount,getTeSkillTable("外观"),teSkillTableInfoWGCur);
	}
	public void Click2(View view){
		clickFun("2", "门锁",dzInfo,routeCount,getTeSkillTable("门锁"),teSkillTableInfoMSCur);
	}
	public void Click3(View view){
		clickFun("3", "蓝牌",dzInfo,routeCount,getTeSkillTable("蓝牌"),teSkillTableInfoLpCur);
	}
	public void Click4(View view){
		clickFun("4", "箱内整洁",dzInfo,routeCount,getTeSkillTable("箱内整洁"),teSkillTableInfoXnzjCur);
	}
	public void Click5(View view){
		clickFun("5", "面板",dzInfo,routeCount,getTeSkillTable("面板"),teSkillTableInfoMbCur);
	}
	public void Click6(View view){
		clickFun("6", "端帽",dzInfo,routeCount,getTeSkillTable("端帽"),teSkillTableInfoDmCur);
	}
	public void Click7(View view){
		clickFun("7", "法兰盘",dzInfo,routeCount,getTeSkillTable("法兰盘"),teSkillTableInfoFlpCur);
	}
	public void Click8(View view){
		clickFun("8", "防护泥",dzInfo,routeCount,getTeSkillTable("防护泥"),teSkillTableInfoFhnCur);
	}
	public void Click9(View view){
		clickFun("9", "跳纤质量",dzInfo,routeCount,getTeSkillTable("跳纤质量"),teSkillTableInfoTxzlCur);
	}
	public void Click10(View view){
		clickFun("10", "废纤",dzInfo,routeCount,getTeSkillTable("废纤"),teSkillTableInfoFxCur);
	}
	public void Click11(View view){
		clickFun("11", "标签情况",dzInfo,routeCount,getTeSkillTable("标签情况"),teSkillTableInfoFxqkCur);
	}
	public void Click12(View view){
		clickFun("12", "光缆固定",dzInfo,routeCount,getTeSkillTable("光缆固定"),teSkillTableInfoGlgdCur);
	}
	public void Click13(View view){
		clickFun("13", "盘号标注",dzInfo,routeCount,getTeSkillTable("盘号标注"),teSkillTableInfoPhbzCur);
	}
	/**
	 * Click14 to Click24 send their own skillname, but the stored record and the Cur object come
	 * from the Click1 to Click11 lookup names. Both button sets therefore share state per slot.
	 */
	public void Click14(View view){
		clickFun("1", "外观",dzInfo,routeCount,getTeSkillTable("外观"),teSkillTableInfoWGCur);
	}
	public void Click15(View view){
		clickFun("2", "面板",dzInfo,routeCount,getTeSkillTable("门锁"),teSkillTableInfoMSCur);
	}
	public void Click16(View view){
		clickFun("3", "端帽",dzInfo,routeCount,getTeSkillTable("蓝牌"),teSkillTableInfoLpCur);
	}
	public void Click17(View view){
		clickFun("4", "法兰盘",dzInfo,routeCount,getTeSkillTable("箱内整洁"),teSkillTableInfoXnzjCur);
	}
	public void Click18(View view){
		clickFun("5", "跳线质量",dzInfo,routeCount,getTeSkillTable("面板"),teSkillTableInfoMbCur);
	}
	public void Click19(View view){
		clickFun("6", "废纤",dzInfo,routeCount,getTeSkillTable("端帽"),teSkillTableInfoDmCur);
	}
	public void Click20(View view){
		clickFun("7", "标签",dzInfo,routeCount,getTeSkillTable("法兰盘"),teSkillTableInfoFlpCur);
	}
	public void Click21(View view){
		clickFun("8", "光缆固定",dzInfo,routeCount,getTeSkillTable("防护泥"),teSkillTableInfoFhnCur);
	}
	public void Click22(View view){
		clickFun("9", "缆牌",dzInfo,routeCount,getTeSkillTable("跳纤质量"),teSkillTableInfoTxzlCur);
	}
	public void Click23(View view){
		clickFun("10", "ODF架号",dzInfo,routeCount,getTeSkillTable("废纤"),teSkillTableInfoFxCur);
	}
	public void Click24(View view){
		clickFun("11", "TM号",dzInfo,routeCount,getTeSkillTable("标签情况"),teSkillTableInfoFxqkCur);
	}
	
	/**
	 * The dzInfo and routeCount parameters hide the fields of the same name, while taskId0 is
	 * still read from the field.
	 */
	private void clickFun(String skillitem, String skillname,DzInfo dzInfo,String routeCount,TeSkillTableInfo teSkillTableInfo,TeSkillTableInfo teSkillTableInfoCur){
		// Same arrival-photo gate as queryRouteDzResultInfo. No inspection screen opens before it
		// passes.
		if(imgViewStartPhoto.getWidth() == 0&&ValueUtil.isEmpty(textViewStart.getText())){
			DialogUtil.oneAlertDialog(DzActivity.this,
					"未到场拍照,还不能开始技表巡检,请先进行到场拍照！", "温馨提示",
					null, null);
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("skillitem", skillitem);
		bundle.putString("skillname", skillname);
		bundle.putSerializable("dzInfo", dzInfo);
		bundle.putString("taskId0", taskId0);
		bundle.putString("routeCount", routeCount);
		bundle.putSerializable("teSkillTableInfo", teSkillTableInfo);
		bundle.putSerializable("teSkillTableInfoCur", teSkillTableInfoCur);
		IntentBase intent = new IntentBase(DzActivity.this,EveryItemDetailActivity.class,bundle,cfg,user);
		// The result of the detail screen comes back under request code 3.
		startActivityForResult(intent, 3);
	}
	
	/**
	 * 点击占用端子按钮事件
	 * 
	 * @param view
	 */
	public void occupyDzClick(View view) {
		String msg = "正在查询 " + dzInfo.getDevBm() + " 占用端子...";
		DialogUtil.createProgressDialog(DzActivity.this, msg, null);

		// 查询详细界面信息
		ActivityHandler handler = new DzDetailActivityHandler(this, dzInfo, flag, "1");
		// Only a "20" prefix or exactly "90_01" or "90_02" is passed to the handler. The flags set
		// in onNewIntent all start with "40", so they are never passed on here. split("_")[0] of
		// an empty flag is "", which does not match.
		if(functionFlag!=null&&"20".equals(functionFlag.split("_")[0]))
			((DzDetailActivityHandler) handler).setFunctionFlag(functionFlag);
		else if(functionFlag!=null&&("90_02".equals(functionFlag)||"90_01".equals(functionFlag))){
			((DzDetailActivityHandler) handler).setFunctionFlag(functionFlag);
		}
		// The same flag and "1" markers are given to both handler and message, so they must stay
		// in step.
		ActivityMessage message = new DzDetailActivityMessage(dzInfo, "1", flag, "1");
		ActivityThread thread = new ActivityThread(DzActivity.this, handler,
				message);
		thread.start();
	}

	
}
