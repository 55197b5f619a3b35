/*
 * Service base whose calls do no network work: the no-argument call reports success, while the
 * namespace and file-list overloads report failure.
 */
package com.mividor.phone.service;

import com.mividor.phone.vo.service.log.bbs.FilePath;

import java.util.List;

public class SoapWebServiceBase extends ServiceBase {
	
	public SoapWebServiceBase(int serviceID, boolean isDotNet) {
		super(serviceID, isDotNet);
	}

	public SoapWebServiceBase(int serviceID) {
		super(serviceID);
	}
	
	public SoapWebServiceBase() {
		
	}


	@Override
	public boolean call() {
		return true;
	}
	
	@Override
	public boolean call(String namespace) {
		return false;
	}
	
	@Override
	public boolean call(List<FilePath> fileNameList) {
		return false;
	}

}
