/*
 * Static helpers over the Jackson 1 API that move map data, geometries, renderers, symbols and
 * graphics to and from JSON. Readers either walk a streaming JsonParser token by token, or read a
 * whole tree through the shared objectMapper and pick fields from it. Renderers and symbols are
 * built by loading a class named by the tree's "type" field and calling its JsonNode constructor.
 * The get/write field pairs read a value or a default and write it back in the same shape. The two
 * DeserializeStream2Map overloads write and read maps on Java object streams.
 */
package com.evrilor.mividor.android.internal;

import com.evrilor.mividor.android.geometry.Geometry;
import com.evrilor.mividor.android.geometry.GeometryEngine;
import com.evrilor.mividor.android.geometry.MapGeometry;
import com.evrilor.mividor.android.geometry.SpatialReference;
import com.evrilor.mividor.android.map.graphic.Graphic;
import com.evrilor.mividor.android.renderer.Renderer;
import com.evrilor.mividor.android.symbol.Symbol;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;

public class JsonWriter {

    /**
     * Shared by getJsonNode, parseRenderer and parseSymbol for tree reading; jsonFactory backs
     * createJsonGenerator and getJsonGenerator.
     */
    static final ObjectMapper objectMapper = new ObjectMapper();
    static final JsonFactory jsonFactory = new JsonFactory();

    public static final void DeserializeJson2Map(JsonParser parser, Map<String, Object> attributes)
            throws IOException, JsonParseException {
        // Only an object at the current token is read; anything else is ignored
        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
            // Each pass reads a field name, then advances to its value; the loop ends at the
            // END_OBJECT that closes the object.
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                final String key = parser.getCurrentName();
                parser.nextToken();
                try {
                    // Integers become Integer, decimals Double, true/false Boolean, and null a
                    // null entry; any other token is stored as its text, so
                    // {"a":1,"b":2.5,"c":"x"} gives 1, 2.5 and "x".
                    if (parser.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
                        attributes.put(key, parser.getIntValue());
                    } else if (parser.getCurrentToken() == JsonToken.VALUE_NUMBER_FLOAT) {
                        attributes.put(key, parser.getDoubleValue());
                    } else if (parser.getCurrentToken() == JsonToken.VALUE_FALSE
                            || parser.getCurrentToken() == JsonToken.VALUE_TRUE) {
                        attributes.put(key, parser.getBooleanValue());
                    } else if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        // just put the key with null value
                        attributes.put(key, null);
                    } else
                        attributes.put(key, parser.getText());
                } catch (IllegalArgumentException e) {
                    // A value that cannot be read as its token's type, such as an integer too
                    // large for int, lands in these handlers and is stored as its text.
                    attributes.put(key, parser.getText());
                } catch (JsonParseException e) {
                    attributes.put(key, parser.getText());
                }
            }
        }
    }

    /**
     * Despite the name, this overload writes: first the entry count, then each key and value
     * through writeObject, so every value must be serializable. A null map is written as count 0
     * and so reads back as an empty map, not null.
     */
    public static final void DeserializeStream2Map(ObjectOutputStream objectOutput,
                                                   Map<String, Object> map)
            throws IOException {
        if (map == null) {
            objectOutput.writeInt(0);
            return;
        }
        objectOutput.writeInt(map.size());
        Iterator<Entry<String, Object>> iterator = map.entrySet().iterator();
        Entry<String, Object> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            objectOutput.writeObject(entry.getKey());
            objectOutput.writeObject(entry.getValue());
        }
    }

    /**
     * Reads the layout written by the other overload: an int count, then that many key/value
     * pairs. A LinkedHashMap keeps the stream order, and a count of 0 or less gives an empty map.
     * A key that is not a String fails the cast.
     */
    public static final Map<String, Object> DeserializeStream2Map(ObjectInputStream objectStream)
            throws IOException, ClassNotFoundException {
        HashMap<String, Object> objectMap = new LinkedHashMap<String, Object>();
        int size = objectStream.readInt();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                String key = (String) objectStream.readObject();
                Object value = objectStream.readObject();
                objectMap.put(key, value);
            }
            return objectMap;
        } else
            return objectMap;
    }

    public static final JsonNode getJsonNode(JsonParser parser) throws Exception {
        return objectMapper.readTree(parser);
    }

    /**
     * Returns true when the parser already sits on a token, or when advancing it lands on
     * START_OBJECT. In the second case the call consumes that token.
     */
    public static final boolean IsEmpty(JsonParser parser) throws Exception {
        if (parser.getCurrentToken() != null
                || parser.nextToken() == JsonToken.START_OBJECT)
            return true;

        return false;
    }

    public static final String ToString(Object value) throws Exception {
        StringWriter sw = new StringWriter();
        // A MappingJsonFactory gives the generator an object codec, which writeObject needs to
        // serialize maps and beans rather than only simple values.
        MappingJsonFactory jf = new MappingJsonFactory();
        JsonGenerator jsonGenerator = jf.createJsonGenerator(sw);
        jsonGenerator.writeObject(value);
        sw.close();
        return sw.getBuffer().toString();
    }

    public static final String toJsonStringWithMapper(Object value) throws Exception {
        StringWriter sw = new StringWriter();

        ObjectMapper mapper = new ObjectMapper();
        MappingJsonFactory jf = new MappingJsonFactory();
        JsonGenerator jsonGenerator = jf.createJsonGenerator(sw);

        mapper.writeValue(jsonGenerator, value);

        sw.close();
        return sw.getBuffer().toString();
    }

    /**
     * Drops the spatial reference part of the parsed result; null when the engine returns null.
     */
    public static final Geometry JsonToGeometry(JsonParser json) {
        final MapGeometry result = GeometryEngine.jsonToGeometry(json);

        return result == null ? null : result.getGeometry();
    }

    public static final MapGeometry jsonToMapGeometry(JsonParser jsonParser) {
        return GeometryEngine.jsonToGeometry(jsonParser);
    }

    /**
     * Matching is exact and case-sensitive; "Multipoint" maps to MultiPoint, and any other string,
     * or null, gives null.
     */
    public static final Geometry.Type ToGeometryType(String geometryTypeString) {
        Geometry.Type result = null;
        if ("Point".equals(geometryTypeString))
            result = Geometry.Type.Point;
        else if ("Multipoint".equals(geometryTypeString))
            result = Geometry.Type.MultiPoint;
        else if ("Polyline".equals(geometryTypeString))
            result = Geometry.Type.Polyline;
        else if ("Polygon".equals(geometryTypeString))
            result = Geometry.Type.Polygon;
        else if ("Envelope".equals(geometryTypeString)) {
            result = Geometry.Type.Envelope;
        }
        return result;
    }

    public static final JsonGenerator createJsonGenerator(StringWriter sw) throws IOException {
        return jsonFactory.createJsonGenerator(sw);
    }

    /**
     * Maps the five geometry types to their prefixed type strings; null or any other type gives
     * null.
     */
    public static final String toMiviDorGeometryType(Geometry.Type t) {
        String result = null;

        if (Geometry.Type.Point.equals(t)) {
            result = "esriGeometryPoint";
        } else if (Geometry.Type.MultiPoint.equals(t)) {
            result = "esriGeometryMultipoint";
        } else if (Geometry.Type.Polyline.equals(t)) {
            result = "esriGeometryPolyline";
        } else if (Geometry.Type.Polygon.equals(t)) {
            result = "esriGeometryPolygon";
        } else if (Geometry.Type.Envelope.equals(t)) {
            result = "esriGeometryEnvelope";
        }

        return result;
    }

    /**
     * Returns an instance of <code>Renderer</code> that is read from a JsonParser instance.
     *
     * @param parser A JsonParser instance.
     * @return An instance of <code>Renderer</code> or null if the JsonParser instance does
     * not represent a valid <code>Renderer</code> instance.
     */
    public static final Renderer<?> parseRenderer(JsonParser parser) throws Exception {
        Renderer<?> renderer = null;

        // readTree consumes the whole value at the parser's position, so the parser ends up past
        // it.
        JsonNode node = objectMapper.readTree(parser);

        JsonNode typeNode = node != null ? node.get("type") : null;
        if (typeNode != null) {

            String type = typeNode.getTextValue();

            // Only "simple", "uniqueValue" and "classBreaks" build a renderer. Any other or
            // missing type returns null. A class that cannot be loaded, or that lacks a public
            // JsonNode constructor, raises an exception.
            if ("simple".equals(type)) {

                Class<?> clazz = Class.forName("com.esri.core.renderer.SimpleRenderer");

                Class<?>[] param = {JsonNode.class};
                Constructor<?> constructor = clazz.getConstructor(param);
                renderer = (Renderer<?>) constructor.newInstance(node);

            } else if ("uniqueValue".equals(type)) {

                Class<?> clazz = Class.forName("com.esri.core.renderer.UniqueValueRenderer");
                Class<?>[] param = {JsonNode.class};
                Constructor<?> constructor = clazz.getConstructor(param);
                renderer = (Renderer<?>) constructor.newInstance(node);

            } else if ("classBreaks".equals(type)) {

                Class<?> clazz = Class.forName("com.esri.core.renderer.ClassBreaksRenderer");
                Class<?>[] param = {JsonNode.class};
                Constructor<?> constructor = clazz.getConstructor(param);
                renderer = (Renderer<?>) constructor.newInstance(node);
            }
        }

        return renderer;
    }

    /**
     * Returns an instance of <code>Symbol</code> that is read from a JsonParser instance.
     *
     * @param parser A JsonParser instance.
     * @return An instance of <code>Symbol</code> or null if the JsonParser instance does not
     * represent a valid <code>Symbol</code> instance.
     */
    public static final Symbol parseSymbol(JsonParser parser) throws Exception {
        JsonNode node = objectMapper.readTree(parser);

        return symbolFromJson(node);
    }

    /**
     * Same pattern as parseRenderer for the five symbol codes: text, simple marker, simple line,
     * simple fill and picture marker. A null node, a missing type or an unknown code gives null.
     */
    private static final Symbol symbolFromJson(JsonNode node) throws Exception {
        Symbol symbol = null;

        JsonNode typeNode = node != null ? node.get("type") : null;
        if (typeNode != null) {
            String type = typeNode.getTextValue();
            if ("esriTS".equals(type)) {

                Class<?> clazz = Class.forName("com.esri.core.symbol.TextSymbol");
                Class<?>[] param = {JsonNode.class};
                Constructor<?> constructor = clazz.getConstructor(param);
                symbol = (Symbol) constructor.newInstance(node);

            } else if ("esriSMS".equals(type)) {

                Class<?> clazz = Class.forName("com.esri.core.symbol.SimpleMarkerSymbol");

                Class<?>[] param = {JsonNode.class};
                Constructor<?> constructor = clazz.getConstructor(param);
                symbol = (Symbol) constructor.newInstance(node);
            } else if ("esriSLS".equals(type)) {

                Class<?> clazz = Class.forName("com.esri.core.symbol.SimpleLineSymbol");
                Class<?>[] param = {JsonNode.class};
                Constructor<?> constructor = clazz.getConstructor(param);
                symbol = (Symbol) constructor.newInstance(node);

            } else if ("esriSFS".equals(type)) {

                Class<?> clazz = Class.forName("com.esri.core.symbol.SimpleFillSymbol");
                Class<?>[] param = {JsonNode.class};
                Constructor<?> constructor = clazz.getConstructor(param);
                symbol = (Symbol) constructor.newInstance(node);

            } else if ("esriPMS".equals(type)) {

                Class<?> clazz = Class.forName("com.esri.core.symbol.PictureMarkerSymbol");
                Class<?>[] param = {JsonNode.class};
                Constructor<?> constructor = clazz.getConstructor(param);
                symbol = (Symbol) constructor.newInstance(node);

            }
        }

        return symbol;
    }

    /**
     * Produces {"attributes":{...},"geometry":{...}}. The attributes field is left out when the
     * map is empty, and the geometry field is left out when there is no geometry.
     */
    public static String graphicToJson(Graphic graphic, SpatialReference r) throws Exception {
        StringWriter sw = new StringWriter();
        MappingJsonFactory jf = new MappingJsonFactory();
        JsonGenerator jsonGenerator = jf.createJsonGenerator(sw);
        jsonGenerator.writeStartObject();

        Map<String, Object> attributes = graphic.getAttributes();
        if (!attributes.isEmpty()) {
            Map<String, Object> map = graphic.getAttributes();
            //add the attribute key and value
            jsonGenerator.writeFieldName("attributes");
            jsonGenerator.writeObject(map);
        }

        Geometry geometry = graphic.getGeometry();
        if (null != geometry) {
            //add the geometry
            jsonGenerator.writeFieldName("geometry");

            // Without a spatial reference, the wkid -1 is passed to the geometry serializer.
            int wkid = (r == null) ? -1 : r.getID();
            String geometryJson = GeometryEngine.geometryToJson(wkid, graphic.getGeometry());

            // The geometry text is already JSON, so it is inserted raw rather than quoted as a
            // string.
            jsonGenerator.writeRawValue(geometryJson);
        }

        //end graphic
        jsonGenerator.writeEndObject();
        // Closing flushes buffered output into sw before the buffer is read.
        jsonGenerator.close();

        return sw.getBuffer().toString();
    }

    /**
     * The parser must sit on START_OBJECT, or null is returned. Only "geometry" and "attributes"
     * are read; any other field's value, including nested objects and arrays, is skipped whole.
     */
    public static Graphic getGraphicFromJson(JsonParser parser) throws Exception {
        Graphic graphic = null;
        if (parser.getCurrentToken() != JsonToken.START_OBJECT)
            return graphic;

        graphic = new Graphic();
        String fieldName = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            fieldName = parser.getCurrentName();
            parser.nextToken();

            if ("geometry".equals(fieldName)) {
                graphic.setGeometry(JsonWriter.JsonToGeometry(parser));
            } else if ("attributes".equals(fieldName)) {
                Map<String, Object> attributes = new HashMap<String, Object>();
                JsonWriter.DeserializeJson2Map(parser, attributes);
                graphic.setAttributes(attributes);
            } else
                parser.skipChildren();
        }

        return graphic;
    }

    public static final JsonGenerator getJsonGenerator(StringWriter sw)
            throws IOException {
        return jsonFactory.createJsonGenerator(sw);
    }

    /**
     * getTextValue yields null for non-text nodes, so both a missing field and, for example, a
     * numeric field return null.
     */
    public static final String getText(JsonNode node, String fieldName) {
        String text = null;

        JsonNode childNode = node.get(fieldName);
        if (childNode != null) {
            text = childNode.getTextValue();
        }

        return text;
    }

    public static final void jsonGeneratorToString(JsonGenerator jsonGenerator, String name, String value) throws Exception {
        if (value != null) {
            jsonGenerator.writeStringField(name, value);
        }
    }

    /**
     * Returns the text's characters encoded with the platform default charset; the text is not
     * decoded in any way.
     */
    public static final byte[] getBytes(JsonNode node, String fieldName) throws Exception {
        byte[] bytes = null;

        JsonNode fieldNode = node.get(fieldName);
        if (fieldNode != null) {
            String text = fieldNode.getTextValue();
            if (text != null)
                bytes = text.getBytes();
        }

        return bytes;
    }

    public static final void writeOptionalString(JsonGenerator jsonGenerator, String fieldName, String value)
            throws Exception {
        if (value != null)
            jsonGenerator.writeStringField(fieldName, value);
    }

    /**
     * writeBinaryField writes the bytes as a base64 string; a null array writes no field at all.
     */
    public static final void writeOptionalBytes(JsonGenerator jsonGenerator, String fieldName, byte[] bytes)
            throws Exception {
        if (bytes != null) {
            jsonGenerator.writeBinaryField(fieldName, bytes);
        }
    }

    /**
     * The default applies only when the field is absent; a present field always supplies the
     * value.
     */
    public static final int getIntOr(JsonNode node, String fieldName, int valueIfMissing) {
        int value = valueIfMissing;
        JsonNode valNode = node.get(fieldName);
        if (valNode != null)
            value = valNode.getIntValue();
        return value;
    }

    public static final void writeIntField(JsonGenerator jsonGenerator, String fieldName, int value) throws Exception {
        jsonGenerator.writeNumberField(fieldName, value);
    }

    /**
     * Read as double and narrowed to float, so the default also passes through double unchanged.
     */
    public static final float getFloatOr(JsonNode node, String fieldName, float valueIfMissing) {
        double value = valueIfMissing;
        JsonNode valNode = node.get(fieldName);
        if (valNode != null)
            value = valNode.getDoubleValue();
        return (float) value;
    }

    public static final void writeFloatField(JsonGenerator jsonGenerator, String fieldName, float value) throws Exception {
        jsonGenerator.writeNumberField(fieldName, value);
    }

    /**
     * Reads a four-element [r, g, b, a] array into a packed ARGB int; [255,0,0,128] gives
     * 0x80FF0000. An array with fewer than four elements makes a get return null, and reading it
     * then fails.
     */
    public static final int getColor(JsonNode node, String fieldName, int colorIfMissing) {
        int color = colorIfMissing;
        JsonNode colorNode = node.get(fieldName);
        if (colorNode != null && colorNode instanceof ArrayNode) {
            ArrayNode arrayNode = (ArrayNode) colorNode;
            color = argbToInt(arrayNode.get(3).getIntValue(),
                    arrayNode.get(0).getIntValue(),
                    arrayNode.get(1).getIntValue(),
                    arrayNode.get(2).getIntValue());
        }
        return color;
    }

    /**
     * Components are shifted but not masked, so each is expected to be in 0..255.
     */
    private static final int argbToInt(int a, int r, int g, int b) {
        int color = (a << 24);
        color |= r << 16;
        color |= g << 8;
        color |= b;

        return color;
    }

    /**
     * Writes the same [r, g, b, a] order getColor reads, so 0x80FF0000 becomes [255,0,0,128]; the
     * masks strip sign extension from the alpha shift.
     */
    public static final void writeColor(JsonGenerator jsonGenerator, String fieldName, int color)
            throws Exception {
        jsonGenerator.writeArrayFieldStart(fieldName);
        jsonGenerator.writeNumber((color >> 16) & 0xFF); //red
        jsonGenerator.writeNumber((color >> 8) & 0xFF); //green
        jsonGenerator.writeNumber((color) & 0xFF); //blue
        jsonGenerator.writeNumber((color >> 24) & 0xFF); //alpha
        jsonGenerator.writeEndArray();
    }

    /**
     * Reads a nested object such as {"outline":{"size":2.5}}, giving 2.5. The default is kept if
     * the outer field or its "size" child is missing.
     */
    public static final float getSize(JsonNode node, String fieldName, float defSize) {
        float size = defSize;
        JsonNode sizeNode = node.get(fieldName);
        if (sizeNode != null) {
            sizeNode = sizeNode.get("size");
            if (sizeNode != null)
                size = (float) sizeNode.getDoubleValue();
        }

        return size;
    }

    /**
     * Sizes of zero or less write nothing. Others are truncated to int, so 2.5 is written as
     * {"size":2} and reads back as 2.
     */
    public static final void writeSize(JsonGenerator jsonGenerator, String fieldName, float size)
            throws Exception {
        if (size > 0) {
            jsonGenerator.writeObjectFieldStart(fieldName);
            jsonGenerator.writeNumberField("size", (int) size);
            jsonGenerator.writeEndObject();
        }
    }

}
