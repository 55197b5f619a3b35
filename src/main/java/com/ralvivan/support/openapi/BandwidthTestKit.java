/*
 * Starts and stops one shared SpeedTestThread through static methods and reports through an
 * IHandlerLikeNotify using the BandwidthMeterKit codes. A test counts as running when the static
 * worker is set and SpeedTestThread.aborted is false. start refuses to begin a test in that state,
 * and stop only aborts a worker in that state. Before a new worker starts, it takes the values
 * held in the static fields.
 */
package com.ralvivan.support.openapi;

import com.ralvivan.support.speedtest.SpeedTestThread;

public class BandwidthTestKit {
	public static int threadCount = 5;
	private static SpeedTestThread worker;
	private static int workerCount = 20;
	private static int port = 5555;
	private static int durationSecs = 10;
	private static int maxFailures = 10;
	private static int connectTimeout = 10000;
	private static int readTimeout = 10000;

	/**
	 * Only workers created by later start calls use the new duration; a test already running keeps
	 * its own.
	 */
	public static void setSampleSeconds(int seconds) {
		durationSecs = seconds;
	}

	public static void stop(IHandlerLikeNotify handler) {
		// This also covers a worker that has already been aborted, so a second stop call reports
		// NOT_STARTED instead of aborting again.
		if (worker == null || SpeedTestThread.aborted) {
			if (handler != null) {
				handler.onNotify(BandwidthMeterKit.WHAT, BandwidthMeterKit.ARG1_ERROR,
						BandwidthMeterKit.ARG2_ERROR_NOT_STARTED, null);
			}
			return;
		} else {
			worker.abort();
			return;
		}
	}

	/**
	 * With a null handler and no test running, neither branch acts: no worker is created and
	 * nothing is reported. The WORKING/BUILD notice is sent only after start() returns, so the
	 * worker thread may already be sending its own messages.
	 */
	public static void start(IHandlerLikeNotify uiHandler, String testURL) {
		if (worker != null && !SpeedTestThread.aborted) {
			if (uiHandler != null) {
				uiHandler.onNotify(BandwidthMeterKit.WHAT, BandwidthMeterKit.ARG1_ERROR,
						BandwidthMeterKit.ARG2_ERROR_ALREADY_WORKING, null);
			}
			return;
		} else if (uiHandler != null) {
			worker = new SpeedTestThread(uiHandler, testURL);
			worker.setWorkerConfig(workerCount, port);
			worker.setTimeouts(durationSecs, maxFailures, connectTimeout, readTimeout);
			worker.setPriority(Thread.MAX_PRIORITY);
			worker.start();
			uiHandler.onNotify(BandwidthMeterKit.WHAT, BandwidthMeterKit.ARG1_WORKING,
					BandwidthMeterKit.ARG2_WORKING_BUILD, null);
			return;
		}
	}
}
