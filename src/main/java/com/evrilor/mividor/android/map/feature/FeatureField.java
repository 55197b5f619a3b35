/*
 * Describes one attribute field of a feature class: name, alias, type text, length, editability
 * and an optional Domain. The public constructors check the type against the fixed list in
 * validFieldType and throw on anything else. fromJson fills the members straight from a JSON
 * object without that check, so a parsed field may carry any type text or nulls.
 */
package com.evrilor.mividor.android.map.feature;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * 要素类中的字段信息
 * 
 */
public class FeatureField {
	private String fieldName; // 字段名称
	private String alias; // 字段别名
	private String fieldType; // 字段类型
	private int length;
	private boolean editable;
	/**
	 * Stays null unless a domain is passed in or the JSON domain object yields a subclass from
	 * Domain.fromJson.
	 */
	private Domain domain = null; // 字段属性引用的域

	public FeatureField() {

	}

	/**
	 * 构造器
	 * @param fieldName
	 *            字段名称
	 * @param alias
	 *            字段别名
	 * @param fieldType
	 *            字段类型
	 * @param domain
	 *            字段引用的域
	 * @throws Exception 
	 */
	public FeatureField(String fieldName, String alias,
			String fieldType, Domain domain) throws Exception {
		this.fieldName = fieldName;
		// 结果未使用，字段名称为null时抛出异常
		this.fieldName.equals("");
		this.alias = alias;
		this.fieldType = fieldType;
		// Any text outside the list in validFieldType, including null, throws here, so the
		// constructor never returns an instance with an unlisted type.
		if (!FeatureField.validFieldType(fieldType)) {
			throw new Exception("Invalid field type: " + fieldType);
		}
		this.domain = domain;
	}

	/**
	 * FeatureField的不带引用域的构造器
	 * @param fieldName
	 *            字段名称
	 * @param alias
	 *            字段别名
	 * @param fieldType
	 *            字段类型
	 * @throws Exception
	 */
	public FeatureField(String fieldName, String alias,
			String fieldType) throws Exception {
		this(fieldName, alias, fieldType, null);
	}

	/*
	 *  重写toString方法
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		// The domain appears through its own toString, so a CodedValueDomain shows its name and
		// code table.
		return "Field: [ name: " + this.fieldName + ", alias: " + this.alias
				+ ", fieldType: " + this.fieldType + ", Domain: " + this.getDomain() + " ]";
	}

	/**
	 * 获取字段名称
	 * 
	 * @return String
	 */
	public String getName() {
		return this.fieldName;
	}

	/**
	 * 获取字段别名
	 * 
	 * @return String
	 */
	public String getAlias() {
		return this.alias;
	}

	/**
	 * 获取字段类型
	 * 
	 * @return String
	 */
	public String getFieldType() {
		return this.fieldType;
	}

	/**
	 * editable
	 * @return  boolean
	 */
	public boolean isEditable() {
		return editable;
	}

	/**
	 *  getLength         
	 * @return  int
	 */
	public int getLength() {
		return length;
	}

	/**
	 * setLength
	 * @param length
	 */
	public void setLength(int length) {
		this.length = length;
	}

	/**
	 * 获取字段引用的Domain,只有字段中有编码-值的域值字段才会Domain
	 * 
	 * @return Domain
	 */
	public Domain getDomain() {
		return this.domain;
	}

	/**
	 *  json 反序列化FeatureField
	 * @param jsonParser
	 * @return FeatureField
	 * @throws Exception 
	 */
	public static FeatureField fromJson(JsonParser jsonParser) throws Exception {
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}
		// The no-argument constructor leaves length 0, editable false and the rest null for any
		// key the JSON omits.
		FeatureField field = new FeatureField();
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String name = jsonParser.getCurrentName();
			jsonParser.nextToken();

			if ("name".equals(name)) {
				field.fieldName = jsonParser.getText();
			} else if ("type".equals(name)) {
				field.fieldType = jsonParser.getText();
			} else if ("alias".equals(name)) {
				field.alias = jsonParser.getText();
			} else if ("editable".equals(name)) {
				// getBooleanValue and getIntValue need a boolean or numeric token; other token
				// kinds make the parser throw.
				field.editable = jsonParser.getBooleanValue();
			} else if ("length".equals(name)) {
				field.length = jsonParser.getIntValue();
			} else if ("domain".equals(name)) {
				field.domain = Domain.fromJson(jsonParser);
			} else {
				// Unknown keys are skipped whole, so nested objects under them do not break the
				// loop.
				jsonParser.skipChildren();
			}
		}
		return field;
	}

	/**
	 * 判断字段类型是否有效
	 * @param MividorFieldTypeValue
	 * @return boolean
	 */
	public static boolean validFieldType(String MividorFieldTypeValue){

		// Exact, case-sensitive match against eleven type strings; null matches none because each
		// literal's equals returns false for it.
		if ("mividorFieldTypeInteger".equals(MividorFieldTypeValue)
				|| "mividorFieldTypeSmallInteger"
						.equals(MividorFieldTypeValue)
				|| "mividorFieldTypeDouble".equals(MividorFieldTypeValue)
				|| "mividorFieldTypeSingle".equals(MividorFieldTypeValue)
				|| "mividorFieldTypeString".equals(MividorFieldTypeValue)
				|| "mividorFieldTypeDate".equals(MividorFieldTypeValue)
				|| "mividorFieldTypeGeometry".equals(MividorFieldTypeValue)
				|| "mividorFieldTypeOID".equals(MividorFieldTypeValue)
				|| "mividorFieldTypeBlob".equals(MividorFieldTypeValue)
				|| "mividorFieldTypeGlobalID".equals(MividorFieldTypeValue)
				|| "mividorFieldTypeGUID".equals(MividorFieldTypeValue)) {
			return true;
		} else {
			return false;
		}
		
	}
}
