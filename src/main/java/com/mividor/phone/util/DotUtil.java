/*
 * Computes bounding-box figures and distances for lists of Dot. getMaxMinDots and getMiddleDot
 * scan the list in the same way, tracking the extreme x and the extreme y separately.
 */
package com.mividor.phone.util;

import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.util.spatial.SpaCalculator;

import java.util.List;

/**
 * Dot相关操作的工具类
 * */
public class DotUtil {
	
	/**
	 * 从Dot组中获取最大最小值
	 * @param Dot组
	 * @return 最大最小值组
	 * */
	public static Dot[] getMaxMinDots(List<Dot> dotList){
		// A null or empty list leaves all four values at 0.0, so both returned corners are (0,0).
		Double max_x = 0.0;
		Double min_x = 0.0;
		Double max_y = 0.0;
		Double min_y = 0.0;
		
	    if(!ValueUtil.isEmpty(dotList)){
	    	if(dotList.size()>0){
		    	max_x = dotList.get(0).getX();
		    	min_x = dotList.get(0).getX();
		    	max_y = dotList.get(0).getY();
		    	min_y = dotList.get(0).getY();
	    	}
	    	
	    	for(int i=0;i<dotList.size();i++){
	    		Dot dot = dotList.get(i);
	    		
	    		if(dot.getX()>max_x){
	    			max_x = dot.getX();
	    		}
	    		
	    		if(dot.getX()<min_x){
	    			min_x = dot.getX();
	    		}
	    		
	    		if(dot.getY()>max_y){
	    			max_y = dot.getY();
	    		}
	    		
	    		if(dot.getY()<min_y){
	    			min_y = dot.getY();
	    		}
	    	}
	    }
	    
	    // Index 0 holds the maximum corner and index 1 the minimum. Each corner can combine x and
	    // y from different dots: (1,5) and (3,2) give (3,5) and (1,2).
	    return new Dot[]{new Dot(max_x, max_y),new Dot(min_x, min_y)};
	}
	
	/**
	 * 从Dot组中获取取得中点
	 * @param Dot组
	 * @return 中点值组
	 * */
	public static Dot getMiddleDot(List<Dot> dotList){
		Double max_x = 0.0;
		Double min_x = 0.0;
		Double max_y = 0.0;
		Double min_y = 0.0;
		
	    if(!ValueUtil.isEmpty(dotList)){
	    	if(dotList.size()>0){
		    	max_x = dotList.get(0).getX();
		    	min_x = dotList.get(0).getX();
		    	max_y = dotList.get(0).getY();
		    	min_y = dotList.get(0).getY();
	    	}
	    	
	    	for(int i=0;i<dotList.size();i++){
	    		Dot dot = dotList.get(i);
	    		
	    		if(dot.getX()>max_x){
	    			max_x = dot.getX();
	    		}
	    		
	    		if(dot.getX()<min_x){
	    			min_x = dot.getX();
	    		}
	    		
	    		if(dot.getY()>max_y){
	    			max_y = dot.getY();
	    		}
	    		
	    		if(dot.getY()<min_y){
	    			min_y = dot.getY();
	    		}
	    	}
	    }
	    
	    // This is the centre of the bounding box, not the mean of the points: (1,5) and (3,2) give
	    // (2, 3.5). An empty list gives (0,0).
	    return new Dot((max_x+min_x)/2, (max_y+min_y)/2);
	}
	
	/**
	 * 获取开始点和结束点之间的距离(取整数)
	 * @param 开始点
	 * @param 结束点
	 * @return 距离
	 * */
	public static int getDistance(Dot beginDot, Dot endDot){
		// The cast truncates toward zero, so a distance of 4.9 becomes 4.
		return (int)SpaCalculator.distance(beginDot, endDot);
	}
}
