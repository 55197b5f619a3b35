/*
 * Lets the user pick a file type, a major function and a minor function from tap-opened choice
 * dialogs, lists the matching files, and opens one when its row or button is tapped. Major
 * functions load once in onCreate. Choosing a major reloads minorFuncList, which the minor dialog
 * reads, so the major must be chosen first. The query is posted to a main-thread Handler and
 * rebuilds the row views by hand. Each row's listener updates the view count, then plays a video
 * or checks a document's path on a worker thread and hands it to OpenWordPdfHandler.
 */
package com.mividor.phone.activity.downloadfile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.log.MainActivity;
import com.mividor.phone.handler.downloadfile.OpenPDFActivityHandler;
import com.mividor.phone.handler.downloadfile.QueryAllMajorFuncActivityHandler;
import com.mividor.phone.handler.downloadfile.QueryFileByFuncActivityHandler;
import com.mividor.phone.handler.downloadfile.QueryMinorFuncByMajorFuncActivityHandler;
import com.mividor.phone.handler.downloadfile.UpdataScanCountHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.downloadfile.OpenPDFMessage;
import com.mividor.phone.message.downloadfile.QueryAllMajorFuncActivityMessage;
import com.mividor.phone.message.downloadfile.QueryFileByFuncActivityMessage;
import com.mividor.phone.message.downloadfile.QueryMinorFuncByMajorFuncActivityMeassage;
import com.mividor.phone.message.downloadfile.UpdataScanCountMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.vo.service.downloadfile.TeIresFile;
import com.mividor.phone.vo.service.downloadfile.TeIresFunc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetFileListActivity extends ActivityBase {

	/**
	 * Major function names filled by getMajorFuncs in onCreate; each becomes one entry of the
	 * major dialog.
	 */
	List<String> majorFuncList = new ArrayList<String>();

	/**
	 * Minor functions of the currently chosen major; replaced whole each time a major is picked,
	 * and read by minorFuncClick.
	 */
	List<TeIresFunc> minorFuncList = new ArrayList<TeIresFunc>();

	/**
	 * Starts as the list passed in the launching intent and is replaced by each query result.
	 */
	List<TeIresFile> teIresFileList = new ArrayList<TeIresFile>();

	/**
	 * Created with the activity on the main thread, so runnables posted to it from other threads
	 * run on the UI thread.
	 */
	private Handler queryHandler = new Handler();

	private LinearLayout fileMainLayout = null;

	/**
	 * Fixed choices for the type dialog; OpenFileOnClickListener compares a file's type with the
	 * same strings to choose between video playback and document opening.
	 */
	private String[] fileType = new String[] { "视频", "PDF", "WORD" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.topTitleText = getString(R.string.download_file);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.downloadfile_main_activity);
		// 获取到的传入的文件列表
		teIresFileList = (List<TeIresFile>) intent
				.getSerializableExtra("teIresFileList");
		// 读取MAPGIS_LOVERES_LOG_CHANGEFIBER_CODE.txt中以%分隔的编码

		try {
			// The stored codes are split on % into existedCodes; a missing file counts as no
			// codes, and an empty file is written so later reads find it.
			String codes = FileUtil
					.readFileDataFromSDCard(
							"/sdcard/mividor/loveres",
							"MIVIDOR_LOVERES_LOG_CHANGEFIBER_CODE.txt");

			existedCodes = codes.split("%");
		} catch (FileNotFoundException e) {
			// 第一次使用时，没有文件，则生成一个空文件
			existedCodes = new String[0];
			// Failures to create the empty file are only printed; existedCodes stays an empty
			// array either way.
			try {
				FileUtil.writeFileDataToSDCard(
						"/sdcard/mividor/loveres",
						"MIVIDOR_LOVERES_LOG_CHANGEFIBER_CODE.txt", "");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		final EditText typeText = (EditText) findViewById(R.id.downloadfile_main_activity_type);
		// Returning true consumes every touch, so the field never takes focus or opens the
		// keyboard; acting only on ACTION_UP opens one dialog per tap. The two listeners below
		// follow the same pattern.
		typeText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					fileTypeClick(v);
				}

				return true;
			}

		});

		// Fetched synchronously before the major field gets its listener, so the list is ready by
		// the first tap.
		majorFuncList = getMajorFuncs();

		final EditText major_func_Text = (EditText) findViewById(R.id.downloadfile_main_activity_major_func);
		major_func_Text.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					majorFuncClick(v);
				}

				return true;
			}

		});

		final EditText minor_func_Text = (EditText) findViewById(R.id.downloadfile_main_activity_minor_func);
		minor_func_Text.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					minorFuncClick(v);
				}
				return true;
			}

		});

	}

	/**
	 * Codes read from the SD-card text file in onCreate; stays null if that read failed with an
	 * I/O error other than a missing file.
	 */
	private String[] existedCodes;

	/**
	 * 获取主菜单（主功能列表）
	 */
	private List<String> getMajorFuncs() {
		List<String> majorFuncList = new ArrayList<String>();
		QueryAllMajorFuncActivityHandler activityHandler = new QueryAllMajorFuncActivityHandler(
				this, false);

		QueryAllMajorFuncActivityMessage activityMessage = new QueryAllMajorFuncActivityMessage(
				this);

		Message message = activityMessage.createMessage(this);
		// handleMessage is called directly, so the query runs on the calling thread and its
		// results can be read as soon as it returns.
		activityHandler.handleMessage(message);
		Exp queryAllMajorFuncByDzExp = activityHandler.getExp();
		String errorInfo = activityHandler.getError();
		majorFuncList = activityHandler.getMajorfuncsList();

		// An error text, an exception or an empty list all count as failure; the alert is shown
		// but the list is still returned, so the major dialog may then be empty.
		if (errorInfo != null || queryAllMajorFuncByDzExp != null
				|| majorFuncList.size() == 0) {
			DialogUtil.oneAlertDialog(this,
					"获取主功能列表失败", "温馨提示", null, null);
		}
		return majorFuncList;
	}

	/**
	 * Builds one dialog entry per major name; each entry gets its own listener holding that name,
	 * so the choice does not depend on the clicked position.
	 */
	public void majorFuncClick(View view) {
		List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
		for (int i = 0; i < majorFuncList.size(); i++) {
			DialogLongClickItem majarFuncClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT,
					majorFuncList.get(i));

			MajorFuncClickItemListener majorFuncClickItemListener = new MajorFuncClickItemListener(
					majorFuncList.get(i));
			majarFuncClickItem.setListener(majorFuncClickItemListener);
			dialogLongClickItemList.add(majarFuncClickItem);
		}

		DialogUtil.longClickDialog(this, null, "温馨提示", null, dialogLongClickItemList);
	}

	/**
	 * Same pattern as majorFuncClick, over the fixed fileType array; the chosen text goes into the
	 * type field.
	 */
	public void fileTypeClick(View view) {
		List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
		for (int i = 0; i < fileType.length; i++) {
			DialogLongClickItem fileTypeClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT,
					fileType[i]);

			FileTypeClickItemListener fileTypeClickItemListener = new FileTypeClickItemListener(
					fileType[i]);
			fileTypeClickItem.setListener(fileTypeClickItemListener);
			dialogLongClickItemList.add(fileTypeClickItem);
		}

		DialogUtil.longClickDialog(this, null, "温馨提示", null,
				dialogLongClickItemList);
	}

	/**
	 * Writes its stored type into the type field when its entry is chosen; the callback's own
	 * arguments are ignored.
	 */
	private class FileTypeClickItemListener implements
			IDialogLongClickItemListener {

		private String filetype = "";

		public FileTypeClickItemListener(String filetype) {
			this.filetype = filetype;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {

			((EditText) findViewById(R.id.downloadfile_main_activity_type))
					.setText(this.filetype);
		}

	}

	/**
	 * Uses minorFuncList as last loaded by MajorFuncClickItemListener; when the major field is
	 * empty, an alert asks for a major first instead of opening the dialog.
	 */
	public void minorFuncClick(View view) {
		String majorfunc = ((TextView) findViewById(R.id.downloadfile_main_activity_major_func))
				.getText().toString();
		if (!ValueUtil.isEmpty(majorfunc)) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			for (int i = 0; i < minorFuncList.size(); i++) {
				DialogLongClickItem minorClickItem = new DialogLongClickItem(DialogLongClickItem.ACTION_INDEX_DEFAULT,
						minorFuncList.get(i).getMinorFunc());

				MinorClickItemListener minorClickItemListener = new MinorClickItemListener(
						minorFuncList.get(i).getMinorFunc());
				minorClickItem.setListener(minorClickItemListener);
				dialogLongClickItemList.add(minorClickItem);
			}

			DialogUtil.longClickDialog(this, null,
					"温馨提示", null, dialogLongClickItemList);
		} else {
			DialogUtil.oneAlertDialog(this,
					"请先选择主功能！", "温馨提示", null,
					null);
		}
	}

	/**
	 * On selection, shows the major, clears any earlier minor choice and reloads minorFuncList for
	 * that major, so the minor field never keeps a value from another major.
	 */
	private class MajorFuncClickItemListener implements
			IDialogLongClickItemListener {

		private String majorFunc = "";

		public MajorFuncClickItemListener(String majorFunc) {
			this.majorFunc = majorFunc;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {

			((EditText) findViewById(R.id.downloadfile_main_activity_major_func))
					.setText(this.majorFunc);
			((EditText) findViewById(R.id.downloadfile_main_activity_minor_func))
					.setText("");

			minorFuncList = new ArrayList<TeIresFunc>();
			QueryMinorFuncByMajorFuncActivityHandler activityHandler = new QueryMinorFuncByMajorFuncActivityHandler(
					GetFileListActivity.this, majorFunc, false);

			QueryMinorFuncByMajorFuncActivityMeassage activityMessage = new QueryMinorFuncByMajorFuncActivityMeassage(
					majorFunc);

			Message message = activityMessage.createMessage(GetFileListActivity.this);
			// Runs synchronously like getMajorFuncs; on failure the alert is shown and
			// minorFuncList keeps whatever list the handler returned.
			activityHandler.handleMessage(message);
			Exp queryMinorFunByMajorExp = activityHandler.getExp();
			String errorInfo = activityHandler.getError();
			minorFuncList = activityHandler.getTeIresFuncList();

			if (errorInfo != null || queryMinorFunByMajorExp != null
					|| minorFuncList.size() == 0) {
				DialogUtil.oneAlertDialog(GetFileListActivity.this,
						"获取子功能失败", "温馨提示",
						null, null);
			}

		}

	}

	/**
	 * Instead of finishing, goes back to MainActivity; with SINGLE_TOP and CLEAR_TOP, a
	 * MainActivity already in the task is reused and the activities above it are removed.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new IntentBase(this, MainActivity.class, this.cfg,
				this.user);

		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(intent);
	}

	/**
	 * Shows the progress dialog, then a short-lived thread posts QueryRunnable to queryHandler
	 * with a 500 ms delay; because queryHandler belongs to the main thread, queryClickRun runs on
	 * the UI thread, where it may touch views.
	 */
	public void queryClick(View view) {
		DialogUtil.createProgressDialog(this, null, null);
		try {
			Runnable queryRunnable = new QueryRunnable();
			Thread t = new Thread() {
				public void run() {
					queryHandler.postDelayed(queryRunnable, 500);
				};
			};
			t.start();
		} catch (Exception ex) {

		}
	}

	/**
	 * Reads the three fields as they stand, empty text included, and queries synchronously; the
	 * result replaces teIresFileList.
	 */
	public void queryClickRun() {

		String fileType = ((TextView) findViewById(R.id.downloadfile_main_activity_type))
				.getText().toString();
		String majorfunc = ((TextView) findViewById(R.id.downloadfile_main_activity_major_func))
				.getText().toString();
		String minorfunc = ((TextView) findViewById(R.id.downloadfile_main_activity_minor_func))
				.getText().toString();

		QueryFileByFuncActivityHandler activityHandler = new QueryFileByFuncActivityHandler(
				GetFileListActivity.this, false);

		QueryFileByFuncActivityMessage activityMessage = new QueryFileByFuncActivityMessage(
				fileType, majorfunc, minorfunc);

		Message queryFileByFuncMessage = activityMessage
				.createMessage(GetFileListActivity.this);

		activityHandler.handleMessage(queryFileByFuncMessage);

		Exp queryfileExp = activityHandler.getExp();
		String errorInfo = activityHandler.getError();
		teIresFileList = activityHandler.getTeIresFileList();

		// 清空文件列表布局
		LinearLayout fileLayout = (LinearLayout) findViewById(R.id.download_file_list_layout);
		// Old rows are removed and the list hidden before the result is checked, so a failed or
		// empty query leaves nothing shown.
		fileLayout.removeAllViews();
		fileLayout.setVisibility(View.INVISIBLE);
		// An exception or non-empty error text shows the not-found alert, with errorInfo in the
		// argument where the other calls pass the fixed heading.
		if (queryfileExp != null || !ValueUtil.isEmpty(errorInfo)) {

			DialogUtil.oneAlertDialog(GetFileListActivity.this,
					"未找到对应的文件！", errorInfo, null,
					null);
		}
		// 如果查询结果不为空，加载数据
		else {
			if (teIresFileList != null && teIresFileList.size() > 0) {
				fileLayout.setVisibility(View.VISIBLE);
				int size = teIresFileList.size();
				// Each file adds three views to the list in order: a one-pixel divider, a row with
				// the name and an open button, then the view-count line.
				for (int i = 0; i < size; i++) {

					TeIresFile iresFile = teIresFileList.get(i);
					TextView hTextView = new TextView(GetFileListActivity.this);
					ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT);
					hTextView.setLayoutParams(hTextParams);
					hTextView.setHeight(1);

					hTextView.setBackgroundResource(R.color.list_line);

					RelativeLayout fileOneLinear = new RelativeLayout(
							GetFileListActivity.this);
					ViewGroup.LayoutParams fileOneLinearParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					fileOneLinear.setLayoutParams(fileOneLinearParams);

					TextView fileTextView = new TextView(
							GetFileListActivity.this);

					ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.FILL_PARENT);
					fileTextView.setLayoutParams(textParams);
					// Names longer than 15 characters are cut to 12 plus an ellipsis: a
					// 20-character name shows as 15 characters, while a 14-character name is shown
					// whole.
					if (iresFile.getFilename().length() > 15) {
						fileTextView.setText(iresFile.getFilename().substring(
								0, 12)
								+ "...");
					} else {

						fileTextView.setText(iresFile.getFilename());
					}

					fileTextView.setTextColor(Color.parseColor("#000000"));
					fileTextView.setTextSize(18);
					fileTextView
							.setBackgroundResource(R.drawable.xml_main_activity_button_bg);

					// 添加扫描次数
					TextView scancountTextView = new TextView(
							GetFileListActivity.this);

					ViewGroup.LayoutParams scanCountParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.FILL_PARENT);
					scancountTextView.setLayoutParams(scanCountParams);

					// This view is also handed to both click listeners, so the count shown can be
					// updated after an open.
					scancountTextView.setText(" 浏览次数："
							+ iresFile.getScancount());

					scancountTextView.setTextColor(Color.parseColor("#444444"));
					scancountTextView.setTextSize(16);
					scancountTextView
							.setBackgroundResource(R.drawable.xml_main_activity_button_bg);

					ImageButton btn = new ImageButton(GetFileListActivity.this);
					RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					// Places the button 80 pixels from the right edge of the screen; on a
					// 1080-pixel-wide display the left margin is 1000.
					btnParams.leftMargin = dm.widthPixels - 80;
					btnParams.topMargin = 5;
					btn.setLayoutParams(btnParams);
					btn.setBackgroundResource(R.drawable.download_file_btn);
					// The button and the whole row get separate listeners for the same file and
					// count view, so tapping either one opens the file.
					btn.setOnClickListener(new OpenFileOnClickListener(iresFile, scancountTextView));
					fileOneLinear.setOnClickListener(new OpenFileOnClickListener(
							iresFile, scancountTextView));
					fileOneLinear
							.setBackgroundResource(R.drawable.xml_main_activity_button_bg);

					fileOneLinear.addView(fileTextView);
					fileOneLinear.addView(btn);

					fileLayout.addView(hTextView);
					fileLayout.addView(fileOneLinear);
					fileLayout.addView(scancountTextView);
				}

			}
		}

		// Closes the dialog opened in queryClick on every path.
		DialogUtil.cancelProgressDialog();
	}

	/**
	 * Only fills the minor field; the query reads it when queryClick next runs.
	 */
	private class MinorClickItemListener implements
			IDialogLongClickItemListener {

		private String minorFunc = "";

		public MinorClickItemListener(String minorFunc) {
			this.minorFunc = minorFunc;
		}

		@Override
		public void onClickAction(Activity activity, int actionIndex,
				String actionName, AdapterView<?> parent, View view,
				int position, long id) {

			((EditText) findViewById(R.id.downloadfile_main_activity_minor_func))
					.setText(this.minorFunc);

		}

	}

	/**
	 * Posted by queryClick, so the query runs on the main thread.
	 */
	private class QueryRunnable implements Runnable {

		@Override
		public void run() {
			queryClickRun();
		}

	}

	/**
	 * The one-argument constructor leaves scantCountView null; the rows built in queryClickRun
	 * always use the two-argument form.
	 */
	public class OpenFileOnClickListener implements View.OnClickListener {

		private TeIresFile iresFile;

		private TextView scantCountView;

		public OpenFileOnClickListener(TeIresFile iresFile) {
			super();
			this.iresFile = iresFile;
		}

		public OpenFileOnClickListener(TeIresFile iresFile,
				TextView scantCountView) {
			super();
			this.iresFile = iresFile;
			this.scantCountView = scantCountView;
		}

		@Override
		public void onClick(View v) {
			DialogUtil.createProgressDialog(GetFileListActivity.this, null,
					null);

			String fileType = iresFile.getFiletype();
			String fileName = iresFile.getFilename();
			long id0 = iresFile.getId0();

			// The view count is updated through doMessage before the file is opened, for every
			// file type; types other than video, PDF and WORD get nothing more.
			UpdataScanCountHandler myHandler = new UpdataScanCountHandler(GetFileListActivity.this, iresFile, scantCountView);
			UpdataScanCountMessage myMessage = new UpdataScanCountMessage(fileName, id0);
			Message message = myMessage.createMessage(GetFileListActivity.this);
			myHandler.doMessage(message);

			// Video files go to PlayVideoActivity with the name and id0, the id passed as a
			// String.
			if ("视频".equals(fileType)) {
				Intent intent = new IntentBase(GetFileListActivity.this,
						PlayVideoActivity.class, cfg, user);
				intent.putExtra("fileName", fileName);
				intent.putExtra("id0",
						String.valueOf(id0));
				startActivity(intent);
			} else if ("PDF".equals(fileType) || "WORD".equals(fileType)) {

				// 判断sd卡是否存在
				boolean sdCardExist = Environment.getExternalStorageState()
						.equals(android.os.Environment.MEDIA_MOUNTED);
				String pdfFileDir = "";
				if (sdCardExist) {
					pdfFileDir = Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ "/MiviDor/help/pdf/";
				} else {
					pdfFileDir = "/data/data/" + getPackageName()
							+ "/mividor/help/pdf/";
				}
				final String filefullName = pdfFileDir + fileName;
				File file = new File(filefullName);
				// The joined path must resolve inside pdfFileDir; a name such as ../x.pdf resolves
				// outside, so the dialog is closed and nothing opens.
				if (!isInsideDir(file, pdfFileDir)) {
					DialogUtil.cancelProgressDialog();
					return;
				}
				final OpenWordPdfHandler openWordPdfHandler = new OpenWordPdfHandler(
						filefullName, id0, fileType);

				DialogUtil
						.createProgressDialog(GetFileListActivity.this, "", "");
				// The existence check runs on a worker thread; the handler was built on the main
				// thread, so its messages are handled there.
				Thread myThread = new Thread() {
					@Override
					public void run() {
						if (!file.exists()) {
							openWordPdfHandler.obtainMessage(
									OpenWordPdfHandler.NEED_LOAD, 0, 0, null)
									.sendToTarget();
						} else {

							openWordPdfHandler
									.obtainMessage(
											OpenWordPdfHandler.NO_NEED_LOAD, 0,
											0, null).sendToTarget();

						}
					}
				};

				myThread.start();

			}
			DialogUtil.cancelProgressDialog();
		}
	}

	/**
	 * Compares canonical paths, so .. parts and symbolic links are resolved first; the base plus a
	 * separator must be a prefix, which rules out both the folder itself and siblings such as
	 * pdf2. Any I/O error counts as outside.
	 */
	private boolean isInsideDir(File file, String dir) {
		try {
			String base = new File(dir).getCanonicalPath();
			return file.getCanonicalPath().startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Takes the worker thread's result: NEED_LOAD starts an ActivityThread with
	 * OpenPDFActivityHandler and OpenPDFMessage for the path and id0, while NO_NEED_LOAD opens the
	 * existing file through OpenFileThread and closes the progress dialog.
	 */
	private class OpenWordPdfHandler extends Handler {
		public static final int NEED_LOAD = 0;

		public static final int NO_NEED_LOAD = 1;

		private String filefullName;

		private long id0;

		private String fileType;

		public OpenWordPdfHandler(String filefullName, long id0,
				String fileType) {
			super();
			this.filefullName = filefullName;
			this.id0 = id0;
			this.fileType = fileType;
		}

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
			case NEED_LOAD:
				OpenPDFActivityHandler myActivityHandler = new OpenPDFActivityHandler(
						GetFileListActivity.this, filefullName, fileType);

				OpenPDFMessage openPDFMessage = new OpenPDFMessage(
						filefullName, id0);
				ActivityThread activityThread = new ActivityThread(
						GetFileListActivity.this, myActivityHandler,
						openPDFMessage);
				activityThread.start();
				break;
			case NO_NEED_LOAD:
				OpenFileThread openFileThread = new OpenFileThread(
						filefullName, fileType, GetFileListActivity.this);
				openFileThread.start();

				DialogUtil.cancelProgressDialog();
				break;
			}
		}
	}
}
