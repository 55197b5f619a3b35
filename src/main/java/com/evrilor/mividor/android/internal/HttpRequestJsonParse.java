package com.evrilor.mividor.android.internal;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonParser;

/**
 * Requests a service and hands back its JSON reply as a parser.
 */
public class HttpRequestJsonParse extends HttpRequest {

	/**
	 * Sends the parameters to url (see mapToList for GET or POST) and returns a parser over the
	 * whole reply text, positioned before its first token.
	 */
	public static JsonParser executeFromMap(String url, Map<String, String> params) throws Exception {
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		HttpUriRequest request = mapToList(url, params, list) ? getHttpGet(url, list) : getHttpPost(url, list);
		try {
			HttpResponse response = httpClient.execute(request);
			String text = EntityUtils.toString(response.getEntity(), "UTF-8");
			return JsonWriter.jsonFactory.createJsonParser(text);
		} catch (Exception e) {
			request.abort();
			throw e;
		}
	}
}
