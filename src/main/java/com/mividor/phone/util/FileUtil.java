/*
 * Moves text between strings and files in app-private storage, in a directory on external storage
 * and in the APK assets, and transfers files over HTTP. The read methods size a buffer from
 * available() and decode it as UTF-8. upLoadFile sends one file as a multipart/form-data POST and
 * wraps the status code and response body in an UpPhotoInfo. downloadFile streams a URL to disk,
 * reports start, progress in KB, success or failure to a DownloadFileListener, and deletes the
 * partial file on failure. getIresBbsFilePath picks a storage folder that callers can append file
 * names to.
 */
package com.mividor.phone.util;

import android.app.Activity;
import android.os.Environment;

import com.mividor.phone.vo.service.log.UpPhotoInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.util.EncodingUtils;

/**
 * 文件操作工具类
 * */
public final class FileUtil {
	/**
	 * 加载进度附加接口
	 * */
	private static DownloadFileListener mDownloadFileListener;
	
	/**
	 * 从Phone内部读取txt文件
	 * @param fileName 文件名
	 * @return String 结果
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 * */
	public static String readFileDataFromPhone(String fileName, Activity activity) throws FileNotFoundException, IOException {
		String res = "";
		
		FileInputStream finStream = activity.openFileInput(fileName);
		// The whole file is read with a single read() into a buffer sized by available(), then
		// decoded as UTF-8.
		int length = finStream.available();
		
		byte[] buffer = new byte[length];
		finStream.read(buffer);
		res = EncodingUtils.getString(buffer, "UTF-8");

		finStream.close();
		
		return res;
	}
	
	/**
	 * 将文本写入Phone内部
	 * @param fileName 文件名
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 * */
	public static void writeFileDataToPhone(String fileName, String message, int mode, Activity activity) throws FileNotFoundException, IOException {
		FileOutputStream foutStream = activity.openFileOutput(fileName, mode);
		// The text is encoded with the platform default charset. mode is passed straight to
		// openFileOutput, for example MODE_PRIVATE or MODE_APPEND.
		byte [] bytes = message.getBytes();
		
		foutStream.write(bytes);
		foutStream.close();
	}
	
	/**
	 * 从SDCard读取相关文本数据
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 * */
	public static String readFileDataFromSDCard(String filePath, String fileName) throws FileNotFoundException, IOException{
		String res = "";   
		
        // The directory and the file name are joined with no separator, so filePath must end with
        // '/' or fileName must start with one. With the default directory, fileName "/a.txt" gives
        // "/sdcard/mividor/loveres/a.txt".
        if(ValueUtil.isEmpty(filePath)) filePath = "/sdcard/mividor/loveres";
        
        // Returns "" when the directory neither exists nor can be created. A missing file inside
        // an existing directory throws FileNotFoundException.
        File pathFile = new File(filePath);  
        //如果没有文件夹则创建文件夹
        if(pathFile.exists() || pathFile.mkdirs()){
        	FileInputStream fin = new FileInputStream(filePath + fileName);    
        	int length = fin.available();   

	        byte[] buffer = new byte[length];
	        fin.read(buffer);     
	        
	        res = EncodingUtils.getString(buffer, "UTF-8"); 
	        
	        fin.close();
        }

        return res;
	}
	
	/**
	 * 将相关文本写入SDCard
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 * */
	public static void writeFileDataToSDCard(String filePath, String fileName, String message) throws FileNotFoundException, IOException {
		if(ValueUtil.isEmpty(filePath)) filePath = "/sdcard/mividor/loveres";
		
        File pathFile = new File(filePath);  
        //如果没有文件夹则创建文件夹
        if(pathFile.exists() || pathFile.mkdirs()){
        	// createNewFile runs only when an SD card is present. The FileOutputStream below
        	// creates or truncates the file in either case.
        	if(PhoneSystemServiceUtil.containSDCard()){      	
                File saveFile = new File(filePath + fileName);
                if (!saveFile.exists()) { 
                	//创建文件
                	saveFile.createNewFile(); 
                } 
        	}
        	FileOutputStream fout = new FileOutputStream(filePath + fileName);
        	byte [] bytes = message.getBytes();     		     		   		
   			fout.write(bytes);
            fout.close();    	
        } 
	}
	
	/**
	 * 从assets文件夹中读取文本文件数据
	 * @param asset文件夹的相关路径
	 * @return assets文件中的文本数据
	 * */
    public static String readFileDataFromAssets(String fileUrl, Activity activity) throws IOException{
		String res = ""; 
	
		// fileUrl is relative to the assets root, for example "conf/a.txt".
		InputStream inStream=activity.getAssets().open(fileUrl);
		
		int length = inStream.available();   

        byte[] buffer = new byte[length];
        inStream.read(buffer);     
        
        res = EncodingUtils.getString(buffer, "UTF-8");
		
        inStream.close();
        
        return res;
	}
	
	/**
	 * 上传文件
	 * @param url 上传的路径
	 * @param filePath 文件地址
	 * @throws IOException 
	 * @return 上传结果，文件不存在时返回null
	 * */
	public static UpPhotoInfo upLoadFile(String url, String filePath) throws IOException{
		UpPhotoInfo upPhotoInfo = new UpPhotoInfo();
		
		File file = new File(filePath);
        
        // A missing path, or a path that is a directory, returns null rather than throwing.
        if (!file.exists()||!file.isFile()) {
        	return null;
        }
		
        URL urlObj = new URL(url);
        HttpURLConnection con = (HttpURLConnection) urlObj.openConnection();

        /* 设置请求参数*/
        con.setRequestMethod("POST");
        con.setDoInput(true);
        con.setDoOutput(true);
        con.setUseCaches(false);
        con.setRequestProperty("Connection", "Keep-Alive");
        con.setRequestProperty("Charset", "UTF-8");
        
        // The boundary must not appear in the payload; using the current time in milliseconds
        // gives a new boundary on each call.
        String BOUNDARY = "----------" + System.currentTimeMillis();
        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

        /* 输出表单*/
        DataOutputStream out = new DataOutputStream(con.getOutputStream());
        
        // The part header is the boundary line, a Content-Disposition naming the form field "file"
        // and the file's own name, the content type, and then the blank line that ends the
        // headers.
        StringBuffer contentBody = new StringBuffer("--" + BOUNDARY + "\r\n");
        contentBody.append("Content-Disposition: form-data;name=\"file\";filename=\"" + file.getName() + "\"\r\n");
        contentBody.append("Content-Type:application/octet-stream\r\n\r\n");

        byte[] head_type = contentBody.toString().getBytes("utf-8");
        /* 输出头部的附件信息*/
        out.write(head_type);

        /* 设置文件数据到http的POST消息数据中*/
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        
        int bytes = 0;
        byte[] bufferOut = new byte[1024];
        try {
            // Copies the file in 1024-byte chunks. On a read or write error the request stream is
            // closed and the error is rethrown; the file stream is closed in either case.
            while ((bytes = in.read(bufferOut)) != -1) {
                out.write(bufferOut, 0, bytes);
            }
        } catch (IOException e) {
            out.close();
            throw e;
        } finally {
            in.close();
        }

        /* 设置尾部的数据*/
        byte[] foot_type = ("\r\n--" + BOUNDARY + "--\r\n").getBytes("utf-8");
        // The closing delimiter is the boundary followed by "--". The CRLF in front of it puts it
        // on its own line after the file bytes.
        out.write(foot_type);

        out.flush();
        out.close();

        // The status is stored before the body is read. For statuses of 400 and above,
        // getInputStream throws IOException, so the caller gets an exception instead of the
        // UpPhotoInfo.
        upPhotoInfo.setFlag(con.getResponseCode());
        /* 读取上传文件后返回的信息*/
        InputStream conIs = con.getInputStream();
        int length = con.getContentLength();
        // getContentLength returns -1 when the length is unknown, and a negative initial capacity
        // would throw, so it is clamped to 0.
        ByteArrayOutputStream byteArrOut = new ByteArrayOutputStream(Math.max(length, 0));
        byte[] temp = new byte[1024];
        int size = 0;
        while ((size = conIs.read(temp)) != -1) {
        	byteArrOut.write(temp, 0, size);
        }
        
        upPhotoInfo.setResult(new String(byteArrOut.toByteArray(), "UTF-8"));

        return upPhotoInfo;
	}

	/**
	 * 下载文件
	 * @param filePath 保存地址
	 * @param urlStr 下载地址
	 * */
    public static void downloadFile(String filePath, String urlStr, DownloadFileListener downloadFileListener) {    	
    	// Each call replaces the static listener; the callbacks below use the listener passed
    	// to this call.
    	mDownloadFileListener = downloadFileListener;
    	
        InputStream is = null;
        FileOutputStream os = null;
        
        try {
        	URL url = new URL(urlStr);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            //获取文件大小
            int maxSize = urlConn.getContentLength();
            // An unknown length (-1) or an empty body throws here and ends in the catch block's
            // failure path.
            if (maxSize <= 0) {
                throw new RuntimeException("网络文件无效");
            }
            
            // Sizes are reported in whole KB by integer division: 1,500,000 bytes gives 1464, and
            // anything under 1024 bytes gives 0.
            maxSize /= 1024;
            //开始下载
            downloadFileListener.onDownloadStart(maxSize);
            
            is = urlConn.getInputStream();
            os = new FileOutputStream(filePath);
            int len = 0;
            int size = 0;
            byte[] buffer = new byte[4096];
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                // size counts the bytes received so far. It is converted to KB only for the
                // callback, which runs once per buffer of up to 4096 bytes.
                size += len;
                //更新下载进度
                downloadFileListener.onDownload(size / 1024);
            }
            is.close();
            os.flush();
            os.close();
            
            //下载结束方法
            downloadFileListener.onDownloadSuccess(filePath);
        } catch (Exception e) {
        	e.printStackTrace();
        	//下载失败执行方法
        	downloadFileListener.onDownloadFail(urlStr);
			try {
				if (is != null) is.close();
			} catch (IOException ioe) {
			}
			try {
				if (os != null) os.close();
			} catch (IOException ioe) {
			}
			// Any partly written file is deleted, so a failed download leaves nothing at filePath.
			File file = new File(filePath);
			
			if (file.exists()) {
				file.delete();
			}
        }
    }
    
    /**
     * 获取论坛文件IRES存储路径
     * @param ires保存路径的子文件夹
     * @return 返回文件存储路径
     * */
    public static String getIresBbsFilePath(String subPath){
    	String filePath;
    	
		if(PhoneSystemServiceUtil.containSDCard()){
			// The path ends with '/' so that callers can append a file name directly. Whether
			// mkdirs succeeds is not checked.
			filePath = Environment.getExternalStorageDirectory() + "/mividor/loveres/bbs/" + subPath + "/";
			
			//创建文件夹
			try {
				//如果存在SDcard就存在sdcard中
				File dir = new File(filePath);
				if(!dir.exists()){
					dir.mkdirs();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			//如果不存在SDcard就存在Phone内存中
			filePath = "/data/data/com.mividor.phone/files/";
		}
		
    	// Without an SD card, subPath is ignored and a fixed internal files directory is returned.
    	return filePath;
    }
    
    /**
     * 下载文件监听
     * */
    public static interface DownloadFileListener{
    	/**
    	 * 下载开始
    	 * @param fileSize 文件大小，单位为kb
    	 * */
    	public void onDownloadStart(int fileSize);
    	/**
    	 * 下载中
    	 * @param downloadSize 已下载的大小，单位为kb
    	 * */
    	public void onDownload(int downloadSize);
    	/**
    	 * 下载成功
    	 * @param saveFilePath 保存的路径
    	 * */
    	public void onDownloadSuccess(String saveFilePath);
    	/**
    	 * 下载失败
    	 * @param downloadUrl 下载的路径
    	 * */
    	public void onDownloadFail(String downloadUrl);
    }
}
