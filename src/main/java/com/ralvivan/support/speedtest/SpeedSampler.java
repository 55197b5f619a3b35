package com.ralvivan.support.speedtest;

import com.ralvivan.support.openapi.BandwidthMeterKit;

import java.util.TimerTask;

/**
 * Timer task that runs every 500 ms during a test. It computes the speeds, publishes them through
 * the notifier and decides when the test ends.
 */
public class SpeedSampler extends TimerTask {

    private long lastBytes = 0; // Bytes at last sampling
    private long lastTime = -1; // System tick at last sampling

    /**
     * Refreshed on each tick; the test counts as complete when this many workers have recorded
     * completion.
     */
    private int threadCount; // Threads assigned to current session

    /**
     * Read only when a sampler is constructed; changing it later does not resize an existing
     * history.
     */
    protected static int sampleWindow = 5; // Number of samples used for the regression

    private BandwidthMeterKit meter = new BandwidthMeterKit();
    private int tickIndex; // 次数= 毫秒/ 时间间隔
    private float[] speedHistory;

    public SpeedSampler() {
        super();
        tickIndex = 0;
        speedHistory = new float[sampleWindow];
        threadCount = SpeedTestThread.getThreadCount();
    }

    /**
     * Must run after SpeedTestThread.startTime is set, because the first interval is measured from
     * it.
     */
    public void reset() {
        lastBytes = 0;
        tickIndex = 0;
        meter.reset();
        lastTime = SpeedTestThread.startTime;
        for (int i = 0; i < sampleWindow; i++)
            speedHistory[i] = -1;
    }

    public void run() {
        int xt;
        float yt;
        float xBar, yBar, b1;
        long bytes = SpeedTestThread.getTotalBytes();
        threadCount = SpeedTestThread.getThreadCount();
        // Speeds are in bytes per second using long arithmetic: 5000 bytes over a 500 ms tick
        // gives 5000 * 1000 / 500 = 10000.
        long now = System.currentTimeMillis();

        // Current speed is sample interval bytes / sample time
        // 当前下载速度表示为采样区间的数据总量/采样时间（从最近一次采样开始）
        SpeedTestThread.currentSpeed = (bytes - lastBytes) * 1000L
                / (now - lastTime);

        // Average speed is all bytes downloaded / time elapsed
        // 平均速度表示为下载总量/自测速启动起过去的时间
        SpeedTestThread.averageSpeed = bytes * 1000L
                / (now - SpeedTestThread.startTime);

        // The max is the higher of the instant or average speed
        // 包含两种算法中最大的速度
        if (SpeedTestThread.maxSpeed < SpeedTestThread.currentSpeed)
            SpeedTestThread.maxSpeed = SpeedTestThread.currentSpeed;
        // maxSpeed only rises during a run.
        if (SpeedTestThread.maxSpeed < SpeedTestThread.averageSpeed)
            SpeedTestThread.maxSpeed = SpeedTestThread.averageSpeed;

        // Keep a history of bandwidth samples and evaluate the estimated speed
        // by doing linear regression against the data points
        speedHistory[tickIndex % sampleWindow] = SpeedTestThread.currentSpeed;
        // Runs from tickIndex == sampleWindow onward, when every slot holds a sample from this
        // run. A negative newest sample skips the step.
        if (tickIndex > sampleWindow - 1
                && speedHistory[tickIndex % sampleWindow] > -0.5f) { // Allow sampleWindow for bandwidth to stabilize
            // Evaluation waits a sample window to initialize
            // 基本公式
            // Y=ax+b;
            // a=(n∑xy-∑x∑y)/(n∑x2-(∑x)2);
            // b=(1/n)[∑y-a∑x];
            // t+1 ... t+5 (estimate speed for t+...)
            xBar = 0; // ∑x
            yBar = 0; // ∑y
            b1 = 0; // ∑xy
            int x2 = 0; // ∑x2
            if (tickIndex == sampleWindow) // first full sample window is available
                SpeedTestThread.notifier.onNotify(BandwidthMeterKit.WHAT,
                        BandwidthMeterKit.ARG1_WORKING,
                        BandwidthMeterKit.ARG2_WORKING_STAGE_2,
                        null);
            for (int i = 0; i < sampleWindow; i++) {
                // Speed samples taken at t+1 ... t+5
                xt = i + 1; // 时刻 t+1= 1
                // Reads from oldest to newest. With window 5 at tick 5, i = 0 reads slot 1 and i =
                // 4 reads slot 0, the newest sample.
                yt = speedHistory[(tickIndex + i + 1) % sampleWindow];
                // Evaluation sums up x
                xBar += xt;
                x2 += xt * xt;
                // Adds up y
                yBar += yt;
                b1 += xt * yt;
            }
            // mean annotation
            xBar /= sampleWindow;
            yBar /= sampleWindow;
            // For window 5, x runs from 1 to 5, so xBar = 3, ∑x2 = 55 and the denominator is 55 -
            // 3 * 15 = 10.
            float a = (b1 - sampleWindow * xBar * yBar)
                    / (x2 - xBar * (sampleWindow * xBar));
            // The evaluation is the highest of the window mean and the average speed
            if (SpeedTestThread.evaluation < yBar)
                SpeedTestThread.evaluation = yBar;
            // evaluation never falls: it keeps the highest window mean or average speed seen so
            // far.
            float avgSpeed = SpeedTestThread.averageSpeed;
            if (SpeedTestThread.evaluation < avgSpeed)
                SpeedTestThread.evaluation = avgSpeed;
        }

        // Update the meter
        meter.setCurrent(SpeedTestThread.currentSpeed);
        meter.setAverage(SpeedTestThread.averageSpeed);
        meter.setMaximum(SpeedTestThread.maxSpeed);
        meter.setEvaluation(SpeedTestThread.evaluation);
        SpeedTestThread.notifier.onNotify(BandwidthMeterKit.WHAT, BandwidthMeterKit.ARG1_WORKING,
                BandwidthMeterKit.ARG2_WORKING_REPORT, meter);

        // Finish when the test time is up, the test was aborted or all workers completed
        // 测速时间到达默认值
        if (now - SpeedTestThread.startTime >= SpeedTestThread.durationSecs * 1000) {
            // The first matching condition wins: time up, then abort, then all workers done.
            // Setting aborted makes the workers leave their read loops.
            meter.recheckEva();
            SpeedTestThread.aborted = true;
            SpeedTestThread.notifier.onNotify(BandwidthMeterKit.WHAT, BandwidthMeterKit.ARG1_END,
                    BandwidthMeterKit.ARG2_END_WITH_TIME_UP, meter);
            cancel();
        } else if (SpeedTestThread.aborted) {
            meter.recheckEva();
            SpeedTestThread.notifier.onNotify(BandwidthMeterKit.WHAT, BandwidthMeterKit.ARG1_END,
                    BandwidthMeterKit.ARG2_END_BY_FORCE, meter);
            cancel();
        } else if (SpeedTestThread.completedWorkers >= threadCount) {
            meter.recheckEva();
            SpeedTestThread.aborted = true;
            SpeedTestThread.notifier.onNotify(BandwidthMeterKit.WHAT, BandwidthMeterKit.ARG1_END,
                    BandwidthMeterKit.ARG2_END_BY_FILE_TOO_SMALL, meter);
            cancel();
        } else {
            // The interval baseline moves only when the test goes on.
            lastBytes = bytes;
            lastTime = now;
            tickIndex++;
        }
    }
}
