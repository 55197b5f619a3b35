/*
 * Reads a field domain object from JSON, choosing the concrete subclass by which key holds the
 * values, and keeps the domain name that all subclasses share.
 */
package com.evrilor.mividor.android.map.feature;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * 某个要素字段所引用的域值
 * 
 */
public abstract class Domain {
	protected String domainName = null;

	/**
	 * 获取域值名称
	 * 
	 * @return String
	 */
	public String getDomainName() {
		return this.domainName;
	}

	/**
	 * 设置域值名称
	 * 
	 * @param domainName
	 */
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	/**
	 * 根据Json解析
	 * 
	 * @param jsonParser
	 * @return Domain
	 * @throws Exception
	 */
	public static Domain fromJson(JsonParser jsonParser) throws Exception {
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		String domainName = null;
		Domain domain = null;
		// The name is held in a local and applied after the loop, so key order does not matter; if
		// both codedValues and range appear, the later one wins.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String name = jsonParser.getCurrentName();
			jsonParser.nextToken();

			if (name.equals("name")) {
				domainName = jsonParser.getText();
			} else if (name.equals("type")) {
				// 类型由codedValues或range决定，此处忽略
			} else if (name.equals("codedValues")) {
				domain = CodedValueDomain.codedValuesFromJson(jsonParser);
			} else if (name.equals("range")) {
				domain = RangeDomain.rangeFromJson(jsonParser);
			}

		}
		// When neither key occurs the result is null and the parsed name is dropped.
		if (domain != null) { // json 数据没有域
			domain.domainName = domainName;
		}
		return domain;
	}
}
