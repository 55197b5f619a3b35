package com.evrilor.mividor.android.emapview.graphic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.geometry.GeoVarLine;
import com.evrilor.mividor.geometry.Geometry;
import com.evrilor.mividor.geometry.GeometryType;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Graphic pairs one shape with a thread-safe attribute map. Each set* call replaces the shape, and
 * any paint set earlier is lost with it. Call setPaint after choosing the shape.
 */
public class Graphic implements Serializable{
	
	/**
	 * 属性字段列表
	 */
	protected final Map<String, Object> attributes = Collections
			.synchronizedMap(new HashMap<String, Object>());
	/**
	 * 图形对象
	 */
	private GraphicBase graphGeom = null;
	
	/**
	 * @param canvas
	 * @param mapVIew
	 * 绘制要素
	 */
	public void onDraw(Canvas canvas,MapView mapVIew){
		// If no shape has been chosen yet, drawing does nothing.
		if(null != graphGeom){
			graphGeom.onDraw(canvas, mapVIew);
		}
	}
	/**
	 * @param drawable
	 * 
	 */
	public void setDrawable(Drawable drawable){
		graphGeom = new GraphicDrawable();
		graphGeom.setDrawable(drawable);
	}
	/**
	 * @param bitmap
	 * @param x
	 * @param y
	 * @param alignX
	 * @param alignY
	 * 设置图片对象,与x伐谷，y方向的对齐方式，0-1,0对应左（上）端，1对应右（下）端
	 */
	public void setPic(Bitmap bitmap, double x, double y, float alignX, float alignY){
		// GraphicBase.setPic takes no alignment, so the cast is needed to reach the aligning
		// overload.
		graphGeom = new GraphicPic();
		((GraphicPic)graphGeom).setPic(bitmap, x, y, alignX, alignY);
	}
	/**
	 * @param strText
	 * @param line
	 * @param hOffset
	 * @param vOffset
	 * 指定一条线，设置文字对象
	 */
	public void setText(String strText, GeoVarLine line, float hOffset, float vOffset){
		graphGeom = new GraphicText();
		graphGeom.setText(strText, line,hOffset, vOffset);
		Log.d("G", "create GraphicText follow");
	}
	/**
	 * @param strText
	 * @param x
	 * @param y
	 * 设置文字对象
	 */
	public void setText(String strText, double x, double y){
		graphGeom = new GraphicText();
		graphGeom.setText(strText, x, y);
		Log.d("G", "create GraphicText");
	}
	/**
	 * @param g
	 * 根据不同类型的要素设置图形
	 */
	public void setGeom(Geometry g){
		// Only varline, polygon, point and circle types are matched here; any other type leaves no
		// shape. The chosen subclass then casts g to its own geometry class.
		GeometryType type = g.getType();
		if(type.value() == GeometryType.GeoVarLine.value()){
			Log.d("Graphic", "create GraphicVarLine");
			graphGeom = new GraphicVarLine();
		}else if(type.value() == GeometryType.GeoPolygon.value()){
			Log.d("Graphic", "create GraphicPolygon");
			graphGeom = new GraphicPolygon();			
		}else if(type.value() == GeometryType.GeoPoint.value()){
			Log.d("Graphic", "create GraphicPoint");
			graphGeom = new GraphicPoint();			
		}else if(type.value() == GeometryType.GeoCir.value()){
			Log.d("Graphic", "create GraphicCircle");
			graphGeom = new GraphicCircle();
		}else{
			graphGeom = null;
			return;
		}
		graphGeom.setGeom(g);
	}
	/**
	 * @param paint
	 * 设置画笔
	 */
	public void setPaint(Paint paint){
		// Before any set* call this does nothing. The paint is not kept for shapes created later.
		if(null != graphGeom){
			graphGeom.setPaint(paint);
		}
	}
	/**
	 * @param attributes
	 * 设置属性
	 */
	public void setAttributes(Map<String, Object> attributes){
		// A non-empty map is merged into the existing attributes, overwriting equal keys. A null
		// or empty map clears everything.
		if(null != attributes && attributes.size() > 0){
			this.attributes.putAll(attributes);
		}else{
			this.attributes.clear();
		}
	}
	/**
	 * @param key
	 * @param value
	 * 添加某一个属性
	 */
	public void addAttribute(String key, Object value){
		this.attributes.put(key, value);
	}
	/**
	 * @param key
	 * 删除某一个属性（如果存在）
	 */
	public void removeAttribute(String key){
		this.attributes.remove(key);
	}
	/**返回属性名列表
	 * @return
	 */
	public String[] getAttributeNames(){
		// Returns a copy of the current names. Later changes to the attributes do not affect the
		// array.
		return this.attributes.keySet().toArray(new String[0]);
	}
	/**
	 * @param key
	 * @param value
	 * 设置属性字段值，返回该字段的原值（如果存在）;如果该字段不存在，则返回null
	 */
	public Object setAttributeValue(String key, Object value){
		return this.attributes.put(key, value);
	}
	/**
	 * @param key
	 * @return
	 * 获取指定属性字段的值，可能为null
	 */
	public Object getAttributeValue(String key){
		return this.attributes.get(key);
	}
	/**
	 * 去除所有属性
	 */
	public void removeAllAttribute(){
		this.attributes.clear();
	}
}
