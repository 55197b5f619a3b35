package com.evrilor.mividor.android.mapview;

import com.evrilor.mividor.android.mapview.service.BaseServiceParameters;

import java.util.Map;

/**
 * Map service info query task parameters
 *
 */
public class MapServiceTaskParameters extends BaseServiceParameters  {

  public MapServiceTaskParameters(String url) {  
	this.url=url;
  }


	@Override
	public boolean validate() {
	
		 return true; // task does'nt need parameters
	}

	
	@Override
	public Map<String, String> generateRequestParams() {
			
		// Returns null rather than an empty map, because the url alone carries the query.
		return null; // task  does'nt need parameters
	}


	
}
