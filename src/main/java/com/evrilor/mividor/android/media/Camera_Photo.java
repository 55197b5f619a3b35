/*
 * Drives android.hardware.Camera for still photos shown on a SurfaceHolder preview.
 * surfaceHolderCallback registers HolderCallback, whose surface events run openCamera, initCamera
 * and stopReleaseCamera in that order, so the camera exists before it is configured and is freed
 * when the surface goes away. TakePicture and TakePictureSave start a capture that beeps through
 * myshutterCallback and writes a JPEG through jpegCallbackSave, while TakePictureData routes the
 * bytes into PhotoData through jpegCallbackData. The camera handle, the isPreview flag and
 * jpegpath are shared by these calls and callbacks, and every capture method returns early while
 * camera is null.
 */
package com.evrilor.mividor.android.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 描述：手机摄像头，对照相进行控制（使用Camera）
 * <p/>
 * 注意：必须在AndroidManifest.xml文档中加入以下代码
 * (1)照片存储权限
 * <uses-permission android:name="android.permission.MOUNT_UNMOUNT_FILESYSTEMS" />
 * (2)照相权限
 * <uses-permission android:name="android.permission.CAMERA" />
 * (3)控制照相快门权限
 * <uses-permission android:name="android.permission.FLASHLIGHT" />
 */
public class Camera_Photo {

    private Context context;    //活动
    private Camera camera = null;//摄像头（照相）
    /**
     * True once initCamera or a capture callback has started the preview; initCamera skips all
     * setup while it is true, and stopReleaseCamera resets it so the next surface can be
     * configured again.
     */
    private boolean isPreview = false;//判断摄像头是否预览打开
    private SurfaceHolder msurfacerHolder = null;//预览视图
    /**
     * Read once in the constructor from the default display and reused by initCamera for both
     * preview and picture size, so a later rotation does not update them.
     */
    private int screenWidth = 0;    //视图宽度，作为输出图片的分辨率大小
    private int screenHeight = 0;    //视图高度，作为输出图片的分辨率大小
    private ToneGenerator tone; //声音（照相快门声）

    /**
     * Empty means "generate a name in folderpath"; otherwise it is the full file path that
     * jpegCallbackSave writes to, and after a successful save it holds the written path.
     */
    private String jpegpath;    //保存图片的路径
    private String folderpath;    //文件夹路径（要存放照片的文件夹路径）
    private byte[] PhotoData;    //照相后的缓存字节数据

    /**
     * 构造函数
     */
    public Camera_Photo(Context activity, SurfaceHolder surfaceHolder) {
        this.context = activity;
        msurfacerHolder = surfaceHolder;
        //获取当前视图宽高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        jpegpath = "";
        folderpath = "/sdcard/DCIM/Camera";
    }

    /**
     * 实现SurfaceHolder的接口（Callback）的回调
     */
    private class HolderCallback implements SurfaceHolder.Callback {

        /**
         * 使用此程序第一次进入SurfaceView时调用，处于初始化，开启摄像头预览
         */
        public void surfaceCreated(SurfaceHolder surfaceholder) {
            openCamera();
        }

        /**
         * SurfaceView发生改变时调用，处于摄像头初始化
         */
        public void surfaceChanged(SurfaceHolder surfaceholder, int format, int w, int h) {
            initCamera();
        }

        /**
         * SurfaceView被销毁时调用
         */
        public void surfaceDestroyed(SurfaceHolder surfaceholder) {
            stopReleaseCamera();
        }

    }

    /**
     * 可使用SurfaceHolder的接口
     */
    public void surfaceHolderCallback() {
        HolderCallback hlCallback = new HolderCallback();
        msurfacerHolder.addCallback(hlCallback);
        msurfacerHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS); // surfaceview不维护自己的缓冲区
        msurfacerHolder.setKeepScreenOn(true);// 屏幕常亮
    }

    /**
     * 可使用SurfaceHolder的接口
     */
    public void surfaceHolderCallback(SurfaceHolder.Callback callback) {
        // With a caller's callback, this class opens nothing itself; the given callback decides
        // when openCamera, initCamera and stopReleaseCamera run.
        msurfacerHolder.addCallback(callback);
        msurfacerHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS); // surfaceview不维护自己的缓冲区
        msurfacerHolder.setKeepScreenOn(true);// 屏幕常亮
    }

    /**
     * 打开摄像头预览
     */
    public void openCamera() {
        try {
            // If opening fails the exception is logged and camera stays null, so initCamera,
            // stopReleaseCamera and the picture methods do nothing.
            camera = Camera.open();//打开摄像头
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化摄像机(会被预览SurfaceView的Callback接口多次调用)
     */
    public void initCamera() {
        if (camera == null)
            return;

        // surfaceChanged can fire several times for one surface, so only the first call after
        // opening configures and starts the preview.
        if (isPreview)
            return;//防止surfaceChanged多次被调用而重复初始化
        //获取并设置摄像头参数(Camera.Parameters对象，可以进行详细设置和调查当前的最优值)
        Camera.Parameters parameters = camera.getParameters();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // In orientation 0 the preview size is passed with height and width swapped: a 480 by 800
        // display gives setPreviewSize(800, 480), while any other orientation gives
        // setPreviewSize(480, 800).
        if (wm.getDefaultDisplay().getOrientation() == 0)
            parameters.setPreviewSize(screenHeight, screenWidth);    //设置预览图片大小
        else
            parameters.setPreviewSize(screenWidth, screenHeight);    //设置预览图片大小
        parameters.setPreviewFrameRate(4);    //设置每秒显示的帧数
        parameters.setPictureFormat(ImageFormat.JPEG);    //设置照片输出的格式
        parameters.setPictureSize(screenWidth, screenHeight);//设置照片大小
        String strVersionSdk = Build.VERSION.SDK;
        // The parameters are built on every call but handed to the camera only when the SDK level
        // is below 10; on higher levels the camera keeps its own settings.
        if (Integer.valueOf(strVersionSdk) < 10) {
            camera.setParameters(parameters);
        }

        //摄像头进行预设SurfaceView的初始化
        try {
            camera.setPreviewDisplay(msurfacerHolder);//设置好SurfaceView的holder即可
        } catch (Exception e) {
            stopReleaseCamera();
            e.printStackTrace();
        }
        //摄像机开始捕获预览帧并绘制控制到指定的SurfaceHolder上
        camera.startPreview();
        isPreview = true;
    }

    /**
     * 设置图片文件夹路径
     */
    public void SetPictureFolderPath(String FolderPath) {
        folderpath = FolderPath;
    }

    /**
     * 获取图片文件夹路径
     */
    public String GetPictureFolderPath() {
        return folderpath;
    }

    /**
     * 获取图片路径
     */
    public String GetPictureFilePath() {
        return jpegpath;
    }

    /**
     * 返回拍照后缓存临时字节数据（字节数组）
     */
    public byte[] GetPictureData() {
        return PhotoData;
    }

    /**
     * 设置拍照后的临时字节数据缓存
     */
    public void SetPictureData(byte[] data) {
        PhotoData = data;
    }

    /**
     * 使用Camera拍照
     */
    public void CameraTakePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (camera == null)
            return;
        camera.takePicture(shutter, raw, jpeg);
    }

    /**
     * 照相指定路径
     */
    public void TakePicture(String filename) {
        if (camera == null)
            return;
        Camera_PublicInfo myInfo = new Camera_PublicInfo();
        // The name is stored before capture so jpegCallbackSave writes to this exact path instead
        // of generating one.
        jpegpath = filename;//保存图片路径
        boolean isHasSDCard = myInfo.isHasSDCard();
        // When isHasSDCard reports false, no capture starts and only a short Toast is shown;
        // jpegpath still keeps the new value.
        if (isHasSDCard)
            camera.takePicture(myshutterCallback, null, jpegCallbackSave);
        else
            ToastShow("\u672a\u627e\u5230SD\u5361\uff0c\u8bf7\u60a8\u5148\u5b89\u88c5SD\u5361\uff01");
    }

    /**
     * 点击保存号按钮触发的事件，照相并保存
     */
    public void TakePictureSave() {
        if (camera == null)
            return;
        Camera_PublicInfo myInfo = new Camera_PublicInfo();
        // Cleared so jpegCallbackSave builds a file name from folderpath and stores it back in
        // jpegpath.
        jpegpath = "";//保存图片路径
        boolean isHasSDCard = myInfo.isHasSDCard();
        if (isHasSDCard)
            camera.takePicture(myshutterCallback, null, jpegCallbackSave);
        else
            ToastShow("\u672a\u627e\u5230SD\u5361\uff0c\u8bf7\u60a8\u5148\u5b89\u88c5SD\u5361\uff01");
    }

    /**
     * 点击保存号按钮触发的事件，照相，并返回相应图片的数据
     */
    public byte[] TakePictureData() {
        if (camera == null)
            return GetPictureData();
        Camera_PublicInfo myInfo = new Camera_PublicInfo();
        jpegpath = "";//保存图片路径
        boolean isHasSDCard = myInfo.isHasSDCard();
        if (isHasSDCard)
            camera.takePicture(myshutterCallback, null, jpegCallbackData);
        else
            ToastShow("\u672a\u627e\u5230SD\u5361\uff0c\u8bf7\u60a8\u5148\u5b89\u88c5SD\u5361\uff01");
        // The result is whatever PhotoData holds when this method returns; jpegCallbackData sets
        // PhotoData when the camera later delivers the JPEG, so the new bytes are read through a
        // later GetPictureData call.
        return GetPictureData();
    }

    /**
     * 快门按下时的回调
     */
    private Camera.ShutterCallback myshutterCallback = new Camera.ShutterCallback() {
        public void onShutter() {
            // Created on the first shutter and reused for later shots until the camera is released.
            if (tone == null)
                //发出提示用户的声音
                tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP);
        }
    };

    /**
     * 保存拍摄后的图片数据Jpeg格式
     * onPictureTaken-->指拍摄完成后
     */
    private Camera.PictureCallback jpegCallbackSave = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            String fileType = "jpg";
            // Starts as the folder; replaced by the directory part of jpegpath when a full path
            // was given.
            String strFilePath = folderpath;
            try {
                // data是字节数据，将其解析成位图
                android.graphics.Bitmap bitMap = BitmapFactory.decodeByteArray(data, 0, data.length);

                String fileName;
                Camera_PublicInfo myPublicInfo = new Camera_PublicInfo();
                if ("".equals(jpegpath)) {
                    // 未指定路径时按文件夹自动生成文件名
                    fileName = myPublicInfo.getFullFileName(strFilePath, fileType);
                    jpegpath = fileName;//保存文件的路径
                } else {
                    fileName = jpegpath;
                    // The directory is everything before the last slash:
                    // "/sdcard/DCIM/Camera/a.jpg" gives "/sdcard/DCIM/Camera". mkdir creates only
                    // that last level.
                    strFilePath = jpegpath.substring(0, jpegpath.lastIndexOf("/"));
                    // 如果目录不存在 则创建  
                    File dir = new File(strFilePath);
                    if (!dir.exists())
                        dir.mkdir();
                }
                File myCaptureFile = new File(fileName);
                // close runs in the finally block so the file handle is freed even when compress
                // or flush throws.
                BufferedOutputStream bOutputStream = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                try {
                    bitMap.compress(Bitmap.CompressFormat.JPEG, 80, bOutputStream);//将图片压缩到流中
                    bOutputStream.flush();
                } finally {
                    bOutputStream.close();
                }

                //保存后重新开启其预览
                camera.stopPreview();
                camera.startPreview();
                isPreview = true;
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the path is cleared, so GetPictureFilePath returns an empty
                // string, and the preview is still restarted.
                jpegpath = "";
                camera.startPreview();
                isPreview = true;
            }
        }
    };

    /**
     * 拍摄后的图片数据Jpeg格式,缓存拍摄图片的数据
     */
    private Camera.PictureCallback jpegCallbackData = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Only caches the bytes; unlike jpegCallbackSave it writes no file and does not
            // restart the preview, which requestRePreView can do afterwards.
            SetPictureData(data);
        }
    };

    /**
     * 弹出Toast信息
     */
    private void ToastShow(String toastTextString) {
        Toast.makeText(context, toastTextString, Toast.LENGTH_SHORT).show();
    }

    /**
     * 操作请求进行重新照相界面
     */
    public void requestRePreView() {
        // Stopping before starting leaves the preview running whether or not it was already
        // active.
        if (camera != null) {//准备拍摄
            camera.stopPreview();
            camera.startPreview();
            isPreview = true;
        }
    }

    //停止照相并释放其照相机
    public void stopReleaseCamera() {
        if (camera != null) {
            // stopPreview is called only while a preview runs; the camera is then released and the
            // field nulled so every other method becomes a no-op until openCamera runs again.
            if (isPreview)
                camera.stopPreview();//停止预览
            camera.release();//释放空间
            camera = null;
            isPreview = false;
        }
        // The tone generator made on the first shutter is freed here too, so the next shot creates
        // a fresh one.
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }

}
