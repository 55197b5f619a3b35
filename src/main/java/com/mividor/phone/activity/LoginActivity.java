/*
 * Drives the app's startup login on the UI thread, after onCreate shows a progress dialog. The
 * flow reads the phone's id, then asks the server for the latest app version and offers a download
 * when it differs. It then validates the phone's registration and sign-in status and either opens
 * a registration, binding or sign-in screen or opens the configured main screen with the launch
 * extras. Each step runs a message through a handler and reads the answer from a small listener
 * object right after the call returns. The fields hold the launch extras and the version-check
 * results that later steps read.
 */
package com.mividor.phone.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.addrquery.AddrActivity;
import com.mividor.phone.activity.cssqueryresource.DevInfoByBmQueryActivity;
import com.mividor.phone.activity.cssqueryresource.QueryAzdzByDpInfoActivity;
import com.mividor.phone.activity.linequery.GrActivity;
import com.mividor.phone.activity.login.BindUserActivity;
import com.mividor.phone.activity.login.SelectZqyActivity;
import com.mividor.phone.activity.login.SignTelIdActivity;
import com.mividor.phone.cfg.OtherSysParam;
import com.mividor.phone.cfg.ResCoverCfg;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.login.ValidateTelIdAndAddIresLoginLogHandler;
import com.mividor.phone.handler.rescover.QueryResCvrCfgActivityHandler;
import com.mividor.phone.handler.version.GetApkBySdkVersionActivityHandler;
import com.mividor.phone.handler.version.GetAppVersionBySdkActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.login.ValidateTelIdAndAddIresLoginLogMessage;
import com.mividor.phone.message.rescover.QueryResCvrCfgActivityMessage;
import com.mividor.phone.message.version.GetApkBySdkVersionActivityMessage;
import com.mividor.phone.message.version.GetAppVersionBySdkActivityMessage;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.util.pointtransfer.Coordinate7ParamsUtil;
import com.mividor.phone.vo.rescover.TcCvrcfg;
import com.mividor.phone.vo.service.query.Dev;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Every failure dialog here exits through onBackPressed, which kills the process rather than
 * returning to a previous screen.
 */
public class LoginActivity extends ActivityBase {
	/**
	 * The server reply starts with one of these codes followed by the ① separator, and login()
	 * branches on that prefix.
	 */
	public final static String RESULT_SUCCESS = "1";// 登陆成功（已签到）
	public final static String RESULT_NOSIGN = "2";// 登陆成功（未签到）
	public final static String RESULT_NOBIND = "3";// 登陆成功（未绑定网格通账号）
	private final static String RESULT_TimeOut = "4";// 登陆成功（前次登陆超过1个月，须注册后方可使用）
	
	/**
	 * Created with no looper argument during activity construction, so it binds to the thread
	 * creating the activity, and runnables posted to it run there rather than on the thread that
	 * posts them.
	 */
	private Handler loginHandler = new Handler();
	private Handler apkHandler = null;
	/**
	 * Set by isLatestVersion and shown in the update dialog in login(), so they are only
	 * meaningful after that call.
	 */
	private String lastestAppVersion = "";
	private String updateContent = "";
	/**
	 * Non-null after isLatestVersion means the version query failed, and login() then shows its
	 * message and exits.
	 */
	private Exp isLatestExp = null;
	private String cssOperType;// 维护查询的时候
	private PopupWindow zqyListPhotoPop;
	private Dev dev;
	private String devBm;
	private String devType;
	private String grbm;
	private String functionFlag;
	private String queryParam;
	private OtherSysParam otherSysParam;
	private Button addPictureBtn;
	private String dgFlag;
	/**
	 * Assigned in updateVersionPositive; LoginRunnable case 3 reuses it, so that method must have
	 * run first.
	 */
	ActivityMessage apkActivityMessage = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		// 其他系统传递到GIS的参数
		otherSysParam = (OtherSysParam) intent.getSerializableExtra("otherSysParam");
		queryParam = intent.getStringExtra("drbm");
		
		// 初始化设备对象
		devBm = intent.getStringExtra("devbm");
		devType = intent.getStringExtra("devType");
		// The device carries whatever devbm and devType came in the intent, possibly null; the
		// webgis branch in login() replaces it.
		dev = new Dev();
		dev.setBm(devBm);
		dev.setDevtype(devType);
		
		cssOperType = intent.getStringExtra("audit");
		grbm = intent.getStringExtra("grbm");
		functionFlag = intent.getStringExtra("functionFlag");
		dgFlag = intent.getStringExtra("dgflag");

		setCopyrightImage();
		setLoginImage();

		// The dialog stays up until one of login()'s outcomes cancels it.
		DialogUtil.createProgressDialog(this, "正在初始登陆信息...", "登陆提示");
		// Flag 1 runs login(); the work is posted rather than run here, so onCreate returns first.
		loginInit(1);
	}

	private void setLoginImage() {
		// Compares two fixed, different strings, so the test is false and the default icon stays.
		if ("USER_MAINTENANCE".equals("USER_ENTERPRISE")) {// 判断是政企用户，需要更换图标
			ImageButton iresBtn = (ImageButton) findViewById(R.id.login_activity_ires_btn);
			iresBtn.setBackgroundResource(R.drawable.login_activity_ires_enterprise);
		}
	}

	/**
	 * 设置不同地区的显示logo
	 */
	private void setCopyrightImage() {
		ImageButton copyrightImage = (ImageButton) findViewById(R.id.login_activity_copyright_btn);
		if ("571".equals("579")) {
			copyrightImage.setBackgroundResource(R.drawable.login_activity_copyright);
		} else if ("570".equals("579")) {
			copyrightImage.setBackgroundResource(R.drawable.login_activity_copyright_qz);
		} else if ("572".equals("579")) {
			copyrightImage.setBackgroundResource(R.drawable.login_activity_copyright_huz);
		} else if ("573".equals("579")) {
			copyrightImage.setBackgroundResource(R.drawable.login_activity_copyright_jx);
		} else if ("574".equals("579")) {
			copyrightImage.setBackgroundResource(R.drawable.login_activity_copyright_nb);
		} else if ("575".equals("579")) {
			copyrightImage.setBackgroundResource(R.drawable.login_activity_copyright_sx);
		} else if ("576".equals("579")) {
			copyrightImage.setBackgroundResource(R.drawable.login_activity_copyright_tz);
		} else if ("577".equals("579")) {
			copyrightImage.setBackgroundResource(R.drawable.login_activity_copyright_wz);
		} else if ("578".equals("579")) {
			copyrightImage.setBackgroundResource(R.drawable.login_activity_copyright_ls);
		} else if ("579".equals("579")) {
			copyrightImage.setBackgroundResource(R.drawable.login_activity_copyright_jh);
		} else if ("580".equals("579")) {
			copyrightImage.setBackgroundResource(R.drawable.login_activity_copyright_zs);
		}
	}

	/**
	 * 启动新线程，完成初始登陆的各项操作
	 * 
	 * @param flag 1--登陆，2--下载新版本，3--安装新版本
	 */
	private void loginInit(int flag) {
		// The new thread only posts the runnable, with a 100 ms delay, to loginHandler, so the
		// actual work runs on that handler's thread, not on the new thread. Exceptions from
		// creating or starting the thread are swallowed.
		try {
			LoginRunnable loginRunnable = new LoginRunnable(flag);
			Thread t = new Thread() {
				@Override
				public void run() {
					loginHandler.postDelayed(loginRunnable, 100L);
				}
			};
			t.start();
		} catch (Exception e) {
			// ignore it
		}
	}

	/**
	 * Acts as the common exit for the error dialogs: it cancels the app's notification and then
	 * ends the whole process, so nothing after it in a caller runs.
	 */
	@Override
	public void onBackPressed() {
		// 取消通知
		notificationManager.cancel(19880922);

		// 当用户在登陆界面时候点返回键，将本软件的进程结束
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 跳转到区域选择界面，由用户选择所属区域
	 * 
	 * @param telId
	 * @return 空字符串
	 */
	private String getAreaCur(String telId) {
		// Always returns an empty string; the chosen area is handled by SelectZqyActivity, and
		// this activity finishes.
		String areaCur = "";
		DialogUtil.cancelProgressDialog();

		// 弹出提醒，用户选择所属区域
		String message = "该用户首次注册，请先选择当前用户所属的区域！";
		Bundle bundle = new Bundle();
		bundle.putString("message", message);
		bundle.putString("title", "区域列表");
		bundle.putString("telId", telId);
		Intent intent = new IntentBase(this, SelectZqyActivity.class, bundle, cfg, user);
		startActivity(intent);
		finish();

		return areaCur;
	}

	/**
	 * 登陆
	 */
	private void login() {
		// 删除7参数写入文件
		Coordinate7ParamsUtil.delete7ParamsFile(this);

		// 获取手机号
		String telId = null;
		// telId starts as null, so the device lookup always runs and the user object receives its
		// result even when that result is empty.
		if (ValueUtil.isEmpty(telId)) {
			telId = PhoneSystemServiceUtil.getTelId(this);
			user.setTelId(telId);
		}

		// Without a phone id nothing else can be checked, so the user gets an alert whose button
		// exits the app.
		if (ValueUtil.isEmpty(telId)) {
			DialogUtil.cancelProgressDialog();
			String getTelIdErr = "读取手机号或IMEI(手机唯一标示)失败！";
			DialogUtil.oneAlertDialog(this, getTelIdErr, "温馨提示", null, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					onBackPressed();
				}
			});
		} else {
			// 政企用户单独处理：先读取已选择的区域，未选择时提醒用户选择区域
			String areaCur = "";
			// Both sides of the first test are fixed, different strings, so this block is skipped
			// and areaCur stays empty.
			if ("USER_MAINTENANCE".equals("USER_ENTERPRISE") && !"579".equals("579")
					&& !"579".equals("571")) {
				try {
					// 读取已选择的区域信息
					areaCur = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "SELECT_ZQY_BEFORE_SIGN.txt");
					user.setUserArea(areaCur);// 用户设置了区域
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (ValueUtil.isEmpty(areaCur)) {
					getAreaCur(telId);
					return;
				}
			}

			// && binds tighter than ||, and "USER_MAINTENANCE".equals("USER_MAINTENANCE") is true,
			// so the whole condition is true and this branch always runs.
			if (!ValueUtil.isEmpty(areaCur) && "USER_MAINTENANCE".equals("USER_ENTERPRISE") && !"579"
					.equals("579") || "USER_MAINTENANCE".equals("USER_MAINTENANCE") || "579"
							.equals("579") || "579".equals("571")) { // 市公司用户，或是用户的手机区域文件不等于空时，连接服务
				// 检测APP版本是否最新，然后再登陆
				boolean isLatest = this.isLatestVersion();
				// isLatestVersion must run before this test because it is what sets isLatestExp; a
				// query error is checked before the version comparison.
				if (isLatestExp != null) {
					DialogUtil.cancelProgressDialog();
					DialogUtil.oneAlertDialog(this, isLatestExp.getMessage(), "当前网络不稳定或其他原因，请重新登陆！", null, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							onBackPressed();
						}
					});
					return;
				} else {
					// An empty version with no error also lands here, giving an update dialog with
					// a blank new version. "确定" starts the download through loginInit(2); cancel
					// exits the app.
					if (!isLatest) {
						DialogUtil.cancelProgressDialog();
						View view = LayoutInflater.from(this).inflate(R.layout.login_new_version_content_alert, null);
						((TextView) view.findViewById(R.id.login_new_version_content_alert_old_version)).setText("IRES_VERSION_3.1.3");
						((TextView) view.findViewById(R.id.login_new_version_content_alert_new_version)).setText(lastestAppVersion);
						((TextView) view.findViewById(R.id.login_new_version_content_alert_content)).setText(updateContent);
						DialogUtil.askAlertDialog(this, null, "版本更新提示", view, null, "确定", "取消", new updateVersionPositiveButtonClickListener(), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								onBackPressed();
							}
						});
						return;
					}
				}

				if ("578".equals("579")) {
					getResCoverCfg();
				}

				// 非论坛主界面时，验证手机号的注册、签到情况
				if (!"com.mividor.phone.activity.log.bbs.BbsMainActivity".equals(cfg.getMainActivity())) {

					// These defaults stay when the id is empty, and the check below then turns
					// them into "①" plus a generic error.
					String validateTelIdResult = "";
					Exp validateTelIdExp = null;
					// 判断手机、手机账号是否已经注册
					if (!ValueUtil.isEmpty(telId)) {
						// 创建与“查询手机号是否签到”相关的Message对象
						ActivityMessage activityMessage = new ValidateTelIdAndAddIresLoginLogMessage(telId, cfg.getFrom());
						Message message = activityMessage.createMessage(this);

						// 创建与“查询手机号是否签到”相关的Handler对象，并设置具体的“监听器”实现类
						ActivityHandler activityHandler = new ValidateTelIdAndAddIresLoginLogHandler(this, false);
						ValidateTelIdAndAddIresLoginLogMessageListener doActivityMessageListener = new ValidateTelIdAndAddIresLoginLogMessageListener();
						activityHandler.setDoMessageActivityListener(doActivityMessageListener);
						// handleMessage is called directly rather than through a queue, so it runs
						// on this thread, and the listener's result and the handler's error are
						// read immediately afterwards.
						activityHandler.handleMessage(message);

						validateTelIdResult = doActivityMessageListener.getResult();
						validateTelIdExp = activityHandler.getExp();
					}

					// The status code is the text before the first ①, e.g. "2①..." gives "2". A
					// missing reply or one without ① is treated as an empty code and ends the
					// login with the check's error.
					if (validateTelIdResult == null || validateTelIdResult.indexOf("①") < 0) {
						validateTelIdResult = "①";
						if (validateTelIdExp == null)
							validateTelIdExp = new Exp(Exp.EXP, Exp.getExpMessage(Exp.EXP));
					}
					// For a reply "3①..." the prefix is "3", so a registered but unbound phone is
					// sent to the binding screen and this activity finishes.
					if (RESULT_NOBIND.equals(validateTelIdResult.substring(0, validateTelIdResult.indexOf("①")))) {
						DialogUtil.cancelProgressDialog();
						String title = "GIS账号绑定";
						String message = "手机已注册，是否与GIS账号绑定？";
						Bundle bundle = new Bundle();
						bundle.putString("message", message);
						bundle.putString("title", title);
						Intent intent = new IntentBase(this, BindUserActivity.class, bundle, cfg, user);
						startActivity(intent);
						finish();
						return;
					}

					// 手机已注册但未签到，跳转到签到界面
					if (RESULT_NOSIGN.equals(validateTelIdResult.substring(0, validateTelIdResult.indexOf("①")))) {
						DialogUtil.cancelProgressDialog();
						user.setTelId(telId);
						Intent intent = new IntentBase(this, SignTelIdActivity.class, cfg, user);
						startActivity(intent);
						finish();
						return;
					} else if (RESULT_SUCCESS.equals(validateTelIdResult.substring(0, validateTelIdResult.indexOf("①")))) {
						// Expects the reply as code①loginName①userId①dbRole①userName①telNum, e.g.
						// "1①a①b①c①d①e" sets loginName a and telNum e. The limit -1 keeps trailing
						// empty parts, so an empty last field does not shorten the array.
						user.setLoginName(validateTelIdResult.split("①", -1)[1]);
						user.setUserId(validateTelIdResult.split("①", -1)[2]);
						user.setDbRole(validateTelIdResult.split("①", -1)[3]);
						user.setUsername(ValueUtil.isEmpty(validateTelIdResult.split("①", -1)[4]) ? "" : validateTelIdResult.split("①", -1)[4]);
						user.setTelNum(ValueUtil.isEmpty(validateTelIdResult.split("①", -1)[5]) ? "" : validateTelIdResult.split("①", -1)[5]);
					} else if (RESULT_TimeOut.equals(validateTelIdResult.substring(0, validateTelIdResult.indexOf("①")))) {
						DialogUtil.cancelProgressDialog();
						DialogUtil.oneAlertDialog(this, "您已超过一个月未登录该系统，需重新注册后才可使用！", "温馨提示", null, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								onBackPressed();
							}
						});
						return;
					} else if (validateTelIdExp != null) {
						DialogUtil.cancelProgressDialog();
						String message = validateTelIdExp.getMessage();
						DialogUtil.oneAlertDialog(this, message, "错误提示", null, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								onBackPressed();
							}
						});
						return;
					}
				}

				// From here on the phone either validated as "1", the configured main screen was
				// the forum, or an unknown code came back without an error.
				DialogUtil.cancelProgressDialog();

				// 登陆界面需要跳转的主类
				Class<?> toActivityClass = null;

				// 是否是维护
				boolean isCSSToMain = false;

				String fgdz = "";

				// Maps cfg.getMainActivity() to the class to start; several different names all
				// open com.mividor.phone.activity.MainActivity, and every branch leaves
				// isCSSToMain false.
				if ("com.mividor.phone.activity.MainActivity".equals(cfg.getMainActivity())) {
					toActivityClass = com.mividor.phone.activity.MainActivity.class;
					isCSSToMain = false;
				} else if ("com.mividor.phone.activity.linequery.MainActivity".equals(cfg.getMainActivity())) {
					toActivityClass = com.mividor.phone.activity.MainActivity.class;
					isCSSToMain = false;
				} else if ("com.mividor.phone.activity.addrquery.AddrActivity".equals(cfg.getMainActivity())) {
					toActivityClass = com.mividor.phone.activity.MainActivity.class;
					isCSSToMain = false;
				} else if ("com.mividor.phone.activity.changefiber.MainActivity".equals(cfg.getMainActivity())) {
					toActivityClass = com.mividor.phone.activity.MainActivity.class;
					isCSSToMain = false;
				} else if ("com.mividor.phone.activity.log.bbs.BbsMainActivity".equals(cfg.getMainActivity())) {
					toActivityClass = com.mividor.phone.activity.log.bbs.BbsMainActivity.class;
					isCSSToMain = false;
				} else if ("com.mividor.phone.activity.cssqueryresource.QueryAzdzByDpInfoActivity".equals(cfg.getMainActivity())) {
					toActivityClass = QueryAzdzByDpInfoActivity.class;
					isCSSToMain = false;
				} else if ("com.mividor.phone.activity.linequery.GrActivity".equals(cfg.getMainActivity())) {
					toActivityClass = GrActivity.class;
					isCSSToMain = false;
				} else if ("com.mividor.phone.activity.cssqueryresource.DevInfoByBmQueryActivity".equals(cfg.getMainActivity())) {
					toActivityClass = DevInfoByBmQueryActivity.class;
					isCSSToMain = false;
				} else if ("com.mividor.phone.activity.map.MapActivity".equals(cfg.getMainActivity())) {
					toActivityClass = com.mividor.phone.activity.MainActivity.class;
					isCSSToMain = false;
				} else if ("com.mividor.phone.activity.map.MapActivity/webgis".equals(cfg.getMainActivity())) {// 由webgis调起
					toActivityClass = com.mividor.phone.activity.MainActivity.class;
					functionFlag = "140_02";
					String devBmCur = getIntent().getStringExtra("devbm");
					if (devBmCur == null) {
						devBmCur = "";
					}
					dev = new Dev();
					dev.setBm(devBmCur);
				} else if ("com.mividor.phone.activity.addrquery.AddrActivity/webgis".equals(cfg.getMainActivity())) {
					toActivityClass = com.mividor.phone.activity.addrquery.AddrActivity.class;
					functionFlag = "140_03";
					fgdz = getIntent().getStringExtra("fgdz");
				} else {
					// The progress dialog was already cancelled above, so only this alert remains,
					// and its button exits.
					DialogUtil.oneAlertDialog(this, "非GIS系统调用，未告知 cfg.mainActivity 信息或告知信息错误！", "错误提示", null, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							onBackPressed();
						}
					});
					return;
				}

				// Keys here are what the target activity reads. Note "dgFlag" and "cssOperType"
				// differ from the extra names "dgflag" and "audit" they were read from.
				Bundle bundle = new Bundle();
				bundle.putString("fgdz", fgdz);
				bundle.putSerializable("otherSysParam", otherSysParam);
				bundle.putBoolean("CSSTOMAIN", isCSSToMain);
				bundle.putString("drbm", queryParam);
				bundle.putString("grbm", grbm);
				bundle.putSerializable("dev", dev);
				// functionFlag is a String but stored through putSerializable, so a reader using
				// getString still receives it.
				bundle.putSerializable("functionFlag", functionFlag);
				bundle.putString("cssOperType", cssOperType);
				bundle.putString("dgFlag", dgFlag);
				
				
				Intent intent = new IntentBase(this, toActivityClass, bundle, cfg, user);
				startActivity(intent);
				finish();
			}
		}
	}

	/**
	 * 判断APP是否是最新的<br>
	 * true: 表示 本地版本与服务器保持一致 <br>
	 * false:表示本地的版本与服务器版本不一致或获取失败
	 * 
	 * @return
	 */
	private boolean isLatestVersion() {
		// 创建与“获取最新APP版本”相关的Message对象
		ActivityMessage activityMessage = new GetAppVersionBySdkActivityMessage(this);
		Message message = activityMessage.createMessage(this);

		// 创建与“获取最新APP版本”相关的Handler对象，并设置具体的“监听器”实现类
		ActivityHandler activityHandler = new GetAppVersionBySdkActivityHandler(this, false);
		GetAppVersionBySdkActivityMessageListener doActivityMessageListener = new GetAppVersionBySdkActivityMessageListener();
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);

		lastestAppVersion = doActivityMessageListener.getLatestAppVersion();
		updateContent = doActivityMessageListener.getUpdateContent();
		isLatestExp = activityHandler.getExp();
		// An error or an empty reply both count as "not latest"; login() tells the two apart
		// through isLatestExp.
		if (isLatestExp != null || ValueUtil.isEmpty(lastestAppVersion)) {
			return false;
		}

		// Compares with the fixed local version string; any difference, including an older server
		// value, counts as not latest.
		if (!"IRES_VERSION_3.1.3".equals(lastestAppVersion)) {
			return false;
		}

		return true;
	}

	/**
	 * Runs through loginInit(2) when the user accepts the update; it keeps the message in
	 * apkActivityMessage so LoginRunnable case 3 can reuse it.
	 */
	private void updateVersionPositive() {
		// 创建与“获取最新APP安装包”相关的Message对象
		this.apkActivityMessage = new GetApkBySdkVersionActivityMessage(this);
		((GetApkBySdkVersionActivityMessage) this.apkActivityMessage).setHandler(apkHandler);
		Message message = this.apkActivityMessage.createMessage(this);

		// 创建与“获取最新APP安装包”相关的Handler对象
		ActivityHandler activityHandler = new GetApkBySdkVersionActivityHandler(this, false);
		GetApkBySdkVersionActivityMessageListener doActivityMessageListener = new GetApkBySdkVersionActivityMessageListener();
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);

		boolean downLoadResult = doActivityMessageListener.isDownLoadResult();
		// Only failure is handled here, with an alert that exits; on success the method just
		// returns.
		if (!downLoadResult) {
			DialogUtil.oneAlertDialog(this, "下载最新版本失败！", "错误提示", null, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					onBackPressed();
				}
			});
		}
	}

	/**
	 * 从服务器上获取资源信息
	 */
	private void getResCoverCfg() {
		// 创建与“获取资源信息”相关的Message对象
		ActivityMessage activityMessage = new QueryResCvrCfgActivityMessage();
		Message message = activityMessage.createMessage(this);

		// 创建与“获取资源信息”相关的Handler对象，并设置具体的“监听器”实现类
		ActivityHandler activityHandler = new QueryResCvrCfgActivityHandler(this);
		QueryResCvrCfgActivityMessageListener doActivityMessageListener = new QueryResCvrCfgActivityMessageListener();
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		activityHandler.handleMessage(message);
	}

	/**
	 * Selects work by flag: 1 logs in, 2 downloads the new version, 3 recreates the stored APK
	 * message. Any other flag does nothing.
	 */
	private class LoginRunnable implements Runnable {
		private int flag;

		public LoginRunnable(int flag) {
			this.flag = flag;
		}

		@Override
		public void run() {
			switch (flag) {
			case 1:
				login();
				break;
			case 2:
				updateVersionPositive();
				break;
			// Depends on apkActivityMessage set by an earlier flag-2 run; the created Message is
			// discarded.
			case 3:
				apkActivityMessage.createMessage(LoginActivity.this);
				break;
			}
		}
	}

	/**
	 * 版本更新对话框中“确定”按钮的监听器
	 */
	private class updateVersionPositiveButtonClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Starts the download on the handler thread after the same 100 ms delay used for
			// login.
			loginInit(2);
		}
	}

	/**
	 * 获取区域列表的ListView的item长按弹出菜单的监听器<br>
	 */
	@SuppressWarnings("unused")
	private class AreaItemListener implements IDialogLongClickItemListener {
		@SuppressWarnings("unused")
		private String area;

		public AreaItemListener(String area) {
			this.area = area;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex, String actionName, AdapterView<?> parent, View view, int position, long id) {
		}
	}

	/**
	 * 获取最新APP版本的消息监听器类<br>
	 * <p>
	 * 当Handler对象接收到Message对象时，解析最新版本号及更新内容<br>
	 */
	private class GetAppVersionBySdkActivityMessageListener implements IDoActivityMessageListener {
		/**
		 * Both stay null until doMessage runs; updateContent also stays null when the reply has no
		 * ①.
		 */
		private String updateContent;
		private String latestAppVersion;

		public String getLatestAppVersion() {
			return latestAppVersion;
		}

		public String getUpdateContent() {
			return updateContent;
		}

		@Override
		public void doMessage(Message message) {
			String result = message.obj.toString();
			// split drops trailing empty strings, so "X①notes" gives version "X" and content
			// "notes", while "X" or "X①" gives only the version. An empty reply gives version "",
			// which isLatestVersion treats as not latest.
			latestAppVersion = result.split("①")[0];
			if (result.split("①").length > 1) {
				updateContent = result.split("①")[1];
			}
		}
	}

	/**
	 * 获取最新APP安装包的消息监听器类<br>
	 * <p>
	 * 当Handler对象接收到Message对象时，记录下载结果<br>
	 */
	private class GetApkBySdkVersionActivityMessageListener implements IDoActivityMessageListener {
		/**
		 * 下载结果<br>
		 * true--下载成功<br>
		 * false--下载失败
		 */
		private boolean downLoadResult = false;

		@Override
		public void doMessage(Message message) {
			// Boolean.valueOf yields true only for "true", ignoring case; null or any other text
			// gives false.
			downLoadResult = Boolean.valueOf((String) message.obj);
		}

		public boolean isDownLoadResult() {
			return downLoadResult;
		}
	}

	/**
	 * 查询手机号是否签到的消息监听器类<br>
	 * <p>
	 * 当Handler对象接收到Message对象时，记录查询结果<br>
	 */
	private class ValidateTelIdAndAddIresLoginLogMessageListener implements IDoActivityMessageListener {
		/**
		 * Holds the raw reply with its code prefix; it stays null if doMessage never ran.
		 */
		private String result;

		public String getResult() {
			return result;
		}

		@Override
		public void doMessage(Message message) {
			// The whole reply is kept; login() splits it into the code and the user fields.
			result = message.obj.toString();
		}
	}

	/**
	 * 资源覆盖信息查询的消息监听器类<br>
	 * <p>
	 * 当Handler对象接收到Message对象时，解析并保存资源覆盖信息
	 */
	private class QueryResCvrCfgActivityMessageListener implements IDoActivityMessageListener {
		@Override
		public void doMessage(Message message) {
			// The reply is expected to be XML with a SUCCESS element and TCCVRCFG elements
			// carrying the config as attributes.
			String result = message.obj.toString();
			Element root;
			String success;
			// Any failure while parsing or finding SUCCESS, such as a missing element, leaves the
			// method without touching ResCoverCfg, so earlier settings are kept.
			try {
				DomReadBase domReadBase = new DomReadBase(result);
				root = domReadBase.getRoot();
				// 判断请求是否成功
				success = root.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			} catch (IOException e) {
				return;
			} catch (Exception e) {
				return;
			}

			// Only a SUCCESS text of exactly "1" replaces the stored list; an empty TCCVRCFG set
			// still replaces it with an empty list.
			if ("1".equals(success)) {
				List<TcCvrcfg> tcCvrcfgs = new ArrayList<TcCvrcfg>();
				// 获取所有返回的资源网络信息
				NodeList cvrcfgNodeList = root.getElementsByTagName("TCCVRCFG");
				int size = cvrcfgNodeList.getLength();
				for (int i = 0; i < size; i++) {
					Element cvrcfgElement = (Element) cvrcfgNodeList.item(i);

					TcCvrcfg tcCvrcfg = new TcCvrcfg();
					// getAttribute returns an empty string for a missing attribute, so absent
					// fields become "" rather than null.
					tcCvrcfg.setCvrMajor(cvrcfgElement.getAttribute("CVRMAJOR"));
					tcCvrcfg.setCvrMinor(cvrcfgElement.getAttribute("CVRMINOR"));
					tcCvrcfg.setNamec(cvrcfgElement.getAttribute("NAMEC"));
					tcCvrcfg.setNamee(cvrcfgElement.getAttribute("NAMEE"));
					tcCvrcfg.setNetresType(cvrcfgElement.getAttribute("NETRESTYPE"));

					// Items keep the document order of the TCCVRCFG elements before the list is
					// stored in ResCoverCfg.
					tcCvrcfgs.add(tcCvrcfg);
				}

				// 保存当前资源网络信息
				ResCoverCfg.setTccvrcfgs(tcCvrcfgs);
			}
		}
	}
}
