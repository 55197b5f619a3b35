/*
 * Builds and shows Android alert dialogs, and keeps two shared progress dialogs in static fields.
 * The alert helpers go through CreateAlertDialog, which sets the title, message, view and icon,
 * and adds buttons only for the listeners that are given. Each helper then adds do-nothing buttons
 * for the missing listeners and shows the dialog. The progress helpers reuse their static instance
 * while the same Activity calls them, and call dismissStale to replace it when another Activity
 * calls. The cancel methods clear the field, so the next call builds a fresh dialog.
 */
package com.mividor.phone.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.mividor.phone.R;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.util.longclickdialog.LongClickDialogItemClickListener;

import java.util.List;

/**
 * 各种Dialog的工具类
 * */
public final class DialogUtil {
	//单例的ProgressDialog
	public static ProgressDialog progressDialog = null;
	//单例的HorizontalProgressDialog
	public static ProgressDialog horizontalProgressDialog =null;

	/**
	 * 未开发功能时弹出消息
	 * @param 当前的Activity
	 * */
	public static void notOpenFuncAlertDialog(Activity activity){
		// No listener is passed, so oneAlertDialog supplies a positive button that only closes the
		// dialog.
		oneAlertDialog(activity, "此功能暂未开放！", "温馨提示", null, null);
	}
	
	/**
	 * 创建OneAlertDialog(例如系统中"提示信息"等需要一个确定按钮工作完成的Dialog)
	 * @param 当前的Activity
	 * */
	public static void oneAlertDialog(Activity activity, String message, String title, Drawable icon, DialogInterface.OnClickListener positiveButtonClickListener){
		// With null listeners, CreateAlertDialog adds no buttons here, so the "取消" text is never
		// shown. The builder is also set non-cancelable, so the positive button added below is the
		// only way to close this dialog.
		AlertDialog.Builder alertDialog = CreateAlertDialog(activity, message, title, null, icon, "确定", "取消", null, null);
		
//		在first设置成功和取消按钮的对应事件
		if(positiveButtonClickListener==null){
			alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					//什么也不做，只是关闭alertDialog
				}
			});
		}else{
			alertDialog.setPositiveButton("确定", positiveButtonClickListener);
		}
		
		alertDialog.show();
	}
	
	/**
	 * 创建OneAlertViewDialog(例如系统中"提示信息"等需要显示一个View组件的Dialog)
	 * @param 当前的Activity
	 * */
	public static void oneAlertViewDialog(Activity activity, String message, String title, View view, Drawable icon, DialogInterface.OnClickListener positiveButtonClickListener){
		// Works like oneAlertDialog, but the caller's view is placed in the dialog; only a
		// positive button is added.
		AlertDialog.Builder alertDialog = CreateAlertDialog(activity, message, title, view, icon, "确定", "取消", null, null);
		
//		在first设置成功和取消按钮的对应事件
		if(positiveButtonClickListener==null){
			alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					//什么也不做，只是关闭alertDialog
				}
			});
		}else{
			alertDialog.setPositiveButton("确定", positiveButtonClickListener);
		}
		
		alertDialog.show();
	}
	
	/**
	 * 创建AskAlertDialog(例如系统中"提示信息"等需要给用户一个选择确定、取消,如果需要将自己的确定、取消的监听事件可以不为null或在alertDialog创建时重写对话框事件)
	 * @param 当前的Activity
	 * @param 显示的信息
	 * @param 标题
	 * @param 显示一个View组件的Dialog的组件
	 * @param Icon,如果不填则无图标
	 * @param 用户提供的确定监听事件
	 * @param 用户提供的取消监听事件
	 * */
	public static void askAlertDialog(Activity activity, String message, String title, View view, Drawable icon, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface.OnClickListener negativeButtonClickListener){
		// Blank button texts fall back to the defaults only inside CreateAlertDialog, which uses
		// them just for the listeners that are not null.
		AlertDialog.Builder alertDialog = CreateAlertDialog(activity, message, title, view, icon, ValueUtil.isEmpty(positiveButtonText) ? "确定" : positiveButtonText, ValueUtil.isEmpty(negativeButtonText) ? "取消" : negativeButtonText, positiveButtonClickListener, negativeButtonClickListener);
		
		//在first设置成功和取消按钮的对应事件
		if(positiveButtonClickListener==null){
			// With no positive listener, CreateAlertDialog set no positive button, so one is added
			// here with positiveButtonText exactly as passed, without the fallback text.
			alertDialog.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					//什么也不做，只是关闭alertDialog
				}
			});
		}
		
		if(negativeButtonClickListener==null){
			alertDialog.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					//什么也不做，只是关闭alertDialog
				}
			});
		}
		
		//点击返回键是否关闭
		alertDialog.setCancelable(true);
		
		// The setCancelable(true) above overrides the false set in CreateAlertDialog, because the
		// builder keeps the last value given, so the back key closes this dialog.
		alertDialog.show();
	}
	
	/**
	 * 用于为列表显示View的Dialog
	 * @param 当前的Activity
	 * */
	public static void longClickDialog(Activity activity, String message, String title, Drawable icon, List<DialogLongClickItem> dialogLongClickItemList){
		// The list view is built first so that it can be handed to the builder as the dialog's
		// content.
		View view = LongClickDialog.getLongClickDialogView(activity, dialogLongClickItemList);
		
		AlertDialog.Builder alertDialog = CreateAlertDialog(activity, message, title, view, icon, "确定", "取消", null, null);
		
		alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				//什么也不做，只是关闭alertDialog
			}
		});
		
		// create() is used instead of the builder's show() so that the AlertDialog instance is
		// available for the item listener below.
		AlertDialog dialog = alertDialog.create();
		dialog.show();
		
		//创建一个继承自 AdapterView.OnItemClickListener的监听器
		LongClickDialogItemClickListener itemClickListener
		    = new LongClickDialogItemClickListener(activity, dialogLongClickItemList, dialog);
		
		//获取长按弹出对话框的List组件，然后设置监听器
		ListView listView = (ListView)view.findViewById(R.id.app_long_click_dialog_listview);
		// The view from LongClickDialog must contain a ListView with this id; otherwise
		// findViewById returns null and this call throws.
		listView.setOnItemClickListener(itemClickListener);
		
	}
	
	/**
	 * 创建AlertDialog的公共方法
	 * @param 当前的Activity
	 * @param 显示的信息
	 * @param 标题
	 * @param 显示一个View组件的Dialog的组件
	 * @param Icon,如果不填则无图标
	 * @param 确定对话框中文字
	 * @param 取消对话框中文字
	 * @param 用户提供的确定监听事件
	 * @param 用户提供的取消监听事件
	 * @return AlertDialog的父类Builder
	 * */
	public static AlertDialog.Builder CreateAlertDialog(Activity activity, String message, String title, View view, Drawable icon, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface.OnClickListener negativeButtonClickListener){
		// Buttons are added here only for listeners that are not null; callers add their own
		// buttons for the rest before showing the dialog.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		
		//设置标题，默认显示温馨提示
		alertDialog.setTitle(ValueUtil.isEmpty(title) ? "温馨提示：" : title);
		
		//设置显示信息
		if(message != null){
			alertDialog.setMessage(message);
		}
		
		//设置显示View
		if(view!=null){
			alertDialog.setView(view);
		}
		
		//设置显示Icon
		if(icon!=null){
			alertDialog.setIcon(icon);
		}
		
		//为对话框设置监听
		if(positiveButtonClickListener!=null){
			alertDialog.setPositiveButton(positiveButtonText, positiveButtonClickListener);
		}
		
		if(negativeButtonClickListener!=null){
			alertDialog.setNegativeButton(negativeButtonText, negativeButtonClickListener);
		}
		
		//添加对话框取消监听事件
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				//Do nothing anymore
			}
		});
		
		//点击返回键是否关闭
		alertDialog.setCancelable(false);
		
		// Returned without being shown, so callers can still add buttons or change whether it is
		// cancelable; the last setting made on the builder wins.
		return alertDialog;
		
	}
	
	/**
	 * 弹出进度条
	 * @param 当前的Activity
	 * */
	public static void createProgressDialog(Activity activity, String message, String title){
		Log.d("progressDialog","create");
		// The dialog is kept in a static field and bound to the Activity that created it. Later
		// calls from the same Activity reuse it; a call from another Activity replaces it.
		if(progressDialog == null || progressDialog.getOwnerActivity() != activity)
		{   		    
			dismissStale(progressDialog);
			progressDialog = new ProgressDialog(activity);
			progressDialog.setOwnerActivity(activity);
			Log.d("progressDialog","new");
		}
		// Title and message are applied again on every call, so a reused dialog shows the latest
		// text; blank values fall back to the defaults.
		progressDialog.setTitle(ValueUtil.isEmpty(title) ? "温馨提示：" : title);
		progressDialog.setMessage(ValueUtil.isEmpty(message) ? "正在执行，请稍后..." : message);
		// Touches outside the dialog do not close it; cancelProgressDialog or the back key does.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}
	
	/**
	 * 弹出进度条
	 * @param 当前的Activity
	 * */
	public static void createHorizontalProgressDialog(Activity activity, int max, int value, String title){
		// This is the same single static instance, bound to the Activity that created it. Callers update
		// progress by calling again with a new value in the same units as max.
		if(horizontalProgressDialog == null || horizontalProgressDialog.getOwnerActivity() != activity){
			dismissStale(horizontalProgressDialog);
			horizontalProgressDialog = new ProgressDialog(activity);
			horizontalProgressDialog.setOwnerActivity(activity);
		}
		
		horizontalProgressDialog.setTitle(ValueUtil.isEmpty(title) ? "温馨提示：" : title);
		// The style is set before show(). For example, max 200 and value 50 show a bar one quarter
		// full.
		horizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		horizontalProgressDialog.setIndeterminate(false);
		horizontalProgressDialog.setMax(max);
		horizontalProgressDialog.setProgress(value);
		horizontalProgressDialog.setCanceledOnTouchOutside(false);
		horizontalProgressDialog.show();
	}
	
	/**
	 * Dismisses a replaced dialog only while it is showing and its owner Activity exists and is
	 * not finishing. Otherwise the dialog is left as it is, and the caller simply overwrites the
	 * reference.
	 */
	private static void dismissStale(ProgressDialog dialog){
		if(dialog == null){
			return;
		}
		Activity owner = dialog.getOwnerActivity();
		if(dialog.isShowing() && owner != null && !owner.isFinishing()){
			dialog.dismiss();
		}
	}
	
	/**
	 * 隐藏进度条
	 * */
	public static void cancelProgressDialog(){
		Log.d("progressDialog","cancel");
		// Clearing the field after cancel makes the next createProgressDialog build a new
		// instance. A dialog that is not showing keeps its reference and is reused.
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.cancel();
			progressDialog = null;
		}
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	/**
	 * 隐藏进度条
	 * */
	public static void cancelHorizontalProgressDialog(){		
		// Follows the same rule as cancelProgressDialog: only a dialog that is showing is
		// cancelled and cleared.
		if(horizontalProgressDialog != null && horizontalProgressDialog.isShowing()){
			horizontalProgressDialog.cancel();
			horizontalProgressDialog=null;
		}
		if(horizontalProgressDialog != null && horizontalProgressDialog.isShowing()){
			horizontalProgressDialog.dismiss();
			horizontalProgressDialog=null;
		}
	}
}
