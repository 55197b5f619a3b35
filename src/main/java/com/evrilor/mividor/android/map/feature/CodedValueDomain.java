/*
 * Holds a domain whose allowed values form a table keyed by each entry's name text, with its code
 * text as the value. The table is built either directly or by codedValuesFromJson from a JSON
 * array of objects. Domain.fromJson calls codedValuesFromJson when it meets a codedValues key and
 * sets the domain name afterwards, because the parser here leaves it null.
 */
package com.evrilor.mividor.android.map.feature;

import java.util.Hashtable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * 某个要素字段所引用的域值
 *
 */
public class CodedValueDomain extends Domain {
	/**
	 * Maps each entry's "name" to its "code". Only the constructor and codedValuesFromJson fill it.
	 */
	private Hashtable<String, String> codeValueHashTable;

	/**
	 * 根据Json解析要素字段的域
	 * 
	 * @param jsonParser
	 * @return
	 * @throws Exception
	 */
	public static Domain fromJson(JsonParser jsonParser) throws Exception {
		// Delegates unchanged, so the same START_ARRAY precondition and null result apply here.
		return codedValuesFromJson(jsonParser);
	}

	public CodedValueDomain(String domainName, Hashtable<String, String> codedValueHashTable) {
		this.domainName = domainName;
		this.codeValueHashTable = codedValueHashTable;
	}

	public CodedValueDomain() {

	}

	/**
	 * 得到Domain的编码-值
	 * 
	 * @return hashtable
	 */
	public Hashtable<String, String> getCodedValues() {
		return this.codeValueHashTable;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "CodedValueDomain: [ domainName:" + this.domainName + " codedValues:" + this.codeValueHashTable + " ]";
	}

	/**
	 *  fromJson
	 * @param jsonParser
	 * @return jsonToKCodedValuesDomain
	 * @throws Exception
	 */
	public static CodedValueDomain codedValuesFromJson(JsonParser jsonParser) throws Exception {
		CodedValueDomain codedValues = new CodedValueDomain();
		codedValues.codeValueHashTable = new Hashtable<String, String>();
		// Without a current START_ARRAY the parser is not advanced and null is returned; an empty
		// array yields an empty table.
		if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
			while(jsonParser.nextToken() != JsonToken.END_ARRAY) {
				String key = null;
				String value = null;
				while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
					String name = jsonParser.getCurrentName();
					jsonParser.nextToken();
					if(name.equals("name"))
						key = jsonParser.getText();
					else if(name.equals("code"))
						value = jsonParser.getText();
				}
				// Hashtable rejects null keys and values, so an element lacking name or code
				// throws NullPointerException; a repeated name keeps the last code read.
				codedValues.codeValueHashTable.put(key, value);
			}
			return codedValues;
		}
		return null;
	}
}
