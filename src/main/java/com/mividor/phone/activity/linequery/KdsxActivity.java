/*
 * Shows a broadband user's account, rate and current port, and lets the user pick a replacement
 * port and submit the change. The starting data comes from intent extras in onCreate. If no
 * template and address are supplied, the old port is looked up instead by a runnable posted to the
 * main-thread handler. A chosen new port arrives later through onNewIntent, which reveals the
 * change controls and sets isFinishChangeDk to 0. finishChangedk then checks that a cause was
 * chosen, and FinishChangeDkRunnable chains an asset query, a line-type query and either a
 * hand-off to SnActivity or a direct submit. Each query builds a Message and calls handleMessage
 * synchronously, reading results from handler getters or listeners and errors from getExp;
 * isFinishChangeDk decides where back navigation goes.
 */
package com.mividor.phone.activity.linequery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.activity.query.EntityQueryActivity;
import com.mividor.phone.cfg.LocationCfg;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.changefiber.FinishChangeDkActivityHandler;
import com.mividor.phone.handler.changefiber.GetMdfHlAndDevBySnActivityHandler;
import com.mividor.phone.handler.changefiber.QueryAssetByCodeActivityHandler;
import com.mividor.phone.handler.changefiber.QueryCrmAssetByCodeActivityHandler;
import com.mividor.phone.handler.linequery.DzActivityHandler;
import com.mividor.phone.handler.linequery.MdfHlAndDevNoHandlerFromPf;
import com.mividor.phone.handler.linequery.QueryChangeLineTypeByCodeActivityHandler;
import com.mividor.phone.handler.linequery.QueryMbdkInfoOfChangeDkHzOrSxActivityHandler;
import com.mividor.phone.handler.linequery.QueryPonInfoByDevNoActivityHandler;
import com.mividor.phone.handler.map.GetPositionByEntityIdActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.changefiber.FinishChangeDkActivityMessage;
import com.mividor.phone.message.changefiber.GetMdfHlAndDevBySnActivityMessage;
import com.mividor.phone.message.changefiber.QueryAssetByCodeActivityMessage;
import com.mividor.phone.message.linequery.DzActivityMessage;
import com.mividor.phone.message.linequery.MdfHlAndDevNoMessageFromPf;
import com.mividor.phone.message.linequery.QueryChangeLineTypeByCodeActivityMeassage;
import com.mividor.phone.message.linequery.QueryCrmAssetByCodeofSNActivityMessage;
import com.mividor.phone.message.linequery.QueryMbdkInfoOfChangeDkHzOrSxActivityMessage;
import com.mividor.phone.message.linequery.QueryPonInfoByDevNoActivityMessage;
import com.mividor.phone.message.map.GetPositionByEntityIdActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.map.LocatDev;
import com.mividor.phone.vo.service.changefiber.CrmAsset;
import com.mividor.phone.vo.service.changefiber.FinishChangeDkPvo;
import com.mividor.phone.vo.service.changefiber.Hldz;
import com.mividor.phone.vo.service.changefiber.Hlmb;
import com.mividor.phone.vo.service.changefiber.KdsxNm;
import com.mividor.phone.vo.service.changefiber.MdfHlAndDev;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.Kdsx;
import com.mividor.phone.vo.service.linequery.MdfhlAndDevNo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 显示用户账号、速率及端口信息，并可更改端口
 */
public class KdsxActivity extends ActivityBase
{
	/**
	 * Account and rate holder from the "kdsx" extra; when it or either value is empty, both fields
	 * show "无".
	 */
	private Kdsx kdsx;
	// 是否更改了不同局向的设备
	private boolean isChangeDkJx;
	/**
	 * Error text from the intent, appended to the asset-query failure alert.
	 */
	private String errorInfo;
	// 模板信息
	private Hlmb hlmb;
	// 地址信息
	private Hldz hldz;
	// 更改后的模板信息
	private Hlmb finishDkHlmb;
	// 更改后的地址信息
	private Hldz finishDkHldz;
	/**
	 * Port record delivered by onNewIntent; it is forwarded to SnActivity when the line is also
	 * changed.
	 */
	private MdfhlAndDevNo mdfhlAndDevNo;
	/**
	 * Old-port record from the intent; preferred over dzInfo when building the old-port text in
	 * onCreate.
	 */
	private MdfHlAndDev mdfHlAndDev;
	private DzInfo dzInfo;
			
	private KdsxNm kdsxNm;
	private LinearLayout mdfhlAndDevnoLayout;
	/**
	 * Query key sent by the old-port, PON and CRM asset lookups.
	 */
	private String code;
	/**
	 * Circuit account; FinishChangeDkRunnable refuses to submit when it is empty and otherwise
	 * uses it for the asset and line-type queries.
	 */
	private String sn;
	/**
	 * Passed through unchanged on the submit message.
	 */
	private String glCodes;
	
	/**
	 * Choices offered by opercauseClick; picking one writes it into the cause EditText.
	 */
	private String[] operCauses = new String[]
	{ "端口坏", "端口错", "其他" };
	/**
	 * Defaults to 1 unless the intent overrides it; a value of 2 makes MdfhlOnClickListener refuse
	 * to start a port change.
	 */
	private short changeLineType = 1;
	/**
	 * Created during field initialisation, which runs on the main thread when Android builds the
	 * activity, so runnables posted here from worker threads execute on the main thread.
	 */
	private Handler changedkClickHandler = new Handler();
	// 是否完成了改动(0：未完成，1：已完成，2：已退出,-1未做任何改动)
	private int isFinishChangeDk = -1;

	/**
	 * Bound to the main thread in the same way as changedkClickHandler; onClickOne uses it to run
	 * the submit 100 ms later.
	 */
	private Handler finishChangeDkHandler = new Handler();
	/**
	 * Snapshot of the cause text taken in finishChangedk; FinishChangeDkRunnable copies it at
	 * construction, so it must be set before changeDkClick runs.
	 */
	String operCause = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		topTitleText = getString(R.string.linequery_kdsx);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_sn_kdsx_activity);

		// Every extra is read once here; onNewIntent reads its own parameter, so later intents
		// never replace these values.
		kdsx = (Kdsx) intent.getSerializableExtra("kdsx");
		code = intent.getStringExtra("code");
		sn = intent.getStringExtra("sn");
		glCodes = intent.getStringExtra("glCodes");
		kdsxNm = (KdsxNm) intent.getSerializableExtra("kdsxNm");
		hlmb = (Hlmb) intent.getSerializableExtra("hlmb");
		hldz = (Hldz) intent.getSerializableExtra("hldz");
		changeLineType = intent.getShortExtra("changeLineType", changeLineType);
		mdfHlAndDev = (MdfHlAndDev) intent.getSerializableExtra("mdfHlAndDev");
		dzInfo = (DzInfo) intent.getSerializableExtra("dzInfo");
		// Reset on every creation; only onNewIntent can set it to true.
		isChangeDkJx = false;
		String userAccount,rate;
		errorInfo = intent.getStringExtra("errorInfo");
		// 获取帐号及速率并且显示
		if (!ValueUtil.isEmpty(kdsx))
		{
			// Both values must be non-empty to be shown; for example, an account with an empty
			// rate shows "无" in both fields.
			if (!ValueUtil.isEmpty(kdsx.getUserAccount()) && !ValueUtil.isEmpty(kdsx.getRate()))
			{
				userAccount = kdsx.getUserAccount();
				rate = kdsx.getRate();
				((TextView) findViewById(R.id.linequery_sn_kdsx_activity_useraccount)).setText(userAccount);
				((TextView) findViewById(R.id.linequery_sn_kdsx_activity_rate)).setText(rate);
			}
			else
			{
				userAccount = "无";
				rate = "无";
				((TextView) findViewById(R.id.linequery_sn_kdsx_activity_useraccount)).setText(userAccount);
				((TextView) findViewById(R.id.linequery_sn_kdsx_activity_rate)).setText(rate);
			}
		}
		else if (ValueUtil.isEmpty(kdsx))
		{
			userAccount = "无";
			rate = "无";
			((TextView) findViewById(R.id.linequery_sn_kdsx_activity_useraccount)).setText(userAccount);
			((TextView) findViewById(R.id.linequery_sn_kdsx_activity_rate)).setText(rate);
		}

		
		// 如果有模板信息
		if (hlmb != null && hldz != null)
		{
			// With a template and address from the caller, the old port is drawn from them without
			// any lookup. If neither mdfHlAndDev nor dzInfo is non-empty, the layout becomes
			// visible but its texts stay unset.
			mdfhlAndDevnoLayout = (LinearLayout) findViewById(R.id.linequery_sn_kdsx_activity_old_dz_layout);
			mdfhlAndDevnoLayout.setVisibility(View.VISIBLE);
			TextView mdfhlTextView = (TextView) mdfhlAndDevnoLayout.findViewById(R.id.linequery_sn_kdsx_activity_mdfhl_old);
			
			
			if (!ValueUtil.isEmpty(mdfHlAndDev))
			{
				// Builds "bm card/terminal", with the card code's dashes turned into slashes; for
				// example, bm "A1", card "1-2" and terminal "05" give "A1 1/2/05".
				mdfhlTextView.setText(mdfHlAndDev.getTerminalBm() + " " + hlmb.getCardCode().replace("-", "/") + "/"
			                + hldz.getTerminalCode());
				((TextView) mdfhlAndDevnoLayout.findViewById(R.id.linequery_sn_kdsx_activity_devdz_old)).setText(hldz.getTerminalCode());
			}
			else if (!ValueUtil.isEmpty(dzInfo))
			{
				mdfhlTextView.setText(dzInfo.getDevBm() + " " + hlmb.getCardCode().replace("-", "/") + "/"
			                + hldz.getTerminalCode());
				((TextView) mdfhlAndDevnoLayout.findViewById(R.id.linequery_sn_kdsx_activity_devdz_old)).setText(hldz.getTerminalCode());
				
			}
		}				
		else
		{
			// The copy-on-long-press for the account is registered only on this lookup path, not
			// when the template came in the intent.
			findViewById(R.id.linequery_sn_kdsx_activity_useraccount).setOnLongClickListener(new UserAccountTextViewLongClickListener());
			try
			{
				DialogUtil.createProgressDialog(KdsxActivity.this, null, null);
				GetMdfhlAndDevnoRunnable getMdfhlAndDevnoRunnable = new GetMdfhlAndDevnoRunnable();
				// The worker thread only posts to this handler, which was created on the main
				// thread, so getMdfhlAndDevNoRun runs on the main thread 500 ms later and can
				// update views directly.
				final Handler getMdfhlAndDevnoJjxHandler = new Handler();
				Thread t = new Thread()
				{
					@Override
					public void run()
					{
						getMdfhlAndDevnoJjxHandler.postDelayed(getMdfhlAndDevnoRunnable,500);
					}
				};
				t.start();
			}
			catch (Exception e)
			{
			}

		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		// A missing flag reads as 0 and falls through to the default case, leaving the screen as
		// it is.
		int activityFlag = intent.getIntExtra("activityFlag", 0);
		switch (activityFlag)
		{
		// The same value FinishChangeDkRunnable puts into the bundle it sends to SnActivity, so
		// this case handles a chosen new port coming back to this activity.
		case 1005050401:
			// Marks the change as pending; back navigation now asks before discarding it.
			isFinishChangeDk = 0;
			((TextView) findViewById(R.id.linequery_sn_kdsx_activity_old_dz_text)).setText("原端口");
			findViewById(R.id.linequery_sn_kdsx_activity_new_dz_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.linequery_sn_kdsx_activity_changedk_layout).setVisibility(View.VISIBLE);
			// Saves the new port's record, template and address for FinishChangeDkRunnable, which
			// requires finishDkHldz to be set before it runs.
			mdfhlAndDevNo = (MdfhlAndDevNo) intent.getSerializableExtra("mdfhlAndDevNo");
			finishDkHlmb = (Hlmb) intent.getSerializableExtra("hlmb");
			finishDkHldz = (Hldz) intent.getSerializableExtra("hldz");
			if ("579".equals("571") || "579".equals("575"))
			{
				TextView mdfhlNewText = (TextView) findViewById(R.id.linequery_sn_kdsx_activity_mdfhl_new);
				TextView devDzNewText = (TextView) findViewById(R.id.linequery_sn_kdsx_activity_devdz_new);		
				if(!finishDkHldz.getMdfhldz().substring(0,finishDkHldz.getJxbm().length()).contains(finishDkHldz.getJxbm()))
				{
					mdfhlNewText.setText(finishDkHldz.getJxbm() + finishDkHldz.getMdfhldz());
				}
		    	else
		    	{
		    		mdfhlNewText.setText(finishDkHldz.getMdfhldz());
		    	}
				devDzNewText.setText(finishDkHldz.getTerminalCode());
				if (!finishDkHldz.getMdfhldz().equals(mdfhlAndDevNo.getMdfhl()))
				{
					mdfhlNewText.setTextColor(Color.parseColor("#ff0000"));
				}
				if (!finishDkHldz.getTerminalCode().equals(mdfhlAndDevNo.getDevNo()))
				{
					devDzNewText.setTextColor(Color.parseColor("#ff0000"));
				}
				if (!ValueUtil.isEmpty(mdfhlAndDevNo.getOldMdfhl()) && !mdfhlAndDevNo.getOldMdfhl().substring(0,finishDkHldz.getJxbm().length()).equals(finishDkHldz.getJxbm()))
				{
					isChangeDkJx = true;
				}
			}			
			((EditText) findViewById(R.id.linequery_sn_kdsx_activity_opercause)).setOnTouchListener(new View.OnTouchListener()
			{

				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					// Opens the cause picker only when the finger lifts. Returning true consumes
					// every touch event, so the EditText never gains focus or shows a keyboard and
					// can only be filled from the picker.
					if (event.getAction() == MotionEvent.ACTION_UP)
					{

						opercauseClick(view);
					}
					return true;
				}

			});
			break;
		default:
			break;
		}
	}

	@Override
	protected void backImgBtnClick(View view)
	{
		// Only the first underscore-separated segment of functionFlag counts; "40_05_01", for
		// example, selects the change-fiber flow.
		if (functionFlag != null && ("20".equals(functionFlag.split("_")[0]) || "40".equals(functionFlag.split("_")[0])))
		{
			IntentBase intent = new IntentBase(this, com.mividor.phone.activity.changefiber.MainActivity.class, cfg, user);
			// CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity instance and removes
			// the activities stacked above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// 是否完成了改动(0：未完成，1：已完成，2：已退出,-1未做任何改动)
			if (isFinishChangeDk == 1)
			{
				startActivity(intent);
			}
			else if (isFinishChangeDk == -1)
			{
				startActivity(intent);
			}
			else if (isFinishChangeDk == 0)
			{
				// Pending change (state 0): the user must confirm before leaving. "是" starts the
				// prepared intent through GiveUpFinishChangeFiber, and "否" does nothing and stays
				// here.
				DialogUtil.askAlertDialog(KdsxActivity.this, "更改未点击确认完成，是否放弃已做的更改？",
				        "温馨提示", null, null, "是",
				        "否", new GiveUpFinishChangeFiber(intent), new DialogInterface.OnClickListener()
				        {

					        @Override
					        public void onClick(DialogInterface dialog, int which)
					        {
					        }
				        });
			}
			else if (isFinishChangeDk == 2)
			{
				// State 2 is set after a cross-direction change was refused; it returns to the
				// same change-fiber main screen.
				IntentBase intent2 = new IntentBase(this, com.mividor.phone.activity.changefiber.MainActivity.class, cfg, user);
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent2);
			}
		}
		else
		{
			// Unqualified MainActivity resolves to the class in this package, since no other
			// MainActivity is imported.
			IntentBase intent = new IntentBase(this, MainActivity.class, cfg, user);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}

	}

	@Override
	public void onBackPressed()
	{

		if (functionFlag != null && ("20".equals(functionFlag.split("_")[0]) || "40".equals(functionFlag.split("_")[0])))
		{
			// With no change made, the default back behaviour applies; any other state goes
			// through backImgBtnClick so a pending change is confirmed first.
			if (isFinishChangeDk == -1)
			{
				super.onBackPressed();
			}
			else
			{
				this.backImgBtnClick(null);
			}
		}
		else
		{
			super.onBackPressed();
		}
	}

	/**
	 * 选择更改原因
	 * 
	 * @param view
	 */
	public void opercauseClick(View view)
	{
		// Builds one dialog item per entry in operCauses, each with its own listener that carries
		// that cause's text.
		List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();

		DialogLongClickItem operCauseClickItem;
		OperCauseClickItemListener operCauseClickItemListener;
		for (String operCausesTmp : operCauses)
		{
			operCauseClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT, operCausesTmp);
			operCauseClickItemListener = new OperCauseClickItemListener(operCausesTmp);
			operCauseClickItem.setListener(operCauseClickItemListener);
			dialogLongClickItemList.add(operCauseClickItem);
		}
		DialogUtil.longClickDialog(KdsxActivity.this, null,
		        "更改原因", null, dialogLongClickItemList);
	}

	/**
	 * flag 1 submits while also changing the line (through SnActivity), and flag 2 submits the
	 * port change alone; other values only show the progress dialog.
	 */
	public void changeDkClick(int flag)
	{
		DialogUtil.createProgressDialog(KdsxActivity.this, null, null);
		try
		{
			ChangeDkClickRunnable changedkClickRunnable = new ChangeDkClickRunnable(flag);
			Thread t = new Thread()
			{
				@Override
				public void run()
				{
					// Posting to the main-thread handler means ChangeDkClickRunnable and the UI
					// work it starts run on the main thread after 500 ms.
					changedkClickHandler.postDelayed(changedkClickRunnable, 500);
				}
			};
			t.start();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Maps the flag to onClickOne or onClickTwo; any other flag does nothing.
	 */
	private class ChangeDkClickRunnable implements Runnable
	{
		private int flag;

		public ChangeDkClickRunnable(int flag)
		{
			this.flag = flag;
		}

		@Override
		public void run()
		{
			switch (flag)
			{
			case 1:
				onClickOne();
				break;
			case 2:
				onClickTwo();
				break;
			default:
				break;
			}
		}
	}

	private void onClickOne()
	{
		DialogUtil.createProgressDialog(KdsxActivity.this, null, null);
		try
		{
			// isChangeLine true makes the runnable hand off to SnActivity instead of submitting
			// directly once both queries pass.
			FinishChangeDkRunnable finishChangeDkRunnable = new FinishChangeDkRunnable(operCause, true);
			Thread t = new Thread()
			{

				@Override
				public void run()
				{
					// Runs the submit on the main thread after a further 100 ms.
					finishChangeDkHandler.postDelayed(finishChangeDkRunnable, 100);
				}
			};
			t.start();
		}
		catch (Exception e)
		{
		}
	}

	private void onClickTwo()
	{
		try
		{
			DialogUtil.createProgressDialog(KdsxActivity.this, null, null);
			FinishChangeDkRunnable finishChangeDkRunnable = new FinishChangeDkRunnable(operCause, false);
			// Runs the submit immediately on the calling thread, which is the main thread when
			// reached through ChangeDkClickRunnable.
			finishChangeDkRunnable.run();
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * 完成更改端口
	 * 
	 * @param view
	 */
	public void finishChangedk(View view)
	{
		String errorTemp="";
		// A cross-direction change, detected in onNewIntent, prefixes the prompt with a notice
		// that the line must also be changed.
		if(isChangeDkJx)
		{
			errorTemp="已更改不同局向设备，必须更改线路，";
		}
		
		// Stored in the field so the runnable created later by changeDkClick sees the same text.
		operCause = ((EditText) findViewById(R.id.linequery_sn_kdsx_activity_opercause)).getText().toString();
		// Blocks the submit when the field is empty or still holds the prompt text "请选择更改原因".
		if (!ValueUtil.isEmpty(operCause) && !"请选择更改原因".equals(operCause))
		{
			DialogUtil.askAlertDialog(KdsxActivity.this, errorTemp + "是否需要更改线路信息？",
			        "温馨提示", null, null, "是",
			        "否", new DialogInterface.OnClickListener()
			        {

				        @Override
				        public void onClick(DialogInterface dialog, int which)
				        {
					        // "是": also change the line, which ends at SnActivity with the
					        // prepared change.
					        changeDkClick(1);
				        }
			        }, new DialogInterface.OnClickListener()
			        {

				        @Override
				        public void onClick(DialogInterface dialog, int which)
				        {
					        // "否" after a cross-direction change is not allowed: the user gets a
					        // failure notice and is sent back to the change-fiber main screen.
					        if(isChangeDkJx)
							{
					        	DialogUtil.askAlertDialog(KdsxActivity.this, "更改端口失败！",
						                "温馨提示", null, null, "确定",
						                null, new DialogInterface.OnClickListener()
						                {

							                @Override
							                public void onClick(DialogInterface dialog, int which)
							                {
								                // State 2 lets backImgBtnClick leave without asking
								                // again; the inherited intent field is overwritten
								                // with the new intent.
								                isFinishChangeDk = 2;
								                intent = new IntentBase(KdsxActivity.this, com.mividor.phone.activity.changefiber.MainActivity.class, cfg, user);
								                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
								                startActivity(intent);
							                }
						                }, null);
							}
					        else
					        {
					        	// Same-direction change without changing the line: submit the port
					        	// change directly.
					        	changeDkClick(2);
					        }
				        	
				        }
			        });
		}
		else
		{
			DialogUtil.oneAlertDialog(KdsxActivity.this, "请选择更改原因！",
			        "温馨提示", null, null);
		}
	}

	/*
	 * 提交更改端口信息
	 */
	private class FinishChangeDkRunnable implements Runnable
	{
		/**
		 * Chooses between handing the prepared change to SnActivity and submitting it here.
		 */
		private boolean isChangeLine;
		private FinishChangeDkPvo finishChangeDkPvo;

		/**
		 * The cause text is stored as the request's result message.
		 */
		public FinishChangeDkRunnable(String operCause, boolean isChangeLine)
		{
			this.isChangeLine = isChangeLine;
			this.finishChangeDkPvo = new FinishChangeDkPvo();
			finishChangeDkPvo.setResultMessage(operCause);
		}

		@Override
		public void run()
		{
			// Without a circuit account nothing is queried, and the progress dialog is closed
			// here.
			if (ValueUtil.isEmpty(sn))
			{
				DialogUtil.oneAlertDialog(KdsxActivity.this, "数据问题：电路账号为空",
				        "温馨提示", null, null);
				DialogUtil.cancelProgressDialog();
			}
			else
			{

				if ("579".equals("571") || "579".equals("575"))
				{
					finishChangeDkPvo.setPortId(finishDkHldz.getPortId());
				}
				else
				{
					// The new port is identified by the terminal id of the address received in
					// onNewIntent.
					finishChangeDkPvo.setPortId(finishDkHldz.getTerminalId());
				}

				finishChangeDkPvo.setErrorDesc("GIS_PHONE");
				finishChangeDkPvo.setSourceSys("GIS_PHONE");
				if ("579".equals("571") || "579".equals("575"))
				{
					hlmb = new Hlmb();
					if(!ValueUtil.isEmpty(mdfhlAndDevNo.getOldMdfhl()))
					{
						hlmb.setCardCode(mdfhlAndDevNo.getOldMdfhl());
					}
					else
					{
						hlmb.setCardCode(mdfhlAndDevNo.getMdfhl());
					}
					hldz = new Hldz();
					hldz.setPortCode(mdfhlAndDevNo.getDevNo());
					finishDkHlmb = new Hlmb();
					finishDkHlmb.setCardCode(finishDkHldz.getMdfhldz());
					finishDkHldz.setPortCode(finishDkHldz.getTerminalCode());
				}
				// The old template and address are the ones passed in the intent, and the new ones
				// come from onNewIntent.
				finishChangeDkPvo.setOldHlmb(hlmb);
				finishChangeDkPvo.setOldHldz(hldz);
				finishChangeDkPvo.setNewHlmb(finishDkHlmb);
				finishChangeDkPvo.setNewHldz(finishDkHldz);
				ActivityMessage queryAssetByCodeActivityMessage = new QueryAssetByCodeActivityMessage(sn);
				Message queryAssetByCodeMessage = queryAssetByCodeActivityMessage.createMessage(KdsxActivity.this);
				ActivityHandler queryAssetByCodeActivityHandler = new QueryAssetByCodeActivityHandler(KdsxActivity.this, sn);
				// Each query before the final submit runs with setCancelProgressDialog(false).
				// Every early-exit branch below cancels the progress dialog explicitly, so it
				// stays up across the chain until a step fails or finishes.
				queryAssetByCodeActivityHandler.setCancelProgressDialog(false);
				queryAssetByCodeActivityHandler.handleMessage(queryAssetByCodeMessage);
				// Read before the error check, so on failure the request carries whatever the
				// handler returns; this has no effect because the request is then dropped.
				finishChangeDkPvo.setProdinsCode(((QueryAssetByCodeActivityHandler) queryAssetByCodeActivityHandler).getAssetCode());
				Exp queryAssetByCodeExp = queryAssetByCodeActivityHandler.getExp();
				if (queryAssetByCodeExp != null)
				{
					DialogUtil.cancelProgressDialog();
				}
				else
				{
					ActivityMessage queryChangeLineTypeActivityMessage = new QueryChangeLineTypeByCodeActivityMeassage(sn);
					Message queryChangeLineTypeMessage = queryChangeLineTypeActivityMessage.createMessage(KdsxActivity.this);
					QueryChangeLineTypeByCodeActivityHandler queryChangeLineTypeActivityHandler = new QueryChangeLineTypeByCodeActivityHandler(
					        KdsxActivity.this);
					queryChangeLineTypeActivityHandler.setCancelProgressDialog(false);
					queryChangeLineTypeActivityHandler.handleMessage(queryChangeLineTypeMessage);
					finishChangeDkPvo.setType(queryChangeLineTypeActivityHandler.getChangeLineType());
					// A change-line type of "-1" is treated like a query error, and the submit
					// stops.
					if ("-1".equals(finishChangeDkPvo.getType())
					        || queryChangeLineTypeActivityHandler.getExp() != null)
					{
						DialogUtil.cancelProgressDialog();
					}
					else
					{
						if (isChangeLine)
						{
							Bundle bundle = new Bundle();
							bundle.putSerializable("finishChangeDkPvo", finishChangeDkPvo);
							bundle.putSerializable("mdfhlAndDevNo", mdfhlAndDevNo);
							bundle.putInt("activityFlag", 1005050401);
							IntentBase intent = new IntentBase(KdsxActivity.this, SnActivity.class, bundle, cfg, user);
							// REORDER_TO_FRONT brings an existing SnActivity in the task forward
							// instead of starting a new one; it receives the prepared request and
							// this port record.
							intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							KdsxActivity.this.startActivity(intent);
						}
						else
						{
							ActivityMessage finishChangeDkActivityMessage = new FinishChangeDkActivityMessage(finishChangeDkPvo);
							((FinishChangeDkActivityMessage) finishChangeDkActivityMessage).setSn(sn);
							((FinishChangeDkActivityMessage) finishChangeDkActivityMessage).setGlCodes(glCodes);
							Message message = finishChangeDkActivityMessage.createMessage(KdsxActivity.this);
							ActivityHandler finishChangeDkActivityHandler = new FinishChangeDkActivityHandler(KdsxActivity.this);
							// The submit is handled synchronously; success requires both no
							// exception and a status of "0".
							finishChangeDkActivityHandler.handleMessage(message);
							if (finishChangeDkActivityHandler.getExp() == null)
							{
								if ("0".equals(((FinishChangeDkActivityHandler) finishChangeDkActivityHandler).getStatus()))
								{
									// Marks the change as done so the back button leaves without
									// asking; the success dialog's button then navigates back.
									isFinishChangeDk = 1;
									DialogUtil.oneAlertDialog(KdsxActivity.this, "更改端口成功！",
									        "温馨提示", null, new DialogInterface.OnClickListener()
									        {
										        @Override
										        public void onClick(DialogInterface dialog, int which)
										        {
											        backImgBtnClick(null);
										        }
									        });
								}
								else
								{
									// A non-"0" status shows the description returned by the
									// handler.
									DialogUtil.oneAlertDialog(KdsxActivity.this,
									        "更改端口失败:" + ((FinishChangeDkActivityHandler) finishChangeDkActivityHandler).getDescription(),
									        "温馨提示", null, null);
								}
							}
							else
							{
								DialogUtil.oneAlertDialog(KdsxActivity.this, "提交更改端口失败：" + finishChangeDkActivityHandler.getExp().getMessage(),
								        "温馨提示", null, null);
							}
						}
					}
				}
			}
		}
	}
	

	private void getMdfhlAndDevNoFromPfRun()
	{
		if (ValueUtil.isEmpty(getCrmAssetRun()))
		{
			DialogUtil.oneAlertDialog(KdsxActivity.this, "查询资产信息失败:" + this.errorInfo + "！",
			        "温馨提示", null, null);
			DialogUtil.cancelProgressDialog();
		}
		else
		{
			// 获取模板地址及设备号
			ActivityMessage activityMessage = new MdfHlAndDevNoMessageFromPf(getCrmAssetRun().getCrmInsid());
			Message message = activityMessage.createMessage(KdsxActivity.this);
			ActivityHandler activityHandler = new MdfHlAndDevNoHandlerFromPf(KdsxActivity.this);
			MdfHlAndDevNoMessageListener doActivityMessageListener = new MdfHlAndDevNoMessageListener(activityHandler);
			activityHandler.setDoMessageActivityListener(doActivityMessageListener);
			activityHandler.handleMessage(message);
			MdfhlAndDevNo mdfhlAndDevNo = doActivityMessageListener.getMdfhlAndDevno();
			String oldMdfHl=mdfhlAndDevNo.getMdfhl();
			Exp getMdfhlAndDevNoExp = activityHandler.getExp();
			if (getMdfhlAndDevNoExp == null)
			{
				mdfhlAndDevnoLayout = (LinearLayout) findViewById(R.id.linequery_sn_kdsx_activity_old_dz_layout);
				mdfhlAndDevnoLayout.setVisibility(View.VISIBLE);
				TextView mdfhlTextView = (TextView) mdfhlAndDevnoLayout.findViewById(R.id.linequery_sn_kdsx_activity_mdfhl_old);
				mdfhlTextView.setText(mdfhlAndDevNo.getMdfhl() + "  " + mdfhlAndDevNo.getOrientation());
				TextView devNoTextView = (TextView) mdfhlAndDevnoLayout.findViewById(R.id.linequery_sn_kdsx_activity_devdz_old);
				((TextView) mdfhlAndDevnoLayout.findViewById(R.id.linequery_sn_kdsx_activity_devdz_old)).setText(mdfhlAndDevNo.getDevNo());
				if ("579".equals("571") || "579".equals("575"))
				{
					if (!ValueUtil.isEmpty(mdfhlAndDevNo.getMdfhl()) && "4".equals(getCrmAssetRun().getCodeType())&& !ValueUtil.isEmpty(functionFlag)
					        && functionFlag.contains("40"))
					{
						mdfhlTextView.setOnClickListener(new MdfhlOnClickIdleDzListener(mdfhlAndDevNo,code));
						mdfhlTextView.setOnLongClickListener(new MdfhlOnLongClickIdleDzListener(mdfhlAndDevNo,code,oldMdfHl));
						mdfhlTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
					}

					if (!ValueUtil.isEmpty(mdfhlAndDevNo.getDevNo()))
					{
						devNoTextView.setOnClickListener(new DevNoOnClickListener(code));
						devNoTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);
					}
				}
			}
		}
	}

	private class GetCrmAssetRunnable implements Runnable
	{
		@Override
		public void run()
		{
			getCrmAssetRun();
		}
	}

	/**
	 * Posted from onCreate to the main-thread handler, so the lookup and its view updates happen
	 * on the main thread.
	 */
	private class GetMdfhlAndDevnoRunnable implements Runnable
	{
		@Override
		public void run()
		{
			getMdfhlAndDevNoRun();
		}
	}

	/**
	 * 获取模板地址信息并显示
	 */
	private void getMdfhlAndDevNoRun()
	{
		// Looks up the current port by code. The result goes into a local that shadows the
		// mdfHlAndDev field, so the field is not updated here.
		ActivityMessage activityMessage = new GetMdfHlAndDevBySnActivityMessage(code);
		Message message = activityMessage.createMessage(KdsxActivity.this);
		ActivityHandler activityHandler = new GetMdfHlAndDevBySnActivityHandler(KdsxActivity.this);
		activityHandler.handleMessage(message);
		MdfHlAndDev mdfHlAndDev = ((GetMdfHlAndDevBySnActivityHandler) activityHandler).getMdfHlAndDev();
		Exp getMdfhlAndDevExp = activityHandler.getExp();
		// On any query error the old-port layout stays hidden and no click handlers are attached.
		if (getMdfhlAndDevExp == null)
		{
			mdfhlAndDevnoLayout = (LinearLayout) findViewById(R.id.linequery_sn_kdsx_activity_old_dz_layout);
			mdfhlAndDevnoLayout.setVisibility(View.VISIBLE);
			TextView mdfhlTextView = (TextView) mdfhlAndDevnoLayout.findViewById(R.id.linequery_sn_kdsx_activity_mdfhl_old);

			TextView devNoTextView = (TextView) mdfhlAndDevnoLayout.findViewById(R.id.linequery_sn_kdsx_activity_devdz_old);

			if ("579".equals("572"))
			{
				if ("FTTN".equals(mdfHlAndDev.getAccessmode()))
				{
					mdfhlTextView.setText(mdfHlAndDev.getOuterCode());
				}
				else if ("FTTB".equals(mdfHlAndDev.getAccessmode()))
				{
					mdfhlTextView.setText(mdfHlAndDev.getCusAddr());
				}
				else if ("普通".equals(mdfHlAndDev.getAccessmode()))
				{
					String mdfbm= mdfHlAndDev.getTerminalBm();
					String cardCode=mdfHlAndDev.getCardCode().replace("-", "/");
					String mdfhl = "";
					if (!ValueUtil.isEmpty(mdfbm) && !ValueUtil.isEmpty(cardCode))
					{
						mdfhl = mdfHlAndDev.getTerminalBm() + " " + mdfHlAndDev.getCardCode().replace("-", "/");
					}
					mdfhlTextView.setText((ValueUtil.isEmpty(mdfhl) ? "" : mdfhl + "/") + mdfHlAndDev.getTerminalCode());
				}
			}
			else
			{
				// The prefix "bm card" is used only when both parts are non-empty. For example, bm
				// "B2", card "3-4" and terminal "07" give "B2 3/4/07", while an empty bm gives
				// just "07".
				String mdfbm= mdfHlAndDev.getTerminalBm();
				String cardCode=mdfHlAndDev.getCardCode().replace("-", "/");
				String mdfhl = "";
				if (!ValueUtil.isEmpty(mdfbm) && !ValueUtil.isEmpty(cardCode))
				{
					mdfhl = mdfHlAndDev.getTerminalBm() + " " + mdfHlAndDev.getCardCode().replace("-", "/");
				}
				mdfhlTextView.setText((ValueUtil.isEmpty(mdfhl) ? "" : mdfhl + "/") + mdfHlAndDev.getTerminalCode());
			}

			String devNo;
			// The port mode is appended in parentheses when present; for example, port "12" with
			// mode "X" shows "12(X)".
			if (ValueUtil.isEmpty(mdfHlAndDev.getPortModeCode()))
			{
				devNo = mdfHlAndDev.getPortCode();
			}
			else
			{
				devNo = mdfHlAndDev.getPortCode() + "(" + mdfHlAndDev.getPortModeCode() + ")";
			}
			((TextView) mdfhlAndDevnoLayout.findViewById(R.id.linequery_sn_kdsx_activity_devdz_old)).setText(devNo);

			// Tapping the device address always starts a PON lookup by code.
			devNoTextView.setOnClickListener(new DevNoOnClickListener(code));
			devNoTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);

			// The template text becomes clickable only in flows whose functionFlag starts with
			// "40" and only when a card code exists.
			if (functionFlag != null && "40".equals(functionFlag.split("_")[0])
			        && !"579".equals("571")
			        && !"579".equals("575"))
			{
				if (!ValueUtil.isEmpty(mdfHlAndDev.getCardCode()))
				{
					mdfhlTextView.setOnClickListener(new MdfhlOnClickListener(mdfHlAndDev));
					mdfhlTextView.setOnLongClickListener(new MdfhlOnLongClickListener(mdfHlAndDev));
				}

			}
		}
	}

	/**
	 * 复核模板单击事件
	 * 
	 */
	private class MdfhlOnClickListener implements View.OnClickListener
	{
		private MdfHlAndDev mdfHlAndDev;

		public MdfhlOnClickListener(MdfHlAndDev mdfHlAndDev)
		{
			this.mdfHlAndDev = mdfHlAndDev;
		}

		@Override
		public void onClick(View v)
		{
			// Blocks port changes for change-line type 2 and shows a notice instead.
			if (changeLineType == 2)
			{
				DialogUtil.oneAlertDialog(KdsxActivity.this, "占用端子更改线不能更改端口！", "温馨提示",
				        null, null);
			}
			else
			{
				DialogUtil.createProgressDialog(KdsxActivity.this, null, null);
				// Starts the terminal lookup on an ActivityThread, passing the old port's record
				// and exchange id to the handler.
				DzActivityHandler activityHandler = new DzActivityHandler(KdsxActivity.this, "2", "40_05_01");
				activityHandler.setTerminalExchangeId(mdfHlAndDev.getTerminalExchangeId());
				activityHandler.setMdfHlAndDev(mdfHlAndDev);
				ActivityMessage activityMessage = new DzActivityMessage(mdfHlAndDev.getTerminalBm(), "2");
				ActivityThread activityThread = new ActivityThread(KdsxActivity.this, activityHandler, activityMessage);
				activityThread.start();
			}

		}
	}

	/**
	 * 复核模板长按事件
	 * 
	 */
	private class MdfhlOnLongClickListener implements View.OnLongClickListener
	{
		private MdfHlAndDev mdfHlAndDev;

		public MdfhlOnLongClickListener(MdfHlAndDev mdfHlAndDev)
		{
			this.mdfHlAndDev = mdfHlAndDev;
		}

		@Override
		public boolean onLongClick(View view)
		{
			// Offers copy of the shown text, locate by bm with an empty entity id and type "1",
			// and an entity query for this record.
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();

			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(KdsxActivity.this,
			        ((TextView) view).getText().toString()));

			DialogLongClickItem locatEntityDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT,
			        "定位");
			LocatEntityDialogLongClickItemListener locatEntityDialogLongClickItemListener = new LocatEntityDialogLongClickItemListener(
			        "", mdfHlAndDev.getTerminalBm(), "1");
			locatEntityDialogLongClickItem.setListener(locatEntityDialogLongClickItemListener);
			dialogLongClickItemList.add(locatEntityDialogLongClickItem);

			DialogLongClickItem queryEntityDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT,
			        "查询");
			QueryEntityDialogLongClickItemListener queryEntityDialogLongClickItemListener = new QueryEntityDialogLongClickItemListener(
			        mdfHlAndDev);
			queryEntityDialogLongClickItem.setListener(queryEntityDialogLongClickItemListener);
			dialogLongClickItemList.add(queryEntityDialogLongClickItem);

			DialogUtil.longClickDialog(KdsxActivity.this, null, "温馨提示", null,
			        dialogLongClickItemList);
			return true;
		}
	}

	/**
	 * 复核模板空闲地址单击事件
	 * 
	 */
	private class MdfhlOnClickIdleDzListener implements View.OnClickListener
	{
		private MdfhlAndDevNo mdfhlAndDevNo;
		private String code;

		public MdfhlOnClickIdleDzListener(MdfhlAndDevNo mdfhlAndDevNo,String code)
		{
			this.mdfhlAndDevNo = mdfhlAndDevNo;
			this.code = code;
		}

		@Override
		public void onClick(View v)
		{
			// Shows progress and queries ports for the record and code on an ActivityThread, using
			// the "mb" mode string.
			DialogUtil.createProgressDialog(KdsxActivity.this, null, null);
			QueryMbdkInfoOfChangeDkHzOrSxActivityHandler activityHandler = new QueryMbdkInfoOfChangeDkHzOrSxActivityHandler(
			        KdsxActivity.this, mdfhlAndDevNo, code, "40_05_01");
			QueryMbdkInfoOfChangeDkHzOrSxActivityMessage activityMessage = new QueryMbdkInfoOfChangeDkHzOrSxActivityMessage(mdfhlAndDevNo,
			        code, "mb", "", "");
			ActivityThread activityThread = new ActivityThread(KdsxActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}
	}

	/**
	 * 复核模板空闲地址长按事件
	 * 
	 */
	private class MdfhlOnLongClickIdleDzListener implements View.OnLongClickListener
	{
		private MdfhlAndDevNo mdfhlAndDevNo;
		private String code;
		private String oldMdfhl;

		public MdfhlOnLongClickIdleDzListener(MdfhlAndDevNo mdfhlAndDevNo, String code,String oldMdfhl)
		{
			this.mdfhlAndDevNo = mdfhlAndDevNo;
			this.code = code;
			this.oldMdfhl=oldMdfhl;
		}

		@Override
		public boolean onLongClick(View view)
		{
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();

			// Offers copy of the shown text and an entity query that carries the record, the code
			// and the earlier template text.
			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(KdsxActivity.this,
			        ((TextView) view).getText().toString()));

			DialogLongClickItem queryEntityDialogLongClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT,
			        "查询");
			QueryEntityDialogLongClickItemListener queryEntityDialogLongClickItemListener = new QueryEntityDialogLongClickItemListener(
			        mdfhlAndDevNo, code,oldMdfhl);
			queryEntityDialogLongClickItem.setListener(queryEntityDialogLongClickItemListener);
			dialogLongClickItemList.add(queryEntityDialogLongClickItem);

			DialogUtil.longClickDialog(KdsxActivity.this, null, "温馨提示", null,
			        dialogLongClickItemList);
			return true;
		}
	}

	/**
	 * 设备地址单击事件
	 * 
	 */
	private class DevNoOnClickListener implements View.OnClickListener
	{
		private String code;

		public DevNoOnClickListener(String code)
		{
			this.code = code;
		}

		@Override
		public void onClick(View view)
		{
			// The code fixed at construction, not the current field value, is sent with the PON
			// query.
			DialogUtil.createProgressDialog(KdsxActivity.this, null, null);
			QueryPonInfoByDevNoActivityHandler activityHandler = new QueryPonInfoByDevNoActivityHandler(KdsxActivity.this);
			ActivityMessage activityMessage = new QueryPonInfoByDevNoActivityMessage(code);
			ActivityThread activityThread = new ActivityThread(KdsxActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}
	}

	/**
	 * 定位实体项监听器
	 * 
	 */
	private class LocatEntityDialogLongClickItemListener implements IDialogLongClickItemListener
	{
		private String entityId;
		private String type;
		private String bm;

		public LocatEntityDialogLongClickItemListener(String entityId, String bm, String type)
		{
			this.entityId = entityId;
			this.type = type;
			this.bm = bm;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex, String actionName, AdapterView<?> parent, View view, int position,
		        long id)
		{
			// Location works only once the map configuration is initialised; otherwise the user is
			// told the Android version is too low.
			if (LocationCfg.isInitMap())
			{
				DialogUtil.createProgressDialog(KdsxActivity.this,
				        "正在查询" + bm + " 位置...", null);
				LocatDev locatDev = new LocatDev();
				locatDev.setBm(bm);
				// The device to locate is described by its bm alone, with a fixed display flag.
				locatDev.setDgFlag("2");
				GetPositionByEntityIdActivityHandler activityHandler = new GetPositionByEntityIdActivityHandler(KdsxActivity.this, locatDev);
				GetPositionByEntityIdActivityMessage activityMessage = new GetPositionByEntityIdActivityMessage(entityId, bm, type);
				ActivityThread activityThread = new ActivityThread(KdsxActivity.this, activityHandler, activityMessage);
				activityThread.start();
			}
			else
			{
				DialogUtil.oneAlertDialog(KdsxActivity.this, "您的Android系统版本("
				        + PhoneSystemServiceUtil.getAndroidVersion() + ")过低, 2.3及以上版本才支持地图功能...",
				        "温馨提示", null, null);
			}
		}
	}

	/**
	 * 复核模板地址查询项监听器
	 * 
	 */
	private class QueryEntityDialogLongClickItemListener implements IDialogLongClickItemListener
	{
		/**
		 * Each constructor fills only its own group of fields, so the other group stays null.
		 */
		private MdfHlAndDev mdfHlAndDev;
		private MdfhlAndDevNo mdfhlAndDevNo;
		private String code;
		private String oldMdfhl;

		public QueryEntityDialogLongClickItemListener(MdfhlAndDevNo mdfhlAndDevNo, String code,String oldMdfhl)
		{
			this.mdfhlAndDevNo = mdfhlAndDevNo;
			this.code = code;
			this.oldMdfhl=oldMdfhl;
		}

		public QueryEntityDialogLongClickItemListener(MdfHlAndDev mdfHlAndDev)
		{
			this.mdfHlAndDev = mdfHlAndDev;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex, String actionName, AdapterView<?> parent, View view, int position,
		        long id)
		{
			DialogUtil.createProgressDialog(KdsxActivity.this, null, null);
			Bundle bundle = new Bundle();
			// Device type choices passed to the entity query screen.
			String[] devTypeStrings = { "局向", "交接箱", "MDF",
			        "综合配线箱" };
			bundle.putStringArray("devTypeStrings", devTypeStrings);

			if ("579".equals("571") || "579".equals("575"))
			{
				bundle.putSerializable("mdfhlAndDevNo", mdfhlAndDevNo);
				bundle.putString("oldMdfhl",oldMdfhl);
			}
			else
			{
				// Forwards the MdfHlAndDev record, which is null when the object was built with
				// the three-argument constructor.
				bundle.putSerializable("mdfHlAndDev", mdfHlAndDev);
			}

			bundle.putString("functionFlag", "40_05_02");
			bundle.putString("topTitle", getString(R.string.query_wx_dev_entity));

			IntentBase intent = new IntentBase(KdsxActivity.this, EntityQueryActivity.class, bundle, cfg, user);
			// Opens the entity query for a result with request code 1.
			KdsxActivity.this.startActivityForResult(intent, 1);
		}
	}

	/**
	 * The "放弃" confirmation: starts the navigation intent prepared by backImgBtnClick.
	 */
	private class GiveUpFinishChangeFiber implements DialogInterface.OnClickListener
	{

		private Intent intent;

		public GiveUpFinishChangeFiber(Intent intent)
		{
			this.intent = intent;
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			KdsxActivity.this.startActivity(intent);
		}
	}

	/**
	 * MDF
	 * 
	 */
	private class MdfHlAndDevNoMessageListener implements IDoActivityMessageListener
	{
		private MdfhlAndDevNo mdfhlAndDevNo;
		private ActivityHandler activityHandler;

		/**
		 * Null until doMessage has parsed a response whose SUCCESS value is "1".
		 */
		public MdfhlAndDevNo getMdfhlAndDevno()
		{
			return mdfhlAndDevNo;
		}

		public MdfHlAndDevNoMessageListener(ActivityHandler activityHandler)
		{
			this.activityHandler = activityHandler;
		}

		@Override
		public void doMessage(Message message)
		{
			// Each '&' is swapped for '○' before parsing, because a bare '&' is not valid XML.
			// Each extracted value swaps it back.
			String result = ((String) message.obj).replace("&", "○");
			String success = "";
			Element rootElement = null;
			try
			{
				rootElement = (new DomReadBase(result)).getRoot();
				// A parse or lookup failure records an Exp on the handler and leaves success
				// empty, so no record is built.
				success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			}
			catch (IOException ioExp)
			{
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			}
			catch (Exception e)
			{
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}
			// Fields whose text node is missing or empty are set to "" instead of null, so callers
			// can concatenate them without null checks.
			if ("1".equals(success))
			{
				mdfhlAndDevNo = new MdfhlAndDevNo();
				Element queryResultElement = (Element) rootElement.getElementsByTagName("QUERYRESULT").item(0);				
				Element mdfhlAndDevNoElement = (Element) queryResultElement.getElementsByTagName("MDFHLANDDEVNO").item(0);
				Node MdfhlNoNode = mdfhlAndDevNoElement.getElementsByTagName("MDFHLNo").item(0).getFirstChild();
				if (MdfhlNoNode != null && !ValueUtil.isEmpty(MdfhlNoNode.getNodeValue()) && MdfhlNoNode.getNodeValue() != " ")
				{
					mdfhlAndDevNo.setMdfhl(MdfhlNoNode.getNodeValue().replace("○", "&"));
				}
				else
				{
					mdfhlAndDevNo.setMdfhl("");
				}
				Node OrirntationNode = mdfhlAndDevNoElement.getElementsByTagName("ORIENTATION").item(0).getFirstChild();
				if (OrirntationNode != null && !ValueUtil.isEmpty(OrirntationNode.getNodeValue()) && OrirntationNode.getNodeValue() != " ")
				{
					mdfhlAndDevNo.setOrientation(OrirntationNode.getNodeValue().replace("○", "&"));
				}
				else
				{
					mdfhlAndDevNo.setOrientation("");
				}
				Node DevNoNode = mdfhlAndDevNoElement.getElementsByTagName("DeviceNo").item(0).getFirstChild();
				if (DevNoNode != null && !ValueUtil.isEmpty(DevNoNode.getNodeValue()) && DevNoNode.getNodeValue() != " ")
				{
					mdfhlAndDevNo.setDevNo(DevNoNode.getNodeValue().replace("○", "&"));
				}
				else
				{
					mdfhlAndDevNo.setDevNo("");
				}
			}
			else if (rootElement != null)
			{
				// Any SUCCESS value other than "1" in a parsed document becomes an Exp built from
				// the ErrInfo element.
				activityHandler.setExp(new Exp(Exp.EXP, "100000"
				        + ": " + rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
			}
		}
	}

	/**
	 * 查询CRM资产信息
	 * 
	 * @return CRM资产信息
	 */
	private CrmAsset getCrmAssetRun()
	{
		// Runs the CRM asset query synchronously on the calling thread; each call sends a new
		// query.
		ActivityMessage activityMessage = new QueryCrmAssetByCodeofSNActivityMessage(code);
		Message message = activityMessage.createMessage(KdsxActivity.this);
		ActivityHandler activityHandler = new QueryCrmAssetByCodeActivityHandler(KdsxActivity.this, false);
		QueryCrmAssetByCodeofSNActivityMessageListener doActivityMessageListener = new QueryCrmAssetByCodeofSNActivityMessageListener(
		        activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);

		// Null when the response failed to parse or its SUCCESS value was not "1"; the error is
		// then recorded on the handler.
		return doActivityMessageListener.getCrmAsset();
	}

	/**
	 * 查询资产通过Code
	 * 
	 */
	private class QueryCrmAssetByCodeofSNActivityMessageListener implements IDoActivityMessageListener
	{
		private CrmAsset crmAsset;

		public CrmAsset getCrmAsset()
		{
			return crmAsset;
		}

		private ActivityHandler activityHandler;

		public QueryCrmAssetByCodeofSNActivityMessageListener(ActivityHandler activityHandler)
		{
			this.activityHandler = activityHandler;
		}

		@Override
		public void doMessage(Message message)
		{
			// Unlike the port listener, this one makes no '&' substitution before parsing.
			String result = (String) message.obj;
		
			String success = "";
			Element rootElement = null;
			try
			{
				rootElement = (new DomReadBase(result)).getRoot();
				success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			}
			catch (IOException ioExp)
			{
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			}
			catch (Exception e)
			{
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}
			// CRMINSID and CODETYPE are set only when their elements have a text child, and
			// otherwise stay unset on the asset.
			if ("1".equals(success))
			{
				crmAsset = new CrmAsset();
				Element queryResultElement = (Element) rootElement.getElementsByTagName("QUERYRESULT").item(0);
				Node crmInsidNode = queryResultElement.getElementsByTagName("CRMINSID").item(0).getFirstChild();
				if (crmInsidNode != null)
				{
					crmAsset.setCrmInsid(crmInsidNode.getNodeValue());
				}
				Node codeTypeNode = queryResultElement.getElementsByTagName("CODETYPE").item(0).getFirstChild();
				if (codeTypeNode != null)
				{
					crmAsset.setCodeType(codeTypeNode.getNodeValue());
				}				
				
			}
			else if (rootElement != null)
			{
				// A parsed response without success is reported through an Exp built from the
				// ErrInfo text.
				activityHandler.setExp(new Exp(Exp.EXP, "100000"
				        + ": " + rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
			}
		}

	}

	/**
	 * 操作原因项监听器
	 * 
	 */
	private class OperCauseClickItemListener implements IDialogLongClickItemListener
	{
		/**
		 * Cause text tied to one picker item; choosing it replaces the EditText's content.
		 */
		private String operCause;

		public OperCauseClickItemListener(String operCause)
		{
			this.operCause = operCause;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex, String actionName, AdapterView<?> parent, View view, int position,
		        long id)
		{
			((EditText) findViewById(R.id.linequery_sn_kdsx_activity_opercause)).setText(operCause);
		}
	}

	/**
	 * 用户账号长按事件
	 * 
	 */
	private class UserAccountTextViewLongClickListener implements View.OnLongClickListener
	{

		/**
		 * Offers only a copy action for the displayed account text.
		 */
		@Override
		public boolean onLongClick(View view)
		{
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();

			dialogLongClickItemList.add(LongClickDialog.getCopyDialogLongClickItem(KdsxActivity.this,
			        ((TextView) view).getText().toString()));
			DialogUtil.longClickDialog(KdsxActivity.this, null, "用户账号",
			        null, dialogLongClickItemList);
			return true;
		}
	}
}
