/*
 * Models one layer of a feature service as read from its JSON description: identity, parent and
 * child links, extent, geometry type, fields, feature types, templates and drawing info. fromJson
 * walks the layer object key by key and hands nested values to the DrawingInfo, FeatureField,
 * FeatureType and FeatureTemplate parsers and to JsonWriter. Each of those must leave the parser
 * on its value's closing token so the loop stays aligned. The map layer, parent and child names,
 * geometry enum, state and renderer come only from setters. Accessors return the stored arrays and
 * lists themselves.
 */
package com.evrilor.mividor.android.map.feature;

import com.evrilor.mividor.android.geometry.MapGeometry;
import com.evrilor.mividor.android.geometry.SpatialReference;
import com.evrilor.mividor.android.internal.JsonWriter;
import com.evrilor.mividor.android.renderer.Renderer;
import com.evrilor.mividor.enumer.LayerState;
import com.evrilor.mividor.geometry.GeomType;
import com.evrilor.mividor.map.MapLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * FeatureLayer  
 *
 */
public class FeatureLayer {

	/**
	 * Set from the JSON id text; stays 0 when the key is absent.
	 */
	int id; // 要素图层标识号
	String name; // 要素图层名称
	boolean defaultVisibility; // 默认是否可见
	MapGeometry extent;// 要素集范围

	/**
	 * objectIdField can be set twice while parsing: by its own key and by any field whose type is
	 * the OID string checked in fromJson. Whichever comes later in the JSON wins.
	 */
	String objectIdField;
	String globalIdField;
	String typeIdField;

	String type; // 子图层或父图层之一
	/**
	 * Stays 0 when the JSON has no parentLayerId, so 0 alone cannot tell a missing parent from a
	 * parent whose id is 0.
	 */
	int parentLayerId; // 父图层的ID
	/**
	 * Null when the key is missing or its value is not an array; otherwise holds the ids in JSON
	 * order.
	 */
	List<Integer> subLayerIds; // 子图层的ID列表
	String geometryType; // 几何类型
	/**
	 * Never filled by fromJson; getRender and getRenderer both return it.
	 */
	Renderer<?> render = null;

	/**
	 * @return render
	 */
	public Renderer<?> getRender() {
		return render;
	}

	/**
	 * @param render 要设置的 render
	 */
	public void setRender(Renderer<?> render) {
		this.render = render;
	}

	/**
	 * An empty array, not null, when fields is present but not an array; null when the key is
	 * absent. getFields and getFeatureFields return this same array.
	 */
	FeatureField fields[]; // 字段数组
	boolean hasAttachments; // 要素集中的要素是否有多媒体附件
	String displayField; // 应获取用于在要素显示输出中标识要素的Field
	String definitionExpression;
	/**
	 * Not set by fromJson or by any method of this class, yet equals and hashCode include it.
	 */
	SpatialReference sr; // 坐标参考系
	DrawingInfo drawingInfo;
	/**
	 * Built like fields, so it is empty when the types value is not an array; getTypes and
	 * getFeatureTypes return the same array.
	 */
	FeatureType types[];
	/**
	 * Null when the key is missing or its value is not an array; getTemplates and
	 * getFeatureTemplates share it.
	 */
	List<FeatureTemplate> templates;

	/**
	 * This and the four fields below are left out of fromJson, equals and hashCode, so two layers
	 * that differ only in them compare equal.
	 */
	MapLayer mapLayer; // 图层对象
	String parentLayerName; // 父图层的Name

	List<String> subLayerNames; // 子图层名称列表
	GeomType geomType; // 服务端图层标识
	LayerState state;

	/**
	 * @return fields
	 */
	public FeatureField[] getFields() {
		// Returns the stored array itself, so changes a caller makes to its elements show in this
		// layer.
		return fields;
	}

	/**
	 * @param fields 要设置的 fields
	 */
	public void setFields(FeatureField[] fields) {
		this.fields = fields;
	}

	/**
	 * @return types
	 */
	public FeatureType[] getTypes() {
		return types;
	}

	/**
	 * @param types 要设置的 types
	 */
	public void setTypes(FeatureType[] types) {
		this.types = types;
	}

	/**
	 * @return templates
	 */
	public List<FeatureTemplate> getTemplates() {
		return templates;
	}

	/**
	 * @param templates 要设置的 templates
	 */
	public void setTemplates(List<FeatureTemplate> templates) {
		this.templates = templates;
	}

	/**
	 * @param id 要设置的 id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param name 要设置的 name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param defaultVisibility 要设置的 defaultVisibility
	 */
	public void setDefaultVisibility(boolean defaultVisibility) {
		this.defaultVisibility = defaultVisibility;
	}

	/**
	 * @param subLayerIds 要设置的 subLayerIds
	 */
	public void setSubLayerIds(List<Integer> subLayerIds) {
		this.subLayerIds = subLayerIds;
	}

	/**
	 * @param extent 要设置的 extent
	 */
	public void setExtent(MapGeometry extent) {
		this.extent = extent;
	}

	/**
	 * @param displayField 要设置的 displayField
	 */
	public void setDisplayField(String displayField) {
		this.displayField = displayField;
	}

	/**
	 * @param geometryType 要设置的 geometryType
	 */
	public void setGeometryType(String geometryType) {
		this.geometryType = geometryType;
	}

	/**
	 * @param objectIdField 要设置的 objectIdField
	 */
	public void setObjectIdField(String objectIdField) {
		this.objectIdField = objectIdField;
	}

	/**
	 * @param globalIdField 要设置的 globalIdField
	 */
	public void setGlobalIdField(String globalIdField) {
		this.globalIdField = globalIdField;
	}

	/**
	 * @param typeIdField 要设置的 typeIdField
	 */
	public void setTypeIdField(String typeIdField) {
		this.typeIdField = typeIdField;
	}

	/**
	 * @param hasAttachments 要设置的 hasAttachments
	 */
	public void setHasAttachments(boolean hasAttachments) {
		this.hasAttachments = hasAttachments;
	}

	/**
	 * @param definitionExpression 要设置的 definitionExpression
	 */
	public void setDefinitionExpression(String definitionExpression) {
		this.definitionExpression = definitionExpression;
	}

	/**
	 * @return parentLayerName
	 */
	public String getParentLayerName() {
		return parentLayerName;
	}

	/**
	 * @param parentLayerName 要设置的 parentLayerName
	 */
	public void setParentLayerName(String parentLayerName) {
		this.parentLayerName = parentLayerName;
	}
	
	/**
	 * @return subLayerNames
	 */
	public List<String> getSubLayerNames() {
		return subLayerNames;
	}

	/**
	 * @param subLayerNames 要设置的 subLayerNames
	 */
	public void setSubLayerNames(List<String> subLayerNames) {
		this.subLayerNames = subLayerNames;
	}
	
	/**
	 * @return geomType
	 */
	public GeomType getGeomType() {
		return geomType;
	}

	/**
	 * @param geomType 要设置的 geomType
	 */
	public void setGeomType(GeomType geomType) {
		this.geomType = geomType;
	}

	/**
	 * @return mapLayer
	 */
	public MapLayer getMapLayer() {
		return mapLayer;
	}

	/**
	 * @param mapLayer 要设置的 mapLayer
	 */
	public void setMapLayer(MapLayer mapLayer) {
		this.mapLayer = mapLayer;
	}

	/**
	 * @return state
	 */
	public LayerState getState() {
		return state;
	}

	/**
	 * @param state 要设置的 state
	 */
	public void setState(LayerState state) {
		this.state = state;
	}
	
	/**
	 * @return type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type 要设置的 type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * json反序列化
	 * 
	 * @param jsonParser
	 * @return FeatureLayer
	 * @throws Exception
	 */
	public static FeatureLayer fromJson(JsonParser jsonParser) throws Exception {
		// The parser must sit on the layer's START_OBJECT; otherwise null is returned without
		// consuming anything. On a normal return the parser sits on the matching END_OBJECT.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		FeatureLayer featureLayer = new FeatureLayer();

		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String name = jsonParser.getCurrentName();
			// Moves from the key to its value, so each branch reads the value token. Scalar
			// branches consume nothing more, while array and object branches must consume up to
			// their closing token.
			jsonParser.nextToken();

			if ("id".equals(name)) {
				// Uses the token text, so a numeric 12 and a string "12" both give 12, while 12.0
				// throws NumberFormatException.
				featureLayer.id = Integer.parseInt(jsonParser.getText());
			} else if ("type".equals(name)) {
				featureLayer.type = jsonParser.getText();
			} else if ("name".equals(name)) {
				featureLayer.name = jsonParser.getText();
			} else if ("definitionExpression".equals(name)) {
				featureLayer.definitionExpression = jsonParser.getText();
			} else if ("defaultVisibility".equals(name)) {
				featureLayer.defaultVisibility = jsonParser.getBooleanValue();
			} else if ("parentLayerId".equals(name)) {
				featureLayer.parentLayerId = jsonParser.getIntValue();
			} else if ("subLayerIds".equals(name)) {
				// The inner loop reads every element with getIntValue, so the array must hold
				// numbers only.
				if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
					featureLayer.subLayerIds = new ArrayList<Integer>();
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						featureLayer.subLayerIds.add(jsonParser.getIntValue());
					}
				}
			} else if ("extent".equals(name)) {
				featureLayer.extent = JsonWriter.jsonToMapGeometry(jsonParser);
			} else if ("displayField".equals(name)) {
				featureLayer.displayField = jsonParser.getText();
			} else if ("drawingInfo".equals(name)) {
				featureLayer.drawingInfo = DrawingInfo.fromJson(jsonParser);
			} else if ("geometryType".equals(name)) {
				featureLayer.geometryType = jsonParser.getText();
			} else if ("objectIdField".equals(name)) {
				featureLayer.objectIdField = jsonParser.getText();
			} else if ("globalIdField".equals(name)) {
				featureLayer.globalIdField = jsonParser.getText();
			} else if ("typeIdField".equals(name)) {
				featureLayer.typeIdField = jsonParser.getText();
			} else if ("hasAttachments".equals(name)) {
				featureLayer.hasAttachments = jsonParser.getBooleanValue();
			} else if ("fields".equals(name)) {
				// A fresh list is made for each occurrence, so a repeated fields key replaces the
				// earlier array.
				ArrayList<FeatureField> list = new ArrayList<FeatureField>();
				if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						// Each element must be an object; otherwise FeatureField.fromJson returns
						// null and the type check below throws NullPointerException.
						FeatureField field = FeatureField.fromJson(jsonParser);
						// 查找ObjectIdField
						if ("esriFieldTypeOID".equals(field.getFieldType())) {
							// The last OID-typed field in the array wins and overrides an
							// objectIdField key seen earlier; an objectIdField key seen later
							// overrides this.
							featureLayer.objectIdField = field.getName();
						}
						list.add(field);
					}
				}
				featureLayer.fields = list.toArray(new FeatureField[list.size()]);
			} else if ("types".equals(name)) {
				ArrayList<FeatureType> list = new ArrayList<FeatureType>();
				if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						// Receives whatever fields holds at this moment, so if types comes before
						// fields in the JSON it gets null.
						FeatureType field = FeatureType.fromJson(jsonParser, featureLayer.fields);
						list.add(field);
					}
				}
				featureLayer.types = list.toArray(new FeatureType[list.size()]);
			} else if ("templates".equals(name)) {
				if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
					featureLayer.templates = new ArrayList<FeatureTemplate>();
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						featureLayer.templates.add(FeatureTemplate.fromJson(jsonParser));
					}
				}
			} else {
				// Skips the whole value of an unknown key, which keeps the loop aligned on the
				// next key.
				jsonParser.skipChildren();
			}

		}

		return featureLayer;
	}

	/**
	 * getDisplayField
	 * 
	 * @return String
	 */
	public String getDisplayField() {
		return displayField;
	}

	/**
	 * getExtent mapgeometry
	 * 
	 * @return mapgeometry
	 */
	public MapGeometry getExtent() {
		return extent;
	}

	/**
	 * 获取FeatureFields
	 * 
	 * @return FeatureFields
	 */
	public FeatureField[] getFeatureFields() {
		return fields;
	}

	/**
	 * getGeometryType
	 * 
	 * @return String
	 */
	public String getGeometryType() {
		return geometryType;
	}

	/**
	 * getGlobalIdField
	 * 
	 * @return String
	 */
	public String getGlobalIdField() {
		return globalIdField;
	}

	/**
	 * getFeatureTemplates
	 * 
	 * @return List<FeatureTemplate>
	 */
	public List<FeatureTemplate> getFeatureTemplates() {
		// Same list as getTemplates.
		return templates;
	}

	/**
	 * @param templates
	 *            the templates to set
	 */
	public void setFeatureTemplates(List<FeatureTemplate> templates) {
		this.templates = templates;
	}

	/**
	 * 获取FeatureTypes
	 * 
	 * @return FeatureType[]
	 */
	public FeatureType[] getFeatureTypes() {
		return types;
	}

	/**
	 * setFeatureTypes
	 * 
	 * @param featureTypes
	 *            featureTypes
	 */
	public void setFeatureTypes(FeatureType[] featureTypes) {
		this.types = featureTypes;
	}

	/**
	 * getId
	 * 
	 * @return int
	 */
	public int getId() {
		return id;
	}

	/**
	 * getName
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * getObjectIdField
	 * 
	 * @return String
	 */
	public String getObjectIdField() {
		return objectIdField;
	}

	/**
	 * getParentLayerId
	 * 
	 * @return int
	 */
	public int getParentLayerId() {
		return parentLayerId;
	}

	/**
	 * @param parentLayerId
	 *            the parentLayerId to set
	 */
	public void setParentLayerId(int parentLayerId) {
		this.parentLayerId = parentLayerId;
	}

	/**
	 * getRenderer
	 * 
	 * @return Renderer
	 */
	public Renderer<?> getRenderer() {
		// Same field as getRender.
		return this.render;
	}

	/**
	 * getSubLayerIds
	 * 
	 * @return List<Integer>
	 */
	public List<Integer> getSubLayerIds() {
		return subLayerIds;
	}

	/**
	 * getTypeIdField
	 * 
	 * @return String
	 */
	public String getTypeIdField() {
		return typeIdField;
	}

	/**
	 * getDefaultVisibility
	 * 
	 * @return boolean
	 */
	public boolean getDefaultVisibility() {
		return defaultVisibility;
	}

	/**
	 * getHasAttachments
	 * 
	 * @return boolean
	 */
	public boolean getHasAttachments() {
		return hasAttachments;
	}

	/**
	 * getDrawingInfo
	 * 
	 * @return DrawingInfo
	 */
	public DrawingInfo getDrawingInfo() {
		return drawingInfo;
	}

	/**
	 * @param drawingInfo
	 *            the drawingInfo to set
	 */
	public void setDrawingInfo(DrawingInfo drawingInfo) {
		this.drawingInfo = drawingInfo;
	}

	/**
	 * getDefinitionExpression
	 * 
	 * @return String
	 */
	public String getDefinitionExpression() {
		return definitionExpression;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// fields and featureTypes are written as the fixed text null whatever they hold; drawing
		// info, extent and templates are not printed.
		return "Layers [id=" + id + ", name=" + name + ", defaultVisibility=" + defaultVisibility
				+ ", parentLayerId=" + parentLayerId + ", \n subLayerIds=" + subLayerIds
				+ ",\n geometryType=" + geometryType + ",\n fields=" + "null"
				+ ",\n objectIdField=" + objectIdField + ", globalIdField=" + globalIdField
				+ ", typeIdField=" + typeIdField + ",\n featureTypes=" + "null"
				+ ",\n hasAttachments=" + hasAttachments + ",\n definitionExpression="
				+ definitionExpression + "]";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Covers the same eighteen members that equals compares, so equal layers get equal hashes;
		// type, templates and the five members starting at mapLayer are outside both.
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (defaultVisibility ? 1231 : 1237);
		result = prime * result + ((definitionExpression == null) ? 0 : definitionExpression.hashCode());
		result = prime * result + ((displayField == null) ? 0 : displayField.hashCode());
		result = prime * result + ((drawingInfo == null) ? 0 : drawingInfo.hashCode());
		result = prime * result + ((extent == null) ? 0 : extent.hashCode());
		// Arrays.hashCode combines element hashes in order and gives 0 for a null array.
		// FeatureField keeps Object's hashCode, so the result depends on which field instances are
		// held, not on their contents.
		result = prime * result + Arrays.hashCode(fields);
		result = prime * result + ((geometryType == null) ? 0 : geometryType.hashCode());
		result = prime * result + ((globalIdField == null) ? 0 : globalIdField.hashCode());
		result = prime * result + (hasAttachments ? 1231 : 1237);
		result = prime * result + id;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((objectIdField == null) ? 0 : objectIdField.hashCode());
		result = prime * result + parentLayerId;
		result = prime * result + ((render == null) ? 0 : render.hashCode());
		result = prime * result + ((sr == null) ? 0 : sr.hashCode());
		result = prime * result + ((subLayerIds == null) ? 0 : subLayerIds.hashCode());
		result = prime * result + Arrays.hashCode(types);
		result = prime * result + ((typeIdField == null) ? 0 : typeIdField.hashCode());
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
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FeatureLayer other = (FeatureLayer) obj;
		if (defaultVisibility != other.defaultVisibility)
			return false;
		if (definitionExpression == null) {
			if (other.definitionExpression != null)
				return false;
		} else if (!definitionExpression.equals(other.definitionExpression))
			return false;
		if (displayField == null) {
			if (other.displayField != null)
				return false;
		} else if (!displayField.equals(other.displayField))
			return false;
		if (drawingInfo == null) {
			if (other.drawingInfo != null)
				return false;
		} else if (!drawingInfo.equals(other.drawingInfo))
			return false;
		if (extent == null) {
			if (other.extent != null)
				return false;
		} else if (!extent.equals(other.extent))
			return false;
		// Arrays.equals compares element by element with each element's equals. FeatureField does
		// not override equals, so the arrays match only when they hold the same instances, are
		// both empty or are both null.
		if (!Arrays.equals(fields, other.fields))
			return false;
		if (geometryType == null) {
			if (other.geometryType != null)
				return false;
		} else if (!geometryType.equals(other.geometryType))
			return false;
		if (globalIdField == null) {
			if (other.globalIdField != null)
				return false;
		} else if (!globalIdField.equals(other.globalIdField))
			return false;
		if (hasAttachments != other.hasAttachments)
			return false;
		if (id != other.id)
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (objectIdField == null) {
			if (other.objectIdField != null)
				return false;
		} else if (!objectIdField.equals(other.objectIdField))
			return false;
		if (parentLayerId != other.parentLayerId)
			return false;
		if (render == null) {
			if (other.render != null)
				return false;
		} else if (!render.equals(other.render))
			return false;
		// fromJson never sets sr, so two parsed layers match here because both stay null.
		if (sr == null) {
			if (other.sr != null)
				return false;
		} else if (!sr.equals(other.sr))
			return false;
		// List.equals needs the same ids in the same order, so [1, 2] and [2, 1] differ.
		if (subLayerIds == null) {
			if (other.subLayerIds != null)
				return false;
		} else if (!subLayerIds.equals(other.subLayerIds))
			return false;
		if (!Arrays.equals(types, other.types))
			return false;
		if (typeIdField == null) {
			if (other.typeIdField != null)
				return false;
		} else if (!typeIdField.equals(other.typeIdField))
			return false;
		return true;
	}

}
