package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Store.Row;

/**
 * Stand-in for the business server's line query (线路查询) services by number, fibre route, device
 * and port (data: linequery.json; cables, circuits, cross-box pairs and the rest are in
 * LineQueryCableServices):
 * 10110120 grid authority, 10110102 number → route (SN-REPLY), 10110110 account → number,
 * 10110103 fibre plane, 10110108 ONU, 10110109 broadband attributes, 10110156 PON/port business,
 * 10110101 / 10110106 / 10110107 / 10110138 / 10110146 fibre route detail, services, child routes,
 * list, locate, 10110104 device (DZ-REPLY), 10110112 ports of a device, 10110113 one port,
 * 10110105 service on a port (SN-REPLY), 10110148 route on a port, 10110149 release a port,
 * 10140101 / 10110155 entity query by code.
 *
 * Tables: grids (id0, bm, mc, fj, zj), gridRights (loginName, gridBm), devices (id0, bm, mc,
 * devType = DEVMINOR code, dgFlag 1 optical / 2 copper, azdz, x, y, grType, upGrbmAll, parentId =
 * the box that holds it, sfftth, viewBm, cdxx, gridBm; dzCount / occupyDzCount for devices with no
 * port rows), ports (id0, devId, bm, kh, dz, zt 1 occupied / 2 idle / 6 bad, oppDevBm, oppDz,
 * oppZt, jxgqFlag, code = the number carried, grbm), numbers (code, related, accounts, custAddr,
 * gridBm, flag 1 fibre / 2 copper, route = list of {devId, dz}, grbm, snGrbm, grType and the
 * broadband / plane / ONU / PON attributes), fibreRoutes (grbm, grmc, grcd, grType, ywmc, addk,
 * zddk, oldbm, zxbm, segments = list of {ad, addz, bd, bddz}, children, dlbh, ywcode).
 */
public class LineQueryServices
{
	static void register()
	{
		Store.load("linequery");
		BackendServer.on("GetWgAuthorityServlet", LineQueryServices::gridAuthority);
		BackendServer.on("SnServlet", LineQueryServices::number);
		BackendServer.on("QueryCodeByAccountServlet", LineQueryServices::account);
		BackendServer.on("NmExternalServiceServlet#queryPlaneInfo", LineQueryServices::plane);
		BackendServer.on("FTTHExternalGisServiceServlet#queryONUBySN", LineQueryServices::onu);
		BackendServer.on("QueryKdsxByCodeServlet", LineQueryServices::broadband);
		BackendServer.on("NmExternalServiceServlet#queryNetBusinessInfoByAccessCode", LineQueryServices::ponInfo);
		BackendServer.on("GrActivityServlet", LineQueryServices::route);
		BackendServer.on("QueryYwInfoByGrbmServlet", LineQueryServices::routeServices);
		BackendServer.on("QueryCgrByMgrServlet", LineQueryServices::childRoutes);
		BackendServer.on("QueryGrListServlet", LineQueryServices::routeList);
		BackendServer.on("GrAllDevsLocatByGrbmServlet", LineQueryServices::routeLocate);
		BackendServer.on("QueryDevdzBybmServlet", LineQueryServices::device);
		BackendServer.on("QueryDzinfoByDevidServlet", LineQueryServices::ports);
		BackendServer.on("GetOneDzServlet", LineQueryServices::onePort);
		BackendServer.on("QueryCodeRouteByDzServlet", LineQueryServices::serviceOnPort);
		BackendServer.on("QueryGrbmByDzInfoServlet", LineQueryServices::routeOnPort);
		BackendServer.on("ReleaseDzResServlet", LineQueryServices::releasePort);
		BackendServer.on("QueryEntityByBmServlet", LineQueryServices::entities);
		BackendServer.on("QueryDevDetailInfoByBmServlet", LineQueryServices::entityDetails);
		LineQueryCableServices.register();
	}

	// ---------------------------------------------------------------- helpers

	@SuppressWarnings("unchecked")
	static List<Object> list(Map<String, Object> row, String key)
	{
		Object v = row.get(key);
		return v instanceof List ? (List<Object>) v : Collections.emptyList();
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> maps(Map<String, Object> row, String key)
	{
		List<Map<String, Object>> r = new ArrayList<Map<String, Object>>();
		for (Object o : list(row, key))
		{
			r.add((Map<String, Object>) o);
		}
		return r;
	}

	static String s(Map<String, Object> row, String key)
	{
		Object v = row == null ? null : row.get(key);
		return v == null ? "" : String.valueOf(v);
	}

	static Row dev(String id0)
	{
		return Store.find("devices", "id0", id0);
	}

	static Row devByBm(String bm)
	{
		return Store.find("devices", "bm", bm);
	}

	/**
	 * The generic device type (DEVTYPE) a route node carries as LY@LX: the route screens test it
	 * directly ("9" OBD, "10" ONU, "2" cross box, "4" DP, "1" MDF/ODF), not the DEVMINOR code.
	 */
	static String routeType(Row d)
	{
		String[] minorToType = { "85:4", "53:4", "52:3", "51:2", "26:2", "50:6", "88:7", "86:1", "87:1", "129:16", "54:9", "57:10" };
		for (String m : minorToType)
		{
			if (m.startsWith(d.str("devType") + ":"))
			{
				return m.substring(m.indexOf(':') + 1);
			}
		}
		return d.str("devType");
	}

	/** The rows of one page (1-based). */
	static <T> List<T> page(List<T> rows, int page, int pageSize)
	{
		List<T> r = new ArrayList<T>();
		for (int i = (page - 1) * pageSize; i >= 0 && i < rows.size() && i < page * pageSize; i++)
		{
			r.add(rows.get(i));
		}
		return r;
	}

	static int pageCount(int size, int pageSize)
	{
		return Math.max(1, (size + pageSize - 1) / pageSize);
	}

	// ---------------------------------------------------------------- numbers

	/** 10110120: refused (SUCCESS 0, ErrInfo) when the number lies in a grid the user has no right to. */
	static Reply gridAuthority(Request r)
	{
		Row number = Store.find("numbers", "code", r.get("code", ""));
		if (number == null || number.str("gridBm").isEmpty())
		{
			return Reply.ok("");
		}
		String login = r.get("loginname", "");
		if (Store.find("gridRights", "loginName", login, "gridBm", number.str("gridBm")) != null)
		{
			return Reply.ok("");
		}
		Row grid = Store.find("grids", "bm", number.str("gridBm"));
		return Reply.xml(Reply.envelope("0", "0", "", null, "您没有号码" + number.str("code") + "所在网格【"
				+ (grid == null ? number.str("gridBm") : grid.str("fj") + grid.str("zj") + grid.str("mc")) + "】的权限"));
	}

	/** The route nodes (LY) of a number's route. */
	static String routeNodes(Row number)
	{
		StringBuilder sb = new StringBuilder();
		int xh = 1;
		for (Map<String, Object> node : maps(number, "route"))
		{
			Row d = dev(s(node, "devId"));
			if (d == null)
			{
				continue;
			}
			sb.append("<LY").append(Reply.attr("FLAG", number.str("flag"))).append(Reply.attr("LX", routeType(d)))
					.append(Reply.attr("DEVID", d.str("id0"))).append(Reply.attr("BM", d.str("bm"))).append(Reply.attr("DZ", s(node, "dz")))
					.append(Reply.attr("XH", xh++)).append(Reply.attr("X", d.str("x"))).append(Reply.attr("Y", d.str("y"))).append(">")
					.append(Reply.esc(d.str("bm") + " | " + s(node, "dz"))).append("</LY>");
		}
		return sb.toString();
	}

	/** SN-REPLY: related numbers, route, address, grid and route code of a number. */
	static String snResult(Row number)
	{
		StringBuilder sb = new StringBuilder();
		for (Object code : list(number, "related"))
		{
			sb.append(Reply.el("CODE", code));
		}
		sb.append(routeNodes(number));
		sb.append(Reply.elOpt("CUSTADDR", number.str("custAddr")));
		Row grid = Store.find("grids", "bm", number.str("gridBm"));
		if (grid != null)
		{
			sb.append("<WG>").append(Reply.elOpt("WGID", grid.str("id0"))).append(Reply.elOpt("WGBM", grid.str("bm")))
					.append(Reply.elOpt("WGMC", grid.str("mc"))).append(Reply.elOpt("FJ", grid.str("fj")))
					.append(Reply.elOpt("ZJ", grid.str("zj"))).append("</WG>");
		}
		sb.append(Reply.el("SNCODE", number.str("code")));
		sb.append(Reply.elOpt("GRBM", number.str("grbm")));
		if (!number.str("snGrbm").isEmpty())
		{
			sb.append(Reply.el("SNGRBM", number.str("snGrbm")));
		}
		sb.append(Reply.elOpt("GRTYPE", number.str("grType")));
		return sb.toString();
	}

	/** 10110102: a number's related numbers and route. */
	static Reply number(Request r)
	{
		String code = r.get("code", "").trim();
		Row number = Store.find("numbers", "code", code);
		if (number == null)
		{
			return Reply.fail("未找到号码" + code + "的线路资料");
		}
		return Reply.ok(snResult(number));
	}

	/** 10110110: the number of a broadband account. */
	static Reply account(Request r)
	{
		String account = r.get("account", "").trim();
		if (account.isEmpty())
		{
			return Reply.fail("宽带账号不能为空");
		}
		for (Row number : Store.all("numbers"))
		{
			if (list(number, "accounts").contains(account))
			{
				return Reply.ok(Reply.el("CODE", number.str("code")));
			}
		}
		return Reply.noData("未找到宽带账号" + account + "对应的号码");
	}

	/** NM "element" style: Status, Description and one Param block of name/value elements. */
	static Reply nmReply(String status, String description, String... nameValues)
	{
		StringBuilder sb = new StringBuilder("<element name=\"Status\" value=\"" + status + "\"/>");
		sb.append("<element name=\"Description\"").append(Reply.attr("value", description)).append("/>");
		if (nameValues.length > 0)
		{
			sb.append("<Param>");
			for (int i = 0; i + 1 < nameValues.length; i += 2)
			{
				sb.append("<element").append(Reply.attr("name", nameValues[i])).append(Reply.attr("value", nameValues[i + 1])).append("/>");
			}
			sb.append("</Param>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10110103: the fibre plane of a number (OldPlane, NewPlane, IsPermission). */
	static Reply plane(Request r)
	{
		Row number = Store.find("numbers", "code", r.get("sn", ""));
		if (number == null || number.str("oldPlane").isEmpty())
		{
			return nmReply("1", "未查询到号码的平面信息");
		}
		return nmReply("0", "", "OldPlane", number.str("oldPlane"), "NewPlane", number.str("newPlane"), "IsPermission",
				number.str("isPermission"));
	}

	/** 10110108: the ONU of a number (Flag, Param state/factory/PON/type, Error). */
	static Reply onu(Request r)
	{
		Row number = Store.find("numbers", "code", r.get("sn", ""));
		if (number == null || number.str("onuType").isEmpty())
		{
			return Reply.ok("<Flag>0</Flag><Error>未查询到该号码的ONU信息</Error>");
		}
		StringBuilder sb = new StringBuilder("<Flag>1</Flag><Param>");
		String[][] fields = { { "state", "onuState" }, { "factory", "onuFactory" }, { "PON", "onuPon" }, { "type", "onuType" } };
		for (String[] f : fields)
		{
			sb.append("<element").append(Reply.attr("name", f[0])).append(Reply.attr("value", number.str(f[1]))).append("/>");
		}
		sb.append("</Param><Error> </Error>");
		return Reply.ok(sb.toString());
	}

	/** 10110109: broadband account and rate of a number. */
	static Reply broadband(Request r)
	{
		String code = r.get("code", "");
		Row number = Store.find("numbers", "code", code);
		if (number == null)
		{
			return Reply.fail("未找到号码" + code);
		}
		if (number.str("userAccount").isEmpty())
		{
			return Reply.xml(Reply.envelope("1", "0", Reply.elOpt("USERACCOUNT", "") + Reply.elOpt("RATE", ""),
					"号码" + code + "没有宽带属性", null));
		}
		return Reply.ok(Reply.elOpt("USERACCOUNT", number.str("userAccount")) + Reply.elOpt("RATE", number.str("rate")));
	}

	/** 10110156: PON / port business of a number. */
	static Reply ponInfo(Request r)
	{
		Row number = Store.find("numbers", "code", r.get("code", ""));
		if (number == null || number.str("portTL").isEmpty())
		{
			return Reply.ok("<element name=\"Description\" value=\"未查询到该号码的端口业务信息\"/>");
		}
		StringBuilder sb = new StringBuilder("<Param>");
		String[][] fields = { { "PortTL", "portTL" }, { "PhyCodeTL", "phyCodeTL" }, { "PstnCodeTL", "pstnCodeTL" },
				{ "PortWY", "portWY" }, { "PhyCodeWY", "phyCodeWY" }, { "PstnCodeWY", "pstnCodeWY" },
				{ "BusinessInfo", "businessInfo" } };
		for (String[] f : fields)
		{
			sb.append("<element").append(Reply.attr("name", f[0])).append(Reply.attr("value", number.str(f[1]))).append("/>");
		}
		return Reply.ok(sb.append("</Param>").toString());
	}

	// ---------------------------------------------------------------- fibre routes

	static Row fibreRoute(Request r)
	{
		return Store.find("fibreRoutes", "grbm", r.get("grbm", "").trim());
	}

	/** 10110101: a fibre route with its segments (GRLY). */
	static Reply route(Request r)
	{
		Row gr = fibreRoute(r);
		if (gr == null)
		{
			return Reply.fail("未找到光路" + r.get("grbm", ""));
		}
		StringBuilder sb = new StringBuilder();
		sb.append(Reply.el("GRMC", gr.str("grmc"))).append(Reply.el("GRCD", gr.str("grcd"))).append(Reply.el("GRTYPE", gr.str("grType")))
				.append(Reply.el("GRYWMC", gr.str("ywmc"))).append(Reply.el("GRADDK", gr.str("addk")))
				.append(Reply.el("GRZDDK", gr.str("zddk"))).append(Reply.el("OLDBM", gr.str("oldbm")));
		int xh = 1;
		for (Map<String, Object> seg : maps(gr, "segments"))
		{
			Row a = dev(s(seg, "ad"));
			Row b = dev(s(seg, "bd"));
			sb.append("<GRLY>").append(Reply.elOpt("XH", xh++)).append(Reply.elOpt("ADSB", a == null ? "" : a.str("bm")))
					.append(Reply.elOpt("ADDZ", s(seg, "addz").trim())).append(Reply.elOpt("BDSB", b == null ? "" : b.str("bm")))
					.append(Reply.elOpt("BDDZ", s(seg, "bddz").trim())).append(Reply.elOpt("ADID", s(seg, "ad")))
					.append(Reply.elOpt("ADTYPE", a == null ? "" : a.str("devType"))).append(Reply.elOpt("BDID", s(seg, "bd")))
					.append(Reply.elOpt("BDTYPE", b == null ? "" : b.str("devType"))).append(Reply.elOpt("ADMC", a == null ? "" : a.str("mc")))
					.append(Reply.elOpt("BDMC", b == null ? "" : b.str("mc"))).append("</GRLY>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10110106: the services (circuit numbers, service codes) a route carries. */
	static Reply routeServices(Request r)
	{
		Row gr = fibreRoute(r);
		if (gr == null)
		{
			return Reply.fail("未找到光路" + r.get("grbm", ""));
		}
		StringBuilder sb = new StringBuilder();
		for (Object d : list(gr, "dlbh"))
		{
			sb.append(Reply.el("DLBH", d));
		}
		for (Object c : list(gr, "ywcode"))
		{
			sb.append(Reply.el("YWCODE", c));
		}
		return Reply.ok(sb.toString());
	}

	/** 10110107: the child routes of a route. */
	static Reply childRoutes(Request r)
	{
		Row gr = fibreRoute(r);
		if (gr == null)
		{
			return Reply.fail("未找到光路" + r.get("grbm", ""));
		}
		StringBuilder sb = new StringBuilder();
		for (Object c : list(gr, "children"))
		{
			Row child = Store.find("fibreRoutes", "grbm", c);
			sb.append("<CGR>").append(Reply.el("GRBM", c)).append(Reply.el("GRMC", child == null ? "" : child.str("grmc"))).append("</CGR>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10110138: routes whose code (光路编码), private line code (专线编码) or old code (原光路编码) holds the text, paged. */
	static Reply routeList(Request r)
	{
		String bm = r.get("bm", "").trim().toUpperCase();
		String type = r.get("grOperType", "");
		String column = "专线编码".equals(type) ? "zxbm" : "原光路编码".equals(type) ? "oldbm" : "grbm";
		List<Row> rows = Store.filter("fibreRoutes", row -> !row.str(column).trim().isEmpty()
				&& (row.str(column).toUpperCase().contains(bm) || ("grbm".equals(column) && row.str("grmc").contains(bm))));
		int pageSize = Request.num(r.get("pagesize", "100"), 100);
		StringBuilder sb = new StringBuilder(Reply.el("COUNTPAGE", pageCount(rows.size(), pageSize)));
		for (Row gr : page(rows, Request.num(r.get("curpage", "1"), 1), pageSize))
		{
			sb.append("<GR").append(Reply.attr("ID0", gr.str("id0"))).append(Reply.attr("BM", gr.str("grbm"))).append(Reply.attr("MC", gr.str("grmc")))
					.append(Reply.attr("OLDBM", gr.str("oldbm").trim())).append(Reply.attr("ZXBM", gr.str("zxbm").trim())).append("/>");
		}
		return Reply.ok(sb.toString());
	}

	/** Devices as a locate polyline: DEVS/DEV with BM, ID0, X, Y, TYPE. */
	static String devs(List<Row> devices)
	{
		StringBuilder sb = new StringBuilder("<DEVS>");
		for (Row d : devices)
		{
			sb.append("<DEV").append(Reply.attr("BM", d.str("bm"))).append(Reply.attr("ID0", d.str("id0"))).append(Reply.attr("X", d.str("x")))
					.append(Reply.attr("Y", d.str("y"))).append(Reply.attr("TYPE", d.str("devType"))).append("/>");
		}
		return sb.append("</DEVS>").toString();
	}

	/** 10110146: the devices of a route in order, to draw it on the map. */
	static Reply routeLocate(Request r)
	{
		Row gr = fibreRoute(r);
		List<Row> devices = new ArrayList<Row>();
		if (gr != null)
		{
			for (Map<String, Object> seg : maps(gr, "segments"))
			{
				for (String key : new String[] { "ad", "bd" })
				{
					Row d = dev(s(seg, key));
					if (d != null && !devices.contains(d))
					{
						devices.add(d);
					}
				}
			}
		}
		return Reply.ok(devices.isEmpty() ? "" : devs(devices));
	}

	// ---------------------------------------------------------------- devices and ports

	static List<Row> portsOf(String devId)
	{
		return Store.where("ports", "devId", devId);
	}

	/** [count, occupied] of a device: from its ports, else from its dzCount / occupyDzCount. */
	static int[] portCounts(Row d)
	{
		List<Row> ports = portsOf(d.str("id0"));
		if (ports.isEmpty())
		{
			return new int[] { Request.num(d.str("dzCount"), 0), Request.num(d.str("occupyDzCount"), 0) };
		}
		int occupied = 0;
		for (Row p : ports)
		{
			if ("1".equals(p.str("zt")))
			{
				occupied++;
			}
		}
		return new int[] { ports.size(), occupied };
	}

	/** 10110104 (DZ-REPLY): a device by code (dgflag 1 optical, 2 copper, 0 either), its OBDs and pair info. */
	static Reply device(Request r)
	{
		String bm = r.get("devbm", "").trim();
		String dgFlag = r.get("dgflag", "0");
		List<Row> rows = Store.filter("devices",
				row -> row.str("bm").equalsIgnoreCase(bm) && ("0".equals(dgFlag) || row.str("dgFlag").equals(dgFlag)));
		if (bm.isEmpty() || rows.isEmpty())
		{
			return Reply.noData("未找到编码为" + bm + "的设备");
		}
		Row d = rows.get(0);
		int[] counts = portCounts(d);
		StringBuilder sb = new StringBuilder();
		sb.append(Reply.el("DEVID", d.str("id0"))).append(Reply.el("DEVTYPE", d.str("devType"))).append(Reply.el("DEVMC", d.str("mc")))
				.append(Reply.el("DEVBM", d.str("bm"))).append(Reply.el("DEVAZDZ", d.str("azdz"))).append(Reply.el("DZCOUNT", counts[0]))
				.append(Reply.elOpt("UPGRBMALL", d.str("upGrbmAll").trim())).append(Reply.el("OCCUPYDZCOUNT", counts[1]))
				.append(Reply.el("OPENDZCOUNT", counts[0] - counts[1])).append(Reply.el("DGFLAG", d.str("dgFlag")));
		if ("1".equals(d.str("dgFlag")))
		{
			for (Row obd : Store.where("devices", "parentId", d.str("id0"), "devType", "54"))
			{
				int[] c = portCounts(obd);
				sb.append("<OBD>").append(Reply.el("ID0", obd.str("id0"))).append(Reply.el("BM", obd.str("bm")))
						.append(Reply.el("MC", obd.str("mc"))).append(Reply.el("GRTYPE", obd.str("grType")))
						.append(Reply.el("KX", c[0] - c[1])).append(Reply.el("ZY", c[1]))
						.append(Reply.elOpt("UPGRBM", obd.str("upGrbmAll").trim())).append(Reply.el("SFFTTH", obd.str("sfftth")))
						.append(Reply.el("GLOBDTYPE", "1")).append(Reply.el("GLDEVBM", d.str("bm"))).append(Reply.el("GLDEVID", d.str("id0")))
						.append(Reply.el("GLDEVTYPE", d.str("devType"))).append("</OBD>");
			}
			// a fibre box: the fibres terminated on its ports, from the cross box that feeds it
			if ("52".equals(d.str("devType")))
			{
				Row cross = dev(d.str("parentId"));
				for (Row p : portsOf(d.str("id0")))
				{
					sb.append(pairInfo(cross, p.str("dz"), "", p.str("bm")));
				}
			}
		}
		else
		{
			// a box fed by a cross box: the distribution pairs that reach it
			for (Row pair : Store.where("pairLines", "opsDevId", d.str("id0")))
			{
				sb.append(pairInfo(dev(pair.str("curDevId")), pair.str("xx"), pair.str("dlbm"), pair.str("opsDz")));
			}
		}
		// the device's own route type last: DzActivityHandler reads the last GRTYPE
		sb.append(Reply.el("GRTYPE", d.str("grType")));
		return Reply.ok(sb.toString());
	}

	/** One PAIRINFO: a pair (start = end) from the opposite device, on a cable (may be empty), ending on a port. */
	static String pairInfo(Row cross, String pair, String cable, String port)
	{
		return "<PAIRINFO>" + Reply.el("OPPOSITEDEVTYPE", s(cross, "devType")) + Reply.el("OPPOSITEDEVBM", s(cross, "bm"))
				+ Reply.el("STARTPAIR", pair) + Reply.el("ENDPAIR", pair) + Reply.elOpt("BM", cable) + Reply.el("PAIRNO", port)
				+ "</PAIRINFO>";
	}

	/** 10110112: the occupied (dzstat 1) or idle ports of a device, paged by 100 (COUNTPAGE). */
	static Reply ports(Request r)
	{
		String devId = r.get("devid", "");
		Row d = dev(devId);
		if (d == null)
		{
			return Reply.noData("未找到设备" + r.get("devbm", ""));
		}
		boolean occupied = "1".equals(r.get("dzstat", ""));
		List<Row> rows = Store.filter("ports", p -> p.str("devId").equals(devId) && ("1".equals(p.str("zt")) == occupied)
				&& (occupied || "2".equals(p.str("zt")) || "6".equals(p.str("zt"))));
		if (rows.isEmpty())
		{
			return Reply.noData(d.str("bm") + (occupied ? "没有占用端子" : "没有空闲端子"));
		}
		StringBuilder sb = new StringBuilder(Reply.el("COUNTPAGE", pageCount(rows.size(), 100)));
		for (Row p : page(rows, Request.num(r.get("curpage", "1"), 1), 100))
		{
			sb.append("<DZ").append(Reply.attr("id0", p.str("id0"))).append(Reply.attr("zt", p.str("zt"))).append(Reply.attr("ddsbbm", p.str("oppDevBm")))
					.append(Reply.attr("dddz", p.str("oppDz"))).append(Reply.attr("ddzt", p.str("oppZt"))).append(">").append(Reply.esc(p.str("bm")))
					.append("</DZ>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10110113: one port of a device by card / port number (kh, dz). */
	static Reply onePort(Request r)
	{
		String devId = r.get("devid", "");
		String kh = r.get("kh", "").trim();
		String dz = r.get("dz", "").trim();
		Row p = null;
		for (Row row : portsOf(devId))
		{
			boolean khMatch = kh.isEmpty() || Request.num(row.str("kh"), -1) == Request.num(kh, -2) || row.str("kh").equals(kh);
			boolean dzMatch = Request.num(row.str("dz"), -1) == Request.num(dz, -2) || row.str("dz").equals(dz);
			if (khMatch && dzMatch)
			{
				p = row;
				break;
			}
		}
		if (p == null)
		{
			return Reply.noData("未找到端子" + (kh.isEmpty() ? "" : kh + "/") + dz);
		}
		return Reply.ok(Reply.el("DZID", p.str("id0")) + Reply.el("DZSTAT", p.str("zt"))
				+ Reply.el("JXGQFLAG", p.str("jxgqFlag").isEmpty() ? "0" : p.str("jxgqFlag")));
	}

	/** 10110105 (SN-REPLY): the number a port carries, with its route. */
	static Reply serviceOnPort(Request r)
	{
		Row p = Store.find("ports", "id0", r.get("dzid", ""));
		String empty = "<SNCODE> </SNCODE><GRBM> </GRBM>";
		if (p == null || !"1".equals(p.str("zt")))
		{
			return Reply.xml(Reply.envelope("0", "0", empty, null, "该端子未占用"));
		}
		if (p.str("code").isEmpty())
		{
			return Reply.xml(Reply.envelope("0", "0", empty, null,
					p.str("grbm").isEmpty() && !"2".equals(r.get("dgflag", "")) ? "该端子未开通光路" : "未找到端子上承载的业务信息"));
		}
		Row number = Store.find("numbers", "code", p.str("code"));
		if (number == null)
		{
			return Reply.xml(Reply.envelope("0", "0", empty, null, "端子上有光路无正确业务信息"));
		}
		return Reply.ok(snResult(number));
	}

	/** 10110148: the route on an occupied port that carries no service. */
	static Reply routeOnPort(Request r)
	{
		Row d = devByBm(r.get("devbm", ""));
		String dzbm = r.get("dzbm", "");
		Row p = d == null ? null : Store.find("ports", "devId", d.str("id0"), "bm", dzbm);
		if (p == null || p.str("grbm").isEmpty())
		{
			return Reply.xml(Reply.envelope("0", "0", "", null, "该端子未开通光路"));
		}
		return Reply.ok(Reply.el("GRBM", p.str("grbm")));
	}

	/** 10110149: releases a port occupied without route or service (it becomes idle). */
	static Reply releasePort(Request r)
	{
		Row p = Store.find("ports", "id0", r.get("dzid", ""), "devId", r.get("devid", ""));
		if (p == null)
		{
			return Reply.xml(Reply.envelope("0", "0", "", null, "未找到端子" + r.get("dzbm", "")));
		}
		if (!p.str("code").isEmpty() || !p.str("grbm").isEmpty())
		{
			return Reply.xml(Reply.envelope("0", "0", "", null, "端子" + p.str("bm") + "上有光路或业务，不能释放"));
		}
		p.with("zt", "2", "oppDevBm", "", "oppDz", "", "oppZt", "");
		return Reply.xml(Reply.envelope("1", "1", "", null, ""));
	}

	// ---------------------------------------------------------------- entity query

	static List<Row> devicesLike(Request r)
	{
		String bm = r.get("devbm", "").trim().toUpperCase();
		String type = r.get("devtype", "0");
		return Store.filter("devices", d -> ("0".equals(type) || d.str("devType").equals(type))
				&& (d.str("bm").toUpperCase().contains(bm) || d.str("mc").contains(bm)));
	}

	/** 10140101: devices of a type whose code or name holds the text, paged by 10. */
	static Reply entities(Request r)
	{
		List<Row> rows = devicesLike(r);
		if (rows.isEmpty())
		{
			return Reply.fail("未找到编码包含" + r.get("devbm", "") + "的设备");
		}
		StringBuilder sb = new StringBuilder(Reply.el("COUNTPAGE", pageCount(rows.size(), 10)));
		for (Row d : page(rows, Request.num(r.get("curpage", "1"), 1), 10))
		{
			sb.append("<DEV>").append(Reply.el("ID0", d.str("id0"))).append(Reply.el("BM", d.str("bm"))).append(Reply.el("MC", d.str("mc")))
					.append("</DEV>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10110155: fibre boxes (52) / DPs (85) by code with terminated pairs and address, paged by 10. */
	static Reply entityDetails(Request r)
	{
		List<Row> rows = devicesLike(r);
		if (rows.isEmpty())
		{
			return Reply.noData("未找到编码包含" + r.get("devbm", "") + "的设备");
		}
		StringBuilder sb = new StringBuilder();
		for (Row d : page(rows, Request.num(r.get("curpage", "1"), 1), 10))
		{
			sb.append("<DEVDETAILINFO>").append(Reply.el("ID0", d.str("id0"))).append(Reply.el("BM", d.str("bm")))
					.append(Reply.el("MC", d.str("mc"))).append(Reply.el("XX", d.str("cdxx"))).append(Reply.el("AZDZ", d.str("azdz")))
					.append("</DEVDETAILINFO>");
		}
		sb.append(Reply.el("COUNTPAGE", pageCount(rows.size(), 10)));
		return Reply.ok(sb.toString());
	}
}
