/*
 * Base for point symbols that draw themselves at a canvas position through drawAt, carrying a
 * width, a height and an x and y offset that all start at 0. The JSON constructor reads xoffset,
 * yoffset, width and height, each falling back to the current value, and writeJsonFields writes
 * the same four keys so subclasses can round-trip them inside their own object. Unlike the line
 * and fill bases it implements Symbol directly rather than PaintSymbol.
 */
package com.evrilor.mividor.android.symbol;

import android.graphics.Canvas;

import com.evrilor.mividor.android.internal.JsonWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * 标记点符号基类
 */
public abstract class MarkerSymbol implements Symbol {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 从 JSON 节点读取偏移量和尺寸
     */
    public MarkerSymbol(JsonNode node) {
        // Field values at this point are the Java default 0, so any missing key leaves that size
        // or offset at 0.
        this.offsetX = JsonWriter.getFloatOr(node, "xoffset", this.offsetX);
        this.offsetY = JsonWriter.getFloatOr(node, "yoffset", this.offsetY);
        this.width = JsonWriter.getFloatOr(node, "width", this.width);
        this.height = JsonWriter.getFloatOr(node, "height", this.height);
    }

    /**
     * 默认构造
     */
    public MarkerSymbol() {
    }

    /**
     * 符号宽度
     */
    float width;

    public float getWidth() {
        return width;
    }

    /**
     * Size setters are protected, so only subclasses and this package can resize a marker, while
     * the offset setters are public.
     */
    protected void setWidth(float width) {
        this.width = width;
    }

    /**
     * 符号高度
     */
    float height;

    public float getHeight() {
        return height;
    }

    protected void setHeight(float height) {
        this.height = height;
    }

    /**
     * 偏移量分量 X。 缺省值为 0
     */
    float offsetX;

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * 偏移量分量 Y。 缺省值为 0
     */
    float offsetY;

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * 在画布的指定位置绘制符号
     *
     * @param canvasX 画布 X 坐标
     * @param canvasY 画布 Y 坐标
     * @param canvas  画布
     */
    public abstract void drawAt(float canvasX, float canvasY, Canvas canvas);

    /**
     * 写出偏移量和尺寸字段
     */
    void writeJsonFields(JsonGenerator jsonGen) throws Exception {
        // The caller must have opened the JSON object; this writes only the four fields and leaves
        // start and end to the subclass.
        JsonWriter.writeFloatField(jsonGen, "xoffset", offsetX);
        JsonWriter.writeFloatField(jsonGen, "yoffset", offsetY);
        JsonWriter.writeFloatField(jsonGen, "width", width);
        JsonWriter.writeFloatField(jsonGen, "height", height);
    }

    // #region Object override
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // floatToIntBits keeps hashCode consistent with equals: NaN matches NaN, while 0.0 and
        // -0.0 differ.
        result = prime * result + Float.floatToIntBits(height);
        result = prime * result + Float.floatToIntBits(offsetX);
        result = prime * result + Float.floatToIntBits(offsetY);
        result = prime * result + Float.floatToIntBits(width);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requiring the same runtime class means markers of different subclasses never compare
        // equal, even with identical sizes and offsets.
        if (getClass() != obj.getClass())
            return false;
        MarkerSymbol other = (MarkerSymbol) obj;
        if (Float.floatToIntBits(height) != Float.floatToIntBits(other.height))
            return false;
        if (Float.floatToIntBits(offsetX) != Float.floatToIntBits(other.offsetX))
            return false;
        if (Float.floatToIntBits(offsetY) != Float.floatToIntBits(other.offsetY))
            return false;
        if (Float.floatToIntBits(width) != Float.floatToIntBits(other.width))
            return false;
        return true;
    }
    //endregion
}
