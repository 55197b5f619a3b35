package com.evrilor.mividor.android.internal;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;

/**
 * The HTTP client shared by the service requests, and the building of GET and POST requests
 * from a parameter map.
 */
public class HttpRequest {

	/** Short query strings go by GET; longer ones by POST. */
	static final int MAX_GET_LENGTH = 1024;

	protected static HttpClient httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager());

	/**
	 * Copies the parameters into list and tells whether the request should be a GET (true) or a
	 * POST (false): a GET when the url with its query string stays short.
	 */
	protected static boolean mapToList(String url, Map<String, String> params, ArrayList<NameValuePair> list) {
		int length = url.length();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
				length += entry.getKey().length() + (entry.getValue() == null ? 0 : entry.getValue().length()) + 2;
			}
		}
		return length <= MAX_GET_LENGTH;
	}

	protected static HttpUriRequest getHttpGet(String url, ArrayList<NameValuePair> list) {
		if (list.isEmpty())
			return new HttpGet(url);
		return new HttpGet(url + (url.indexOf('?') < 0 ? "?" : "&") + URLEncodedUtils.format(list, "UTF-8"));
	}

	protected static HttpUriRequest getHttpPost(String url, ArrayList<NameValuePair> list)
			throws UnsupportedEncodingException {
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
		return post;
	}
}
