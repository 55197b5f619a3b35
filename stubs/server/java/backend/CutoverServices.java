package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Store.Row;

/**
 * Stand-in for the business server's cutover control (割接管控) services and the two services its
 * screens reach through the cable screens (data: cutover.json): 10220002 queryGjjkTaskServlet,
 * the cutover monitoring tasks, paged; 10110157 GetGrByGlIdServlet, the fibre routes of a cable;
 * 10220001 GetGrbmAlarmInfoServlet (queryOpticalAlarmResponse), which of the routes sent in
 * requestXML are in alarm at the network management system (functionFlag 100_02 answers GRBM
 * elements, 100_01 the QUERYRESULT with iReturnCode / sMessage / OpticalCode rows).
 *
 * Tables: gjjkTasks (ID0, TASKBM, CREATEDATE, GETGJDATE, GLID0 = cable id0, BM, MC), cableRoutes
 * (glid, BM, MC, GLDXX = fibre number in the cable), opticalAlarms (grbm, alarm).
 */
public class CutoverServices
{
	static void register()
	{
		Store.load("cutover");
		BackendServer.on("queryGjjkTaskServlet", CutoverServices::tasks);
		BackendServer.on("GetGrByGlIdServlet", CutoverServices::routesOfCable);
		BackendServer.on("GetGrbmAlarmInfoServlet", CutoverServices::alarms);
	}

	/** 10220002: one page of tasks with the page count. */
	static Reply tasks(Request r)
	{
		List<Row> rows = Store.all("gjjkTasks");
		int pageSize = Request.num(r.get("pagesize", "20"), 20);
		int page = Request.num(r.get("curpage", "1"), 1);
		StringBuilder sb = new StringBuilder(Reply.el("COUNTPAGE", (rows.size() + pageSize - 1) / pageSize));
		for (int i = (page - 1) * pageSize; i >= 0 && i < rows.size() && i < page * pageSize; i++)
		{
			Row row = rows.get(i);
			sb.append("<TEGJJKINFO>");
			for (String tag : new String[] { "ID0", "TASKBM", "CREATEDATE", "GETGJDATE", "GLID0", "BM", "MC" })
			{
				sb.append(Reply.elOpt(tag, row.str(tag)));
			}
			sb.append("</TEGJJKINFO>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10110157: the routes carried by the cable. */
	static Reply routesOfCable(Request r)
	{
		String glid = r.get("glid", "");
		if (glid.isEmpty())
		{
			return Reply.fail("光缆标识为空");
		}
		StringBuilder sb = new StringBuilder();
		for (Row row : Store.where("cableRoutes", "glid", glid))
		{
			sb.append("<GR BM=\"").append(Reply.esc(row.str("BM"))).append("\" MC=\"").append(Reply.esc(row.str("MC")))
					.append("\" GLDXX=\"").append(Reply.esc(row.str("GLDXX"))).append("\"/>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10220001: the requested route codes that have an alarm. */
	static Reply alarms(Request r)
	{
		List<String> alarmed = new ArrayList<String>();
		Matcher m = Pattern.compile("<OpticalCode>(.*?)</OpticalCode>").matcher(r.get("requestXML", ""));
		while (m.find())
		{
			String grbm = m.group(1).trim();
			if (Store.find("opticalAlarms", "grbm", grbm) != null && !alarmed.contains(grbm))
			{
				alarmed.add(grbm);
			}
		}
		StringBuilder sb = new StringBuilder();
		if ("100_02".equals(r.get("functionFlag", "")))
		{
			for (String grbm : alarmed)
			{
				sb.append(Reply.el("GRBM", grbm));
			}
			return Reply.ok(sb.toString());
		}
		sb.append(Reply.el("iReturnCode", "0")).append(Reply.el("sMessage", "成功"));
		for (String grbm : alarmed)
		{
			sb.append("<row>").append(Reply.el("OpticalCode", grbm)).append("</row>");
		}
		return Reply.ok(sb.toString());
	}
}
