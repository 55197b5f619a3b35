package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the backend stand-in: the parameters of the query string (and of a
 * multipart/form-data or url-encoded POST body), parsed leniently: split on '&' and the first '=',
 * percent-decoded as UTF-8, raw bytes (unencoded UTF-8, '<', '/', spaces) accepted as they come.
 */
public class Request
{
	/** An uploaded part of a multipart POST. */
	public static class Part
	{
		public String name;
		public String fileName;
		public String contentType;
		public byte[] data;
	}

	private String method = "GET";
	private String path = "";
	private final Map<String, String> params = new LinkedHashMap<String, String>();
	private final List<Part> parts = new ArrayList<Part>();

	public String method()
	{
		return method;
	}

	public String path()
	{
		return path;
	}

	public Map<String, String> params()
	{
		return params;
	}

	public List<Part> parts()
	{
		return parts;
	}

	/** The value of a parameter (exact name, else the same name in another letter case), or null. */
	public String get(String name)
	{
		if (params.containsKey(name))
		{
			return params.get(name);
		}
		for (Map.Entry<String, String> e : params.entrySet())
		{
			if (e.getKey().equalsIgnoreCase(name))
			{
				return e.getValue();
			}
		}
		return null;
	}

	/** The value of a parameter, or def when absent or the text "null" (the app sends null values as "null"). */
	public String get(String name, String def)
	{
		String v = get(name);
		return v == null || "null".equals(v) ? def : v;
	}

	/** A number sent as text, or def when it is absent or not a number. */
	public static int num(String s, int def)
	{
		try
		{
			return Integer.parseInt(s.trim());
		}
		catch (Exception e)
		{
			return def;
		}
	}

	/** Builds a request from the raw request line, the headers and the body. */
	static Request parse(byte[] requestLine, Map<String, String> headers, byte[] body)
	{
		Request r = new Request();
		// method SP target SP version; the target may itself hold raw spaces
		int first = indexOf(requestLine, (byte) ' ', 0);
		int last = lastIndexOf(requestLine, (byte) ' ');
		if (first < 0)
		{
			return r;
		}
		r.method = new String(requestLine, 0, first, StandardCharsets.ISO_8859_1);
		int end = last > first ? last : requestLine.length;
		byte[] target = slice(requestLine, first + 1, end);
		int q = indexOf(target, (byte) '?', 0);
		r.path = new String(q < 0 ? target : slice(target, 0, q), StandardCharsets.UTF_8);
		if (q >= 0)
		{
			r.addQuery(slice(target, q + 1, target.length));
		}
		String contentType = headers.get("content-type");
		if (body.length > 0 && contentType != null)
		{
			if (contentType.toLowerCase().startsWith("multipart/form-data"))
			{
				r.addMultipart(body, contentType);
			}
			else if (contentType.toLowerCase().startsWith("application/x-www-form-urlencoded"))
			{
				r.addQuery(body);
			}
		}
		return r;
	}

	private void addQuery(byte[] query)
	{
		int start = 0;
		while (start <= query.length)
		{
			int amp = indexOf(query, (byte) '&', start);
			if (amp < 0)
			{
				amp = query.length;
			}
			byte[] pair = slice(query, start, amp);
			if (pair.length > 0)
			{
				int eq = indexOf(pair, (byte) '=', 0);
				String key = decode(eq < 0 ? pair : slice(pair, 0, eq));
				String value = eq < 0 ? "" : decode(slice(pair, eq + 1, pair.length));
				if (!params.containsKey(key))
				{
					params.put(key, value);
				}
			}
			start = amp + 1;
		}
	}

	private void addMultipart(byte[] body, String contentType)
	{
		int b = contentType.indexOf("boundary=");
		if (b < 0)
		{
			return;
		}
		String boundary = contentType.substring(b + 9).trim();
		if (boundary.startsWith("\""))
		{
			boundary = boundary.substring(1, boundary.indexOf('"', 1));
		}
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0)
		{
			int partStart = pos + delimiter.length;
			if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-')
			{
				break;
			}
			int next = indexOf(body, delimiter, partStart);
			if (next < 0)
			{
				break;
			}
			byte[] part = slice(body, partStart, next);
			int headEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
			if (headEnd >= 0)
			{
				String head = new String(slice(part, 0, headEnd), StandardCharsets.UTF_8);
				int dataEnd = part.length;
				if (dataEnd >= 2 && part[dataEnd - 2] == '\r' && part[dataEnd - 1] == '\n')
				{
					dataEnd -= 2;
				}
				Part p = new Part();
				p.data = slice(part, headEnd + 4, dataEnd);
				for (String line : head.split("\r\n"))
				{
					String lower = line.toLowerCase();
					if (lower.startsWith("content-disposition:"))
					{
						p.name = attribute(line, "name");
						p.fileName = attribute(line, "filename");
					}
					else if (lower.startsWith("content-type:"))
					{
						p.contentType = line.substring(13).trim();
					}
				}
				if (p.fileName == null && p.name != null)
				{
					params.put(p.name, new String(p.data, StandardCharsets.UTF_8));
				}
				else
				{
					parts.add(p);
				}
			}
			pos = next;
		}
	}

	private static String attribute(String header, String name)
	{
		String key = " " + name + "=\"";
		int i = header.indexOf(key);
		if (i < 0)
		{
			key = ";" + name + "=\"";
			i = header.indexOf(key);
		}
		if (i < 0)
		{
			return null;
		}
		int start = i + key.length();
		int end = header.indexOf('"', start);
		return end < 0 ? header.substring(start) : header.substring(start, end);
	}

	/** Percent-decodes as UTF-8; '+' is a space; a '%' not followed by two hex digits stays as it is. */
	static String decode(byte[] raw)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < raw.length; i++)
		{
			byte c = raw[i];
			if (c == '%' && i + 2 < raw.length && hex(raw[i + 1]) >= 0 && hex(raw[i + 2]) >= 0)
			{
				out.write(hex(raw[i + 1]) * 16 + hex(raw[i + 2]));
				i += 2;
			}
			else if (c == '+')
			{
				out.write(' ');
			}
			else
			{
				out.write(c);
			}
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static int hex(byte c)
	{
		if (c >= '0' && c <= '9')
		{
			return c - '0';
		}
		if (c >= 'a' && c <= 'f')
		{
			return c - 'a' + 10;
		}
		if (c >= 'A' && c <= 'F')
		{
			return c - 'A' + 10;
		}
		return -1;
	}

	private static int indexOf(byte[] a, byte b, int from)
	{
		for (int i = from; i < a.length; i++)
		{
			if (a[i] == b)
			{
				return i;
			}
		}
		return -1;
	}

	private static int lastIndexOf(byte[] a, byte b)
	{
		for (int i = a.length - 1; i >= 0; i--)
		{
			if (a[i] == b)
			{
				return i;
			}
		}
		return -1;
	}

	private static int indexOf(byte[] a, byte[] b, int from)
	{
		outer:
		for (int i = from; i <= a.length - b.length; i++)
		{
			for (int j = 0; j < b.length; j++)
			{
				if (a[i + j] != b[j])
				{
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] slice(byte[] a, int from, int to)
	{
		byte[] r = new byte[Math.max(0, to - from)];
		System.arraycopy(a, from, r, 0, r.length);
		return r;
	}
}
