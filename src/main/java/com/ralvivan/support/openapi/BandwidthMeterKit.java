/*
 * Holds the four speed figures of a bandwidth test in bytes per second and turns them into text
 * with a unit. It also defines the int codes passed to a notify handler as what, arg1 and arg2.
 * The setters store values as given. Every string getter goes through formatSpeed, so the bit or
 * byte choice made with setBitShow applies to all of them. recheckEva adjusts only the evaluation
 * figure, and reset zeroes all four figures but leaves bitShow alone.
 */
package com.ralvivan.support.openapi;

import java.util.regex.Pattern;

public class BandwidthMeterKit {
	/**
	 * WHAT is the message code shared by every notification, and arg1 picks the state group. The
	 * arg2 values repeat from one group to the next, so 1 means ALREADY_WORKING, BUILD or TIME_UP
	 * depending on arg1; read arg2 only together with arg1.
	 */
	public static final int WHAT = 170;
	public static final int ARG1_WORKING = 1;
	public static final int ARG1_STOPPED = 2;
	public static final int ARG1_END = 3;
	public static final int ARG1_ERROR = 4;
	public static final int ARG2_ERROR_ALREADY_WORKING = 1;
	public static final int ARG2_ERROR_NOT_STARTED = 2;
	public static final int ARG2_ERROR_BAD_RESPONSE_CODE = 3;
	public static final int ARG2_ERROR_TIMEOUT_WHEN_CONNECT = 4;
	public static final int ARG2_ERROR_WORKER_THREAD_EXCEPTION = 5;
	public static final int ARG2_ERROR_WORKER_THREAD_BAD_RESPONSE_CODE = 6;
	public static final int ARG2_ERROR_TOO_MANY_CONNECT_TIMEOUT = 7;
	public static final int ARG2_WORKING_BUILD = 1;
	public static final int ARG2_WORKING_STAGE_1 = 2;
	public static final int ARG2_WORKING_STAGE_2 = 3;
	public static final int ARG2_WORKING_REPORT = 5;
	public static final int ARG2_END_WITH_TIME_UP = 1;
	public static final int ARG2_END_BY_FILE_TOO_SMALL = 2;
	public static final int ARG2_END_BY_FORCE = 3;

	private float current;
	private float average;
	private float maximum;
	private float evaluation;
	private boolean bitShow;

	/**
	 * In bit mode the value is multiplied by 8 and the unit becomes "bps", and scaling is by 1024.
	 * Example: 2,000,000 bytes/s in bit mode is 16,000,000, which is above 1,048,576, so the
	 * result is "15.26 Mbps". The comparisons are strict, so exactly 1024 prints as "1024.00 Bps".
	 */
	private String formatSpeed(float speed) {
		String info = !bitShow ? "Bps" : "bps";
		if (bitShow)
			speed *= 8;
		if (speed > 1024 * 1024) {
			return String.format("%.2f M%s", speed / 1024 / 1024, info);
		} else if (speed > 1024) {
			return String.format("%.2f K%s", speed / 1024, info);
		}
		return String.format("%.2f %s", speed, info);
	}

	public static boolean isNetworkURL(String url) {
		return Pattern.compile("^http://([\\w-]+.)+[\\w-]+(/[\\w- ./?%&=+-_]*)?$", Pattern.CASE_INSENSITIVE).matcher(url)
				.find();
	}

	public float getAverage() {
		return average;
	}

	public String getAvgString() {
		return formatSpeed(average);
	};

	public String getCurrString() {
		return formatSpeed(current);
	}

	public float getCurrent() {
		return current;
	}

	public String getEvaString() {
		// A negative evaluation prints as "N/A" instead of a speed.
		return evaluation < 0 ? "N/A" : formatSpeed(evaluation);
	}

	public float getEvaluation() {
		return evaluation;
	}

	public String getMaxString() {
		return formatSpeed(maximum);
	}

	public float getMaximum() {
		return maximum;
	}

	/**
	 * The value is converted to Mbps and its tenths digit is taken. Only digits 6 to 9 change the
	 * value: that digit is raised to 9 and any smaller fraction is kept, then the result is
	 * converted back to bytes per second. Example: 3.75 Mbps gives 37.5 - 7 + 9 = 39.5, so the new
	 * value is 3.95 Mbps. A negative value truncates to a negative tenths digit and stays
	 * unchanged.
	 */
	public void recheckEva() {
		float evaInMbps = evaluation / 1024 / 1024 * 8;
		int tenths = (int) (evaInMbps * 10) % 10;
		if (tenths > 5) {
			evaluation = ((evaInMbps * 10 - tenths + 9) / 10 * 1024 * 1024) / 8;
		}

	}

	public void reset() {
		average = maximum = current = evaluation = 0;
	}

	public void setAverage(float average) {
		this.average = average;
	}

	public void setBitShow(boolean bitShow) {
		this.bitShow = bitShow;
	}

	public void setCurrent(float current) {
		this.current = current;
	}

	public void setEvaluation(float evaluation) {
		this.evaluation = evaluation;
	}

	public void setMaximum(float maximum) {
		this.maximum = maximum;
	}

}
