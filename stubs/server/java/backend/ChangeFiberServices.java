package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Store.Row;

/**
 * Stand-in for the business server's change-fibre (更改纤), change-line (更改线) and change-port
 * (改端口) services, the NM panel services they use and the change rights (data: changefiber.json;
 * the numbers, routes, devices and ports they change are line query's tables of linequery.json):
 * 10150101 CRM asset, 10150102 may the OBD change, 10150104 opposite port, 10150105 finish a fibre
 * change, 10150106 ONU behind an OBD, 10150107 managing device of an OBD, 10150108 device right,
 * 10150121 jxgq ports of the OBD's managing device, 10150123 is the last change archived, 10150124
 * release an own change lock, 10150125 / 10150126 port states on the new route, 10110160 prefab
 * label, 10110136 change-line type, 10150117 asset code, 10150118 / 10150119 idle pairs for a line
 * change, 10150110 finish a line (and port) change, 10150120 a number's MDF panel port, 10150114
 * panels of an MDF, 10150115 ports of a panel, 10110147 broadband on a panel port, 10150116 finish a
 * port change, 10180101 right by menu name and right to change ports on a cross box, 10110143 the
 * MDFs a device's lines reach.
 *
 * Tables: crmAssets (code, crmInsId, workOrderId, changeType, prodins, passCode, desc, asset,
 * changeLineType), changeLocks (grbm, loginName, state 88: a change of the route left unfinished), grArchive
 * (grbm, state: a finished change not yet archived), rights (loginName, menuName), devRights
 * (loginName, devBm), nmPanels (mdfBm, cardCode, cardId, exchangeId), nmPorts (cardId, terminalId,
 * terminalCode, portId, portCode, portStatus 4 used / 1 idle / 2 reserved / 3 other, code, relItv,
 * relItvRate), nmAccess (code, codeType, terminalType, accessmode, outerCode, portModeCode). Changes
 * are logged in changeFiberLogs (log.json's table, upper-case columns). Routes and occupancy are
 * line query's: numbers.route (list of {devId, dz}), ports (devId, bm, zt, code, grbm, oppDevBm,
 * oppDz), pairLines (curDevId, curDz, opsDevId, opsDz, zt, wlzt, code), mdfPorts (mdfId, colno, dz,
 * code), fibreRoutes.segments. changefiber.json adds rows to those tables for the change jobs (numbers
 * whose fibre route ends at its OBD, a second OBD's ports, a copper route with its cables as route
 * nodes of type 12 trunk / 14 distribution, a cross box with its pairs).
 */
public class ChangeFiberServices
{
	static void register()
	{
		Store.load("changefiber");
		BackendServer.on("QueryCrmAssetByCodeServlet", ChangeFiberServices::crmAsset);
		BackendServer.on("CanChangeFiberServlet", ChangeFiberServices::canChange);
		BackendServer.on("QueryOppositeDzInfoServlet", ChangeFiberServices::oppositePort);
		BackendServer.on("FinishChangeFiberInterface", ChangeFiberServices::finishChangeFiber);
		BackendServer.on("QueryOnuByObdServlet", ChangeFiberServices::onuOfObd);
		BackendServer.on("QueryGlDevOfObdServlet", ChangeFiberServices::managerOfObd);
		BackendServer.on("GetDevAuthorityServlet", ChangeFiberServices::devRight);
		BackendServer.on("QueryGlDevObdAndGjDzInfoServlet", ChangeFiberServices::jxgqPorts);
		BackendServer.on("QueryChangeFiberIsGdServlet", ChangeFiberServices::archived);
		BackendServer.on("ChangeFiberDeleteStateOf88Interface", ChangeFiberServices::releaseLock);
		BackendServer.on("QueryJxgqDzStateServlet", ChangeFiberServices::portStates);
		BackendServer.on("UpdateJxgqDzStateServlet", ChangeFiberServices::updatePortStates);
		BackendServer.on("QueryYZBQServlet", ChangeFiberServices::prefabLabel);
		BackendServer.on("QueryChangeLineTypeServlet", ChangeFiberServices::changeLineType);
		BackendServer.on("QueryChangeLineAssetByCodeServlet", ChangeFiberServices::asset);
		BackendServer.on("QueryDzxxListServlet", ChangeFiberServices::idlePairs);
		BackendServer.on("QueryOneDzxxServlet", ChangeFiberServices::onePair);
		BackendServer.on("SendChangeFiberResultToWebgisSevlet", ChangeFiberServices::finishChangeLine);
		BackendServer.on("NmExternalServiceServlet#queryColumPortByAccessCode", ChangeFiberServices::panelPortOfNumber);
		BackendServer.on("NmExternalServiceServlet#queryColumInfoByMdf", ChangeFiberServices::panels);
		BackendServer.on("NmExternalServiceServlet#queryColumStatusByMdf", ChangeFiberServices::panelPorts);
		BackendServer.on("NmExternalServiceServlet#queryActePortByColum", ChangeFiberServices::broadbandOnPort);
		BackendServer.on("NmExternalServiceServlet#changeResourInfoForGis", ChangeFiberServices::finishChangePort);
		BackendServer.on("QueryAuthorityServlet", ChangeFiberServices::menuRight);
		BackendServer.on("GetKjxChangeDkQxServlet", ChangeFiberServices::crossBoxRight);
		BackendServer.on("QueryOpsMdfDevServlet", ChangeFiberServices::mdfsOfDevice);
	}

	// ---------------------------------------------------------------- helpers

	private static String now()
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The text between &lt;tag&gt; and &lt;/tag&gt; of an XML fragment ("" when absent). */
	static String between(String xml, String tag)
	{
		int start = xml.indexOf("<" + tag + ">");
		int end = xml.indexOf("</" + tag + ">", start + 1);
		return start < 0 || end < 0 ? "" : xml.substring(start + tag.length() + 2, end);
	}

	private static Row device(String bm)
	{
		return Store.find("devices", "bm", bm.trim());
	}

	private static Row deviceById(String id0)
	{
		return Store.find("devices", "id0", id0.trim());
	}

	/** A port of a device by its code ("01/12") or by its number within the card ("12"). */
	private static Row port(String devId, String dz)
	{
		Row r = Store.find("ports", "devId", devId, "bm", dz);
		return r != null ? r : Store.find("ports", "devId", devId, "dz", dz);
	}

	private static Row user(String loginName)
	{
		Row u = Store.find("users", "loginName", loginName);
		return u == null ? new Row() : u;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Row row, String key)
	{
		Object v = row.get(key);
		if (!(v instanceof List))
		{
			v = new ArrayList<Object>();
			row.put(key, v);
		}
		return (List<Object>) v;
	}

	/** An NM interface reply: Status / Description elements, then one Param per record. */
	private static Reply nm(String status, String description, List<Map<String, String>> params)
	{
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ROOT><SUCCESS>1</SUCCESS>");
		sb.append("<element").append(Reply.attr("name", "Status")).append(Reply.attr("value", status)).append("/>");
		sb.append("<element").append(Reply.attr("name", "Description")).append(Reply.attr("value", description)).append("/>");
		for (Map<String, String> param : params)
		{
			sb.append("<Param>");
			for (Map.Entry<String, String> e : param.entrySet())
			{
				sb.append("<element").append(Reply.attr("name", e.getKey())).append(Reply.attr("value", e.getValue())).append("/>");
			}
			sb.append("</Param>");
		}
		sb.append("<ERROR/><ErrInfo/></ROOT>");
		return Reply.xml(sb.toString());
	}

	private static Map<String, String> param(String... keyValues)
	{
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < keyValues.length; i += 2)
		{
			m.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
		}
		return m;
	}

	/** Only the ErrInfo is read: empty means allowed. */
	private static Reply errInfoOnly(String errInfo)
	{
		return Reply.xml(Reply.envelope("1", "1", null, null, errInfo));
	}

	// ---------------------------------------------------------------- change fibre

	/** 10150101: the CRM instance and work order of a number. */
	static Reply crmAsset(Request r)
	{
		String code = r.get("code", "").trim();
		Row a = Store.find("crmAssets", "code", code);
		if (a == null)
		{
			return Reply.noData("CRM中未找到号码" + code + "的资产信息！");
		}
		StringBuilder sb = new StringBuilder();
		sb.append(Reply.elOpt("CRMINSID", a.str("crmInsId"))).append(Reply.elOpt("WORKORDERID", a.str("workOrderId")))
				.append(Reply.elOpt("CHANGETYPE", a.str("changeType")));
		for (Object p : list(a, "prodins"))
		{
			sb.append(Reply.el("PRODINS", p));
		}
		return Reply.ok(sb.toString());
	}

	/** 10150102: does CRM let the OBD of this instance change (passCode "0")? */
	static Reply canChange(Request r)
	{
		Row a = Store.find("crmAssets", "crmInsId", r.get("crmInstId", ""));
		if (a == null)
		{
			return Reply.ok(Reply.el("passCode", "1") + Reply.el("desc", "CRM无此实例！"));
		}
		return Reply.ok(Reply.el("passCode", a.str("passCode")) + Reply.elOpt("desc", a.str("desc")));
	}

	/** 10150104: the port at the other end of the fibre on a port (none when it leads back to the previous hop). */
	static Reply oppositePort(Request r)
	{
		String devId = r.get("adsbid", "");
		Row p = port(devId, r.get("addz", ""));
		if (p == null)
		{
			return Reply.noData("端子" + r.get("adsb", "") + " " + r.get("addz", "") + "不存在！");
		}
		Row opp = p.str("oppDevBm").trim().isEmpty() ? null : device(p.str("oppDevBm"));
		if (opp == null || opp.str("id0").equals(r.get("presbid", "")) && p.str("oppDz").equals(r.get("presbdz", "")))
		{
			return Reply.ok("<ZDSBTYPE/><ZDSBID/><ZDSB/><ZDDZ/>");
		}
		return Reply.ok(Reply.el("ZDSBTYPE", opp.str("devType")) + Reply.el("ZDSBID", opp.str("id0")) + Reply.el("ZDSB", opp.str("bm"))
				+ Reply.el("ZDDZ", p.str("oppDz")));
	}

	/**
	 * 10150106: the ONU behind an OBD. The app sends only the OBD (obdid), asked when a number moves
	 * onto it, and every ONU here is one customer's own: none (FLAG 0), so the screens keep the
	 * moving number's own ONU.
	 */
	static Reply onuOfObd(Request r)
	{
		return Reply.noData("该分光器下没有ONU！");
	}

	/** 10150107: the box that holds an OBD. */
	static Reply managerOfObd(Request r)
	{
		Row obd = deviceById(r.get("obdid", ""));
		Row box = obd == null ? null : deviceById(obd.str("parentId"));
		if (box == null)
		{
			return Reply.noData("未找到该分光器的管理设备！");
		}
		return Reply.ok(Reply.el("DEVID", box.str("id0")) + Reply.el("DEVBM", box.str("bm")) + Reply.el("DEVTYPE", box.str("devType")));
	}

	/** Whether the user may change on the device (a right on the device or on the box that holds it). */
	private static boolean mayChange(String loginName, Row dev, String devBm)
	{
		if (Store.find("devRights", "loginName", loginName, "devBm", devBm) != null)
		{
			return true;
		}
		Row box = dev == null ? null : deviceById(dev.str("parentId"));
		return box != null && Store.find("devRights", "loginName", loginName, "devBm", box.str("bm")) != null;
	}

	/** 10150108: may the user change on this device? */
	static Reply devRight(Request r)
	{
		String devBm = r.get("devbm", "").trim();
		return errInfoOnly(mayChange(r.get("loginname", ""), device(devBm), devBm) ? "" : "您没有设备" + devBm + "的更改权限！");
	}

	/** 10150121: the jxgq ports of the OBD's managing box. */
	static Reply jxgqPorts(Request r)
	{
		String devId = r.get("devid", "");
		if (deviceById(devId) == null)
		{
			return Reply.fail("未找到设备" + devId);
		}
		int occupy = 0, free = 0, other = 0;
		StringBuilder sb = new StringBuilder();
		for (Row p : Store.where("ports", "devId", devId, "jxgqFlag", "1"))
		{
			String zt = p.str("zt");
			if ("1".equals(zt))
			{
				occupy++;
			}
			else if ("2".equals(zt))
			{
				free++;
			}
			else
			{
				other++;
			}
			Row jxgq = Store.find("jxgqRoutes", "devId", devId, "devdz", p.str("bm"));
			sb.append("<DEVDZINFO>").append(Reply.el("ID0", p.str("id0"))).append(Reply.el("ZT", zt)).append(Reply.el("DZ", p.str("bm")))
					.append(Reply.el("JXGQBM", jxgq == null ? p.str("bm") : jxgq.str("jxgq")))
					.append(Reply.el("OPPOSITEDZBM", (p.str("oppDevBm") + " " + p.str("oppDz")).trim())).append("</DEVDZINFO>");
		}
		return Reply.ok(Reply.el("OCCUPYCOUNT", occupy) + Reply.el("FREECOUNT", free) + Reply.el("OTHERCOUNT", other) + sb);
	}

	/** 10150123: a route whose last change is not archived yet cannot change again. */
	static Reply archived(Request r)
	{
		Row a = Store.find("grArchive", "grbm", r.get("grbm", "").trim());
		return Reply.xml(Reply.envelope("1", a == null ? "1" : "0", null, null, a == null ? "" : "该光路存在更改纤待拆除状态!"));
	}

	/** 10150124: releases the caller's own change lock (state 88) on a route. */
	static Reply releaseLock(Request r)
	{
		String xml = r.get("strXml", "");
		String grbm = between(xml, "GRBM").trim();
		String loginName = r.get("loginname", "");
		int n = Store.update("changeLocks", row -> row.str("grbm").equals(grbm) && row.str("loginName").equals(loginName)
				&& "88".equals(row.str("state")), "state", "0");
		return Reply.xml(Reply.envelope("1", n > 0 ? "1" : "0", null, n > 0 ? null : "该光路没有您的更改纤占用！", null));
	}

	/** The route nodes of "bm-dz:bm-dz;bm-dz:bm-dz" (each pair of neighbours), in order, once each. */
	private static List<String[]> nodesOfLyList(String lyList)
	{
		List<String[]> nodes = new ArrayList<String[]>();
		List<String> seen = new ArrayList<String>();
		for (String group : lyList.split(";"))
		{
			for (String node : group.split(":"))
			{
				int dash = node.lastIndexOf('-');
				if (dash > 0 && !seen.contains(node))
				{
					seen.add(node);
					nodes.add(new String[] { node.substring(0, dash), node.substring(dash + 1) });
				}
			}
		}
		return nodes;
	}

	/** 10150125: ports on the new route left pre-occupied (5): they are to be reset before the change. */
	static Reply portStates(Request r)
	{
		StringBuilder sb = new StringBuilder();
		for (String[] node : nodesOfLyList(r.get("lyList", "")))
		{
			Row d = device(node[0]);
			Row p = d == null ? null : port(d.str("id0"), node[1]);
			if (p != null && "5".equals(p.str("zt")))
			{
				sb.append("<JXGQDZZT").append(Reply.attr("ID0", p.str("id0"))).append(Reply.attr("ZT", "2"))
						.append(Reply.attr("LXFLAG", "1".equals(p.str("jxgqFlag")) ? "1" : "2")).append("/>");
			}
		}
		return Reply.ok(Reply.el("HASFLAG", sb.length() > 0 ? "1" : "0") + sb);
	}

	/** 10150126: sets the states of ports given as "id0-state;id0-state". */
	static Reply updatePortStates(Request r)
	{
		for (String list : new String[] { r.get("jxgqList", ""), r.get("dzList", "") })
		{
			for (String pair : list.split(";"))
			{
				int dash = pair.lastIndexOf('-');
				if (dash > 0)
				{
					String zt = pair.substring(dash + 1);
					Store.update("ports", row -> row.str("id0").equals(pair.substring(0, dash)), "zt", zt);
				}
			}
		}
		return Reply.ok("");
	}

	/** 10110160: the prefab label of the route's segment starting at a device. */
	static Reply prefabLabel(Request r)
	{
		Row l = Store.find("prefabLabels", "adbm", r.get("devBm", "").trim(), "grbm", r.get("grbm", "").trim());
		if (l == null)
		{
			l = Store.find("prefabLabels", "bdbm", r.get("devBm", "").trim(), "grbm", r.get("grbm", "").trim());
		}
		return Reply.ok(Reply.elOpt("YZBQ", l == null ? "" : l.str("yzbq")));
	}

	/**
	 * The nodes (devId, port code) of the new route from the ROUTEXML segments, which run from the
	 * last node of the route to the first: the first node is the b end of the last segment.
	 */
	private static List<String[]> nodesOfRouteXml(String routeXml)
	{
		List<String[]> segments = new ArrayList<String[]>();
		Matcher m = Pattern.compile("<item>(.*?)</item>", Pattern.DOTALL).matcher(routeXml);
		while (m.find())
		{
			String item = m.group(1);
			segments.add(new String[] { between(item, "adbm"), join(between(item, "adkh"), between(item, "addz")), between(item, "bdbm"),
					join(between(item, "bdkh"), between(item, "bddz")) });
		}
		List<String[]> nodes = new ArrayList<String[]>();
		for (int i = segments.size() - 1; i >= 0; i--)
		{
			if (i == segments.size() - 1)
			{
				nodes.add(new String[] { segments.get(i)[2], segments.get(i)[3] });
			}
			nodes.add(new String[] { segments.get(i)[0], segments.get(i)[1] });
		}
		return nodes;
	}

	private static String join(String kh, String dz)
	{
		return kh.trim().isEmpty() ? dz.trim() : kh.trim() + "/" + dz.trim();
	}

	/** The route text of a "<br/>"-joined list as the log stores it ("--br--"). */
	private static String logLy(String ly)
	{
		return ly.replace("<br/>", "--br--");
	}

	/** Whether a number outside the given ones has the port on its route. */
	private static boolean usedByOthers(String devId, String dz, List<String> codes)
	{
		for (Row n : Store.all("numbers"))
		{
			if (codes.contains(n.str("code")))
			{
				continue;
			}
			for (Object o : list(n, "route"))
			{
				Map<?, ?> node = (Map<?, ?>) o;
				if (devId.equals(String.valueOf(node.get("devId"))) && dz.equals(String.valueOf(node.get("dz"))))
				{
					return true;
				}
			}
		}
		return false;
	}

	/** The numbers changed together: the queried one and its related numbers on the same route. */
	private static List<Row> changedNumbers(String code, String codeXml)
	{
		List<Row> changed = new ArrayList<Row>();
		Row number = Store.find("numbers", "code", code);
		if (number == null)
		{
			return changed;
		}
		changed.add(number);
		for (String c : codeXml.split(","))
		{
			Row other = Store.find("numbers", "code", c.trim());
			if (other != null && other != number && list(other, "route").equals(list(number, "route")))
			{
				changed.add(other);
			}
		}
		return changed;
	}

	/** 10150105: finishes a fibre change: the number's route becomes the new one, ports are occupied and released, and the change is logged. */
	static Reply finishChangeFiber(Request r)
	{
		String xml = r.get("strXml", "");
		String code = between(xml, "CODE").trim();
		String oldGrbm = between(xml, "OLDGRBM").trim();
		String loginName = between(xml, "LOGINNAME").trim();
		Row lock = Store.find("changeLocks", "grbm", oldGrbm, "state", "88");
		if (lock != null)
		{
			Row owner = user(lock.str("loginName"));
			return Reply.noData("光路" + oldGrbm + "的更改纤已被用户" + owner.str("userName") + "占用（状态88）！");
		}
		List<Row> changed = changedNumbers(code, between(xml, "CODEXML"));
		if (changed.isEmpty())
		{
			return Reply.noData("号码" + code + "不存在！");
		}
		List<String> codes = new ArrayList<String>();
		for (Row n : changed)
		{
			codes.add(n.str("code"));
		}
		List<Row> oldPorts = new ArrayList<Row>();
		for (Object o : list(changed.get(0), "route"))
		{
			oldPorts.add(port(String.valueOf(((Map<?, ?>) o).get("devId")), String.valueOf(((Map<?, ?>) o).get("dz"))));
		}
		// the new route: every node must be a known port, free or already on this route
		List<Map<String, Object>> newRoute = new ArrayList<Map<String, Object>>();
		List<Row> newPorts = new ArrayList<Row>();
		for (String[] node : nodesOfRouteXml(between(xml, "ROUTEXML")))
		{
			Row d = device(node[0]);
			Row p = d == null ? null : port(d.str("id0"), node[1]);
			if (p == null)
			{
				return Reply.noData("设备" + node[0] + "的端子" + node[1] + "不存在！");
			}
			if ("1".equals(p.str("zt")) && !oldPorts.contains(p))
			{
				return Reply.noData("端子" + node[0] + " " + p.str("bm") + "已被占用，不能更改到该端子！");
			}
			if (!"1".equals(p.str("zt")) && !"2".equals(p.str("zt")) && !"5".equals(p.str("zt")))
			{
				return Reply.noData("端子" + node[0] + " " + p.str("bm") + "状态不可用！");
			}
			Map<String, Object> routeNode = new LinkedHashMap<String, Object>();
			routeNode.put("devId", d.str("id0"));
			routeNode.put("dz", p.str("bm"));
			newRoute.add(routeNode);
			newPorts.add(p);
		}
		if (newRoute.size() < 2)
		{
			return Reply.noData("新路由不完整！");
		}
		// release the old route's ports that neither the new route nor another number uses
		for (Row p : oldPorts)
		{
			if (p != null && !newPorts.contains(p) && !usedByOthers(p.str("devId"), p.str("bm"), codes))
			{
				p.with("zt", "2", "code", "", "grbm", "", "oppDevBm", "", "oppDz", "", "oppZt", "");
			}
		}
		// occupy the new ports, each joined to its neighbour toward the user
		for (int i = 0; i < newPorts.size(); i++)
		{
			Row p = newPorts.get(i);
			boolean wasFree = !"1".equals(p.str("zt"));
			p.with("zt", "1", "grbm", oldGrbm);
			if (p.str("code").isEmpty() || codes.contains(p.str("code")) || wasFree)
			{
				p.put("code", code);
			}
			if (wasFree)
			{
				Row neighbour = newPorts.get(i == 0 ? 1 : i - 1);
				Row nd = deviceById(neighbour.str("devId"));
				p.with("oppDevBm", nd.str("bm"), "oppDz", neighbour.str("bm"), "oppZt", "占用");
				Row pd = deviceById(p.str("devId"));
				neighbour.with("oppDevBm", pd.str("bm"), "oppDz", p.str("bm"), "oppZt", "占用");
			}
		}
		for (Row n : changed)
		{
			List<Object> route = new ArrayList<Object>(newRoute);
			n.put("route", route);
		}
		// the fibre route's segments run from the office end to the user
		Row gr = Store.find("fibreRoutes", "grbm", oldGrbm);
		if (gr != null)
		{
			List<Object> segments = new ArrayList<Object>();
			for (int i = newRoute.size() - 1; i > 0; i--)
			{
				Map<String, Object> s = new LinkedHashMap<String, Object>();
				s.put("ad", newRoute.get(i).get("devId"));
				s.put("addz", newRoute.get(i).get("dz"));
				s.put("bd", newRoute.get(i - 1).get("devId"));
				s.put("bddz", newRoute.get(i - 1).get("dz"));
				segments.add(s);
			}
			gr.put("segments", segments);
		}
		if (!oldGrbm.isEmpty())
		{
			Store.insert("grArchive", "grbm", oldGrbm, "state", "待拆除");
		}
		String time = now();
		Store.insert("changeFiberLogs", "ID0", String.valueOf(Store.nextId("changeFiberLogs", "ID0")), "CZXT", "1", "DGFLAG", "1",
				"CODE", code, "LOGINNAME", loginName, "OPERTIME", time, "CHANGETIME", time, "ISGD", "0", "OPERCAUSE",
				between(xml, "OPERCAUSE"), "OLDLY", logLy(between(xml, "OLDGRLY")), "NEWLY", logLy(between(xml, "NEWGRLY")),
				"CHANGEDKCAUSE", "", "CHANGELINECAUSE", "", "OLDDEVDK", "", "NEWDEVDK", "", "OLDMDFHL", "", "NEWMDFHL", "",
				"CHANGEDKISSAVE", "", "CHANGELINEISSAVE", "", "CHANGELINESUCFLAG", "", "CHANGEDKSUCFLAG", "");
		return Reply.ok(Reply.elOpt("GRBM", oldGrbm) + Reply.elOpt("GRMC", gr == null ? "" : gr.str("grmc")));
	}

	// ---------------------------------------------------------------- change line / change port

	/** 10110136: how the number's line may change ("-1": not at all). */
	static Reply changeLineType(Request r)
	{
		String code = r.get("code", "").trim();
		Row a = Store.find("crmAssets", "code", code);
		if (a == null)
		{
			return Reply.noData("未找到号码" + code + "的更改类型！");
		}
		return Reply.ok(Reply.el("CHANGELINETYPE", a.str("changeLineType")));
	}

	/** 10150117: the asset (product instance) code of a number. */
	static Reply asset(Request r)
	{
		Row a = Store.find("crmAssets", "code", r.get("code", "").trim());
		String asset = a == null ? "" : a.str("asset");
		return Reply.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ROOT><SUCCESS>1</SUCCESS>" + (asset.isEmpty() ? "" : Reply.el("ASSET", asset))
				+ "<ERROR/><ErrInfo/></ROOT>");
	}

	private static String dllxOf(String name)
	{
		return "主干".equals(name) ? "12" : "联络".equals(name) ? "13" : "14";
	}

	private static String pairRow(Row pl, boolean attributes)
	{
		String[] kv = { "CDSLHID", pl.str("cdslhid0"), "DLID", pl.str("dlid"), "DLBM", pl.str("dlbm"), "DZBM", pl.str("curDz"), "XX", pl.str("xx"),
				"XXZT", pl.str("zt") };
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2)
		{
			sb.append(attributes ? Reply.attr(kv[i], kv[i + 1]) : Reply.el(kv[i], kv[i + 1]));
		}
		return sb.toString();
	}

	/** 10150118: the idle pairs of one cable kind (主干/配线/联络) at a cross box, paged by 100. */
	static Reply idlePairs(Request r)
	{
		String devId = r.get("devid", "");
		String dllx = dllxOf(r.get("dllx", ""));
		List<Row> idle = Store.filter("pairLines", pl -> pl.str("curDevId").equals(devId) && pl.str("dllx").equals(dllx) && "2".equals(pl.str("zt")));
		int page = Math.max(1, Integer.parseInt(r.get("curPage", "1").trim()));
		int pages = Math.max(1, (idle.size() + 99) / 100);
		StringBuilder sb = new StringBuilder(Reply.el("COUNTPAGE", pages));
		for (int i = (page - 1) * 100; i < Math.min(idle.size(), page * 100); i++)
		{
			sb.append("<DZXX").append(pairRow(idle.get(i), true)).append("/>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10150119: one pair by its port code at a cross box. */
	static Reply onePair(Request r)
	{
		String devId = r.get("devid", "");
		String dzbm = r.get("dzbm", "").trim();
		Row pl = Store.find("pairLines", "curDevId", devId, "curDz", dzbm);
		if (pl == null)
		{
			return Reply.noData("未找到端子" + dzbm + "！");
		}
		return Reply.ok(pairRow(pl, false) + Reply.el("DZZT", pl.str("zt")) + Reply.el("DJSBDZID", pl.str("cdslhid0"))
				+ Reply.el("WEBGISDZID", pl.str("cdslhid0")));
	}

	/** Sets a copper port's occupancy in every table that holds it (box ports, cross-box pairs, MDF ports). */
	private static void setCopperPort(String devId, String port, String code)
	{
		boolean used = !code.isEmpty();
		for (Row p : Store.where("ports", "devId", devId, "bm", port))
		{
			p.with("zt", used ? "1" : "2", "code", code);
		}
		for (Row pl : Store.filter("pairLines", pl -> pl.str("curDevId").equals(devId) && pl.str("curDz").equals(port)
				|| pl.str("opsDevId").equals(devId) && pl.str("opsDz").equals(port)))
		{
			pl.with("zt", used ? "1" : "2", "wlzt", used ? "占用" : "空闲", "code", code);
		}
		int slash = port.lastIndexOf('/');
		if (slash > 0 && "86".equals(deviceById(devId) == null ? "" : deviceById(devId).str("devType")))
		{
			String colno = port.substring(0, slash);
			String dz = port.substring(slash + 1);
			Row m = Store.find("mdfPorts", "mdfId", devId, "colno", colno, "dz", dz);
			if (m == null && used)
			{
				Store.insert("mdfPorts", "mdfId", devId, "colno", colno, "dz", dz, "code", code);
			}
			else if (m != null)
			{
				m.put("code", code);
			}
		}
	}

	/** Whether a copper port is taken by another number. */
	private static boolean copperPortTaken(String devId, String port, String code)
	{
		for (Row p : Store.where("ports", "devId", devId, "bm", port))
		{
			if ("1".equals(p.str("zt")) && !code.equals(p.str("code")))
			{
				return true;
			}
		}
		for (Row pl : Store.filter("pairLines", pl -> pl.str("curDevId").equals(devId) && pl.str("curDz").equals(port)
				|| pl.str("opsDevId").equals(devId) && pl.str("opsDz").equals(port)))
		{
			if (!"2".equals(pl.str("zt")) && !code.equals(pl.str("code")))
			{
				return true;
			}
		}
		return false;
	}

	private static List<String[]> devsOf(String routeXml, String part)
	{
		List<String[]> devs = new ArrayList<String[]>();
		Matcher m = Pattern.compile("<dev code=\"([^\"]*)\" port=\"([^\"]*)\"").matcher(between(routeXml, part));
		while (m.find())
		{
			devs.add(new String[] { m.group(1), m.group(2) });
		}
		return devs;
	}

	/** 10150110: finishes a copper line change (and a port change made with it): the number's route and the pairs' occupancy change, and the change is logged. */
	static Reply finishChangeLine(Request r)
	{
		String code = r.get("code", "").trim();
		Row number = Store.find("numbers", "code", code);
		if (number == null)
		{
			return nm("1", "号码" + code + "不存在！", new ArrayList<Map<String, String>>());
		}
		String route = r.get("route", "");
		List<String[]> newDevs = devsOf(route, "new");
		List<Map<String, Object>> newRoute = new ArrayList<Map<String, Object>>();
		for (String[] dev : newDevs)
		{
			Row d = device(dev[0]);
			if (d == null)
			{
				return nm("1", "设备" + dev[0] + "不存在！", new ArrayList<Map<String, String>>());
			}
			if (copperPortTaken(d.str("id0"), dev[1], code))
			{
				return nm("1", "端子" + dev[0] + " " + dev[1] + "已被占用！", new ArrayList<Map<String, String>>());
			}
			Map<String, Object> node = new LinkedHashMap<String, Object>();
			node.put("devId", d.str("id0"));
			node.put("dz", dev[1]);
			newRoute.add(node);
		}
		if (newRoute.isEmpty())
		{
			return nm("1", "新线路为空！", new ArrayList<Map<String, String>>());
		}
		for (Object o : list(number, "route"))
		{
			Map<?, ?> node = (Map<?, ?>) o;
			if (!newRoute.contains(node))
			{
				setCopperPort(String.valueOf(node.get("devId")), String.valueOf(node.get("dz")), "");
			}
		}
		for (Map<String, Object> node : newRoute)
		{
			setCopperPort(String.valueOf(node.get("devId")), String.valueOf(node.get("dz")), code);
		}
		number.put("route", new ArrayList<Object>(newRoute));
		boolean withPort = r.get("portId") != null && !r.get("portId", "").isEmpty();
		if (withPort)
		{
			String refusal = movePanelPort(code, r.get("portId", ""));
			if (refusal != null)
			{
				return nm("1", refusal, new ArrayList<Map<String, String>>());
			}
		}
		String time = now();
		Store.insert("changeFiberLogs", "ID0", String.valueOf(Store.nextId("changeFiberLogs", "ID0")), "CZXT", "1", "DGFLAG", "2",
				"CODE", code, "LOGINNAME", r.get("loginname", ""), "OPERTIME", time, "CHANGETIME", time, "ISGD", "0", "OPERCAUSE",
				r.get("changereason", ""), "OLDLY", logLy(r.get("oldly", "")), "NEWLY", logLy(r.get("newly", "")), "CHANGEDKCAUSE",
				withPort ? r.get("resultMessage", "") : "", "CHANGELINECAUSE", r.get("changereason", ""), "OLDDEVDK", r.get("olddk", ""),
				"NEWDEVDK", r.get("newdk", ""), "OLDMDFHL", r.get("odehl", ""), "NEWMDFHL", r.get("newhl", ""), "CHANGEDKISSAVE",
				withPort ? "1" : "", "CHANGELINEISSAVE", "1", "CHANGELINESUCFLAG", "1", "CHANGEDKSUCFLAG", withPort ? "1" : "");
		return nm("0", "", new ArrayList<Map<String, String>>());
	}

	/** 10150120: the MDF panel and port that carry a number. */
	static Reply panelPortOfNumber(Request r)
	{
		String sn = r.get("sn", "").trim();
		Row port = Store.find("nmPorts", "code", sn);
		Row panel = port == null ? null : Store.find("nmPanels", "cardId", port.str("cardId"));
		if (panel == null)
		{
			return nm("1", "NM中未找到号码" + sn + "的横列端口！", new ArrayList<Map<String, String>>());
		}
		Row access = Store.find("nmAccess", "code", sn);
		if (access == null)
		{
			access = new Row();
		}
		Row number = Store.find("numbers", "code", sn);
		List<Map<String, String>> params = new ArrayList<Map<String, String>>();
		params.add(param("CodeType", access.str("codeType"), "CardCode", panel.str("cardCode"), "CardId", panel.str("cardId"), "TerminalType",
				access.str("terminalType"), "TerminalBm", panel.str("mdfBm"), "TerminalId", port.str("terminalId"), "TerminalCode",
				port.str("terminalCode"), "Portcode", port.str("portCode"), "TerminalExchangeId", panel.str("exchangeId"), "CusAddr",
				number == null ? "" : number.str("custAddr"), "Accessmode", access.str("accessmode"), "OuterCode", access.str("outerCode"),
				"PortModeCode", access.str("portModeCode")));
		return nm("0", "", params);
	}

	/** 10150114: the panels (横列面板) of an MDF. */
	static Reply panels(Request r)
	{
		List<Map<String, String>> params = new ArrayList<Map<String, String>>();
		for (Row p : Store.where("nmPanels", "mdfBm", r.get("code", "").trim()))
		{
			params.add(param("CardCode", p.str("cardCode"), "CardId", p.str("cardId"), "ExchangeId", p.str("exchangeId")));
		}
		if (params.isEmpty())
		{
			return nm("1", "该设备在NM中没有横列面板！", params);
		}
		return nm("0", "", params);
	}

	/** 10150115: the ports of one panel and their states. */
	static Reply panelPorts(Request r)
	{
		List<Map<String, String>> params = new ArrayList<Map<String, String>>();
		for (Row p : Store.where("nmPorts", "cardId", r.get("cardId", "").trim()))
		{
			params.add(param("TerminalId", p.str("terminalId"), "TerminalCode", p.str("terminalCode"), "PortStatus", p.str("portStatus"), "PortId",
					p.str("portId"), "Portcode", p.str("portCode")));
		}
		if (params.isEmpty())
		{
			return nm("1", "面板" + r.get("cardCode", "") + "没有端口！", params);
		}
		return nm("0", "", params);
	}

	/** 10110147: the broadband account and rate on an occupied panel port. */
	static Reply broadbandOnPort(Request r)
	{
		String portId = r.get("portId", "").trim();
		Row p = Store.find("nmPorts", "portId", portId);
		if (p == null)
		{
			p = Store.find("nmPorts", "terminalId", portId);
		}
		List<Map<String, String>> params = new ArrayList<Map<String, String>>();
		if (p == null || p.str("code").isEmpty())
		{
			return nm("1", "该端口上没有业务！", params);
		}
		Row number = Store.find("numbers", "code", p.str("code"));
		params.add(param("Account", number == null ? "" : number.str("userAccount"), "RelItv", p.str("relItv"), "Rate",
				number == null ? "" : number.str("rate"), "RelItvRate", p.str("relItvRate")));
		return nm("0", "", params);
	}

	/** Moves a number to another panel port (given by its terminal or port id); a refusal text, or null. */
	private static String movePanelPort(String code, String newPortId)
	{
		Row target = Store.find("nmPorts", "terminalId", newPortId);
		if (target == null)
		{
			target = Store.find("nmPorts", "portId", newPortId);
		}
		if (target == null)
		{
			return "NM中不存在端口" + newPortId + "！";
		}
		if (!"1".equals(target.str("portStatus")))
		{
			return "端口" + target.str("terminalCode") + "已被占用，不能更改到该端口！";
		}
		for (Row old : Store.where("nmPorts", "code", code))
		{
			old.with("portStatus", "1", "code", "", "relItv", "", "relItvRate", "");
		}
		target.with("portStatus", "4", "code", code);
		return null;
	}

	/** 10150116: finishes a port change on the MDF panel and logs it. */
	static Reply finishChangePort(Request r)
	{
		String code = r.get("code", "").trim();
		String refusal = movePanelPort(code, r.get("portId", "").trim());
		if (refusal != null)
		{
			return nm("1", refusal, new ArrayList<Map<String, String>>());
		}
		String time = now();
		Store.insert("changeFiberLogs", "ID0", String.valueOf(Store.nextId("changeFiberLogs", "ID0")), "CZXT", "1", "DGFLAG", "2",
				"CODE", code, "LOGINNAME", r.get("loginname", ""), "OPERTIME", time, "CHANGETIME", time, "ISGD", "0", "OPERCAUSE",
				r.get("resultMessage", ""), "OLDLY", "", "NEWLY", "", "CHANGEDKCAUSE", r.get("resultMessage", ""), "CHANGELINECAUSE", "",
				"OLDDEVDK", r.get("olddk", ""), "NEWDEVDK", r.get("newdk", ""), "OLDMDFHL", r.get("odehl", ""), "NEWMDFHL", r.get("newhl", ""),
				"CHANGEDKISSAVE", "1", "CHANGELINEISSAVE", "", "CHANGELINESUCFLAG", "", "CHANGEDKSUCFLAG", "1");
		return nm("0", "", new ArrayList<Map<String, String>>());
	}

	/**
	 * 10110143: the MDFs a device's lines reach: an MDF itself, the MDFs of a cross box's trunk
	 * pairs, and those of the cross boxes whose distribution pairs feed a box.
	 */
	static Reply mdfsOfDevice(Request r)
	{
		String devBm = r.get("devbm", "").trim();
		Row d = device(devBm);
		if (d == null)
		{
			return Reply.fail("未找到设备" + devBm + "！");
		}
		List<Row> crosses = new ArrayList<Row>();
		crosses.add(d);
		for (Row pl : Store.where("pairLines", "opsDevId", d.str("id0"), "dllx", "14"))
		{
			Row cross = deviceById(pl.str("curDevId"));
			if (cross != null && !crosses.contains(cross))
			{
				crosses.add(cross);
			}
		}
		List<Row> mdfs = new ArrayList<Row>();
		if ("86".equals(d.str("devType")))
		{
			mdfs.add(d);
		}
		for (Row cross : crosses)
		{
			for (Row pl : Store.where("pairLines", "curDevId", cross.str("id0")))
			{
				Row mdf = pl.str("mdfId").isEmpty() ? null : deviceById(pl.str("mdfId"));
				if (mdf != null && !mdfs.contains(mdf))
				{
					mdfs.add(mdf);
				}
			}
		}
		StringBuilder sb = new StringBuilder();
		for (Row mdf : mdfs)
		{
			sb.append("<MDFINFO>").append(Reply.el("ID0", mdf.str("id0"))).append(Reply.el("BM", mdf.str("bm")))
					.append(Reply.el("DEVTYPE", mdf.str("devType"))).append("</MDFINFO>");
		}
		return Reply.ok(sb.toString());
	}

	// ---------------------------------------------------------------- rights

	/** 10180101 QueryAuthority: has the user the named right (AUTHORITYRESULT "0" = no)? */
	static Reply menuRight(Request r)
	{
		Row right = Store.find("rights", "loginName", r.get("loginname", ""), "menuName", r.get("menuname", "").trim());
		return Reply.ok(Reply.el("AUTHORITYRESULT", right == null ? "0" : "1"));
	}

	/** 10180101 GetKjxChangeDkQx: may the user change ports on this cross box / MDF? */
	static Reply crossBoxRight(Request r)
	{
		String devBm = r.get("devbm", "").trim();
		String jxbm = r.get("jxbm", "").trim();
		String loginName = r.get("loginname", "");
		boolean may = mayChange(loginName, device(devBm), devBm) || !jxbm.isEmpty() && mayChange(loginName, device(jxbm), jxbm);
		return errInfoOnly(may ? "" : "您没有交接箱" + (jxbm.isEmpty() ? devBm : jxbm) + "的更改端口权限！");
	}
}
