/*
 * Holds one class break of a graduated renderer: an upper bound, a label, a description and the
 * symbol drawn for values up to that bound. It can be built from a Jackson tree node, read field
 * by field from a streaming parser with fromJson, or filled through setters, and toJson turns it
 * back into one JSON object text. Fields absent from the input keep their Java defaults, so a
 * missing classMaxValue reads as 0.0 and missing strings or symbol stay null.
 */
package com.evrilor.mividor.android.renderer;

import com.evrilor.mividor.android.internal.JsonWriter;
import com.evrilor.mividor.android.internal.InternalUtils;
import com.evrilor.mividor.android.symbol.Symbol;
import com.evrilor.mividor.android.symbol.SymbolHelper;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * 分级渲染类间隔类
 */
public class ClassBreak {
    public ClassBreak() {

    }

    /**
     * 从 JSON 节点构造分级渲染类间隔
     */
    public ClassBreak(JsonNode node) throws Exception {
        // A null node leaves every field at its default, the same state the no-argument
        // constructor gives.
        if (node != null) {
            // The tree path builds the symbol through InternalUtils.createSymbol, while the
            // streaming fromJson below uses SymbolHelper.createSymbol on the parser.
            JsonNode symNode = node.get("symbol");
            if (symNode != null)
                symbol = InternalUtils.createSymbol(symNode);
            JsonNode labelNode = node.get("label");
            if (labelNode != null)
                label = labelNode.getTextValue();
            JsonNode descNode = node.get("description");
            if (descNode != null)
                description = descNode.getTextValue();
            JsonNode maxNode = node.get("classMaxValue");
            if (maxNode != null)
                classMaxValue = maxNode.getDoubleValue();

        }
    }

    /**
     * 分级值
     */
    double classMaxValue;

    public double getClassMaxValue() {
        return classMaxValue;
    }

    public void setClassMaxValue(double classMaxValue) {
        this.classMaxValue = classMaxValue;
    }

    /**
     * 渲染标签
     */
    String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 渲染描述
     */
    String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 符号对象
     */
    Symbol symbol;

    public Symbol getSymbol() {
        return symbol;
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    public static ClassBreak fromJson(JsonParser jp) throws Exception {
        ClassBreak s = new ClassBreak();

        JsonWriter.IsEmpty(jp);
        // 读到对象结束符时跳出循环
        while (jp.nextToken() != JsonToken.END_OBJECT) {

            // Each pass starts on a field name, and the following nextToken moves onto its value,
            // so the readers below see the value rather than the name; unknown fields go through
            // skipChildren, which jumps past a nested object or array and does nothing for a
            // scalar, keeping the loop aligned on the next field name.
            String fieldname = jp.getCurrentName();
            jp.nextToken();
            // 按字段名读取值
            if ("classMaxValue".equals(fieldname))
                s.classMaxValue = jp.getDoubleValue();
            else if ("label".equals(fieldname))
                s.label = jp.getText();
            else if ("description".equals(fieldname))
                s.description = jp.getText();
            else if ("symbol".equals(fieldname))
                s.symbol = SymbolHelper.createSymbol(jp);
            else
                jp.skipChildren();
        }
        return s;
    }

    /**
     * Always writes label, description and classMaxValue, and adds symbol only when one is set;
     * the result is a standalone object string that ClassBreaksRenderer embeds with writeRawValue.
     */
    public String toJson() throws Exception {
        StringWriter sw = new StringWriter();
        JsonGenerator jsonGen = JsonWriter.createJsonGenerator(sw);
        jsonGen.writeStartObject();
        jsonGen.writeStringField("label", label);
        jsonGen.writeStringField("description", description);
        // The value is written as a JSON number, for example 12.5.
        jsonGen.writeNumberField("classMaxValue", classMaxValue);
        if (symbol != null) {
            // writeRaw copies text verbatim and adds no separator, so after writeFieldName the
            // colon must be written by hand before the symbol's own JSON text.
            jsonGen.writeFieldName("symbol");
            jsonGen.writeRaw(':');// 加入 ：号
            jsonGen.writeRaw(symbol.toJson());
        }
        jsonGen.writeEndObject();
        // Closing flushes the generator into the StringWriter, so the text is complete only after
        // this call.
        jsonGen.close();

        return sw.toString();
    }
}
