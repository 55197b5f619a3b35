package com.mividor.phone.activity.linequery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.Media.MediaActivity;
import com.mividor.phone.enumtype.linequery.DevMinor;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.linequery.GetPxPairLineInfoJjxActivityHandler;
import com.mividor.phone.handler.rescover.CoverListActivityHandler;
import com.mividor.phone.handler.routinginspection.DevRouteQueryOWnHasDoneInfoAcivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.GetPxPairLineInfoJjxActivityMessage;
import com.mividor.phone.message.rescover.CoverListActivityMessage;
import com.mividor.phone.message.routinginspection.DevRouteQueryOWnHasDoneInfoAcivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.routinginspection.TeGrInfoOnDz;
import com.mividor.phone.vo.routinginspection.TeSkillTableInfo;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.Obd;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;
import java.util.ArrayList;
import java.util.List;

public class DzActivity extends ActivityBase{
	
	private String functionFlag;
	private String flag;

	private DzInfo dzInfo;
	private List<String> devOrderList;
	private CodeLy codeLy;						
	private Obd obd;
	private String taskId0;
	private int obdLevel;
	private List<CodeLy> codeLyList ;
	private List<CodeLy> codeLyListOld ;
	
	private short changeType = 1;

	List<TeGrInfoOnDz> teGrInfoOnDzList = new ArrayList<>();
	List<TeSkillTableInfo> teSkillTableInfoList = new ArrayList<>();
	
	private String rate = "";
	

	
	/**
	 * 显示定光信息下一页
	 */
	private class ShowGrInfOnDzNextInfoRunnable implements Runnable{
		@Override
		public void run() {
			ShowGrInfOnDzNextInfoFun();
		}
	}
	
	
	/**
	 * 显示定光信息
	 */
	public class ShowGrInfOnDzInfoRunnable implements Runnable{
		private List<TeGrInfoOnDz> teGrInfoOnDzList;
		public ShowGrInfOnDzInfoRunnable(List<TeGrInfoOnDz> teGrInfoOnDzList){
			this.teGrInfoOnDzList = teGrInfoOnDzList;
		}
		@Override
		public void run() {
			//显示定光信息
			showGrInfOnDzInfoFun(teGrInfoOnDzList);
		}
	}
	
	
	/**
	 * 显示定光信息指定页
	 */
	private class ShowGrInfOnDzToPageInfoRunnable implements Runnable{
		@Override
		public void run() {
			ShowGrInfOnDzToPageInfoFun();
		}
	}
	
	
	/**
	 * 查询下一批定光信息
	 */
	private class QueryNextGjDzInfoRunnable implements Runnable{
		
		public void run(){
			queryNextDzGrInfoList();
		}
	}

	
	/**
	 * Runs ZgResItemClickRun with the item captured at construction.
	 */
	private class QueryRunnable implements Runnable {
		
		private ZgPxResJjx.ZgResInfo zgResInfo;
		
		public QueryRunnable(ZgPxResJjx.ZgResInfo zgResInfo){
			this.zgResInfo = zgResInfo;
		}
		
		@Override
		public void run() {
			ZgResItemClickRun( zgResInfo);
		}
		
	}
	
	
	
	
	private class PxResItemClickListener  implements View.OnClickListener{
		
		private ZgPxResJjx.PxResInfo pxResInfo;
		
		public PxResItemClickListener(ZgPxResJjx.PxResInfo pxResInfo){
			this.pxResInfo = pxResInfo;
		}
		
		public void onClick(View view){
			
			//校验是否可调接续
			if( "40_04".equals( functionFlag )){
				DzActivity.this.functionFlag = "40_02";
			}else if( "40_02".equals( functionFlag ) ){
				DialogUtil.oneAlertDialog(DzActivity.this, "已更改配线，请更改主干/联络线序！", "温馨提示", null, null);
				return;
			}else if( "40_02_02" .equals( functionFlag ) ){
				DialogUtil.oneAlertDialog(DzActivity.this, "已更改配线和联络线序，请更改主干线序！", "温馨提示", null, null);
				return;
			}else if( "40_03_00".equals( functionFlag ) ){
				DialogUtil.oneAlertDialog(DzActivity.this, "请更改主干线序！", "温馨提示", null, null);
				return;
			}else if( "40_03_01_01".equals( functionFlag )){
				DialogUtil.oneAlertDialog(DzActivity.this, "请更改主干线序！", "温馨提示", null, null);
				return;
			}
			// "40_01_02" and "40_03_00_01" both move to "40_03" before the request is built. Later
			// clicks then see the new state.
			if( "40_01_02".equals( functionFlag ) || "40_03_00_01".equals( functionFlag ) ){
				DzActivity.this.functionFlag = "40_03";
			}
			
			DialogUtil.createProgressDialog(DzActivity.this, null, null);
			GetPxPairLineInfoJjxActivityHandler activityHandler = new GetPxPairLineInfoJjxActivityHandler(DzActivity.this, pxResInfo );
			String code = DzActivity.this.functionFlag;
			String[] funs = functionFlag.split("_");
			
			// Any flag that is exactly "40" or starts with "40_02" is sent on as "40_02". For
			// example, "40_02_02" splits into [40, 02, 02] and is sent as "40_02"; all other flags
			// go through unchanged.
			if( functionFlag != null && ("40".equals(code)|| funs.length > 1 && "40_02".equals(funs [0] + "_" + funs [1])) ){
				code = "40_02" ;
			}
			activityHandler.setFunctionFlag(code);
			activityHandler.setCodeLy(codeLy);
			// The handler gets codeLyListOld, not codeLyList.
			activityHandler.setCodeLyList( codeLyListOld );
			GetPxPairLineInfoJjxActivityMessage activityMessage = new GetPxPairLineInfoJjxActivityMessage(pxResInfo );
			ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);				
			activityThread.start();
		}		
	}
	
	
	private String netrestype="";
	
	
	ImageView imgViewStartPhoto = null;
	TextView textViewStart = null;  
	/**
	 * Sets up a photo click that carries its own functionFlag and rate, captured when the listener
	 * is made. Later changes to the activity fields do not reach it.
	 */
	private class TakePhoto implements View.OnClickListener {
		
		private ActivityBase activity;
		private String tabName;
		private String takePhotoFlag;
		private String fldName;
		private String functionFlag;
		private String rate;
		
		/**
		 * 拍照请求
		 * @param takePhotoFlag	是否拍摄照片标志
		 */
		public TakePhoto(ActivityBase activity, String takePhotoFlag, String fldName, String functionFlag,String rate, String tabName ) {
			this.activity = activity;
			this.takePhotoFlag = takePhotoFlag;
			this.fldName = fldName;
			this.functionFlag = functionFlag;
			this.rate = rate;
			this.tabName = tabName;
		}
		
		public void onClick(View v){
			Bundle bundle = new Bundle();
			
			// Only "1" and "2" are put into the bundle. Any other flag leaves takePhotoFlag unset.
			if( "1".equals( takePhotoFlag ) ){
				bundle.putString("takePhotoFlag", "1" );
			}else if( "2".equals( takePhotoFlag ) ){
				bundle.putString("takePhotoFlag", "2" );	
			}
			
			//离场拍照
			if("2".equals( takePhotoFlag ) && "90_01" .equals( functionFlag ) ){
				// Leaving photos under "90_01" need every inspection item recorded: 13 for device
				// type "51" and 11 for type "10". Other types are not counted.
				if( "51".equals( dzInfo.getDevType() ) && 13 != teSkillTableInfoList.size() ){
					DialogUtil.oneAlertDialog(DzActivity.this, "项目未完全巡检完，不能离场拍照！", "温馨提示", null, null);
					return;
				}
				if( "10".equals( dzInfo.getDevType() ) && 11 != teSkillTableInfoList.size() ){
					DialogUtil.oneAlertDialog(DzActivity.this, "项目未完全巡检完，不能离场拍照！", "温馨提示", null, null);
					return;
				}						
			}
			//离场拍照
			if("2".equals( takePhotoFlag ) && "90_02" .equals( functionFlag ) ){
				final List<ZgPxResJjx.PxResInfo> pxResInfoList = new ArrayList<ZgPxResJjx.PxResInfo>();
				
				DevRouteQueryOWnHasDoneInfoAcivityHandler activityHandler =  new DevRouteQueryOWnHasDoneInfoAcivityHandler( DzActivity.this,  false, "" );
				DevRouteQueryOWnHasDoneInfoAcivityMessage activityMessage = new DevRouteQueryOWnHasDoneInfoAcivityMessage(DzActivity.this, taskId0);
				Message msg =  activityMessage.createMessage(DzActivity.this);		
				// The message is built and handled right here on the calling thread, not through
				// ActivityThread. The handler's list is therefore filled before the size check
				// below.
				activityHandler.handleMessage( msg );
				
				// Leaving is blocked unless the handled count equals the activity's
				// teGrInfoOnDzList size.
				if( activityHandler.getTeGrInfoOnDzList().size() != teGrInfoOnDzList.size() ){
					DialogUtil.oneAlertDialog(DzActivity.this, "设备未完全整治完，不能离场拍照！", "温馨提示", null, null);
					return;
				}
			}

			bundle.putSerializable("dzInfo", dzInfo);
			bundle.putString("taskId0", taskId0);
			bundle.putString("fldName", fldName);
			bundle.putString("functionFlag", functionFlag );
			bundle.putString("rate", rate );
			bundle.putString("tabName", tabName );
			// The arrival photo counts as taken when its image has a nonzero width or its text is
			// not empty. Only the leaving photo ("2") is blocked by this.
			if(imgViewStartPhoto.getWidth()==0 && ValueUtil.isEmpty(textViewStart.getText()) && "2".equals( takePhotoFlag )){
				DialogUtil.oneAlertDialog(DzActivity.this, "未到场拍照,还不能操作,请先进行到场拍照！", "温馨提示", null, null);
			}else{
				IntentBase intent = new IntentBase(DzActivity.this, MediaActivity.class, bundle, cfg, user);
				// The media screen is started with request code 2.
				startActivityForResult(intent, 2);
			}
		}

	}
	
	
	private class ObdTextViewLongClickListener implements View.OnLongClickListener{

		@Override
		public boolean onLongClick(View v) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			
			// Offers a copy of whatever text the clicked view shows at the time of the long click.
			dialogLongClickItemList.add( LongClickDialog.getCopyDialogLongClickItem(DzActivity.this, ((TextView)v).getText().toString() ));
			DialogUtil.longClickDialog(DzActivity.this, null, "关联OBD", null, dialogLongClickItemList);
			return true;
		}
		
	}
	
	/**
	 * 上联光路编码长点击事件，显示复制对话框
	 */
	private class UpgrbmTextViewLongClickListener implements View.OnLongClickListener{
		private DzInfo dzInfo;
		
		public UpgrbmTextViewLongClickListener(DzInfo dzInfo){
			this.dzInfo = dzInfo;
		}

		@Override
		public boolean onLongClick(View v) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			
			dialogLongClickItemList.add( LongClickDialog.getCopyDialogLongClickItem(DzActivity.this, dzInfo.getUpGrbm() ));
			DialogUtil.longClickDialog(DzActivity.this, null, "上联光路编码", null, dialogLongClickItemList);
			return true;
		}
		
	}
	
	/**
	 * 长点击菜单项：查询设备覆盖信息
	 */
	private class SearchCoverEntityDialogLongClickItemListener implements IDialogLongClickItemListener{
		private String devID;
		private String devBm;
		
		public SearchCoverEntityDialogLongClickItemListener(String id0, String bm){
			devID = id0;
			devBm = bm;
		}
		
		@Override
		public void onClickAction(Activity activity, int actionIndex, String actionName, AdapterView<?> parent, View view, int position, long id) {
			DialogUtil.createProgressDialog(activity, null, null);
			CoverListActivityHandler coverListHandler = new CoverListActivityHandler(activity, devBm);
			// netrestype is read from the activity when the item is clicked, not when the listener
			// is made.
			CoverListActivityMessage coverListMessage = new CoverListActivityMessage(devID, netrestype);
			ActivityThread activityThread = new ActivityThread(activity, coverListHandler, coverListMessage);
			activityThread.start();
		}
	}
	
	/**
	 * 分光器文本点击事件，按功能码发起配线查询
	 */
	private class ObdTextViewClickListener implements View.OnClickListener{
		private Obd obd;
		
		
		public ObdTextViewClickListener(Obd obd){
			this.obd = obd;
		}
		
		@Override
		public void onClick(View v) {
			String code = "";
			int obdLevel = DzActivity.this.obdLevel;
			// changeType starts at 1. While it is 2, this click only shows a prompt.
			if (changeType == 2) {
				DialogUtil.oneAlertDialog(
						DzActivity.this,
						"占用端子更改纤不支持更改分光器！",
						"温馨提示", null, null);
			} else if (functionFlag != null
					&& "20".equals(functionFlag.split("_")[0])
					&& ValueUtil.isEmpty(obd.getUpGrbm())) {
				// Returns before any progress dialog is created, so there is nothing to cancel.
				DialogUtil.oneAlertDialog(DzActivity.this, "未开通主光路，请开通后再使用...", "温馨提示",
						null, null);
				return ;
			} else {
				DialogUtil.createProgressDialog(DzActivity.this, null, null);
				
				code = functionFlag;
				
				// The level defaults to the activity's obdLevel. Only the "20_04_01" and "20_03"
				// branches below change it.
				obdLevel = DzActivity.this.obdLevel;
				if( "20_04_01".equals( functionFlag ) ){
					// Reading size() - 2 needs at least two entries in devOrderList.
					if( codeLy.getBm().equals( devOrderList.get( devOrderList.size() - 2 ) ) ){
						code = "20_01_01" ;
						obdLevel = 1;
						if( "2".equals( obd.getGlObdType() ) || "3".equals( obd.getGlObdType() ) ){
							code = "20_01_03" ;
						}
					}
					// This runs after the check above and can override it, setting code "20_01_02"
					// and level 2. When the first clause does not match, codeLyList index 1 is
					// read. When that entry is type "9", devOrderList index 2 is read too.
					if( ( codeLyList.get( 0 ).getDevType().equals("9") && codeLy.getBm().equals(devOrderList.get( 1 ) ) )  || 
							( codeLyList.get( 1 ).getDevType().equals("9") && codeLy.getBm().equals(devOrderList.get( 2 ) )) ||
							( codeLyList.get( 0 ).getDevType().equals("10") && codeLy.getBm().equals(devOrderList.get( 1 )) ) || 
							codeLyList.get( 0 ).getBm().equals(codeLy.getBm())
							){
						code = "20_01_02" ;
						obdLevel = 2;
					}
					
				}
				
				ActivityThread activityThread;
				ActivityHandler activityHandler;
				ActivityMessage activityMessage; 
				// "20_04_01" asks for follow-up code "20_02_03"; every other flag asks for
				// "20_02".
				if( "20_01_01".equals( code ) || "20_01_02".equals( code ) ){
					
					if("20_04_01" .equals( functionFlag )){
						activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, "20_02_03" );
					}else{
						activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, "20_02" );
					}
					((DzActivityHandler)activityHandler).setObdLevel( obdLevel );
					activityMessage = new DzActivityMessage(obd.getBm(), flag);
				}else if( "20_03".equals( code) || "20_03_02".equals( code ) ){
					// This overwrites the second-to-last entry of codeLyList in place with this
					// device's code, id and type. That same list is handed to the handler, and
					// other code holding it sees the change.
					if(  obd.getBm().equals( dzInfo.getDevType() )  || !dzInfo.getDevBm().equals( codeLyList.get( codeLyList.size() - 2 ).getBm() )  ){
						//用定光点的设备信息覆盖倒数第二个标记点
						CodeLy codeLyObd = codeLyList.get( codeLyList.size() - 2 );
						codeLyObd.setBm( dzInfo.getDevBm() );
						codeLyObd.setDevId( dzInfo.getDevId() );
						codeLyObd.setDevType( dzInfo.getDevType() );
					}
					code = "20_03_01";
					obdLevel = 1; 
					// Both types go through DevMinor.convertToDevType before comparing. Only that
					// pair switches to "20_03_04_01" with level 2.
					if( "9".equals( DevMinor.convertToDevType( codeLy.getDevType() ) ) && "3".equals( DevMinor.convertToDevType( dzInfo.getDevType() ))   ){
						code = "20_03_04_01";
						obdLevel = 2; 
					}
					activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, code );
					((DzActivityHandler)activityHandler).setObdLevel( obdLevel );
					activityMessage = new DzActivityMessage(obd.getBm(), flag);
				}else if( "20_03_04".equals( code ) ){
					activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, "20_03_04_01" );
					activityMessage = new DzActivityMessage(obd.getBm(), flag);
				}else if( "20_03_05".equals( code) ){
					activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, "20_03_05_01" );
					((DzActivityHandler)activityHandler).setPreDzInfo( dzInfo );
					activityMessage = new DzActivityMessage(obd.getBm(), flag);
				}else if( "20_02_01".equals( code) ){
					// Cancels the progress dialog opened above, because this path returns without
					// starting a thread.
					DialogUtil.oneAlertDialog(DzActivity.this, "当前正在更改配线纤芯操作，请选择空闲端子...", "温馨提示", null, null);
					DialogUtil.cancelProgressDialog();
					return;
				}else if( "20_04_04".equals( code) ){
					activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, "20_04_04" );
					activityMessage = new DzActivityMessage(obd.getBm(), flag);
				}else{
					if( "20_01_03".equals( code ) ){
						activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, codeLy, obd, "20_01_03" );
						((DzActivityHandler)activityHandler).setObdLevel( obdLevel );
						activityMessage = new DzActivityMessage(obd.getBm(), flag);
					}else if( "10".equals( functionFlag ) ){
						activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, codeLy, "10");
						activityMessage = new DzActivityMessage(obd.getBm(), flag);
					} else {
						activityHandler = new DzActivityHandler(DzActivity.this, flag, codeLyList, codeLy, "20_02_04");
						activityMessage= new DzActivityMessage(obd.getBm(), flag);
					}
				}
				activityThread = new ActivityThread(DzActivity.this,activityHandler, activityMessage);
				activityThread.start();
			}

	 	}
		
	}
	
}
