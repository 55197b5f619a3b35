/*
 * Barcode reader that drives the scanner through shell writes to scan_se955 sysfs files and takes
 * results from a SerialReadJni. start2 powers up and opens the serial port on a PortOpenTask
 * thread, read triggers one scan and waits for a value, stop ends scanning, and close powers off
 * and closes the port. The opening flag and monitor are shared with PortOpenTask, and the barcode
 * is handed over through serialRead.writtenFileNameEFS under serialRead.flag2Sync. Failed shell
 * commands are only logged.
 */
package com.ralvivan.support.barcode;

import android.os.SystemClock;
import android.util.Log;

import com.android.serialread.SerialReadJni;
import com.ralvivan.support.util.DebugLog;

import java.io.IOException;

public class ScannerCompatible implements BarcodeReader {
	SerialReadJni serialRead = new SerialReadJni();
	/**
	 * Set by close and cleared by start2; isActive reports false while it is set.
	 */
	private boolean closed = false;
	boolean opening = false;
	Object monitor = new Object();

	ScannerCompatible() {
		try {
			// A failed native library load is only logged and construction carries on.
			System.loadLibrary("SerialRead");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			Log.e("BarcodeSerialRead", "loadLibrary" + e.getMessage());
		}
		DebugLog.logError("BarcodeSerialReadCompatible", "BarcodeSerialRead");
	}

	/**
	 * 1.开始进入扫描状态，电源启动，扫描之前先要调用此函数
	 */
	@Override
	synchronized public boolean start2() {
		DebugLog.logError("BarcodeSerialReadCompatible", "----------------begain:开始-------------");
		synchronized (monitor) {
			// A previous port-open thread is still running. The scanner is stopped and powered
			// off, then this waits until PortOpenTask clears opening. An interrupt returns false
			// without starting again, with the thread's interrupt status set again.
			if (opening) {
				stop();
				close();
				while (opening) {
					try {
						// wait releases only monitor, not this object's lock, and PortOpenTask
						// needs only monitor to clear opening, so it can finish while start2
						// waits.
						monitor.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
						monitor.notifyAll();
						Thread.currentThread().interrupt();
						return false;
					}
				}
			}

			monitor.notifyAll();
		}

		closed = false;

		// The task sets opening on its own thread, so isActive may still be false right after this
		// line.
		new Thread(new PortOpenTask(this)).start();

		{
			String cmd[] = { "sh", "-c", "echo on > /sys/devices/platform/scan_se955/power_status" };
			try {
				Runtime.getRuntime().exec(cmd);
			} catch (IOException e) {
				DebugLog.logError("SerialPortService", "onCreate Error->" + e);
			}
		}
		// Returns true once the power command is issued and 400 ms have passed, even if exec
		// failed or the port is not open yet.
		SystemClock.sleep(400);
		this.notifyAll();
		DebugLog.logError("BarcodeSerialReadCompatible", "begain:完成");
		return true;
	}

	/**
	 * 读取条码，先调用start2启动,再调用此read，启动后可以开始扫条码,条码扫找不到，此读取函数会一直等，直到超时
	 * 
	 * @return 返回读到的条码，null为未读到条码
	 */

	@Override
	synchronized public String read() {
		DebugLog.logError("BarcodeSerialReadCompatible", "start:开始");

		String barcode;
		synchronized (this) {
			{
				String cmd1[] = { "sh", "-c", "echo on > /sys/devices/platform/scan_se955/start_scan" };
				// A value already waiting is returned at once: no scan is triggered and no wait
				// happens.
				if (serialRead.writtenFileNameEFS == null) {
					try {
						Runtime.getRuntime().exec(cmd1);
						serialRead.sendResult("U".getBytes(), "U".length());
					} catch (IOException e) {
						DebugLog.logError("SerialPortService", "onCreate Error->" + e);
					}

				}

			}

			synchronized (serialRead.flag2Sync) {
				if (serialRead.writtenFileNameEFS == null) {
					try {
						// Waits up to two 2000 ms periods, about 4 s in all. The second wait runs
						// only if the first ended with no value. An interrupt ends the wait and the
						// thread's interrupt status is set again.
						serialRead.flag2Sync.wait(2000);
						if (serialRead.writtenFileNameEFS == null) {
							serialRead.flag2Sync.wait(2000);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						Thread.currentThread().interrupt();
					}
				}

				barcode = serialRead.writtenFileNameEFS == null ? null : String
						.valueOf(serialRead.writtenFileNameEFS);
				// Clearing the shared value under flag2Sync makes the next read wait for a new
				// scan instead of returning this value again.
				serialRead.writtenFileNameEFS = null;
				serialRead.flag2Sync.notifyAll();
			}
			this.notifyAll();
		}
		DebugLog.logError("BarcodeSerialReadCompatible", "start:完成");
		return barcode;

	}

	/**
	 * 2.停止扫描，系统进入休眠状态，如果读到条码或者不继续扫描，要调用此函数
	 */
	@Override
	synchronized public void stop() {
		DebugLog.logError("BarcodeSerialReadCompatible", "stop:开始");
		synchronized (this) {
			String cmd[] = { "sh", "-c", "echo off >/sys/devices/platform/scan_se955/start_scan" };
			try {
				Runtime.getRuntime().exec(cmd);
			} catch (IOException e) {
				DebugLog.logError("SerialPortService", "onDestroy Error->" + e);
			}

			this.notifyAll();
		}
		DebugLog.logError("BarcodeSerialReadCompatible", "stop:完成");
	}

	/**
	 * 3.关闭电源，并关闭串口，程序退出时需要调用
	 */
	@Override
	synchronized public void close() {
		DebugLog.logError("BarcodeSerialReadCompatible", "end:开始");
		synchronized (this) {
			closed = true;
			String cmd[] = { "sh", "-c", "echo off > /sys/devices/platform/scan_se955/power_status" };
			try {
				Runtime.getRuntime().exec(cmd);
			} catch (IOException e) {
				DebugLog.logError("SerialPortService", "onDestroy Error->" + e);
			}
			serialRead.closeSerialPort();
			this.notifyAll();
		}
		DebugLog.logError("BarcodeSerialReadCompatible", "end:结束");
	}

	@Override
	@Deprecated
	synchronized public boolean isActive() {
		notifyAll();
		// True only after PortOpenTask sets opening and before the port open returns or close
		// runs.
		return opening && !closed;
	}

}
