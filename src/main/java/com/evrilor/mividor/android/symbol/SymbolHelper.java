/*
 * Builds a concrete Symbol from the next JSON value of a parser, choosing the class by the node's
 * type string.
 */
package com.evrilor.mividor.android.symbol;

import com.evrilor.mividor.android.internal.JsonWriter;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;

/**
 * 符号助手
 *
 */
public class SymbolHelper {

	/**
	 * 用于创建显示图形数组时Symbol的类型.
	 * @param in 创建此对象的Json解析器
	 * @return 创建成功返回Symbol类，创建失败返回null;
	 */
	public static Symbol createSymbol(JsonParser in) {
		// Stays null when the type is missing or matches none of the five names. It is also
		// returned as null when reading or constructing throws, after the stack trace has been
		// printed.
		Symbol symbol = null;
		try {
			JsonWriter.IsEmpty(in);
			JsonNode n = JsonWriter.getJsonNode(in);
			JsonNode typeNode = n.get("type");
			if (typeNode != null) {
				if ("esriPMS".equals(typeNode.getTextValue())) {
					symbol =new PictureMarkerSymbol(n);
				} else if ("esriSFS".equals(typeNode.getTextValue())) {
					symbol = new SimpleFillSymbol(n);	
				} else if ("esriSLS".equals(typeNode.getTextValue())) {
					symbol = new SimpleLineSymbol(n);
				} else if ("esriSMS".equals(typeNode.getTextValue())) {
					symbol = new SimpleMarkerSymbol(n);
				} else if("esriTS".equals(typeNode.getTextValue())){
					symbol = new TextSymbol(n);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return symbol;
	}
}
