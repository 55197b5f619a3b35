/*
 * A polling dispatcher thread for background loads. Callers push workers onto a stack, and each
 * pass of run pops every one and hands it to a fixed pool of DOWNLOAD_THREADS threads, skipping
 * any whose id is already marked in progress. Workers add and remove their ids in a shared
 * synchronized set while they run. The thread turns that set and the stack into a progress code
 * that drives the view's busy indicator. Because the stack is popped, the newest request is
 * dispatched first.
 */
package com.evrilor.mividor.android.emap;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.util.LogUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;

//	异步加载线程
public class AsyncLoadingThread extends Thread {
    private MapView view;

    private static final Log log = LogUtil.getLog(AsyncLoadingThread.class);
    //	线程池
    private ThreadPoolExecutor threadPoolExecutor;
    //  当前的加载器名称，支持同时多线程加载
    private Set<String> currentlyDownloaded;
    //  工作列队
    private Stack<AsyncLoadWorker> workers = new Stack<AsyncLoadWorker>();

    //  默认的并行线程数量
    public static int DOWNLOAD_THREADS = 4;
    //  空闲线程的保持时间（秒）
    public static int DOWNLOAD_SECONDS_TO_WORK = 25;

    public AsyncLoadingThread(MapView view) {
        super("Loader objects (synchronizer)");
        this.view = view;

        //	设置并行线程
        threadPoolExecutor = new ThreadPoolExecutor(DOWNLOAD_THREADS, DOWNLOAD_THREADS, DOWNLOAD_SECONDS_TO_WORK, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Synchronized because pool threads add and remove ids while this thread reads the set.
        currentlyDownloaded = Collections.synchronizedSet(new HashSet<String>());
    }

    //	参数1（AsyncLoadWorker asyncLoadWorker）：下载器
    public void addWorker(AsyncLoadWorker asyncLoadWorker) {
        workers.push(asyncLoadWorker);
    }

    //	参数1（String id）：下载器编号
    public boolean isFileCurrentlyDownloaded(String id) {
        return currentlyDownloaded.contains(id);
    }

    public boolean isSomethingBeingDownloaded() {
        return !currentlyDownloaded.isEmpty();
    }

    //	参数1（String id）：下载器编号
    public void addCurrentDownload(String id) {
        currentlyDownloaded.add(id);
    }

    //	参数1（String id）：下载器编号
    public void removeCurrentDownload(String id) {
        currentlyDownloaded.remove(id);
    }

    public int getRemainingWorkers() {
        // Tasks submitted but not yet finished, counting both queued and running ones;
        // ThreadPoolExecutor reports both counters only approximately.
        return (int)(threadPoolExecutor.getTaskCount() - threadPoolExecutor.getCompletedTaskCount());
    }

    public void clearRequests() {
        synchronized (workers) {
            workers.clear();
        }
    }

    public void refuseAllPreviousRequests() {
        // Drops tasks still waiting in the pool queue; tasks already running continue, and workers
        // still on the stack are untouched.
        while (!threadPoolExecutor.getQueue().isEmpty()) {
            threadPoolExecutor.getQueue().poll();
        }
    }

    //	计算进度条的状态 1为正在加载；3为有待处理的任务
    private int calculateProgressStatus() {
        // Gives 0 when idle, 1 when any id is in progress (checked first), and 3 when nothing runs
        // but workers wait on the stack.
        int progressStatus = 0;
        if (isSomethingBeingDownloaded()) {
            progressStatus = 1;
        } else if (!workers.isEmpty()) {
            progressStatus = 3;
        }
        return progressStatus;
    }

    //	线程函数
    public void run() {
        while (true) {
            try {
                int progValue = calculateProgressStatus();
                AsyncLoadWorker worker;

                // The view is the lock object for every access to its busy indicator.
                synchronized (view) {
                    if (view.getBusyIndicator() != null) {
                        view.getBusyIndicator().updateStatus(progValue);
                    }
                }

                while (!workers.isEmpty()) {
                    worker = workers.pop();

                    // A worker whose id is already loading is dropped, not put back on the stack.
                    if (!isFileCurrentlyDownloaded(worker.getId())) {
                        threadPoolExecutor.execute(worker);
                    }
                }

                //  是否有更新
                int progValue2 = calculateProgressStatus();
                // The indicator is refreshed a second time only if dispatching changed the code,
                // e.g. 3 before dispatch and 0 after, when the stack was emptied and no started
                // worker has registered its id yet.
                if (progValue != progValue2) {
                    synchronized (view) {
                        if (view.getBusyIndicator() != null) {
                            view.getBusyIndicator().updateStatus(progValue2);
                        }
                    }
                }
                // Polls every 750 ms. Runtime exceptions are swallowed; an interrupt shuts down
                // the pool and ends the loop.
                sleep(750);
            } catch (InterruptedException e) {
                threadPoolExecutor.shutdown();
                return;
            } catch (RuntimeException e) {
                //  忽略异常，继续循环
            }
        }
    }
}
