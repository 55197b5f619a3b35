/*
 * Base activity that reads the cfg, user, functionFlag, menuCfg and topTitle extras in onCreate,
 * fills in defaults, loads the shared menu and area service configuration, and posts an ongoing
 * notification. The overridden setContentView picks the window title mode, runs the
 * hideView/showView hooks, inserts a title bar and wires its back button to backImgBtnClick.
 * startActivity and startActivityForResult point IntentBase instances at their stored destination
 * class. Subclasses call super.onCreate before setContentView, and must set isTopTitle before
 * setContentView.
 */
package com.mividor.phone.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.R;
import com.mividor.phone.cfg.Cfg;
import com.mividor.phone.cfg.manage.MenuCfgManager;
import com.mividor.phone.cfg.manage.ServiceCfgManager;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.service.ServiceBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.cfg.MenuCfg;
import com.mividor.phone.vo.service.login.User;
import com.mividor.phone.vo.service.privilege.Menu;

import java.util.List;

/**
 * 基类
 *<p><code>public void setContentView(int layoutResID)</code>
 *		设置布局时加入标题头
 *<p>
 *<code>public void startActivity(Intent intent)</code><br />
 *如果是IntentBase则使用IntentBase中保存的要跳转到的Activity的Class来复写Intent中的Class
 *<code>public void startActivityForResult(Intent intent, int requestCode)</code>
 */
public class ActivityBase extends Activity{
	/** activity标识，默认为0 */
	protected int activityFlag = 0;
	
	/**
	 * Taken from the "functionFlag" extra and left null when the Intent has none.
	 */
	protected String functionFlag;
	/**
	 * Replaced with a new User in onCreate when the extra is missing, so it is set even when
	 * onCreate returns early.
	 */
	protected User user;
	protected Cfg cfg;
	
	/**
	 * Static, so every ActivityBase in the process shares it: any Intent with a menuCfg extra
	 * replaces it, otherwise it is read from assets only while still null.
	 */
	protected static List<MenuCfg> menuCfgList = null;
	protected static List<Menu> menuList = null;
	
	/** Not getUser: Context.getUser() already has that name. */
	public User getLoginUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public Cfg getCfg() {
		return cfg;
	}
	public void setCfg(Cfg cfg) {
		this.cfg = cfg;
	}
	
	public static List<MenuCfg> getMenuCfgList() {
		return menuCfgList;
	}
	public static void setMenuCfgList(List<MenuCfg> menuCfgList) {
		ActivityBase.menuCfgList = menuCfgList;
	}
	
	/**
	 * The launching Intent, kept so createNotification can wrap it in the notification's
	 * PendingIntent.
	 */
	protected Intent intent;

	/**
	 * 是否使用顶层头，true时使用顶层头布局，false时使用自定义窗口标题
	 */
	protected boolean isTopTitle = true;
	/**
	 * Shown in the title bar unless the Intent carries a "topTitle" extra.
	 */
	protected String topTitleText = "如果不慎您(用户)看到了此段页头，证明爱资源的第一开发者已离开了爱资源的维护，敬请谅解...  2012-11-10 8:53 DevTeam";
	
	/** 是否超出试用期限，true为超出，false为未超出，初始为false */
	protected boolean outTryUseTime = false;
	
	/**
	 * Obtained in onCreate; exitSystem calls it without a null check.
	 */
	public NotificationManager notificationManager;
	/**
	 * One fixed id for posting and cancelling, so each activity replaces the same notification
	 * rather than adding another.
	 */
	public static final int NOTIFICATION_ID = 19880922;
	/**
	 * Source value given to a new Cfg when no cfg extra is supplied.
	 */
	public static final String FROM_DEFAULT = "S_UPER_GIS_M_ARKET";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		intent = getIntent();
		cfg = (Cfg)intent.getSerializableExtra("cfg");
		user = (User)intent.getSerializableExtra("user");
		functionFlag = intent.getStringExtra("functionFlag");
		String menuCfg = intent.getStringExtra("menuCfg");
		// Keeps the default text unless the Intent supplies a topTitle extra.
		topTitleText = intent.getStringExtra("topTitle")==null?topTitleText : intent.getStringExtra("topTitle");
		
		// Defaults keep the later getFrom and getUserArea calls from failing on null.
		if (user == null) {
			user = new User();
		}
		if (cfg == null) {
			cfg = new Cfg();
			cfg.setFrom(FROM_DEFAULT);
		} else if(ValueUtil.isEmpty(cfg.getFrom())){
			DialogUtil.oneAlertDialog(ActivityBase.this, "请注明您是来自哪个厂商的系统！", "温馨提示", null, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (notificationManager != null) {
						notificationManager.cancel(NOTIFICATION_ID);
					}
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});
			return;
		}
		
		try {
			if (menuCfg != null) {
				menuCfgList = MenuCfgManager.CreateMenuCfg(menuCfg);
			} else {
				//初始化一次
				if(menuCfgList==null){
					// The asset path depends on cfg.getFrom(), so each source reads its own menu
					// file.
					menuCfgList = MenuCfgManager.CreateMenuCfg(FileUtil.readFileDataFromAssets(MenuCfgManager.getMenuCfgPath(cfg.getFrom()), this));
				}
			}
			
			// Built once per process from cfg/service_cfg.xml with the area of whichever user is
			// present then; later activities reuse it whatever their user's area.
			if(ServiceBase.areaServiceCfg==null){
				String serviceCfg = FileUtil.readFileDataFromAssets("cfg/service_cfg.xml", this);
				ServiceBase.areaServiceCfg = ServiceCfgManager.createAreaServiceCfg(serviceCfg, user.getUserArea());
			}
		} catch (Exception e) {
			// Failures are only printed; startup goes on with whatever configuration was set
			// before the exception.
			e.printStackTrace();
		}
		
		//创建通知
		if ( notificationManager == null ) {
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		}
		// The first branch below compares two different string literals and never runs, so the
		// second branch always supplies the notification and it is never null.
		Notification notification =null;

		//用户模式固定为USER_MAINTENANCE
		if("USER_MAINTENANCE".equals("USER_ENTERPRISE")) {
			String notifName = "光智源";
			notification = createNotification(R.drawable.applicationgziy,
					notifName, notifName, notifName);
		}else if("USER_MAINTENANCE".equals("USER_MAINTENANCE")) {
			String notifName = "爱资源";
			notification = createNotification(R.drawable.application,
					notifName, notifName, notifName);
		}
		
		// Posted on every onCreate that gets this far; the same id means a later activity's
		// notification replaces the earlier one.
		notificationManager.notify(NOTIFICATION_ID,notification);
		
	}
	
	/**
	 * 隐藏的控件，由子Activity来实现
	 */
	protected void hideView(){}
	
	/**
	 * 显示的控件，由子Activity来实现
	 */
	protected void showView(){}	
	
	
	/**
	 * 复写原setContentView使布局层次在头下面
	 */
	@Override
	public void setContentView(int layoutResID) {
		//在setContentView 之前调用 requestWindowFeature() 
		if(isTopTitle){
			// requestWindowFeature has to come before super.setContentView, so isTopTitle must be
			// set before this method is called.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}else{
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		}
		super.setContentView(layoutResID);
		
		// The hooks run after the layout is inflated so subclasses can find its views.
		hideView();
		showView();
		
		View backImgBtn = null;
		if(isTopTitle){			
			View view = LayoutInflater.from(this).inflate(R.layout.app_activity_top_title, null);
			((TextView)view.findViewById(R.id.app_activity_top_title_text)).setText(topTitleText);
			backImgBtn = view.findViewById(R.id.app_back_btn);
			// The title bar is added only when the layout has app_activity_top_layout, at index 0
			// so it sits above that layout's other children.
			LinearLayout topLayout = (LinearLayout)findViewById(R.id.app_activity_top_layout);
			if(topLayout!=null)
				topLayout.addView(view, 0);
		}else{
			// In custom title mode the back button is looked up in the window, which includes
			// app_window_title.
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.app_window_title);
			backImgBtn = findViewById(R.id.app_back_btn);
		}
		
		// When neither layout has app_back_btn, no listener is set.
		if(backImgBtn!=null)
			backImgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					backImgBtnClick(v);
				}
			});
	}

	/**
	 * Sets the layout the plain Activity way, with no window feature request, title bar, hooks or
	 * back-button wiring.
	 */
	public void setContentView(int layoutResID, String flag) {
		super.setContentView(layoutResID);
	}
	
	/**
	 * 当启动的是IntentBase时，将启动的Activity类的Class转换为IntenBase中保存的ToActivity的类
	 * @param intent
	 */
	@Override
	public void startActivity(Intent intent) {
		// An IntentBase with no destination class is not started; otherwise its component is reset
		// to that class, resolved against the stored source context.
		if(intent instanceof IntentBase){
			IntentBase intentBase = (IntentBase)intent;
			if(intentBase.getToActivityClass()==null)
				return;
			intentBase.setClass(intentBase.getFromActivityContext(), intentBase.getToActivityClass());
		}
		
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Same retargeting as startActivity; requestCode is passed on unchanged.
		if(intent instanceof IntentBase){
			IntentBase intentBase = (IntentBase)intent;
			if(intentBase.getToActivityClass()==null)
				return;
			intentBase.setClass(intentBase.getFromActivityContext(), intentBase.getToActivityClass());
		}
		super.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 撤消对话框
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("progressDialog", "destory");
		// The shared progress dialog is cancelled only when this activity owns it, so closing one
		// activity leaves another's dialog open; the horizontal dialog is cancelled
		// unconditionally.
		if(DialogUtil.progressDialog!=null && DialogUtil.progressDialog.getOwnerActivity()==this)
			DialogUtil.cancelProgressDialog();
		DialogUtil.cancelHorizontalProgressDialog();
	}
	
	/**
	 * 按返回键
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * 点击了返回按钮
	 * @param v
	 */
	protected void backImgBtnClick(View v){
		// Sends the title-bar back button through onBackPressed, so a subclass overriding
		// onBackPressed handles both.
		onBackPressed();
	}
	
	/*
	 * 创建常驻通知，点击通知时以FLAG_ACTIVITY_SINGLE_TOP方式回到当前Activity
	 */
	protected Notification createNotification(int icon, String tickertext, String title, String content){
		// FLAG_ONGOING_EVENT keeps the notification from being cleared with the others; tapping it
		// relaunches the stored Intent with FLAG_ACTIVITY_SINGLE_TOP, which reuses this activity
		// when it is on top instead of stacking a copy.
		Notification notification = new Notification(icon, tickertext, System.currentTimeMillis());
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		
		// setFlags replaces all flags on the activity's own Intent, not on a copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pt = PendingIntent.getActivity(this, 0, intent, 0);
		notification.contentIntent = pt;
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, content);
		return notification;
	}
	
	/**
	 * 退出系统
	 */
	protected void exitSystem(){
		// Cancels the notification before killing the process; notificationManager must already
		// have been set by onCreate.
		notificationManager.cancel(NOTIFICATION_ID);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
