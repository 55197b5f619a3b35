/*
 * Shows one cable segment's code, line count and occupied/idle/other counts from the "dldxx"
 * extra, then fills a list of Dlls rows from "dllsList" behind a progress dialog. A Dlls whose
 * state is "0" shows only its ls value in blue; any other row also shows its customer code and
 * management code. Clicking a row starts an ActivityThread with SnActivityHandler and
 * SnActivityMessage for the row's glcode, or for its custcode when glcode is empty. The back
 * button brings MainActivity to the front.
 */
package com.mividor.phone.activity.linequery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.SnActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.SnActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.service.linequery.Dldxx;
import com.mividor.phone.vo.service.linequery.Dlls;

import java.util.List;

/***
 * 电缆段线序列表
 * ***/
public class DlCdlsActivity extends ActivityBase {
	private Dldxx dldxx;
	private String dldbm;
	private List<Dlls> dllsList;
	/**
	 * Created during construction on the main thread, so anything posted to it runs on the UI
	 * thread, which the view building in dlcdlscodeClickRun requires.
	 */
	private Handler dlcdlscodeHandler = new Handler();

	@Override
	protected void backImgBtnClick(View view) {
		// FLAG_ACTIVITY_REORDER_TO_FRONT moves an existing MainActivity instance to the front of
		// the task without finishing the activities above it.
		intent = new IntentBase(this, MainActivity.class, cfg, user);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 初始化界面和元素
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linequery_dlcdls_activity);
		// dldxx is dereferenced right away, so this extra must be present.
		dldxx = (Dldxx) intent.getSerializableExtra("dldxx");
		dllsList = (List<Dlls>) intent.getSerializableExtra("dllsList");
		// 电缆段信息
		dldbm = dldxx.getDldbm();
		String cdls = dldxx.getCdls();
		String occupy = dldxx.getXxoccupy();
		String idle = dldxx.getXxidle();
		String other = dldxx.getXxother();
		// 电缆段编码
		TextView dldbmTextView = (TextView) findViewById(R.id.linequery_dlcdls_dldbm);
		dldbmTextView.setText(dldbm);
		// 电缆段芯数
		TextView cdlsTextView = (TextView) findViewById(R.id.linequery_dlcdls_cdls);
		cdlsTextView.setText(cdls);
		// 芯数使用情况:占用/空闲/其他
		TextView lsstateTextView = (TextView) findViewById(R.id.linequery_dlcdls_lsstate);// 布局中界面的id
		// For example 12 occupied, 30 idle and 2 other shows as "12/30/2".
		lsstateTextView.setText(occupy + "/" + idle + "/" + other);
		DialogUtil.createProgressDialog(DlCdlsActivity.this, "正在查询号码...", null);
		try {
			// 延时加载线序列表
			DlcdlscodeRunnable dlcdlscodeRunnable = new DlcdlscodeRunnable();
			// The worker thread only posts the runnable; it runs on the main thread about 500 ms
			// later, after the header values and the progress dialog are shown.
			Thread t = new Thread() {
				@Override
				public void run() {
					dlcdlscodeHandler.postDelayed(dlcdlscodeRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {
		}
	}

	private class DlcdlscodeRunnable implements Runnable {
		@Override
		public void run() {
			dlcdlscodeClickRun(dllsList);
		}
	}

	/* 动态添加每条线序的行 */
	private void dlcdlscodeClickRun(List<Dlls> dllsList) {
		if (dllsList != null) {
			LinearLayout dlcdlscodeLayout = (LinearLayout) findViewById(R.id.linequery_dlcdlscode);
			for (int i = 0; i < dllsList.size(); i++) {
				// 创建水平线
				TextView hTextView = new TextView(DlCdlsActivity.this);
				// 创建水平线的属性
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				// 设置水平线的高度和布局
				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);
				Dlls dlls = dllsList.get(i);
				// 呈现循环结果
				View dllsView = LayoutInflater.from(this).inflate(
						R.layout.linequery_dlcdlscode_list_items, null);
				((LinearLayout) dllsView)
						.setBackgroundResource(R.drawable.xml_main_activity_button_bg);

				// A Dlls with state "0" sets only the ls view, so its code views keep the text
				// from the item layout.
				if ("0".equals(dlls.getState())) {
					TextView cdxxTextView = (TextView) dllsView
							.findViewById(R.id.linequery_dlcdlscode_ls);
					cdxxTextView.setText(Html
							.fromHtml("<font color='blue'>" + dlls.getLs()
									+ "</font>"));
				} else {
					TextView cdxxTextView = (TextView) dllsView
							.findViewById(R.id.linequery_dlcdlscode_ls);
					cdxxTextView.setText(dlls.getLs());
					// 客户电话号码
					TextView custcodeTextView = (TextView) dllsView
							.findViewById(R.id.linequery_dlcdlscode_custcode);// 布局中的id
					custcodeTextView.setText(dlls.getCustcode());
					// 管理号码
					TextView glcodeTextView = (TextView) dllsView
							.findViewById(R.id.linequery_dlcdlscode_glcode);// 布局中的id
					glcodeTextView.setText(dlls.getGlcode());
				}
				// glcode takes precedence over custcode. A null glcode is not equal to "" and also
				// takes this branch.
				if (!"".equals(dlls.getGlcode())) {
					dllsView.setOnClickListener(new CustcodeOnClickListner(dlls
							.getGlcode()));
				} else {
					if (!"".equals(dlls.getCustcode())) {
						dllsView.setOnClickListener(new CustcodeOnClickListner(
								dlls.getCustcode()));
					} else {
						// Setting even a do-nothing listener makes the row clickable like the
						// others, but a click starts no query.
						dllsView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}

						});
					}

				}
				// 因第一行上面没有分割线
				if (i != 0) {
					dlcdlscodeLayout.addView(hTextView);
				}
				// 添加每行的数据
				dlcdlscodeLayout.addView(dllsView);
			}
		}
		// 进度条消失
		DialogUtil.cancelProgressDialog();
	}

	private class CustcodeOnClickListner implements View.OnClickListener {
		private String code;

		public CustcodeOnClickListner(String code) {
			this.code = code;
		}

		@Override
		public void onClick(View v) {
			// The same code goes to both the handler and the message, which keeps the request and
			// its result handling on the same number.
			DialogUtil.createProgressDialog(DlCdlsActivity.this, "正在查询号码详情...",
					null);
			// 创建Handler
			ActivityHandler handler = new SnActivityHandler(
					DlCdlsActivity.this, code);
			// 创建ActivityMessage
			ActivityMessage message = new SnActivityMessage(code);
			// 创建并启动线程
			ActivityThread activityThread = new ActivityThread(
					DlCdlsActivity.this, handler, message);
			activityThread.start();
		}
	}

	
}
