/*
 * Barcode reader for ST307 devices that works like ScannerCompatible but runs sysfs writes through
 * ShellCommand, which waits for each command to finish. start2 powers up, starts a
 * PortOpenTaskSt307 and waits until that thread has begun; read drops any stale value, triggers
 * one scan and waits up to 4 s; stop ends scanning; close closes the port and powers off. opening,
 * monitor and openThread are shared with the open task.
 */
package com.ralvivan.support.barcode;

import com.android.serialread.SerialReadJni;
import com.ralvivan.support.util.DebugLog;

public class ScannerSt307 implements BarcodeReader {
	SerialReadJni serialRead = new SerialReadJni();
	/**
	 * Set by close and cleared by start2; isActive is false while it is set.
	 */
	private boolean closed = false;
	boolean opening = false;
	Object monitor = new Object();
	/**
	 * Thread running the port open; the task resets it to null when the open returns.
	 */
	Thread openThread;

	ScannerSt307() {
		try {
			System.loadLibrary("SerialRead");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			DebugLog.logError("BarcodeSerialRead", "loadLibrary" + e.getMessage());
		}
		DebugLog.logError("BarcodeSerialReadSt307", "BarcodeSerialRead");
	}

	/**
	 * 1.开始进入扫描状态，电源启动，扫描之前先要调用此函数
	 */
	@Override
	synchronized public boolean start2() throws InterruptedException {
		DebugLog.logError("BarcodeSerialReadSt307",
				"-------------------begain:开始--------------------");
		synchronized (monitor) {
			if (opening) {
				stop();
				close();
				while (opening) {
					// wait releases only monitor, so the task can still clear opening; an
					// interrupt here leaves start2 with InterruptedException.
					monitor.wait();
				}
			}
			monitor.notifyAll();
		}
		this.closed = false;

		try {
			// 开始扫描，加电
			{
				if (!ShellCommand
						.execute(new String[] { "sh", "-c",
								"echo on > /sys/devices/platform/scan_se955/power_status" })) {
					// A failed power command is only logged, and start2 still goes on to open the
					// port.
					DebugLog.logError("BarcodeSerialReadSt307", "begain:加电不成功"
							+ Thread.currentThread().getId());
				}

			}

			// 开始进行串口打开功能
			{

				// One-element array used as a mutable flag shared with the task; the loop waits
				// again if wait returns before started[0] is set.
				boolean[] started = new boolean[] { false };

				openThread = new Thread(new PortOpenTaskSt307(this, started));
				openThread.start();

				synchronized (started) {
					while (!started[0]) {
						try {
							started.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
							throw e;
						}
					}
					started.notifyAll();
				}

			}
		} catch (Exception e1) {
			// ShellCommand.execute passes an interrupt on without declaring it
			if (!(e1 instanceof InterruptedException)) {
				throw e1;
			}
			// Reached only on an interrupt out of ShellCommand or the open wait. Stop and close are
			// attempted separately, so a failure in stop still lets close run; the interrupt is
			// then rethrown.
			try {
				this.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				this.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			throw (InterruptedException) e1;
		}

		DebugLog.logError("BarcodeSerialReadSt307", "begain:完成");
		// The task set opening before signalling, so isActive reports true here unless the open
		// has already finished.
		return true;
	}

	@Override
	synchronized public String read() {
		DebugLog.logError("BarcodeSerialReadSt307", "start:开始");

		String barcode = null;
		synchronized (this) {
			synchronized (serialRead.flag2Sync) {

				// Unlike ScannerCompatible, a value left from earlier is discarded rather than
				// returned.
				serialRead.writtenFileNameEFS = null;
				serialRead.flag2Sync.notifyAll();

			}

			{

				if (!ShellCommand
						.execute(new String[] { "sh", "-c",
								"echo on > /sys/devices/platform/scan_se955/start_scan" })) {
					DebugLog.logError("BarcodeSerialReadSt307", "start:发送信号不成功");
				}

				serialRead.sendResult("U".getBytes(), "U".length());

			}

			synchronized (serialRead.flag2Sync) {
				if (serialRead.writtenFileNameEFS == null) {
					try {
						DebugLog.logError("BarcodeSerialReadSt307",
								"start:没有值，等待，最大等待4秒");
						// Waits once, at most 4000 ms; with nothing set by then the result is
						// null, and an interrupt ends the wait early and is only printed.
						serialRead.flag2Sync.wait(4000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				barcode = serialRead.writtenFileNameEFS == null ? null : String
						.valueOf(serialRead.writtenFileNameEFS);
				serialRead.writtenFileNameEFS = null;
				serialRead.flag2Sync.notifyAll();
			}
			this.notifyAll();
		}
		DebugLog.logError("BarcodeSerialReadSt307", "start:完成：" + barcode);
		return barcode;

	}

	/**
	 * 2.停止扫描，系统进入休眠状态，如果读到条码或者不继续扫描，要调用此函数
	 */
	@Override
	synchronized public void stop() {
		DebugLog.logError("BarcodeSerialReadSt307", "stop:开始");
		synchronized (this) {
			try {
				ShellCommand
						.execute(new String[] { "sh", "-c",
								"echo off >/sys/devices/platform/scan_se955/start_scan" });
			} finally {
				DebugLog.logError("BarcodeSerialReadSt307", "stop:完成");
			}
		}
	}

	/**
	 * 3.关闭电源，并关闭串口，程序退出时需要调用
	 */
	@Override
	synchronized public void close() {
		DebugLog.logError("BarcodeSerialReadSt307", "end:开始");
		synchronized (this) {
			this.closed = true;
			// The port is closed before power is cut, the reverse of the order in start2.
			this.serialRead.closeSerialPort();
			ShellCommand
					.execute(new String[] { "sh", "-c",
							"echo off > /sys/devices/platform/scan_se955/power_status" });
		}

		DebugLog.logError("BarcodeSerialReadSt307", "end:结束");
	}

	@Override
	synchronized public boolean isActive() {
		notifyAll();
		return opening && !closed;
	}

}
