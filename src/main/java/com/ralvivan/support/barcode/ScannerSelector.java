package com.ralvivan.support.barcode;

import com.ralvivan.support.util.SystemProps;

public class ScannerSelector implements BarcodeReader {

	/**
	 * Static, so the reader chosen on the first start2 is kept for the life of the process.
	 */
	private static BarcodeReader delegate = null;

	private static ScannerSelector instance = null;

	private ScannerSelector() {

	}

	static synchronized ScannerSelector getInstance() {

		if (instance == null) {
			instance = new ScannerSelector();
		}

		return instance;
	}

	@Override
	public synchronized boolean start2() throws InterruptedException {

		if (delegate == null) {

			String modelName = SystemProps.getProperty("ro.product.name");
			// Product names beginning with ST307, in any letter case, get ScannerSt307; every
			// other device gets ScannerCompatible.
			if (modelName.toUpperCase().startsWith("ST307")) {
				delegate = new ScannerSt307(); // 307
			} else {
				delegate = new ScannerCompatible();
			}
		}

		return delegate.start2();
	}

	@Override
	public synchronized String read() {

		// Before the first start2 there is no delegate: read returns null and isActive returns
		// false.
		if (delegate == null) {
			return null;
		}

		return delegate.read();

	}

	@Override
	public synchronized void stop() {

		if (delegate != null) {
			delegate.stop();
		}

	}

	@Override
	public synchronized void close() {

		if (delegate != null) {
			delegate.close();
		}
	}

	@Override
	public synchronized boolean isActive() {
		return delegate != null ? delegate.isActive() : false;
	}

}
