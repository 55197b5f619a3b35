/*
 * Fills title and content templates with a graphic's attribute values, replacing each ${name}
 * placeholder with the value of the attribute of that name. getContent and getTitle apply the same
 * steps, each to its own template. With no template they return null, and with no graphic or no
 * attributes they return the template unchanged.
 */
package com.evrilor.mividor.android.map.graphic;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 地图上图形要素的信息模板，它可以使用替代元素（字段名称，字段内容等）格式化显示内容。 
 * @see {@link Graphic}
 */
public class InfoTemplate implements Serializable {
	/**
	 * 内容模板。
	 */
	private String contentTemplate;

	/**
	 * 标题模板。
	 */
	private String title; 
	
	/**
	 * 构造一个InfoTemplate对象。
	 */
	public InfoTemplate() {
	}

	/**
	 * 构造一个InfoTemplate对象。
	 * @param titleTemplate - 标题模板
	 * @param contentTemplate - 内容模板
	 */
	public InfoTemplate(String titleTemplate,String contentTemplate) {
		this.title = titleTemplate;
		this.contentTemplate = contentTemplate;
	}

	public String getTitleTemplate() {
		return title;
	}
	
	public void setTitleTemplate(String titleTemplate){
		this.title = titleTemplate;
	}
	
	public String getContentTemplate() {
		return contentTemplate;
	}

	public String getContent(Graphic g) {
		if(null != this.contentTemplate){
			Pattern p = Pattern.compile("\\$\\{(.)*\\}");
			Matcher m = p.matcher(this.contentTemplate);
			
			String templateContent = this.contentTemplate;
			if(null!=g && !g.getAttributes().isEmpty() && 0<m.groupCount()){
				String[] keys = g.getAttributeNames();
				// replace each ${key} placeholder with the attribute value
				for(String key:keys){
					Object attrObj = g.getAttributeValue(key);
					templateContent = Pattern.compile(String.format("\\$\\{%1$s\\}", Pattern.quote(key))).matcher(templateContent)
							.replaceAll(Matcher.quoteReplacement(attrObj==null?"":attrObj.toString()));
				}
			}
			return templateContent;
		}
		return this.contentTemplate;
	}
	
	public String getTitle(Graphic g) {
		if(null != this.title){
			Pattern p = Pattern.compile("\\$\\{(.)*\\}");
			Matcher m = p.matcher(this.title);
			
			String templateContent = this.title;
			if(null!=g && !g.getAttributes().isEmpty() && 0<m.groupCount()){
				String[] keys = g.getAttributeNames();
				// replace each ${key} placeholder with the attribute value
				for(String key:keys){
					Object attrObj = g.getAttributeValue(key);
					templateContent = Pattern.compile(String.format("\\$\\{%1$s\\}", Pattern.quote(key))).matcher(templateContent)
							.replaceAll(Matcher.quoteReplacement(attrObj==null?"":attrObj.toString()));
				}
			}
			return templateContent;
		}
		return this.title;
	}
	
	public void setContentTemplate(String contentTemplate) {
		this.contentTemplate = contentTemplate;
	}
}
