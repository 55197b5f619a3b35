package com.evrilor.mividor.android.media;

import android.content.Context;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * 描述:手机摄像头，对录像进行控制（使用MediaRecorder()）
 * 注意：必须在AndroidManifest.xml文档中加入以下代码
 * （1）录像权限：
 * <uses-permission android:name="android.permission.RECORD_AUDIO"/>
 * <uses-permission android:name="android.permission.CAMERA"></uses-permission>
 * （2）存储视频权限：
 * <uses-permission android:name="android.permission.MOUNT_UNMOUNT_FILESYSTEMS" />
 * （3）写文件权限
 * <uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE" />
 */
public class Camera_Video {
    /**
     * Kept non-null only for a running recording; a failed start or a stop sets it back to null.
     */
    private MediaRecorder mRecorder = null;//MediaRecorder对象
    private Context context;    //Activity
    private Camera_Photo cameraPhoto;            //摄像头（照相）
    private SurfaceHolder mSurfaceHolder = null;//预览视图
    private boolean isRecording = false;    //是否是录像状态

    private String videopath;    //保存视频的路径
    private String folderpath;    //文件夹路径

    /**
     * 构造函数
     */
    public Camera_Video(Context activity, SurfaceHolder surfaceHolder) {
        context = activity;
        mSurfaceHolder = surfaceHolder;
        // The camera here is opened and released only through the surface callbacks registered by
        // VideoPreviewDisplay.
        cameraPhoto = new Camera_Photo(context, mSurfaceHolder);

        videopath = "";
        folderpath = "/sdcard/DCIM/Camera";
    }

    /**
     * 视频预览显示
     */
    public void VideoPreviewDisplay() {
        cameraPhoto.surfaceHolderCallback();
    }

    /**
     * 视频预览显示
     */
    public void VideoPreviewDisplay(SurfaceHolder.Callback callback) {
        cameraPhoto.surfaceHolderCallback(callback);
    }

    /**
     * 设置视频文件夹路径
     */
    public void SetVideoFolderPath(String FolderPath) {
        folderpath = FolderPath;
    }

    /**
     * 获取视频文件夹路径
     */
    public String GetVideoFolderPath() {
        return folderpath;
    }

    /**
     * 获取视频路径
     */
    public String GetVideoFilePath() {
        return videopath;
    }

    /**
     * 开始录像
     */
    public void startVideo() {
        String fileType = "3gp";        //视频格式类型
        String strFilePath = folderpath;

        if (mRecorder == null && !isRecording) {// 检测录像对象和录像状态防止重复启用  
            Camera_PublicInfo myInfo = new Camera_PublicInfo();
            // A new name is generated inside folderpath with the 3gp extension and kept as
            // videopath.
            String strFileName = myInfo.getFullFileName(strFilePath, fileType);
            videopath = strFileName;

            mRecorder = new MediaRecorder();    //初始化Media Recorder，注意顺序，否则有可能出错！
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);    //设置音频是MIC
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA); //设置视频是镜头
            // The output format must follow both sources and precede the encoders; output file and
            // preview surface must be set before prepare.
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);  //设置视频输出格式 
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);  //音频编码
            mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.MPEG_4_SP);//选择MPEG-4 SP格式进行编码
            mRecorder.setVideoFrameRate(4);    //视频帧频率
            mRecorder.setOutputFile(strFileName);//指定录制文件的输出路径
            // 设置预览显示的Surface
            mRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());

            try {
                mRecorder.prepare();// 准备录像
                mRecorder.start();// 开始录像
                isRecording = true;    //录像标记
            } catch (Exception e) {
                // Clears mRecorder, isRecording and videopath so a later startVideo can try again.
                releaseRecorder();//发生异常时释放录像对象
                videopath = "";
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始录像
     */
    public void startVideo(String FileName) {
        String folderpath = this.folderpath;        //视频文件夹路径

        if (mRecorder == null && !isRecording) {// 检测录像对象和录像状态防止重复启用  
            String strFileName = FileName;
            // The directory is everything before the last '/'; a name without '/' is placed in
            // folderpath. mkdir creates only the last level.
            if (FileName.lastIndexOf("/") < 0)
                strFileName = folderpath + "/" + FileName;
            String strFilePath = strFileName.substring(0, strFileName.lastIndexOf("/"));
            File dir = new File(strFilePath);
            if (!dir.exists())// 如果目录不存在 则创建
                dir.mkdir();

            // Set before recording starts; cleared again if prepare or start fails.
            videopath = strFileName;

            mRecorder = new MediaRecorder();    //初始化Media Recorder，注意顺序，否则有可能出错！  
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);    //设置音频是MIC  
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA); //设置视频是镜头  
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);  //设置视频输出格式    
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);  //音频编码  
            mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.MPEG_4_SP);//选择MPEG-4 SP格式进行编码   
            mRecorder.setVideoFrameRate(4);    //视频帧频率  
            mRecorder.setOutputFile(strFileName);//指定录制文件的输出路径  
            // 设置预览显示的Surface
            mRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());

            try {
                mRecorder.prepare();// 准备录像  
                mRecorder.start();// 开始录像  
                isRecording = true;    //录像标记
            } catch (Exception e) {
                releaseRecorder();//发生异常时释放录像对象  
                videopath = "";
                e.printStackTrace();
            }
        }

    }

    /**
     * 释放Recorder()对象
     */
    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
            isRecording = false;
        }
    }

    /**
     * 停止录像
     */
    public void stopVideo() {
        if (mRecorder != null && isRecording) {
            // After reset and release the recorder cannot be reused, so a fresh one is built on
            // the next startVideo.
            try {
                mRecorder.stop();// 停止录像  
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mRecorder.reset();// 复位录像  
            mRecorder.release();// 释放录像对象  
            mRecorder = null;
            isRecording = false;   //标记为非录像状态
        }
    }

}
