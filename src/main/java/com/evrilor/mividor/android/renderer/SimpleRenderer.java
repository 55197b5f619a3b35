/*
 * Renders every graphic with one shared symbol regardless of its attributes. The symbol comes from
 * the constructor argument or, in the JSON constructor, from fromJson, which picks a concrete
 * symbol class from the node's type string; label and description are read alongside it. toJson
 * writes the type and, when present, the symbol, and equality and hashing depend on the symbol
 * alone.
 */
package com.evrilor.mividor.android.renderer;

import com.evrilor.mividor.android.internal.JsonWriter;
import com.evrilor.mividor.android.map.graphic.Graphic;
import com.evrilor.mividor.android.symbol.PictureMarkerSymbol;
import com.evrilor.mividor.android.symbol.SimpleFillSymbol;
import com.evrilor.mividor.android.symbol.SimpleLineSymbol;
import com.evrilor.mividor.android.symbol.SimpleMarkerSymbol;
import com.evrilor.mividor.android.symbol.Symbol;
import com.evrilor.mividor.android.symbol.TextSymbol;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * 统一符号渲染
 * 
 */
public class SimpleRenderer implements Renderer<Graphic> {
	/**
	 * 使用指定符号构造
	 * 
	 * @param symbol
	 *            符号对象
	 */
	public SimpleRenderer(Symbol symbol) {
		this.symbol = symbol;
	}

	/**
	 * 从 JSON 节点构造统一符号渲染
	 */
	public SimpleRenderer(JsonNode node) throws Exception {
		if (node != null) {
			JsonNode symNode = node.get("symbol");
			if (symNode != null) {
				// An unrecognised or missing type makes fromJson return null, leaving the renderer
				// without a symbol.
				symbol = fromJson(symNode);
			}
			JsonNode labelNode = node.get("label");
			if (labelNode != null)
				label = labelNode.getTextValue();
			JsonNode descNode = node.get("description");
			if (descNode != null)
				description = descNode.getTextValue();
		}
	}

	/**
	 * 渲染使用的符号对象
	 */
	Symbol	symbol	= null;

	/**
	 * 获取指定图形要素的渲染符号
	 * 
	 * @param graphic
	 *            要素
	 * @return 渲染符号
	 */
	@Override
	public Symbol getSymbol(Graphic graphic) {
		// The graphic argument is ignored; every call returns the same instance, which may be
		// null.
		return symbol;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 渲染的标签
	 */
	String	label;

	/**
	 * 渲染的描述
	 */
	String	description;

	public static final String	TYPE	= "simple";

	@Override
	public String toJson() throws Exception {
		StringWriter sw = new StringWriter();
		JsonGenerator jsonGen = JsonWriter.getJsonGenerator(sw);
		jsonGen.writeStartObject();
		JsonWriter.jsonGeneratorToString(jsonGen, "type", TYPE);
		if (symbol != null) {
			// writeRaw adds no separator, so the colon after the field name is written by hand
			// before the symbol text.
			jsonGen.writeFieldName("symbol");
			jsonGen.writeRaw(':');// 加入 ：号
			jsonGen.writeRaw(symbol.toJson());
		}
		jsonGen.writeEndObject();
		jsonGen.close();

		return sw.toString();
	}
	

	// #region Object override
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only symbol feeds the hash, matching equals, so renderers that differ only in label or
		// description are equal and hash alike.
		result = prime * result + ((symbol == null) ? 0 : symbol.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes means a subclass instance never equals a plain SimpleRenderer.
		if (getClass() != obj.getClass())
			return false;
		SimpleRenderer other = (SimpleRenderer) obj;
		if (symbol == null) {
			if (other.symbol != null)
				return false;
		} else if (!symbol.equals(other.symbol))
			return false;
		return true;
	}

	// #endregion

	/**
	 * 按 type 字段创建对应的符号，类型未知时返回 null
	 */
	public final Symbol fromJson(JsonNode node) throws Exception {
		// Being final, this method cannot be overridden, so the JSON constructor's call on a
		// half-built object always runs this exact code.
		Symbol result = null;
		JsonNode typeNode = null;
		if (node != null)
			typeNode = node.get("type");
		if (typeNode != null) {
			String type = typeNode.getTextValue();
			// Only the five type strings below are recognised; a node without type or with any
			// other string leaves result null.
			if ("esriTS".equals(type))
				result = new TextSymbol(node);
			else if ("esriSMS".equals(type))
				result = new SimpleMarkerSymbol(node);
			else if ("esriSLS".equals(type))
				result = new SimpleLineSymbol(node);
			else if ("esriSFS".equals(type))
				result = new SimpleFillSymbol(node);
			else if ("esriPMS".equals(type))
				result = new PictureMarkerSymbol(node);
		}
		return result;
	}
}
