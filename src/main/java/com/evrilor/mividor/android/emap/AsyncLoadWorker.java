/*
 * Base for background load tasks run on a pool thread: run marks the task id as in progress on its
 * AsyncLoadingThread, calls the subclass's load, then clears the id in finally.
 */
package com.evrilor.mividor.android.emap;

//	异步加载地图的帮助类
abstract public class AsyncLoadWorker implements Runnable {

	//	当前的下载器名称
	protected String id;
    //  线程
	private AsyncLoadingThread asyncThread;

	//	参数1（String id）：任务名称
	public AsyncLoadWorker(String id, AsyncLoadingThread asyncThread) {
		if (id != null) {
            this.id = new String(id);
		}
		this.asyncThread = asyncThread;
	}

	//	得到任务名称
	public String getId() {
		return this.id;
	}

	//	线程函数
	public void run() {
		// With no loading thread, load is never called.
		if (this.asyncThread != null) {
			asyncThread.addCurrentDownload(this.id);
			try {
				load();
			} catch (OutOfMemoryError err) {
				// An out-of-memory error only ends this task; the finally block still removes the
				// id.
				return;
			} finally {
                asyncThread.removeCurrentDownload(this.id);
			}
		}
	}

    //  抽象事件函数
    public abstract void load();
}
