package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Store.Row;

/**
 * Stand-in for the business server's log services (data: log.json): 10160102 login statistics
 * (QueryIresLoginLogServlet) and 10160103 the logins of one user (QueryIresLoginLogDetailServlet),
 * both read from the login module's loginLogs table (written by 10100107 / 10160101) with names
 * from its users table; 10160104 own change-fibre logs (QueryOwnChangeFiberLogServlet), 10160106
 * all change-fibre logs of a number (QueryAllChangeFiberLogServlet), 10160105 the detail of one
 * (Query{Own,All}ChangeFiberLogDetailServlet); 10150113 the provincial state of a number's change
 * work order (QueryChangeFiberStateFromPFServlet#qryChangeState).
 *
 * Tables: changeFiberLogs (ID0, CZXT = system, DGFLAG 1 fibre / 2 line, CODE, LOGINNAME, OPERTIME,
 * CHANGETIME, ISGD archived 0/1, OPERCAUSE, OLDLY, NEWLY, CHANGEDKCAUSE, CHANGELINECAUSE, OLDDEVDK,
 * NEWDEVDK, OLDMDFHL, NEWMDFHL, CHANGEDKISSAVE, CHANGELINEISSAVE, CHANGELINESUCFLAG,
 * CHANGEDKSUCFLAG; user name and department come from users), changeStates (code, statecode,
 * stateinfo, person, phone). Dates compare on their "yyyy-MM-dd" prefix.
 */
public class LogServices
{
	static void register()
	{
		Store.load("log");
		BackendServer.on("QueryIresLoginLogServlet", LogServices::loginStatistics);
		BackendServer.on("QueryIresLoginLogDetailServlet", LogServices::loginDetail);
		BackendServer.on("QueryOwnChangeFiberLogServlet", LogServices::ownChangeLogs);
		BackendServer.on("QueryAllChangeFiberLogServlet", LogServices::allChangeLogs);
		BackendServer.on("QueryOwnChangeFiberLogDetailServlet", LogServices::changeLogDetail);
		BackendServer.on("QueryAllChangeFiberLogDetailServlet", LogServices::changeLogDetail);
		BackendServer.on("QueryChangeFiberStateFromPFServlet", LogServices::changeState);
	}

	/** Whether the time's day lies in [start, end]; a blank bound is open. */
	static boolean inRange(String time, String start, String end)
	{
		String day = time.length() >= 10 ? time.substring(0, 10) : time;
		return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
	}

	static Row user(String loginName)
	{
		Row user = Store.find("users", "loginName", loginName);
		return user == null ? new Row() : user;
	}

	/** The login logs in the request's date range, of the login name when one is given. */
	static List<Row> logins(Request r, String loginName)
	{
		String start = r.get("startdate", "");
		String end = r.get("enddate", "");
		return Store.filter("loginLogs", row -> inRange(row.str("loginTime"), start, end)
				&& (loginName.isEmpty() || row.str("loginName").equals(loginName)));
	}

	/** 10160102: per login name, the number of logins and the first and last of them. */
	static Reply loginStatistics(Request r)
	{
		if (r.get("startdate", "").compareTo(r.get("enddate", "")) > 0 && !r.get("enddate", "").isEmpty())
		{
			return Reply.noData("开始日期不能晚于结束日期！");
		}
		Map<String, List<Row>> byName = new LinkedHashMap<String, List<Row>>();
		for (Row row : logins(r, r.get("loginname", "").trim()))
		{
			byName.computeIfAbsent(row.str("loginName"), k -> new ArrayList<Row>()).add(row);
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, List<Row>> e : byName.entrySet())
		{
			String first = null;
			String last = null;
			for (Row row : e.getValue())
			{
				String t = row.str("loginTime");
				first = first == null || t.compareTo(first) < 0 ? t : first;
				last = last == null || t.compareTo(last) > 0 ? t : last;
			}
			Row user = user(e.getKey());
			sb.append("<LOGINLOG>").append(Reply.el("LOGINNAME", e.getKey())).append(Reply.elOpt("USERNAME", user.str("userName")))
					.append(Reply.elOpt("DEPARTMENT", user.str("department"))).append(Reply.el("LOGINCOUNT", e.getValue().size()))
					.append(Reply.el("STARTDATE", first)).append(Reply.el("ENDDATE", last)).append("</LOGINLOG>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10160103: every login of one login name in the date range, newest first. */
	static Reply loginDetail(Request r)
	{
		String loginName = r.get("loginname", "").trim();
		if (loginName.isEmpty())
		{
			return Reply.noData("登录名为空！");
		}
		List<Row> rows = logins(r, loginName);
		rows.sort((a, b) -> b.str("loginTime").compareTo(a.str("loginTime")));
		Row user = user(loginName);
		StringBuilder sb = new StringBuilder();
		for (Row row : rows)
		{
			sb.append("<LOGINLOG>").append(Reply.el("LOGINNAME", loginName))
					.append(Reply.elOpt("DEPARTMENT", row.str("department").isEmpty() ? user.str("department") : row.str("department")))
					.append(Reply.el("LOGINTIME", row.str("loginTime"))).append(Reply.elOpt("USERNAME", user.str("userName")))
					.append("</LOGINLOG>");
		}
		return Reply.ok(sb.toString());
	}

	/** One CHANGEFIBERLOG row of a list. */
	static String changeLogRow(Row row)
	{
		Row user = user(row.str("LOGINNAME"));
		StringBuilder sb = new StringBuilder("<CHANGEFIBERLOG>");
		sb.append(Reply.el("ID0", row.str("ID0"))).append(Reply.el("CODE", row.str("CODE")))
				.append(Reply.el("LOGINNAME", row.str("LOGINNAME"))).append(Reply.el("USERNAME", user.str("userName")))
				.append(Reply.elOpt("DEPARTMENT", user.str("department"))).append(Reply.elOpt("OPERTIME", row.str("OPERTIME")))
				.append(Reply.el("ISGD", row.str("ISGD"))).append(Reply.el("CZXT", row.str("CZXT")))
				.append(Reply.el("DGFLAG", row.str("DGFLAG"))).append(Reply.elOpt("CHANGETIME", row.str("CHANGETIME")))
				.append(Reply.elOpt("CHANGEDKISSAVE", row.str("CHANGEDKISSAVE")))
				.append(Reply.elOpt("CHANGELINESUCFLAG", row.str("CHANGELINESUCFLAG")))
				.append(Reply.elOpt("CHANGEDKSUCFLAG", row.str("CHANGEDKSUCFLAG")));
		return sb.append("</CHANGEFIBERLOG>").toString();
	}

	static Reply changeLogList(List<Row> rows)
	{
		rows.sort((a, b) -> b.str("OPERTIME").compareTo(a.str("OPERTIME")));
		StringBuilder sb = new StringBuilder();
		for (Row row : rows)
		{
			sb.append(changeLogRow(row));
		}
		return Reply.ok(sb.toString());
	}

	/** 10160104: the caller's own changes in the date range, of the number when one is given. */
	static Reply ownChangeLogs(Request r)
	{
		String loginName = r.get("loginname", "");
		String code = r.get("code", "").trim();
		String start = r.get("startdate", "");
		String end = r.get("enddate", "");
		return changeLogList(Store.filter("changeFiberLogs", row -> row.str("LOGINNAME").equals(loginName)
				&& (code.isEmpty() || row.str("CODE").equals(code)) && inRange(row.str("OPERTIME"), start, end)));
	}

	/** 10160106: every change of a number, whoever made it. */
	static Reply allChangeLogs(Request r)
	{
		String code = r.get("code", "").trim();
		if (code.isEmpty())
		{
			return Reply.noData("请输入要查询的号码！");
		}
		return changeLogList(Store.where("changeFiberLogs", "CODE", code));
	}

	/** 10160105: the detail of one change (by id0 and system). */
	static Reply changeLogDetail(Request r)
	{
		Row row = Store.find("changeFiberLogs", "ID0", r.get("id0", ""), "CZXT", r.get("czxt", "1"));
		if (row == null)
		{
			return Reply.noData("未找到该条调纤日志！");
		}
		Row user = user(row.str("LOGINNAME"));
		StringBuilder sb = new StringBuilder();
		sb.append(Reply.el("CODE", row.str("CODE"))).append(Reply.elOpt("OPERCAUSE", row.str("OPERCAUSE")))
				.append(Reply.elOpt("OLDLY", row.str("OLDLY"))).append(Reply.elOpt("NEWLY", row.str("NEWLY")))
				.append(Reply.elOpt("LOGINNAME", row.str("LOGINNAME"))).append(Reply.elOpt("USERNAME", user.str("userName")))
				.append(Reply.elOpt("DEPARTMENT", user.str("department"))).append(Reply.el("OPERTIME", row.str("OPERTIME")));
		for (String tag : new String[] { "CHANGEDKCAUSE", "CHANGELINECAUSE", "OLDDEVDK", "NEWDEVDK", "OLDMDFHL", "NEWMDFHL",
				"CHANGEDKISSAVE", "CHANGELINEISSAVE" })
		{
			sb.append(Reply.elOpt(tag, row.str(tag)));
		}
		return Reply.ok(sb.toString());
	}

	/** 10150113: the provincial state of the number's change work order (lower-case result style). */
	static Reply changeState(Request r)
	{
		Row state = Store.find("changeStates", "code", r.get("code", "").trim());
		StringBuilder sb = new StringBuilder("<result>");
		if (state == null)
		{
			sb.append(Reply.el("sucflag", "0")).append(Reply.el("errinfo", "省平台无该号码的工单"));
		}
		else
		{
			sb.append(Reply.el("sucflag", "1")).append(Reply.elOpt("errinfo", ""));
			for (String tag : new String[] { "statecode", "stateinfo", "person", "phone" })
			{
				sb.append(Reply.elOpt(tag, state.str(tag)));
			}
		}
		return Reply.ok(sb.append("</result>").toString());
	}
}
