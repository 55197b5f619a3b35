/*
 * Base for area symbols: keeps an ARGB fill colour, defaulting to semi-transparent red, and an
 * outline line symbol, defaulting to black of width 1. Subclasses build from JSON through the node
 * constructor and call writeJsonFields between their own start and end of object, while equals and
 * hashCode compare colour and outline.
 */
package com.evrilor.mividor.android.symbol;

import android.graphics.Color;

import com.evrilor.mividor.android.internal.JsonWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * 面状符号基类
 */
public abstract class FillSymbol implements PaintSymbol {

    private static final long serialVersionUID = 1L;

    public FillSymbol() {
    }

    /**
     * 面填充颜色。 ARGB
     */
    int color = Color.argb(100, 255, 0, 0);

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getAlpha() {
        return Color.alpha(color);
    }

    public void setAlpha(int alpha) {
        // Only the low 8 bits of alpha end up in the top byte while RGB is kept; for example alpha
        // 128 on 0x64FF0000 gives 0x80FF0000.
        this.color = (alpha << 24) | (color & 0x00FFFFFF);
    }

    /**
     * 边界轮廓
     */
    LineSymbol outLine = new SimpleLineSymbol(Color.BLACK, 1);

    public LineSymbol getOutline() {
        return outLine;
    }

    public void setOutline(LineSymbol outline) {
        this.outLine = outline;
    }

    /**
     * 从 JSON 节点读取颜色和轮廓
     */
    public FillSymbol(JsonNode node) throws Exception {
        // Field initialisers have already run, so the defaults serve as fallbacks; node must be
        // non-null because node.get is called on it directly.
        this.color = JsonWriter.getColor(node, "color", this.color);
        JsonNode outNode = node.get("outline");
        // Without an outline key the default black outline remains rather than null.
        if (outNode != null)
            this.outLine = new SimpleLineSymbol(outNode);
    }

    /**
     * 写出颜色和轮廓字段
     */
    void writeJsonFields(JsonGenerator jsonGen) throws Exception {
        JsonWriter.writeColor(jsonGen, "color", color);
        // A null outline, possible through setOutline, is left out of the JSON.
        if (outLine != null) {
            jsonGen.writeFieldName("outline");
            jsonGen.writeRaw(':');
            jsonGen.writeRaw(outLine.toJson());
        }
    }

    // #region Object override
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + color;
        result = prime * result + ((outLine == null) ? 0 : outLine.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        FillSymbol other = (FillSymbol) obj;
        if (color != other.color)
            return false;
        if (outLine == null) {
            if (other.outLine != null)
                return false;
        } else if (!outLine.equals(other.outLine))
            return false;
        return true;
    }
    // #endregion
}
