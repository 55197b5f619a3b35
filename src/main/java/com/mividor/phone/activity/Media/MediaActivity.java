/*
 * Shows a camera preview, saves a captured JPEG, and lets the user retake or confirm it. Surface
 * callbacks open and release the camera, and the capture callback writes the file and switches the
 * buttons. Confirm either returns the file name at once or first uploads it on a worker thread,
 * whose handler returns the name on success. fileName is shared state: a save sets it, a retake
 * clears it and confirm reads it.
 */
package com.mividor.phone.activity.Media;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.routinginspection.EveryItemDetailActivity;
import com.mividor.phone.handler.routinginspection.UpdatePhotoIntoDbActivityHandler;
import com.mividor.phone.message.routinginspection.UpdatePhotoIntoDbActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 巡检拍照界面。拍照后可重拍或确定：技表巡检项（functionFlag 90_01_01）的照片直接返回文件名，由巡检项界面提交时上传；
 * 到场、离场照片（takePhotoFlag 1、2）先上传并更新任务表，再返回文件名。
 */
public class MediaActivity extends ActivityBase implements SurfaceHolder.Callback {

	/**
	 * 到场、离场照片上传成功后返回的resultCode
	 */
	public static final int RESULTCODE_TAKE_PHOTO_SUCCESS = 2;

	/**
	 * 技表巡检项拍照的功能标识
	 */
	private static final String FUNCTION_FLAG_SKILL_ITEM = "90_01_01";

	private Camera camera;
	// 照片文件名（含路径）
	private String fileName;
	private String taskId0;
	private String fldName;
	private String tabName;
	private String takePhotoFlag;
	private String rate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_camera);

		// These values are only passed along: taskId0, fldName and tabName go into the upload
		// message, and takePhotoFlag and rate go back to the caller.
		taskId0 = intent.getStringExtra("taskId0");
		fldName = intent.getStringExtra("fldName");
		tabName = intent.getStringExtra("tabName");
		takePhotoFlag = intent.getStringExtra("takePhotoFlag");
		rate = intent.getStringExtra("rate");

		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.CamerSurfaceView)).getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		showCommitButtons(false);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			// A partly opened camera is released so that later capture clicks and surfaceDestroyed
			// find null.
			releaseCamera();
			DialogUtil.oneAlertDialog(this, "无法打开摄像头！", "温馨提示", null, null);
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * 拍照按钮事件
	 *
	 * @param view
	 */
	public void takePictureClick(View view) {
		if (camera == null) {
			return;
		}
		// Capture stops the preview, which stays frozen on the shot until a retake restarts it.
		camera.takePicture(null, null, new Camera.PictureCallback() {
			public void onPictureTaken(byte[] data, Camera camera) {
				savePicture(data);
			}
		});
	}

	/**
	 * 把拍得的JPEG数据存为/sdcard/DCIM/Camera/下以时间命名的文件
	 */
	private void savePicture(byte[] data) {
		File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The name uses the device's default locale with one-second precision, so a second capture
		// within the same second overwrites the earlier file.
		File file = new File(dir, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			DialogUtil.oneAlertDialog(this, "照片保存失败！", "温馨提示", null, null);
			return;
		}
		// fileName changes only after a complete write; on failure the previous value and the
		// button state stay as they were.
		fileName = file.getPath();
		showCommitButtons(true);
	}

	/**
	 * 重拍按钮事件
	 *
	 * @param view
	 */
	public void giveUpClick(View view) {
		// The rejected file is deleted before the name is cleared, so no unused photo is left in
		// the camera folder.
		new File(fileName).delete();
		fileName = null;
		if (camera != null) {
			camera.startPreview();
		}
		showCommitButtons(false);
	}

	/**
	 * 确定按钮事件
	 *
	 * @param view
	 */
	public void commitClick(View view) {
		// The check reads the inherited functionFlag rather than takePhotoFlag, so functionFlag
		// alone decides whether the upload is skipped.
		if (FUNCTION_FLAG_SKILL_ITEM.equals(functionFlag)) {
			returnPhoto(EveryItemDetailActivity.RESULTCODE_SKILL_ITEM_SUCCESS);
			return;
		}

		DialogUtil.createProgressDialog(this, null, null);
		UpdatePhotoIntoDbActivityHandler activityHandler = new UpdatePhotoIntoDbActivityHandler(this) {
			@Override
			public void doMessage(Message msg) {
				super.doMessage(msg);
				// A non-empty exception result returns here without a dialog and leaves the
				// activity open.
				if (!Exp.isEmpty(getExp())) {
					return;
				}
				if (!ValueUtil.isEmpty(getError())) {
					// After an upload error the activity stays open with the photo, so the user
					// can confirm again or retake.
					DialogUtil.oneAlertDialog(MediaActivity.this, "照片上传失败：" + getError(), "温馨提示", null, null);
					return;
				}
				returnPhoto(RESULTCODE_TAKE_PHOTO_SUCCESS);
			}
		};
		// Any takePhotoFlag other than "1", null included, gets the departure label.
		String skillitem = "1".equals(takePhotoFlag) ? "到场拍照" : "离场拍照";
		UpdatePhotoIntoDbActivityMessage activityMessage = new UpdatePhotoIntoDbActivityMessage(this, fileName, taskId0,
				fldName, tabName, skillitem);
		new ActivityThread(this, activityHandler, activityMessage).start();
	}

	private void returnPhoto(int resultCode) {
		// Echoing takePhotoFlag and rate lets the caller match this result to the request it made.
		intent.putExtra("fileName", fileName);
		intent.putExtra("takePhotoFlag", takePhotoFlag);
		intent.putExtra("rate", rate);
		setResult(resultCode, intent);
		finish();
	}

	/**
	 * 拍照前只显示拍照按钮，拍照后显示重拍、确定按钮
	 */
	private void showCommitButtons(boolean taken) {
		findViewById(R.id.route_ButtonTakePicture_button).setVisibility(taken ? View.GONE : View.VISIBLE);
		findViewById(R.id.route_ButtonTakePicture_giveup).setVisibility(taken ? View.VISIBLE : View.GONE);
		findViewById(R.id.route_ButtonTakePicture_commit).setVisibility(taken ? View.VISIBLE : View.GONE);
	}
}
