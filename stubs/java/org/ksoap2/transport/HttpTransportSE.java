/*
 * Stand-in for the ksoap2-android library's org.ksoap2.transport.HttpTransportSE: POSTs the
 * envelope to the service URL over HTTP with the SOAPAction header and reads the response
 * envelope back into it (only the members the app calls).
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
	private final String url;

	/** Set by callers; the stand-in keeps no dumps, since nothing reads them. */
	public boolean debug;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		String request = ((SoapSerializationEnvelope) envelope).toXml();
		byte[] body = request.getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		conn.setFixedLengthStreamingMode(body.length);
		OutputStream out = conn.getOutputStream();
		out.write(body);
		out.close();

		// A SOAP fault comes back with status 500 and the fault envelope in the error stream.
		int status = conn.getResponseCode();
		InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
		if (in == null) {
			throw new IOException("HTTP " + status);
		}
		ByteArrayOutputStream response = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[2048];
			int len;
			while ((len = in.read(buf)) > 0) {
				response.write(buf, 0, len);
			}
		} finally {
			in.close();
			conn.disconnect();
		}
		Document doc;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(response.toByteArray()));
		} catch (Exception e) {
			throw new IOException("HTTP " + status + ": " + e);
		}
		NodeList bodies = doc.getElementsByTagNameNS(SoapEnvelope.ENV, "Body");
		envelope.bodyIn = null;
		if (bodies.getLength() > 0) {
			for (Node n = bodies.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeType() == Node.ELEMENT_NODE) {
					envelope.bodyIn = (Element) n;
					break;
				}
			}
		}
		if (envelope.bodyIn == null) {
			throw new IOException("HTTP " + status + ": no SOAP body");
		}
	}

}
