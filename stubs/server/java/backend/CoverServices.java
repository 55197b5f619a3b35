package backend;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import backend.Store.Row;

/**
 * Stand-in for the business server's resource coverage services (data: cover.json, over the
 * devices and ports of the other modules): 10200002 QueryCvrResCfgServlet, the device types that
 * take coverage; 10200003 QueryCoverServlet, the coverage entries of a device; 10200001
 * (_method GetResAbility, no className), the resource ability of one coverage entry, as the JSON
 * the app parses; 10200004 QueryFirstAddrServlet and 10200005 QueryNextAddrByGlidServlet, the
 * first-level addresses and the children of an address, paged (pageNo from 1); 10200005
 * AddResAddrCoverServlet, a new coverage entry of a device for an address chain (levels typed by
 * hand, without id0, become new addresses under the level above).
 *
 * Tables: coverCfgs (CVRMAJOR, CVRMINOR, NAMEC, NAMEE, NETRESTYPE), coverExchanges (devId, jxbm,
 * jxmc, adslrate), netResCovers (id0, devId, netrestype, fgfw, glid = id0 of the covered
 * address, equiptype bit 1 普通 2 LAN 4 FTTB 8 FTTN 16 FTTH, voiceLinenum, dataLinenum),
 * coverAddrs (ID0, BM, JP, TYPE = level 14 15 16 17 19, GLID = the address above).
 */
public class CoverServices
{
	static final String[] EQUIPTYPES = { "普通", "LAN", "FTTB", "FTTN", "FTTH" };

	static void register()
	{
		Store.load("cover");
		BackendServer.on("QueryCvrResCfgServlet", CoverServices::coverConfig);
		BackendServer.on("QueryCoverServlet", CoverServices::coversOfDevice);
		BackendServer.on("GetResAbility", CoverServices::ability);
		BackendServer.on("QueryFirstAddrServlet", CoverServices::firstAddresses);
		BackendServer.on("QueryNextAddrByGlidServlet", CoverServices::nextAddresses);
		BackendServer.on("AddResAddrCoverServlet", CoverServices::addCover);
	}

	/** 10200002: the coverage configuration. */
	static Reply coverConfig(Request r)
	{
		StringBuilder sb = new StringBuilder();
		for (Row c : Store.all("coverCfgs"))
		{
			sb.append("<TCCVRCFG");
			for (String a : new String[] { "CVRMAJOR", "CVRMINOR", "NAMEC", "NAMEE", "NETRESTYPE" })
			{
				sb.append(Reply.attr(a, c.str(a)));
			}
			sb.append("/>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10200003: the coverage entries of a device (of one resource type when given). */
	static Reply coversOfDevice(Request r)
	{
		String devId = r.get("devID", "").trim();
		String type = r.get("netrestype", "").trim();
		if (devId.isEmpty())
		{
			return Reply.fail("设备ID为空");
		}
		Row exchange = Store.find("coverExchanges", "devId", devId);
		StringBuilder sb = new StringBuilder();
		for (Row c : Store.where("netResCovers", "devId", devId))
		{
			if (!type.isEmpty() && !type.equals(c.str("netrestype")))
			{
				continue;
			}
			sb.append("<TCCVRCFG").append(Reply.attr("ID0", c.str("id0")))
					.append(Reply.attr("JXBM", exchange == null ? "" : exchange.str("jxbm"))).append(Reply.attr("FGFW", c.str("fgfw")))
					.append(Reply.attr("NETRESTYPE", c.str("netrestype"))).append(Reply.attr("NETRESCode", devId))
					.append(Reply.attr("GLID", c.str("glid"))).append("/>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10200001: the ability of one coverage entry, as a JSON array of one object. */
	static Reply ability(Request r)
	{
		Row c = Store.find("netResCovers", "id0", r.get("strResCoverId", "").trim());
		if (c == null)
		{
			return Reply.text("[]");
		}
		Row dev = Store.find("devices", "id0", c.str("devId"));
		Row exchange = Store.find("coverExchanges", "devId", c.str("devId"));
		StringBuilder lineType = new StringBuilder();
		int bits = Request.num(c.str("equiptype"), 0);
		for (int i = 0; i < EQUIPTYPES.length; i++)
		{
			if ((bits & (1 << i)) != 0)
			{
				lineType.append(lineType.length() > 0 ? "," : "").append(EQUIPTYPES[i]);
			}
		}
		String json = "[{\"rescover\":[{" + json("netresbm", dev == null ? "" : dev.str("bm")) + ","
				+ json("netrestype", c.str("netrestype")) + "," + json("netrescode", c.str("devId")) + ","
				+ json("jxbm", exchange == null ? "" : exchange.str("jxbm")) + ","
				+ json("jxmc", exchange == null ? "" : exchange.str("jxmc")) + "," + json("fgfw", c.str("fgfw")) + "}],"
				+ json("adslrate", exchange == null ? "" : exchange.str("adslrate")) + ","
				+ json("dataLinenum", c.str("dataLinenum")) + "," + json("linetype", lineType) + ","
				+ json("voiceLinenum", c.str("voiceLinenum")) + "}]";
		return Reply.text(json);
	}

	static String json(String key, Object value)
	{
		String v = String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
		return "\"" + key + "\":\"" + v + "\"";
	}

	/** A page of addresses: SIZE = all of them, ADDR rows of the page. */
	static Reply addressPage(List<Row> all, Request r)
	{
		int page = Math.max(1, Request.num(r.get("pageNo", "1"), 1));
		int size = Request.num(r.get("pageSize", "10"), 10);
		if (size <= 0)
		{
			size = all.size();
		}
		StringBuilder sb = new StringBuilder(Reply.el("SIZE", all.size()));
		for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++)
		{
			Row a = all.get(i);
			sb.append("<ADDR");
			for (String n : new String[] { "ID0", "BM", "JP", "TYPE", "GLID" })
			{
				sb.append(Reply.attr(n, a.str(n)));
			}
			sb.append("/>");
		}
		return Reply.ok(sb.toString());
	}

	/** 10200004: the first-level addresses. */
	static Reply firstAddresses(Request r)
	{
		return addressPage(Store.where("coverAddrs", "TYPE", "14"), r);
	}

	/** 10200005 QueryNextAddrByGlidServlet: the addresses under glid. */
	static Reply nextAddresses(Request r)
	{
		String glid = r.get("glid", "").trim();
		if (glid.isEmpty())
		{
			return Reply.fail("上级地址为空");
		}
		return addressPage(Store.where("coverAddrs", "GLID", glid), r);
	}

	/** 10200005 AddResAddrCoverServlet: covers the last address of the chain with the device. */
	static Reply addCover(Request r) throws Exception
	{
		String devId = r.get("netrescode", "").trim();
		List<Map<String, String>> levels = new ObjectMapper().readValue(r.get("addrsJson", "[]"),
				new TypeReference<List<Map<String, String>>>() {});
		if (devId.isEmpty() || levels.isEmpty())
		{
			return Reply.fail("设备或地址为空");
		}
		String parent = "";
		StringBuilder fgfw = new StringBuilder();
		for (Map<String, String> level : levels)
		{
			String id0 = level.get("id0") == null ? "" : level.get("id0");
			if (id0.isEmpty())
			{
				id0 = String.valueOf(Store.nextId("coverAddrs", "ID0"));
				Store.insert("coverAddrs", "ID0", id0, "BM", level.get("bm"), "JP", "", "TYPE", level.get("type"), "GLID", parent);
			}
			fgfw.append(level.get("bm"));
			parent = id0;
		}
		Row dev = Store.find("devices", "id0", devId);
		int idle = dev == null ? 0 : Store.where("ports", "devId", devId, "zt", "2").size();
		Store.insert("netResCovers", "id0", String.valueOf(Store.nextId("netResCovers", "id0")), "devId", devId,
				"netrestype", r.get("netrestype", ""), "fgfw", fgfw.toString(), "glid", parent,
				"equiptype", r.get("equiptype", ""), "voiceLinenum", String.valueOf(dev != null && "2".equals(dev.str("dgFlag")) ? idle : 0),
				"dataLinenum", String.valueOf(idle));
		return Reply.ok("");
	}
}
