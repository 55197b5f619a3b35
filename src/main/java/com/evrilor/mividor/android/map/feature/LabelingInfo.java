package com.evrilor.mividor.android.map.feature;

import com.evrilor.mividor.android.symbol.Symbol;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Labeling information of a layer.
 */
public class LabelingInfo {
	/**
	 * An expression used to derive the label value.
	 */
	String labelExpression;

	/**
	 * The label placement type.
	 */
	LabelPlacement labelPlacement;
	/**
	 * A value indicating if feature labels include coded value domain
	 * descriptions.
	 */
	boolean useCodedValues;
	/**
	 * The maximum scale at which labels for a layer are drawn.
	 */
	double maxScale;
	/**
	 * The minimum scale at which labels for a layer are drawn.
	 */
	double minScale;
	/**
	 * The symbol used to draw the labels.
	 */
	Symbol symbol;

	/**
	 * Creates a LabelingInfo object from a Json stream.
	 */
	public static LabelingInfo fromJson(JsonParser parser) throws Exception {
		// Requires the parser on the object's opening brace. Otherwise it returns null and
		// consumes nothing.
		if (parser.getCurrentToken() != JsonToken.START_OBJECT)
			return null;

		LabelingInfo labelingInfo = new LabelingInfo();
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String strName = parser.getCurrentName();
			parser.nextToken();
			if ("labelPlacement".equals(strName)) {
				labelingInfo.labelPlacement = new LabelPlacement(parser.getText());
			} else if ("labelExpression".equals(strName)) {
				labelingInfo.labelExpression = parser.getText();
			} else if ("useCodedValues".equals(strName)) {
				// parseBoolean gives true only for "true" in any case. Any other text, including
				// null, gives false.
				labelingInfo.useCodedValues = Boolean.parseBoolean(parser.getText());
			} else if ("symbol".equals(strName)) {
				// the symbol is not parsed
				parser.skipChildren();
			} else if ("minScale".equals(strName)) {
				// Non-numeric text throws out of fromJson. When either scale is absent, it stays
				// 0.0.
				labelingInfo.minScale = Double.parseDouble(parser.getText());
			} else if ("maxScale".equals(strName)) {
				labelingInfo.maxScale = Double.parseDouble(parser.getText());
			} else {
				parser.skipChildren();
			}
		}
		return labelingInfo;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((labelExpression == null) ? 0 : labelExpression.hashCode());
		result = prime * result
				+ ((labelPlacement == null) ? 0 : labelPlacement.hashCode());
		long temp;
		// Folds the 64-bit pattern into 32 bits by xoring its halves, the same value
		// Double.hashCode produces.
		temp = Double.doubleToLongBits(maxScale);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(minScale);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((symbol == null) ? 0 : symbol.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (useCodedValues ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass is used rather than instanceof, so an instance of a subclass never equals a
		// plain LabelingInfo.
		if (getClass() != obj.getClass())
			return false;
		LabelingInfo other = (LabelingInfo) obj;
		if (labelExpression == null) {
			if (other.labelExpression != null)
				return false;
		} else if (!labelExpression.equals(other.labelExpression))
			return false;
		if (labelPlacement == null) {
			if (other.labelPlacement != null)
				return false;
		} else if (!labelPlacement.equals(other.labelPlacement))
			return false;
		// Comparing bit patterns makes NaN equal NaN and keeps 0.0 apart from -0.0. This matches
		// hashCode, so equal objects hash alike.
		if (Double.doubleToLongBits(maxScale) != Double
				.doubleToLongBits(other.maxScale))
			return false;
		if (Double.doubleToLongBits(minScale) != Double
				.doubleToLongBits(other.minScale))
			return false;
		if (symbol == null) {
			if (other.symbol != null)
				return false;
		} else if (!symbol.equals(other.symbol))
			return false;
		if (useCodedValues != other.useCodedValues)
			return false;
		return true;
	}
}
