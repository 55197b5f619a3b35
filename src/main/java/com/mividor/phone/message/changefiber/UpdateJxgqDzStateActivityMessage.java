/*
 * Submits a change by syncing device states. call uses getZtList to join each JxgqDzState list
 * into an id-state string, then URL-encodes both strings as UTF-8. It sends them with the servlet
 * class name and the state flag given at construction, and stores the reply in callResult.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.changefiber.JxgqDzState;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * <p>变更提交，同步局线光端、光交设备状态
 */
public class UpdateJxgqDzStateActivityMessage extends ActivityMessage {
	/**
	 * 提交给后台，复位;
	 */
	public static final int UPDATE_STATE_RESET_FLAG = 1;

	/**
	 * 提交给后台，开销;
	 */
	public static final int UPDATE_STATE_KX_FLAG = 1;

	/**
	 * 后台servlet名
	 */
	private String className = "com.mividor.service.ires.servlet.changefiber.UpdateJxgqDzStateServlet";

	/**
	 * 局向光端设备状态列表
	 */
	private List<JxgqDzState> jxgqList;

	/**
	 * 管井设备地址状态列表
	 */
	private List<JxgqDzState> gjsbdzList;

	/**
	 * 变更提交，同步局线光端、光交设备状态
	 *
	 * @param jxgqList   局向光端设备状态列表
	 * @param gjsbdzList 管井设备地址状态列表
	 * @param stateFlag  状态标识
	 */
	public UpdateJxgqDzStateActivityMessage(List<JxgqDzState> jxgqList, List<JxgqDzState> gjsbdzList,
											int stateFlag) {
		this.jxgqList = jxgqList;
		this.gjsbdzList = gjsbdzList;
		this.stateFlag = stateFlag;
	}

	/**
	 * 状态标识
	 */
	private int stateFlag;

	@Override
	public void call(Activity context) {
		service = new HttpService(context, 10150126);
		service.setParamMap("className", className);

		// Java always supports UTF-8, so this catch is not expected to run. If it did, the stack
		// trace is printed and call still goes on, with stateFlag and any later list left unset.
		try {
			// URLEncoder turns the ; separators into %3B and leaves - unchanged, so 12-1;13-0 is
			// sent as 12-1%3B13-0.
			service.setParamMap("jxgqList",
					URLEncoder.encode(getZtList(jxgqList), "UTF-8"));
			service.setParamMap("dzList",
					URLEncoder.encode(getZtList(gjsbdzList), "UTF-8"));
			service.setParamMap("stateFlag", stateFlag);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		callResult = service.call();
	}

	/**
	 * <p>传入给后台的数据结构说明：
	 * <p>设备Id-状态;设备Id-状态;...
	 *
	 * @param ztList 设备状态列表
	 * @return 拼接后的字符串
	 */
	private String getZtList(List<JxgqDzState> ztList) {
		StringBuilder sb = new StringBuilder();
		int count = ztList.size();
		// Each entry adds getId0()-getZt(), with a semicolon before every entry except the first.
		// An empty list yields an empty string, and a null list throws at size().
		for (int index = 0; index < count; index++) {
			JxgqDzState jxgqDzState = ztList.get(index);

			if (index != 0) {
				sb.append(";");
			}

			sb.append(jxgqDzState.getId0());
			sb.append("-");
			sb.append(jxgqDzState.getZt());
		}
		return sb.toString();
	}

}
