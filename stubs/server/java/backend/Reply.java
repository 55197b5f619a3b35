package backend;

import java.nio.charset.StandardCharsets;

/**
 * A reply of the backend stand-in, with helpers for the reply formats the app's handlers parse:
 * the XML envelope (SUCCESS / FLAG / QUERYRESULT / ERROR / ErrInfo, always with ERROR and ErrInfo),
 * the "①"-separated plain text, and raw bytes (sent with their Content-Length).
 */
public class Reply
{
	public static final String SEP = "\u2460";

	private final byte[] body;
	private final String contentType;

	public Reply(byte[] body, String contentType)
	{
		this.body = body;
		this.contentType = contentType;
	}

	public byte[] body()
	{
		return body;
	}

	public String contentType()
	{
		return contentType;
	}

	public String text()
	{
		return new String(body, StandardCharsets.UTF_8);
	}

	/** A UTF-8 text body. */
	public static Reply text(String text)
	{
		return new Reply(text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
	}

	/** Raw bytes (a file). */
	public static Reply bytes(byte[] data)
	{
		return new Reply(data, "application/octet-stream");
	}

	/** The fields joined by "①". */
	public static Reply plain(String... fields)
	{
		return text(String.join(SEP, fields));
	}

	/** An XML body. */
	public static Reply xml(String xml)
	{
		return new Reply(xml.getBytes(StandardCharsets.UTF_8), "text/xml; charset=UTF-8");
	}

	/** The envelope with SUCCESS, FLAG, QUERYRESULT (inner XML as given), ERROR and ErrInfo. */
	public static String envelope(String success, String flag, String queryResult, String error, String errInfo)
	{
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ROOT>");
		sb.append("<SUCCESS>").append(success).append("</SUCCESS>");
		if (flag != null)
		{
			sb.append("<FLAG>").append(flag).append("</FLAG>");
		}
		sb.append("<QUERYRESULT>").append(queryResult == null ? "" : queryResult).append("</QUERYRESULT>");
		sb.append(elOpt("ERROR", error));
		sb.append(elOpt("ErrInfo", errInfo));
		sb.append("</ROOT>");
		return sb.toString();
	}

	/** Success with data: SUCCESS 1, FLAG 1, QUERYRESULT holding the given inner XML. */
	public static Reply ok(String queryResult)
	{
		return xml(envelope("1", "1", queryResult, null, null));
	}

	/** A call that failed: SUCCESS 0, ErrInfo (shown by the app as "100000: ..."). */
	public static Reply fail(String errInfo)
	{
		return xml(envelope("0", "0", null, null, errInfo));
	}

	/** A call that went through but found nothing / refused: SUCCESS 1, FLAG 0, ERROR text. */
	public static Reply noData(String error)
	{
		return xml(envelope("1", "0", null, error, null));
	}

	/** An element whose text the app requires: blank values become a single space. */
	public static String el(String tag, Object value)
	{
		String v = value == null ? "" : String.valueOf(value);
		return "<" + tag + ">" + (v.isEmpty() ? " " : esc(v)) + "</" + tag + ">";
	}

	/** An element that may be empty: blank values give {@code <tag/>}. */
	public static String elOpt(String tag, Object value)
	{
		String v = value == null ? "" : String.valueOf(value);
		return v.isEmpty() ? "<" + tag + "/>" : "<" + tag + ">" + esc(v) + "</" + tag + ">";
	}

	/** An attribute with a leading space, its value escaped; null gives an empty value. */
	public static String attr(String name, Object value)
	{
		return " " + name + "=\"" + esc(value == null ? "" : String.valueOf(value)) + "\"";
	}

	/** XML-escapes a text or attribute value. */
	public static String esc(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
