/*
 * Chooses a symbol for a graphic by reading one numeric attribute and finding the class break
 * whose upper bound is the smallest one not below that value. Breaks live in a TreeMap keyed by
 * classMaxValue, filled from the classBreakInfos array of a JSON node or through addClassBreak, so
 * they stay sorted and each bound holds at most one break. toJson writes the field, minValue and
 * every break in ascending bound order.
 */
package com.evrilor.mividor.android.renderer;

import com.evrilor.mividor.android.internal.JsonWriter;
import com.evrilor.mividor.android.map.graphic.Graphic;
import com.evrilor.mividor.android.symbol.Symbol;

import java.io.StringWriter;
import java.util.SortedMap;
import java.util.TreeMap;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * 分级符号渲染
 */
public class ClassBreaksRenderer implements Renderer<Graphic> {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1L;
    /**
     * 分级渲染用的字段
     */
    String field;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    /**
     * 最小值。 缺省值为 0
     */
    double minValue;

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    /**
     * 分级信息，key为分级最大值
     */
    TreeMap<Double, ClassBreak> symbolMap = new TreeMap<Double, ClassBreak>();

    /**
     * 从 JSON 节点构造分级符号渲染
     */
    public ClassBreaksRenderer(JsonNode node) throws Exception {
        if (node != null) {
            JsonNode fieldNode = node.get("field");
            // Explicit JSON nulls are skipped as well as absent keys, so field stays null and
            // minValue stays 0.
            if (fieldNode != null && !fieldNode.isNull())
                field = fieldNode.getTextValue();
            JsonNode minValueNode = node.get("minValue");
            if (minValueNode != null && !minValueNode.isNull())
                minValue = minValueNode.getDoubleValue();
            JsonNode infoNode = node.get("classBreakInfos");
            if (infoNode != null && !infoNode.isNull() && infoNode.isArray()) {
                for (JsonNode classNode : infoNode) {
                    ClassBreak classBreak = new ClassBreak(classNode);
                    // Two entries with the same classMaxValue collide on the key, and the later
                    // one replaces the earlier.
                    symbolMap.put(classBreak.classMaxValue, classBreak);
                }
            }
        }
    }

    /**
     * 默认构造函数
     */
    public ClassBreaksRenderer() {
    }

    /**
     * Returns the live map rather than a copy, so changes made through it alter lookups and output
     * directly.
     */
    public TreeMap<Double, ClassBreak> getClassBreakInfos() {
        return symbolMap;
    }

    /**
     * Adopts the caller's map as is, so later edits the caller makes to that map affect this
     * renderer.
     */
    public void setClassBreakInfos(TreeMap<Double, ClassBreak> classBreakInfos) {
        this.symbolMap = classBreakInfos;
    }

    /**
     * 获得符号
     */
    @Override
    public Symbol getSymbol(Graphic graphic) {
        // The attribute value must be non-null and its string form must parse as a double,
        // otherwise toString or Double.valueOf throws.
        Double k = Double.valueOf(graphic.getAttributeValue(field).toString());
        // Example with breaks 10, 20 and 30: a value of 15 gives a tail of 20 and 30, so the break
        // at 20 is used; exactly 20 also picks 20 because tailMap is inclusive; 5 picks 10; 35
        // leaves an empty tail and the method returns null.
        SortedMap<Double, ClassBreak> tailMap = symbolMap.tailMap(k); // 包括k在内的后部分
        ClassBreak symbol = null;
        if (tailMap != null && !tailMap.isEmpty()) {
            Double min = tailMap.firstKey();
            symbol = symbolMap.get(min);
        }
        return symbol != null ? symbol.getSymbol() : null;
    }

    /**
     * 向渲染器新增分级渲染类间隔
     *
     * @param classbreak 添加的分级渲染类间隔对象
     * @return 是否替换了已有的同值类间隔
     */
    public boolean addClassBreak(ClassBreak classbreak) {
        // Returns true only when a break with the same bound was already present and got replaced;
        // a new bound or a null argument yields false.
        return classbreak != null && symbolMap.put(classbreak.classMaxValue, classbreak) != null;
    }

    /**
     * 从渲染器中移除分级渲染类间隔
     *
     * @param classbreak 移除的分级渲染类间隔对象
     * @return 是否移除成功
     */
    public boolean removeClassBreak(ClassBreak classbreak) {
        // Removal goes by bound alone, so any stored break with an equal classMaxValue is removed
        // even if it is a different object.
        return classbreak != null && symbolMap.remove(classbreak.classMaxValue) != null;
    }

    public static final String TYPE = "classBreaks";

    @Override
    public String toJson() throws Exception {
        StringWriter sw = new StringWriter();
        JsonGenerator jsonGen = JsonWriter.createJsonGenerator(sw);
        jsonGen.writeStartObject();
        JsonWriter.writeOptionalString(jsonGen, "type", TYPE);
        jsonGen.writeStringField("field", field);
        jsonGen.writeNumberField("minValue", minValue);
        jsonGen.writeFieldName("classBreakInfos");
        // The generator writes the colon itself when the array that follows is opened.
        jsonGen.writeStartArray();
        for (ClassBreak classBreak : symbolMap.values()) {
            // writeRawValue, unlike writeRaw, goes through the generator's value handling, which
            // puts the commas between array elements.
            jsonGen.writeRawValue(classBreak.toJson());
        }
        jsonGen.writeEndArray();
        jsonGen.writeEndObject();
        jsonGen.close();

        return sw.toString();
    }

}
