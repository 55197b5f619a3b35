/*
 * Runs on its own thread, setting ScannerCompatible's opening flag under its monitor before
 * openSerialPort and clearing it after the call returns; each change is announced with notifyAll,
 * which wakes start2's wait.
 */
package com.ralvivan.support.barcode;

import com.ralvivan.support.util.DebugLog;

class PortOpenTask implements Runnable {

	final ScannerCompatible scanner;

	PortOpenTask(ScannerCompatible scanner) {

		this.scanner = scanner;

	}

	@Override
	public void run() {

		{
			synchronized (scanner.monitor) {
				scanner.opening = true;
				scanner.monitor.notifyAll();
			}
			DebugLog.logError("BarcodeSerialReadCompatible",
					"openSerialPort:开始" + Thread.currentThread().getId());
			scanner.serialRead.openSerialPort();
			DebugLog.logError("BarcodeSerialReadCompatible",
					"openSerialPort:结束" + Thread.currentThread().getId());
			synchronized (scanner.monitor) {
				scanner.opening = false;
				scanner.monitor.notifyAll();
			}
		}
	}
}
