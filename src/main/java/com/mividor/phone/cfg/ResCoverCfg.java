/*
 * Keeps one static list of TcCvrcfg rows and looks rows up by major and minor type. setTccvrcfgs
 * copies rows in only while the list is empty, so the first non-empty call wins and any later call
 * is ignored. Both lookups scan the list in order and stop at the first row that matches both
 * types.
 */
package com.mividor.phone.cfg;

import com.mividor.phone.vo.rescover.TcCvrcfg;

import java.util.ArrayList;
import java.util.List;

public class ResCoverCfg {

	
	/**
	 * 服务层维护表
	 */
	public final static List<TcCvrcfg> tccvrcfgs=new ArrayList<TcCvrcfg>();

	/** 获取 服务层维护表
	 * @return tccvrcfgs
	 */
	public static List<TcCvrcfg> getTccvrcfgs() {
		return tccvrcfgs;
	}

	/** 设置 服务层维护表，仅在表为空时写入
	 * @param tcCvrcfgs
	 */
	public static void setTccvrcfgs(List<TcCvrcfg> tcCvrcfgs) {
		if(tccvrcfgs.size()==0){
			int size=tcCvrcfgs.size();
			for(int i=0;i<size;i++){
				tccvrcfgs.add(tcCvrcfgs.get(i));
			}
		}
	}
	
	/**根据专业类型和次专业类型取出网络圈层类型
	 * @param majorType
	 * @param minorType
	 * @return
	 */
	public static String getNetrestypeByMajorMinor(String majorType,String minorType){
		int size=tccvrcfgs.size();
		for(int i=0;i<size;i++){
			// For rows (A,B,X) then (A,B,Y), asking for A and B gives X, and asking for A and C
			// gives the empty string. When the list is not empty, a null majorType throws
			// NullPointerException.
			if(majorType.equals(tccvrcfgs.get(i).getCvrMajor())&&minorType.equals(tccvrcfgs.get(i).getCvrMinor())){
				return tccvrcfgs.get(i).getNetresType();
			}
		}
		return "";
	}
	
	/**判断专业类型和次专业类型是否在服务层维护表中
	 * @param majorType
	 * @param minorType
	 * @return
	 */
	public static boolean isMajorMinorInTccvrcfgs(String majorType,String minorType){
		int size=tccvrcfgs.size();
		for(int i=0;i<size;i++){
			if(majorType.equals(tccvrcfgs.get(i).getCvrMajor())&&minorType.equals(tccvrcfgs.get(i).getCvrMinor())){
				return true;
			}
		}
		return false;
	}
	
	
	
	
}
