package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import backend.Store.Row;

/**
 * Stand-in for the business server's map services (data: map.json, over the device and grid rows
 * of the other modules): 10170101 GetPositionByEntityIdServlet, the plane coordinates and address
 * of a device; 10170102 QueryWgByBmServlet, the outline of a grid (also called with a number's
 * code, whose reply the app ignores); 10170103 QueryDevicesByTableRangeServlet, the devices of a
 * type within a radius of a point, nearest first, paged; 10170105 YjjyQueryServlet, the
 * precision-marketing customers of a jyType within a radius, nearest first, paged. Coordinates
 * are the stored plane metres (Beijing-54 Gauss-Krueger, central meridian 120E); distances are
 * computed in that plane.
 *
 * Tables: devices (id0, bm, devType = DEVMINOR code, dgFlag, azdz, x, y; the idle port count from
 * ports (devId, zt 2 = idle), else dzCount - occupyDzCount), grids (bm, mc, id0), gridOutlines
 * (gridBm, dots = list of {x, y} in drawing order), yjjyCustomers (accessCode, prodInsCode, jyType
 * = 1-based index of the app's yjjyDevTypeStrings, x, y, actRate, devBm, customerName, linkPhone).
 */
public class MapServices
{
	static void register()
	{
		Store.load("map");
		BackendServer.on("GetPositionByEntityIdServlet", MapServices::position);
		BackendServer.on("QueryWgByBmServlet", MapServices::grid);
		BackendServer.on("QueryDevicesByTableRangeServlet", MapServices::devicesInRange);
		BackendServer.on("YjjyQueryServlet", MapServices::customersInRange);
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> maps(Row row, String key)
	{
		Object v = row.get(key);
		return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<Map<String, Object>>();
	}

	static boolean hasXY(Row d)
	{
		return d.str("x").trim().length() > 0 && d.str("y").trim().length() > 0;
	}

	/** Plane distance in metres of a row's x, y from (x, y). */
	static double distance(Row d, double x, double y)
	{
		return Math.hypot(Double.parseDouble(d.str("x")) - x, Double.parseDouble(d.str("y")) - y);
	}

	/** The rows with coordinates within the request's range metres of its (x, y), nearest first. */
	static List<Row> nearest(List<Row> rows, Request r)
	{
		double x = Double.parseDouble(r.get("x", "0"));
		double y = Double.parseDouble(r.get("y", "0"));
		double range = Double.parseDouble(r.get("range", "0"));
		List<Row> found = new ArrayList<Row>();
		for (Row d : rows)
		{
			if (hasXY(d) && distance(d, x, y) <= range)
			{
				found.add(d);
			}
		}
		found.sort(Comparator.comparingDouble(d -> distance(d, x, y)));
		return found;
	}

	/** 10170101: a device by id0, else by code. */
	static Reply position(Request r)
	{
		String id0 = r.get("id0", "").trim();
		String bm = r.get("bm", "").trim();
		Row d = id0.length() > 0 ? Store.find("devices", "id0", id0) : Store.find("devices", "bm", bm);
		if (d == null)
		{
			return Reply.fail("未找到设备" + (id0.length() > 0 ? id0 : bm));
		}
		if (!hasXY(d))
		{
			return Reply.fail("设备" + d.str("bm") + "没有坐标");
		}
		return Reply.ok(Reply.el("X", d.str("x")) + Reply.el("Y", d.str("y")) + Reply.elOpt("AZDZ", d.str("azdz"))
				+ Reply.el("TYPE", d.str("devType")));
	}

	/** 10170102: the grid by code with its outline (no whitespace inside dotList). */
	static Reply grid(Request r)
	{
		String bm = r.get("bm", "").trim();
		Row g = Store.find("grids", "bm", bm);
		if (g == null)
		{
			return Reply.fail("未找到网格" + bm);
		}
		StringBuilder sb = new StringBuilder("<wg").append(Reply.attr("mc", g.str("mc")))
				.append(Reply.attr("id0", g.str("id0"))).append("><dotList>");
		Row outline = Store.find("gridOutlines", "gridBm", bm);
		if (outline != null)
		{
			for (Map<String, Object> dot : maps(outline, "dots"))
			{
				sb.append("<d").append(Reply.attr("x", dot.get("x"))).append(Reply.attr("y", dot.get("y")))
						.append("/>");
			}
		}
		return Reply.ok(sb.append("</dotList></wg>").toString());
	}

	/** Idle ports of a device: its port rows with zt 2, else dzCount - occupyDzCount. */
	static int idlePorts(Row d)
	{
		List<Row> ports = Store.where("ports", "devId", d.str("id0"));
		if (ports.isEmpty())
		{
			return Request.num(d.str("dzCount"), 0) - Request.num(d.str("occupyDzCount"), 0);
		}
		return Store.where("ports", "devId", d.str("id0"), "zt", "2").size();
	}

	/** 10170103: devices of devtype (and of dgFlag 1 / 2 when given) within range metres of (x, y), nearest first. */
	static Reply devicesInRange(Request r)
	{
		String devType = r.get("devtype", "").trim();
		String dgFlag = r.get("dgFlag", "0").trim();
		int page = Math.max(1, Request.num(r.get("curpage", "1"), 1));
		int size = Math.max(1, Request.num(r.get("pagesize", "30"), 30));
		List<Row> found = nearest(Store.filter("devices", d -> d.str("devType").equals(devType)
				&& (!("1".equals(dgFlag) || "2".equals(dgFlag)) || d.str("dgFlag").equals(dgFlag))), r);
		int totalPage = (found.size() + size - 1) / size;
		StringBuilder sb = new StringBuilder("<devices").append(Reply.attr("totalpage", totalPage))
				.append(Reply.attr("totalsize", found.size())).append(">");
		for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++)
		{
			Row d = found.get(i);
			sb.append("<device").append(Reply.attr("bm", d.str("bm"))).append(Reply.attr("dz", d.str("azdz")))
					.append(Reply.attr("dzIdleCount", idlePorts(d))).append(Reply.attr("fgid", d.str("fgid")))
					.append(Reply.attr("x", d.str("x"))).append(Reply.attr("y", d.str("y"))).append("/>");
		}
		return Reply.ok(sb.append("</devices>").toString());
	}

	/** 10170105: customers of jyType within range metres of (x, y), nearest first; rad in whole metres. */
	static Reply customersInRange(Request r)
	{
		double x = Double.parseDouble(r.get("x", "0"));
		double y = Double.parseDouble(r.get("y", "0"));
		int page = Math.max(1, Request.num(r.get("curpage", "1"), 1));
		int size = Math.max(1, Request.num(r.get("pagesize", "30"), 30));
		List<Row> found = nearest(Store.where("yjjyCustomers", "jyType", r.get("jyType", "").trim()), r);
		StringBuilder sb = new StringBuilder("<yjjys").append(Reply.attr("totalpage", (found.size() + size - 1) / size))
				.append(">");
		for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++)
		{
			Row c = found.get(i);
			sb.append("<yjjy").append(Reply.attr("accesscode", c.str("accessCode")))
					.append(Reply.attr("prodinscode", c.str("prodInsCode"))).append(Reply.attr("x", c.str("x")))
					.append(Reply.attr("y", c.str("y"))).append(Reply.attr("actrate", c.str("actRate")))
					.append(Reply.attr("devbm", c.str("devBm"))).append(Reply.attr("customername", c.str("customerName")))
					.append(Reply.attr("linkphone", c.str("linkPhone")))
					.append(Reply.attr("rad", Math.round(distance(c, x, y)))).append("/>");
		}
		return Reply.ok(sb.append("</yjjys>").toString());
	}
}
