package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the app's business server, which cannot be had. A small HTTP server on 127.0.0.1 at
 * the port that src/main/assets/cfg/service_cfg.xml names (that asset is the one setting that
 * points the app at it). Every request carries its servlet in the "className" parameter (a few
 * carry "interfaceType" or "_method" instead, some add "method"); the server dispatches on the
 * className's simple name (after the last '.'), with "Simple#method" taking precedence when a
 * service is registered that way, else on interfaceType, else on _method. Replies are computed
 * from the {@link Store} (tables loaded from stubs/server/data/backend/*.json) filtered by the
 * request's parameters; writes change the store. HTTP 200 always, UTF-8 bodies.
 *
 * A plain socket server rather than com.sun.net.httpserver: the app sends most values unencoded
 * (XML fragments, '|', Chinese as raw UTF-8, even spaces), which that server rejects with 400.
 *
 * To add a module: write backend/XxxServices.java with a static register() that calls
 * Store.load("xxx") (for stubs/server/data/backend/xxx.json) and BackendServer.on(key, handler)
 * for each service, then add one line "XxxServices.register();" to registerModules() below.
 * Tests: BackendServer.start() once, Store.reset() before each test (the store returns to the
 * data files); BackendServer.stop() in @AfterClass frees the port for other test runs.
 */
public class BackendServer
{
	/** Modules, one per line. */
	private static void registerModules()
	{
		LoginServices.register();
		AddrServices.register();
		CutoverServices.register();
		CssServices.register();
		CoverServices.register();
		InspectionServices.register();
		LineQueryServices.register();
		LogServices.register();
		ForumServices.register();
		LibraryServices.register();
		ChangeFiberServices.register();
		MapServices.register();
	}

	public static final String SERVICE_CFG = "src/main/assets/cfg/service_cfg.xml";

	private static final Map<String, Service> services = new HashMap<String, Service>();
	private static ServerSocket serverSocket;
	private static ExecutorService pool;
	private static boolean registered = false;
	private static final String STOP_KEY = "backend.stand-in.stop";

	/** A service: computes the reply to one request. */
	public interface Service
	{
		Reply handle(Request request) throws Exception;
	}

	/** Registers a service under a className simple name, "Simple#method", an interfaceType or a _method value. */
	public static synchronized void on(String key, Service service)
	{
		services.put(key, service);
	}

	/** Starts the server (once per class loader); waits while another process holds the port. */
	public static synchronized void start()
	{
		if (!registered)
		{
			registerModules();
			registered = true;
		}
		if (serverSocket != null)
		{
			return;
		}
		// a server of another class loader in this JVM (another Robolectric sandbox) gives way
		Object other = System.getProperties().get(STOP_KEY);
		if (other instanceof Runnable)
		{
			((Runnable) other).run();
		}
		int port = configuredPort();
		long giveUp = System.currentTimeMillis() + 300000L;
		while (true)
		{
			try
			{
				ServerSocket socket = new ServerSocket();
				socket.setReuseAddress(true);
				socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
				serverSocket = socket;
				System.getProperties().put(STOP_KEY, (Runnable) BackendServer::stop);
				break;
			}
			catch (BindException e)
			{
				// another test run on this machine holds the port: wait for it
				if (System.currentTimeMillis() > giveUp)
				{
					throw new IllegalStateException("backend stand-in: port " + port + " stays busy", e);
				}
				try
				{
					Thread.sleep(500);
				}
				catch (InterruptedException ie)
				{
					throw new IllegalStateException(ie);
				}
			}
			catch (IOException e)
			{
				throw new IllegalStateException(e);
			}
		}
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend-stand-in");
			t.setDaemon(true);
			return t;
		});
		final ServerSocket socket = serverSocket;
		Thread acceptor = new Thread(() -> {
			while (!socket.isClosed())
			{
				try
				{
					final Socket s = socket.accept();
					pool.execute(() -> serve(s));
				}
				catch (IOException e)
				{
					// closed
				}
			}
		}, "backend-stand-in-accept");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** Stops the server and frees the port. */
	public static synchronized void stop()
	{
		if (serverSocket != null)
		{
			try
			{
				serverSocket.close();
			}
			catch (IOException e)
			{
				// ignore
			}
			serverSocket = null;
			pool.shutdownNow();
		}
	}

	/** The port of the default ip of service_cfg.xml (the last default="true" wins, as in the app). */
	public static int configuredPort()
	{
		try
		{
			File file = new File(SERVICE_CFG);
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			NodeList ips = root.getElementsByTagName("ip");
			String port = null;
			for (int i = 0; i < ips.getLength(); i++)
			{
				Element ip = (Element) ips.item(i);
				if (port == null || Boolean.valueOf(ip.getAttribute("default")))
				{
					port = ip.getAttribute("port");
				}
			}
			return Integer.parseInt(port);
		}
		catch (Exception e)
		{
			throw new IllegalStateException("backend stand-in: cannot read the port from " + SERVICE_CFG, e);
		}
	}

	/** The dispatch key of a request. */
	static String keyOf(Request request)
	{
		String className = request.get("className");
		if (className != null && className.length() > 0)
		{
			String simple = className.substring(className.lastIndexOf('.') + 1).trim();
			String method = request.get("method");
			if (method != null && services.containsKey(simple + "#" + method))
			{
				return simple + "#" + method;
			}
			return simple;
		}
		if (request.get("interfaceType") != null)
		{
			return request.get("interfaceType");
		}
		return request.get("_method");
	}

	static Reply dispatch(Request request)
	{
		String key = keyOf(request);
		Service service;
		synchronized (BackendServer.class)
		{
			service = services.get(key);
		}
		if (Boolean.getBoolean("backend.log"))
		{
			System.err.println("backend: " + key + " " + request.params());
		}
		if (service == null)
		{
			System.err.println("backend stand-in: no service for " + key + " " + request.params());
			return Reply.fail("stand-in: no service " + key);
		}
		try
		{
			return service.handle(request);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return Reply.fail("stand-in: " + e);
		}
	}

	private static void serve(Socket socket)
	{
		try
		{
			socket.setSoTimeout(30000);
			InputStream in = new BufferedInputStream(socket.getInputStream());
			byte[] requestLine = readLine(in);
			if (requestLine == null)
			{
				return;
			}
			Map<String, String> headers = new HashMap<String, String>();
			byte[] line;
			while ((line = readLine(in)) != null && line.length > 0)
			{
				String h = new String(line, StandardCharsets.ISO_8859_1);
				int colon = h.indexOf(':');
				if (colon > 0)
				{
					headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
				}
			}
			byte[] body = readBody(in, headers);
			Request request = Request.parse(requestLine, headers, body);
			Reply reply = dispatch(request);
			OutputStream out = socket.getOutputStream();
			String head = "HTTP/1.1 200 OK\r\nContent-Type: " + reply.contentType() + "\r\nContent-Length: "
					+ reply.body().length + "\r\nConnection: close\r\n\r\n";
			out.write(head.getBytes(StandardCharsets.ISO_8859_1));
			out.write(reply.body());
			out.flush();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				socket.close();
			}
			catch (IOException e)
			{
				// ignore
			}
		}
	}

	private static byte[] readLine(InputStream in) throws IOException
	{
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n')
		{
			line.write(c);
		}
		if (c == -1 && line.size() == 0)
		{
			return null;
		}
		byte[] b = line.toByteArray();
		int n = b.length;
		if (n > 0 && b[n - 1] == '\r')
		{
			n--;
		}
		byte[] r = new byte[n];
		System.arraycopy(b, 0, r, 0, n);
		return r;
	}

	private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException
	{
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding")))
		{
			while (true)
			{
				String size = new String(readLine(in), StandardCharsets.ISO_8859_1).trim();
				int semi = size.indexOf(';');
				int n = Integer.parseInt(semi < 0 ? size : size.substring(0, semi), 16);
				if (n == 0)
				{
					readLine(in);
					break;
				}
				body.write(in.readNBytes(n));
				readLine(in);
			}
		}
		else if (headers.containsKey("content-length"))
		{
			body.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
		}
		return body.toByteArray();
	}
}
