package com.mividor.phone.activity.linequery;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.addrquery.AddrActivity;
import com.mividor.phone.activity.map.CircumSearchActivity;
import com.mividor.phone.activity.routinginspection.DevActivity;
import com.mividor.phone.activity.routinginspection.skillTableActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.authority.queryAuthorityActivityHandler;
import com.mividor.phone.handler.linequery.GetZgPairLineInfoJjxActivityHandler;
import com.mividor.phone.handler.linequery.GlActivityHandler;
import com.mividor.phone.handler.linequery.GlxqActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.authority.queryAuthorityActivityMessage;
import com.mividor.phone.message.linequery.GetZgPairLineInfoJjxActivityMessage;
import com.mividor.phone.message.linequery.GlxqActivityMessage;
import com.mividor.phone.message.linequery.QueryGlByDevidActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.authority.TcMenu;
import com.mividor.phone.vo.service.changefiber.Hlmb;
import com.mividor.phone.vo.service.changefiber.MdfHlAndDev;
import com.mividor.phone.vo.service.linequery.CodeLy;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.Glxx;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;
import java.util.List;

public class DzActivity extends ActivityBase
{
	private MdfHlAndDev mdfHlAndDev;
	private DzInfo dzInfo;
	private List<Hlmb> hlmbList;
	private List<CodeLy> codeLyListOld;
	private CodeLy codeLy;
	private String functionFlag;

	/**
	 * This is bound to the looper of the thread that created the activity and is used only to
	 * delay resource clicks.
	 */
	private Handler queryHandler = new Handler();


	/**
	 * 光缆名称点击事件
	 */
	private class GlmcOnClickListener implements View.OnClickListener
	{
		private Glxx glxx;

		public GlmcOnClickListener(Glxx glxx)
		{
			this.glxx = glxx;
		}

		@Override
		public void onClick(View v)
		{
			// The progress dialog is shown before the detail query thread starts, and the same
			// glid goes to both the handler and the message.
			DialogUtil.createProgressDialog(DzActivity.this, null, null);

			// 获取需要传到下一个Activity的正确信息
			String glid = glxx.getGlid();
			// 新建Handler和Message
			ActivityHandler glxqactivityHandler = new GlxqActivityHandler(DzActivity.this, glid);
			ActivityMessage glxqactivityMessage = new GlxqActivityMessage(glid);
			// 创建ActivityThread,运行
			ActivityThread activityThread = new ActivityThread(DzActivity.this, glxqactivityHandler, glxqactivityMessage);
			activityThread.start();
		}
	}

	/**
	 * 显示进度框，延迟500毫秒后处理资源点击
	 * 
	 * @param zgResInfo
	 *            : 资源信息
	 */
	public void ZgResItemClickThread(final ZgPxResJjx.ZgResInfo zgResInfo)
	{
		DialogUtil.createProgressDialog(this, null, null);
		try
		{
			QueryRunnable queryRunnable = new QueryRunnable(zgResInfo);
			Thread t = new Thread()
			{
				@Override
				public void run()
				{
					// queryHandler was created with the activity, so the delayed query runs on the
					// activity's thread, not on t. The progress dialog is already showing during
					// the 500 ms wait.
					queryHandler.postDelayed(queryRunnable, 500);
				}
			};
			t.start();
		}
		catch (Exception ex)
		{
		}
	}

	private class QueryRunnable implements Runnable
	{
		private ZgPxResJjx.ZgResInfo zgResInfo;

		public QueryRunnable(ZgPxResJjx.ZgResInfo zgResInfo)
		{
			this.zgResInfo = zgResInfo;
		}

		public void run()
		{
			ZgResItemClickRun(zgResInfo);
		}
	}

	/**
	 * 校验权限后查询主干配线信息
	 * 
	 * @param zgResInfo
	 *            : 资源信息
	 */

	private void ZgResItemClickRun(ZgPxResJjx.ZgResInfo zgResInfo)
	{
		// functionFlag must be non-null here, because it is split before any null test. Only flags
		// whose first segment is "40" need the extra permission check.
		if ("40".equals(functionFlag.split("_")[0]))
		{// 手机铜缆更改
			TcMenu tcmenu = new TcMenu();
			tcmenu.setMenuName("手机铜缆更改主干权限");
			// 查询菜单权限
			ActivityHandler activityHandler = new queryAuthorityActivityHandler(this, false);
			ActivityMessage activityMessage = new queryAuthorityActivityMessage(tcmenu);
			Message message = activityMessage.createMessage(this);
			// The handler is invoked directly on this thread, so the authority is already set when
			// read on the next line.
			activityHandler.handleMessage(message);
			// 获取后台返回菜单权限信息
			String authority = ((queryAuthorityActivityHandler) activityHandler).getAuthority();
			// "0" means the user lacks this menu right. The progress dialog opened by the click is
			// closed before returning. Any other value continues to the query.
			if ("0".equals(authority))
			{
				DialogUtil.oneAlertDialog(this, "该用户无" + tcmenu.getMenuName(), "温馨提示", null, null);
				DialogUtil.cancelProgressDialog();
				return;
			}
		}

		// 获取需要传到下一个Activity的正确信息
		// 创建GetZgPairLineInfoJjxActivityHandler和Message对象
		GetZgPairLineInfoJjxActivityHandler activityHandler = new GetZgPairLineInfoJjxActivityHandler(this, zgResInfo);
		String functionFlagTmp = functionFlag;
		String[] functions = functionFlag.split("_");
		// Both "40" and any flag starting with "40_01" (e.g. "40_01_02") are reduced to "40_01"
		// for the handler. Every other flag is passed on unchanged.
		if ((functionFlag != null) && (("40".equals(functionFlagTmp)) || ((functions.length > 1) && ("40_01".equals(functions[0] + "_" + functions[1])))))
		{// 手机铜缆更改主干改变父选项
			functionFlagTmp = "40_01";
		}
		activityHandler.setFunctionFlag(functionFlagTmp);
		activityHandler.setCodeLy(codeLy);
		activityHandler.setCodeLyList(codeLyListOld);
		GetZgPairLineInfoJjxActivityMessage activityMessage = new GetZgPairLineInfoJjxActivityMessage(zgResInfo);
		// 创建ActivityThread,运行线程
		ActivityThread activityThread = new ActivityThread(this, activityHandler, activityMessage);
		activityThread.start();
	}

	private int curPage = 1;

	private int countPage = 1;

	/**
	 * The next button shows only while curPage < countPage, and the previous button only while
	 * curPage > 1. The page click handlers rely on this to keep curPage within 1..countPage.
	 */
	private void updatePageBtn()
	{
		findViewById(R.id.linequery_sn_dz_activity_hlmb_btn_layout).setVisibility(View.VISIBLE);
		if (countPage > curPage)
		{
			findViewById(R.id.linequery_sn_dz_activity_hlmb_next_page_btn).setVisibility(View.VISIBLE);
		}
		else
		{
			findViewById(R.id.linequery_sn_dz_activity_hlmb_next_page_btn).setVisibility(View.GONE);
		}
		if (curPage > 1)
		{
			findViewById(R.id.linequery_sn_dz_activity_hlmb_pre_page_btn).setVisibility(View.VISIBLE);
		}
		else
		{
			findViewById(R.id.linequery_sn_dz_activity_hlmb_pre_page_btn).setVisibility(View.GONE);
		}
	}

	public void prePageClick(View view)
	{
		curPage--;

		showHlmb();
	}

	public void nextPageClick(View view)
	{
		curPage++;

		showHlmb();
	}

	/**
	 * 根据设备获取光缆信息 并在光缆信息这里显示
	 */
	private void getGlByDevRun()
	{
		String queryFlag = "2";
		QueryGlByDevidActivityMessage ActivityMessage = new QueryGlByDevidActivityMessage(dzInfo.getDevId());
		Message message = ActivityMessage.createMessage(this);
		GlActivityHandler activityHandler = new GlActivityHandler(this, queryFlag);
		// This query also runs synchronously, and its result is read right after.
		activityHandler.handleMessage(message);

		List<Glxx> glxxList = ((GlActivityHandler) activityHandler).getGlxxlist();

		LinearLayout devglLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_devgl_layout);
		devglLayout.setVisibility(View.VISIBLE);
		// With a null list the section is still shown, but it stays empty. Each cable name is
		// preceded by a 1-px separator line.
		if (glxxList != null)
		{
			for (int i = 0; i < glxxList.size(); i++)
			{
				Glxx glxx = glxxList.get(i);
				/** 分隔符 **/
				TextView hTextView = new TextView(this);
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);
				/** 光缆名称 **/
				TextView glxxTextView = new TextView(this);
				ViewGroup.LayoutParams glxxTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				glxxTextView.setLayoutParams(glxxTextParams);
				glxxTextView.setText(glxx.getGlmc());
				glxxTextView.setTextColor(Color.parseColor("#000000"));
				glxxTextView.setTextSize(16);

				glxxTextView.setOnClickListener(new GlmcOnClickListener(glxx));
				glxxTextView.setBackgroundResource(R.drawable.xml_main_activity_button_bg);

				devglLayout.addView(hTextView);
				devglLayout.addView(glxxTextView);
			}
		}
	}

	@Override
	protected void backImgBtnClick(View view)
	{
		// The branch order matters. Any flag whose first segment is "20" or "40" (e.g. "40_01") is
		// caught here before the exact-match checks below.
		if ((functionFlag != null) && (("20".equals(functionFlag.split("_")[0])) || ("40".equals(functionFlag.split("_")[0]))))
		{// 光纤、铜缆
			IntentBase i = new IntentBase(this, com.mividor.phone.activity.changefiber.MainActivity.class, cfg, user);
			// 清空包含此Activity上的所有Activity(指从此Activity开始)，并跳到此Activity
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		}
		else if ((functionFlag != null) && ("50_01".equals(functionFlag)))
		{// 周边查询
			IntentBase i = new IntentBase(this, CircumSearchActivity.class, cfg, user);
			// 若目标Activity已在任务栈中，则将其移到前台
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(i);
		}
		else if ((functionFlag != null) && ("60_01".equals(functionFlag)))
		{// 地址查询
			IntentBase i = new IntentBase(this, AddrActivity.class, cfg, user);
			// 若目标Activity已在任务栈中，则将其移到前台
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(i);
		}
		else if ((functionFlag != null) && (("90_02".equals(functionFlag)) || ("90_01".equals(functionFlag))))
		{// 手机巡检、整治
			// 询问是否退出 --> 是 回到巡检整治主页面
			// --> 否 什么都不作
			DialogUtil.askAlertDialog(this, "尚未完成巡检/整治，是否退出？已操作的内容会实时保存。", "温馨提示", null, null, "是", "否", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					IntentBase i = new IntentBase(DzActivity.this, com.mividor.phone.activity.routinginspection.MainActivity.class, cfg, user);
					i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(i);
				}
			}, null);
		}
		else if ((functionFlag != null) && ("90_02_01".equals(functionFlag)))
		{// 巡检整治
			IntentBase i = new IntentBase(this, com.mividor.phone.activity.routinginspection.MainActivity.class, cfg, user);
			// 若目标Activity已在任务栈中，则将其移到前台
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(i);
		}
		else
		{
			IntentBase i = new IntentBase(this, MainActivity.class, cfg, user);
			// 清空包含此Activity上的所有Activity(指从此Activity开始)，并跳到此Activity
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		}
	}

	@Override
	public void onBackPressed()
	{
		// Only the exact flags "90_02" and "90_01" ask for confirmation. "90_02_01" and all other
		// flags use the default back behaviour.
		if ((functionFlag != null) && (("90_02".equals(functionFlag)) || ("90_01".equals(functionFlag))))
		{
			// 询问是否退出 --> 是 退到DevActivity
			// --> 否 什么都不作
			// functionFlag: 90_02
			// --> DevActivity
			// functionFlag: 90_01
			// --> skillTableActivity
			DialogUtil.askAlertDialog(this, "尚未完成巡检/整治，是否退出？已操作的内容会实时保存。", "温馨提示", null, null, "是", "否", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					IntentBase i = null;
					if ("90_02".equals(functionFlag))
					{
						i = new IntentBase(DzActivity.this, DevActivity.class, getCfg(), getUser_2());
					}
					else if ("90_01".equals(functionFlag))
					{
						i = new IntentBase(DzActivity.this, skillTableActivity.class, getCfg(), getUser_2());
					}
					startActivity(i);
					// This activity is finished after the target starts, so it does not stay on
					// the stack.
					DzActivity.this.finish();
				}
			}, null);
		}
		else
		{
			super.onBackPressed();
		}
	}

	/**
	 * 更新配对列表
	 */
	private void showHlmb()
	{
		// 设置主干配对目标局列表布局可见
		LinearLayout hlmbLayout = (LinearLayout) findViewById(R.id.linequery_sn_dz_activity_hlmb_layout);
		hlmbLayout.setVisibility(View.VISIBLE);
		TextView hlmbText = (TextView) hlmbLayout.findViewById(R.id.linequery_sn_dz_activity_hlmb_text);

		// Clearing the layout also removes the header text, so it is re-added first to keep it
		// above the rows.
		hlmbLayout.removeAllViews();
		hlmbLayout.addView(hlmbText);
		// 将目标局添加到主干配对目标局列表布局中
		// 每页在一个三列的表格里显示33行，不必实现滚动刷新功能。
		// 得到当前页
		int hlmbListSize = hlmbList.size();
		// Each page holds 3 columns × 33 rows = 99 entries, so page 1 covers indices 0–98 and page
		// 2 covers 99–197. The loop stops at whichever comes first, the list end or the page end.
		int i = (curPage - 1) * 3 * 33;
		int countSize = ((curPage) * 3 * 33);
		while ((i < hlmbListSize) && (i < countSize))
		{
			TextView hTextView = new TextView(this);
			ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			hTextView.setLayoutParams(hTextParams);
			hTextView.setHeight(1);
			hTextView.setBackgroundResource(R.color.list_line);
			hlmbLayout.addView(hTextView);
			View threeItemView = LayoutInflater.from(this).inflate(R.layout.app_three_item, null);
			// Each three-column row is filled left to right, re-checking the bounds per cell. The
			// last row of the list or page can therefore leave its second and third cells empty.
			if ((i < hlmbListSize) && (i < countSize))
			{
				Hlmb hlmb = hlmbList.get(i);
				TextView hlmb1TextView = (TextView) threeItemView.findViewById(R.id.app_three_item_text1);
				hlmb1TextView.setText(hlmb.getCardCode());
				hlmb1TextView.setOnClickListener(new HlmbClickListener(hlmb, mdfHlAndDev, dzInfo));
				i++;
			}
			if ((i < hlmbListSize) && (i < countSize))
			{
				Hlmb hlmb = hlmbList.get(i);
				TextView hlmb2TextView = (TextView) threeItemView.findViewById(R.id.app_three_item_text2);
				hlmb2TextView.setText(hlmb.getCardCode());
				hlmb2TextView.setOnClickListener(new HlmbClickListener(hlmb, mdfHlAndDev, dzInfo));
				i++;
			}
			if ((i < hlmbListSize) && (i < countSize))
			{
				Hlmb hlmb = hlmbList.get(i);
				TextView hlmb3TextView = (TextView) threeItemView.findViewById(R.id.app_three_item_text3);
				hlmb3TextView.setText(hlmb.getCardCode());
				hlmb3TextView.setOnClickListener(new HlmbClickListener(hlmb, mdfHlAndDev, dzInfo));
				i++;
			}
			hlmbLayout.addView(threeItemView);
		}
		// This runs after every redraw, so the page buttons always match the new curPage.
		updatePageBtn();
	}
}
