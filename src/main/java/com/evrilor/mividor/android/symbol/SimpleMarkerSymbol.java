/*
 * Draws a simple marker in one of five shapes, with one colour and size, centred on a point, and
 * converts it to and from JSON. The STYLE enum maps names such as esriSMSCircle to shapes when
 * reading, and toJson rebuilds the same names from the enum value, so the style survives a round
 * trip. drawAt uses half the size as the shape's radius. Equality and hashing add colour, size and
 * style to the inherited fields.
 */
package com.evrilor.mividor.android.symbol;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.evrilor.mividor.android.internal.JsonWriter;

import java.io.StringWriter;
import java.util.Locale;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * 简单点符号
 */
public class SimpleMarkerSymbol extends MarkerSymbol {
	private static final long serialVersionUID = 1L;
	/** 类型*/
	public static final String TYPE = "esriSMS";
	/**
	 * The default colour is opaque red, and it is kept when the JSON node has no color.
	 */
	private int color = Color.argb(255, 255, 0, 0);
	/**
	 * Zero until set; the JSON constructor passes it as the fallback, so a node without a size
	 * gives 0.
	 */
	private float size;
	private STYLE symbolStyle;

	/**
	 * 符号样式
	 */
	public enum STYLE {
		CIRCLE("CIRCLE"),
		CROSS("CROSS"),
		DIAMOND("DIAMOND"),
		SQUARE("SQUARE"),
		X("X");

		/**
		 * Upper-case shape name, from which toJson derives the JSON style string.
		 */
		String style;

		/**
		 * 构造函数
		 * @param s 符号名
		 */
		STYLE(String s) {
			this.style = s;
		}

		public String getValue() {
			return this.style;
		}

		/**
		 * 通过字符串获取样式
		 * 
		 * @param string
		 *            字符串
		 * @return 符号样式
		 */
		public static STYLE fromString(String string) {
			// Any string not in the list, including null, gives null rather than an exception.
			STYLE result = null;
			if ("esriSMSCircle".equals(string)) {
				result = CIRCLE;
			} else if ("esriSMSCross".equals(string)) {
				result = CROSS;
			} else if ("esriSMSDiamond".equals(string)) {
				result = DIAMOND;
			} else if ("esriSMSSquare".equals(string)) {
				result = SQUARE;
			} else if ("esriSMSX".equals(string)) {
				result = X;
			}
			return result;
		}

		@Override
		public String toString() {
			return this.style;
		}
	}

	/**
	 * 构造函数
	 * 
	 * @param color
	 *            点的颜色
	 * @param size
	 *            点的宽度
	 * @param style
	 *            点的样式
	 */
	public SimpleMarkerSymbol(int color, int size, STYLE style) {
		this.color = color;
		this.size = size;
		this.symbolStyle = style;
	}
	
	/**
	 * 构造函数
	 * @param node 创建此对象节点
	 * @throws Exception 解析Json异常
	 */
	public SimpleMarkerSymbol(JsonNode node) throws Exception {
		super(node);
		this.color = JsonWriter.getColor(node, "color", color);
		// The size read from JSON is an int; the current float size, 0 at this point, is the
		// fallback.
		this.size = JsonWriter.getIntOr(node, "size", (int) size);
		String style = JsonWriter.getText(node, "style");
		// When the node has no style, symbolStyle stays as it was.
		if (style != null) {
			this.symbolStyle = STYLE.fromString(style);
		}
	}

	/**
	 * 获取颜色值
	 * @return 颜色值
	 */
	public int getColor() {
		return color;
	}

	/**
	 * 设置颜色值
	 * @param color 颜色值
	 */
	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * 获取大小
	 * @return 大小
	 */
	public float getSize() {
		return size;
	}

	/**
	 * 设置大小
	 * @param size 大小
	 */
	public void setSize(float size) {
		this.size = size;
		// Keeps the inherited width and height equal to the marker size.
		super.setWidth(size);
		super.setHeight(size);
	}

	/**
	 * 获取样式
	 * @return 样式
	 */
	public STYLE getStyle() {
		return symbolStyle;
	}

	/**
	 * 设置样式
	 * @param style 样式
	 */
	public void setStyle(STYLE style) {
		this.symbolStyle = style;
	}

	@Override
	public void drawAt(float x, float y, Canvas canvas) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(this.getColor());
		// The radius is half the size truncated to int; for example, size 9 gives r 4, so the
		// shape spans 8 pixels.
		int r = (int) (this.getSize() / 2);
		switch (symbolStyle) {
		// 圆形
		case CIRCLE:
			canvas.drawCircle(x, y, r, p);
			break;
		// 十字
		case CROSS:
			p.setStrokeWidth(2);
			canvas.drawLine(x - r, y, x + r, y, p);
			canvas.drawLine(x, y - r, x, y + r, p);
			break;
		// 菱形
		case DIAMOND:
			Path path = new Path();
			// The path visits the left, top, right and bottom points, then returns to the left
			// point to close the diamond.
			path.moveTo(x - r, y);
			path.lineTo(x, y - r);
			path.lineTo(x + r, y);
			path.lineTo(x, y + r);
			path.lineTo(x - r, y);
			canvas.drawPath(path, p);
			break;
		// 正方形
		case SQUARE:
			canvas.drawRect(x - r, y + r, x + r, y - r, p);
			break;
		// X形
		case X:
			p.setStrokeWidth(2);
			canvas.drawLine(x - r, y + r, x + r, y - r, p);
			canvas.drawLine(x - r, y - r, x + r, y + r, p);
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public String toJson() throws Exception {
		StringWriter writer = new StringWriter();
		JsonGenerator generator = JsonWriter.createJsonGenerator(writer);
		generator.writeStartObject();
		JsonWriter.writeOptionalString(generator, "type", TYPE);

		super.writeJsonFields(generator);

		JsonWriter.writeColor(generator, "color", color);

		// The size is written truncated to int; for example, 7.6 becomes 7.
		JsonWriter.writeIntField(generator, "size", (int) size);
		String value = symbolStyle.getValue();
		// Builds the style from TYPE and the enum value in title case; for example, DIAMOND gives
		// esriSMSDiamond, which fromString reads back.
		JsonWriter.writeOptionalString(generator, "style", TYPE + value.charAt(0)
				+ value.substring(1).toLowerCase(Locale.ROOT));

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
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + color;
		result = prime * result + Float.floatToIntBits(size);
		result = prime * result
				+ ((symbolStyle == null) ? 0 : symbolStyle.hashCode());
		return result;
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
		SimpleMarkerSymbol other = (SimpleMarkerSymbol) obj;
		if (color != other.color)
			return false;
		if (Float.floatToIntBits(size) != Float.floatToIntBits(other.size))
			return false;
		if (symbolStyle != other.symbolStyle)
			return false;
		return true;
	}

}
