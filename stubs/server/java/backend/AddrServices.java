package backend;

import java.util.List;
import java.util.Map;

import backend.Store.Row;

/**
 * Stand-in for the business server's address (coverage) query services (data: addr.json):
 * 10120101 QueryAddrServlet, keyword search over coverage addresses, paged; 10120102
 * QueryAddrAbilityServlet, the resource ability of one address. Both answer in the "Result" style
 * (no SUCCESS envelope).
 *
 * Tables: coverAddrs (Id, Fgfw, Geoid, Jxbm, Jxmc, EquipType, and the covering device Devbm,
 * DevType, IsPromiseArea), coverAbilities (addrId, LineType, CanAddInstall, VoiceLineNum,
 * DataLineNum, Voice, DataNum, Lx, Adsl, Adsl2, Pstn, Pstn2, NomalIPTV, HighIPTV, Bz, AdslRate =
 * list of {rate, cntdz}).
 */
public class AddrServices
{
	static final String[] ABILITY = { "CanAddInstall", "VoiceLineNum", "DataLineNum", "Voice", "DataNum", "Lx", "LineType",
			"Adsl", "Adsl2", "Pstn", "Pstn2", "NomalIPTV", "HighIPTV", "Bz" };

	static void register()
	{
		Store.load("addr");
		BackendServer.on("QueryAddrServlet", AddrServices::queryAddr);
		BackendServer.on("QueryAddrAbilityServlet", AddrServices::queryAbility);
	}

	/** 10120101: addresses whose coverage text holds the keyword (and the cross box code when given), one page. */
	static Reply queryAddr(Request r)
	{
		String key = r.get("fgfwKeyWord", "").trim();
		String jxbm = r.get("jxbm", "");
		List<Row> rows = Store.filter("coverAddrs",
				row -> row.str("Fgfw").contains(key) && (jxbm.isEmpty() || row.str("Jxbm").equals(jxbm)));
		int pageSize = Request.num(r.get("pagesize", "100"), 100);
		int page = Request.num(r.get("curpage", "1"), 1);
		int pageCnt = (rows.size() + pageSize - 1) / pageSize;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><R><Result>1</Result>");
		sb.append("<ResCoverAddrList pagecnt=\"").append(pageCnt).append("\">");
		for (int i = (page - 1) * pageSize; i >= 0 && i < rows.size() && i < page * pageSize; i++)
		{
			Row row = rows.get(i);
			sb.append("<ResCoverAddr");
			for (String a : new String[] { "Id", "Fgfw", "Geoid", "Jxbm", "Jxmc", "EquipType" })
			{
				sb.append(' ').append(a).append("=\"").append(Reply.esc(row.str(a))).append('"');
			}
			sb.append("/>");
		}
		sb.append("</ResCoverAddrList></R>");
		return Reply.xml(sb.toString());
	}

	/** 10120102: the covering device of an address and one ResCoverInfo per line type. */
	static Reply queryAbility(Request r)
	{
		Row addr = Store.find("coverAddrs", "Id", r.get("id0", ""));
		if (addr == null)
		{
			return Reply.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><R><Result>0</Result></R>");
		}
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><R><Result>1</Result><Common>");
		sb.append(Reply.elOpt("Fgfw", addr.str("Fgfw"))).append(Reply.elOpt("DevType", addr.str("DevType")))
				.append(Reply.elOpt("Devbm", addr.str("Devbm"))).append(Reply.elOpt("Jxbm", addr.str("Jxbm")))
				.append(Reply.elOpt("Jxmc", addr.str("Jxmc"))).append(Reply.elOpt("IsPromiseArea", addr.str("IsPromiseArea")));
		sb.append("</Common>");
		for (Row ability : Store.where("coverAbilities", "addrId", addr.str("Id")))
		{
			sb.append("<ResCoverInfo>");
			for (String tag : ABILITY)
			{
				sb.append(Reply.elOpt(tag, ability.str(tag)));
			}
			Object rates = ability.get("AdslRate");
			if (rates instanceof List)
			{
				for (Object o : (List<?>) rates)
				{
					Map<?, ?> rate = (Map<?, ?>) o;
					sb.append("<AdslRate rate=\"").append(Reply.esc(String.valueOf(rate.get("rate")))).append("\" cntdz=\"")
							.append(Reply.esc(String.valueOf(rate.get("cntdz")))).append("\"/>");
				}
			}
			sb.append("</ResCoverInfo>");
		}
		sb.append("</R>");
		return Reply.xml(sb.toString());
	}
}
