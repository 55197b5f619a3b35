/*
 * Line symbol built from a JSON node or from a colour and width. It turns those into a stroke
 * Paint and writes itself as JSON with type esriSLS followed by the inherited fields. SymbolUtil
 * also uses it as the outline of polygon fills.
 */
package com.evrilor.mividor.android.symbol;

import android.graphics.Paint;

import com.evrilor.mividor.android.internal.JsonWriter;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * 简单线符号
 */
public class SimpleLineSymbol extends LineSymbol {

	private static final long serialVersionUID = 1L;
	/** 类型*/
	public static final String TYPE = "esriSLS";

	/**
	 * 构造函数
	 * 
	 * @param node
	 *            创建此对象节点
	 * @throws Exception exp
	 */
	public SimpleLineSymbol(JsonNode node) throws Exception {
		super(node);
	}

	/**
	 * 构造函数
	 * 
	 * @param linecolor
	 *            线条颜色
	 * @param linewidth
	 *            线条宽度数
	 */
	public SimpleLineSymbol(int linecolor, int linewidth) {
		this.setColor(linecolor);
		// The int width is widened into the inherited width, which toPaint uses as the stroke
		// width.
		this.setWidth(linewidth);
	}

	@Override
	public Paint toPaint(Paint paint) {
		Paint result;
		if (paint == null) {
			result = new Paint();
		} else {
			result = paint;
		}
		result.setColor(this.getColor());
		result.setStrokeWidth(this.getWidth());
		result.setStyle(Paint.Style.STROKE);
		result.setAlpha(getAlpha());
		result.setAntiAlias(isAntiAlias());
		return result;
	}

	@SuppressWarnings("deprecation")
	@Override
	public String toJson() throws Exception {
		StringWriter writer = new StringWriter();
		JsonGenerator generator = JsonWriter.getJsonGenerator(writer);
		generator.writeStartObject();
		JsonWriter.jsonGeneratorToString(generator, "type", TYPE);

		super.writeJsonFields(generator);

		generator.writeEndObject();
		generator.close();
		return writer.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// The hash is the inherited hash plus a fixed 32, and equals adds only an exact class
		// check.
		int result = super.hashCode();
		return result + 32;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		return true;
	}

}
