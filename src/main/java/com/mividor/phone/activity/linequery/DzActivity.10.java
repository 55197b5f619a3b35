package com.mividor.phone.activity.linequery;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.cfg.ResCoverCfg;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.linequery.GMbActivityHandler;
import com.mividor.phone.handler.linequery.GetDpByJJXActivityHandler;
import com.mividor.phone.handler.rescover.AddCoverFirstAddrActivityHandler;
import com.mividor.phone.handler.rescover.CoverListActivityHandler;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.linequery.GMbActivityMessage;
import com.mividor.phone.message.linequery.GetDpByJJXActivityMessage;
import com.mividor.phone.message.rescover.AddCoverFirstAddrActivityMessage;
import com.mividor.phone.message.rescover.CoverListActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.longclickdialog.DialogLongClickItem;
import com.mividor.phone.util.longclickdialog.IDialogLongClickItemListener;
import com.mividor.phone.util.longclickdialog.LongClickDialog;
import com.mividor.phone.vo.service.linequery.DpOfJJx;
import com.mividor.phone.vo.service.linequery.DzInfo;
import com.mividor.phone.vo.service.linequery.ZgPxResJjx;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Screen for one device record. The long-click menus on its device code, name and address fields
 * start background queries, and the listeners below read the XML replies into fields or into an
 * Exp set on the handler.
 */
public class DzActivity extends ActivityBase{
	
	/**
	 * Read by the device-code menu, where the panel-info entry needs it to equal "1". The listener
	 * of the same name keeps its own copy, so parsing a reply there leaves this field unchanged.
	 */
	private String flag;
	/**
	 * The add-cover listener reads this field when its item is clicked, so it sees whatever record
	 * is set at that moment.
	 */
	private DzInfo dzInfo;
	/**
	 * Starts empty. Cover queries read it at click time, not when their listener is built.
	 */
	private String netrestype = "";
	
	

	/**
	 * 设备面板点击事件.
	 */
	private class MbDialogLongClickItemListener implements IDialogLongClickItemListener{
		private DzInfo dzInfo;
		/**
		 * Keeps the record given at construction, so later changes to the activity's dzInfo do not
		 * affect this item.
		 */
		public MbDialogLongClickItemListener(DzInfo dzInfo){
			this.dzInfo = dzInfo;
		}
		@Override
		public void onClickAction(Activity activity, int index, String actionName,
				AdapterView<?> parent, View view, int position, long id) {
			DialogUtil.createProgressDialog(DzActivity.this, "正在查询" + dzInfo.getDevBm() + "的面板信息...", null);
			// The handler and the message get the same paging: page 1, 100 rows.
			ActivityHandler activityHandler = new GMbActivityHandler(DzActivity.this, dzInfo, 1, 100);
			ActivityMessage activityMessage = new GMbActivityMessage(dzInfo, "1", 1, 100);
			
			ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);
			activityThread.start();
					
		}
		
	}
	
	

	/**
	 * 	覆盖查询点击事件
	 *
	 */
	private class SearchCoverEntityDialogLongClickItemListener implements IDialogLongClickItemListener{

		private String devID;
		private String devBm;
		
		public SearchCoverEntityDialogLongClickItemListener(String devID,String devBm){
			this.devID = devID;
			this.devBm = devBm;
		}
		@Override
		public void onClickAction(Activity currentActivity, int index,
				String text, AdapterView<?> parent, View view, int position, long id) {
			DialogUtil.createProgressDialog(currentActivity, null, null);
			
			ActivityHandler activityHandler = new CoverListActivityHandler(currentActivity, devBm);
			ActivityMessage activityMessage = new CoverListActivityMessage(devID, netrestype);
			ActivityThread activityThread = new ActivityThread(currentActivity, activityHandler, activityMessage);
			activityThread.start();
		}
		
	}
	
	/**
	 * 读取返回结果中的成功标志和错误信息.
	 */
	private class ActivityMessageListener implements IDoActivityMessageListener{
		
		private String error;
		private String success;
		private ActivityHandler activityHandler;

		public ActivityMessageListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}

		public void setSuccess(String success) {
			this.success = success;
		}

		public void setError(String error) {
			this.error = error;
		}

		public String getSuccess() {
			return success;
		}

		public String getError() {
			return error;
		}

		@Override
		public void doMessage(Message msg) {
			// The cast happens before the try, so a non-String msg.obj raises a ClassCastException
			// to the caller instead of becoming an Exp.
			String result_str = (String) msg.obj;
			try {
				DomReadBase domReadBase = new DomReadBase(result_str);
				Element result = domReadBase.getRoot();
				// SUCCESS must exist and hold text. A missing or empty element causes a
				// NullPointerException, which the generic catch turns into code 103000.
				String success = result.getElementsByTagName("SUCCESS").item(0)
						.getFirstChild().getNodeValue();
				setSuccess(success);
				
				// ErrInfo must exist but may be empty. When it is empty, error keeps its earlier
				// value, which is null on first use.
				if(result.getElementsByTagName("ErrInfo").item(0).getFirstChild() != null){
					error = result.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue();
				}
			} catch (IOException ioExp) {

				// The IOException catch has to come before the Exception catch, or Java rejects it
				// as unreachable. Read failures get 102000 and every other failure gets 103000.
				activityHandler.setExp(new Exp(102000, ioExp.getMessage()));
			} catch (Exception e) {

				activityHandler.setExp(new Exp(103000, e.getMessage()));
			}
		}
		
	}
	
	/**
	 * 
	 *	路由级联详细查询结果处理.
	 */
	private class DevRouteDzDeatilMessageListener implements IDoActivityMessageListener{
		
		/**
		 * This field shadows DzActivity.flag. Assigning it does not enable the panel-info menu
		 * entry.
		 */
		private String flag;
		private ActivityHandler activityHandler;

		public DevRouteDzDeatilMessageListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}
		
		public String getFlag() {
			return flag;
		}

		
		/**
		 * 错误信息.
		 */
		private String error;

		public String getError() {
			return error;
		}

		@Override
		public void doMessage(Message msg) {
			Element result;
			String result_str = (String) msg.obj;

			try {
				DomReadBase domReadBase = new DomReadBase(result_str);
				result = domReadBase.getRoot();
				// The value is discarded, but a missing or empty SUCCESS still throws and sends
				// control to the 103000 branch.
				result.getElementsByTagName("SUCCESS").item(0)
						.getFirstChild().getNodeValue();
				// FLAG is required here. If it is absent, the read fails and any ErrInfo text is
				// left unread.
				flag = result.getElementsByTagName("FLAG").item(0)
						.getFirstChild().getNodeValue();
				
				if(result.getElementsByTagName("ErrInfo").item(0).getFirstChild() != null){
					error = result.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue();
				}
			} catch (IOException ioExp) {

				activityHandler.setExp(new Exp(102000, ioExp.getMessage()));
			} catch (Exception e) {

				activityHandler.setExp(new Exp(103000, e.getMessage()));
			}
		}
		
	}
	
	/**
	 *    对路由级联详细栏目设备编码TextView的长点击事件监听器.
	 *
	 */
	private class DevbmTextViewLongClickListener implements View.OnLongClickListener {
		
		private DzInfo dzInfo;
		
		public DevbmTextViewLongClickListener(DzInfo dzInfo){
			this.dzInfo = dzInfo;
		}

		@Override
		public boolean onLongClick(View v) {
			
			// The copy and locate entries are always present. The entries below are added only for
			// certain device types.
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<>();
			dialogLongClickItemList
					.add(LongClickDialog.getCopyDialogLongClickItem(DzActivity.this,
							((TextView)v).getText().toString()));
			
			DialogLongClickItem locatEntityDialogLongClickItem = new DialogLongClickItem(0, "定位");
			LocatEntityDialogLongClickItemListener locatEntityDialogLongClickItemListener = new LocatEntityDialogLongClickItemListener(dzInfo.getDevId(), dzInfo.getDevBm(), dzInfo.getDevType());
			locatEntityDialogLongClickItem.setListener(locatEntityDialogLongClickItemListener);
			dialogLongClickItemList.add(locatEntityDialogLongClickItem);
				
			if("579".equals("578")){
				if (ResCoverCfg.isMajorMinorInTccvrcfgs("1",dzInfo.getDevType())) {
					
					//资源覆盖详细
					DialogLongClickItem searchCoverEntityDialogLongClickItem = new DialogLongClickItem(0, "查询覆盖");
					SearchCoverEntityDialogLongClickItemListener searchEntityDialogLongClickItemListener = new SearchCoverEntityDialogLongClickItemListener(dzInfo.getDevId(), dzInfo.getDevBm());
					searchCoverEntityDialogLongClickItem.setListener(searchEntityDialogLongClickItemListener);
					dialogLongClickItemList.add(searchCoverEntityDialogLongClickItem);
					
					//资源覆盖增加
					DialogLongClickItem addCoverEntityDialogLongClickItem = new DialogLongClickItem(0, "增加覆盖");
					AddCoverEntityDialogLongClickItemListener addCoverEntityDialogLongClickItemListener = new AddCoverEntityDialogLongClickItemListener();
					addCoverEntityDialogLongClickItem.setListener(addCoverEntityDialogLongClickItemListener);
					dialogLongClickItemList.add(addCoverEntityDialogLongClickItem);
				}
			}
			
			if("USER_MAINTENANCE".equals("USER_MAINTENANCE")){
				// At most one of these two query entries is added, chosen by device type. Any
				// other type gets neither.
				if("26".equals(dzInfo.getDevType())){
					DialogLongClickItem DpOfJJxEntityDialogLongClickItem = new DialogLongClickItem(0, "该交接箱分线盒查询");
					DpOfJJXEntityDialogLongClickItemListener dpOfJJxEntityDialogLongClickItem = new DpOfJJXEntityDialogLongClickItemListener(dzInfo.getDevId(), dzInfo.getDevBm());
					DpOfJJxEntityDialogLongClickItem.setListener(dpOfJJxEntityDialogLongClickItem);
					dialogLongClickItemList.add(DpOfJJxEntityDialogLongClickItem);
				}else if("51".equals(dzInfo.getDevType())){
					DialogLongClickItem GfqhOfGjEntityDialogLongClickItem = new DialogLongClickItem(0, "该光交下分纤盒查询");
					GfqhOfGjEntityDialogLongClickItemListener gfqhOfGjEntityDialogLongClickItem = new GfqhOfGjEntityDialogLongClickItemListener(dzInfo.getDevId(), dzInfo.getDevBm());
					GfqhOfGjEntityDialogLongClickItem.setListener(gfqhOfGjEntityDialogLongClickItem);
					dialogLongClickItemList.add(GfqhOfGjEntityDialogLongClickItem);
				}
			}
			
			if("USER_MAINTENANCE".equals("USER_ENTERPRISE") && "1".equals(flag)){
				DialogLongClickItem mbDialogLongClickItem = new DialogLongClickItem(0, "面板信息");
				MbDialogLongClickItemListener mbDialogLongClickItemListener = new MbDialogLongClickItemListener(dzInfo);
				mbDialogLongClickItem.setListener(mbDialogLongClickItemListener);
				dialogLongClickItemList.add(mbDialogLongClickItem);
			}
					
			DialogUtil.longClickDialog(DzActivity.this,
					null,
					"设备编码", null, dialogLongClickItemList);
		
			// Returning true marks the long click as consumed, so the view does no further
			// handling of it.
			return true;
		}
		
	}
	
	
	
	/**
	 *    处理设备名称TextView的长点击事件监听器.
	 * 
	 */
	private class DevmcTextViewLongClickListener implements View.OnLongClickListener {

		@Override
		public boolean onLongClick(View v) {
			
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList
					.add(LongClickDialog.getCopyDialogLongClickItem(DzActivity.this,
							((TextView)v).getText().toString()));
			
			DialogUtil.longClickDialog(DzActivity.this,
					null,
					"设备名称", null, dialogLongClickItemList);
		
			return true;
		}
		
	}
	

	

	/**
	 * 资源覆盖.
	 **/
	private class AddCoverEntityDialogLongClickItemListener implements IDialogLongClickItemListener{

		@Override
		public void onClickAction(Activity currentActivity, int index,
				String text, AdapterView<?> parent, View view, int position, long id) {
			DialogUtil.createProgressDialog(currentActivity, null, null);
			
			// Always asks for the first page of 100 rows.
			int pageNumber = 1;
			int pageSize = 100;
			
			ActivityHandler activityHandler = new AddCoverFirstAddrActivityHandler(currentActivity, netrestype, dzInfo.getDevBm(), dzInfo.getDevId());
			ActivityMessage activityMessage = new AddCoverFirstAddrActivityMessage(pageNumber, pageSize);
			ActivityThread activityThread = new ActivityThread(currentActivity, activityHandler, activityMessage);
			activityThread.start();
		}
	}
	
	
	/**
	 * 安装地址.
	 */
	private class AzdzTextViewLongClickListener implements View.OnLongClickListener{

		@Override
		public boolean onLongClick(View v) {
			List<DialogLongClickItem> dialogLongClickItemList = new ArrayList<DialogLongClickItem>();
			dialogLongClickItemList
					.add(LongClickDialog.getCopyDialogLongClickItem(DzActivity.this,
							((TextView)v).getText().toString()));
			
			DialogUtil.longClickDialog(DzActivity.this,
					null,
					"安装地址", null, dialogLongClickItemList);
			return true;
		}
	}
	
private class FinishrouteRunnable implements Runnable
{
	public void run()
	{
		finishrouteFun();
	}

}
	
	/**
	 * 获取级联关系.
	 */
	private class GetGlByDevRunnable implements Runnable {
		/**
		 * 获取级联关系.
		 */
		public void run() {
			getGlByDevRun();
		}
	}

	private class GetZgPxResJjxRunnable implements Runnable {

		public void run() {

			getZgPxResJjxRun();
		}
	}

	private class GetZgPxResJjxActivityMessageListener implements IDoActivityMessageListener
	{
		private ActivityHandler activityHandler;
		public GetZgPxResJjxActivityMessageListener(ActivityHandler activityHandler){
			this.activityHandler = activityHandler;
		}
		
		private ZgPxResJjx zgPxResJjx;
		
		public ZgPxResJjx getZgPxResJjx() {
			return zgPxResJjx;
		}
		
		@Override
		public void doMessage(Message msg) {
			String resultStr = (String)msg.obj;
			
			Element result = null;
			// Starts as "" so a failed parse skips the "1" branch and falls through to the null
			// check below.
			String success = "";
			
			try 
		    {
		        DomReadBase domReadBase = new DomReadBase(resultStr);
		        result = domReadBase.getRoot();
		        success = result.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
		    }catch (IOException e){
		    	activityHandler.setExp(new Exp(102000,e.getMessage()));
		    }catch (Exception e){
		    	activityHandler.setExp(new Exp(103000,e.getMessage()));
		    }
			
			if("1".equals(success))
			{
				// The reads from here on are outside the try. A missing or empty element raises
				// the exception to the caller of doMessage instead of setting an Exp.
				String flag = result.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
				if("1".equals(flag))
				{
					// Built only when both SUCCESS and FLAG are "1". Otherwise getZgPxResJjx
					// returns null, or whatever an earlier message left in it.
					zgPxResJjx = new ZgPxResJjx();
					Element queryResultElement = (Element)result.getElementsByTagName("QUERYRESULT").item(0);
					// The nine summary counts are stored as the raw strings from the reply. Each
					// one must exist and be non-empty.
					zgPxResJjx.setZgCount(queryResultElement.getElementsByTagName("ZGCOUNTPAIRLINE").item(0).getFirstChild().getNodeValue());
					zgPxResJjx.setZgOccupy(queryResultElement.getElementsByTagName("ZGOCCUPYPAIRLINE").item(0).getFirstChild().getNodeValue());
					zgPxResJjx.setZgIdle(queryResultElement.getElementsByTagName("ZGIDLEPAIRLINE").item(0).getFirstChild().getNodeValue());
				    
					zgPxResJjx.setPxCount(queryResultElement.getElementsByTagName("PXCOUNTPAIRLINE").item(0).getFirstChild().getNodeValue());
					zgPxResJjx.setPxOccupy(queryResultElement.getElementsByTagName("PXOCCUPYPAIRLINE").item(0).getFirstChild().getNodeValue());
					zgPxResJjx.setPxIdle(queryResultElement.getElementsByTagName("PXIDLEPAIRLINE").item(0).getFirstChild().getNodeValue());
				    
					zgPxResJjx.setLlCount(queryResultElement.getElementsByTagName("LLCOUNTPAIRLINE").item(0).getFirstChild().getNodeValue());
					zgPxResJjx.setLlOccupy(queryResultElement.getElementsByTagName("LLOCCUPYPAIRLINE").item(0).getFirstChild().getNodeValue());
					zgPxResJjx.setLlIdle(queryResultElement.getElementsByTagName("LLIDLEPAIRLINE").item(0).getFirstChild().getNodeValue());
					
					// With no ZGRESINFO elements the list gets nothing added. Inside each row
					// every child tag must exist, but an empty tag becomes "".
					NodeList zgResInfoNodeList = queryResultElement.getElementsByTagName("ZGRESINFO");
					for(int i=0;i<zgResInfoNodeList.getLength();i++)
					{
						ZgPxResJjx.ZgResInfo zgResInfo = zgPxResJjx.new ZgResInfo();
						Element zgResInfoElement = (Element)zgResInfoNodeList.item(i);
						Node id0Node = zgResInfoElement.getElementsByTagName("ID0").item(0).getFirstChild();
						zgResInfo.setId0(id0Node == null ? "" : id0Node.getNodeValue());
						Node dlIdNode = zgResInfoElement.getElementsByTagName("DLID").item(0).getFirstChild();
						zgResInfo.setDlId(dlIdNode == null ? "" : dlIdNode.getNodeValue());
						Node bmNode = zgResInfoElement.getElementsByTagName("BM").item(0).getFirstChild();
						zgResInfo.setBm(bmNode == null ? "" : bmNode.getNodeValue());
						Node jzNode = zgResInfoElement.getElementsByTagName("JZMC").item(0).getFirstChild();
						zgResInfo.setJzmc(jzNode == null ? "" : jzNode.getNodeValue());
						Node colnoNode = zgResInfoElement.getElementsByTagName("COLNO").item(0).getFirstChild();
						zgResInfo.setColno(colnoNode == null ? "" : colnoNode.getNodeValue());
						Node startDzNode = zgResInfoElement.getElementsByTagName("STARTDZ").item(0).getFirstChild();
						zgResInfo.setStartDz(startDzNode == null ? "" : startDzNode.getNodeValue());
						Node endDzNode = zgResInfoElement.getElementsByTagName("ENDDZ").item(0).getFirstChild();
						zgResInfo.setEndDz(endDzNode == null ? "" : endDzNode.getNodeValue());
						zgPxResJjx.getZgResInfoList().add(zgResInfo);
					}
					
					NodeList pxResInfoNodeList = queryResultElement.getElementsByTagName("PXRESINFO");
					for(int i=0;i<pxResInfoNodeList.getLength();i++)
					{
						ZgPxResJjx.PxResInfo pxResInfo = zgPxResJjx.new PxResInfo();
						Element pxResInfoElement = (Element)pxResInfoNodeList.item(i);
						// For these rows the id comes from DLID, and QSXX/ZZXX supply the start
						// and end values.
						Node id0Node = pxResInfoElement.getElementsByTagName("DLID").item(0).getFirstChild();
						pxResInfo.setId0(id0Node == null ? "" : id0Node.getNodeValue());
						Node bmNode = pxResInfoElement.getElementsByTagName("BM").item(0).getFirstChild();
						pxResInfo.setBm(bmNode == null ? "" : bmNode.getNodeValue());
						Node startDzNode = pxResInfoElement.getElementsByTagName("QSXX").item(0).getFirstChild();
						pxResInfo.setStartDz(startDzNode == null ? "" : startDzNode.getNodeValue());
						Node endDzNode = pxResInfoElement.getElementsByTagName("ZZXX").item(0).getFirstChild();
						pxResInfo.setEndDz(endDzNode == null ? "" : endDzNode.getNodeValue());
						zgPxResJjx.getPxResInfoList().add(pxResInfo);
					}
					
					NodeList llResInfoNodeList = queryResultElement.getElementsByTagName("LLRESINFO");
					for(int i=0;i<llResInfoNodeList.getLength();i++)
					{
						ZgPxResJjx.LlResInfo llResInfo = zgPxResJjx.new LlResInfo();
						Element llResInfoElement = (Element)llResInfoNodeList.item(i);
						// Same mapping as the PX rows, plus OPPOSITEBM for the device on the other
						// end.
						Node id0Node = llResInfoElement.getElementsByTagName("DLID").item(0).getFirstChild();
						llResInfo.setId0(id0Node == null ? "" : id0Node.getNodeValue());
						Node bmNode = llResInfoElement.getElementsByTagName("BM").item(0).getFirstChild();
						llResInfo.setBm(bmNode == null ? "" : bmNode.getNodeValue());
						Node oppositeDevbmNode = llResInfoElement.getElementsByTagName("OPPOSITEBM").item(0).getFirstChild();
						llResInfo.setOppositeDevbm(oppositeDevbmNode == null ? "" : oppositeDevbmNode.getNodeValue());
						Node startDzNode = llResInfoElement.getElementsByTagName("QSXX").item(0).getFirstChild();
						llResInfo.setStartDz(startDzNode == null ? "" : startDzNode.getNodeValue());
						Node endDzNode = llResInfoElement.getElementsByTagName("ZZXX").item(0).getFirstChild();
						llResInfo.setEndDz(endDzNode == null ? "" : endDzNode.getNodeValue());
						zgPxResJjx.getLlResInfoList().add(llResInfo);
					}
				}
				else
				{
					// When FLAG is not "1" the text comes from ERROR, but when SUCCESS is not "1"
					// it comes from ErrInfo. In both cases the code is repeated as a prefix, e.g.
					// "100000: " followed by the server text.
					activityHandler.setExp(new Exp(100000, "100000: " + result.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue()));
				}
			}
			// result is null when the response could not be parsed; the error is already set above
			else if(result != null)
			{
				activityHandler.setExp(new Exp(100000, "100000: " + result.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
			}
		}
	}
	
	/**
	 *    处理路由级联影射查询的Runnable.
	 *
	 */
	private class DevRouteQueryGjDzInfoRunnable implements Runnable {
		public void run() {
			queryAllDzGrInfoList();
		}
	}

	private class DpOfJJXEntityDialogLongClickItemListener implements IDialogLongClickItemListener
	{
		private String id0;
		private String bm;
		public DpOfJJXEntityDialogLongClickItemListener(String id0,String bm){
			this.id0 = id0;
			this.bm = bm;
		}

		@Override
		public void onClickAction(Activity currentActivity, int index,
				String text, AdapterView<?> parent, View view, int position, long id) {
			// Uses this activity rather than the currentActivity argument for the dialog and the
			// query.
			DialogUtil.createProgressDialog(DzActivity.this, "正在查询" + bm + " 设备...", null);
			
			DpOfJJx dpOfJJx = new DpOfJJx();
			dpOfJJx.setBm(bm);
			dpOfJJx.setId0(id0);
			// The value object and the message carry the same id0 and bm given at construction.
			ActivityHandler activityHandler = new GetDpByJJXActivityHandler(DzActivity.this,dpOfJJx,bm);
			ActivityMessage activityMessage = new GetDpByJJXActivityMessage(id0,bm);
			ActivityThread activityThread = new ActivityThread(DzActivity.this, activityHandler, activityMessage);
			activityThread.start();
		}
		
	}
}
