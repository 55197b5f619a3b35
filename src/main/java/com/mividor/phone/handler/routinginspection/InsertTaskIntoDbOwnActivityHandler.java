/*
 * Parses an XML reply and keeps its TaskId0, TaskLogId0, RouteCount and State texts for the
 * activity to read through the getters. doMessage requires SUCCESS "1" and then FLAG "1" before
 * reading QUERYRESULT. With SUCCESS "1" but another FLAG it reports the ERROR text; any other
 * readable reply reports ErrInfo. Both become an Exp prefixed with "100000: ".
 */
package com.mividor.phone.handler.routinginspection;

import android.app.Activity;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.ValueUtil;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class InsertTaskIntoDbOwnActivityHandler extends ActivityHandler {

	private String id0; // 获得的ID
	private String taskLogId0;// 获得的TaskLogId0
	private String routeCount;// 获取独自巡检的地址数量
	private String state;// 巡检是否已启动的标识符

	/**
	 * 构造函数
	 * 
	 * @param activity
	 * @param cancelProgressDialog
	 */
	public InsertTaskIntoDbOwnActivityHandler(Activity activity,
			boolean cancelProgressDialog) {
		super(activity);
		// Sets the inherited cancelProgressDialog flag, the only extra setting this handler takes.
		this.cancelProgressDialog = cancelProgressDialog;
	}

	/**
	 * 获得Id
	 * 
	 * @return the id0
	 */
	public String getId0() {
		return id0;
	}

	/**
	 * 设置Id
	 * 
	 * @param id0
	 *            the id0 to set
	 */
	public void setId0(String id0) {
		this.id0 = id0;
	}

	/**
	 * 得到Id
	 * 
	 * @return the taskLogId0
	 */
	public String getTaskLogId0() {
		return taskLogId0;
	}

	/**
	 * 设置ID
	 * 
	 * @param taskLogId0
	 *            the taskLogId0 to set
	 */
	public void setTaskLogId0(String taskLogId0) {
		this.taskLogId0 = taskLogId0;
	}

	/**
	 * 获取地址数量
	 * 
	 * @return
	 */
	public String getRouteCount() {
		return routeCount;
	}

	/**
	 * 设置地址数量
	 * 
	 * @param routeCount
	 */
	public void setRouteCount(String routeCount) {
		this.routeCount = routeCount;
	}

	/**
	 * 获取独自巡检的状态
	 * 
	 * @return
	 */
	public String getState() {
		return state;
	}

	/**
	 * 设置独自巡检的状态
	 * 
	 * @param state
	 */
	public void setState(String state) {
		this.state = state;
	}

	@Override
	public void doMessage(Message msg) {
		String result = (String) msg.obj;
		String success = "";
		Element eltRoot = null;
		try {
			// 执行DOM解析
			eltRoot = new DomReadBase(result).getRoot();
			// A parse failure leaves success empty and eltRoot null, so neither branch below runs
			// and the exp from the catch stands.
			success = eltRoot.getElementsByTagName("SUCCESS").item(0)
					.getFirstChild().getNodeValue();
		} catch (IOException e) {
			exp = new Exp(Exp.IO_EXP,
					e.getMessage());
		} catch (Exception e) {
			exp = new Exp(Exp.XML_EXP, e.getMessage());
		}
		// 如果返回执行成功，则解析具体信息内容
		if ("1".equals(success)) {
			String flag = eltRoot.getElementsByTagName("FLAG").item(0)
					.getFirstChild().getNodeValue();
			if ("1".equals(flag)) {
				Node ID_node = null;
				Node taskLogId0_node = null;
				Node routeCount_node = null;
				Node state_node = null;
				// All four values are read from the first QUERYRESULT element only. That element
				// must exist, along with each of its four child tags.
				Element queryResultElement = (Element) eltRoot
						.getElementsByTagName("QUERYRESULT").item(0);
				// 获得Id的Node
				ID_node = queryResultElement.getElementsByTagName("TaskId0")
						.item(0);
				// 判断Id是否有值
				if (!ValueUtil.isEmpty(ID_node.getFirstChild())) {
					// Each setter runs only when the tag has content, so an empty tag leaves the
					// value from a previous reply, or null on the first one.
					this.setId0(ID_node.getFirstChild().getNodeValue());// 得到id
				}

				// 获得LogId的Node
				taskLogId0_node = queryResultElement.getElementsByTagName(
						"TaskLogId0").item(0);
				// 判断LogId是否有值
				if (!ValueUtil.isEmpty(taskLogId0_node.getFirstChild())) {
					this.setTaskLogId0(taskLogId0_node.getFirstChild()
							.getNodeValue());
				}

				// 获得routeCount的Node节点
				routeCount_node = queryResultElement.getElementsByTagName(
						"RouteCount").item(0);
				// 判断routecount是否有值
				if (!ValueUtil.isEmpty(routeCount_node.getFirstChild())) {
					this.setRouteCount(routeCount_node.getFirstChild()
							.getNodeValue());
				}

				// 获得state的Node节点
				state_node = queryResultElement.getElementsByTagName("State")
						.item(0);
				// 判断state是否有值
				if (!ValueUtil.isEmpty(state_node.getFirstChild())) {
					this.setState(state_node.getFirstChild().getNodeValue());
				}

			} else {
				// Example: FLAG "0" with ERROR text "exists" yields exp "100000: exists", and none
				// of the four fields change.
				exp = new Exp(Exp.EXP, "100000: "
						+ eltRoot.getElementsByTagName("ERROR").item(0)
								.getFirstChild().getNodeValue());
			}
		} else if (eltRoot != null) {
			// 解析失败时保留已记录的异常
			Node node = eltRoot.getElementsByTagName("ErrInfo").item(0)
					.getFirstChild();
			// Also reached when the document parsed but SUCCESS was missing; the XML_EXP set in
			// the catch is then replaced by this one.
			exp = new Exp(Exp.EXP, "100000: "
					+ node.getNodeValue());
		}
	}

}
