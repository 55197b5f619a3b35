/*
 * Fill symbol built from a JSON node or from a colour. It turns its colour and alpha into a solid
 * fill Paint and writes itself as JSON with type esriSFS followed by the inherited fields.
 */
package com.evrilor.mividor.android.symbol;

import android.graphics.Paint;

import com.evrilor.mividor.android.internal.JsonWriter;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * 简单填充符号
 */
public class SimpleFillSymbol extends FillSymbol {
	private static final long serialVersionUID = 1L;
	/** 类型 */
	public static final String TYPE = "esriSFS";

	/**
	 * 构造函数
	 * 
	 * @param node
	 *            创建此对象节点
	 * @throws Exception
	 *             解析Json异常
	 */
	public SimpleFillSymbol(JsonNode node) throws Exception {
		super(node);
	}

	/**
	 * 构造函数
	 * 
	 * @param fillcolor
	 *            填充颜色
	 */
	public SimpleFillSymbol(int fillcolor) {
		this.setColor(fillcolor);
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
		result.setStyle(Paint.Style.FILL);
		result.setAlpha(getAlpha());
		return result;
	}

	@Override
	public String toJson() throws Exception {
		StringWriter writer = new StringWriter();
		JsonGenerator generator = JsonWriter.createJsonGenerator(writer);
		generator.writeStartObject();
		JsonWriter.writeOptionalString(generator, "type", TYPE);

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
		// The hash is the inherited hash plus a fixed 32, while equals below also requires exactly
		// the same class.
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
