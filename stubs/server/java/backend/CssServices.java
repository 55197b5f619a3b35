package backend;

import backend.Store.Row;

/**
 * Stand-in for the business server's services for the customer service system's helper screens
 * (data: css.json): 10240001 QueryAzdzByDpInfoServlet, a distribution point (DP) with its cross
 * box and their addresses; 10240002 QueryDljtBmByCircumRServlet, the cable joints within a radius
 * of a point (Gauss plane metres).
 *
 * Tables: cssDps (DPBM, DPWZ, devType, JJXID0, JJXBM, JJXWZ), cableJoints (JTBM, X, Y).
 */
public class CssServices
{
	static void register()
	{
		Store.load("css");
		BackendServer.on("QueryAzdzByDpInfoServlet", CssServices::dpAddress);
		BackendServer.on("QueryDljtBmByCircumRServlet", CssServices::jointsNearby);
	}

	/** 10240001: the DP by code and its cross box. */
	static Reply dpAddress(Request r)
	{
		Row dp = Store.find("cssDps", "DPBM", r.get("devbm", ""));
		if (dp == null)
		{
			return Reply.fail("未找到分线盒" + r.get("devbm", ""));
		}
		StringBuilder sb = new StringBuilder();
		for (String tag : new String[] { "DPBM", "DPWZ", "JJXID0", "JJXBM", "JJXWZ" })
		{
			sb.append(Reply.el(tag, dp.str(tag)));
		}
		return Reply.ok(sb.toString());
	}

	/** 10240002: joints within range metres of (x, y). */
	static Reply jointsNearby(Request r)
	{
		double x = Double.parseDouble(r.get("x", "0"));
		double y = Double.parseDouble(r.get("y", "0"));
		double range = Double.parseDouble(r.get("range", "0"));
		StringBuilder sb = new StringBuilder();
		for (Row jt : Store.all("cableJoints"))
		{
			double dx = Double.parseDouble(jt.str("X")) - x;
			double dy = Double.parseDouble(jt.str("Y")) - y;
			if (Math.sqrt(dx * dx + dy * dy) <= range)
			{
				sb.append("<JTINFO>").append(Reply.el("JTBM", jt.str("JTBM"))).append(Reply.el("X", jt.str("X")))
						.append(Reply.el("Y", jt.str("Y"))).append("</JTINFO>");
			}
		}
		return Reply.ok(sb.toString());
	}
}
