/*
 * Queries terminal device states along a route. call uses getLyList to turn the list of route
 * segments into one delimited string. It sends that string with the servlet class name and stores
 * the reply in callResult.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.linequery.CodeLy;

import java.util.List;

/**
 * 查询局线光端设备状态类
 */
public class QueryJxgqDzStateActivityMessage extends ActivityMessage {

	/**
	 * 后台servlet名
	 */
	private String className = "com.mividor.service.ires.servlet.changefiber.QueryJxgqDzStateServlet";

	/**
	 * 路由段列表
	 */
	private List<CodeLy> codeLyList;

	/**
	 * 根据路由段列表，查询局线光端设备状态
	 *
	 * @param codeLyList 路由段列表
	 */
	public QueryJxgqDzStateActivityMessage(List<CodeLy> codeLyList) {
		this.codeLyList = codeLyList;
	}

	@Override
	public void call(Activity context) {
		service = new HttpService(context, 10150125);
		service.setParamMap("className", className);
		service.setParamMap("lyList", getLyList(codeLyList));
		callResult = service.call();
	}

	/**
	 * 传入给后台的数据结构说明（相邻两个路由段为一组）：
	 * <p>资源BM-资源地址:资源BM-资源地址;资源BM-资源地址:资源BM-资源地址;...
	 *
	 * @param codeLyList
	 *            获取的结果
	 * @return 拼接后的字符串
	 */
	private String getLyList(List<CodeLy> codeLyList) {
		StringBuilder sb = new StringBuilder();
		int count = codeLyList.size();
		// Each segment is paired with the next one, so n segments give n-1 pairs. A list of zero
		// or one segments gives an empty string, and a null list throws at size(). For segments A,
		// B, C the result is A.bm-A.sjdz:B.bm-B.sjdz;B.bm-B.sjdz:C.bm-C.sjdz.
		for (int index = 0; index < count - 1; index++) {
			CodeLy codeLy0 = codeLyList.get(index);
			CodeLy codeLy1 = codeLyList.get(index + 1);

			// The semicolon goes before every pair except the first, so the result has no leading
			// or trailing separator.
			if (index != 0) {
				sb.append(";");
			}

			// 获取第一、二个值
			sb.append(codeLy0.getBm());
			sb.append("-");
			sb.append(codeLy0.getSjdz());
			sb.append(":");

			// 获取第三、四个值
			sb.append(codeLy1.getBm());
			sb.append("-");
			sb.append(codeLy1.getSjdz());
		}

		return sb.toString();
	}

}
