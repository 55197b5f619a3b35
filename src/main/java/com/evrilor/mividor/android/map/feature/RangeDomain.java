/*
 * Holds a named range domain whose bounds are kept as text, parsed from a JSON array that holds a
 * minimum and then a maximum.
 */
package com.evrilor.mividor.android.map.feature;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * 值域定义类。
 */
public class RangeDomain extends Domain {
	/**
	 * 值域范围的最小值。
	 */
	private String minValue;

	/**
	 * 值域范围的最大值。
	 */
	private String maxValue;

	/**
	 * Delegates to rangeFromJson and returns its result typed as Domain.
	 */
	public static Domain fromJson(JsonParser parser) throws Exception {
		return rangeFromJson(parser);
	}

	public RangeDomain(String domainName, String minValue, String maxValue) {
		this.domainName = domainName;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public RangeDomain() {
	}

	/**
	 * @return the minValue
	 */
	public String getMinValue() {
		return minValue;
	}

	/**
	 * @return the maxValue
	 */
	public String getMaxValue() {
		return maxValue;
	}

	@Override
	public String toString() {
		return "RangeDomain: [ " + "domainName:" + domainName + ", minValue:"
				+ minValue + ", maxValue:" + maxValue + " ]";
	}

	public static RangeDomain rangeFromJson(JsonParser parser) throws Exception {
		RangeDomain rangeDomain = new RangeDomain();
		// Any token other than START_ARRAY yields null.
		if (parser.getCurrentToken() != JsonToken.START_ARRAY)
			return null;
		// the array holds the minimum value followed by the maximum value
		while (parser.nextToken() != JsonToken.END_ARRAY) {
			rangeDomain.minValue = parser.getText();
			parser.nextToken();
			rangeDomain.maxValue = parser.getText();
		}

		return rangeDomain;
	}
}
