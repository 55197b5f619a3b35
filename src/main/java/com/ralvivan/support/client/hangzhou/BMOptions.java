/*
 * Holds the settings a bandwidth test reads: dial user and password, the test URL and a sample
 * timeout in seconds. BandwidthMeterAPI.START checks them before any of them is used.
 */
package com.ralvivan.support.client.hangzhou;

public class BMOptions {
	private String user, pwd, url;

	private int timeout;

	/**
	 * Defaults to true, so START dials PPPoE and requires a non-empty user and password unless the
	 * caller turns this off.
	 */
	private boolean bridge = true;

	public String getPwd() {
		return pwd;
	}

	public int getTimeout() {
		return timeout;
	}

	public String getUrl() {
		return url;
	}

	public String getUser() {
		return user;
	}

	public boolean isBridge() {
		return bridge;
	}

	public void setBridge(boolean bridge) {
		this.bridge = bridge;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUser(String user) {
		this.user = user;
	}

}
