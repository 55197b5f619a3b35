/*
 * Stand-in for the ksoap2-android library's org.ksoap2.serialization.SoapSerializationEnvelope:
 * writes the request SoapObject as a SOAP 1.1 envelope and gives back the result of the response
 * (only the members the app calls).
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** .NET (ASMX) style: the method element and its parameters in the service namespace. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * The result: the text of the first child element of the response element.
	 * @throws IOException when the server answered with a SOAP fault
	 */
	public Object getResponse() throws IOException {
		Element response = (Element) bodyIn;
		if (response == null) {
			return null;
		}
		if ("Fault".equals(response.getLocalName())) {
			throw new IOException(text(response, "faultstring"));
		}
		for (Node n = response.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				return n.getTextContent();
			}
		}
		return null;
	}

	private static String text(Element e, String childName) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && childName.equals(n.getLocalName())) {
				return n.getTextContent();
			}
		}
		return "SOAP fault";
	}

	/** The request envelope as XML text. */
	public String toXml() {
		SoapObject body = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:v=\"").append(ENV).append("\">");
		sb.append("<v:Header /><v:Body>");
		String prefix = dotNet ? "" : "n0:";
		sb.append("<").append(prefix).append(body.name)
				.append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(body.namespace)).append("\">");
		for (int i = 0; i < body.propertyNames.size(); i++) {
			String name = body.propertyNames.get(i);
			Object value = body.propertyValues.get(i);
			sb.append("<").append(prefix).append(name).append(">")
					.append(value == null ? "" : escape(value.toString()))
					.append("</").append(prefix).append(name).append(">");
		}
		sb.append("</").append(prefix).append(body.name).append(">");
		sb.append("</v:Body></v:Envelope>");
		return sb.toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
