package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import backend.Store.Row;

/**
 * Stand-in for the business server's routing inspection services (data: inspection.json, over the
 * users of login.json): 10210006 QueryTaskListByGlyServlet, a user's tasks of a programme (技表巡检 /
 * 设备整治); 10210005 InsertTaskIntoDbOwnServlet, starts a task (a device picked outside the plan,
 * taskId0 "0", gets an unplanned task, GLYID 0); 10210009 SkillTableQueryOWnHasDoneInfoServlet, the
 * items filled in for a task; 10210008 SkillRouteDetailServlet, saves one item and the task's
 * progress (done / 13 items for a fibre cross box, / 11 for an exchange); 10210004
 * UpdatePhotoIntoDbServlet, a photo uploaded as multipart POST (part "file") for a task or item;
 * 10210015 DeleteTaskServlet, deletes an unplanned task; 10210014 QueryRouteLogServlet, a user's
 * tasks of a programme started within a date range, by device code; 10210010
 * QueryDevDzRouteRateServlet, the inspection rates of a device; 10210003 QueryGrInfoOnDzServlet,
 * the routes on a device's ports; 10210007 DevRouteDzDeatilServlet, saves port results;
 * (CUSTNAME: the number the port carries); 10210011 DevRouteQueryOWnHasDoneInfoServlet / 10210013 QueryGrInfoOnDzHasDoneServlet, the port
 * results of a task (of given ports); 10210012 updateRouteInfoServlet, a task's progress.
 *
 * Tables: iresTasks (ID0, GLYID, GLYNAME, USERNAMEGLY, GJID, GJBM, GJMC, OPERATORID, STATE,
 * STARTDATE, ENDDATE, PROGRAM, ROUTECOUNT, PLANSTARTDATE, PLANENDDATE, DEVTYPE, TASKLOGID0),
 * skillItems (ID0, GLTASKID, GJID, PRONAME, PROVALUE, BZ, ROUTECOUNT, USERID, HASPHOTO),
 * inspectionPhotos (id0, taskId0, tabName, fldName, skillitem, fileName, size), portChecks (ID0,
 * GJID, DZID, DZBM, CUSTNAME, GRBM, OPPOSITEDZKH, OPPOSITEDZBM, OPPOSITEDEVID, OPPOSITEDEVBM,
 * DZROUTERESULT, ROUTECOUNT, GLTASKID), devRates (devId, BCRL, SZRL, RIGHTDZ, ERRORDZ, zg = list
 * of {GLBM, OCCUPY, ALLQX}, obd = list of {OBDBM, ALLDK, OCCUPY}). A deleted task stays with
 * DELETED "1" and is left out of every answer.
 */
public class InspectionServices
{
	static final String[] TASK_FIELDS = { "ID0", "GLYID", "GLYNAME", "USERNAMEGLY", "GJID", "GJBM", "GJMC", "OPERATORID",
			"STATE", "STARTDATE", "ENDDATE", "PROGRAM", "ROUTECOUNT", "PLANSTARTDATE", "PLANENDDATE", "DEVTYPE" };
	static final String[] ITEM_FIELDS = { "ID0", "GJID", "PRONAME", "PROVALUE", "BZ", "ROUTECOUNT", "USERID", "GLTASKID",
			"HASPHOTO" };
	static final String[] PORT_FIELDS = { "ID0", "GJID", "DZID", "DZBM", "CUSTNAME", "GRBM", "OPPOSITEDZKH", "OPPOSITEDZBM",
			"OPPOSITEDEVID", "OPPOSITEDEVBM", "DZROUTERESULT", "GLTASKID" };

	static void register()
	{
		Store.load("inspection");
		BackendServer.on("QueryTaskListByGlyServlet", InspectionServices::taskList);
		BackendServer.on("InsertTaskIntoDbOwnServlet", InspectionServices::startTask);
		BackendServer.on("SkillTableQueryOWnHasDoneInfoServlet", InspectionServices::doneItems);
		BackendServer.on("SkillRouteDetailServlet", InspectionServices::saveItem);
		BackendServer.on("UpdatePhotoIntoDbServlet", InspectionServices::photo);
		BackendServer.on("DeleteTaskServlet", InspectionServices::deleteTask);
		BackendServer.on("QueryRouteLogServlet", InspectionServices::log);
		BackendServer.on("QueryDevDzRouteRateServlet", InspectionServices::rates);
		BackendServer.on("QueryGrInfoOnDzServlet", InspectionServices::routesOnPorts);
		BackendServer.on("DevRouteDzDeatilServlet", InspectionServices::savePorts);
		BackendServer.on("DevRouteQueryOWnHasDoneInfoServlet", InspectionServices::donePorts);
		BackendServer.on("QueryGrInfoOnDzHasDoneServlet", InspectionServices::donePorts);
		BackendServer.on("updateRouteInfoServlet", InspectionServices::progress);
	}

	static String now()
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String fields(String tag, Row row, String[] names)
	{
		StringBuilder sb = new StringBuilder("<").append(tag).append(">");
		for (String n : names)
		{
			sb.append(Reply.elOpt(n, row.str(n)));
		}
		return sb.append("</").append(tag).append(">").toString();
	}

	/** Number of skill items of a device type (13 for a fibre cross box 51, 11 for an exchange 10). */
	static int itemCount(String devType)
	{
		return "10".equals(devType) ? 11 : 13;
	}

	/** The text of a child element of an XML fragment's root (or "" when absent). */
	static Element xml(String text) throws Exception
	{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new java.io.StringReader(text))).getDocumentElement();
	}

	static String child(Element e, String tag)
	{
		NodeList n = e.getElementsByTagName(tag);
		return n.getLength() == 0 ? "" : n.item(0).getTextContent().trim();
	}

	/** The tasks that match (deleted ones left out). */
	static List<Row> tasks(Object... keyValues)
	{
		List<Row> r = Store.where("iresTasks", keyValues);
		r.removeIf(t -> "1".equals(t.str("DELETED")));
		return r;
	}

	/** 10210006: the user's tasks of a programme. */
	static Reply taskList(Request r)
	{
		StringBuilder sb = new StringBuilder();
		for (Row t : tasks("OPERATORID", r.get("userid", ""), "PROGRAM", r.get("proGram", "")))
		{
			sb.append(fields("IresTask", t, TASK_FIELDS));
		}
		return Reply.ok(sb.toString());
	}

	/** 10210005: starts the task (or an unplanned one for a device picked outside the plan). */
	static Reply startTask(Request r)
	{
		String taskId0 = r.get("taskId0", "0").trim();
		String devId = r.get("devId", "").trim();
		String userId = r.get("userId", "").trim();
		String program = r.get("proGram", "");
		Row task;
		if (!taskId0.isEmpty() && !"0".equals(taskId0))
		{
			List<Row> found = tasks("ID0", taskId0);
			task = found.isEmpty() ? null : found.get(0);
			if (task == null)
			{
				return Reply.noData("任务" + taskId0 + "不存在");
			}
		}
		else
		{
			if (devId.isEmpty())
			{
				return Reply.noData("设备为空");
			}
			task = null;
			for (Row t : tasks("GJID", devId, "OPERATORID", userId, "PROGRAM", program))
			{
				if (t.str("ENDDATE").isEmpty())
				{
					task = t;
				}
			}
			if (task == null)
			{
				String date = now().substring(0, 10);
				task = Store.insert("iresTasks", "ID0", String.valueOf(Store.nextId("iresTasks", "ID0")), "GLYID", "0",
						"GLYNAME", "", "USERNAMEGLY", "", "GJID", devId, "GJBM", r.get("devBm", ""), "GJMC", r.get("gjMc", ""),
						"OPERATORID", userId, "STATE", "技表巡检".equals(program) ? "0/" + itemCount(r.get("devtype", "")) : "0%",
						"STARTDATE", "", "ENDDATE", "", "PROGRAM", program, "ROUTECOUNT", "0", "PLANSTARTDATE", date,
						"PLANENDDATE", date, "DEVTYPE", r.get("devtype", ""), "TASKLOGID0",
						String.valueOf(Store.nextId("iresTasks", "TASKLOGID0")));
			}
		}
		if (task.str("STARTDATE").isEmpty())
		{
			task.with("STARTDATE", now(), "ROUTECOUNT", String.valueOf(Integer.parseInt("0" + task.str("ROUTECOUNT")) + 1));
		}
		return Reply.ok(Reply.el("TaskId0", task.str("ID0")) + Reply.el("TaskLogId0", task.str("TASKLOGID0"))
				+ Reply.el("RouteCount", task.str("ROUTECOUNT")) + Reply.el("State", task.str("STATE")));
	}

	/** 10210009: the items filled in for the task of the Params fragment. */
	static Reply doneItems(Request r) throws Exception
	{
		Element params = xml(r.get("teSkillTableInfo", "<Params/>"));
		StringBuilder sb = new StringBuilder();
		for (Row item : Store.where("skillItems", "GLTASKID", child(params, "Gltaskid")))
		{
			sb.append(fields("TeSkillTableInfo", item, ITEM_FIELDS));
		}
		return Reply.ok(sb.toString());
	}

	/** 10210008: saves one item of a task and the task's progress. */
	static Reply saveItem(Request r)
	{
		String taskId0 = r.get("glTaskId", "").trim();
		String name = r.get("proName", "").trim();
		List<Row> found = tasks("ID0", taskId0);
		Row task = found.isEmpty() ? null : found.get(0);
		if (task == null || name.isEmpty())
		{
			return Reply.fail("巡检任务或巡检项为空");
		}
		Row item = Store.find("skillItems", "GLTASKID", taskId0, "PRONAME", name);
		if (item == null)
		{
			item = Store.insert("skillItems", "ID0", String.valueOf(Store.nextId("skillItems", "ID0")), "GLTASKID", taskId0,
					"PRONAME", name);
		}
		item.with("GJID", r.get("gjid", ""), "PROVALUE", r.get("proValue", ""), "BZ", r.get("bz", ""), "ROUTECOUNT",
				r.get("routeCount", ""), "USERID", r.get("userid", ""), "HASPHOTO", r.get("hasPhoto", "0"));
		int total = itemCount(task.str("DEVTYPE"));
		int done = Store.where("skillItems", "GLTASKID", taskId0).size();
		task.with("STATE", done + "/" + total);
		if (done >= total)
		{
			task.with("ENDDATE", now());
		}
		return Reply.ok("");
	}

	/** 10210004: a photo of a task (tabName teirestask) or of a task's item (teiresskillroutedetail). */
	static Reply photo(Request r)
	{
		Request.Part file = null;
		for (Request.Part p : r.parts())
		{
			if ("file".equals(p.name))
			{
				file = p;
			}
		}
		String taskId0 = r.get("id0", "").trim();
		if (file == null || file.data.length == 0 || tasks("ID0", taskId0).isEmpty())
		{
			return Reply.fail("照片或任务为空");
		}
		String item = r.get("skillitem", "");
		Row photo = Store.insert("inspectionPhotos", "id0", String.valueOf(Store.nextId("inspectionPhotos", "id0")),
				"taskId0", taskId0, "tabName", r.get("tabName", ""), "fldName", r.get("fldName", ""), "skillitem", item,
				"fileName", r.get("fileName", file.fileName), "size", String.valueOf(file.data.length));
		Store.update("skillItems", row -> Store.matches(row, "GLTASKID", taskId0, "PRONAME", item), "HASPHOTO", "1");
		return Reply.ok(Reply.el("ID0", photo.str("id0")));
	}

	/** 10210015: deletes an unplanned task (GLYID 0) with its items. */
	static Reply deleteTask(Request r)
	{
		String id0 = r.get("id0", "").trim();
		List<Row> found = tasks("ID0", id0);
		Row task = found.isEmpty() ? null : found.get(0);
		if (task == null)
		{
			return Reply.xml(Reply.envelope("1", "0", null, null, "任务" + id0 + "不存在"));
		}
		if (!"0".equals(task.str("GLYID")))
		{
			return Reply.xml(Reply.envelope("1", "0", null, null, "计划内的任务不能删除"));
		}
		task.with("DELETED", "1");
		return Reply.ok("");
	}

	/** 10210014: the user's tasks of a programme started within [startDate, endDate], by device code. */
	static Reply log(Request r)
	{
		String from = r.get("startDate", "").trim();
		String to = r.get("endDate", "").trim();
		String devbm = r.get("devbm", "").trim();
		String userId = r.get("userId", "").trim();
		Row user = Store.find("users", "userId", userId);
		StringBuilder sb = new StringBuilder(Reply.elOpt("DEPARTMENT", user == null ? "" : user.str("department")));
		for (Row t : tasks("OPERATORID", userId, "PROGRAM", r.get("proGram", "")))
		{
			String day = t.str("STARTDATE").length() >= 10 ? t.str("STARTDATE").substring(0, 10) : "";
			if (day.isEmpty() || (!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)
					|| !t.str("GJBM").contains(devbm))
			{
				continue;
			}
			sb.append(fields("IresTask", t, TASK_FIELDS));
		}
		return Reply.ok(sb.toString());
	}

	static String rate(String part, String all)
	{
		int a = Integer.parseInt("0" + all.trim());
		return a == 0 ? "0%" : Math.round(100.0 * Integer.parseInt("0" + part.trim()) / a) + "%";
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> list(Row row, String key)
	{
		Object v = row.get(key);
		return v instanceof List ? (List<Map<String, Object>>) v : new java.util.ArrayList<Map<String, Object>>();
	}

	/** 10210010: the inspection rates of a device. */
	static Reply rates(Request r)
	{
		Row d = Store.find("devRates", "devId", r.get("devid", "").trim());
		if (d == null)
		{
			return Reply.noData("该设备没有巡检记录");
		}
		int right = Integer.parseInt("0" + d.str("RIGHTDZ"));
		int all = right + Integer.parseInt("0" + d.str("ERRORDZ"));
		StringBuilder sb = new StringBuilder("<Devcapativydetail>").append(Reply.el("BCRL", d.str("BCRL")))
				.append(Reply.el("SZRL", d.str("SZRL"))).append(Reply.el("RATE", rate(d.str("SZRL"), d.str("BCRL"))))
				.append("</Devcapativydetail><Cddetail>").append(Reply.el("RIGHTDZ", right))
				.append(Reply.el("ERRORDZ", d.str("ERRORDZ"))).append(Reply.el("RATE", rate(String.valueOf(right), String.valueOf(all))))
				.append("</Cddetail>");
		for (Map<String, Object> zg : list(d, "zg"))
		{
			sb.append("<Zgdetail>").append(Reply.el("GLBM", zg.get("GLBM"))).append(Reply.el("OCCUPY", zg.get("OCCUPY")))
					.append(Reply.el("ALLQX", zg.get("ALLQX")))
					.append(Reply.el("RATE", rate(String.valueOf(zg.get("OCCUPY")), String.valueOf(zg.get("ALLQX"))))).append("</Zgdetail>");
		}
		for (Map<String, Object> obd : list(d, "obd"))
		{
			sb.append("<Obddetail>").append(Reply.el("OBDBM", obd.get("OBDBM"))).append(Reply.el("ALLDK", obd.get("ALLDK")))
					.append(Reply.el("OCCUPY", obd.get("OCCUPY")))
					.append(Reply.el("RATE", rate(String.valueOf(obd.get("OCCUPY")), String.valueOf(obd.get("ALLDK"))))).append("</Obddetail>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10210003: the routes on the ports of a device (from the ports, routes and numbers of the line query data). */
	static Reply routesOnPorts(Request r)
	{
		Row d = Store.find("devices", "bm", r.get("devbm", "").trim());
		if (d == null)
		{
			return Reply.fail("未找到设备" + r.get("devbm", ""));
		}
		StringBuilder sb = new StringBuilder();
		for (Row p : Store.where("ports", "devId", d.str("id0")))
		{
			if (p.str("grbm").isEmpty())
			{
				continue;
			}
			Row opposite = Store.find("devices", "bm", p.str("oppDevBm"));
			String oppDz = p.str("oppDz");
			sb.append("<GRINFO>").append(Reply.elOpt("DZID", p.str("id0"))).append(Reply.elOpt("DZBM", p.str("bm")))
					.append(Reply.elOpt("CUSTNAME", p.str("code"))).append(Reply.elOpt("GRBM", p.str("grbm")))
					.append(Reply.elOpt("OPPOSITEDZKH", oppDz.contains("/") ? oppDz.substring(0, oppDz.indexOf('/')) : ""))
					.append(Reply.elOpt("OPPOSITEDZBM", oppDz.substring(oppDz.indexOf('/') + 1))).append(Reply.elOpt("OPPOSITEDEVID", opposite == null ? "" : opposite.str("id0")))
					.append(Reply.elOpt("OPPOSITEDEVBM", p.str("oppDevBm"))).append("</GRINFO>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10210007: saves the port results of a task (Params of Param rows). */
	static Reply savePorts(Request r) throws Exception
	{
		Element params = xml(r.get("insertDzDetailXml", "<Params/>"));
		NodeList rows = params.getElementsByTagName("Param");
		String taskId0 = r.get("taskId0", "").trim();
		for (int i = 0; i < rows.getLength(); i++)
		{
			Element p = (Element) rows.item(i);
			String dzid = child(p, "DzId0");
			Row check = Store.find("portChecks", "GLTASKID", taskId0, "DZID", dzid);
			if (check == null)
			{
				check = Store.insert("portChecks", "ID0", String.valueOf(Store.nextId("portChecks", "ID0")), "GLTASKID", taskId0,
						"DZID", dzid);
			}
			check.with("GJID", r.get("gjId", ""), "DZBM", child(p, "Dzbm"), "CUSTNAME", child(p, "Custname"), "GRBM",
					child(p, "Grbm"), "OPPOSITEDZKH", child(p, "OppositeDzKh"), "OPPOSITEDZBM", child(p, "Oppositedzbm"),
					"OPPOSITEDEVID", child(p, "Oppositedevid"), "OPPOSITEDEVBM", child(p, "Oppositedevbm"), "DZROUTERESULT",
					child(p, "Dzrouteresult"), "ROUTECOUNT", child(p, "Routecount"));
		}
		return Reply.ok("");
	}

	/** 10210011 / 10210013: the port results of a task (of the given ports, comma-separated). */
	static Reply donePorts(Request r)
	{
		String taskId0 = r.get("glTaskId", r.get("gltaskId", "")).trim();
		String dzids = "," + r.get("dzid", "").trim() + ",";
		StringBuilder sb = new StringBuilder(Reply.el("Page", "1"));
		for (Row c : Store.where("portChecks", "GLTASKID", taskId0))
		{
			if (dzids.length() > 2 && !dzids.contains("," + c.str("DZID") + ","))
			{
				continue;
			}
			sb.append(fields("TeDevRouteDetailInfo", c, PORT_FIELDS));
		}
		return Reply.ok(sb.toString());
	}

	/** 10210012: the progress of a task. */
	static Reply progress(Request r)
	{
		int n = Store.update("iresTasks", row -> Store.matches(row, "ID0", r.get("id0", "").trim()), "STATE", r.get("rate", ""));
		return n == 0 ? Reply.noData("任务不存在") : Reply.ok("");
	}
}
