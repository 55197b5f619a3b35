/*
 * Reads the JSON array text in message.obj into a TeResAbility and opens ResourceCapacityActivity
 * with it. Six fields come from the first entry of the first object's "rescover" array; the other
 * four come from that first object itself. Any JSONException leaves the activity unopened and
 * stores a fixed error in exp.
 */
package com.mividor.phone.handler.rescover;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.activity.rescover.ResourceCapacityActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.vo.rescover.TeResAbility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *查询资源能力
 *
 */
public class QueryResAbilityByDevidActivityHandler extends ActivityHandler {
	
	public QueryResAbilityByDevidActivityHandler(Activity activity) {
		super(activity);
	}

	public QueryResAbilityByDevidActivityHandler(Activity activity,
			IDoActivityMessageListener doMessageActivityListener) {
		super(activity, doMessageActivityListener);
	}


	@Override
	public void doMessage(Message message) {
		
		String out = (String) message.obj;
			
			try {           
				TeResAbility teResAbility = new TeResAbility();
	    
				JSONArray resAbility= new JSONArray(out);
				// Only index 0 is read; an empty array or a missing key throws JSONException,
				// which the catch below handles.
				JSONObject resAbilityObj = resAbility.getJSONObject(0);		
				JSONArray resCvtCfgObjArray = resAbilityObj.getJSONArray("rescover");
				JSONObject resCvtCfgObj = resCvtCfgObjArray.getJSONObject(0);
				
				teResAbility.setNetresbm(resCvtCfgObj.getString("netresbm"));
				teResAbility.setNetrescode(resCvtCfgObj.getString("netrescode"));
				teResAbility.setNetrestype(resCvtCfgObj.getString("netrestype"));
				teResAbility.setJxbm(resCvtCfgObj.getString("jxbm"));
				teResAbility.setJxmc(resCvtCfgObj.getString("jxmc"));
				teResAbility.setFgfw(resCvtCfgObj.getString("fgfw"));
				// These four keys are read from the outer object, and dataLinenum and voiceLinenum
				// must keep their mixed case to match.
				teResAbility.setAdslrate(resAbilityObj.getString("adslrate"));
				teResAbility.setDatalinenum(resAbilityObj.getString("dataLinenum"));
				teResAbility.setLinetype(resAbilityObj.getString("linetype"));
				teResAbility.setVoicelinenum(resAbilityObj.getString("voiceLinenum"));
				
				IntentBase intent = new IntentBase( activity,ResourceCapacityActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("resability", teResAbility);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				
	       } catch (JSONException e) { 
	    	   
	    	   // The JSONException's own message is dropped; exp always gets this same text.
	    	   exp = new Exp(Exp.EXP,"100000:json解析异常");	   
	       }  

	}
}
