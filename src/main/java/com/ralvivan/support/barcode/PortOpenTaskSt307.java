/*
 * Opens ScannerSt307's serial port on its own thread, signals through started that it is running,
 * and after the open returns clears opening and openThread under monitor, waking start2.
 */
package com.ralvivan.support.barcode;

import com.ralvivan.support.util.DebugLog;

class PortOpenTaskSt307 implements Runnable {

	final ScannerSt307 scanner;
	private final boolean[] started;

	PortOpenTaskSt307(ScannerSt307 scanner, boolean[] started) {
		this.scanner = scanner;
		this.started = started;
	}

	@Override
	public void run() {
		// Set before started[0], so start2 sees it once its wait ends.
		scanner.opening = true;

		// signal that the opening thread has started
		synchronized (started) {
			started[0] = true;
			started.notifyAll();
		}
		DebugLog.logError("SerialReadJni",
				"openSerialPort:开始" + Thread.currentThread().getId());
		scanner.serialRead.openSerialPort();
		DebugLog.logError("SerialReadJni",
				"openSerialPort:结束" + Thread.currentThread().getId());
		synchronized (scanner.monitor) {
			scanner.opening = false;
			scanner.openThread = null;
			scanner.monitor.notifyAll();
		}

	}

}
