package backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import backend.Store.Row;

/**
 * Stand-in for the business server's two forums (data: forum.json).
 *
 * The work-order forum (ires.servlet.log): 10160107 QuerySubJectsServlet (querytype 1 all, 2 the
 * caller's, paged), 10160109 QuerySubjectDetailServlet (the replies; counts the view), 10160110
 * AddSubjectBbsServlet (post), 10160108 AddReplyBbsServlet (reply). Tables subjects (ID0,
 * LOGINNAME, TITLE, CONTENT, PUBLISHTIME, SCANCOUNT) and replies (ID0, SUBJECTID0, CONTENT,
 * LOGINNAME, REPLYTIME, REPLYORDE).
 *
 * The new forum (ires.servlet.bbs): 10160114 BbsQueryNoticeServlet (latest notice), 10160107
 * BbsQuerySubJectsServlet (a board's subjects, querytype 2 = the caller's, elite 1 = elite only),
 * 10160109 BbsQuerySubjectDetailServlet (the replies, floors and their sub-replies by
 * REPLYIRESORDER; counts the view), 10160111 BbsAddSubjectBbsServlet and 10160113
 * BbsAddReplyBbsServlet (a plain GET, or one multipart POST per attachment: the first creates the
 * post and answers its ID0, the next ones carry id0 and add their file), 10160112 getBbsPhotoServlet
 * (an attachment's bytes by its stored fileName). Tables bbsNotices (ID0, LOGINNAME, CONTENT,
 * PUBLISHTIME), bbsSubjects (ID0, BOARD, ELITE, ZTTYPE, LOGINNAME, TITLE, CONTENT, PUBLISHTIME,
 * SCANCOUNT, MOBILE), bbsReplies (ID0, SUBJECTID0, CONTENT, LOGINNAME, MOBILE, REPLYTIME,
 * REPLYORDE, REPLYIRESORDER), bbsFiles (owner subject/reply, ownerId, fileType file/photo/voice,
 * fileName, base64 = the bytes).
 *
 * User names come from the login module's users table.
 */
public class ForumServices
{
	static final int PAGE_SIZE = 10;

	static void register()
	{
		Store.load("forum");
		BackendServer.on("QuerySubJectsServlet", ForumServices::subjects);
		BackendServer.on("QuerySubjectDetailServlet", ForumServices::subjectDetail);
		BackendServer.on("AddSubjectBbsServlet", ForumServices::addSubject);
		BackendServer.on("AddReplyBbsServlet", ForumServices::addReply);
		BackendServer.on("BbsQueryNoticeServlet", ForumServices::notice);
		BackendServer.on("BbsQuerySubJectsServlet", ForumServices::bbsSubjects);
		BackendServer.on("BbsQuerySubjectDetailServlet", ForumServices::bbsSubjectDetail);
		BackendServer.on("BbsAddSubjectBbsServlet", ForumServices::bbsAddSubject);
		BackendServer.on("BbsAddReplyBbsServlet", ForumServices::bbsAddReply);
		BackendServer.on("getBbsPhotoServlet", ForumServices::bbsFile);
	}

	static String userName(String loginName)
	{
		return LogServices.user(loginName).str("userName");
	}

	/** The rows of one page (1-based), newest first. */
	static List<Row> page(List<Row> rows, int page)
	{
		rows.sort((a, b) -> Long.compare(Long.parseLong(b.str("ID0")), Long.parseLong(a.str("ID0"))));
		List<Row> r = new ArrayList<Row>();
		for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < rows.size() && i < page * PAGE_SIZE; i++)
		{
			r.add(rows.get(i));
		}
		return r;
	}

	static int countPage(int rows)
	{
		return Math.max(1, (rows + PAGE_SIZE - 1) / PAGE_SIZE);
	}

	/** The reply of a post: SUCCESS 1, QUERYRESULT with FLAG, ERROR and the new row's ID0. */
	static Reply posted(String flag, String error, String id0)
	{
		return Reply.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ROOT><SUCCESS>1</SUCCESS><QUERYRESULT>" + Reply.el("FLAG", flag)
				+ Reply.elOpt("ERROR", error) + (id0 == null ? "" : Reply.el("ID0", id0)) + "</QUERYRESULT><ErrInfo/></ROOT>");
	}

	// ----------------------------------------------------------------- work-order forum

	/** 10160107: one page of all subjects (querytype 1) or of the caller's (2). */
	static Reply subjects(Request r)
	{
		String loginName = r.get("loginname", "");
		List<Row> rows = "2".equals(r.get("querytype", "1")) ? Store.where("subjects", "LOGINNAME", loginName)
				: Store.all("subjects");
		StringBuilder sb = new StringBuilder(Reply.el("COUNTPAGE", countPage(rows.size())));
		for (Row row : page(rows, Request.num(r.get("curpage", "1"), 1)))
		{
			sb.append("<SUBJECTINFO>").append(Reply.el("ID0", row.str("ID0"))).append(Reply.el("LOGINNAME", row.str("LOGINNAME")))
					.append(Reply.elOpt("TITLE", row.str("TITLE"))).append(Reply.el("USERNAME", userName(row.str("LOGINNAME"))))
					.append(Reply.elOpt("CONTENT", row.str("CONTENT"))).append(Reply.el("PUBLISHTIME", row.str("PUBLISHTIME")))
					.append(Reply.el("SCANCOUNT", row.str("SCANCOUNT")))
					.append(Reply.el("REPLYCOUNT", Store.where("replies", "SUBJECTID0", row.str("ID0")).size()))
					.append("</SUBJECTINFO>");
		}
		sb.append(Reply.elOpt("USERNAMEOWN", userName(loginName)));
		return Reply.ok(sb.toString());
	}

	/** 10160109: the replies of a subject in order; FLAG 1 when there are any. Counts the view. */
	static Reply subjectDetail(Request r)
	{
		Row subject = Store.find("subjects", "ID0", r.get("subjectid0", ""));
		if (subject == null)
		{
			return Reply.fail("该帖子不存在或已删除！");
		}
		subject.put("SCANCOUNT", String.valueOf(Request.num(subject.str("SCANCOUNT"), 0) + 1));
		List<Row> replies = Store.where("replies", "SUBJECTID0", subject.str("ID0"));
		replies.sort((a, b) -> Integer.compare(Request.num(a.str("REPLYORDE"), 0), Request.num(b.str("REPLYORDE"), 0)));
		StringBuilder sb = new StringBuilder(Reply.el("SCANCOUNT", subject.str("SCANCOUNT")));
		for (Row row : replies)
		{
			sb.append("<SUBJECTREPLYINFO>").append(Reply.el("ID0", row.str("ID0"))).append(Reply.el("SUBJECTID0", row.str("SUBJECTID0")))
					.append(Reply.elOpt("CONTENT", row.str("CONTENT"))).append(Reply.elOpt("LOGINNAME", row.str("LOGINNAME")))
					.append(Reply.elOpt("USERNAME", userName(row.str("LOGINNAME")))).append(Reply.elOpt("REPLYTIME", row.str("REPLYTIME")))
					.append(Reply.elOpt("REPLYORDE", row.str("REPLYORDE"))).append("</SUBJECTREPLYINFO>");
		}
		return Reply.xml(Reply.envelope("1", replies.isEmpty() ? "0" : "1", sb.toString(), null, null));
	}

	/** 10160110: a new subject. */
	static Reply addSubject(Request r)
	{
		String content = r.get("content", "").trim();
		if (content.isEmpty())
		{
			return posted("0", "发帖内容为空！", null);
		}
		String id0 = String.valueOf(Store.nextId("subjects", "ID0"));
		Store.insert("subjects", "ID0", id0, "LOGINNAME", r.get("loginname", ""), "TITLE", r.get("title", ""), "CONTENT",
				content, "PUBLISHTIME", LoginServices.now(), "SCANCOUNT", "0");
		return posted("1", "", null);
	}

	/** 10160108: a reply to a subject, numbered after the last one. */
	static Reply addReply(Request r)
	{
		String subjectId0 = r.get("subjectId0", "");
		if (Store.find("subjects", "ID0", subjectId0) == null)
		{
			return posted("0", "该帖子不存在或已删除！", null);
		}
		String content = r.get("content", "").trim();
		if (content.isEmpty())
		{
			return posted("0", "回复内容为空！", null);
		}
		int order = Store.where("replies", "SUBJECTID0", subjectId0).size() + 1;
		Store.insert("replies", "ID0", String.valueOf(Store.nextId("replies", "ID0")), "SUBJECTID0", subjectId0, "CONTENT",
				content, "LOGINNAME", r.get("loginname", ""), "REPLYTIME", LoginServices.now(), "REPLYORDE", String.valueOf(order));
		return posted("1", "", null);
	}

	// ----------------------------------------------------------------- new forum

	/** 10160114: the latest notice. */
	static Reply notice(Request r)
	{
		List<Row> notices = Store.all("bbsNotices");
		if (notices.isEmpty())
		{
			return Reply.noData("暂无公告");
		}
		Row n = page(notices, 1).get(0);
		return Reply.ok(Reply.el("ID0", n.str("ID0")) + Reply.el("LOGINNAME", n.str("LOGINNAME"))
				+ Reply.el("USERNAME", userName(n.str("LOGINNAME"))) + Reply.el("CONTENT", n.str("CONTENT"))
				+ Reply.el("PUBLISHTIME", n.str("PUBLISHTIME")));
	}

	/** FILES{FILENAMES{FILENAME*}, IMAGENAMES{IMAGENAME*}} (or the bare FILENAME / IMAGENAME / VOICENAME of a reply). */
	static String files(String owner, String ownerId, boolean wrapped)
	{
		StringBuilder files = new StringBuilder();
		StringBuilder images = new StringBuilder();
		String voice = "";
		for (Row f : Store.where("bbsFiles", "owner", owner, "ownerId", ownerId))
		{
			if ("photo".equals(f.str("fileType")))
			{
				images.append(Reply.el("IMAGENAME", f.str("fileName")));
			}
			else if ("voice".equals(f.str("fileType")))
			{
				voice = f.str("fileName");
			}
			else
			{
				files.append(Reply.el("FILENAME", f.str("fileName")));
			}
		}
		if (!wrapped)
		{
			return files.toString() + images + Reply.elOpt("VOICENAME", voice);
		}
		return "<FILES>" + (files.length() > 0 ? "<FILENAMES>" + files + "</FILENAMES>" : "")
				+ (images.length() > 0 ? "<IMAGENAMES>" + images + "</IMAGENAMES>" : "") + "</FILES>";
	}

	/** 10160107 (new forum): one page of a board's subjects, or the caller's (querytype 2). */
	static Reply bbsSubjects(Request r)
	{
		String loginName = r.get("loginname", "");
		String board = r.get("board", "");
		boolean mine = "2".equals(r.get("querytype", "1"));
		boolean elite = "1".equals(r.get("elite", "2"));
		List<Row> rows = Store.filter("bbsSubjects", row -> (board.isEmpty() || row.str("BOARD").equals(board))
				&& (!mine || row.str("LOGINNAME").equals(loginName)) && (!elite || "1".equals(row.str("ELITE"))));
		StringBuilder sb = new StringBuilder(Reply.el("COUNTPAGE", countPage(rows.size())));
		for (Row row : page(rows, Request.num(r.get("curpage", "1"), 1)))
		{
			sb.append("<SUBJECTINFO>").append(Reply.el("ID0", row.str("ID0"))).append(Reply.el("LOGINNAME", row.str("LOGINNAME")))
					.append(Reply.elOpt("TITLE", row.str("TITLE"))).append(Reply.el("USERNAME", userName(row.str("LOGINNAME"))))
					.append(Reply.elOpt("CONTENT", row.str("CONTENT"))).append(Reply.el("PUBLISHTIME", row.str("PUBLISHTIME")))
					.append(Reply.el("SCANCOUNT", row.str("SCANCOUNT")))
					.append(Reply.el("REPLYCOUNT", Store.where("bbsReplies", "SUBJECTID0", row.str("ID0")).size()))
					.append(Reply.elOpt("MOBILE", row.str("MOBILE"))).append(files("subject", row.str("ID0"), true))
					.append(Reply.el("ZTTYPE", row.str("ZTTYPE"))).append(Reply.el("ELITE", row.str("ELITE")))
					.append("</SUBJECTINFO>");
		}
		sb.append(Reply.elOpt("USERNAMEOWN", userName(loginName)));
		return Reply.ok(sb.toString());
	}

	/** 10160109 (new forum): the replies in order, each floor followed by its sub-replies. Counts the view. */
	static Reply bbsSubjectDetail(Request r)
	{
		Row subject = Store.find("bbsSubjects", "ID0", r.get("subjectid0", ""));
		if (subject == null)
		{
			return Reply.fail("该帖子不存在或已删除！");
		}
		subject.put("SCANCOUNT", String.valueOf(Request.num(subject.str("SCANCOUNT"), 0) + 1));
		List<Row> replies = Store.where("bbsReplies", "SUBJECTID0", subject.str("ID0"));
		replies.sort((a, b) -> Long.compare(Long.parseLong(a.str("ID0")), Long.parseLong(b.str("ID0"))));
		StringBuilder sb = new StringBuilder(Reply.el("SCANCOUNT", subject.str("SCANCOUNT")));
		for (Row row : replies)
		{
			sb.append("<SUBJECTREPLYINFO>").append(Reply.el("ID0", row.str("ID0")))
					.append(Reply.elOpt("CONTENT", row.str("CONTENT"))).append(Reply.elOpt("LOGINNAME", row.str("LOGINNAME")))
					.append(Reply.elOpt("USERNAME", userName(row.str("LOGINNAME")))).append(Reply.elOpt("MOBILE", row.str("MOBILE")))
					.append(Reply.elOpt("REPLYTIME", row.str("REPLYTIME"))).append(Reply.elOpt("REPLYORDE", row.str("REPLYORDE")))
					.append(Reply.elOpt("REPLYIRESORDER", row.str("REPLYIRESORDER"))).append(files("reply", row.str("ID0"), false))
					.append("</SUBJECTREPLYINFO>");
		}
		return Reply.xml(Reply.envelope("1", replies.isEmpty() ? "0" : "1", sb.toString(), null, null));
	}

	/** Stores the uploaded part of a multipart POST as an attachment of the row. */
	static void attach(Request r, String owner, String ownerId)
	{
		for (Request.Part part : r.parts())
		{
			Store.insert("bbsFiles", "owner", owner, "ownerId", ownerId, "fileType", r.get("fileType", "file"), "fileName",
					r.get("fileName", part.fileName), "base64", Base64.getEncoder().encodeToString(part.data));
		}
	}

	/** 10160111: a new subject on a board (a later upload with id0 adds its file to that subject). */
	static Reply bbsAddSubject(Request r)
	{
		String id0 = r.get("id0", "");
		if (!id0.isEmpty())
		{
			if (Store.find("bbsSubjects", "ID0", id0) == null)
			{
				return posted("0", "该帖子不存在或已删除！", null);
			}
			attach(r, "subject", id0);
			return posted("1", "", id0);
		}
		String title = r.get("title", "").trim();
		String content = r.get("content", "").trim();
		if (title.isEmpty() || content.isEmpty())
		{
			return posted("0", title.isEmpty() ? "发帖标题为空！" : "发帖内容为空！", null);
		}
		id0 = String.valueOf(Store.nextId("bbsSubjects", "ID0"));
		Store.insert("bbsSubjects", "ID0", id0, "BOARD", r.get("board", "1"), "ELITE", "2", "ZTTYPE", "1", "LOGINNAME",
				r.get("loginname", ""), "TITLE", title, "CONTENT", content, "PUBLISHTIME", LoginServices.now(), "SCANCOUNT", "0",
				"MOBILE", r.get("mobile", "null"));
		attach(r, "subject", id0);
		return posted("1", "", id0);
	}

	/** 10160113: a reply (a floor, or with replyIresOrder a reply to that floor); a later upload with id0 adds its file. */
	static Reply bbsAddReply(Request r)
	{
		String id0 = r.get("id0", "");
		if (!id0.isEmpty())
		{
			if (Store.find("bbsReplies", "ID0", id0) == null)
			{
				return posted("0", "该回复不存在！", null);
			}
			attach(r, "reply", id0);
			return posted("1", "", id0);
		}
		String subjectId0 = r.get("subjectId0", "");
		if (Store.find("bbsSubjects", "ID0", subjectId0) == null)
		{
			return posted("0", "该帖子不存在或已删除！", null);
		}
		String content = r.get("content", "").trim();
		if (content.isEmpty() && r.parts().isEmpty())
		{
			return posted("0", "回复内容为空！", null);
		}
		String floorOf = r.get("replyIresOrder", "").trim();
		String order = "";
		if (floorOf.isEmpty() || "0".equals(floorOf))
		{
			floorOf = "";
			order = String.valueOf(Store.filter("bbsReplies", row -> row.str("SUBJECTID0").equals(subjectId0)
					&& row.str("REPLYIRESORDER").isEmpty()).size() + 1);
		}
		id0 = String.valueOf(Store.nextId("bbsReplies", "ID0"));
		Store.insert("bbsReplies", "ID0", id0, "SUBJECTID0", subjectId0, "CONTENT", content, "LOGINNAME",
				r.get("loginname", ""), "MOBILE", r.get("mobile", "null"), "REPLYTIME", LoginServices.now(), "REPLYORDE", order,
				"REPLYIRESORDER", floorOf);
		attach(r, "reply", id0);
		return posted("1", "", id0);
	}

	/** 10160112: the bytes of an attachment by its stored name. */
	static Reply bbsFile(Request r)
	{
		Row f = Store.find("bbsFiles", "fileName", r.get("fileName", ""));
		if (f == null)
		{
			return Reply.fail("文件不存在！");
		}
		return Reply.bytes(Base64.getDecoder().decode(f.str("base64")));
	}
}
