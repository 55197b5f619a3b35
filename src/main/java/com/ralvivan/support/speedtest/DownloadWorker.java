package com.ralvivan.support.speedtest;

import com.ralvivan.support.openapi.BandwidthMeterKit;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//下载工作线程
public class DownloadWorker extends Thread {

    private int bufferSize;

    /**
     * Each worker opens its own connection to SpeedTestThread.url with the shared timeouts.
     */
    protected DownloadWorker(int bufferSize) {
        super();
        this.bufferSize = bufferSize;
    }

    // Reports a worker error to the listener
    private void reportError(int errorId) {
        SpeedTestThread.notifier.onNotify(BandwidthMeterKit.WHAT,
                BandwidthMeterKit.ARG1_ERROR, errorId, null);
    }

    public void run() {
        InputStream s = null;
        HttpURLConnection uc;
        try { // 尝试进行链接
            URL urlConnect = new URL(SpeedTestThread.url);
            uc = (HttpURLConnection) urlConnect.openConnection();
            uc.setUseCaches(false);
            uc.setConnectTimeout(SpeedTestThread.connectTimeout);
            uc.setReadTimeout(SpeedTestThread.readTimeout);
            uc.setRequestProperty("Accept", "*/*");
            uc
                    .setRequestProperty("User-Agent",
                            "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)");
            // Status other than 200 or 206 is error 6; any failure while connecting is error 5.
            int responseCode = uc.getResponseCode();
            // HTTP_OK = 200; HTTP_PARTIAL = 206;
            if (HttpURLConnection.HTTP_OK != responseCode
                    && HttpURLConnection.HTTP_PARTIAL != responseCode) {
                reportError(BandwidthMeterKit.ARG2_ERROR_WORKER_THREAD_BAD_RESPONSE_CODE);// 异常6
                uc.disconnect();
                return;
            }
        } catch (Exception e) {
            reportError(BandwidthMeterKit.ARG2_ERROR_WORKER_THREAD_EXCEPTION);// 异常5
            return;
        }

        try {
            // Local variables
            byte buf[] = new byte[bufferSize]; // 单个缓冲区
            s = uc.getInputStream();
            int bytesRead = s.read(buf);
            // Every chunk is added to the shared total before the abort check, so the last chunk
            // read is still counted.
            while (bytesRead != -1) {
                // Record total bytes read (shared with other threads)
                SpeedTestThread.addBytes(bytesRead);
                // Check whether abortion requested
                if (SpeedTestThread.isAborted(null))
                    break;
                // Try reading again; some streams will throw at the end
                // instead of returning -1
                try {
                    bytesRead = s.read(buf);
                } catch (Exception e) {
                    // Connection transmission error; a failure
                    // Record the failure if has yet to read any bytes
                    if (bytesRead == 0)
                        SpeedTestThread.recordFailure();
                    // After an exception bytesRead is 0, so a failure is counted only on the
                    // second exception in a row. The first exception follows a real read. The loop
                    // continues after either.
                    bytesRead = 0;
                }
            }
            // Close stream
            s.close();
            // Record completion if not already done so
            if (!SpeedTestThread.isAborted(null))
                SpeedTestThread.recordCompletion();
        }
        catch (Exception e) {
            reportError(BandwidthMeterKit.ARG2_ERROR_WORKER_THREAD_EXCEPTION);// 文件读写
        }
        finally {
            try {
                if (s != null)
                    s.close();
            } catch (Exception e) {
            }
            uc.disconnect();
        }

    }
}
