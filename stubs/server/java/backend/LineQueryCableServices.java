package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Store.Row;

/**
 * Stand-in for the business server's line query services on cables, circuits and copper cross
 * boxes (data: linequery.json, see LineQueryServices for devices and ports):
 * 10110121 / 10110128 / 10110130 / 10110132 / 10110131 / 10110145 / 10110144 optical cable list,
 * detail, sections, routes in a section, distances along a cable, cables at a device;
 * 10110128 LanLocatByIdOrBm (cable / section / copper cable as a polyline); 10110124 / 10110125 /
 * 10110126 copper cable list, detail, terminated pairs; 10110142 circuit → routes; 10110119 boxes
 * under a cross box; 10110114 cross box resources (ZGPX-REPLY); 10110115 / 10110133 / 10110134
 * trunk / distribution / link pairs; 10110135 the devices at both ends of a pair; 10110116 number
 * on an MDF port (SN-REPLY). For the screens no live path opens: 10110137 the panels (jxgq pairs)
 * of a device, 10110150 the routes on a jxgq of a device, 10110151 the opposite device and port of
 * a port, 10110152 / 10110154 / 10110153 a route segment's prefab label, whether a label is in use,
 * set a label; 10150122 GISQueryDkInfoInterface the NM panels of an MDF with their port ranges
 * (ActFrom mb) or the ports of one panel (ActFrom dz), from change fibre's nmPanels / nmPorts.
 *
 * Tables: opticalCables (id0, bm, mc, level, devIds, sections = list of {id, sn, bm, cc, oc, ur,
 * leng, sdev, edev, devIds, routes = list of {grbm, gldxx}}), copperCables (id0, bm, mc, dllx, jz,
 * sections = list of {id, sn, ls, oc, ur, leng, dldbm, pairs = list of {ls, custcode, glcode,
 * state 1 occupied / 0 idle / 2 bad}}), circuits (drbm, flag TN/DN, mc, lx, ywjb, routes = list of {grbm, ssb, esb}), crossRes
 * (devId, zg, px, ll resource lists), pairLines (cdslhid0, id0 = cross box, dlid, dlbm, dllx,
 * mdfId, colno, dz, xx, zt, wlzt, curDevId, curDz, opsDevId, opsDz, code), mdfPorts (mdfId,
 * colno, dz, code), panels (devId, adsbid, adsbbm, adjxgq, bdsbid, bdsbbm, bdjxgq), jxgqRoutes
 * (devId, jxgq, devdz, grbm), prefabLabels (adbm, bdbm, grbm, yzbq).
 */
public class LineQueryCableServices
{
	static void register()
	{
		BackendServer.on("QueryGlListServlet", LineQueryCableServices::cableList);
		BackendServer.on("QueryGlxqByGlidServlet", LineQueryCableServices::cable);
		BackendServer.on("LanLocatByIdOrBmServlet", LineQueryCableServices::locateLine);
		BackendServer.on("QueryGldByGlidServlet", LineQueryCableServices::sections);
		BackendServer.on("QueryGrOnGldByGldidServlet", LineQueryCableServices::routesInSection);
		BackendServer.on("QueryGldThroughDevDistanceByGlidAndDevidServlet", LineQueryCableServices::markStart);
		BackendServer.on("QueryDevDistByGldidAndDevidServlet", LineQueryCableServices::distances);
		BackendServer.on("QueryGlByDevidServlet", LineQueryCableServices::cablesAtDevice);
		BackendServer.on("QueryDlListServlet", LineQueryCableServices::copperList);
		BackendServer.on("QueryDlxqByDlidServlet", LineQueryCableServices::copper);
		BackendServer.on("QueryCdlsByDldidServlet", LineQueryCableServices::copperPairs);
		BackendServer.on("GetGrByDrSocketServlet", LineQueryCableServices::circuit);
		BackendServer.on("GetDpInfoByJJxServlet", LineQueryCableServices::boxesUnderCopperCross);
		BackendServer.on("GetGfqhInfoByGJServlet", LineQueryCableServices::boxesUnderOpticalCross);
		BackendServer.on("GetZgpxResJjxServlet", LineQueryCableServices::crossResources);
		BackendServer.on("GetZgPairLineInfoJjxServlet", LineQueryCableServices::trunkPairs);
		BackendServer.on("GetPxPairLineInfoJjxServlet", LineQueryCableServices::cablePairs);
		BackendServer.on("GetLlPairLineInfoJjxServlet", LineQueryCableServices::cablePairs);
		BackendServer.on("GetOppDevByPairLineXXServlet", LineQueryCableServices::pairEnds);
		BackendServer.on("QueryCodeRouteByMdfdzServlet", LineQueryCableServices::numberOnMdfPort);
		BackendServer.on("QueryMbxxByDevbmServlet", LineQueryCableServices::panels);
		BackendServer.on("QueryGrByDevidAndJxgqServlet", LineQueryCableServices::routesOnJxgq);
		BackendServer.on("QueryDzByDevidAndDzServlet", LineQueryCableServices::oppositeOfPort);
		BackendServer.on("QueryYzbqFromTegrlyServlet", LineQueryCableServices::labelOfSegment);
		BackendServer.on("QueryYzbqUniqueServlet", LineQueryCableServices::labelInUse);
		BackendServer.on("UpdatePreLableServlet", LineQueryCableServices::updateLabel);
		BackendServer.on("GISQueryDkInfoInterface", LineQueryCableServices::panelsAndPorts);
	}

	/** Names of the copper cable kinds (dllx codes 12 / 13 / 14) as the cable list shows them. */
	static final Map<String, String> CABLE_KINDS = Map.of("12", "主干", "13", "联络", "14", "配线");

	/** Names of the device types (DEVMINOR codes) as the cable section replies give them. */
	static final Map<String, String> DEV_TYPE_NAMES = Map.ofEntries(Map.entry("10", "局站"), Map.entry("14", "人手井"),
			Map.entry("16", "电杆"), Map.entry("26", "交接箱"), Map.entry("29", "地埋接头盒"), Map.entry("50", "光终端盒"),
			Map.entry("51", "光交接箱"), Map.entry("52", "光分纤盒"), Map.entry("54", "光分路器"), Map.entry("57", "ONU"),
			Map.entry("85", "分线盒"), Map.entry("86", "配线架"), Map.entry("87", "ODF"));

	static String s(Map<String, Object> m, String key)
	{
		return LineQueryServices.s(m, key);
	}

	static Row dev(String id0)
	{
		return LineQueryServices.dev(id0);
	}

	/** A cable list (GL or DL rows) by code or name, paged. */
	static Reply list(String table, String tag, Request r, boolean withType)
	{
		String key = r.get("bm", "").trim().toUpperCase();
		List<Row> rows = Store.filter(table, c -> c.str("bm").toUpperCase().contains(key) || c.str("mc").contains(key));
		if (rows.isEmpty())
		{
			return Reply.fail("未找到编码或名称包含" + r.get("bm", "") + "的" + ("GL".equals(tag) ? "光缆" : "电缆"));
		}
		int pageSize = Request.num(r.get("pagesize", "100"), 100);
		StringBuilder sb = new StringBuilder(Reply.el("COUNTPAGE", LineQueryServices.pageCount(rows.size(), pageSize)));
		for (Row c : LineQueryServices.page(rows, Request.num(r.get("curpage", "1"), 1), pageSize))
		{
			sb.append("<").append(tag).append(Reply.attr("ID0", c.str("id0"))).append(Reply.attr("BM", c.str("bm"))).append(Reply.attr("MC", c.str("mc")));
			if (withType)
			{
				sb.append(Reply.attr("DLLX", CABLE_KINDS.getOrDefault(c.str("dllx"), c.str("dllx"))));
			}
			sb.append("/>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10110121: optical cables by code or name. */
	static Reply cableList(Request r)
	{
		return list("opticalCables", "GL", r, false);
	}

	/** 10110124: copper cables by code or name. */
	static Reply copperList(Request r)
	{
		return list("copperCables", "DL", r, true);
	}

	static Row opticalCable(Request r)
	{
		return Store.find("opticalCables", "id0", r.get("glid", ""));
	}

	/** The section (and its cable) with this id, or null. */
	static Map<String, Object>[] section(String id)
	{
		for (Row c : Store.all("opticalCables"))
		{
			for (Map<String, Object> sec : LineQueryServices.maps(c, "sections"))
			{
				if (s(sec, "id").equals(id))
				{
					@SuppressWarnings("unchecked")
					Map<String, Object>[] r = new Map[] { c, sec };
					return r;
				}
			}
		}
		return null;
	}

	/** 10110128: an optical cable and the devices on it. */
	static Reply cable(Request r)
	{
		Row c = opticalCable(r);
		if (c == null)
		{
			return Reply.fail("未找到光缆" + r.get("glid", ""));
		}
		StringBuilder sb = new StringBuilder("<GL" + Reply.attr("BM", c.str("bm")) + Reply.attr("MC", c.str("mc")) + Reply.attr("LEVEL", c.str("level")) + "/>");
		for (Object id : LineQueryServices.list(c, "devIds"))
		{
			Row d = dev(String.valueOf(id));
			sb.append("<DEV").append(Reply.attr("ID", d.str("id0"))).append(Reply.attr("MC", d.str("mc"))).append(Reply.attr("BM", d.str("bm"))).append("/>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10110128 LanLocatByIdOrBm: lineType 1 cable (lineId), 3 section (lineId), 2 copper cable (lineBm), as DEVS polylines. */
	static Reply locateLine(Request r)
	{
		String type = r.get("lineType", "");
		List<Row> devices = new ArrayList<Row>();
		if ("1".equals(type))
		{
			Row c = Store.find("opticalCables", "id0", r.get("lineId", ""));
			for (Object id : c == null ? new ArrayList<Object>() : LineQueryServices.list(c, "devIds"))
			{
				devices.add(dev(String.valueOf(id)));
			}
		}
		else if ("3".equals(type))
		{
			Map<String, Object>[] cs = section(r.get("lineId", ""));
			for (Object id : cs == null ? new ArrayList<Object>() : LineQueryServices.list(cs[1], "devIds"))
			{
				devices.add(dev(String.valueOf(id)));
			}
		}
		else
		{
			for (Row p : Store.where("pairLines", "dlbm", r.get("lineBm", "")))
			{
				for (String id : new String[] { p.str("curDevId"), p.str("opsDevId") })
				{
					Row d = dev(id);
					if (d != null && !devices.contains(d))
					{
						devices.add(d);
					}
				}
			}
		}
		return Reply.ok(devices.isEmpty() ? "" : LineQueryServices.devs(devices));
	}

	/** 10110130: the sections of an optical cable. */
	static Reply sections(Request r)
	{
		Row c = opticalCable(r);
		if (c == null)
		{
			return Reply.fail("未找到光缆" + r.get("glid", ""));
		}
		StringBuilder sb = new StringBuilder();
		for (Map<String, Object> sec : LineQueryServices.maps(c, "sections"))
		{
			sb.append("<GLD").append(Reply.attr("ID", s(sec, "id"))).append(Reply.attr("SN", s(sec, "sn"))).append(Reply.attr("BM", s(sec, "bm")))
					.append(Reply.attr("CC", s(sec, "cc"))).append(Reply.attr("OC", s(sec, "oc"))).append(Reply.attr("UR", s(sec, "ur")))
					.append(Reply.attr("LENG", s(sec, "leng"))).append("/>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10110132: a section with its end devices and the routes in it. */
	static Reply routesInSection(Request r)
	{
		Map<String, Object>[] cs = section(r.get("gldid", ""));
		if (cs == null)
		{
			return Reply.fail("未找到光缆段" + r.get("gldid", ""));
		}
		Map<String, Object> sec = cs[1];
		Row a = dev(s(sec, "sdev"));
		Row b = dev(s(sec, "edev"));
		StringBuilder sb = new StringBuilder("<GLD" + Reply.attr("SN", s(sec, "sn")) + Reply.attr("BM", s(sec, "bm")) + Reply.attr("SDEVBM", a.str("bm"))
				+ Reply.attr("SDEVMC", a.str("mc")) + Reply.attr("SDEVLX", DEV_TYPE_NAMES.get(a.str("devType"))) + Reply.attr("EDEVBM", b.str("bm")) + Reply.attr("EDEVMC", b.str("mc"))
				+ Reply.attr("EDEVLX", DEV_TYPE_NAMES.get(b.str("devType"))) + "/>");
		for (Map<String, Object> gr : LineQueryServices.maps(sec, "routes"))
		{
			Row route = Store.find("fibreRoutes", "grbm", s(gr, "grbm"));
			sb.append("<GR").append(Reply.attr("BM", s(gr, "grbm"))).append(Reply.attr("MC", route == null ? "" : route.str("grmc")))
					.append(Reply.attr("GLDXX", s(gr, "gldxx"))).append("/>");
		}
		return Reply.ok(sb.toString());
	}

	/** The devices of a section with their distance (metres, along the straight segments) from the start device. */
	static String devDistances(Map<String, Object> sec, String fromDevId)
	{
		List<Row> devices = new ArrayList<Row>();
		for (Object id : LineQueryServices.list(sec, "devIds"))
		{
			devices.add(dev(String.valueOf(id)));
		}
		int start = 0;
		for (int i = 0; i < devices.size(); i++)
		{
			if (devices.get(i).str("id0").equals(fromDevId))
			{
				start = i;
			}
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < devices.size(); i++)
		{
			double dist = 0;
			for (int k = Math.min(i, start); k < Math.max(i, start); k++)
			{
				Row p = devices.get(k);
				Row q = devices.get(k + 1);
				dist += Math.hypot(Double.parseDouble(p.str("x")) - Double.parseDouble(q.str("x")),
						Double.parseDouble(p.str("y")) - Double.parseDouble(q.str("y")));
			}
			Row d = devices.get(i);
			sb.append("<DEV").append(Reply.attr("ID", d.str("id0"))).append(Reply.attr("BM", d.str("bm"))).append(Reply.attr("MC", d.str("mc")))
					.append(Reply.attr("DIST", Math.round(dist))).append(Reply.attr("X", d.str("x"))).append(Reply.attr("Y", d.str("y"))).append("/>");
		}
		return sb.toString();
	}

	/** 10110131: the sections of a cable through the chosen start device and the distances of their devices from it. */
	static Reply markStart(Request r)
	{
		Row c = opticalCable(r);
		String devId = r.get("devid", "");
		if (c == null || !LineQueryServices.list(c, "devIds").contains(devId))
		{
			return Reply.fail("设备不在该光缆上，不能标记为起点");
		}
		StringBuilder sb = new StringBuilder();
		List<Map<String, Object>> secs = LineQueryServices.maps(c, "sections");
		for (Map<String, Object> sec : secs)
		{
			if (LineQueryServices.list(sec, "devIds").contains(devId))
			{
				sb.append("<GLD").append(Reply.attr("ID", s(sec, "id"))).append(Reply.attr("BM", s(sec, "bm"))).append("/>");
			}
		}
		for (Map<String, Object> sec : secs)
		{
			if (LineQueryServices.list(sec, "devIds").contains(devId))
			{
				sb.append(devDistances(sec, devId));
				break;
			}
		}
		return Reply.ok(sb.toString());
	}

	/** 10110145: distances of the devices of a section from a device. */
	static Reply distances(Request r)
	{
		Map<String, Object>[] cs = section(r.get("gldid", ""));
		if (cs == null)
		{
			return Reply.fail("未找到光缆段" + r.get("gldid", ""));
		}
		return Reply.ok(devDistances(cs[1], r.get("devid", "")));
	}

	/** 10110144: the optical cables that pass a device (manhole, pole, box). */
	static Reply cablesAtDevice(Request r)
	{
		String devId = r.get("devid", "");
		StringBuilder sb = new StringBuilder();
		for (Row c : Store.all("opticalCables"))
		{
			if (LineQueryServices.list(c, "devIds").contains(devId))
			{
				sb.append("<GL").append(Reply.attr("ID0", c.str("id0"))).append(Reply.attr("BM", c.str("bm"))).append(Reply.attr("MC", c.str("mc"))).append("/>");
			}
		}
		return Reply.ok(sb.toString());
	}

	/** 10110125: a copper cable and its sections. */
	static Reply copper(Request r)
	{
		Row c = Store.find("copperCables", "id0", r.get("dlid", ""));
		if (c == null)
		{
			return Reply.fail("未找到电缆" + r.get("dlid", ""));
		}
		StringBuilder sb = new StringBuilder("<DL" + Reply.attr("BM", c.str("bm")) + Reply.attr("MC", c.str("mc")) + Reply.attr("JZ", c.str("jz")) + "/>");
		for (Map<String, Object> sec : LineQueryServices.maps(c, "sections"))
		{
			sb.append("<DLD").append(Reply.attr("ID", s(sec, "id"))).append(Reply.attr("SN", s(sec, "sn"))).append(Reply.attr("LS", s(sec, "ls")))
					.append(Reply.attr("OC", s(sec, "oc"))).append(Reply.attr("UR", s(sec, "ur"))).append(Reply.attr("LENG", s(sec, "leng"))).append("/>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10110126: the terminated pairs of a copper cable section with the number on each. */
	static Reply copperPairs(Request r)
	{
		String id = r.get("dldid", "");
		for (Row c : Store.all("copperCables"))
		{
			for (Map<String, Object> sec : LineQueryServices.maps(c, "sections"))
			{
				if (!s(sec, "id").equals(id))
				{
					continue;
				}
				List<Map<String, Object>> pairs = LineQueryServices.maps(sec, "pairs");
				int occupy = 0;
				int idle = 0;
				for (Map<String, Object> p : pairs)
				{
					occupy += "1".equals(s(p, "state")) ? 1 : 0;
					idle += "0".equals(s(p, "state")) ? 1 : 0;
				}
				StringBuilder sb = new StringBuilder("<DLD" + Reply.attr("DLDBM", s(sec, "dldbm")) + Reply.attr("CDLS", pairs.size()) + Reply.attr("OCCUPY", occupy)
						+ Reply.attr("IDLE", idle) + Reply.attr("OTHER", pairs.size() - occupy - idle) + "/>");
				for (Map<String, Object> p : pairs)
				{
					sb.append("<LS").append(Reply.attr("LS", s(p, "ls"))).append(Reply.attr("CUSTCODE", s(p, "custcode"))).append(Reply.attr("GLCODE", s(p, "glcode")))
							.append(Reply.attr("STATE", s(p, "state"))).append("/>");
				}
				return Reply.ok(sb.toString());
			}
		}
		return Reply.fail("未找到电缆段" + id);
	}

	/** 10110142: a circuit (TN or DN) and the routes that carry it. */
	static Reply circuit(Request r)
	{
		String drbm = r.get("drbm", "").trim();
		Row dr = Store.find("circuits", "drbm", drbm);
		if (dr == null || !dr.str("flag").equals(r.get("flag", "")))
		{
			return Reply.fail("未找到" + r.get("flag", "") + "电路" + drbm);
		}
		StringBuilder sb = new StringBuilder("<DR" + Reply.attr("MC", dr.str("mc")) + Reply.attr("LX", dr.str("lx")) + Reply.attr("YWJB", dr.str("ywjb")) + "/>");
		for (Map<String, Object> gr : LineQueryServices.maps(dr, "routes"))
		{
			Row route = Store.find("fibreRoutes", "grbm", s(gr, "grbm"));
			sb.append("<GR").append(Reply.attr("BM", s(gr, "grbm"))).append(Reply.attr("MC", route == null ? "" : route.str("grmc")))
					.append(Reply.attr("SSB", s(gr, "ssb"))).append(Reply.attr("ESB", s(gr, "esb"))).append("/>");
		}
		return Reply.ok(sb.toString());
	}

	/** The boxes of a type held by a cross box. */
	static Reply boxesUnder(Request r, String type, String tag, String pairsTag)
	{
		StringBuilder sb = new StringBuilder();
		for (Row d : Store.where("devices", "parentId", r.get("devid", ""), "devType", type))
		{
			sb.append("<").append(tag).append(">").append(Reply.el("ID0", d.str("id0"))).append(Reply.el("BM", d.str("bm")))
					.append(Reply.el("VIEWBM", d.str("viewBm"))).append(Reply.el(pairsTag, d.str("cdxx"))).append(Reply.el("AZDZ", d.str("azdz")))
					.append("</").append(tag).append(">");
		}
		return Reply.ok(sb.toString());
	}

	/** 10110119 GetDpInfoByJJx: the DP boxes under a copper cross box. */
	static Reply boxesUnderCopperCross(Request r)
	{
		return boxesUnder(r, "85", "DPINFOBYJJX", "CDXX");
	}

	/** 10110119 GetGfqhInfoByGJ: the fibre boxes under an optical cross box. */
	static Reply boxesUnderOpticalCross(Request r)
	{
		return boxesUnder(r, "52", "GFQHINFOBYGJ", "CDQX");
	}

	static int[] states(List<Row> pairs)
	{
		int occupy = 0;
		int idle = 0;
		for (Row p : pairs)
		{
			occupy += "1".equals(p.str("zt")) ? 1 : 0;
			idle += "2".equals(p.str("zt")) ? 1 : 0;
		}
		return new int[] { pairs.size(), occupy, idle, pairs.size() - occupy - idle };
	}

	/** 10110114 (ZGPX-REPLY): trunk, distribution and link resources of a copper cross box with their pair counts. */
	static Reply crossResources(Request r)
	{
		String devId = r.get("id0", "");
		Row res = Store.find("crossRes", "devId", devId);
		if (res == null)
		{
			return Reply.noData("该交接箱没有主干、配线、联络资源");
		}
		StringBuilder sb = new StringBuilder();
		String[][] kinds = { { "ZG", "12" }, { "PX", "14" }, { "LL", "13" } };
		for (String[] k : kinds)
		{
			int[] c = states(Store.where("pairLines", "id0", devId, "dllx", k[1]));
			sb.append(Reply.el(k[0] + "COUNTPAIRLINE", c[0])).append(Reply.el(k[0] + "OCCUPYPAIRLINE", c[1]))
					.append(Reply.el(k[0] + "IDLEPAIRLINE", c[2]));
		}
		for (Map<String, Object> zg : LineQueryServices.maps(res, "zg"))
		{
			sb.append("<ZGRESINFO>").append(Reply.el("ID0", s(zg, "mdfId"))).append(Reply.el("DLID", s(zg, "dlid"))).append(Reply.el("BM", s(zg, "bm")))
					.append(Reply.el("JZMC", s(zg, "jzmc"))).append(Reply.el("COLNO", s(zg, "colno"))).append(Reply.el("STARTDZ", s(zg, "startdz")))
					.append(Reply.el("ENDDZ", s(zg, "enddz"))).append("</ZGRESINFO>");
		}
		for (Map<String, Object> px : LineQueryServices.maps(res, "px"))
		{
			sb.append("<PXRESINFO>").append(Reply.el("DLID", s(px, "dlid"))).append(Reply.el("BM", s(px, "bm"))).append(Reply.el("QSXX", s(px, "qsxx")))
					.append(Reply.el("ZZXX", s(px, "zzxx"))).append("</PXRESINFO>");
		}
		for (Map<String, Object> ll : LineQueryServices.maps(res, "ll"))
		{
			sb.append("<LLRESINFO>").append(Reply.el("DLID", s(ll, "dlid"))).append(Reply.el("BM", s(ll, "bm")))
					.append(Reply.el("OPPOSITEBM", s(ll, "oppositebm"))).append(Reply.el("QSXX", s(ll, "qsxx")))
					.append(Reply.el("ZZXX", s(ll, "zzxx"))).append("</LLRESINFO>");
		}
		return Reply.ok(sb.toString());
	}

	static String counts(List<Row> pairs)
	{
		int[] c = states(pairs);
		return Reply.el("COUNTDZ", c[0]) + Reply.el("OCCUPYDZ", c[1]) + Reply.el("IDLEDZ", c[2]) + Reply.el("OTHERDZ", c[3]);
	}

	/** 10110115: the trunk pairs of an MDF column between startdz and enddz. */
	static Reply trunkPairs(Request r)
	{
		int from = Request.num(r.get("startdz", ""), 0);
		int to = Request.num(r.get("enddz", ""), Integer.MAX_VALUE);
		List<Row> pairs = Store.filter("pairLines", p -> p.str("mdfId").equals(r.get("mdfid0", "")) && p.str("colno").equals(r.get("mdfcolno", ""))
				&& Request.num(p.str("dz"), -1) >= from && Request.num(p.str("dz"), -1) <= to);
		if (pairs.isEmpty())
		{
			return Reply.noData("没有主干线序");
		}
		StringBuilder sb = new StringBuilder(counts(pairs));
		for (Row p : pairs)
		{
			sb.append("<PL>").append(Reply.el("CDSLHID0", p.str("cdslhid0"))).append(Reply.el("ID0", p.str("mdfId")))
					.append(Reply.el("DLID", p.str("dlid"))).append(Reply.el("DZ", p.str("dz"))).append(Reply.el("ZT", p.str("zt")))
					.append(Reply.el("XX", p.str("xx"))).append("</PL>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10110133 / 10110134: the distribution (dllx 14) or link (dllx 13) pairs of a cable between qsxx and zzxx. */
	static Reply cablePairs(Request r)
	{
		int from = Request.num(r.get("qsxx", ""), 0);
		int to = Request.num(r.get("zzxx", ""), Integer.MAX_VALUE);
		List<Row> pairs = Store.filter("pairLines", p -> p.str("dlbm").equals(r.get("dlbm", "")) && p.str("dllx").equals(r.get("dllx", ""))
				&& Request.num(p.str("xx"), -1) >= from && Request.num(p.str("xx"), -1) <= to);
		if (pairs.isEmpty())
		{
			return Reply.noData("没有线序");
		}
		StringBuilder sb = new StringBuilder(counts(pairs));
		for (Row p : pairs)
		{
			sb.append("<PL").append(Reply.attr("CDSLHID0", p.str("cdslhid0"))).append(Reply.attr("XX", p.str("xx"))).append(Reply.attr("WLZT", p.str("zt")))
					.append("/>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10110135: the current and the opposite device and port of a pair. */
	static Reply pairEnds(Request r)
	{
		Row p = Store.find("pairLines", "cdslhid0", r.get("cdslhId0", ""));
		if (p == null)
		{
			return Reply.noData("未找到线序");
		}
		Row cur = dev(p.str("curDevId"));
		Row ops = dev(p.str("opsDevId"));
		return Reply.ok(Reply.el("CURID0", cur.str("id0")) + Reply.el("CURBM", cur.str("bm")) + Reply.el("CURDEVTYPE", cur.str("devType"))
				+ Reply.el("CURDZ", p.str("curDz")) + Reply.el("OPSID0", ops.str("id0")) + Reply.el("OPSBM", ops.str("bm"))
				+ Reply.el("OPSDEVTYPE", ops.str("devType")) + Reply.el("OPSDZ", p.str("opsDz")));
	}

	/** 10110116 (SN-REPLY): the number on an MDF column port. */
	static Reply numberOnMdfPort(Request r)
	{
		Row port = Store.find("mdfPorts", "mdfId", r.get("mdfid0", ""), "colno", r.get("mdfcolno", ""), "dz", r.get("mdfdz", ""));
		Row number = port == null ? null : Store.find("numbers", "code", port.str("code"));
		if (number == null)
		{
			return Reply.xml(Reply.envelope("0", "0", "<SNCODE> </SNCODE><GRBM> </GRBM>", null, "未找到端子上承载的业务信息"));
		}
		return Reply.ok(LineQueryServices.snResult(number));
	}

	/** 10110137: the panels of a device: each A-side jxgq with the B-side device and jxgq it leads to, paged. */
	static Reply panels(Request r)
	{
		List<Row> rows = Store.where("panels", "devId", r.get("devid0", ""));
		if (rows.isEmpty())
		{
			return Reply.fail("该设备没有面板信息");
		}
		StringBuilder sb = new StringBuilder();
		for (Row p : LineQueryServices.page(rows, Request.num(r.get("curpage", "1"), 1), Request.num(r.get("pagesize", "100"), 100)))
		{
			sb.append("<CDXX").append(Reply.attr("ADSBID", p.str("adsbid"))).append(Reply.attr("ADSBBM", p.str("adsbbm"))).append(Reply.attr("ADJXGQ", p.str("adjxgq")))
					.append(Reply.attr("BDSBID", p.str("bdsbid"))).append(Reply.attr("BDSBBM", p.str("bdsbbm"))).append(Reply.attr("BDJXGQ", p.str("bdjxgq"))).append("/>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10110150: the ports of a device on a jxgq and the routes on them. */
	static Reply routesOnJxgq(Request r)
	{
		List<Row> rows = Store.where("jxgqRoutes", "devId", r.get("devid", ""), "jxgq", r.get("jxgq", "").trim());
		if (rows.isEmpty())
		{
			return Reply.fail("该局向光纤上没有光路");
		}
		StringBuilder sb = new StringBuilder();
		for (Row j : rows)
		{
			Row route = Store.find("fibreRoutes", "grbm", j.str("grbm"));
			sb.append("<GR").append(Reply.attr("DEVDZ", j.str("devdz"))).append(Reply.attr("GRBM", j.str("grbm")))
					.append(Reply.attr("GRMC", route == null ? "" : route.str("grmc"))).append("/>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10110151: the device (bdSbid) and port at the other end of a device's port. */
	static Reply oppositeOfPort(Request r)
	{
		Row port = Store.find("ports", "devId", r.get("devid", ""), "bm", r.get("dz", "").trim());
		Row other = dev(r.get("bdSbid", ""));
		if (port == null || other == null || !other.str("bm").equals(port.str("oppDevBm")))
		{
			return Reply.fail("未找到端子" + r.get("dz", "") + "的对端端子");
		}
		return Reply.ok("<DEV" + Reply.attr("ID0", other.str("id0")) + Reply.attr("BM", other.str("bm")) + Reply.attr("DZ", port.str("oppDz")) + "/>");
	}

	/** A prefab label reply: SUCCESS, FLAG, ErrInfo and YZBQDB (the label the store holds). */
	static Reply labelReply(String flag, String yzbqDb, String errInfo)
	{
		return Reply.xml(Reply.envelope("1", flag, Reply.elOpt("YZBQDB", yzbqDb), null, errInfo));
	}

	/** 10110152: the prefab label of a route's segment between two devices. */
	static Reply labelOfSegment(Request r)
	{
		Row l = Store.find("prefabLabels", "adbm", r.get("adbm", ""), "bdbm", r.get("bdbm", ""), "grbm", r.get("grbm", ""));
		return labelReply("1", l == null ? "" : l.str("yzbq"), null);
	}

	/** 10110154: whether a prefab label is already on some segment. */
	static Reply labelInUse(Request r)
	{
		String yzbq = r.get("yzbq", "").trim();
		if (Store.find("prefabLabels", "yzbq", yzbq) != null)
		{
			return labelReply("0", yzbq, "预制标签" + yzbq + "已被使用");
		}
		return labelReply("1", "", null);
	}

	/** 10110153: sets the prefab label of a route's segment. */
	static Reply updateLabel(Request r)
	{
		String yzbq = r.get("yzbq", "").trim();
		if (yzbq.isEmpty())
		{
			return labelReply("0", "", "预制标签不能为空");
		}
		Row l = Store.find("prefabLabels", "adbm", r.get("adbm", ""), "bdbm", r.get("bdbm", ""), "grbm", r.get("grbm", ""));
		if (l == null)
		{
			Store.insert("prefabLabels", "adbm", r.get("adbm", ""), "bdbm", r.get("bdbm", ""), "grbm", r.get("grbm", ""), "yzbq", yzbq);
		}
		else
		{
			l.with("yzbq", yzbq);
		}
		return labelReply("1", yzbq, null);
	}

	/** The text of an element of the request's strXml (PARAMS). */
	static String param(Request r, String tag)
	{
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("<" + tag + ">(.*?)</" + tag + ">").matcher(r.get("strXml", ""));
		return m.find() ? m.group(1).trim() : "";
	}

	/** 10150122: the panels of the MDF named by Code (HLMBLIST / hlmb port ranges), or with ActFrom dz the ports of panel Mbid (HLDZ). */
	static Reply panelsAndPorts(Request r)
	{
		Row mdf = LineQueryServices.devByBm(param(r, "Code"));
		List<Row> cards = mdf == null ? new ArrayList<Row>() : Store.where("nmPanels", "mdfBm", mdf.str("bm"));
		if (cards.isEmpty())
		{
			return Reply.ok("<HLMBLIST jxbm=\"0\" jxmc=\"\"/>");
		}
		StringBuilder sb = new StringBuilder();
		if ("dz".equals(param(r, "ActFrom")))
		{
			for (Row card : cards)
			{
				if (!card.str("cardCode").equals(param(r, "Mbid")))
				{
					continue;
				}
				for (Row port : Store.where("nmPorts", "cardId", card.str("cardId")))
				{
					sb.append("<HLDZ>").append(Reply.el("PortStatus", port.str("portStatus"))).append(Reply.el("PortId", port.str("portId")))
							.append(Reply.el("Portcode", port.str("portCode"))).append(Reply.el("TerminalCode", port.str("terminalCode")))
							.append(Reply.el("TerminalBm", mdf.str("bm"))).append(Reply.el("Hldz", card.str("cardCode") + "/" + port.str("terminalCode")))
							.append(Reply.el("Jxbm", mdf.str("bm"))).append(Reply.el("Mbid", card.str("cardCode"))).append("</HLDZ>");
				}
			}
			return Reply.ok(sb.toString());
		}
		sb.append("<HLMBLIST").append(Reply.attr("jxbm", mdf.str("bm"))).append(Reply.attr("jxmc", mdf.str("mc"))).append(">");
		for (Row card : cards)
		{
			int from = Integer.MAX_VALUE;
			int to = Integer.MIN_VALUE;
			for (Row port : Store.where("nmPorts", "cardId", card.str("cardId")))
			{
				from = Math.min(from, Request.num(port.str("terminalCode"), from));
				to = Math.max(to, Request.num(port.str("terminalCode"), to));
			}
			if (from <= to)
			{
				sb.append("<hlmb").append(Reply.attr("mbid", card.str("cardCode"))).append(Reply.attr("startDz", from)).append(Reply.attr("endDz", to)).append("/>");
			}
		}
		return Reply.ok(sb.append("</HLMBLIST>").toString());
	}
}
