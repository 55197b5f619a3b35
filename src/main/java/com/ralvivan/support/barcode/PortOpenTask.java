package com.ralvivan.support.barcode;

import com.ralvivan.support.util.DebugLog;

class PortOpenTask implements Runnable {

	final ScannerCompatible bsr;

	PortOpenTask(ScannerCompatible bsr) {

		this.bsr = bsr;

	}

	@Override
	public void run() {

		{
			synchronized (bsr.monitor) {
				// opening stays true for the whole openSerialPort call. start2 waits on monitor
				// for it to turn false. Both changes are made under monitor with notifyAll.
				bsr.opening = true;
				bsr.monitor.notifyAll();
			}
			DebugLog.logError("BarcodeSerialReadCompatible",
					"openSerialPort:开始" + Thread.currentThread().getId());
			bsr.serialRead.openSerialPort();
			DebugLog.logError("BarcodeSerialReadCompatible",
					"openSerialPort:结束" + Thread.currentThread().getId());
			synchronized (bsr.monitor) {
				bsr.opening = false;
				bsr.monitor.notifyAll();
			}
		}
	}
}
