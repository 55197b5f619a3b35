package com.evrilor.mividor.android.mapview.service;

import java.util.Map;

/**
 * The input of a service: its url and the request parameters it sends.
 */
public abstract class BaseServiceParameters {

	protected String url;

	public String getUrl() {
		return url;
	}

	public abstract boolean validate();

	public abstract Map<String, String> generateRequestParams();
}
