package backend.licence;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the map SDK's licence server (the SOAP 1.1 ASMX service that AuthrRegCustom and
 * AuthrRegDialog call to apply for a licence), which cannot be had. It listens on 127.0.0.1 only
 * and ALWAYS refuses: every call gets the method's normal response whose result text starts with
 * "Error", which both callers treat as a refusal (no licence file is written). The licence check
 * therefore stays in force.
 *
 * The app reads the service address from the system property "authr.service.url" (default: the
 * address in the SDK's code); start() points that setting at this server, stop() restores it.
 */
public class LicenceServer
{
	public static final String URL_PROPERTY = "authr.service.url";

	private final HttpServer server;
	private String previousUrl;
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private LicenceServer() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", new HttpHandler()
		{
			public void handle(HttpExchange exchange) throws IOException
			{
				answer(exchange);
			}
		});
		server.start();
	}

	/** Starts a server on a free loopback port and points the licence-service setting at it. */
	public static LicenceServer start() throws IOException
	{
		LicenceServer s = new LicenceServer();
		s.previousUrl = System.getProperty(URL_PROPERTY);
		System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + s.server.getAddress().getPort()
				+ "/ApplyService.asmx");
		return s;
	}

	public void stop()
	{
		if (previousUrl == null)
			System.clearProperty(URL_PROPERTY);
		else
			System.setProperty(URL_PROPERTY, previousUrl);
		server.stop(0);
	}

	/** The request envelopes received so far, as text. */
	public List<String> requests()
	{
		return new ArrayList<String>(requests);
	}

	private void answer(HttpExchange exchange) throws IOException
	{
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[2048];
		int n;
		while ((n = in.read(buf)) > 0)
			body.write(buf, 0, n);
		String request = body.toString("UTF-8");
		requests.add(request);

		String reply;
		int status = 200;
		Element call = firstBodyElement(body.toByteArray());
		if (call == null)
		{
			status = 500;
			reply = "<soap:Fault><faultcode>soap:Client</faultcode>"
					+ "<faultstring>Error: no SOAP request</faultstring></soap:Fault>";
		}
		else
		{
			String method = call.getLocalName();
			String ns = call.getNamespaceURI() == null ? "" : call.getNamespaceURI();
			reply = "<" + method + "Response xmlns=\"" + ns + "\"><" + method + "Result>"
					+ "Error: registration refused</" + method + "Result></" + method + "Response>";
		}
		byte[] out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ reply + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private static Element firstBodyElement(byte[] xml)
	{
		try
		{
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
			Node body = doc.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
			for (Node c = body == null ? null : body.getFirstChild(); c != null; c = c.getNextSibling())
				if (c.getNodeType() == Node.ELEMENT_NODE)
					return (Element) c;
		}
		catch (Exception e)
		{
			// not a SOAP envelope: answered with a fault
		}
		return null;
	}
}
