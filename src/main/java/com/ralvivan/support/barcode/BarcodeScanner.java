/*
 * Process-wide singleton over ScannerSelector that runs start, stop and read under one lock, so
 * these calls never overlap across threads.
 */
package com.ralvivan.support.barcode;

public class BarcodeScanner {

	private static BarcodeScanner instance = null;

	private ScannerSelector reader = ScannerSelector.getInstance();

	private Object lock = new Object();

	private BarcodeScanner() {
	}

	public static synchronized BarcodeScanner getInstance() {

		if (instance == null) {
			instance = new BarcodeScanner();
		}

		return instance;
	}

	public void start() throws InterruptedException {

		synchronized (lock) {
			if (!reader.isActive()) {
				reader.start2();
			}
		}
	}

	public void stop() {

		synchronized (lock) {
			if (reader.isActive()) {
				reader.stop();
				reader.close();
			}
		}
	}

	/**
	 * An inactive reader is started, read once, then stop runs in finally, which stops and closes
	 * only if the reader then reports active; an active reader is read without changing its state.
	 */
	public String read() throws InterruptedException {

		synchronized (lock) {
			String value = null;
			if (reader.isActive()) {
				value = reader.read();
			} else {
				try {
					start();
					value = reader.read();
				} finally {
					stop();
				}
			}
			return value;
		}
	}

}
