/*
 * Lets the user compose a reply to a discussion subject: text plus attached files, cropped photos
 * and one recorded voice clip. onCreate reads the subject extras and wires the header and the
 * views, and the picture, file and voice controls then fill the shared lists: images with
 * imagePaths, fileNames with filePaths, and mVoiceFileName. Camera and gallery results return
 * through onActivityResult, where camera shots go through photoZoom to be cropped before being
 * saved and shown as thumbnails. Commit turns those lists into FilePath entries and sends the
 * reply on an ActivityThread. AddSubjectActivityMessageListener then parses the XML response and,
 * on success, starts a refresh of the subject detail.
 */
package com.mividor.phone.activity.log.bbs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.mividor.phone.handler.log.bbs.BbsAddReplyHandler;
import com.mividor.phone.handler.log.bbs.BbsQuerySubjectDetailActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.log.bbs.BbsAddReplyMessage;
import com.mividor.phone.message.log.bbs.BbsQuerySubjectDetailActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.view.OpenFileDialog;
import com.mividor.phone.vo.service.log.bbs.BbsIresReply;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJect;
import com.mividor.phone.vo.service.log.bbs.BbsQuerySubJectInfo;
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

/**
 * The paired lists are kept index-aligned. Each delete handler removes the same index from the
 * bitmap or name list and from the matching path list, so every add must put one entry into both.
 */
public class BbsAddReplyActivity extends ActivityBase {
    private TextView titleTextView;
    private Button backBtn;
    private Button sendBtn;

    /**
     * Request codes matched in onActivityResult. FILE_SELECT is instead the dialog id given to
     * showDialog and checked in onCreateDialog.
     */
    public static final int PHOTO_ZOOM = 0; // 裁剪
    public static final int TAKE_PHOTO = 1;
    public static final int PHOTO_RESULT = 2;
    public static final int FILE_SELECT = 3;// 选择文件

    /**
     * Both come from intent extras. getFromsys() on querySubJect chooses the mobile field and the
     * back destination, and querySubJectInfo supplies the id for the detail refresh after a
     * successful reply.
     */
    private BbsQuerySubJect querySubJect;
    private BbsQuerySubJectInfo querySubJectInfo;
    /**
     * Copied unchanged into each reply built by Commit.
     */
    private String subjectId0;

    private Button addPictureBtn;
    private Button addFileBtn;
    private Button addVoiceBtn;
    private Button voiceBtn;

    private EditText subjectContent;

    private LinearLayout imageContent;
    private LinearLayout fileContent;
    private LinearLayout addVoiceLinearLayout;

    /**
     * Thumbnails for display, aligned with imagePaths, which hold the saved JPEG files that are
     * uploaded.
     */
    private List<Bitmap> images;
    private List<String> imagePaths;
    /**
     * Created lazily by addFilePath; fileNames holds the display name and filePaths the full path
     * at the same index.
     */
    private List<String> fileNames;
    private List<String> filePaths;
    /**
     * Rebuilt on every commit from the three attachment sources.
     */
    private List<FilePath> files;

    private PopupWindow choosePhotoPop; // 选择拍照还是資源图片的popwindow
    /**
     * Target file for gallery cropping, reset to the camera file after a capture; PHOTO_RESULT
     * reads the bitmap from it.
     */
    private Uri imageUri;
    /**
     * Camera output path, kept in a field because the capture result carries no path.
     */
    private String photoPath;
    LayoutInflater mInflater;

    /**
     * Non-null only between a successful startVoice and stopVoice; the touch and completion
     * handlers test it to see whether recording is in progress.
     */
    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    /**
     * Path of the latest recording, or null when none exists or prepare failed; a non-null value
     * makes the voice button play instead of toggling the record button.
     */
    private String mVoiceFileName;
    private PopupWindow voiceRecordingPop;
    /**
     * Tracks the record button's visibility for the toggle used while no recording exists.
     */
    private boolean isVoiceBtnShown = false;

    private ImageView voicePopImageView;
    private TextView voiceHeaderTextView;

    /**
     * Holds the last started send thread.
     */
    private ActivityThread sendThread;
    private BbsIresReply teIresReply;

    /**
     * Runs on the main thread, so the timer thread posts to it to change the recording animation.
     */
    private Handler mHandler;

    /**
     * Created per recording in startVoice and cancelled on finger release.
     */
    Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.topTitleText = this.getString(R.string.log_add_subject);
        // requestWindowFeature must run before any content view is set, so it precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_bbs_add_reply_activity);
        mInflater = this.getLayoutInflater();
        // The image lists start empty here, while the file lists are created on first use.
        images = new ArrayList<Bitmap>();
        imagePaths = new ArrayList<String>();

        // Extras read under the keys "querySubJect", "querySubJectInfo" and "subjectId0".
        querySubJect = (BbsQuerySubJect) this.getIntent().getSerializableExtra("querySubJect");
        querySubJectInfo = (BbsQuerySubJectInfo) this.getIntent().getSerializableExtra("querySubJectInfo");
        subjectId0 = getIntent().getStringExtra("subjectId0");

        initHead();
        addFileBtn = (Button) this.findViewById(R.id.file);
        addPictureBtn = (Button) this.findViewById(R.id.photo);
        addVoiceLinearLayout = (LinearLayout) this.findViewById(R.id.voice);
        voiceHeaderTextView = (TextView) this.findViewById(R.id.voice_header_text);
        addVoiceBtn = (Button) this.findViewById(R.id.voice_btn);
        voiceBtn = (Button) this.findViewById(R.id.bbs_add_reply_voice_btn);
        // initViews attaches listeners to the buttons and layouts found just above, so these
        // lookups must come first.
        initViews();

        // 录音接近最长时长时切换为倒计时动画
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // what 0 comes only from mTimer, 55 s into a recording; the start animation is
                // stopped and replaced by the countdown animation for the last 5 s before the 60 s
                // limit.
                if(msg.what == 0){
                    Log.d("BbsAddReplyActivity", "startHandle time:"+System.currentTimeMillis());
                    AnimationDrawable ad = (AnimationDrawable) voicePopImageView.getDrawable();
                    ad.stop();
                    voicePopImageView.setImageResource(R.drawable.voice_recording_countdown_play);;
                    // getDrawable is read again after setImageResource, because the old reference
                    // still points to the start animation.
                    AnimationDrawable countdownAnim = (AnimationDrawable)voicePopImageView.getDrawable();
                    countdownAnim.start();
                    Log.d("BbsAddReplyActivity", "startAnim time:"+System.currentTimeMillis());
                }
                super.handleMessage(msg);
            }

        };

        // One-shot task 200 ms after creation that toggles the soft keyboard with
        // HIDE_IMPLICIT_ONLY; it runs on the timer's own thread, not the main thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask(){
            @Override
            public void run() {
                // Cancelling its own timer ends that timer's thread after this single run.
                timer.cancel();
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0,InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 200);

    }

    /**
     * 初始化顶部按钮和返回按钮
     */
    private void initHead() {
        // Each view is null-checked below, so a layout without one of them only loses that
        // feature.
        backBtn = (Button) findViewById(R.id.bbs_back_btn);
        titleTextView = (TextView) findViewById(R.id.bbs_title);
        sendBtn = (Button) this.findViewById(R.id.bbs_left_btn);
        if (backBtn != null) {

            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backImgBtnClick(view);

                }
            });

        }
        if (titleTextView != null)
            titleTextView.setText("回复帖子");


        if (this.sendBtn != null) {

            this.sendBtn.setBackgroundResource(R.drawable.xml_app_commit_btn);
            // Commit validates the text and starts the upload.
            this.sendBtn.setOnClickListener(new Commit(this));

        }

    }

    /**
     * Builds the photo source popup, the file picker trigger and the voice record/playback
     * controls; the popups are created once here and only shown or dismissed later.
     */
    private void initViews() {
        imageContent = (LinearLayout) this.findViewById(R.id.image_content);
        fileContent = (LinearLayout) this.findViewById(R.id.file_content);

        // 初始化PopWindow
        View view = LayoutInflater.from(
                BbsAddReplyActivity.this).inflate(R.layout.bbs_choose_photo_pop, null);
        // List positions map to actions: 0 takes a photo with the camera, 1 picks one from the
        // device.
        ListView listView = (ListView) view.findViewById(R.id.listView);
        // 数据源
        String[] choices = {"拍照上传", "从本机选择"};
        listView.setAdapter(new ArrayAdapter<String>(
                BbsAddReplyActivity.this, android.R.layout.simple_list_item_1, choices));
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Camera branch: the capture writes to the fixed temp.jpg, and TAKE_PHOTO then
                // sends that file to photoZoom for cropping.
                if (position == 0) {
                    choosePhotoPop.dismiss();
                    String filePath = FileUtil.getIresBbsFilePath("images");
                    // Every capture reuses this name, so only the copy saved under newImagePath in
                    // onActivityResult persists per photo.
                    photoPath = filePath + "temp.jpg";
                    // 图片拍照上传时的路径
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(photoPath)));
                    startActivityForResult(intent, TAKE_PHOTO);
                } else if (position == 1) {
                    // Gallery branch: the picker is asked to crop and write the JPEG straight into
                    // temp.jpg, with return-data false so no bitmap comes back in the result
                    // intent.
                    choosePhotoPop.dismiss();
                    String filePath = FileUtil.getIresBbsFilePath("images");
                    String fileStr = filePath + "temp.jpg";
                    File file = new File(fileStr);
                    // The target file is created beforehand so that imageUri points to an existing
                    // file; creation failure is only printed.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    imageUri = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("scale", true);// 黑边
                    intent.putExtra("return-data", false);
                    intent.putExtra("output", imageUri);
                    intent.putExtra("outputFormat",
                            Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true); // no face
                    // detection
                    Intent wrapperIntent = Intent.createChooser(intent, null);
                    startActivityForResult(wrapperIntent, PHOTO_RESULT);
                }
            }
        });
        choosePhotoPop = new PopupWindow(view, getResources()
                .getDimensionPixelSize(R.dimen.popmenu_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        choosePhotoPop.setBackgroundDrawable(new BitmapDrawable());

        addPictureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the picture button hides the popup instead of reopening it.
                if (choosePhotoPop.isShowing()) {
                    // 如果正在显示则隐藏
                    choosePhotoPop.dismiss();
                } else {
                    // 如果不显示则显示
                    choosePhotoPop.showAtLocation(addPictureBtn,
                            Gravity.CENTER, 0, 0);
                    // These settings are applied after showing, and update() pushes them to the
                    // visible popup.
                    choosePhotoPop.setFocusable(true);
                    choosePhotoPop.setOutsideTouchable(true);
                    choosePhotoPop.update();
                }
            }
        });

        addFileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without external storage a notice dialog is shown instead. Otherwise showDialog
                // builds the picker through onCreateDialog on first use and reuses it afterwards.
                if (PhoneSystemServiceUtil.containSDCard()) {
                    showDialog(FILE_SELECT);
                } else {
                    new AlertDialog.Builder(BbsAddReplyActivity.this)
                            .setTitle("温馨提示").setMessage("无可用的外部存储设备")
                            .setPositiveButton("确定", null).show();
                }

            }
        });

        // Image shown inside voiceRecordingPop; the touch listener and mHandler swap its drawable
        // between the start and countdown animations.
        voicePopImageView = new ImageView(this);
        voicePopImageView.setImageResource(R.drawable.voice_start_anim);

        voiceRecordingPop = new PopupWindow(voicePopImageView, getResources()
                .getDimensionPixelSize(R.dimen.popmenu_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        voiceRecordingPop.setBackgroundDrawable(new BitmapDrawable());

        // Shared by the voice layout and the voice button. With a recording present it toggles
        // playback. Otherwise it shows or hides the record button.
        final class VoiceOnClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                if (mVoiceFileName != null && !mVoiceFileName.equals("")) {
                    // The cast requires the button background to be an AnimationDrawable at this
                    // point.
                    final AnimationDrawable ad = (AnimationDrawable) addVoiceBtn.getBackground();
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        voiceBtn.setVisibility(View.INVISIBLE);
                        ad.stop();
                        mPlayer.release();
                        mPlayer = null;
                    } else {
                        // Any earlier player is released before a new one replaces it, so its
                        // native resources are freed.
                        if (mPlayer != null) {
                            mPlayer.release();
                        }
                        mPlayer = new MediaPlayer();
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            // On natural end the animation stops. The record button is hidden only
                            // when no recording is in progress, so a running recording keeps its
                            // control.
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                ad.stop();
                                if (mRecorder == null) {
                                    voiceBtn.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        try {
                            // Synchronous prepare on the file. Any failure is printed, and the
                            // record button and animation are then not shown.
                            mPlayer.reset();
                            mPlayer.setDataSource(mVoiceFileName);
                            mPlayer.prepare();
                            mPlayer.start();
                            voiceBtn.setVisibility(View.VISIBLE);
                            ad.start();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // With no recording yet, repeated clicks alternate the record button between
                    // GONE and VISIBLE.
                    if (isVoiceBtnShown) {
                        voiceBtn.setVisibility(View.GONE);
                        isVoiceBtnShown = false;
                    } else {
                        voiceBtn.setVisibility(View.VISIBLE);
                        isVoiceBtnShown = true;
                    }
                }

            }
        }
        // Two separate instances, but both act on the same activity fields.
        addVoiceLinearLayout.setOnClickListener(new VoiceOnClickListener());
        addVoiceBtn.setOnClickListener(new VoiceOnClickListener());

        // Press and hold records: ACTION_DOWN starts a recording, and ACTION_UP stops it and
        // switches the header and button to playback. Returning false lets the button's own touch
        // handling run as well.
        voiceBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Reset on every event, so a countdown drawable left by mHandler is replaced by
                // the start animation.
                voicePopImageView.setImageResource(R.drawable.voice_start_anim);
                AnimationDrawable ad = (AnimationDrawable)voicePopImageView.getDrawable();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Playback is stopped first, so the player does not keep the previous file
                        // open while it is being re-recorded.
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            final AnimationDrawable addVoiceBtnAd = (AnimationDrawable) addVoiceBtn.getBackground();
                            addVoiceBtnAd.stop();
                            mPlayer.release();
                            mPlayer = null;
                        }
                        voiceBtn.setText("松开完成录音");
                        startVoice();
                        // The popup and animation appear only if startVoice reached start; after a
                        // prepare failure mRecorder is null and nothing is shown.
                        if (mRecorder != null) {
                            voiceRecordingPop.showAtLocation(addVoiceLinearLayout, Gravity.CENTER, 0, 0);
                            ad.start();
                        }
                        break;
                    // If the 60 s limit already ended the recording, onInfo has nulled mRecorder
                    // and this block is skipped.
                    case MotionEvent.ACTION_UP:
                        if (mRecorder != null) {
                            // Cancelled before release, so a countdown message cannot arrive for a
                            // recording that has already stopped.
                            mTimer.cancel();
                            stopVoice();
                            voiceBtn.setText("按下重新录音");
                            voiceHeaderTextView.setText("试听");
                            addVoiceBtn.setText("");
                            // The text is cleared and the background switched to the play
                            // drawable, so the same button now plays the clip.
                            addVoiceBtn.setPadding(10, 0, 0, 0);
                            addVoiceBtn.setBackgroundResource(R.drawable.voice_btn_play);
                            ad.stop();
                            voiceRecordingPop.dismiss();
                            voiceBtn.setVisibility(View.INVISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * File name is the voice directory, the login name, a 14-digit second-resolution timestamp and
     * ".amr"; two recordings started in the same second get the same path.
     */
    private void startVoice() {
        String bbsDir = FileUtil.getIresBbsFilePath("voice");
        Date date = new Date();
        SimpleDateFormat formater = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        String str = formater.format(date);
        mVoiceFileName = bbsDir + getLoginUser().getLoginName() + str + ".amr";
        Log.d("Voice File Name", mVoiceFileName);
        // MediaRecorder needs source, output format, output file and encoder set in this order
        // before prepare.
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        mRecorder.setOutputFile(mVoiceFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        // Limit of 60000 ms = 60 s; with the 55000 ms timer below, the countdown animation covers
        // the final 5 s.
        mRecorder.setMaxDuration(60000);
        mRecorder
                .setOnInfoListener(new MediaRecorder.OnInfoListener() {

                    @Override
                    public void onInfo(MediaRecorder mr, int what,
                                       int extra) {
                        // 达到最长录音时长
                        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                            Log.d("BbsAddReplyActivity", "stop voice time:"+System.currentTimeMillis());
                            // At the limit this path does the UI switch that ACTION_UP would
                            // otherwise do, and also hides the record button.
                            stopVoice();
                            voiceBtn.setText("按下重新录音");
                            voiceBtn.setVisibility(View.GONE);
                            voiceHeaderTextView.setText("试听");
                            addVoiceBtn.setText("");
                            addVoiceBtn.setPadding(10, 0, 0, 0);
                            addVoiceBtn
                                    .setBackgroundResource(R.drawable.voice_btn_play);
                            AnimationDrawable ad = (AnimationDrawable) voicePopImageView
                                    .getDrawable();
                            ad.stop();
                            Log.d("BbsAddReplyActivity", "stop anim time:"+System.currentTimeMillis());
                            voiceRecordingPop.dismiss();

                        }
                    }
                });
        // On prepare failure the recorder is released and mVoiceFileName cleared, so Commit
        // attaches no voice file and the click listener falls back to toggling the record button;
        // returning here also skips the timer.
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            Log.e("", "prepare() failed");
            mRecorder.release();
            mRecorder = null;
            mVoiceFileName = null;
            return;
        }
        //在此处开启定时线程
        Log.d("BbsAddReplyActivity", "init timer time:"+System.currentTimeMillis());
        // Scheduled before start(); after 55 s it posts what 0 to mHandler on the main thread.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                msg.what = 0;
                msg.sendToTarget();
            }
        }, 55000);
        Log.d("BbsAddReplyActivity", "end timer time:"+System.currentTimeMillis());

        mRecorder.start();
        Log.d("BbsAddReplyActivity", "start recording time:"+System.currentTimeMillis());
    }

    /**
     * Callers must ensure mRecorder is non-null. stop() throws when called before any data was
     * recorded, such as a release right after the press.
     */
    private void stopVoice() {
        // Any exception from stop() is caught and printed, so a failed stop does not propagate
        // into the touch or info callbacks; the recorder is released either way.
        try {
            mRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mRecorder.release();
            mRecorder = null;
        }

    }

    /**
     * Builds the file picker for FILE_SELECT. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        if (id == FILE_SELECT) {
            // Icon map from extension or special entry to drawable; this local map shadows the
            // bitmap list field of the same name.
            Map<String, Integer> images = new HashMap<String, Integer>();
            images.put(OpenFileDialog.sRoot, R.drawable.filedialog_root); // 根目录图标
            images.put("..", R.drawable.filedialog_folder_up); // 返回上一层的图标
            images.put(".", R.drawable.filedialog_folder); // 文件夹图标
            images.put("", R.drawable.empty);
            images.put("wav", R.drawable.filedialog_wavfile); // wav文件图标
            images.put("doc", R.drawable.docx); // word文件,这里都用一个图片显示了
            images.put("docx", R.drawable.docx); // word文件,这里都用一个图片显示了
            images.put("xls", R.drawable.xlsx); // excel文件
            images.put("xlsx", R.drawable.xlsx); // excel文件
            images.put("ppt", R.drawable.pptx);
            images.put("pptx", R.drawable.pptx);
            images.put("txt", R.drawable.text); // txt文件
            images.put("wmv", R.drawable.media); // 视频文件
            images.put("jpg", R.drawable.jpg); // 图片文件
            images.put("gif", R.drawable.gif); // 动态图片文件
            images.put("mp3", R.drawable.mp3);
            images.put("zip", R.drawable.zip); // 压缩文件
            dialog = OpenFileDialog.createDialog(id, BbsAddReplyActivity.this,
                    "打开文件", new OpenFileDialog.CallbackBundle() {
                        @Override
                        public void callback(Bundle bundle) {
                            // Each chosen path is appended through addFilePath as a "file"
                            // attachment.
                            String filepath = bundle.getString("path");
                            addFilePath("file", filepath);
                        }
                    }, null, images);
        }
        return dialog;
    }

    /**
     * Appends one attachment and redraws the list. Example: "/sdcard/docs/a.txt" gives the name
     * "a.txt"; a path with no slash gives lastIndexOf -1, so the whole string is used.
     */
    private void addFilePath(String fileType, String fileName) {
        if (filePaths == null)
            filePaths = new ArrayList<String>();
        if (fileNames == null)
            fileNames = new ArrayList<String>();
        // The name is added only for type "file" but the path always is; onCreateDialog passes
        // "file", so the two lists stay aligned. Duplicates are not filtered.
        if (fileType.equals("file")) {
            fileNames.add(fileName.substring(fileName.lastIndexOf("/") + 1,
                    fileName.length()));
        }
        filePaths.add(fileName);
        showFiles();
    }

    /**
     * Rebuilds every row from fileNames. It runs only after addFilePath has created the lists.
     */
    private void showFiles() {
        fileContent.removeAllViews();
        int row = fileNames.size();
        for (int i = 0; i < row; i++) {
            LinearLayout fileLin = (LinearLayout) mInflater.inflate(
                    R.layout.bbs_add_subject_file_layout, null);
            TextView filename = (TextView) fileLin
                    .findViewById(R.id.bbs_add_subject_file_title);
            ImageView del = (ImageView) fileLin
                    .findViewById(R.id.bbs_add_subject_file_del);
            filename.setText(fileNames.get(i));
            // The tag is the row index. After a delete the whole list is rebuilt, so the remaining
            // rows get fresh indexes that match the shortened lists.
            del.setTag(i);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int location = (Integer) v.getTag();
                    fileNames.remove(location);
                    filePaths.remove(location);
                    showFiles();
                }
            });
            fileContent.addView(fileLin);
        }
    }

    /**
     * Launches the system crop action on uri and writes the result back to the same uri;
     * PHOTO_RESULT then reads it through imageUri.
     */
    public void photoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);// 黑边
        intent.putExtra("return-data", false);
        intent.putExtra("output", uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, PHOTO_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK only reach super.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_ZOOM) {
                photoZoom(data.getData());
            }
            // The capture result carries no data, so the file is rebuilt from photoPath and
            // imageUri is pointed at it before cropping.
            if (requestCode == TAKE_PHOTO) {
                File picture = new File(photoPath);
                imageUri = Uri.fromFile(picture);
                photoZoom(imageUri);
            }
            if (requestCode == PHOTO_RESULT) {
                // The bitmap is read from imageUri, not from the returned intent (return-data is
                // false). The block requires only that imageUri is set.
                Bundle extras = data != null ? data.getExtras() : null;
                // Decoding goes through the content resolver; a missing file leaves photo null and
                // the result is dropped.
                if (imageUri != null) {
                    Bitmap photo = null;
                    InputStream photoIn = null;
                    try {
                        photoIn = getContentResolver().openInputStream(imageUri);
                        photo = BitmapFactory.decodeStream(photoIn);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (photoIn != null) {
                            try {
                                photoIn.close();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                    // Early returns still pass the result to super before leaving.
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
                    // The cropped image is saved at JPEG quality 80 to a timestamped path; that
                    // path is uploaded, and the scaled copy from compressImage() is only for
                    // display.
                    String path = newImagePath();
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(path);
                        photo.compress(Bitmap.CompressFormat.JPEG, 80,
                                out);
                        // The path is recorded only after the JPEG is written. If the file cannot
                        // be opened, the method returns before the thumbnail is added, keeping
                        // images and imagePaths aligned.
                        imagePaths.add(path);
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                    // The thumbnail from compressImage goes to images; the full file stays in
                    // imagePaths.
                    Bitmap image = compressImage(photo);
                    images.add(image);
                    showImages();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Path built from the images directory, the login name, a 14-digit timestamp and ".jpg", so
     * images saved in the same second share one file.
     */
    private String newImagePath() {
        String filePath = FileUtil.getIresBbsFilePath("images");
        Date date = new Date();
        SimpleDateFormat formater = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        String str = formater.format(date);
        String fileName = getLoginUser().getLoginName() + str + ".jpg";
        return filePath + fileName;
    }

    /**
     * Lays the thumbnails out four per row in square cells a quarter of the display width. Delete
     * tags hold the flat index, which removes the same entry from images and imagePaths.
     */
    private void showImages() {
        imageContent.removeAllViews();
        // The loop runs row + 1 times. Example: 5 images give row 1 and rows of 4 and 1. 4 images
        // also give row 1, but the second row stays empty because index 4 breaks at once. 0 images
        // add one empty row.
        int row = (images.size() / 4);
        for (int i = 0; i <= row; i++) {
            LinearLayout lin = new LinearLayout(this);
            lin.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            lin.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 4; j++) {
                int num = i * 4 + j;
                if (num >= images.size()) {
                    break;
                }
                RelativeLayout imageRel = (RelativeLayout) mInflater.inflate(
                        R.layout.bbs_addimage_editable_image, null);
                ImageView content = (ImageView) imageRel
                        .findViewById(R.id.bbs_image_content);
                ImageView del = (ImageView) imageRel
                        .findViewById(R.id.bbs_image_del);
                content.setImageBitmap(images.get(num));
                del.setTag(num);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int location = (Integer) v.getTag();
                        images.remove(location);
                        imagePaths.remove(location);
                        showImages();
                    }
                });
                WindowManager wm = this.getWindowManager();
                int width = wm.getDefaultDisplay().getWidth() / 4;
                lin.addView(imageRel, new ViewGroup.LayoutParams(width, width));
            }
            imageContent.addView(lin);
        }
    }

    /**
     * Re-encodes the bitmap to JPEG in memory, reads only its bounds, then decodes a subsampled
     * copy sized for one grid cell.
     */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Size is compared in whole KB by integer division. Example: 1,049,600 bytes is 1025 KB
        // and is re-encoded at quality 50, while anything up to 1024 KB keeps quality 100.
        if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream inStream = new ByteArrayInputStream(
                baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set this decode returns no pixels; it only fills outWidth and
        // outHeight.
        Bitmap bitmap = BitmapFactory.decodeStream(inStream, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        WindowManager wm = this.getWindowManager();
        // 根据屏幕大小设置比例
        float width = wm.getDefaultDisplay().getWidth() / 4;
        float maxHeight = width;
        float maxWidth = width;
        int be = 1;// be=1表示不缩放
        // Scale factor is the longer side divided by a quarter of the screen width, truncated.
        // Example: 3000x2000 on a 1080 px screen gives maxWidth 270 and be = 11; the decoder
        // rounds inSampleSize down to a power of two, so 8. A square image (w == h) takes the
        // width branch.
        if (w >= h && w > maxWidth) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / maxWidth);
        } else if (w < h && h > maxHeight) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / maxHeight);
        }
        // Keeps inSampleSize at least 1, which means no downscaling.
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        inStream = new ByteArrayInputStream(baos.toByteArray());
        // A fresh stream is needed because the bounds pass already consumed the first one.
        bitmap = BitmapFactory.decodeStream(inStream, null, newOpts);
        return bitmap;
    }

    /**
     * Header back button: after confirmation it opens a main screen instead of finishing.
     */
    @Override
    public void backImgBtnClick(View view) {
        DialogUtil.CreateAlertDialog(this, "确认取消回复?", "温馨提示", null, null, "确定",
                "取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When getFromsys() is "CCS" the target is BbsMainActivity; otherwise it
                        // is MainActivity.
                        if ("CCS".equals(querySubJect.getFromsys())) {
                            IntentBase intent = new IntentBase(
                                    BbsAddReplyActivity.this,
                                    BbsMainActivity.class, cfg, user);
                            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target
                            // in this task and removes the activities above it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            BbsAddReplyActivity.this.startActivity(intent);
                        } else {
                            IntentBase intent = new IntentBase(
                                    BbsAddReplyActivity.this,
                                    MainActivity.class, cfg, user);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            BbsAddReplyActivity.this.startActivity(intent);
                        }

                    }
                },
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * The system back key asks for the same confirmation but only finishes, returning to the
     * previous screen.
     */
    @Override
    public void onBackPressed() {
        DialogUtil.CreateAlertDialog(this, "确认取消回复?", "温馨提示", null, null, "确定",
                "取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming discards the draft; nothing is sent.
                        finish();
                    }
                },
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * 提交回复按钮
     *
     */
    private class Commit implements View.OnClickListener {
        /**
         * Held for the progress dialog, the request message and the thread.
         */
        private ActivityBase activity;

        public Commit(ActivityBase activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The progress dialog is shown before validation, and each rejection branch cancels
            // it.
            DialogUtil.createProgressDialog(activity, "上传中。。。", "温馨提示");
            // A new reply object is built on every click, with replyiresorder fixed at "0".
            teIresReply = new BbsIresReply();
            teIresReply.setSubjectId0(subjectId0);
            teIresReply.setReplyiresorder("0");
            subjectContent = (EditText) BbsAddReplyActivity.this
                    .findViewById(R.id.bbs_add_reply_contentedit);

            teIresReply.setLoginname(getLoginUser().getLoginName());
            teIresReply.setUserName(getLoginUser().getUsername());
            // For "CCS" the mobile comes from getMobile(). Otherwise getTelNum() is used only when
            // non-empty, and the field is left unset when it is empty.
            if ("CCS".equals(querySubJect.getFromsys())) {
                teIresReply.setMobile(getLoginUser().getMobile());
            } else {
                if (!ValueUtil.isEmpty(getLoginUser().getTelNum()))
                    teIresReply.setMobile(getLoginUser().getTelNum());
            }

            // Reused and cleared per click, so repeated commits do not pile up entries.
            if (files == null) {
                files = new ArrayList<FilePath>();
            } else {
                files.clear();
            }
            // Order is files, then photos, then voice. Example: 2 files, 1 photo and a recording
            // give 4 entries in that order.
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
            if (mVoiceFileName != null && !mVoiceFileName.equals("")) {
                files.add(new FilePath("voice", mVoiceFileName));
            }
            // With no attachments setFilePaths is not called at all.
            if (files.size() > 0) {
                teIresReply.setFilePaths(files);
            }

            // Length counts Java chars: 200 is accepted and 201 rejected.
            if (subjectContent.getText().toString().length() > 200) {
                DialogUtil
                        .oneAlertDialog(BbsAddReplyActivity.this,
                                "输入的长度超过最大长度200个字，请确认内容在此范围内！", "温馨提示", null, null);
                DialogUtil.cancelProgressDialog();
            } else if ("".equals(subjectContent.getText().toString())) {
                DialogUtil.oneAlertDialog(BbsAddReplyActivity.this, "未输入发帖内容！",
                        "温馨提示", null, null);
                DialogUtil.cancelProgressDialog();
            } else {
                teIresReply.setContent(subjectContent.getText().toString());

                // The listener is attached to the handler before the thread starts, so the
                // response is parsed by AddSubjectActivityMessageListener with this handler.
                ActivityMessage activityMessage = new BbsAddReplyMessage(
                        activity, teIresReply);
                ActivityHandler activityHandler = new BbsAddReplyHandler(
                        BbsAddReplyActivity.this, teIresReply,false);
                AddSubjectActivityMessageListener doActivityMessageListener = new AddSubjectActivityMessageListener(
                        activityHandler);
                activityHandler
                        .setDoMessageActivityListener(doActivityMessageListener);
                sendThread = new ActivityThread(activity, activityHandler,
                        activityMessage);
                // Each valid click starts a new thread.
                sendThread.start();
            }

        }

    }

    /**
     * 添加回复，被处理事件
     *
     */
    private class AddSubjectActivityMessageListener implements
            IDoActivityMessageListener {
        /**
         * flag and error keep the last parsed response values.
         */
        private String flag;

        public String getFlag() {
            return flag;
        }

        private String error;

        public String getError() {
            return error;
        }

        private ActivityHandler activityHandler;

        public AddSubjectActivityMessageListener(
                ActivityHandler activityHandler) {
            this.activityHandler = activityHandler;
        }

        @Override
        public void doMessage(Message message) {
            // The response is expected as an XML string in message.obj.
            String result = (String) message.obj;

            Element rootElement = null;
            String success = "";
            // A parse failure or a missing SUCCESS element is recorded on the handler as an IO or
            // XML error, and success stays "", which skips the success branch.
            try {
                rootElement = new DomReadBase(result).getRoot();
                success = rootElement.getElementsByTagName("SUCCESS").item(0)
                        .getFirstChild().getNodeValue();

            } catch (IOException ioExp) {
                activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
            } catch (Exception e) {
                activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
            }
            // 成功返回
            if ("1".equals(success)) {
                Element queryResultElement = (Element) rootElement
                        .getElementsByTagName("QUERYRESULT").item(0);
                flag = queryResultElement.getElementsByTagName("FLAG").item(0)
                        .getFirstChild().getNodeValue();
                Node ErrorNode = queryResultElement.getElementsByTagName(
                        "ERROR").item(0).getFirstChild();
                // An ERROR element with no child text counts as no error, giving "".
                if (ErrorNode != null) {
                    error = ErrorNode.getNodeValue();
                } else {
                    error = "";
                }
                // Only FLAG "1" with an empty error starts the detail query for querySubJectInfo's
                // id. Anything else shows the error text in an alert.
                if ("1".equals(flag) && "".equals(error)) {
                    ActivityHandler sactivityHandler = new BbsQuerySubjectDetailActivityHandler(
                            BbsAddReplyActivity.this, querySubJectInfo, querySubJect,null);
                    ActivityMessage sactivityMessage = new BbsQuerySubjectDetailActivityMessage(
                            querySubJectInfo.getId0());
                    ActivityThread activityThread = new ActivityThread(
                            BbsAddReplyActivity.this, sactivityHandler,
                            sactivityMessage);
                    activityThread.start();
                } else {
                    DialogUtil.oneAlertDialog(BbsAddReplyActivity.this,
                            error, "温馨提示", null, null);
                }
            } else if (rootElement != null) {
                // Reached when the XML parsed but SUCCESS was not "1". Example: an ERROR text of
                // "timeout" is recorded as "100000: timeout", and a missing or empty ERROR gives
                // "100000: ".
                Node errorElement = rootElement.getElementsByTagName("ERROR").item(0);
                activityHandler.setExp(new Exp(Exp.EXP, "100000: "
                        + (errorElement != null && errorElement.getFirstChild() != null
                        ? errorElement.getFirstChild().getNodeValue() : "")));
            }

        }

    }
}
