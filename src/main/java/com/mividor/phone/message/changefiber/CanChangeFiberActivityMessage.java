/*
 * Asks whether a fiber change may proceed. It sends the CRM instance id, work order id, change
 * type and an XML list of related product instances to the isPassChange method, through an
 * HttpService built with the number 10150102. The outcome is stored in callResult.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.changefiber.CrmAsset;

import java.util.List;

public class CanChangeFiberActivityMessage extends ActivityMessage{
	
	private String className = "com.mividor.service.threewebservice.servlet.nm.CanChangeFiberServlet";
	private String method = "isPassChange";
	
	private CrmAsset crmAsset;
	
	public CanChangeFiberActivityMessage(CrmAsset crmAsset){
		this.crmAsset = crmAsset;
	}

	@Override
	public void call(Activity activity) {
		// Each id is wrapped in <Prodins> inside one <RelProdins> element. For example, ids 11 and
		// 12 give <RelProdins><Prodins>11</Prodins><Prodins>12</Prodins></RelProdins>, and an
		// empty list gives <RelProdins></RelProdins>. getRelProdins() must not return null.
		String relProdins = "<RelProdins>";
		List<String> relProinsList = crmAsset.getRelProdins();
		for(int i=0;i<relProinsList.size();i++){
			relProdins +="<Prodins>"+relProinsList.get(i)+"</Prodins>";
		}
		relProdins+="</RelProdins>";
		
		service = new HttpService(activity,10150102);
		service.setParamMap("className", className);
		service.setParamMap("method", method);
		service.setParamMap("crmInstId", crmAsset.getCrmInsid());
		service.setParamMap("workOrderId", crmAsset.getWorkOrderId());
		service.setParamMap("changeType", crmAsset.getChangeType());
		service.setParamMap("relProdins", relProdins);
		callResult = service.call();
	}

}
