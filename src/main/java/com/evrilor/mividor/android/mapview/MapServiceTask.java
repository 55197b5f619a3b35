/*
 * Fetches the description of a map service: execute requests the URL held in the task parameters
 * and parses the JSON reply into a MapServiceInfo.
 */
package com.evrilor.mividor.android.mapview;

import com.evrilor.mividor.android.internal.HttpRequestJsonParse;
import com.evrilor.mividor.android.map.MapServiceInfo;
import com.evrilor.mividor.android.mapview.service.BaseService;
import com.evrilor.mividor.android.mapview.service.BaseServiceListener;

import org.codehaus.jackson.JsonParser;

public class MapServiceTask  extends BaseService<MapServiceInfo>  {
	
	 public MapServiceTask(MapServiceTaskParameters Parameters ,final BaseServiceListener<MapServiceInfo> taskListener){
		 super(Parameters, taskListener);
		 	
	}
	 
	 public MapServiceTask(MapServiceTaskParameters Parameters ){
		 super(Parameters);		 	
	}

	@Override
	 public MapServiceInfo execute() throws Exception{
		// No request parameters are sent; the same URL is passed to the parser along with the
		// reply.
		final JsonParser parser = HttpRequestJsonParse.executeFromMap(this.actionInput.getUrl(),null);
		return MapServiceInfo.fromJson(parser,this.actionInput.getUrl());
	}
	
	 
	
}
