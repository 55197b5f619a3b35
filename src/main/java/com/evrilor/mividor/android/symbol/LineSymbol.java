/*
 * Base for line symbols holding an ARGB colour, defaulting to opaque green, a width starting at 0
 * and an anti-alias flag. Subclasses read colour and width from JSON through the node constructor
 * and write them with writeJsonFields; equals and hashCode also cover the anti-alias flag.
 */
package com.evrilor.mividor.android.symbol;

import android.graphics.Color;

import com.evrilor.mividor.android.internal.JsonWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * 线状符号基类
 */
public abstract class LineSymbol implements PaintSymbol {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1L;

    public LineSymbol() {
    }

    /**
     * 颜色
     */
    int color = Color.argb(255, 0, 255, 0);

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * 宽度
     */
    int width;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getAlpha() {
        return Color.alpha(this.color);
    }

    public void setAlpha(int alpha) {
        // Replaces only the top byte and keeps RGB; alpha 0 on the default 0xFF00FF00 gives
        // 0x0000FF00, a fully transparent green.
        this.color = (alpha << 24) | (color & 0x00FFFFFF);
    }

    boolean antiAlias = true;

    public boolean isAntiAlias() {
        return antiAlias;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }

    /**
     * 从 JSON 节点读取颜色和宽度
     */
    public LineSymbol(JsonNode node) throws Exception {
        // Each value falls back to the current field, so a missing color keeps opaque green and a
        // missing width keeps 0.
        this.color = JsonWriter.getColor(node, "color", this.color);
        this.width = JsonWriter.getIntOr(node, "width", this.width);
    }

    /**
     * 写出颜色和宽度字段
     */
    void writeJsonFields(JsonGenerator jsonGen) throws Exception {
        JsonWriter.writeColor(jsonGen, "color", color);
        // antiAlias is not written here, so after a JSON round trip through the node constructor
        // it is back at its initial true.
        JsonWriter.writeIntField(jsonGen, "width", width);
    }

    // #region Object override
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (antiAlias ? 1231 : 1237);
        result = prime * result + color;
        result = prime * result + width;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison keeps different line subclasses from ever being equal.
        if (getClass() != obj.getClass())
            return false;
        LineSymbol other = (LineSymbol) obj;
        if (antiAlias != other.antiAlias)
            return false;
        if (color != other.color)
            return false;
        if (width != other.width)
            return false;

        return true;
    }
    // #endregion
}
