/*
 * Lets the user set a pre-made label (yzbq) on the optical route given by the grly and grbm
 * extras, by typing it, by a camera scan through ZXingManager or, on ST307 phones, by an infrared
 * scan. On save, a uniqueness query and sometimes a query for the route's current label run first.
 * Each query builds an ActivityMessage, hands it to an ActivityHandler subclass and reads FLAG,
 * ErrInfo and YZBQDB from the shared listener class. Dialogs let the user confirm before
 * updatePreLablefun sends the update. Afterwards functionFlag picks which MainActivity to return
 * to, while the back button routes by functionFlagRoute.
 */
package com.mividor.phone.activity.linequery;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.cfg.VersionCfg;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.QueryYzbqFromTegrlyActivityHandler;
import com.mividor.phone.handler.linequery.QueryYzbqUniqueActivityHandler;
import com.mividor.phone.handler.linequery.UpdatePreLableActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.QueryYzbqFromTegrlyActivityMessage;
import com.mividor.phone.message.linequery.QueryYzbqUniqueMessage;
import com.mividor.phone.message.linequery.UpdatePreLableActivityMessage;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.InfraredScanUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.zxing.ZXingManager;
import com.mividor.phone.vo.service.linequery.Grly;
import com.mividor.phone.vo.zxing.ZXing;

import java.io.IOException;

import org.w3c.dom.Element;

/**
 * 更新预制标签
 */
public class PrePareLableActivity extends ActivityBase {

	/*
	 * 二维码扫描请求码
	 */
	public final static int REQUESTCODE_SN = 1;
	/**
	 * Created when the activity object is built, so it is bound to that thread's looper and
	 * runnables posted to it run there, not on the posting thread.
	 */
	Handler commitClickHandler = new Handler();
	private Grly grly;
	private String grbm;
	/**
	 * Assigned only in lablecommitClick; commitClick and commitClickRun read its text, so they
	 * depend on that method having run first.
	 */
	private EditText yzbq;
	/**
	 * The empty default is replaced in onCreate by getStringExtra, which yields null when the
	 * extra is absent; "80" and "80_01" choose the screen returned to after saving or declining.
	 */
	private String functionFlag = "";
	/**
	 * Only "90_02" is tested, in backImgBtnClick, through "90_02".equals, so a null value takes
	 * the default branch.
	 */
	private String functionFlagRoute = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the inherited field already holds the title while the base
		// onCreate runs.
		topTitleText = getString(R.string.update_pre_lable);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_grly_update_prelable_activity);
		// intent is the inherited field, read here after super.onCreate has run.
		this.grly=(Grly)intent.getSerializableExtra("grly");
		this.grbm=intent.getStringExtra("grbm");
		functionFlag = intent.getStringExtra("functionFlag");
		functionFlagRoute = intent.getStringExtra("functionFlagRoute");
		
	}

	/**
	 * 扫描
	 * 
	 * @param view
	 */
	public void smClick(View view) {
		// Only models whose name contains ST307 are offered the infrared choice; every other phone
		// goes straight to the camera scanner.
		if (VersionCfg.PHONE_MODEL.contains("ST307")) {
			DialogUtil.askAlertDialog(this, "请选择扫描类型", "",
					null, null, "红外线扫描", "摄像头扫描",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								// The infrared result is written into the label field at once; an
								// exception from the scan is reported with an alert and the field
								// keeps its old text.
								String result = InfraredScanUtil.FiberScan();
								EditText text = (EditText) findViewById(R.id.edit_pre_labletext);
								text.setText(result);
							} catch (Exception e) {
								DialogUtil.oneAlertDialog(
										PrePareLableActivity.this, "红外扫描接口故障", "",
										null, null);
							}
						}
					}, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The camera result arrives later through onActivityResult, keyed by
							// REQUESTCODE_SN.
							ZXingManager.startZXingActivity(
									PrePareLableActivity.this,
									REQUESTCODE_SN);
						}
					});
		} else {
			ZXingManager.startZXingActivity(
					PrePareLableActivity.this, REQUESTCODE_SN);
		}

	}
	
	/**
	 * 保存
	 * 
	 * @param view
	 */
	public void lablecommitClick(View view) {
		// Copied into finals so the dialog callbacks below can use them; the label is captured as
		// typed at click time.
		final Grly grlyCur = grly;
		final String  grbmCur  = grbm;
		yzbq = (EditText) findViewById(R.id.edit_pre_labletext);
		final String yzbqCyr = yzbq.getText().toString();
		
		// First query: checks the entered label against stored labels; a reply YZBQDB equal to it
		// means it is taken.
		ActivityMessage activityMessage = new QueryYzbqUniqueMessage(yzbq.getText().toString());
		Message message = activityMessage.createMessage(this);
		ActivityHandler activityHandler = new QueryYzbqUniqueActivityHandler(this,false);
		QueryYzbqFromTegrlyActivityMessageListener doActivityMessageListener = new QueryYzbqFromTegrlyActivityMessageListener(
				activityHandler,false);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		// handleMessage is called directly rather than sent through the message queue, and the
		// listener's getters are read right after it returns.
		activityHandler.handleMessage(message);
	
		
		// error stays null when ErrInfo has no text, and null also enters this branch; only a
		// value exactly equal to the empty string skips to the direct update below.
		if (!"".equals(doActivityMessageListener.getError())) {

			// Example: entering "A1" with YZBQDB "A1" shows the already-exists alert and saves
			// nothing.
			if (yzbq.getText().toString().equals(doActivityMessageListener.getYzbqFromDb())) {
				DialogUtil.oneAlertDialog(PrePareLableActivity.this, "该预制标签'"
						+ yzbq.getText().toString()
						+ "'已存在，请重新输入更新的预制标签！", "温馨提示",
						null, null);
				
			}else{
				
				// Second query, by the route's adsb, bdsb and grbm with an empty fourth argument;
				// its YZBQDB is shown to the user as the route's current label.
				ActivityMessage activityMessageYzbq = new QueryYzbqFromTegrlyActivityMessage(
						grly.getAdsb(), grly.getBdsb(), grbm, "");
				Message messageYzbq = activityMessageYzbq
						.createMessage(PrePareLableActivity.this);
				ActivityHandler activityHandlerYzbq = new QueryYzbqFromTegrlyActivityHandler(
						PrePareLableActivity.this,false);
				QueryYzbqFromTegrlyActivityMessageListener doActivityMessageListenerYzbq = new QueryYzbqFromTegrlyActivityMessageListener(
						activityHandlerYzbq,false);
				activityHandlerYzbq
						.setDoMessageActivityListener(doActivityMessageListenerYzbq);
				activityHandlerYzbq.handleMessage(messageYzbq);
				String yzbqFromDb = doActivityMessageListenerYzbq.getYzbqFromDb();
				// A current label that ValueUtil.isEmpty does not report as empty needs a yes
				// before it is overwritten; otherwise the update is sent at once.
				if(!ValueUtil.isEmpty(yzbqFromDb)){
					DialogUtil.askAlertDialog(PrePareLableActivity.this,
							"该光路预制标签已存在为'"
									+ yzbqFromDb+"'，是否需要更新？", "温馨提示",
							null, null, "是", "否", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									
									// Uses the values captured at click time, not whatever the
									// fields hold when the button is pressed.
									updatePreLablefun(grlyCur.getAdsb(), grlyCur.getBdsb(), grbmCur, yzbqCyr);
									
								}
							}, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
	                              // Declining keeps the old label; "80" returns to the linequery
	                              // MainActivity and "80_01" to the changefiber one, and any other
	                              // flag leaves this screen open. CLEAR_TOP with SINGLE_TOP reuses
	                              // an existing instance and removes the activities above it.
	                              if(functionFlag.equals("80")){
									
									IntentBase intent = new IntentBase(
											PrePareLableActivity.this,
											com.mividor.phone.activity.linequery.MainActivity.class,
											cfg, user);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
											| Intent.FLAG_ACTIVITY_SINGLE_TOP);
									startActivity(intent);
									
								} else if(functionFlag.equals("80_01")){
									IntentBase intent = new IntentBase(
											PrePareLableActivity.this,
											com.mividor.phone.activity.changefiber.MainActivity.class,
											cfg, user);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
											| Intent.FLAG_ACTIVITY_SINGLE_TOP);
									startActivity(intent);
								} 
									
								}
							});
				}else{
					updatePreLablefun(grly.getAdsb(), grly.getBdsb(), grbm, yzbq.getText().toString());
				}
			}

		} else {
			
			// Reached only when error is exactly the empty string; the update goes out without any
			// confirmation.
			updatePreLablefun(grly.getAdsb(), grly.getBdsb(), grbm, yzbq.getText().toString());
			
		}
		
	
	}

	/**
	 * Shows a progress dialog, then a new thread posts a commitClickRunnable to commitClickHandler
	 * with a 100 ms delay, so commitClickRun executes on the handler's looper thread; any
	 * exception while scheduling is caught and ignored.
	 */
	private void commitClick(Grly grly, String grbm,String yzbqString) {
		try {
			DialogUtil.createProgressDialog(null, null, null);
			commitClickRunnable loginRunnable = new commitClickRunnable(grly,yzbq.getText().toString(),grbm);
			Thread t = new Thread() {
				@Override
				public void run() {
					commitClickHandler.postDelayed(loginRunnable, 100);
				}
			};
			t.start();
		} catch (Exception e) {
		}
	}

	/**
	 * Runs the same uniqueness check as lablecommitClick but without the route query: a match
	 * offers only a confirm button that routes by functionFlag, and any other non-empty-error
	 * reply shows the uniqueness reply's YZBQDB and updates after a yes.
	 */
	private void commitClickRun(final Grly grly, final String grbm,final String yzbqString) {
		final Grly grlyCur = grly;
		final String  grbmCur  = grbm;
		final String yzbqCyr = yzbqString;
		
		ActivityMessage activityMessage = new QueryYzbqUniqueMessage(
				yzbq.getText().toString());
		Message message = activityMessage.createMessage(this);
		ActivityHandler activityHandler = new QueryYzbqUniqueActivityHandler(
				this,false);
		QueryYzbqFromTegrlyActivityMessageListener doActivityMessageListener = new QueryYzbqFromTegrlyActivityMessageListener(
				activityHandler,false);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);
		if (!"".equals(doActivityMessageListener.getError())) {
			if (yzbq.getText().toString().equals(doActivityMessageListener.getYzbqFromDb())) {
				DialogUtil.askAlertDialog(PrePareLableActivity.this, "该预制标签'"
						+ yzbqString + "'已存在，请重新输入更新的预制标签！", "温馨提示",
						null, null, "确定", null, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
								if(functionFlag.equals("80")){
									
									IntentBase intent = new IntentBase(
											PrePareLableActivity.this,
											com.mividor.phone.activity.linequery.MainActivity.class,
											cfg, user);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
											| Intent.FLAG_ACTIVITY_SINGLE_TOP);
									startActivity(intent);
									
								} else if(functionFlag.equals("80_01")){
									IntentBase intent = new IntentBase(
											PrePareLableActivity.this,
											com.mividor.phone.activity.changefiber.MainActivity.class,
											cfg, user);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
											| Intent.FLAG_ACTIVITY_SINGLE_TOP);
									startActivity(intent);
								}
								
							} 
						}, null);
			} else {
				DialogUtil.askAlertDialog(PrePareLableActivity.this,
						"该光路预制标签已存在为:'"
								+ doActivityMessageListener.getYzbqFromDb()+"'，是否需要更新？", "温馨提示",
						null, null, "是", "否", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The dialog opened here is closed by the cancelProgressDialog
								// call inside updatePreLablefun once the update returns.
								DialogUtil.createProgressDialog(
										PrePareLableActivity.this, null, null);
								updatePreLablefun(grlyCur.getAdsb(), grlyCur.getBdsb(), grbmCur, yzbqCyr);
								
							}
						}, null);
			}
		} else {

			updatePreLablefun(grly.getAdsb(), grly.getBdsb(), grbm, yzbqString);
		}
		
	}

	private void updatePreLablefun(String adsb,String bdsb,String grbm,String yzbq){
		
		// The message takes adsb and bdsb from the grly field, with the grbm and label passed in.
		ActivityMessage activityMessageupdate = new UpdatePreLableActivityMessage(
				grly.getAdsb(), grly.getBdsb(), grbm, yzbq);
		Message messageuodate = activityMessageupdate
				.createMessage(this);
		ActivityHandler activityHandlerupdate = new UpdatePreLableActivityHandler(
				PrePareLableActivity.this,false);
		QueryYzbqFromTegrlyActivityMessageListener doActivityMessageListenerupdate = new QueryYzbqFromTegrlyActivityMessageListener(
				activityHandlerupdate,false);
		activityHandlerupdate
				.setDoMessageActivityListener(doActivityMessageListenerupdate);
		
		activityHandlerupdate.handleMessage(messageuodate);
		// The progress dialog is closed whatever the outcome, before the reply is checked.
		DialogUtil.cancelProgressDialog();
		// Success is FLAG "1" or an ErrInfo exactly equal to the empty string; for any other reply
		// no dialog is opened here.
		if ("1".equals(doActivityMessageListenerupdate.getFlag())||"".equals(doActivityMessageListenerupdate.getError())) {
		
			DialogUtil.askAlertDialog(this, 
					"预制标签更新成功 ！", "温馨提示", null, null, "确定", null, 
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							
							// After the user acknowledges, the same functionFlag routing as the
							// decline path returns to the calling module's MainActivity.
							if(functionFlag.equals("80")){

								IntentBase intent = new IntentBase(
										PrePareLableActivity.this,
										com.mividor.phone.activity.linequery.MainActivity.class,
										cfg, user);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(intent);
								
							} else if(functionFlag.equals("80_01")){
								IntentBase intent = new IntentBase(
										PrePareLableActivity.this,
										com.mividor.phone.activity.changefiber.MainActivity.class,
										cfg, user);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(intent);
							} 
							
						}

					}, null);
		
		}
	}
	
	@Override
	protected void backImgBtnClick(View view) {
		
		// "90_02" returns to the routinginspection MainActivity; REORDER_TO_FRONT brings an
		// existing instance forward without finishing the activities between.
		if ("90_02".equals(functionFlagRoute)) {
			IntentBase mianIntent = new IntentBase(this,
					com.mividor.phone.activity.routinginspection.MainActivity.class, cfg, user);
			mianIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

			// 跳转页面
			startActivity(mianIntent);
		} else {		

			// The unqualified MainActivity is the one in this package, linequery.
			IntentBase mainIntent = new IntentBase(this, MainActivity.class,
					cfg, user);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// 跳转页面
			startActivity(mainIntent);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The switch is on resultCode, so a scan is processed only when the result code equals 1,
		// the value of REQUESTCODE_SN; requestCode then picks the target field in
		// handleZXingResult.
		switch (resultCode) {
		case REQUESTCODE_SN:
			ZXing zXing = ZXingManager.onZXingActivityResult(data);
			handleZXingResult(zXing, requestCode);
			break;

		default:
			break;
		}
		// The base class receives every result, handled here or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 处理二维码、条形码结果
	 * 
	 * @param zXing
	 * @param requestCode
	 */
	public void handleZXingResult(ZXing zXing, int requestCode) {
		// Request codes other than REQUESTCODE_SN are ignored.
		switch (requestCode) {
		case REQUESTCODE_SN:
			EditText editTextNodeText = (EditText) this
					.findViewById(R.id.edit_pre_labletext);
			editTextNodeText.setText(zXing.getResult());
			break;
		}
	}

	/**
	 * Shared by all three queries: doMessage parses the XML reply in message.obj and stores FLAG,
	 * ErrInfo and YZBQDB for the caller to read through the getters after handleMessage.
	 */
	private class QueryYzbqFromTegrlyActivityMessageListener implements
			IDoActivityMessageListener {

		private String flag;
		/**
		 * Stays null unless ErrInfo has a text child.
		 */
		private String error;
		/**
		 * Starts as "" so callers see an empty string, not null, when YZBQDB is missing, empty or
		 * parsing fails.
		 */
		private String yzbqFromDb = "";
		private boolean cancelProgressDialog = true;
		private ActivityHandler activityHandler;

		public QueryYzbqFromTegrlyActivityMessageListener(
				ActivityHandler activityHandler, boolean cancelProgressDialog) {
			this.activityHandler = activityHandler;
			this.cancelProgressDialog = cancelProgressDialog;
		}

		/**
		 * 执行接口标识
		 * 
		 * @return
		 */
		public String getFlag() {
			return flag;
		}

		/**
		 * 获取接口返回错误信息
		 * 
		 * @return
		 */
		public String getError() {
			return error;
		}
		
		/**
		 * 设置接口返回的预制标签信息
		 * 
		 * @param yzbqFromDb
		 */
		public void setYzbqFromDb(String yzbqFromDb) {
			this.yzbqFromDb = yzbqFromDb;
		}
		public String getYzbqFromDb() {
			return yzbqFromDb;
		}

		@Override
		public void doMessage(Message message) {
			String result = (String) message.obj;// 获得执行结果

			try {
				// A missing element makes item(0) return null and the next call throw; that lands
				// in the generic catch as an XML_EXP, leaving the fields not yet read unchanged.
				Element soapElement = new DomReadBase(result).getRoot();

				Element adsbNodeSUCCESS = (Element) soapElement
						.getElementsByTagName("SUCCESS").item(0);
				String success = adsbNodeSUCCESS.getFirstChild().getNodeValue();

				Element adsbNodeFLAG = (Element) soapElement
						.getElementsByTagName("FLAG").item(0);
				flag = adsbNodeFLAG.getFirstChild().getNodeValue();

				Element adsbNodeErrInfo = (Element) soapElement
						.getElementsByTagName("ErrInfo").item(0);
				// An empty ErrInfo element has no child, so error keeps its earlier value.
				if (adsbNodeErrInfo.getFirstChild() != null) {
					error = adsbNodeErrInfo.getFirstChild().getNodeValue();
				}
				
				Element adsbYzbqFromDB = (Element)soapElement.getElementsByTagName("YZBQDB").item(0);
				// Same guard as for ErrInfo: an empty YZBQDB leaves yzbqFromDb at "".
				if (adsbYzbqFromDB.getFirstChild() != null) {
					 yzbqFromDb = adsbYzbqFromDB.getFirstChild().getNodeValue();
					 setYzbqFromDb(yzbqFromDb);
					 
				}


			} catch (IOException ioExp) {
				// 处理IO异常
				this.activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				// 其他异常
				this.activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}
		}
	}

	/*
	 * 更新预制标签 Runnable
	 */
	private class commitClickRunnable implements Runnable {
		private Grly grly;
		private String grbm;
		private String yzbq;

		/**
		 * Constructor order is (grly, yzbq, grbm), while run passes them to commitClickRun as
		 * (grly, grbm, yzbq).
		 */
		public commitClickRunnable(Grly grly, String yzbq, String grbm) {
			this.grly = grly;
			this.yzbq = yzbq;
			this.grbm = grbm;
		}

		@Override
		public void run() {

			commitClickRun(grly, grbm,yzbq);
		}
	}
}
