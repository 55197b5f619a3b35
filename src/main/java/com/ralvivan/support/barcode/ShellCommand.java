/*
 * Runs one command through Runtime.exec, reads its error and then its output stream to the end,
 * and waits for the process to exit. Returns false only when the process cannot be started; a
 * non-zero exit status still returns true.
 */
package com.ralvivan.support.barcode;

import java.io.IOException;
import java.io.InputStream;

public class ShellCommand {

	public static boolean execute(String[] cmd) {
		Process process;
		try {
			process = Runtime.getRuntime().exec(cmd);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		InputStream err = process.getErrorStream();
		if (err != null) {
			try {
				while (err.read() >= 0) {

				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				err.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		InputStream in = process.getInputStream();
		if (in != null) {
			try {
				while (in.read() >= 0) {

				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			process.waitFor();
		} catch (InterruptedException e) {
			// passed on to the caller without being declared
			throw ShellCommand.<RuntimeException>sneakyThrow(e);
		}

		System.gc();
		return true;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the caught exception is rethrown unchanged while the
		// compiler sees only RuntimeException.
		throw (T) thrown;
	}

}
