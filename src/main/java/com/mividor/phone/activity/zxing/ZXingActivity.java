/*
 * Scans codes from the camera preview with one frame in flight at a time. A one-shot preview
 * callback posts each frame to a background decode thread, and the decode result goes to the UI
 * handler, which either finishes with the text or asks for the next frame. A separate loop on the
 * UI handler triggers autofocus again 1.5 s after each focus completes. The camera is opened once
 * the activity is resumed and the surface exists, and it is released in onPause.
 */
package com.mividor.phone.activity.zxing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mividor.phone.R;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.vo.zxing.ZXing;

/**
 * 二维码、条形码扫描界面。摄像头预览的每一帧交给解码线程，解码成功后以"zxing"为键返回扫描结果，
 * 解码失败则取下一帧继续解码。
 */
public class ZXingActivity extends Activity implements SurfaceHolder.Callback {

	/**
	 * 扫描成功时返回的resultCode，调用界面按此值接收扫描结果
	 */
	public static final int RESULTCODE_ZXING_SUCCESS = 1;

	/**
	 * 自动对焦的间隔，单位ms
	 */
	private static final long AUTO_FOCUS_INTERVAL = 1500L;

	private Camera camera;
	/**
	 * True between surfaceCreated and surfaceDestroyed; it lets onResume open the camera at once
	 * when the surface survived a pause.
	 */
	private boolean hasSurface = false;
	private HandlerThread decodeThread;
	private Handler decodeHandler;
	/**
	 * Used only on the decode thread, so it needs no locking.
	 */
	private MultiFormatReader multiFormatReader = new MultiFormatReader();

	/**
	 * 界面线程的消息：解码结果与自动对焦
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.decode_succeeded:
				ZXing zxing = new ZXing();
				// Only the decoded text is returned; the rest of the Result is dropped.
				zxing.setResult(((Result) msg.obj).getText());
				Intent intent = new Intent();
				intent.putExtra("zxing", zxing);
				setResult(RESULTCODE_ZXING_SUCCESS, intent);
				finish();
				break;
			case R.id.decode_failed:
				requestPreviewFrame();
				break;
			case R.id.auto_focus:
				requestAutoFocus();
				break;
			}
		}
	};

	/**
	 * 预览帧回调，把帧数据及其尺寸交给解码线程
	 */
	private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		public void onPreviewFrame(byte[] data, Camera camera) {
			// The size is read for every frame because the byte buffer carries no dimensions;
			// width and height travel in the message as arg1 and arg2.
			Camera.Size size = camera.getParameters().getPreviewSize();
			decodeHandler.obtainMessage(R.id.decode, size.width, size.height, data).sendToTarget();
		}
	};

	/**
	 * 对焦完成后，间隔一段时间再次对焦
	 */
	private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		public void onAutoFocus(boolean success, Camera camera) {
			// Each completed focus schedules the next one, so focusing repeats until onPause
			// removes the pending message.
			handler.sendEmptyMessageDelayed(R.id.auto_focus, AUTO_FOCUS_INTERVAL);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 预览帧为横向，横屏时条形码与帧方向一致
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.app_zxing_main);

		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == R.id.decode) {
					decode((byte[]) msg.obj, msg.arg1, msg.arg2);
				}
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}

	@Override
	protected void onPause() {
		// The pending autofocus and the one-shot callback are cleared before release, so neither
		// reaches a released camera.
		handler.removeMessages(R.id.auto_focus);
		if (camera != null) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// quit() discards any queued frames that have not yet been decoded.
		decodeThread.quit();
		super.onDestroy();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * 打开摄像头并开始预览、取帧、对焦
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(surfaceHolder);
		} catch (Exception e) {
			if (camera != null) {
				camera.release();
				camera = null;
			}
			DialogUtil.oneAlertDialog(this, "无法打开摄像头！", "温馨提示", null, null);
			return;
		}
		camera.startPreview();
		// Preview must be running before a one-shot frame or an autofocus can be requested.
		requestPreviewFrame();
		requestAutoFocus();
	}

	/**
	 * 取下一帧预览画面
	 */
	private void requestPreviewFrame() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	private void requestAutoFocus() {
		if (camera != null) {
			camera.autoFocus(autoFocusCallback);
		}
	}

	/**
	 * 在解码线程中解码一帧YUV预览数据（亮度在前width*height字节）
	 */
	private void decode(byte[] data, int width, int height) {
		Result rawResult = null;
		// Only the first width x height luminance bytes are read; a 640 x 480 frame, for example,
		// uses bytes 0 to 307199 and ignores the chroma that follows.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		try {
			rawResult = multiFormatReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			// 本帧中没有可识别的码
		} finally {
			// reset() in finally clears the reader's state after both success and failure, before
			// the next frame arrives.
			multiFormatReader.reset();
		}

		if (rawResult != null) {
			Message.obtain(handler, R.id.decode_succeeded, rawResult).sendToTarget();
		} else {
			// A failure leads back to requestPreviewFrame on the UI thread, which keeps the scan
			// loop going.
			Message.obtain(handler, R.id.decode_failed).sendToTarget();
		}
	}
}
