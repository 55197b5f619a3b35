/*
 * Reads a feature template's name, description and drawing tool from a JSON object through a
 * streaming Jackson parser. The parser must sit on START_OBJECT and is left on the matching
 * END_OBJECT.
 */
package com.evrilor.mividor.android.map.feature;

import com.evrilor.mividor.android.map.graphic.Graphic;

import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * 要素模版。
 * @remarks  支持创建新要素的基础模版，包括预定义的属性以及相关的绘制工具。
 */
public class FeatureTemplate
{
	private String name;
	private String description;
	private Map<String, Object> prototype;
	/**
	* @return 模版名称
	*/
	public String getName() { return name; }
	/**
	* @return 模版描述信息
	*/
	public String getDescription() { return description; }
	/**
	* @return 新增样例的属性字段名称和值
	*/
	public Map<String, Object> getPrototype() { return prototype; }
	
	public enum DRAWING_TOOL
	{
		;
	}
	private DRAWING_TOOL drawingTool;
	/**
	* @return 模版使用的绘制工具
	*/
	public DRAWING_TOOL getDrawingTool(){ return drawingTool; }
	
	public static FeatureTemplate fromJson(JsonParser parser) throws Exception
	{
		// Any token other than START_OBJECT yields null without advancing the parser.
		if(parser.getCurrentToken() != JsonToken.START_OBJECT) return null;
		
		FeatureTemplate feature = new FeatureTemplate();
		while(parser.nextToken() != JsonToken.END_OBJECT)
		{
			String strName = parser.getCurrentName();
			// Moves from the field name to its value; values that aren't used are skipped with
			// skipChildren, so the loop resumes at the next field name.
			parser.nextToken();
			if("name".equals(strName))
			{
				feature.name = parser.getText();
			}
			else if("description".equals(strName))
			{
				feature.description = parser.getText();
			}
			else if("drawingTool".equals(strName))
			{
				String drawingTool = parser.getText();
				if(drawingTool != null){
					try{
						// A name with no matching constant makes valueOf throw, and the catch
						// leaves the tool null.
						feature.drawingTool = DRAWING_TOOL.valueOf(drawingTool);
					}catch(IllegalArgumentException e){
						feature.drawingTool = null;
					}
				}
			}
			else if("prototype".equals(strName))
			{
				// the prototype graphic is not parsed
				Graphic graphic = null;
				if(graphic != null){
					feature.prototype = graphic.getAttributes();
				}
				parser.skipChildren();
			}
			else{ parser.skipChildren(); }
		}
		return feature;
	}
}
