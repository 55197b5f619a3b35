package com.mividor.phone.activity.linequery;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.routinginspection.TeSkillTableInfo;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.evrilor.mividor.geometry.Dot;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one device that collects inspection-item results and photo status returned from child
 * activities. Each checked item has its own holder object, and the non-empty holders are gathered
 * in teSkillTableInfoList.
 */
public class DzActivity extends ActivityBase { 

	
	private Dot dot;
	private DzInfo dzInfo;
	/**
	 * Each holder is in this list at most once. Because holders are updated in place, a repeated
	 * result for an item changes the entry already listed instead of adding a second one.
	 */
	List<TeSkillTableInfo> teSkillTableInfoList = new ArrayList<TeSkillTableInfo>();
	Bitmap bitMap = null;
	private String rate = "";
	
	/**
	 * One holder per inspection item for device type "51". Each holder is mutated in place every
	 * time a result for its item arrives, never replaced.
	 */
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
	
	/**
	 * Holders for device type "10". They mirror the "51" set but cover a partly different list of
	 * items.
	 */
	private TeSkillTableInfo teSkillTableInfoJZWGCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoJZMBCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoJZDMCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoJZFLPCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoJZTXZLCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoJZFXCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoJZBQCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoJZGLGDCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoJZLPCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoJZODFCur = new TeSkillTableInfo();
	private TeSkillTableInfo teSkillTableInfoJZTMCur = new TeSkillTableInfo();
	
	TextView textViewStart = null;
	String textViewPhoto = "";
	Button finishBtn = null;
	BitmapFactory.Options options = null;
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this branch checks requestCode. The photo and inspection-item branches below are
		// picked by resultCode alone, so a result with requestCode 1 never reaches them, whatever
		// its resultCode.
		if(1==requestCode){
		
			switch (resultCode) {
			case 1:
				//提示增加覆盖成功
				DialogUtil.oneAlertDialog(this, "增加覆盖成功！", "", null, null);
				 
				break;

			default:
				break;
			}
		}else if(2==resultCode){
			
			switch (resultCode) {
			case 2:
				
				//相机拍照
				String fileName = data.getExtras().getString("fileName");
				String takePhotoFlag = data.getExtras().getString("takePhotoFlag");
				rate = data.getExtras().getString("rate");
				Double startX = data.getExtras().getDouble("startX");
				Double startY = data.getExtras().getDouble("startY");
				dot = (Dot) data.getExtras().getSerializable("dot");
				// The dot read from the extras is replaced here, so the stored point always comes
				// from startX and startY. Bundle.getDouble gives 0.0 for a missing key, so a
				// result without coordinates yields a dot at 0,0.
				dot = new Dot(startX, startY);
				// These settings are written into the shared options field and stay set for any
				// later decode that reuses it.
				options.inSampleSize = 2;
				// With inJustDecodeBounds set, BitmapFactory fills only options.outWidth and
				// options.outHeight and returns null. bitMap therefore holds no pixels after this
				// call. The inSampleSize of 2 scales those reported bounds by half, so a 4000x3000
				// photo reports 2000x1500.
				options.inJustDecodeBounds = true;
				
				bitMap = BitmapFactory.decodeFile(fileName,options);
				// Flag "1" marks the start photo as uploaded. Flag "2" marks the finish photo and
				// reveals the update button. Any other flag changes no view.
				if("1".equals(takePhotoFlag)){
					textViewStart.setVisibility(View.VISIBLE);
					textViewStart.setText("已上传");
					textViewStart.setTextColor(Color.RED);
					
				}else if("2".equals(takePhotoFlag)){
					TextView textViewEnd = (TextView) findViewById(R.id.finish_take_photo_text);
					textViewEnd.setVisibility(View.VISIBLE);
					textViewEnd.setText("已上传");
					textViewEnd.setTextColor(Color.RED);
					//拍照完毕后才显示更新电子数据按钮
					
					finishBtn = (Button) findViewById(R.id.finish_route_btn_update_rate_to_db);
					// The update button is made visible only through this branch, after the finish
					// photo has been taken.
					finishBtn.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
			}
				
		}else if(3==resultCode){
			
			switch (resultCode) {
			case 3:
				//巡检项结果
				String proName = data.getExtras().getString("proName");
				String proValue = data.getExtras().getString("proValue");
				// The upload status is kept in a field, so the last item result received decides
				// its value.
				textViewPhoto = data.getExtras().getString("textViewPhoto");
				String bz = data.getExtras().getString("bz");
				TextView textViewImg = null;
				TextView textView = null;
				// proName has to equal one of the item labels for the current device type exactly.
				// The two types spell some items differently, for example "跳纤质量" versus "跳线质量" and
				// "标签情况" versus "标签". If nothing matches, textView and textViewImg stay null when
				// they are used after the chain.
				if("51".equals(dzInfo.getDevType())){
					
					if("外观".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_wg_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_wg_img);
						teSkillTableInfoWGCur.setProName(proName);
						teSkillTableInfoWGCur.setProValue(proValue);
						teSkillTableInfoWGCur.setBz(bz);
						// The holder is updated before this check, so it is added to the list only
						// when ValueUtil.isEmpty does not report it empty and it is not already
						// present. This same pattern repeats for every item.
						if (!ValueUtil.isEmpty(teSkillTableInfoWGCur)&&!teSkillTableInfoList.contains(teSkillTableInfoWGCur)) {
							teSkillTableInfoList.add(teSkillTableInfoWGCur);
						}
						
					}else if("门锁".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_ms_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_ms_img);
						teSkillTableInfoMSCur.setProName(proName);
						teSkillTableInfoMSCur.setProValue(proValue);
						teSkillTableInfoMSCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoMSCur)&&!teSkillTableInfoList.contains(teSkillTableInfoMSCur)) {
							teSkillTableInfoList.add(teSkillTableInfoMSCur);
						}
						
					}else if("蓝牌".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_lb_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_lb_img);
						teSkillTableInfoLpCur.setProName(proName);
						teSkillTableInfoLpCur.setProValue(proValue);
						teSkillTableInfoLpCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoLpCur)&&!teSkillTableInfoList.contains(teSkillTableInfoLpCur)) {
							teSkillTableInfoList.add(teSkillTableInfoLpCur);
						}
						
					}else if("箱内整洁".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_xnzj_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_xnzj_img);
						teSkillTableInfoXnzjCur.setProName(proName);
						teSkillTableInfoXnzjCur.setProValue(proValue);
						teSkillTableInfoXnzjCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoXnzjCur)&&!teSkillTableInfoList.contains(teSkillTableInfoXnzjCur)) {
							teSkillTableInfoList.add(teSkillTableInfoXnzjCur);
						}
						
					}else if("面板".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_mb_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_mb_img);
						teSkillTableInfoMbCur.setProName(proName);
						teSkillTableInfoMbCur.setProValue(proValue);
						teSkillTableInfoMbCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoMbCur)&&!teSkillTableInfoList.contains(teSkillTableInfoMbCur)) {
							teSkillTableInfoList.add(teSkillTableInfoMbCur);
						}
						
					}else if("端帽".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_dm_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_dm_img);
						teSkillTableInfoDmCur.setProName(proName);
						teSkillTableInfoDmCur.setProValue(proValue);
						teSkillTableInfoDmCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoDmCur)&&!teSkillTableInfoList.contains(teSkillTableInfoDmCur)) {
							teSkillTableInfoList.add(teSkillTableInfoDmCur);
						}
						
					}else if("法兰盘".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_flp_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_flp_img);
						teSkillTableInfoFlpCur.setProName(proName);
						teSkillTableInfoFlpCur.setProValue(proValue);
						teSkillTableInfoFlpCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoFlpCur)&&!teSkillTableInfoList.contains(teSkillTableInfoFlpCur)) {
							teSkillTableInfoList.add(teSkillTableInfoFlpCur);
						}
							
					}else if("防护泥".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_fhn_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_fhn_img);
						teSkillTableInfoFhnCur.setProName(proName);
						teSkillTableInfoFhnCur.setProValue(proValue);
						teSkillTableInfoFhnCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoFhnCur)&&!teSkillTableInfoList.contains(teSkillTableInfoFhnCur)) {
							teSkillTableInfoList.add(teSkillTableInfoFhnCur);
						}
						
					}else if("跳纤质量".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_txzl_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_txzl_img);
						teSkillTableInfoTxzlCur.setProName(proName);
						teSkillTableInfoTxzlCur.setProValue(proValue);
						teSkillTableInfoTxzlCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoTxzlCur)&&!teSkillTableInfoList.contains(teSkillTableInfoTxzlCur)) {
							teSkillTableInfoList.add(teSkillTableInfoTxzlCur);
						}
						
					}else if("废纤".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_fx_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_fx_img);
						teSkillTableInfoFxCur.setProName(proName);
						teSkillTableInfoFxCur.setProValue(proValue);
						teSkillTableInfoFxCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoFxCur)&&!teSkillTableInfoList.contains(teSkillTableInfoFxCur)) {
							teSkillTableInfoList.add(teSkillTableInfoFxCur);
						}	
						
					}else if("标签情况".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_fxqk_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_fxqk_img);
						teSkillTableInfoFxqkCur.setProName(proName);
						teSkillTableInfoFxqkCur.setProValue(proValue);
						teSkillTableInfoFxqkCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoFxqkCur)&&!teSkillTableInfoList.contains(teSkillTableInfoFxqkCur)) {
							teSkillTableInfoList.add(teSkillTableInfoFxqkCur);
						}	
						
					}else if("光缆固定".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_glgd_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_glgd_img);
						teSkillTableInfoGlgdCur.setProName(proName);
						teSkillTableInfoGlgdCur.setProValue(proValue);
						teSkillTableInfoGlgdCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoGlgdCur)&&!teSkillTableInfoList.contains(teSkillTableInfoGlgdCur)) {
							teSkillTableInfoList.add(teSkillTableInfoGlgdCur);
						}	
						
					}else if("盘号标注".equals(proName)){
						
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_phbz_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_phbz_img);
						teSkillTableInfoPhbzCur.setProName(proName);
						teSkillTableInfoPhbzCur.setProValue(proValue);
						teSkillTableInfoPhbzCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoPhbzCur)&&!teSkillTableInfoList.contains(teSkillTableInfoPhbzCur)) {
							teSkillTableInfoList.add(teSkillTableInfoPhbzCur);
						}	
						
					}
				}else if("10".equals(dzInfo.getDevType())){
					
					if("外观".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_wg_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_wg_img);
						teSkillTableInfoJZWGCur.setProName(proName);
						teSkillTableInfoJZWGCur.setProValue(proValue);
						teSkillTableInfoJZWGCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZWGCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZWGCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZWGCur);
						}
					}else if("面板".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_mb_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_mb_img);
						teSkillTableInfoJZMBCur.setProName(proName);
						teSkillTableInfoJZMBCur.setProValue(proValue);
						teSkillTableInfoJZMBCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZMBCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZMBCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZMBCur);
						}
					}else if("端帽".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_dm_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_dm_img);
						teSkillTableInfoJZDMCur.setProName(proName);
						teSkillTableInfoJZDMCur.setProValue(proValue);
						teSkillTableInfoJZDMCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZDMCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZDMCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZDMCur);
						}	
					}else if("法兰盘".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_flp_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_flp_img);
						teSkillTableInfoJZFLPCur.setProName(proName);
						teSkillTableInfoJZFLPCur.setProValue(proValue);
						teSkillTableInfoJZFLPCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZFLPCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZFLPCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZFLPCur);
						}	
					}else if("跳线质量".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_txzl_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_txzl_img);
						teSkillTableInfoJZTXZLCur.setProName(proName);
						teSkillTableInfoJZTXZLCur.setProValue(proValue);
						teSkillTableInfoJZTXZLCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZTXZLCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZTXZLCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZTXZLCur);
						}
					}else if("废纤".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_fx_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_fx_img);
						teSkillTableInfoJZFXCur.setProName(proName);
						teSkillTableInfoJZFXCur.setProValue(proValue);
						teSkillTableInfoJZFXCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZFXCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZFXCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZFXCur);
						}
					}else if("标签".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_bq_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_bq_img);
						teSkillTableInfoJZBQCur.setProName(proName);
						teSkillTableInfoJZBQCur.setProValue(proValue);
						teSkillTableInfoJZBQCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZBQCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZBQCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZBQCur);
						}
					}else if("光缆固定".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_glgd_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_glgd_img);
						teSkillTableInfoJZGLGDCur.setProName(proName);
						teSkillTableInfoJZGLGDCur.setProValue(proValue);
						teSkillTableInfoJZGLGDCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZGLGDCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZGLGDCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZGLGDCur);
						}
					}else if("缆牌".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_lp_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_lp_img);
						teSkillTableInfoJZLPCur.setProName(proName);
						teSkillTableInfoJZLPCur.setProValue(proValue);
						teSkillTableInfoJZLPCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZLPCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZLPCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZLPCur);
						}
					}else if("ODF架号".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_odf_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_odf_img);
						teSkillTableInfoJZODFCur.setProName(proName);
						teSkillTableInfoJZODFCur.setProValue(proValue);
						teSkillTableInfoJZODFCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZODFCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZODFCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZODFCur);
						}
					}else if("TM号".equals(proName)){
						textView = (TextView) findViewById(R.id.routing_inspection_skilltable_query_result_jz_tm_value);
						textViewImg = (TextView) findViewById(R.id.routing_inspection_skilltable_query_photo_jz_tm_img);
						teSkillTableInfoJZTMCur.setProName(proName);
						teSkillTableInfoJZTMCur.setProValue(proValue);
						teSkillTableInfoJZTMCur.setBz(bz);
						if (!ValueUtil.isEmpty(teSkillTableInfoJZTMCur) && !teSkillTableInfoList.contains(teSkillTableInfoJZTMCur)) {
							teSkillTableInfoList.add(teSkillTableInfoJZTMCur);
						}
					}
				}
				
				// The cell that was just filled is shown in red, which marks it as answered.
				textView.setText(proValue);
				textView.setBackgroundColor(Color.RED);
				// The photo cell changes only when the child reports "已上传". Any other value leaves
				// whatever an earlier result set there.
				if("已上传".equals(textViewPhoto)){
					textViewImg.setText("有");
					textViewImg.setBackgroundColor(Color.RED);
				}
				break;

			default:
				break;
			}
		}
		// This is called for every result, including ones that none of the branches above handled.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
