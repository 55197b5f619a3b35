package com.mividor.phone.activity.linequery;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.cfg.LocationCfg;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.changefiber.HlmbDetailActivityHandler;
import com.mividor.phone.handler.changefiber.QueryHlmbActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.linequery.GMbActivityHandler;
import com.mividor.phone.handler.linequery.GetLlPairLineInfoJjxActivityHandler;
import com.mividor.phone.handler.linequery.GfqhInfoByGJActivityHandler;
import com.mividor.phone.handler.linequery.GlxqActivityHandler;
import com.mividor.phone.handler.linequery.GrActivityHandler;
import com.mividor.phone.handler.map.GetPositionByEntityIdActivityHandler;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.changefiber.HlmbDetailActivityMessage;
import com.mividor.phone.message.changefiber.QueryHlmbActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.GMbActivityMessage;
import com.mividor.phone.message.linequery.GetLlPairLineInfoJjxActivityMessage;
import com.mividor.phone.message.linequery.GfqhInfoByGJActivityMessage;
import com.mividor.phone.message.linequery.GlxqActivityMessage;
import com.mividor.phone.message.linequery.GrActivityMessage;
import com.mividor.phone.message.map.GetPositionByEntityIdActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.vo.map.LocatDev;
import com.mividor.phone.vo.routinginspection.TeGrInfoOnDz;
import com.mividor.phone.vo.service.changefiber.Hlmb;
import com.mividor.phone.vo.service.changefiber.MdfHlAndDev;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.GfqhByGj;
import com.mividor.phone.vo.service.linequery.Glxx;
import com.mividor.phone.vo.service.linequery.Obd;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;
import java.util.List;

public class DzActivity extends ActivityBase{
	// 定位时传递的界面来源标识
	private String flag = null;
	// 到场拍照图片控件
	ImageView imgViewStartPhoto = null;
	// 到场拍照文字控件
	TextView textViewStart = null;
	/**
	 * 热备面板（Hlmb）信息集合
	 */
	private List<Hlmb> hlmbList;
	private String functionFlag;
	private String terminalExchangeId;
	//存放之前的局向数据集合的变量属性
	private List<CodeLy> codeLyListOld;

	private int curPage = 1;
	private int countPage = 1;
	/**
	 *当前设备信息对象
	 */
	private DzInfo dzInfo;
	/**
	 *OBD信息对象
	 */
	private Obd obd;
	/**
	 * 存放同种功能中的多个资源信息的变量属性
	 */
	private List<CodeLy> codeLyList;
	/**
	 * 用来存放同种功能中某一个资源信息的变量属性
	 */
	private CodeLy codeLy;
	/**
	 *存储MdfHlAndDev信息对象
	 */
	private MdfHlAndDev mdfHlAndDev;
	
	
	/**
	 * 【功能】长按项：按编码查询设备信息
	 */
	private class GfqhOfGjEntityDialogLongClickItemListener implements IDialogLongClickItemListener{
		private String id0;
		private String bm;

		public GfqhOfGjEntityDialogLongClickItemListener(String id0,String bm) {
			this.id0 = id0;
			this.bm = bm;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {
			
			DialogUtil.createProgressDialog(DzActivity.this, "正在查询" + bm + " 设备...", null);
			
			// 构造处理器对象和消息对象
			GfqhByGj gfqhByGj = new GfqhByGj();
			// The same bm and id0 go into both the handler's GfqhByGj and the message.
			gfqhByGj.setBm(bm);
			gfqhByGj.setId0(id0);
			
			GfqhInfoByGJActivityHandler activityHandler = new GfqhInfoByGJActivityHandler(DzActivity.this, gfqhByGj,bm);
			GfqhInfoByGJActivityMessage activityMessage = new GfqhInfoByGJActivityMessage(id0,bm);
			
			// 处理结果的解析
			ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}
	}
	/**
	 *【功能】 进行线序反馈，反馈线路经过局向情况 :配线，主干，联络线局向
	 */
	private class LlResItemClickListener implements View.OnClickListener{
		private ZgPxResJjx.LlResInfo llResInfo;

		public LlResItemClickListener(ZgPxResJjx.LlResInfo llResInfo) {
			this.llResInfo = llResInfo;
		}

		@Override
		public void onClick(View view) {
			// This assigns the activity's field, so "40_04" stays rewritten to "40_03" for every
			// later click as well.
			if("40_04".equals(functionFlag)){
				functionFlag = "40_03";
		    }else if("40_01_02".equals(functionFlag)){
		    	DialogUtil.oneAlertDialog(DzActivity.this,
						"已更改主干和联络线序，请更改配线线序！"
						,"温馨提示",null, null);
				return;
		    }else if("40_02_02".equals(functionFlag)){
		    	DialogUtil.oneAlertDialog(DzActivity.this,
						"已更改配线和联络线序，请更改主干线序！"
						,"温馨提示",null, null);
				return;
		    }else if("40_03_00".equals(functionFlag)){
		         DialogUtil.oneAlertDialog(DzActivity.this,
	     				"请更改主干线序！"
	     				,"温馨提示",null, null);
	     		  return;
		    }else if("40_03_01".equals(functionFlag)){
		    	 DialogUtil.oneAlertDialog(DzActivity.this,
			     				"请更改配线线序！"
			     				,"温馨提示",null, null);
			    return;
		    }else if("40_03_00_01".equals(functionFlag)){
		    	 DialogUtil.oneAlertDialog(DzActivity.this,
			     				"请更改配线线序！"
			     				,"温馨提示",null, null);
			    return;
		    }else if("40_03_01_01".equals(functionFlag)){
		    	DialogUtil.oneAlertDialog(DzActivity.this,
		     				"请更改主干线序！"
		     				,"温馨提示",null, null);
		    	return;
		    }
			DialogUtil.createProgressDialog(DzActivity.this, null, null);

			GetLlPairLineInfoJjxActivityHandler activityHandler = new GetLlPairLineInfoJjxActivityHandler(DzActivity.this, llResInfo);
			String functionFlagTmp = functionFlag;
			String[] functions = functionFlag.split("_");
			// "40" 及以 "40_03" 开头的功能标识统一按 "40_03" 处理
			if(functionFlag!=null && ("40".equals(functionFlagTmp) || (functions.length>1 && "40_03".equals(functions[0]+"_"+functions[1])))){
				functionFlagTmp = "40_03";
			}
			activityHandler.setFunctionFlag(functionFlagTmp);
			activityHandler.setCodeLy(codeLy);
			// The handler receives the earlier saved direction list, not the current codeLyList.
			activityHandler.setCodeLyList(codeLyListOld);
			GetLlPairLineInfoJjxActivityMessage activityMessage = new GetLlPairLineInfoJjxActivityMessage(llResInfo);

			ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);

			activityThread.start();
		}
		
	}
	/**
	 *【功能】 长按项：在地图上定位指定设备
	 */
	private class LocatEntityDialogLongClickItemListener implements IDialogLongClickItemListener {
		private String id0;
		private String type;
		private String bm;

		public LocatEntityDialogLongClickItemListener(String id0,String bm,String type) {
			this.id0 = id0;
			this.type = type;
			this.bm = bm;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex, String actionName,
				AdapterView<?> parent, View view, int position, long id) {
			// 判断是否满足地图初始化版本的约束条件
			if (LocationCfg.isInitMap()) {
				//查询定位提示
				DialogUtil.createProgressDialog(DzActivity.this, "正在查询" + bm + " 位置...", null);
				// 构造处理器对象和消息对象
				LocatDev locatDev = new  LocatDev();
				locatDev.setBm(bm);
				// Passes on the source-screen identifier this activity was opened with.
				locatDev.setDgFlag(flag);
				
				GetPositionByEntityIdActivityHandler activityHandler = new GetPositionByEntityIdActivityHandler(DzActivity.this, locatDev);
				GetPositionByEntityIdActivityMessage activityMessage = new GetPositionByEntityIdActivityMessage(id0, bm, type);
				// 处理结果的解析
				ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);
				activityThread.start();
			} else {
				DialogUtil.oneAlertDialog(DzActivity.this,"您的Android系统版本("+PhoneSystemServiceUtil.getAndroidVersion()+")过低, 2.3及以上版本才支持地图功能...","温馨提示",null, null);
			}
		}

	}
	/**
	 * 【功能】点击关联设备，查询该设备的信息
	 */

	private class GlDevOnClickListener implements View.OnClickListener {
		private Obd obd;

		public GlDevOnClickListener(Obd obd) {
			this.obd = obd;
		}
		@Override
		public void onClick(View v) {
			DialogUtil.createProgressDialog(DzActivity.this, null, null);
			
			// The query is made by the associated device's code from the OBD, not by the OBD
			// itself, and the result goes through the same DzActivityHandler as this screen.
			DzActivityHandler activityHandler = new DzActivityHandler(DzActivity.this, "1", codeLyList, codeLy,"20_04_05");
			ActivityMessage activityMessage = new DzActivityMessage(obd.getGldevBm(), "1");
			
			ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}
	}
	

	/**
	 * 【功能】点击光路名称，查询光路详情
	 */
	private class GlmcOnClickListener implements View.OnClickListener {
		private Glxx glxx;

		public GlmcOnClickListener(Glxx glxx) {
			this.glxx = glxx;
		}
		@Override
		public void onClick(View v) {
			DialogUtil.createProgressDialog(DzActivity.this, null, null);
			String glid = glxx.getGlid();
			ActivityHandler glxqactivityHandler = new GlxqActivityHandler(DzActivity.this, glid);//光路详情处理器
			ActivityMessage glxqactivityMessage = new GlxqActivityMessage(glid);//一个自定义消息体
			//activityThread 将上两个对象传入
			ActivityThread activityThread = new ActivityThread(DzActivity.this, glxqactivityHandler, glxqactivityMessage);
			activityThread.start();
		}
	}
	/**
	 * 按编码查询详情的按钮监听器
	 * <功能>
	 * 1)需先完成到场拍照，再按编码查询并进入详情界面.
	 * </功能> 
	 */
	private class GrInfoByGrbmOnClick implements View.OnClickListener {
		private TeGrInfoOnDz teGrInfoOnDz;
		public GrInfoByGrbmOnClick(TeGrInfoOnDz teGrInfoOnDz){
			this.teGrInfoOnDz = teGrInfoOnDz;
		}
		@Override
		public void onClick(View v) {
			DialogUtil.createProgressDialog(DzActivity.this, null, null);
			// The progress dialog is already open at this point, so the refusal branch must cancel
			// it itself.
			if(imgViewStartPhoto.getWidth() == 0 && ValueUtil.isEmpty(textViewStart.getText())) {
				DialogUtil.oneAlertDialog(DzActivity.this, "未到场拍照,还不能开始设备整治，请先进行到场拍照！", "温馨提示", null,null);
				DialogUtil.cancelProgressDialog();
			} else {
				ActivityHandler activityHandler = new GrActivityHandler(DzActivity.this, teGrInfoOnDz.getGrbm());
				activityHandler.setFunctionFlag("90_02");
				ActivityMessage activityMessage = new GrActivityMessage(teGrInfoOnDz.getGrbm());
				ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);
				activityThread.start();
			}
		}
	}
	/**
	 * 结果项点击监听器
	 * <功能>
	 * 1)需先完成到场拍照，每次点击在“好”和“坏”之间切换整治结果
	 * </功能> 
	 */
	private class GrInfoItemOnClick implements View.OnClickListener {
		private TeGrInfoOnDz teGrInfoOnDz;
		private View resultItemView;
		/**
		 * This counter belongs to each listener and hides the activity's flag field, so every
		 * result item toggles on its own. It starts at 1, so the first click makes it 2 and shows
		 * "坏", the second makes it 3 and shows "好", and so on.
		 */
		private int flag = 1;
		public GrInfoItemOnClick(TeGrInfoOnDz teGrInfoOnDz,View resultItemView) {
			this.teGrInfoOnDz = teGrInfoOnDz;
			this.resultItemView = resultItemView;
		}
		@Override
		public void onClick(View v) {
			// Arrival is treated as photographed when the photo view has a non-zero width or the
			// arrival text is non-empty. Only when both checks fail is the click refused.
			if(imgViewStartPhoto.getWidth() == 0 && ValueUtil.isEmpty(textViewStart.getText())) {
				DialogUtil.oneAlertDialog(DzActivity.this, "未到场拍照,还不能开始设备整治，请先进行到场拍照！", "温馨提示", null,null);
			} else {
				DialogUtil.createProgressDialog(DzActivity.this, null, null);
				flag ++;
				if(flag%2 != 0) {
					teGrInfoOnDz.setDzRouteResult("好");
					TextView resultTextView = (TextView)resultItemView.findViewById(R.id.route_dev_gr_info_result_result);
					resultTextView.setBackgroundColor(0xffff0000);
					resultTextView.setText("好");
				} else if(flag%2 == 0) {
					teGrInfoOnDz.setDzRouteResult("坏");
					TextView resultTextView = (TextView)resultItemView.findViewById(R.id.route_dev_gr_info_result_result);
					resultTextView.setBackgroundColor(0xffff0000);
					resultTextView.setText("坏");
				}
				DialogUtil.cancelProgressDialog();
			}
		}
	}

	/**
	 * 长按项：查询设备的面板信息
	 */
	private class MbDialogLongClickItemListener implements IDialogLongClickItemListener {
		private DzInfo dzInfo;
		public MbDialogLongClickItemListener(DzInfo dzInfo) {
			this.dzInfo = dzInfo;
		}
		@Override
		public void onClickAction(Activity activity, int actionIndex, String actionName, AdapterView<?> parent, View view, int position, long id) {
			//查询提示
			DialogUtil.createProgressDialog(DzActivity.this, "正在查询" + dzInfo.getDevBm() + "的面板信息...", null);
			//异步线程调用服务数据，查询第1页，每页100条
			ActivityHandler activityHandler = new GMbActivityHandler(DzActivity.this, dzInfo, 1, 100) ;
			ActivityMessage activityMessage = new GMbActivityMessage(dzInfo, "1", 1, 100);
			ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}
	}
	/**
	 * 热备面板点击监听器
	 * <功能>
	 * 1)查询该热备面板的详细信息.
	 * </功能> 
	 */
	public class HlmbClickListener implements View.OnClickListener{
		private Hlmb hlmb;
		private MdfHlAndDev mdfHlAndDev;
		private DzInfo dzInfo;
		public HlmbClickListener(Hlmb hlmb,MdfHlAndDev mdfHlAndDev,DzInfo dzInfo) {
			this.hlmb = hlmb;
			this.mdfHlAndDev = mdfHlAndDev;
			this.dzInfo = dzInfo;
		}
		@Override
		public void onClick(View v) {
			DialogUtil.createProgressDialog(DzActivity.this, null, null);
			
			// functionFlag is read when the click happens, so the handler sees any rewrite made
			// earlier by LlResItemClickListener.
			HlmbDetailActivityHandler hlmbDetailActivityHandler = new HlmbDetailActivityHandler(DzActivity.this, hlmb, functionFlag);//自定义的处理器对象;运用子线程来处理；
			hlmbDetailActivityHandler.setTerminalExchangeId(terminalExchangeId);
			// These use the values captured when the listener was built, which hide the activity's
			// own mdfHlAndDev and dzInfo fields.
			hlmbDetailActivityHandler.setMdfHlAndDev(mdfHlAndDev);
			hlmbDetailActivityHandler.setDzInfo(dzInfo);
			ActivityMessage activityMessage = new HlmbDetailActivityMessage(hlmb);//自定义的消息体对象
			ActivityThread activityThread = new ActivityThread(DzActivity.this, hlmbDetailActivityHandler, activityMessage);
			activityThread.start();
		}
	}
	/**
	 * 异步线程启动对象
	 *<功能>
	 * 1)查询当前设备的热备面板信息集合并分页显示
	 *</功能> 
	 */
	private class HlmbRunnable implements Runnable{
		@Override
		public void run() {
			ActivityMessage activityMessage = new QueryHlmbActivityMessage(dzInfo);
			Message message = activityMessage.createMessage(DzActivity.this);
			//构造QueryHlmbActivityHandler属性，获取解析结果集合：热备面板的信息集合
			ActivityHandler activityHandler = new QueryHlmbActivityHandler(DzActivity.this);
			// The handler parses the message synchronously on whichever thread runs this Runnable,
			// so hlmbList can be read as soon as handleMessage returns.
			activityHandler.handleMessage(message);//在当前线程中直接解析消息
			hlmbList = ((QueryHlmbActivityHandler)activityHandler).getHlmbList();
			
			// 解析热备对象的时候，保证解析结果的正确性与合理性
			if(activityHandler.getExp() == null && hlmbList != null){
				curPage = 1;
				// 每页99条，计算总页数
				countPage = hlmbList.size() % 99 == 0 ? (hlmbList.size() / 99) : (hlmbList.size() / 99 + 1);
				showHlmb();
			}
		}
	}

}
