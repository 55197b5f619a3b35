/*
 * Describes how a map label is drawn: its font size, colour, horizontal alignment, typeface, text
 * and x/y offsets. The JSON constructor fills these from a node, `toPaint` copies size, colour,
 * alignment and typeface onto an Android `Paint`, and `toJson` writes a node of type "esriTS" back
 * out. Text content and typeface are never written, and the JSON constructor always sets the text
 * to an empty string, so a round trip through JSON loses both. Offsets go into JSON but not onto
 * the `Paint`, so the caller applies them when drawing.
 */
package com.evrilor.mividor.android.symbol;

import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;

import com.evrilor.mividor.android.internal.JsonWriter;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * 文本符号类
 */
public class TextSymbol implements PaintSymbol {
	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 文本符号类型
	 */
	public static final String TYPE = "TextSymbol";
	/**
	 * X偏移
	 */
	private float xoffset = 0;
	/**
	 * Y偏移
	 */
	private float yoffset = 0;
	/**
	 * 字体大小
	 */
	private float font = 8;
	/**
	 * 字体样式
	 */
	private Typeface typeface = Typeface
			.create(TextSymbol.TYPE, Typeface.NORMAL);
	/**
	 * 文本内容
	 */
	private String content = null;
	/**
	 * 文本颜色
	 */
	private int color;
	/**
	 * 文本对齐方式
	 */
	private Align textAlign = Align.LEFT;

	/**
	 * 构造函数
	 * 
	 * @param size
	 *            字体大小
	 * @param text
	 *            文本内容
	 * @param textColor
	 *            文本颜色
	 */
	public TextSymbol(float size, String text, int textColor) {
		// The offsets stay 0 and the alignment stays `LEFT`, taken from the field initialisers.
		this.font = size;
		this.content = text;
		this.color = textColor;
	}

	/**
	 * 构造函数
	 * 
	 * @param size
	 *            字体大小
	 * @param text
	 *            文本内容
	 * @param textColor
	 *            文本颜色
	 * @param typeface
	 *            字体样式
	 */
	public TextSymbol(float size, String text, int textColor, Typeface typeface) {
		this.font = size;
		this.content = text;
		this.color = textColor;
		this.typeface = typeface;
	}

	/**
	 * 构造函数
	 * 
	 * @param tsNode
	 *            TextSymbol节点
	 */
	public TextSymbol(JsonNode tsNode) {
		// A null node leaves every field at its initialiser: offsets 0, size 8, text null, colour
		// 0 and alignment `LEFT`.
		if (tsNode == null) {
			return;
		}

		// The third argument is the field's current value, which is still the initialiser value at
		// this point.
		this.xoffset = JsonWriter.getFloatOr(tsNode, "xoffset", xoffset);
		this.yoffset = JsonWriter.getFloatOr(tsNode, "yoffset", yoffset);
		this.font = JsonWriter.getSize(tsNode, "font", font);
		// Text is never read from the node; it must be set afterwards with `setText`.
		this.content = "";
		this.color = JsonWriter.getColor(tsNode, "color", color);

		// The key "verticalAlignment" holds the horizontal `Paint` alignment; `toJson` writes the
		// same key, so both sides must change together.
		String align = JsonWriter.getText(tsNode, "verticalAlignment");
		if ("left".equalsIgnoreCase(align)) {
			this.textAlign = Align.LEFT;
		} else if ("right".equalsIgnoreCase(align)) {
			this.textAlign = Align.RIGHT;
		} else {
			// A missing or unrecognised value, including "center", gives `CENTER`. This differs
			// from the `LEFT` used by the other constructors.
			this.textAlign = Align.CENTER;
		}
	}

	/**
	 * 获取X轴偏移距离
	 * 
	 * @return X轴偏移距离
	 */
	public float getOffsetX() {
		return xoffset;
	}

	/**
	 * 设置X轴偏移距离
	 * 
	 * @param offsetX
	 *            X轴偏移距离
	 */
	public void setOffsetX(float offsetX) {
		this.xoffset = offsetX;
	}

	/**
	 * 获取Y轴偏移距离
	 * 
	 * @return Y轴偏移距离
	 */
	public float getOffsetY() {
		return yoffset;
	}

	/**
	 * 设置Y轴偏移距离
	 * 
	 * @param offsetY
	 *            Y轴偏移距离
	 */
	public void setOffsetY(float offsetY) {
		this.yoffset = offsetY;
	}

	/**
	 * 获取文字内容
	 * 
	 * @return 文字内容
	 */
	public String getText() {
		return content;
	}

	/**
	 * 设置文字内容
	 * 
	 * @param text
	 *            文字内容
	 */
	public void setText(String text) {
		this.content = text;
	}

	/**
	 * 获取文字颜色
	 * 
	 * @return 文字颜色
	 */
	public int getColor() {
		return color;
	}

	/**
	 * 设置文字颜色
	 * 
	 * @param textColor
	 *            文字颜色
	 */
	public void setColor(int textColor) {
		this.color = textColor;
	}

	/**
	 * 获取字体大小
	 * 
	 * @return 字体大小
	 */
	public float getSize() {
		return font;
	}

	/**
	 * 设置字体大小
	 * 
	 * @param size
	 *            字体大小
	 */
	public void setSize(float size) {
		this.font = size;
	}

	/**
	 * 获取文本对齐方式
	 * 
	 * @return 文本对齐方式
	 */
	public Align getAlign() {
		return textAlign;
	}

	/**
	 * 设置文本对齐方式
	 * 
	 * @param align
	 *            文本对齐方式
	 */
	public void setAlign(Align align) {
		this.textAlign = align;
	}

	/**
	 * 获取字体样式
	 * 
	 * @return 字体样式
	 */
	public Typeface getTypeface() {
		return typeface;
	}

	/**
	 * 设置字体样式
	 * 
	 * @param tf
	 *            字体样式
	 */
	public void setTypeface(Typeface tf) {
		this.typeface = tf;
	}

	/**
	 * Both offsets and the text are left out of the `Paint`.
	 */
	@Override
	public Paint toPaint(Paint paint) {
		// A passed-in `Paint` is changed in place and returned; with null a new one is made. Its
		// other settings are kept.
		if (paint == null) {
			paint = new Paint();
		}
		paint.setTextSize(font);
		paint.setColor(color);
		paint.setTextAlign(textAlign);
		paint.setTypeface(typeface);

		return paint;
	}

	@Override
	public String toJson() throws Exception {
		StringWriter writer = new StringWriter();
		JsonGenerator jsonGen = JsonWriter.getJsonGenerator(writer);
		jsonGen.writeStartObject();

		// Only the offsets, size, colour and alignment are written, so text and typeface do not
		// survive serialisation.
		JsonWriter.jsonGeneratorToString(jsonGen, "type", "esriTS");
		JsonWriter.writeFloatField(jsonGen, "xoffset", xoffset);
		JsonWriter.writeFloatField(jsonGen, "yoffset", yoffset);
		JsonWriter.writeSize(jsonGen, "font", font);
		JsonWriter.writeColor(jsonGen, "color", color);

		// If `setAlign(null)` was called, switching on the null enum throws
		// `NullPointerException`.
		switch (textAlign) {
			case LEFT:
				JsonWriter.jsonGeneratorToString(jsonGen, "verticalAlignment",
						"left");
				break;
			case CENTER:
				JsonWriter.jsonGeneratorToString(jsonGen, "verticalAlignment",
						"center");
				break;
			case RIGHT:
				JsonWriter.jsonGeneratorToString(jsonGen, "verticalAlignment",
						"right");
				break;
		}
		jsonGen.writeEndObject();

		// The generator must be closed before `toString`, or buffered output may be missing from
		// the result.
		jsonGen.close();
		return writer.toString();
	}

	@Override
	public int hashCode() {
		// Hashes the same six fields that `equals` compares; typeface is in neither, so symbols
		// that differ only by typeface are equal.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((textAlign == null) ? 0 : textAlign.hashCode());
		result = prime * result + color;
		result = prime * result + Float.floatToIntBits(xoffset);
		result = prime * result + Float.floatToIntBits(yoffset);
		result = prime * result + Float.floatToIntBits(this.font);
		result = prime * result + ((content == null) ? 0 : content.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		TextSymbol other = (TextSymbol) obj;
		if (textAlign != other.textAlign) {
			return false;
		}
		if (color != other.color) {
			return false;
		}
		// `floatToIntBits` makes NaN equal to NaN and treats 0.0 and -0.0 as different, matching
		// `hashCode`.
		if (Float.floatToIntBits(xoffset) != Float.floatToIntBits(other.xoffset)) {
			return false;
		}
		if (Float.floatToIntBits(yoffset) != Float.floatToIntBits(other.yoffset)) {
			return false;
		}
		if (Float.floatToIntBits(this.font) != Float.floatToIntBits(other.font)) {
			return false;
		}
		if (content == null) {
			if (other.content != null) {
				return false;
			}
		} else if (!content.equals(other.content)) {
			return false;
		}
		return true;
	}

}
