package com.evrilor.mividor.struct;

import com.evrilor.mividor.enumer.SelectDataType;
import com.evrilor.mividor.enumer.SelectLayerControl;
import com.evrilor.mividor.enumer.SelectMode;
import com.evrilor.mividor.enumer.UnionMode;

/**
 *选择参数<br>
 */
public class SelectOption {
	/**
	 * Plain Java holder with no native handle. Every field starts null, and the setters store any
	 * value, null included.
	 */
	SelectDataType DataType;      //  选择数据类型 
	SelectLayerControl LayerCtrl; //  图幅控制参数
	SelectMode SelMode;           //  选择模式 	    
	UnionMode UnMode;             //  选择结果合并方法 
	
	/**
	 *获取图幅控制参数
	 */	
	public SelectLayerControl getLayerCtrl() {
		// Returns the stored reference itself, which may be null if it was never set.
		return this.LayerCtrl;
	}
	/**
	 *设置图幅控制参数
	 *@param newVal 图幅控制参数
	 */	
	public void setLayerCtrl(SelectLayerControl newVal) {		
			this.LayerCtrl = newVal;
	}
	
	/**
	 *获取选择数据类型
	 */	
	public SelectDataType getDataType() {
		return this.DataType;
	}
	
	/**
	 *设置选择数据类型
	 *@param newVal 选择数据类型
	 */	
	public void setDataType(SelectDataType newVal) {		
			this.DataType = newVal;
	}
	/**
	 *获取选择模式
	 */	
	public SelectMode getSelMode() {
		return this.SelMode;
	}
	/**
	 *设置选择模式
	 *@param newVal 选择模式
	 */	
	public void setSelMode(SelectMode newVal) {
		this.SelMode = newVal;
	}
	/**
	 *获取选择结果合并方法
	 */	
	 public UnionMode getUnMode() {
		return this.UnMode;
	 }

	 /**
	 *设置选择结果合并方法
	 *@param newVal 选择结果合并方法
	 */	
	 public void setUnMode(UnionMode newVal) {
		this.UnMode = newVal;
	}
	
	
}
