package com.ralvivan.support.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ShellExecutor {

	/**
	 * Runs the command line through sh -c and returns every line it prints, error output merged
	 * in, in order; an empty line stays in the list. A command that prints nothing, or cannot be
	 * started, gives an empty list. Waits for the command to exit.
	 */
	public static List<String> execute(String command) {
		List<String> lines = new ArrayList<String>();
		Process process;
		try {
			ProcessBuilder builder = new ProcessBuilder("sh", "-c", command);
			builder.redirectErrorStream(true);
			process = builder.start();
		} catch (IOException e) {
			e.printStackTrace();
			return lines;
		}

		BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
		try {
			String line;
			while ((line = in.readLine()) != null) {
				lines.add(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			process.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return lines;
	}
}
