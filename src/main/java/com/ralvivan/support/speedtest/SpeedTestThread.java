package com.ralvivan.support.speedtest;

import com.ralvivan.support.openapi.BandwidthMeterKit;
import com.ralvivan.support.openapi.BandwidthTestKit;
import com.ralvivan.support.openapi.IHandlerLikeNotify;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

//测速
public class SpeedTestThread extends Thread {

    // Configuration
    private static int threadCount = 20; // 工作线程个数
    /**
     * Test length in seconds; the sampler ends the run once durationSecs * 1000 ms have passed
     * since startTime.
     */
    protected static int durationSecs = 10;
    // 			Maximum number of times we tolerate having a socket not read any
    // data
    // 			indicating a transmission failure or read timeout
    protected static int maxFailures = 10;
    /**
     * Timeouts in milliseconds, applied to the probe connection and to every worker connection.
     */
    protected static int connectTimeout = 10000;
    protected static int readTimeout = 10000;

    // Workers
    private DownloadWorker[] workers;
    private Timer timer;
    /**
     * Size of each worker's read buffer in bytes.
     */
    private int bufferSize = 5555; // 单个缓冲区大小

    // Sample keeper
    private SpeedSampler sampler;

    // These are shared by all workers
    private static long totalBytes;
    /**
     * These statics are shared by all workers and the sampler, so one test runs per process at a
     * time.
     */
    protected static long startTime;
    protected static int completedWorkers;
    public static boolean aborted;
    public static String url;

    // Results
    protected static float currentSpeed;
    protected static float maxSpeed;
    protected static float averageSpeed;
    protected static float evaluation;

    // To be notified on test status changes
    protected static IHandlerLikeNotify notifier;

    public SpeedTestThread(IHandlerLikeNotify notifier, String url) {
        super();
        this.notifier = notifier;
        SpeedTestThread.url = url;

        // Use the configured thread count as sample window when it exceeds the default
        if (BandwidthTestKit.threadCount > 5)
            SpeedSampler.sampleWindow = BandwidthTestKit.threadCount;
        aborted = false;
        // sampleWindow must be set before this line, because the sampler sizes its history from it
        // when it is built.
        sampler = new SpeedSampler();
    }

    /**
     * Synchronized because every worker adds to the same total at the same time.
     */
    protected static synchronized void addBytes(int bytesReceived) {
        totalBytes += bytesReceived;
    }

    /**
     * Each call made after an abort sends a notification, so every worker reports once on its next
     * check.
     */
    public static boolean isAborted(String fileNameString) {
        if (aborted)
            notifier.onNotify(BandwidthMeterKit.WHAT, BandwidthMeterKit.ARG1_STOPPED, 0, fileNameString);
        return aborted;
    }

    public static int getThreadCount() {
        return threadCount;
    }

    /**
     * The check uses the value before the decrement, so with maxFailures 10 the abort happens on
     * the 12th call. The counter is used up and is not restored by run().
     */
    public static synchronized void recordFailure() {
        if (maxFailures-- < 0) {
            notifier.onNotify(BandwidthMeterKit.WHAT, BandwidthMeterKit.ARG1_ERROR, BandwidthMeterKit.ARG2_ERROR_TOO_MANY_CONNECT_TIMEOUT,
                    null);
            // 超过了最大失败次数则直接取消
            aborted = true;
        }
    }

    protected static long getTotalBytes() {
        return totalBytes;
    }

    protected static synchronized void recordCompletion() {
        completedWorkers++;
    }

    public void abort() {
        aborted = true;
    }

    /**
     * These setters write static fields, so they apply to every test in the process and must be
     * called before run().
     */
    public void setWorkerConfig(int threadCount, int bufferSize) {
        this.threadCount = threadCount;
        this.bufferSize = bufferSize;
    }

    public void setTimeouts(int durationSecs, int maxFailures,
                            int connectTimeout, int readTimeout) {
        this.durationSecs = durationSecs;
        this.maxFailures = maxFailures;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public void reportWorkers() {
        if (workers != null) {
            for (int i = 0; i < workers.length; i++) {
                if (workers[i].isAlive())
                    System.out.println("[" + workers[i].getId()
                            + "] still working");
            }
        }
    }

    // Entry point for the test thread
    public void run() {

        reportWorkers();

        // Test connectivity first
        aborted = false;
        URL urlConnect;
        HttpURLConnection uc = null;
        // The probe connection only checks that the URL answers. Only 200 or 206 is accepted; any
        // other status is reported as text and no workers start.
        try { // 尝试进行链接
            urlConnect = new URL(url);
            uc = (HttpURLConnection) urlConnect.openConnection();
            uc.setUseCaches(false);
            uc.setConnectTimeout(connectTimeout);
            uc.setReadTimeout(readTimeout);
            int responseCode = uc.getResponseCode();
            // HTTP_OK = 200; HTTP_PARTIAL = 206;
            if (HttpURLConnection.HTTP_OK != responseCode
                    && HttpURLConnection.HTTP_PARTIAL != responseCode) {
                notifier.onNotify(BandwidthMeterKit.WHAT, BandwidthMeterKit.ARG1_ERROR,
                        BandwidthMeterKit.ARG2_ERROR_BAD_RESPONSE_CODE, responseCode + "");
                return;
            }
            totalBytes = uc.getContentLength();
        } catch (Exception e) {
            // Connection failed
            aborted = true;
            // A bad URL, a refused connection or a timeout all end here.
            notifier.onNotify(BandwidthMeterKit.WHAT, BandwidthMeterKit.ARG1_ERROR,
                    BandwidthMeterKit.ARG2_ERROR_TIMEOUT_WHEN_CONNECT, null);
            return;
        } finally {
            if (uc != null)
                uc.disconnect();
        }

        try {
            // Start workers
            workers = new DownloadWorker[threadCount];
            for (int i = 0; i < threadCount; i++) {
                workers[i] = new DownloadWorker(bufferSize);
                workers[i].setPriority(Thread.MAX_PRIORITY);
            }

            // Initialize global run information
            totalBytes = 0;
            // Counters are reset after the probe, so the probe's content length never reaches the
            // sampler. For the speeds -1 means not yet measured, and later comparisons only raise
            // these values.
            currentSpeed = -1;
            maxSpeed = -1;
            averageSpeed = -1;
            evaluation = -1;
            completedWorkers = 0;
            // startTime must be set before sampler.reset(), which copies it into lastTime.
            startTime = System.currentTimeMillis();

            // Start spawning workers and instate samplers
            if (timer != null) {
                // Stop an earlier timer so an earlier sampler no longer fires.
                timer.cancel();
                timer = null;
            }
            notifier.onNotify(BandwidthMeterKit.WHAT, BandwidthMeterKit.ARG1_WORKING,
                    BandwidthMeterKit.ARG2_WORKING_STAGE_1,
                    null);
            // Sampling starts 500 ms after this point and repeats every 500 ms. The workers start
            // after it is scheduled.
            timer = new Timer();
            sampler.reset();
            // 0.5s之后就开始采样
            timer.schedule(sampler, 500, 500);
            // 启动所有工作线程
            for (int i = 0; i < threadCount; i++)
                workers[i].start();
        } catch (Exception e) {
            aborted = true;
            notifier.onNotify(BandwidthMeterKit.WHAT, BandwidthMeterKit.ARG1_ERROR,
                    BandwidthMeterKit.ARG2_ERROR_WORKER_THREAD_EXCEPTION, null);
        }
    }
}
