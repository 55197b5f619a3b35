/*
 * Lets the user compose a forum post with a title, body text, photos from the camera or gallery,
 * and file attachments, then submits it on a background ActivityThread. Photos and files live in
 * two pairs of index-aligned lists, thumbnails with upload paths and display names with file
 * paths; each delete icon removes the same index from both lists of its pair and rebuilds that
 * view. On commit, Commit validates the input, gathers every path into a BbsIresSubject and starts
 * the upload. AddSubjectActivityMessageListener parses the XML reply and, on success, starts a
 * page-1 query of the same board.
 */
package com.mividor.phone.activity.log.bbs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.activity.log.MainActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.log.bbs.BbsAddSubjectHandler;
import com.mividor.phone.handler.log.bbs.BbsQuerySubJectMainActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.log.bbs.BbsAddSubjectMessage;
import com.mividor.phone.message.log.bbs.BbsQuerySubJectsActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.view.OpenFileDialog;
import com.mividor.phone.vo.service.log.bbs.BbsIresSubject;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJect;
import com.mividor.phone.vo.service.log.bbs.FilePath;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BbsAddSubjectActivity extends ActivityBase {
	private Button addPictureBtn;
	private Button addFileBtn;
	private Button backBtn;
	private Button sendBtn;
	private TextView titleTextView;
	private PopupWindow choosePhotoPop;
	/**
	 * Request codes passed to startActivityForResult and routed in onActivityResult. FILE_SELECT
	 * is also the dialog id that showDialog hands to onCreateDialog.
	 */
	public static final int PHOTO_ZOOM = 0; // 缩放

	public static final int TAKE_PHOTO = 1; // 拍照

	public static final int PHOTO_RESULT = 2; // 结果
	public static final int FILE_SELECT = 3; // 文件

	/**
	 * images and imagePaths stay index-aligned: entry i of images is the thumbnail of the JPEG at
	 * imagePaths entry i, and both are changed together on add and delete.
	 */
	private List<Bitmap> images;
	private List<String> imagePaths;
	/**
	 * Created lazily by addFilePath. fileNames holds the display name for the full path at the
	 * same index in filePaths.
	 */
	private List<String> filePaths;
	private List<String> fileNames;
	/**
	 * Rebuilt on every commit, with file attachments first and photos after them.
	 */
	private List<FilePath> files;

	LayoutInflater mInflater;

	private BbsQuerySubJect querySubJect;
	private BbsIresSubject teIresSubject;
	private LinearLayout imageContent;
	private LinearLayout fileContent;
	/**
	 * photoPath is where the camera writes its picture. imageUri is the file that the cropper
	 * writes into and that the PHOTO_RESULT branch decodes.
	 */
	private String photoPath;
	private Uri imageUri;
	private ActivityThread sendThread;
	private EditText subjectTitle;
	private EditText subjectContent;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		topTitleText = getString(R.string.log_add_subject);
		// requestWindowFeature must come before setContentView, which is why it runs ahead of it
		// here.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_bbs_add_subject_activity);

		mInflater = getLayoutInflater();
		images = new ArrayList<Bitmap>();
		imagePaths = new ArrayList<String>();
		// Read later for getFromsys and getBoard in commit, back navigation and the follow-up
		// query, so the launching intent has to supply it.
		querySubJect = (BbsQuerySubJect) getIntent().getSerializableExtra("querySubJect");
		// The header and both add buttons are looked up before initViews, because initViews
		// attaches listeners to addPictureBtn and addFileBtn.
		initHead();
		addFileBtn = (Button) findViewById(R.id.file);
		addPictureBtn = (Button) findViewById(R.id.photo);
		initViews();
		//让软键盘自动打开
		final Timer timer = new Timer();
		// One-shot delay of 200 ms: run cancels its own Timer, then toggles the soft keyboard so
		// it opens once the layout is up.
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				timer.cancel();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		}, 200);
	}

	/**
	 * 初始化顶部内容
	 */
	private void initHead()
	{
		backBtn = (Button) findViewById(R.id.bbs_back_btn);
		titleTextView = (TextView) findViewById(R.id.bbs_title);
		sendBtn = (Button) findViewById(R.id.bbs_left_btn);
		// Each header view is null-checked, so the layout may leave any of them out.
		if (backBtn != null) {
			backBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					backImgBtnClick(view);
				}
			});
		}
		if (titleTextView != null) {
			titleTextView.setText("发表帖子");
		}

		if (sendBtn != null) {
			sendBtn.setBackgroundResource(R.drawable.xml_app_commit_btn);
			sendBtn.setOnClickListener(new Commit(this));
		}
	}

	/**
	 * 初始化
	 */
	private void initViews()
	{
		imageContent = (LinearLayout) findViewById(R.id.image_content);
		fileContent = (LinearLayout) findViewById(R.id.file_content);
		// The popup content is inflated once here and reused each time the photo button is tapped.
		View view = LayoutInflater.from(this).inflate(R.layout.bbs_choose_photo_pop, null);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		String[] choices = new String[] { "拍照上传", "从本机选择" };
		listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, choices));
		listView.setFocusableInTouchMode(true);
		listView.setFocusable(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
			{
				// Camera choice: the camera writes straight to temp.jpg, and the path kept in
				// photoPath is read back in the TAKE_PHOTO branch.
				if (position == 0) {
					choosePhotoPop.dismiss();
					String filePath = FileUtil.getIresBbsFilePath("images");
					photoPath = filePath + "temp.jpg";
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
					startActivityForResult(intent, TAKE_PHOTO);
				}
				else if (position == 1) {
					choosePhotoPop.dismiss();
					String filePath = FileUtil.getIresBbsFilePath("images");
					String fileStr = filePath + "temp.jpg";
					File file = new File(fileStr);
					if (!file.exists()) {
						try {
							file.createNewFile();
						}
						catch (IOException e) {
							e.printStackTrace();
						}
					}
					imageUri = Uri.fromFile(file);

					Intent intent = new Intent("android.intent.action.GET_CONTENT");
					intent.setType("image/*");// 相片类型
					intent.putExtra("crop", "true");
					intent.putExtra("scale", true);
					intent.putExtra("return-data", false);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
					intent.putExtra("noFaceDetection", true); // no face detection
					Intent wrapperIntent = Intent.createChooser(intent, null);
					startActivityForResult(wrapperIntent, PHOTO_RESULT);
				}
			}
		});
		choosePhotoPop = new PopupWindow(view, getResources().getDimensionPixelSize(R.dimen.popmenu_width),
			LinearLayout.LayoutParams.WRAP_CONTENT);
		choosePhotoPop.setBackgroundDrawable(new BitmapDrawable());
		addPictureBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The same button both opens and closes the popup, depending on whether it is
				// showing.
				if (choosePhotoPop.isShowing()) {
					choosePhotoPop.dismiss();
				}
				else {
					choosePhotoPop.showAtLocation(addPictureBtn, Gravity.CENTER, 0, 0);
					choosePhotoPop.setFocusable(true);
					choosePhotoPop.setOutsideTouchable(true);
					choosePhotoPop.update();
				}
			}
		});
		addFileBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The file picker is offered only when PhoneSystemServiceUtil reports an SD card;
				// otherwise a notice is shown.
				if (PhoneSystemServiceUtil.containSDCard()) {
					showDialog(FILE_SELECT);
				} else {
					new AlertDialog.Builder(BbsAddSubjectActivity.this).setTitle("温馨提示").setMessage("无可用的外部存储设备").setPositiveButton("确定",
							null).show();
				}
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		switch (id) {
			case FILE_SELECT:
				// Maps names and extensions to the icons OpenFileDialog shows beside each entry.
				Map<String, Integer> images = new HashMap<String, Integer>();
				images.put(OpenFileDialog.sRoot, R.drawable.filedialog_root); // 根目录图标
				images.put("..", R.drawable.filedialog_folder_up); // 返回上一层的图标
				images.put(".",
					R.drawable.filedialog_folder);
				images.put("wav", R.drawable.filedialog_wavfile);
				images.put("doc", R.drawable.docx);
				images.put("docx", R.drawable.docx);
				images.put("xls", R.drawable.xlsx);
				images.put("xlsx", R.drawable.xlsx);
				images.put("ppt", R.drawable.pptx);
				images.put("pptx", R.drawable.pptx);
				images.put("txt", R.drawable.text);
				images.put("wmv", R.drawable.media);
				images.put("jpg", R.drawable.jpg);
				images.put("gif", R.drawable.gif);
				images.put("mp3", R.drawable.mp3);
				images.put("zip", R.drawable.zip);
				images.put("", R.drawable.empty);
				dialog = OpenFileDialog.createDialog(id, this, "打开文件", new OpenFileDialog.CallbackBundle()
				{
					@Override
					public void callback(Bundle bundle)
					{
						// The chosen path is always added as type "file", which is the only type
						// that also records a display name.
						String filepath = bundle.getString("path");
						addFilePath("file", filepath);
					}
				}, null, images);
				break;
		}
		return dialog;
	}

	/**
	 * 添加一个文件，
	 * 
	 * @param fileType
	 * @param fileName
	 */
	private void addFilePath(String fileType, String fileName)
	{
		if (filePaths == null) {
			filePaths = new ArrayList<String>();
		}
		if (fileNames == null) {
			fileNames = new ArrayList<String>();
		}
		// The display name is everything after the last '/'; "/sdcard/docs/report.docx" gives
		// "report.docx", and a path with no '/' gives lastIndexOf -1, so the whole string is kept.
		if (fileType.equals("file")) {
			fileNames.add(fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length()));
		}
		filePaths.add(fileName);
		showFiles();
	}

	/**
	 * 显示已添加的文件列表
	 */
	private void showFiles()
	{
		// Views are rebuilt from scratch on every change, so each delete icon's tag always equals
		// its current list index; after a removal the rebuild renumbers the tags that follow.
		fileContent.removeAllViews();
		int row = fileNames.size();
		for (int i = 0; i < row; i++) {
			LinearLayout fileLin = (LinearLayout) mInflater.inflate(R.layout.bbs_add_subject_file_layout,
				null);
			TextView filename = (TextView) fileLin.findViewById(R.id.bbs_add_subject_file_title);
			ImageView del = (ImageView) fileLin.findViewById(R.id.bbs_add_subject_file_del);
			filename.setText(fileNames.get(i));
			del.setTag(i);
			del.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					int location = (Integer) v.getTag();
					fileNames.remove(location);
					filePaths.remove(location);
					showFiles();
				}
			});
			fileContent.addView(fileLin);
		}
	}

	// 裁剪图片方法实现
	public void photoZoom(Uri uri)
	{
		// Sends the image to the crop action and has the output written back onto the same uri;
		// the result returns as PHOTO_RESULT, where that uri is decoded.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");// 相片类型
		intent.putExtra("crop", "true");
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, PHOTO_RESULT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only RESULT_OK is handled, so cancelled pickers and croppers are ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == PHOTO_ZOOM) {
				Uri uri = data.getData();
				photoZoom(uri);
			}
			// The camera wrote to photoPath. imageUri is pointed at that file so the crop writes
			// there and PHOTO_RESULT decodes it.
			if (requestCode == TAKE_PHOTO) {
				File picture = new File(photoPath);
				imageUri = Uri.fromFile(picture);
				photoZoom(imageUri);
			}
			if (requestCode == PHOTO_RESULT) {
				// A result is processed when the returned intent carries extras or the cropper
				// wrote its output to imageUri.
				Bundle extras = data != null ? data.getExtras() : null;
				if (extras != null || imageUri != null) {
					Bitmap photo = null;

					InputStream photoIn = null;
					try {
						// The bitmap is always decoded from imageUri, never from the returned
						// extras.
						photoIn = getContentResolver().openInputStream(imageUri);
						photo = BitmapFactory.decodeStream(photoIn);
					}
					catch (FileNotFoundException e1) {
						e1.printStackTrace();
					}
					finally {
						if (photoIn != null) {
							try { photoIn.close(); } catch (IOException e) { e.printStackTrace(); }
						}
					}
					// If nothing could be decoded, no list changes and no thumbnail is added.
					if (photo == null) {
						super.onActivityResult(requestCode, resultCode, data);
						return;
					}

					if (images == null) {
						images = new ArrayList<Bitmap>();
					}
					if (imagePaths == null) {
						imagePaths = new ArrayList<String>();
					}
					// Each accepted photo is copied to its own path, so the next pick overwriting
					// temp.jpg does not affect earlier uploads.
					String path = newImagePath();
					FileOutputStream photoOut = null;
					try {
						// This quality-60 JPEG file is what gets uploaded, because its path goes
						// into imagePaths. The bitmap from compressImage is used only for the
						// on-screen thumbnail.
						photoOut = new FileOutputStream(path);
						photo.compress(Bitmap.CompressFormat.JPEG, 60, photoOut);
						// The path is recorded only after the compress call. If opening the file
						// fails, the method returns before either list changes, so images and
						// imagePaths stay the same length.
						imagePaths.add(path);
					}
					catch (FileNotFoundException e) {
						e.printStackTrace();
						super.onActivityResult(requestCode, resultCode, data);
						return;
					}
					finally {
						if (photoOut != null) {
							try { photoOut.close(); } catch (IOException e) { e.printStackTrace(); }
						}
					}
					// The scaled-down copy is used only for the grid thumbnail.
					Bitmap image = compressImage(photo);
					images.add(image);

					showImages();

				}

			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 取得一个唯一文件名
	 * 
	 * @return
	 */
	private String newImagePath()
	{
		String filePath;
		// With an SD card the file goes under the external bbs images directory, which is created
		// if missing; without one a fixed internal files path is used.
		if (PhoneSystemServiceUtil.containSDCard()) {
			filePath = Environment.getExternalStorageDirectory() + "/mividor/loveres/bbs/images/";
			try {
				File dir = new File(filePath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			filePath = "/data/data/cn.mividor.phone/files/";
		}

		Date date = new Date();
		// The name is the login name, then a 14-digit yyyyMMddHHmmss stamp, then ".jpg".
		SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmmss");
		String str = formater.format(date);
		String fileName = getLoginUser().getLoginName() + str + ".jpg";
		return filePath + fileName;
	}

	/**
	 * 显示图片
	 */
	private void showImages()
	{
		imageContent.removeAllViews();
		LinearLayout lin;
		RelativeLayout imageRel;
		ImageView content;
		ImageView del;
		// Thumbnails are laid out four per row. For example, 6 images give row = 1, so pass 0
		// fills cells 0 to 3 and pass 1 fills 4 and 5 before the inner break.
		int row = images.size() / 4;
		for (int i = 0; i <= row; i++) {
			lin = new LinearLayout(this);
			lin.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			lin.setOrientation(LinearLayout.HORIZONTAL);
			for (int j = 0; j < 4; j++) {
				int num = i * 4 + j;
				if (num >= images.size()) {
					break;
				}
				imageRel = (RelativeLayout) mInflater.inflate(R.layout.bbs_addimage_editable_image, null);
				content = (ImageView) imageRel.findViewById(R.id.bbs_image_content);
				del = (ImageView) imageRel.findViewById(R.id.bbs_image_del);
				content.setImageBitmap(images.get(num));
				// The tag holds the flat index num, so a tap removes that index from images and
				// imagePaths together and then redraws.
				del.setTag(num);
				del.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						int location = (Integer) v.getTag();
						images.remove(location);
						imagePaths.remove(location);
						showImages();
					}
				});
				WindowManager wm = this.getWindowManager();
				// Each cell is a square a quarter of the screen width wide, matching the target
				// size used in compressImage.
				int width = wm.getDefaultDisplay().getWidth() / 4;
				lin.addView(imageRel, new ViewGroup.LayoutParams(width, width));
			}
			imageContent.addView(lin);
		}
	}

	/**
	 * 根据大小压缩图片
	 * 
	 * @param image
	 * @return
	 */
	private Bitmap compressImage(Bitmap image)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The first encode is at full quality; if it exceeds 1024 KB it is redone at quality 50.
		// For example, 1,500,000 bytes / 1024 = 1464, so it is re-encoded.
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		if (baos.toByteArray().length / 1024 > 1024) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// With inJustDecodeBounds the decode returns no pixels and only fills outWidth and
		// outHeight. A new stream over the same bytes is then needed, because the first one has
		// been consumed.
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		WindowManager wm = this.getWindowManager();
		// The target edge is a quarter of the display width, computed in integer arithmetic before
		// the float conversion.
		float width = wm.getDefaultDisplay().getWidth() / 4;
		float hh = width;
		float ww = width;
		int be = 1;
		// The sample size is the truncated ratio. For example, a 2000 px wide image with a 270 px
		// target gives 7. When w equals h, the width branch applies.
		if (w >= h && w > ww) {
			be = (int) (newOpts.outWidth / ww);
		}
		else if (w < h && h > hh) {
			be = (int) (newOpts.outHeight / hh);
		}
		// Keeps the sample size at least 1, which decodes at full size.
		if (be <= 0) be = 1;
		newOpts.inSampleSize = be;
		ByteArrayInputStream isBm1 = new ByteArrayInputStream(baos.toByteArray());
		bitmap = BitmapFactory.decodeStream(isBm1, null, newOpts);
		return bitmap;
	}

	@Override
	public void backImgBtnClick(View view)
	{
		DialogUtil.CreateAlertDialog(this,
			"确认取消发帖?",
			"温馨提示",
			null,
			null,
			"确定",
			"取消",
			new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Confirming returns to BbsMainActivity when the post came from "CCS" and to
					// MainActivity otherwise. CLEAR_TOP with SINGLE_TOP reuses an existing
					// instance instead of stacking a new one. This path does not call finish,
					// unlike onBackPressed.
					if ("CCS".equals(querySubJect.getFromsys())) {
						IntentBase intent = new IntentBase(BbsAddSubjectActivity.this, BbsMainActivity.class, cfg, user);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);// 防止跳转多个界面
						startActivity(intent);
					}
					else {
						IntentBase intent = new IntentBase(BbsAddSubjectActivity.this, MainActivity.class, cfg, user);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);// 防止跳转多个界面
						startActivity(intent);
					}
				}
			},
			new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
				}
			}).show();
	}

	@Override
	public void onBackPressed()
	{
		DialogUtil.CreateAlertDialog(this,
			"确认取消发帖?",
			"温馨提示",
			null,
			null,
			"确定",
			"取消",
			new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Back key confirmation just finishes this screen, returning to whatever is
					// below it.
					BbsAddSubjectActivity.this.finish();
				}
			},
			new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
				}
			}).show();
	}

	/**
	 * 页面提交上来的Button点击侦听
	 * 
	 */
	private class Commit implements View.OnClickListener
	{
		/**
		 * Kept for the progress dialog, the message and the ActivityThread started on submit.
		 */
		private ActivityBase activity;

		public Commit(ActivityBase activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View arg0)
		{
			// The progress dialog opens first, so every branch that stops on a validation message
			// must cancel it.
			DialogUtil.createProgressDialog(activity, "上传中...", "温馨提示");
			teIresSubject = new BbsIresSubject();
			subjectTitle = (EditText) findViewById(R.id.bbs_addsubject_titleedit);
			subjectContent = (EditText) findViewById(R.id.bbs_addsubject_contentedit);
			teIresSubject.setLoginname(getLoginUser().getLoginName());
			teIresSubject.setUsername(getLoginUser().getUsername());
			// For "CCS" the mobile number comes from getMobile; otherwise getTelNum is used only
			// when it is non-empty, and no mobile is set if it is empty.
			if ("CCS".equals(querySubJect.getFromsys())) {
				teIresSubject.setMobile(getLoginUser().getMobile());
			}
			else {
				if (!ValueUtil.isEmpty(getLoginUser().getTelNum())) {
					teIresSubject.setMobile(getLoginUser().getTelNum());
				}
			}
			teIresSubject.setBoard(querySubJect.getBoard());
			// Checks run in order: empty title, then content over 400 characters, then empty
			// content. Only an exact empty string is rejected, so a title of spaces passes.
			if ("".equals(subjectTitle.getText().toString())) {
				DialogUtil.oneAlertDialog(BbsAddSubjectActivity.this,
					"未输入发帖标题！",
					"温馨提示",
					null,
					null);
				DialogUtil.cancelProgressDialog();
			}
			else {
				teIresSubject.setTitle(subjectTitle.getText().toString());
				// Reused and cleared so a second tap after a failed check does not add the same
				// paths twice.
				if (files == null) {
					files = new ArrayList<FilePath>();
				}
				else {
					files.clear();
				}
				if (filePaths != null && filePaths.size() > 0) {
					for (int i = 0; i < filePaths.size(); i++) {
						files.add(new FilePath("file", filePaths.get(i)));
					}
				}
				if (imagePaths != null && imagePaths.size() > 0) {
					for (int j = 0; j < imagePaths.size(); j++) {
						files.add(new FilePath("photo", imagePaths.get(j)));
					}
				}
				// File paths are set on the subject only when at least one file or photo was
				// added.
				if (files.size() > 0) {
					teIresSubject.setFilePaths(files);
				}
				if(subjectContent.getText().toString().length()>400){
					DialogUtil.oneAlertDialog(BbsAddSubjectActivity.this,
							"输入的长度超过最大长度400个字，请确认内容在此范围内！",
							"温馨提示",
							null,
							null);
						DialogUtil.cancelProgressDialog();
				}
				else if ("".equals(subjectContent.getText().toString())) {
					DialogUtil.oneAlertDialog(BbsAddSubjectActivity.this,
						"未输入发帖内容！",
						"温馨提示",
						null,
						null);
					DialogUtil.cancelProgressDialog();
				}
				else {
					teIresSubject.setContent(subjectContent.getText().toString());
					// The handler gets the listener before the thread starts, so the reply reaches
					// doMessage below.
					ActivityMessage activityMessage = new BbsAddSubjectMessage(activity, teIresSubject);
					ActivityHandler activityHandler = new BbsAddSubjectHandler(BbsAddSubjectActivity.this,
							teIresSubject,
							false);
					AddSubjectActivityMessageListener doActivityMessageListener = new AddSubjectActivityMessageListener(activityHandler);
					activityHandler.setDoMessageActivityListener(doActivityMessageListener);

					sendThread = new ActivityThread(activity, activityHandler, activityMessage);
					sendThread.start();
				}
			}
		}
	}

	/**
	 * 发帖后处理服务器返回结果
	 */
	private class AddSubjectActivityMessageListener implements IDoActivityMessageListener {
		private ActivityHandler activityHandler;
		private String flag;
		private String error;

		public AddSubjectActivityMessageListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}

		public String getFlag() {
			return flag;
		}

		public String getError() {
			return error;
		}

		@Override
		public void doMessage(Message message) {
			// If parsing fails, the error is recorded on the handler and success stays "".
			String result = (String) message.obj;
			String success = "";
			Element rootElement = null;
			try {
				rootElement = new DomReadBase(result).getRoot();
				success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}

			if ("1".equals(success)) { // 成功
				Element queryResultElement = (Element) rootElement.getElementsByTagName("QUERYRESULT").item(0);
				flag = queryResultElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
				// An empty ERROR element has no first child, which is read here as an empty error
				// string.
				Node ErrorNode = queryResultElement.getElementsByTagName("ERROR").item(0).getFirstChild();
				if (ErrorNode != null) {
					error = ErrorNode.getNodeValue();// 得到服务器上发生的错误
				} else {
					error = "";
				}
				// The post counts as accepted only with FLAG "1" and an empty ERROR; any other
				// result shows the server's error text in a dialog.
				if ("1".equals(flag) && "".equals(error)) {
					// 	数据传输正确进行下一步操作
					// 加载该版块的帖子
					BbsQuerySubJect querySubJect = new BbsQuerySubJect();
					querySubJect.setLoginname(getLoginUser().getLoginName());
					querySubJect.setCurpage(1);
					// 查询方式：查询版块帖子
					querySubJect.setQuerySubJectType("1");
					querySubJect.setBoard(teIresSubject.getBoard());
					querySubJect.setElite("2");
					querySubJect.setFromsys(BbsAddSubjectActivity.this.querySubJect.getFromsys());
					ActivityHandler activityHandlerSubject = new BbsQuerySubJectMainActivityHandler(
							BbsAddSubjectActivity.this, querySubJect, "all");
					ActivityMessage activityMessageSubject = new BbsQuerySubJectsActivityMessage(querySubJect);
					ActivityThread activityThread = new ActivityThread(BbsAddSubjectActivity.this,
							activityHandlerSubject, activityMessageSubject);
					activityThread.start();
				} else {
					DialogUtil.oneAlertDialog(BbsAddSubjectActivity.this, error, "温馨提示", null, null);
				}
			} else if (rootElement != null) {
				activityHandler.setExp(new Exp(Exp.EXP, "100000: "
						+ rootElement.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue()));
			}
		}
	}
}
