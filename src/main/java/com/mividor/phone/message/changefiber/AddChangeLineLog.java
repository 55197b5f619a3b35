/*
 * Sends one log record for a finished line change through an HttpService built with the number
 * 10150112. Fields come from the finish request object and its result object, and the old and new
 * CodeLy lists are flattened to text by getly. The changedk keys go out empty, while the
 * changeline keys carry values. The outcome is stored in callResult.
 */
package com.mividor.phone.message.changefiber;

import android.app.Activity;

import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.service.HttpService;
import com.mividor.phone.vo.service.changefiber.FinishChangeLinePro;
import com.mividor.phone.vo.service.changefiber.FinishChangeLineRvo;
import com.mividor.phone.vo.service.linequery.CodeLy;

import java.net.URLEncoder;
import java.util.List;

public class AddChangeLineLog extends ActivityMessage{
	
	private String className = "com.mividor.service.ires.servlet.changefiber.AddChangeLineLogServlet";
	
	private FinishChangeLinePro finishChangeLinePvo;
	private FinishChangeLineRvo finishChangeLineRvo;
	
	private List<CodeLy> codeLyListOld;
	private List<CodeLy> codeLyListNew;
	
	public AddChangeLineLog(FinishChangeLinePro finishChangeLinePvo,FinishChangeLineRvo finishChangeLineRvo,List<CodeLy> codeLyListOld,List<CodeLy> codeLyListNew){
		this.finishChangeLinePvo = finishChangeLinePvo;
		this.finishChangeLineRvo = finishChangeLineRvo;
		this.codeLyListOld = codeLyListOld;
		this.codeLyListNew = codeLyListNew;
	}
	
	/**
	 * Joins each entry as "bm | dz", putting <br/> between entries. For example, entries (A, x)
	 * and (B, y) give "A | x<br/>B | y", and an empty list gives "". The list must be non-null.
	 */
	private String getly(List<CodeLy> codeLyList){
		String ly = "";
		for(int i=0;i<codeLyList.size();i++){
			CodeLy codeLy = codeLyList.get(i);
			if(i==0){
				ly += codeLy.getBm()+" | "+codeLy.getDz();
			}else
				ly +="<br/>"+codeLy.getBm()+" | "+codeLy.getDz();
		}
		return ly;
	}

	@Override
	public void call(Activity activity) {
		service=new HttpService(activity, 10150112);
		service.setParamMap("className", className);
		//ywgl
		service.setParamMap("code",finishChangeLinePvo.getCode());
		// These getters run outside the try below, so a null finishChangeLinePvo throws out of
		// call instead of being swallowed.
		service.setParamMap("changeflag", finishChangeLinePvo.getChangeflag());
		service.setParamMap("isintact", finishChangeLinePvo.getIsintact());
		service.setParamMap("webgisworkorder", finishChangeLinePvo.getWorkorder());
		// Unused keys are sent as empty strings, as are a null reason and null error info. Any
		// exception here is swallowed. The keys after it stay unset and the
		// request still goes out.
		try{
			//change residesc
			service.setParamMap("oldjxbm", "");
			service.setParamMap("oldmdfhl", "");
			service.setParamMap("olddevdk", "");
			// The flattened lists are URL-encoded as UTF-8: spaces become + and the |, < and >
			// characters become percent escapes.
			service.setParamMap("oldly", URLEncoder.encode(getly(codeLyListOld), "UTF-8"));
			service.setParamMap("newjxbm", "");
			service.setParamMap("newmdfhl", "");
			service.setParamMap("newdevdk", "");
			service.setParamMap("newly", URLEncoder.encode(getly(codeLyListNew), "UTF-8"));
			//changedk_result
			service.setParamMap("changedkcause", "");
			service.setParamMap("changedksucflag", "");
			service.setParamMap("changedkerror", "");
			//changeline_result
			service.setParamMap("changelinecause",URLEncoder.encode(finishChangeLinePvo.getChangereason() == null ? "" : finishChangeLinePvo.getChangereason(), "UTF-8"));
			// The success flag is sent unencoded. A null finishChangeLineRvo throws here, and that
			// exception is caught below.
			service.setParamMap("changelinesucflag", finishChangeLineRvo.getSucFlag());
			service.setParamMap("chagnelineerror", URLEncoder.encode(finishChangeLineRvo.getErrInfo() == null ? "" : finishChangeLineRvo.getErrInfo(), "UTF-8"));
		}catch(Exception e){
			
		}
		
		callResult = service.call();
	}

}
