package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.Store.Row;

/**
 * Stand-in for the business server's login and version services (data: login.json):
 * 10100105 version, 10100106 APK download, 10100107 phone-id login (+ login log), 10100103 sign
 * (register) the phone, 10100104 bind the phone to an account, 10100108 is the phone registered,
 * 10160101 add a login log.
 *
 * Tables: appRelease (version, notes, apkSize, userVersion), users (loginName, password, userId,
 * dbRole, userName, telNum, department, area), phones (telId, signed, loginName = bound account,
 * lastLogin), loginLogs (loginName, telId, fromSys, department, loginTime). A lastLogin of the
 * form "now-40d" means 40 days before the request.
 */
public class LoginServices
{
	static final long MONTH = 30L * 24 * 3600 * 1000;

	static void register()
	{
		Store.load("login");
		BackendServer.on("GetAppVersionBySdkServlet", LoginServices::appVersion);
		BackendServer.on("GetApkByPhoneVersionServlet", LoginServices::apk);
		BackendServer.on("ValidateTelIdAndAddIresLoginLogServlet", LoginServices::validateTelId);
		BackendServer.on("SignTelIdServlet", LoginServices::sign);
		BackendServer.on("BindUserServlet", LoginServices::bind);
		BackendServer.on("QueryUserIdIsExitsServlet", LoginServices::telIdExists);
		BackendServer.on("AddIresLoginLogServlet", LoginServices::addLoginLog);
	}

	/** The newest release (last row) for the caller's user version. */
	static Row latestRelease(Request r)
	{
		List<Row> releases = Store.where("appRelease", "userVersion", r.get("userVersion", "USER_MAINTENANCE"));
		return releases.isEmpty() ? null : releases.get(releases.size() - 1);
	}

	/** 10100105: "version①notes". */
	static Reply appVersion(Request r)
	{
		Row release = latestRelease(r);
		if (release == null)
		{
			return Reply.text("");
		}
		return release.str("notes").isEmpty() ? Reply.text(release.str("version"))
				: Reply.plain(release.str("version"), release.str("notes"));
	}

	/**
	 * 10100106: the package of the newest release. The stand-in has no real package: it builds a
	 * zip holding the release's version and notes, padded with apkSize bytes that do not compress.
	 */
	static Reply apk(Request r) throws Exception
	{
		Row release = latestRelease(r);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		zip.putNextEntry(new ZipEntry("release.txt"));
		zip.write((release.str("version") + "\n" + release.str("notes") + "\n").getBytes(StandardCharsets.UTF_8));
		zip.putNextEntry(new ZipEntry("padding.bin"));
		byte[] padding = new byte[Integer.parseInt(release.str("apkSize"))];
		new Random(padding.length).nextBytes(padding);
		zip.write(padding);
		zip.close();
		return Reply.bytes(out.toByteArray());
	}

	/** 10100107: 1 = signed and bound (logs the login), 2 = not signed, 3 = not bound, 4 = idle over a month. */
	static Reply validateTelId(Request r)
	{
		String telId = r.get("telId", "");
		Row phone = Store.find("phones", "telId", telId);
		if (phone == null || !"true".equals(phone.str("signed")))
		{
			return Reply.plain("2", "");
		}
		if (phone.str("loginName").isEmpty())
		{
			return Reply.plain("3", "");
		}
		if (System.currentTimeMillis() - time(phone.str("lastLogin")) > MONTH)
		{
			// must register again
			phone.put("signed", "false");
			return Reply.plain("4", "");
		}
		Row user = Store.find("users", "loginName", phone.str("loginName"));
		String now = now();
		phone.put("lastLogin", now);
		Store.insert("loginLogs", "loginName", user.str("loginName"), "telId", telId, "fromSys", r.get("fromSys", ""),
				"department", user.str("department"), "loginTime", now);
		return Reply.plain("1", user.str("loginName"), user.str("userId"), user.str("dbRole"), user.str("userName"),
				user.str("telNum"));
	}

	/** 10100103: SIGNRESULT 1 = registered now, 2 = was registered already. */
	static Reply sign(Request r)
	{
		String telId = r.get("telid", "");
		if (telId.isEmpty())
		{
			return Reply.fail("手机IMEI为空");
		}
		Row phone = Store.find("phones", "telId", telId);
		String signResult;
		if (phone != null && "true".equals(phone.str("signed")))
		{
			signResult = "2";
		}
		else
		{
			if (phone == null)
			{
				phone = Store.insert("phones", "telId", telId, "loginName", "");
			}
			phone.with("signed", "true", "lastLogin", now());
			signResult = "1";
		}
		return Reply.xml("<ROOT>" + Reply.el("SUCCESS", "1") + Reply.el("SIGNRESULT", signResult) + "<ErrInfo/></ROOT>");
	}

	/** 10100104: binds the phone to the account when login name and password match. */
	static Reply bind(Request r)
	{
		Row user = Store.find("users", "loginName", r.get("loginname", ""));
		boolean ok = user != null && user.str("password").equals(r.get("password", ""));
		String telId = r.get("telid", "");
		if (ok)
		{
			Row phone = Store.find("phones", "telId", telId);
			if (phone == null)
			{
				phone = Store.insert("phones", "telId", telId, "signed", "true");
			}
			phone.with("loginName", user.str("loginName"), "lastLogin", now());
		}
		String result = Reply.el("BINDRESULT", String.valueOf(ok))
				+ Reply.elOpt("USREID", ok ? user.str("userId") : "")
				+ Reply.elOpt("DBROLE", ok ? user.str("dbRole") : "")
				+ Reply.elOpt("DEPARTMENT", ok ? user.str("department") : "")
				+ (ok ? "" : Reply.el("ERROR", "账号或密码错误！"));
		return Reply.xml(Reply.envelope("1", "1", result, null, null));
	}

	/** 10100108: EXITRESULT 1 = registered and bound, 2 = registered, not bound, 0 = not registered. */
	static Reply telIdExists(Request r)
	{
		String telId = r.get("telid", "");
		Row phone = Store.find("phones", "telId", telId);
		Row user = phone == null ? null : Store.find("users", "loginName", phone.str("loginName"));
		String exits = phone == null || !"true".equals(phone.str("signed")) ? "0" : user == null ? "2" : "1";
		String result = Reply.el("EXITRESULT", exits)
				+ Reply.el("USERID", user == null ? "" : user.str("userId"))
				+ Reply.el("TELID", telId)
				+ Reply.elOpt("LOGINNAME", user == null ? "" : user.str("loginName"))
				+ Reply.elOpt("USERNAME", user == null ? "" : user.str("userName"))
				+ Reply.elOpt("MOBILE", user == null ? "" : user.str("telNum"));
		return Reply.xml(Reply.envelope("1", "1", result, null, null));
	}

	/** 10160101: appends a login log (the app ignores the reply). */
	static Reply addLoginLog(Request r)
	{
		Store.insert("loginLogs", "loginName", r.get("loginname", ""), "telId", r.get("telid", ""), "fromSys",
				r.get("fromsys", ""), "department", r.get("department", ""), "loginTime", now());
		return Reply.ok("");
	}

	static String now()
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Milliseconds of "yyyy-MM-dd HH:mm:ss" or of "now-Nd"; 0 when blank. */
	static long time(String s)
	{
		try
		{
			if (s.startsWith("now-") && s.endsWith("d"))
			{
				return System.currentTimeMillis() - Long.parseLong(s.substring(4, s.length() - 1)) * 24 * 3600 * 1000;
			}
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
		}
		catch (Exception e)
		{
			return 0;
		}
	}
}
