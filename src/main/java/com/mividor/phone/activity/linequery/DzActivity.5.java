package com.mividor.phone.activity.linequery;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.routinginspection.MainActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.routinginspection.DevRouteDzDeatilActivityHandler;
import com.mividor.phone.handler.routinginspection.DevRouteQueryOWnHasDoneInfoAcivityHandler;
import com.mividor.phone.handler.routinginspection.UpdateRouteInfoActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.routinginspection.DevRouteDzDeatilActivityMessage;
import com.mividor.phone.message.routinginspection.QueryGrInfoOnDzHasDoneActivityMessage;
import com.mividor.phone.message.routinginspection.UpdateRouteInfoActivityMessage;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.routinginspection.TeGrInfoOnDz;
import com.mividor.phone.vo.routinginspection.TeSkillTableInfo;
import com.mividor.phone.vo.service.linequery.DzInfo;
import java.util.ArrayList;
import java.util.List;

public class DzActivity extends ActivityBase {
	
	private Handler showGrInfOnInfoHandler = new Handler();
	private Handler showGrInfOnNextInfoHandler = new Handler();
	private Handler showGrInfOnToPageInfoHandler = new Handler();
	LinearLayout devRouteLayout = null;
	private DzInfo dzInfo;
	List<TeGrInfoOnDz> teGrInfoOnDzList = new ArrayList<>();
	List<TeGrInfoOnDz> teGrInfoOnDzListLast = new ArrayList<>();
	private String functionFlag;
	private String taskId0;
	private String taskLogId0;
	private String rate = "";
	ImageView imgViewStartPhoto = null;
	TextView textViewStart = null;
	/**
	 * dzCurPage is the 1-based page currently shown and whose rows get saved. dzCountPage is the
	 * total page count.
	 */
	private int dzCurPage = 1;
	private int dzCountPage = 1;
	private int curPage = 1;
	
	
	 /**
	  * Holds its own copy of the rows to save, taken when it is built, so later changes to the
	  * field list do not affect what this runnable sends.
	  */
	 public class ShowGrInfOnDzInfoRunnable implements Runnable {
		 private List<TeGrInfoOnDz> teGrInfoOnDzList;
		    public ShowGrInfOnDzInfoRunnable(List<TeGrInfoOnDz> teGrInfoOnDzList) {
		    	this.teGrInfoOnDzList = teGrInfoOnDzList;
		    }
		    @Override
		    public void run() {
		    	showGrInfOnDzInfoFun(teGrInfoOnDzList);
		    }       
		}
	 
	 private class ShowGrInfOnDzNextInfoRunnable implements Runnable {
		    @Override
		    public void run() {
		    	ShowGrInfOnDzNextInfoFun();
		    }       
		}
	 
	 private class ShowGrInfOnDzToPageInfoRunnable implements Runnable {
		    @Override
		    public void run() {
		    	ShowGrInfOnDzToPageInfoFun();
		    }       
		}
	
	//结束巡检路线
	private void finishrouteFun() {
		//修改巡检路线状态
		if("90_02".equals(functionFlag)){
			// For the 90_02 flow, progress is sent as the plain value "1".
			rate = "1";
		}else if ("90_01".equals(functionFlag)) {
			String skillItems = "外观,门锁,蓝牌,箱内整洁,面板,端帽,法兰盘,防护泥,跳纤质量,废纤,标签情况,光缆固定,盘号标注";
			String skillItemsJz = "外观,面板,端帽,法兰盘,跳线质量,废纤,标签,光缆固定,缆牌,ODF架号,TM号";
			TeSkillTableInfo teSkillTableInfo = new TeSkillTableInfo();
			teSkillTableInfo.setGjId(dzInfo.getDevId());
			teSkillTableInfo.setGlTaskId(taskId0);
			teSkillTableInfo.setDevType(dzInfo.getDevType());
			teSkillTableInfo.setUserId(user.getUserId());
			if("51".equals(dzInfo.getDevType())){
				teSkillTableInfo.setProName(skillItems);
			}else if ("10".equals(dzInfo.getDevType())) {
				teSkillTableInfo.setProName(skillItemsJz);
			}
			if("51".equals(dzInfo.getDevType())){
				// Each rate is "done/total" over the check items listed above: 13 items for type
				// 51 and 11 for type 10. For any other type, rate keeps its previous value, which
				// starts as "".
				rate = "13/13";
			}else if ("10".equals(dzInfo.getDevType())) {
				rate = "11/11";
			}
		}
		ActivityMessage activityMessage = new UpdateRouteInfoActivityMessage(this, taskId0,taskLogId0,rate);
		Message message = activityMessage.createMessage(this);
		ActivityHandler activityHandler = new UpdateRouteInfoActivityHandler(this);
		ActivityMessageListener doActivityMessageListener = new ActivityMessageListener(activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);
		activityHandler.getExp();
		String flagResult = doActivityMessageListener.getSuccess();
		doActivityMessageListener.getError();
		// The success dialog and the return to MainActivity happen only when the update reports
		// "1". Otherwise the user stays here with no message.
		if("1".equals(flagResult)){

			String sucMessage = "";
			if ("90_01".equals(functionFlag)) {
				sucMessage = "技表巡检成功！";
			}else if ("90_02".equals(functionFlag)) {
				sucMessage = "设备整治成功！";
			}
			DialogUtil.askAlertDialog(this, sucMessage, "温馨提示",null,null,"确定",null,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							IntentBase intent = new IntentBase(DzActivity.this, MainActivity.class,cfg,user);
							// CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and closes
							// the activities stacked above it, this one included.
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
									Intent.FLAG_ACTIVITY_CLEAR_TOP); 
							startActivity(intent);  
						}
					},null);
		}
	}
	
	//上一页
	public void prePageDzClick(View view){
		// Arrival counts as photographed when the photo view has a width or the start text is
		// non-empty. Each paging action is blocked until then.
		if(imgViewStartPhoto.getWidth() == 0 && ValueUtil.isEmpty(textViewStart.getText())){
			DialogUtil.oneAlertDialog(this, "未到场拍照,还不能操作,请先进行到场拍照！", "温馨提示",null,null);
			return;
		}
		if(dzCurPage==1){
			DialogUtil.oneAlertDialog(this, "已是第一页！", "温馨提示",null,null);
			return;
		}
		//记录本次修改的当前页面的所有行 的 修改结果
		List<TeGrInfoOnDz> teGrInfoOnDzListTmp = new ArrayList<>();
		// ShowGrInfOnDzNextInfoFun can leave dzCurPage one past dzCountPage after showing the
		// last-page notice. Clamping here makes the rows saved next belong to a real page.
		if(dzCurPage > dzCountPage){
			dzCurPage = dzCountPage;
		}
		int count = 0;
		// Page size is 12 and pages are 1-based: page p covers indices (p-1)*12 up to min(p*12,
		// size)-1. With 30 rows, page 2 is 12..23 and page 3 is 24..29.
		if(dzCurPage * 12 -1 < teGrInfoOnDzList.size()){
			count = dzCurPage * 12 ;
		}else{
			count = teGrInfoOnDzList.size();
		}
		for(int i = (dzCurPage-1) * 12; i < count; i++){
			teGrInfoOnDzListTmp.add(teGrInfoOnDzList.get(i));
		}
		//异步请求 开始
		DialogUtil.createProgressDialog(this, "正在查询"+dzInfo.getDevBm()+"的上一页的端子详细信息...", null);
		try {
			ShowGrInfOnDzInfoRunnable devRouteQueryGjDzInfoRunnable = new ShowGrInfOnDzInfoRunnable(teGrInfoOnDzListTmp);
			Thread t = new Thread() {
				public void run() {
					// The Handler was built with the activity, so its runnable runs on the main
					// thread 500 ms later. The worker thread only posts it, which lets the
					// progress dialog appear before the blocking save.
					showGrInfOnInfoHandler.postDelayed(devRouteQueryGjDzInfoRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
			return;
		}
		//异步请求 结束
		
	}
	
	public void showGrInfOnDzInfoFun(List<TeGrInfoOnDz> teGrInfoOnDzListTpm){
		
		TeGrInfoOnDz teGrInfoOnDz = new TeGrInfoOnDz();
		ActivityMessage activityMessagePutDzDetailIntoDb = new DevRouteDzDeatilActivityMessage(DzActivity.this,dzInfo.getDevId(),taskId0,teGrInfoOnDz.toXml(teGrInfoOnDzListTpm));
		Message messageIntoDb = activityMessagePutDzDetailIntoDb.createMessage(DzActivity.this);
		ActivityHandler activityHandlerPutDzDetailIntoDb = new DevRouteDzDeatilActivityHandler(DzActivity.this);
		DevRouteDzDeatilMessageListener devRouteDzDeatilMessageListener = new DevRouteDzDeatilMessageListener(activityHandlerPutDzDetailIntoDb);
		activityHandlerPutDzDetailIntoDb.setDoMessageActivityListener(devRouteDzDeatilMessageListener);
		activityHandlerPutDzDetailIntoDb.handleMessage(messageIntoDb);
		activityHandlerPutDzDetailIntoDb.getExp();
		devRouteDzDeatilMessageListener.getFlag();
		String errorResult = devRouteDzDeatilMessageListener.getError();
		if(!ValueUtil.isEmpty(errorResult)){
			DialogUtil.oneAlertDialog(this, "端子整治失败！", "温馨提示",null,null);
		}
		// Navigation goes ahead even when the save reported an error. The failure dialog is the
		// only sign of it.
		dzCurPage--;
		teGrInfoOnDzListLast = queryTeGrInfoOnDzHasDone(dzCurPage);//查询已经整治过的信息
		showDzInfo(teGrInfoOnDzList,teGrInfoOnDzListLast,0+"");//展示上一页端子详细信息
		updateDzPageBtn();
	}
	
	//下一页
	public void nextPageDzClick(View view){
		if(imgViewStartPhoto.getWidth() == 0 && ValueUtil.isEmpty(textViewStart.getText())){
			DialogUtil.oneAlertDialog(this, "未到场拍照,还不能操作,请先进行到场拍照！", "温馨提示",null,null);
			return;
		}
		//异步请求 开始
		DialogUtil.createProgressDialog(this, "正在查询"+dzInfo.getDevBm()+"的下一页的端子详细信息...", null);
		try {
			ShowGrInfOnDzNextInfoRunnable showGrInfOnDzNextInfoRunnable = new ShowGrInfOnDzNextInfoRunnable();
			Thread t = new Thread() {
				public void run() {
					showGrInfOnNextInfoHandler.postDelayed(showGrInfOnDzNextInfoRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
			return;
		}
		//异步请求 结束
	}
	
	
	public void ShowGrInfOnDzNextInfoFun(){
		//记录本次修改的当前页面的所有行 的 修改结果
		List<TeGrInfoOnDz> teGrInfoOnDzListTmp = new ArrayList<>();
		int count = 0;
		if(dzCurPage * 12 -1 < teGrInfoOnDzList.size()){
			count = dzCurPage * 12 ;
		}else{
			count = teGrInfoOnDzList.size();
		}
		for(int i = (dzCurPage-1) * 12; i < count; i++){
			teGrInfoOnDzListTmp.add(teGrInfoOnDzList.get(i));
		}
		TeGrInfoOnDz teGrInfoOnDz = new TeGrInfoOnDz();
		ActivityMessage activityMessagePutDzDetailIntoDb = new DevRouteDzDeatilActivityMessage(DzActivity.this,dzInfo.getDevId(),taskId0,teGrInfoOnDz.toXml(teGrInfoOnDzListTmp));
		Message messageIntoDb = activityMessagePutDzDetailIntoDb.createMessage(DzActivity.this);
		ActivityHandler activityHandlerPutDzDetailIntoDb = new DevRouteDzDeatilActivityHandler(DzActivity.this);
		DevRouteDzDeatilMessageListener devRouteDzDeatilMessageListener = new DevRouteDzDeatilMessageListener(activityHandlerPutDzDetailIntoDb);
		activityHandlerPutDzDetailIntoDb.setDoMessageActivityListener(devRouteDzDeatilMessageListener);
		activityHandlerPutDzDetailIntoDb.handleMessage(messageIntoDb);
		activityHandlerPutDzDetailIntoDb.getExp();
		devRouteDzDeatilMessageListener.getFlag();
		String errorResult = devRouteDzDeatilMessageListener.getError();
		if(!ValueUtil.isEmpty(errorResult)){
			DialogUtil.oneAlertDialog(this, "端子整治失败！", "温馨提示",null,null);
		}
		
		// The last-page notice fires only after incrementing, so dzCurPage stays past dzCountPage
		// until a previous-page click clamps it.
		dzCurPage++;
		if(dzCurPage > dzCountPage){
			DialogUtil.oneAlertDialog(this, "已是最后一页！", "温馨提示",null,null);
		}else{
			teGrInfoOnDzListLast = queryTeGrInfoOnDzHasDone(dzCurPage);//查询已经整治过的信息
			showDzInfo(teGrInfoOnDzList,teGrInfoOnDzListLast,0+"");
			updateDzPageBtn();
		}
	}
	
	
	//跳转到输入的页数
	public void editPageDzClick(View view){
		if(imgViewStartPhoto.getWidth() == 0 && ValueUtil.isEmpty(textViewStart.getText())){
			DialogUtil.oneAlertDialog(this, "未到场拍照,还不能操作,请先进行到场拍照！", "温馨提示",null,null);
			return;
		}
		EditText toPage = (EditText)findViewById(R.id.edit_page_edittext);
		// The text must pass isNumeric1 and must not be "0". The range check below then limits it
		// to at most dzCountPage.
		if(!ValueUtil.isNumeric1(toPage.getText().toString())||"0".equals(toPage.getText().toString())){
			DialogUtil.oneAlertDialog(this, "输入的页数格式不对！", "温馨提示",null,null);
			return;
		}
		// curPage holds the target page for ShowGrInfOnDzToPageInfoFun, which runs later.
		// dzCurPage still marks the page whose rows get saved first.
		curPage = Integer.valueOf(toPage.getText().toString());
		if(curPage<0 || curPage>dzCountPage){
			DialogUtil.oneAlertDialog(this, "输入的端子页数在范围内，请确定！", "温馨提示",null,null);
			return;
		}
		//异步请求 开始
		DialogUtil.createProgressDialog(this, "正在查询"+dzInfo.getDevBm()+"的跳转的端子详细信息...", null);
		try {
			ShowGrInfOnDzToPageInfoRunnable showGrInfOnDzToPageInfoRunnable = new ShowGrInfOnDzToPageInfoRunnable();
			Thread t = new Thread() {
				public void run() {
					showGrInfOnToPageInfoHandler.postDelayed(showGrInfOnDzToPageInfoRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
			return;
		}
		//异步请求 结束
	}
	
	public static boolean isNum(String str){ 
        // "12", "-3", "+4.5" and ".5" match. "1." and "1e3" do not.
        return str.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$"); 
    } 
	
	//保存当前页后跳转到输入的页数
	public void ShowGrInfOnDzToPageInfoFun(){
        //记录本次修改的当前页面的所有行 的 修改结果
		List<TeGrInfoOnDz> teGrInfoOnDzListTmp = new ArrayList<>();
		int count = 0;
		if(dzCurPage * 12 -1 < teGrInfoOnDzList.size()){
			count = dzCurPage * 12 ;
		}else{
			count = teGrInfoOnDzList.size();
		}
		for(int i = (dzCurPage-1) * 12; i < count; i++){
			teGrInfoOnDzListTmp.add(teGrInfoOnDzList.get(i));
		}
		
		TeGrInfoOnDz teGrInfoOnDz = new TeGrInfoOnDz();
		ActivityMessage activityMessagePutDzDetailIntoDb = new DevRouteDzDeatilActivityMessage(DzActivity.this,dzInfo.getDevId(),taskId0,teGrInfoOnDz.toXml(teGrInfoOnDzListTmp));
		Message messageIntoDb = activityMessagePutDzDetailIntoDb.createMessage(DzActivity.this);
		ActivityHandler activityHandlerPutDzDetailIntoDb = new DevRouteDzDeatilActivityHandler(DzActivity.this);
		DevRouteDzDeatilMessageListener devRouteDzDeatilMessageListener = new DevRouteDzDeatilMessageListener(activityHandlerPutDzDetailIntoDb);
		activityHandlerPutDzDetailIntoDb.setDoMessageActivityListener(devRouteDzDeatilMessageListener);
		activityHandlerPutDzDetailIntoDb.handleMessage(messageIntoDb);
		activityHandlerPutDzDetailIntoDb.getExp();
		devRouteDzDeatilMessageListener.getFlag();
		String errorResult = devRouteDzDeatilMessageListener.getError();
		if(!ValueUtil.isEmpty(errorResult)){
			DialogUtil.oneAlertDialog(this, "端子整治失败！", "温馨提示",null,null);
		}
		
		// The page is changed only after the old dzCurPage rows have been saved.
		dzCurPage = curPage;
		teGrInfoOnDzListLast = queryTeGrInfoOnDzHasDone(curPage);//查询已经整治过的信息
		showDzInfo(teGrInfoOnDzList,teGrInfoOnDzListLast,0+"");
		updateDzPageBtn();
	}
	
	//查询指定页已经整治过的信息
	public List<TeGrInfoOnDz> queryTeGrInfoOnDzHasDone(int page){
		String dzid = "";
		int count = 0;
		if(page * 12 -1 < teGrInfoOnDzList.size()){
			count = page * 12 ;
		}else{
			count = teGrInfoOnDzList.size();
		}
		// The ids are joined with commas and the last one has no trailing comma. Page 2 of 30 rows
		// gives "id12,...,id23". When page is past dzCountPage the loop is skipped and only the
		// list's final id is sent.
		for(int i = (page-1) * 12; i <count-1 && page <= dzCountPage; i++){
			dzid += teGrInfoOnDzList.get(i).getDzid()+",";
		}
		// The list must not be empty, because count-1 would be -1 and get would throw.
		dzid += teGrInfoOnDzList.get(count-1).getDzid();
		DevRouteQueryOWnHasDoneInfoAcivityHandler activityHandler = new DevRouteQueryOWnHasDoneInfoAcivityHandler(DzActivity.this,false,"");
		ActivityMessage activityMessage = new QueryGrInfoOnDzHasDoneActivityMessage(DzActivity.this, dzid,taskId0);
		Message message = activityMessage.createMessage(DzActivity.this);
		activityHandler.handleMessage(message);
		teGrInfoOnDzListLast = activityHandler.getTeGrInfoOnDzList();
		activityHandler.getExp();
		return teGrInfoOnDzListLast;
	}
	
	private void queryNextDzGrInfoList(){
		//记录本次修改的当前页面的所有行 的 修改结果
		List<TeGrInfoOnDz> teGrInfoOnDzListTmp = new ArrayList<>();
		int count = 0;
		if(dzCurPage * 12 -1 < teGrInfoOnDzList.size()){
			count = dzCurPage * 12 ;
		}else{
			count = teGrInfoOnDzList.size();
		}
		if(dzCurPage > teGrInfoOnDzList.size()){
			DialogUtil.oneAlertDialog(this, "所有端子已经整治完成！", "温馨提示",null,null);
		}else{
			for(int i = (dzCurPage-1) * 12; i < count; i++){
				teGrInfoOnDzListTmp.add(teGrInfoOnDzList.get(i));
			}
			TeGrInfoOnDz teGrInfoOnDz = new TeGrInfoOnDz();
			ActivityMessage activityMessagePutDzDetailIntoDb = new DevRouteDzDeatilActivityMessage(DzActivity.this,dzInfo.getDevId(),taskId0,teGrInfoOnDz.toXml(teGrInfoOnDzListTmp));
			Message messageIntoDb = activityMessagePutDzDetailIntoDb.createMessage(DzActivity.this);
			ActivityHandler activityHandlerPutDzDetailIntoDb = new DevRouteDzDeatilActivityHandler(DzActivity.this);
			DevRouteDzDeatilMessageListener devRouteDzDeatilMessageListener = new DevRouteDzDeatilMessageListener(activityHandlerPutDzDetailIntoDb);
			activityHandlerPutDzDetailIntoDb.setDoMessageActivityListener(devRouteDzDeatilMessageListener);
			activityHandlerPutDzDetailIntoDb.handleMessage(messageIntoDb);
			activityHandlerPutDzDetailIntoDb.getExp();
			devRouteDzDeatilMessageListener.getFlag();
			String errorResult = devRouteDzDeatilMessageListener.getError();
			if(!ValueUtil.isEmpty(errorResult)){
				DialogUtil.oneAlertDialog(this, "端子整治失败！", "温馨提示",null,null);
			}
			
			dzCurPage++;
			// Integer division ends the sequence at full pages. With 30 rows, 30/12 = 2, so the
			// layout is hidden right after page 2 is saved.
			if(dzCurPage > teGrInfoOnDzList.size()/12){
				 // 8 is View.GONE.
				 devRouteLayout.setVisibility(8);
				 DialogUtil.oneAlertDialog(this, "所有端子已经整治完成！", "温馨提示",null,null);	
			}else{
				// This shows the previously loaded done-list without querying it again for the new
				// page.
				showDzInfo(teGrInfoOnDzList,teGrInfoOnDzListLast,0+"");
				updateDzPageBtn();
			}
		}
		
	}
}
