/*
 * Serializable base holding a list of Dots, extended by LocatCodeListDev and LocatGridDev.
 */
package com.mividor.phone.vo.map;

import com.evrilor.mividor.geometry.Dot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 定位点相关信息列表基类
 */
public class LocatListBase implements Serializable {

	
	private static final long serialVersionUID = 4471703032985660585L;
	
	private List<Dot> listDots;
	
	/**
	 * Starts with an empty ArrayList, so getListDots stays non-null until setListDots stores
	 * another reference.
	 */
	public LocatListBase() {
		listDots = new ArrayList<Dot>();
	}

	public List<Dot> getListDots() {
		return listDots;
	}

	public void setListDots(List<Dot> listDots) {
		this.listDots = listDots;
	}
	
}
