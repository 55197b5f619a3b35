/*
 * Plays a video while it is still downloading, or plays the finished file straight away if it
 * already exists. A worker thread streams the file over HTTP into a temp file, and a main-thread
 * Handler reacts to its messages. The Handler starts playback once enough bytes have arrived,
 * refreshes the cache and play text every second, and renames the temp file when the download
 * ends. Playback errors and early completion go through ERROR_TO_AGAIN, which resumes at the saved
 * position or waits for more data. The download thread and the Handler share readSize,
 * mediaLength, curPosition, duration and the three boolean flags.
 */
package com.mividor.phone.activity.downloadfile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.service.ServiceBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.ValueUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/**
 * 播放视频类
 */
public class PlayVideoActivity extends ActivityBase {

	public static final int CACHE_VIDEO_STATE_UPDATE = 0; // 缓存更新

	public static final int VIDEO_STATE_UPDATE = 1; // 视频已播放更新

	public static final int VIDEO_PLAY_BIGAN = 2; // 视频可以播放

	public static final int CACHE_VIDEO_END = 3; // 文件缓存成功

	public static final int VIDEO_FILE_EXSIT = 4; // 文件存在

	public static final int VIDEO_LOAD_FAIL = 5; // 文件加载错误

	public static final int CACHE_VIDEO_LESS = 6; // 缓存小于当前播放

	public static final int ERROR_TO_AGAIN = 7; // 错误重新连接

	/**
	 * Milliseconds the retry thread sleeps before checking the cache again, so 10000 is 10
	 * seconds.
	 */
	public static final int TIME = 10000; // 更新间隔时间

	private VideoView videoView; // 视频播放控件

	private TextView textView; // 文本显示控件

	/**
	 * Set by the first VIDEO_PLAY_BIGAN; later play messages then go through the isCanPlay check,
	 * and the download loop stops asking to start playback.
	 */
	private boolean isready = false; // 是否准备播放

	/**
	 * Becomes true on the first onPrepared; a later play request while it is still false is
	 * reported as an unsupported format.
	 */
	private boolean isCanPlay = false; // 视频是否可以播放

	/**
	 * Set from the exit dialog; the download loop checks it on every chunk and stops writing.
	 */
	private boolean isExit = false; // 是否退出程序

	private int curPosition = 0; // 当前播出时间

	private int duration = 0; // 视频总时长

	/**
	 * Content-Length of the download, or the size of an existing local file.
	 */
	private long mediaLength = 0; // 视频多长

	private long readSize = 0; // 下载多长

	private double cachepercent = 0.0; // 缓存百分比

	private double playpercent = 0.0; // 播放百分比

	/**
	 * Bytes that must arrive before playback first starts; also the margin needed ahead of the
	 * current position to resume at once.
	 */
	private static final int READY_BUFF = 1024000; // 开始播放视频缓冲大小

	/**
	 * Byte amount turned into playback time, to step back from the end of cached data when
	 * resuming.
	 */
	private static final int DECREASE_BUFF = 2048000; // 播放时间减退缓冲大小

	/**
	 * A completion at or above this play percent counts as the real end; below it, the player ran
	 * out of cached data.
	 */
	private static final int PERCENT = 98; // 播放百分比

	private String id0; // 当前播放视频的id

	/**
	 * Path handed to the VideoView: the temp path while downloading, then the final path after a
	 * successful rename.
	 */
	private String fileName; // 缓冲视频名

	private String videoFileName; // 视频文件名称

	/**
	 * Same directory with a "temp_" prefix; deleted when the user confirms exit.
	 */
	private String tempVideoFileName; // 临时视频文件名称

	public String className = "com.mividor.service.ires.servlet.downloadfile.GetFileServlet"; // service类名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消手机自动锁屏功能
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.downloadfile_play_video_activity);
		init();
		// Relies on init having set id0 and both file paths.
		playvideo(id0); // 播放
	}

	/**
	 * 初始化控件参数
	 */
	@SuppressWarnings("deprecation")
	private void init() {
		Intent intent = this.getIntent();
		id0 = intent.getStringExtra("id0");
		String absolutePath = null;
		// Uses external storage when mounted, otherwise a path under the app's data directory.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			absolutePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			absolutePath += "/MiviDor/help/video/";
		} else {
			absolutePath = "/data/data/" + getPackageName()
					+ "/MiviDor/help/video/";
		}
		videoFileName = absolutePath + intent.getStringExtra("fileName"); // 视频存入文件
		tempVideoFileName = absolutePath + "temp_"
				+ intent.getStringExtra("fileName"); // 视频暂时存入文件
		videoView = (VideoView) this
				.findViewById(R.id.help_play_video_activity_videoview);
		textView = (TextView) this
				.findViewById(R.id.help_play_video_activity_textview);
		videoView.setMediaController(new MediaController(this)); // 设置播放器

		videoView.setOnPreparedListener(new OnPreparedListener() {

			// Seeking to curPosition lets every reload after an error or retry resume where
			// playback stopped, not from zero.
			public void onPrepared(MediaPlayer mediaplayer) {
				DialogUtil.cancelProgressDialog();
				if (!isCanPlay) {
					isCanPlay = true;
				}
				videoView.seekTo(curPosition);
				mediaplayer.start();
			}
		});

		// 视屏播放完毕调用
		videoView.setOnCompletionListener(new OnCompletionListener() {

			public void onCompletion(MediaPlayer mediaplayer) {
				videoView.pause();
				// The player reaches "completion" when it hits the end of the partial temp file,
				// so a low play percent means a retry rather than an end.
				if (playpercent >= PERCENT) {
					curPosition = 0;
				} else {
					curPosition = mediaplayer.getCurrentPosition();
					handler.sendEmptyMessage(ERROR_TO_AGAIN);
				}
			}
		});

		// 视屏错误调用
		videoView.setOnErrorListener(new OnErrorListener() {

			public boolean onError(MediaPlayer mediaplayer, int i, int j) {
				Log.d("OnError", String.valueOf(mediaplayer.getCurrentPosition()));
				curPosition = mediaplayer.getCurrentPosition();
				videoView.pause();
				handler.sendEmptyMessage(ERROR_TO_AGAIN);
				// Returning true marks the error as handled, so VideoView shows no error dialog of
				// its own and does not call the completion listener.
				return true;
			}
		});
	}

	/**
	 * 视频播放
	 * 
	 * @param id0
	 */
	private void playvideo(String id0) {
		final LoadVideoService loadVideoService = new LoadVideoService(this,
				10190003);

		loadVideoService.setParamMap("className", className);
		loadVideoService.setParamMap("userversion", "USER_MAINTENANCE");
		loadVideoService.setParamMap("area", "579");
		loadVideoService.setParamMap("id0", id0);
		DialogUtil.createProgressDialog(this, "正在努力加载中 ...", "视频缓存");
		// call does blocking network and file I/O, so it runs on its own thread and reports back
		// only through handler messages.
		new Thread(new Runnable() {
			public void run() {
				loadVideoService.call();
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		// Stops the self-rescheduling status messages and any pending play or pause messages from
		// firing after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		this.onExit();
	}

	public void onExit() {
		// Confirming sets isExit, deletes the partial temp file and finishes; cancelling does
		// nothing.
		DialogUtil.askAlertDialog(this, "是否退出视频播放？", null, null, null,
				null, null, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						isExit = true;
						File file = new File(tempVideoFileName);
						if (file.exists()) {
							file.delete();
						}
						finish();
					}

				}, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

					}

				});
	}

	// ---------------视频播放service---------------------
	private class LoadVideoService extends HttpService {
		public LoadVideoService(Context ctx, int serviceId) {
			super(ctx, serviceId);
		}

		@Override
		public boolean call() {
			InputStream conIs = null;
			FileOutputStream outputStream = null;
			try {
				File file = new File(videoFileName);
				if (file.exists()) {
					fileName = videoFileName;
					readSize = new File(fileName).length();
					mediaLength = readSize;
					cachepercent = 100.0;
					handler.sendEmptyMessage(VIDEO_FILE_EXSIT);
				} else {
					HttpURLConnection connection = null;
					long lastReadSize = 0;

					fileName = tempVideoFileName;
					file = new File(tempVideoFileName);
					// Recreating an empty file makes append mode start from byte zero, so a
					// partial download is never reused.
					if (file.exists()) {
						file.delete();
						file.createNewFile();
					} else {
						file.getParentFile().mkdirs();
						file.createNewFile();
					}
					outputStream = new FileOutputStream(file, true);
					URL uri = new URL(this.getUrl());
					int ipListCnt = ServiceBase.areaServiceCfg.getIpList()
							.size();
					int ipIndex = 0;

					// 连接服务器，失败时依次尝试备用地址
					while (true) {
						try {
							if (uri != null) {
								// 代理设置
								Proxy mProxy = getHttpConnectProxy();
								if (mProxy != null) {
									connection = (HttpURLConnection) uri
											.openConnection(mProxy);
								} else {
									connection = (HttpURLConnection) uri
											.openConnection();
								}
								connection.setConnectTimeout(connectTimeout);
								connection.setReadTimeout(readTimeout);
								connection.setInstanceFollowRedirects(true);
								connection.connect();
							} else {
								throw new IOException();
							}
						} catch (IOException e) {
							ipIndex++;
							if (ipIndex <= ipListCnt) {
								String tempUrl = getBackupUrl(ipIndex - 1);
								if (ValueUtil.isEmpty(tempUrl)) {
									uri = null;
								} else {
									uri = new URL(tempUrl);
								}
								continue;
							}
						}
						break;
					}

					if (ipIndex > ipListCnt) {
						handler.obtainMessage(
								VIDEO_LOAD_FAIL,
								0,
								0,
								ipListCnt
										+ "个外网网络都不稳定！")
								.sendToTarget();
						return false;
					} else {
						conIs = connection.getInputStream();
					}

					mediaLength = connection.getContentLength(); // 获取文件大小
					// -1 means the server sent no length; the percent maths divides by this value.
					if (mediaLength == -1) {
						handler.obtainMessage(VIDEO_LOAD_FAIL, 0, 0,
								"数据为空").sendToTarget();
						return false;
					}
					byte buf[] = new byte[10240];
					// Starts the once-per-second status loop, which reschedules itself from the
					// Handler.
					handler.sendEmptyMessage(CACHE_VIDEO_STATE_UPDATE); // 设置已经缓存多少
					while (true) {
						int size = conIs.read(buf);
						if (size == -1) {
							break;
						}
						try {
							Thread.sleep(10);
						} catch (Exception e) {

						}
						if (!isExit) {
							outputStream.write(buf, 0, size);
							readSize += size;
							// Asks to start after each further 1024000 bytes while isready is
							// still false. Because the Handler runs later, several requests can be
							// queued before the flag is set.
							if (!isready
									&& (readSize - lastReadSize > READY_BUFF)) {
								lastReadSize = readSize;
								handler.sendEmptyMessage(VIDEO_PLAY_BIGAN); // 开始播放视频
							}
						} else {
							// Exiting mid-download returns without CACHE_VIDEO_END, so the temp
							// file is never renamed.
							try {
								outputStream.close();
								conIs.close();
							} catch (Exception e) {
								return false;
							}
							return true;
						}
					}

					// 下载完毕后重命名临时文件
					handler.sendEmptyMessage(CACHE_VIDEO_END);
				}
			} catch (Exception e) {
				// Any exception, including a failed stream or file open, ends in the failure
				// dialog.
				handler.obtainMessage(VIDEO_LOAD_FAIL, 0, 0,
						"网络不稳定，请稍后重试").sendToTarget();
				return false;
			} finally {
				try {
					outputStream.close();
					conIs.close();
				} catch (Exception e) {
				}
			}
			return true;
		}
	}

	// ---------------handler---------------------
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case CACHE_VIDEO_STATE_UPDATE: // 缓存状态更新
				// Example: readSize 5120000 of mediaLength 10240000 gives 50.00%.
				cachepercent = readSize * 100.0 / mediaLength * 1.0;
				String tempText = String.format("已缓存: [%.2f%%]", cachepercent);
				if (videoView.isPlaying()) {
					curPosition = videoView.getCurrentPosition();
					// A reported duration of 0 is stored as 1 to avoid dividing by zero, and 1
					// means it is asked for again on the next tick.
					if (duration == 0 || duration == 1) { // 防止duration无法自动获取
						duration = videoView.getDuration();
						duration = duration == 0 ? 1 : duration;
					}
					playpercent = curPosition * 100.0 / duration * 1.0;
					// When playback is ahead of the data, it is paused one second later and the
					// play time is left out of the text.
					if (playpercent > cachepercent) { // 播放的进度大于缓存的进度
						handler.sendEmptyMessageDelayed(CACHE_VIDEO_LESS, 1000);
					} else {
						// Example: 3725000 ms splits into 01:02:05.
						int nHour = curPosition / 1000 / 3600;
						int nMin = (curPosition / 1000 / 60) % 60;
						int nSecond = (curPosition / 1000) % 60;
						tempText += String.format(" 播放: %02d:%02d:%02d [%.2f%%]",
								nHour, nMin, nSecond, playpercent);
					}
				}
				textView.setText(tempText);
				handler.sendEmptyMessageDelayed(CACHE_VIDEO_STATE_UPDATE, 1000);
				break;
			case VIDEO_STATE_UPDATE: // 视频状态更新
				// Used only for an existing local file, so it shows play progress without cache
				// progress.
				if (videoView.isPlaying()) {
					int tempCurPosition = videoView.getCurrentPosition();
					int tempDuration = videoView.getDuration();
					tempDuration = tempDuration > 0 ? tempDuration : 1;
					playpercent = tempCurPosition * 100.0 / tempDuration * 1.0;
					int nHour = tempCurPosition / 1000 / 3600;
					int nMin = (tempCurPosition / 1000 / 60) % 60;
					int nSecond = (tempCurPosition / 1000) % 60;
					String tempCurText = String.format(" 播放: %02d:%02d:%02d [%.2f%%]",
							nHour, nMin, nSecond, playpercent);
					textView.setText(tempCurText);
				}
				handler.sendEmptyMessageDelayed(VIDEO_STATE_UPDATE, 1000);
				break;
			case VIDEO_PLAY_BIGAN: // 开始播放视频
				// The first request starts playback. Later ones reload the path, which triggers
				// onPrepared and its seek to curPosition.
				if (!isready) {
					isready = true;
					videoView.setVideoPath(fileName);
					videoView.start();
				} else {
					if (!isCanPlay) { // 不支持的视频格式
						handler.obtainMessage(VIDEO_LOAD_FAIL, 0, 0,
								"手机不支持此视频格式！").sendToTarget();
					} else {
						videoView.setVideoPath(fileName);
						videoView.start();
					}
				}
				break;
			case CACHE_VIDEO_END: // 视频缓存完毕
				// If the rename fails, playback simply keeps using the temp path.
				File file = new File(tempVideoFileName);
				if (file.exists()) {
					File newFile = new File(videoFileName);
					if (file.renameTo(newFile)) {
						fileName = videoFileName;
					}
				}
				break;
			case VIDEO_FILE_EXSIT:
				videoView.setVideoPath(fileName);
				videoView.start();
				handler.sendEmptyMessageDelayed(VIDEO_STATE_UPDATE, 1000);
				break;
			case VIDEO_LOAD_FAIL:
				// message.obj holds the failure text set by the download thread.
				DialogUtil.cancelProgressDialog();
				DialogUtil.oneAlertDialog(PlayVideoActivity.this, message.obj
						.toString(), "视频加载错误，请稍后重试！", null,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								onExit();
							}
						});
				break;
			case CACHE_VIDEO_LESS:
				videoView.pause();
				break;
			case ERROR_TO_AGAIN:
				// With the duration unknown, no byte offset can be estimated, so playback restarts
				// from zero.
				if (duration == 0 || duration == 1) {
					curPosition = 0;
					handler.sendEmptyMessage(VIDEO_PLAY_BIGAN);
				} else if (readSize
						- (int) (curPosition * 1.0 / duration * mediaLength) > READY_BUFF) {
					handler.sendEmptyMessage(VIDEO_PLAY_BIGAN);
				} else {
					// Holds an estimated byte offset, not a time.
					final int tempCurPosition = (int) (curPosition * 1.0 / duration * mediaLength);
					DialogUtil.createProgressDialog(PlayVideoActivity.this,
							"正在努力加载中 ...", "视频缓存");
					new Thread() {
						@Override
						public void run() {
							try {
								// Waits off the main thread. If data is still short, it resumes at
								// the cached end minus the time worth DECREASE_BUFF. Example:
								// readSize 3000000, mediaLength 10000000, duration 600000 gives
								// 180000 - 122880 = 57120 ms.
								Thread.sleep(TIME);
							} catch (InterruptedException e) {
							}
							if (readSize - tempCurPosition < READY_BUFF) { // 缓存不足时，从已缓存位置回退约2M对应的时长开始播放
								int tempPosition = (int) (readSize * 1.0 / mediaLength * duration);
								int tempPlayPosition = (int) (DECREASE_BUFF * 1.0 / mediaLength * duration);
								curPosition = (tempPosition - tempPlayPosition) > 0 ? tempPosition
										- tempPlayPosition
										: 0;
							}
							// Posting through the handler moves the restart back onto the main
							// thread, where the VideoView may be touched.
							handler.sendEmptyMessage(VIDEO_PLAY_BIGAN);
						}
					}.start();
				}
				break;
			default:
				break;
			}
		}
	};
}
