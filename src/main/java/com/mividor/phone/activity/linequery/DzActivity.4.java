package com.mividor.phone.activity.linequery;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.routinginspection.QueryGrInfoOnDzActivityHandler;
import com.mividor.phone.message.routinginspection.QueryGrInfoOnDzActivityMessage;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.routinginspection.TeGrInfoOnDz;
import com.mividor.phone.vo.routinginspection.TeSkillTableInfo;
import com.mividor.phone.vo.service.linequery.DzInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for one DzInfo record. It fills a grid of inspection results for the record's device
 * type and lists the TeGrInfoOnDz entries for it. The photo button it sets up carries the share of
 * entries already done.
 */
public class DzActivity extends ActivityBase{
	private DzInfo dzInfo;
	private String functionFlag;
	private Handler finishrouteRunnableHandler = new Handler();
	List<TeGrInfoOnDz> teGrInfoOnDzList = new ArrayList<TeGrInfoOnDz>();
	
	List<TeGrInfoOnDz> teGrInfoOnDzListLast = new ArrayList<TeGrInfoOnDz>();
	List<TeSkillTableInfo> teSkillTableInfoList= new ArrayList<TeSkillTableInfo>();
	/**
	 * Entries counted as finished. Its size is the numerator of the ratio handed to TakePhoto in
	 * queryAllDzGrInfoList.
	 */
	List<TeGrInfoOnDz> teGrInfoOnDzListHasDone=new ArrayList<TeGrInfoOnDz>();
	/**
	 * Fills the result grid only for dev type "51" or "10"; any other type leaves every view
	 * untouched. Each item whose name matches a branch has its value written and painted red. Its
	 * photo view shows "有" only when hasPhoto is exactly "1". Items whose names match no branch
	 * are skipped without notice.
	 */
	private void showSkillInfo(List<TeSkillTableInfo> teSkillTableInfos) {
		for(int i=0;i<teSkillTableInfoList.size();i++){
			TeSkillTableInfo teSkillTableInfo = teSkillTableInfoList.get(i);
			// Item names are matched by exact string equality, and the two device types expect
			// different spellings. "51" uses "跳纤质量", "标签情况" and "蓝牌", while "10" uses "跳线质量", "标签"
			// and "缆牌". A name spelled the other way lights no view.
			if("51".equals(dzInfo.getDevType())){
				if("外观".equals(teSkillTableInfo.getProName())){

					// Every view id used here must exist in the layout currently set. Otherwise
					// findViewById returns null and setText throws.
					TextView textViewWg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_wg_value));
					textViewWg.setText(teSkillTableInfo.getProValue());
					textViewWg.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewWgImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_wg_img));
						textViewWgImg.setText("有");
						textViewWgImg.setBackgroundColor(Color.RED);
					}


				}else if("门锁".equals(teSkillTableInfo.getProName())){

					TextView textViewms = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_ms_value));
					textViewms.setText(teSkillTableInfo.getProValue());
					textViewms.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewmsImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_ms_img));
						textViewmsImg.setText("有");
						textViewmsImg.setBackgroundColor(Color.RED);
					}
				}else if("蓝牌".equals(teSkillTableInfo.getProName())){

					TextView textViewlp = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_lb_value));
					textViewlp.setText(teSkillTableInfo.getProValue());
					textViewlp.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewlpImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_lb_img));
						textViewlpImg.setText("有");
						textViewlpImg.setBackgroundColor(Color.RED);
					}
				}	
				else if("箱内整洁".equals(teSkillTableInfo.getProName())){
					TextView textViewxnzj = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_xnzj_value));
					textViewxnzj.setText(teSkillTableInfo.getProValue());
					textViewxnzj.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewxnzjImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_xnzj_img));
						textViewxnzjImg.setText("有");
						textViewxnzjImg.setBackgroundColor(Color.RED);
					}
				}	else if("面板".equals(teSkillTableInfo.getProName())){

					TextView textViewmb = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_mb_value));
					textViewmb.setText(teSkillTableInfo.getProValue());
					textViewmb.setBackgroundColor(Color.RED);

					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_mb_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}

				}	
				else if("端帽".equals(teSkillTableInfo.getProName())){
					TextView textViewdm = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_dm_value));
					textViewdm.setText(teSkillTableInfo.getProValue());
					textViewdm.setBackgroundColor(Color.RED);

					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_dm_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}

				}	
				else if("法兰盘".equals(teSkillTableInfo.getProName())){
					TextView textViewflp = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_flp_value));
					textViewflp.setText(teSkillTableInfo.getProValue());
					textViewflp.setBackgroundColor(Color.RED);

					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_flp_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}	
				else if("防护泥".equals(teSkillTableInfo.getProName())){
					TextView textViewfhn = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_fhn_value));
					textViewfhn.setText(teSkillTableInfo.getProValue());
					textViewfhn.setBackgroundColor(Color.RED);

					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_fhn_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				} else if("跳纤质量".equals(teSkillTableInfo.getProName())){
					TextView textViewtxzl = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_txzl_value));
					textViewtxzl.setText(teSkillTableInfo.getProValue());
					textViewtxzl.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_txzl_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("废纤".equals(teSkillTableInfo.getProName())){
					TextView textViewfx = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_fx_value));
					textViewfx.setText(teSkillTableInfo.getProValue());
					textViewfx.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_fx_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				} else if("标签情况".equals(teSkillTableInfo.getProName())){
					TextView textViewfxqk = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_fxqk_value));
					textViewfxqk.setText(teSkillTableInfo.getProValue());
					textViewfxqk.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_fxqk_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}
				else if("光缆固定".equals(teSkillTableInfo.getProName())){
					TextView textViewglgd = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_glgd_value));
					textViewglgd.setText(teSkillTableInfo.getProValue());
					textViewglgd.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_glgd_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}
				else if("盘号标注".equals(teSkillTableInfo.getProName())){
					TextView textViewpgbz = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_phbz_value));
					textViewpgbz.setText(teSkillTableInfo.getProValue());
					textViewpgbz.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_phbz_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}
			}else if("10".equals(dzInfo.getDevType())){
				if("外观".equals(teSkillTableInfo.getProName())){
					TextView textViewWg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_wg_value));
					textViewWg.setText(teSkillTableInfo.getProValue());
					textViewWg.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_wg_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}

				}else if("面板".equals(teSkillTableInfo.getProName())){
					TextView textViewmb = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_mb_value));
					textViewmb.setText(teSkillTableInfo.getProValue());
					textViewmb.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_mb_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}

				}else if("端帽".equals(teSkillTableInfo.getProName())){
					TextView textViewdm = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_dm_value));
					textViewdm.setText(teSkillTableInfo.getProValue());
					textViewdm.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_dm_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("法兰盘".equals(teSkillTableInfo.getProName())){
					TextView textViewflp = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_flp_value));
					textViewflp.setText(teSkillTableInfo.getProValue());
					textViewflp.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_flp_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("跳线质量".equals(teSkillTableInfo.getProName())){
					TextView textViewtxzl = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_txzl_value));
					textViewtxzl.setText(teSkillTableInfo.getProValue());
					textViewtxzl.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_txzl_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("废纤".equals(teSkillTableInfo.getProName())){
					TextView textViewfx = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_fx_value));
					textViewfx.setText(teSkillTableInfo.getProValue());
					textViewfx.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_fx_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("标签".equals(teSkillTableInfo.getProName())){
					TextView textViewbq = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_bq_value));
					textViewbq.setText(teSkillTableInfo.getProValue());
					textViewbq.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_bq_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("光缆固定".equals(teSkillTableInfo.getProName())){
					TextView textViewglgd = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_glgd_value));
					textViewglgd.setText(teSkillTableInfo.getProValue());
					textViewglgd.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_glgd_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("缆牌".equals(teSkillTableInfo.getProName())){
					TextView textViewlp = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_lp_value));
					textViewlp.setText(teSkillTableInfo.getProValue());
					textViewlp.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_lp_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("ODF架号".equals(teSkillTableInfo.getProName())){
					TextView textViewodf = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_odf_value));
					textViewodf.setText(teSkillTableInfo.getProValue());
					textViewodf.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_odf_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}else if("TM号".equals(teSkillTableInfo.getProName())){
					TextView textViewtm = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_result_jz_tm_value));
					textViewtm.setText(teSkillTableInfo.getProValue());
					textViewtm.setBackgroundColor(Color.RED);
					if("1".equals(teSkillTableInfo.getHasPhoto())){
						TextView textViewImg = ((TextView)findViewById(R.id.routing_inspection_skilltable_query_photo_jz_tm_img));
						textViewImg.setText("有");
						textViewImg.setBackgroundColor(Color.RED);
					}
				}
			}	
		}

	}
	// 查询该光交上所有端子信息
		private List<TeGrInfoOnDz> queryAllDzGrInfoList() {
			QueryGrInfoOnDzActivityHandler activityHandler = new QueryGrInfoOnDzActivityHandler(this,false);
			// 创建调用Message类
			QueryGrInfoOnDzActivityMessage activityMessage = new QueryGrInfoOnDzActivityMessage(
					this, dzInfo);
			Message message = activityMessage.createMessage(this);
			// handleMessage is called directly instead of being sent through a message queue. The
			// query therefore runs synchronously on the calling thread, and getError and the list
			// are ready on the next lines.
			activityHandler.handleMessage(message);
			String errorInfo = activityHandler.getError();
			// The field is replaced before the error check. It holds whatever the handler returned
			// even when the query failed, and the ratio below uses it in both cases.
			teGrInfoOnDzList = activityHandler.getTeGrInfoOnDzList();
			if (!ValueUtil.isEmpty(errorInfo)) {
				DialogUtil.oneAlertDialog(this, "查询该光交上端子信息失败！", "温馨提示", null,
						null);
			}else{


				// The list is shown only on success. On failure only the alert appears, yet the
				// photo button below is still made visible and wired.
				showDzInfo(teGrInfoOnDzList,teGrInfoOnDzListLast,"1");
			}
			Button finishTakePhoto =  ((Button)this.findViewById(R.id.finish_routing_inspection_skilltable_take_photo));
			finishTakePhoto.setVisibility(View.VISIBLE);
			// Ratio of finished to all entries, passed as a decimal string. For example, 3 done of
			// 12 gives "0.25", where integer division would give 0. Multiplying by 1.0 makes it a
			// double division, so an empty list gives "NaN" instead of throwing
			// ArithmeticException.
			finishTakePhoto.setOnClickListener(new TakePhoto(this,"2","endphoto",functionFlag,String.valueOf(teGrInfoOnDzListHasDone.size()*1.0/teGrInfoOnDzList.size()),"teirestask"));
			// Runs after the list field has been replaced, so the paging buttons reflect the
			// latest query result.
			updateDzPageBtn();
			return teGrInfoOnDzList;
		}

		/**
		 * Wraps finishrouteFun so it can be posted to finishrouteRunnableHandler. That Handler was
		 * created with the activity, so this runs on the activity's main thread.
		 */
		private class FinishrouteRunnable implements Runnable {
			@Override
			public void run() {
				finishrouteFun();
			}
		}

		/**
		 * 完成本次巡检
		 * 
		 * @param v
		 */
		public void finishroute(View v) {
			// 显示查询提示框
			DialogUtil
			.createProgressDialog(
					this,
					"正在更新巡检结果...",
					null);
			// The progress dialog is shown first, and finishrouteFun is scheduled 500 ms later.
			// The dialog is not dismissed in this method.
			try{
				final FinishrouteRunnable devRouteQueryGjDzInfoRunnable = new FinishrouteRunnable();
				//启动线程
				Thread t = new Thread()
				{
					public void run()
					{
						// The worker thread only posts and then ends. finishrouteFun runs on the
						// thread that owns finishrouteRunnableHandler, not on t, so view access
						// inside it stays on the UI thread.
						finishrouteRunnableHandler.postDelayed(devRouteQueryGjDzInfoRunnable, 500); // 延时调用
					}
				};
				t.start();

			}catch(Exception e){
			}
		}

}
