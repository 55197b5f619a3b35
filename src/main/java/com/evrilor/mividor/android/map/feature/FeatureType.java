/*
 * Builds a feature type from a JSON object: its id, its name, a map of domains keyed by field
 * name, and a list of templates, each parsed by FeatureTemplate.fromJson. The fields passed in are
 * used only when a domain entry can't be parsed, so that field's own domain is used instead.
 * Parsing is streaming: each fromJson expects the parser on START_OBJECT and returns with it on
 * the matching END_OBJECT.
 */
package com.evrilor.mividor.android.map.feature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * GeoDataBase 要素类型类。
 */
public class FeatureType {

	private String featureTypeId;
	private String featureTypeName;
	private HashMap<String, Domain> domains;
	private List<FeatureTemplate> featureTemplateList;

	public FeatureType(String id, String name,
			HashMap<String, Domain> domains) {
		featureTypeId = id;
		featureTypeName = name;
		this.domains = domains;
	}

	public FeatureType() {
	}

	/**
	 * @return the domains
	 */
	public HashMap<String, Domain> getDomains() {
		return domains;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return featureTypeId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return featureTypeName;
	}

	/**
	 * @return the featureTemplateList
	 */
	public FeatureTemplate[] getTemplates() {
		// toArray builds a new array on each call, so changing that array doesn't change the
		// stored list.
		return (featureTemplateList == null ? null
				: featureTemplateList.toArray(new FeatureTemplate[0]));
	}

	/**
	 * @param templateList
	 *            the featureTemplateList to set
	 */
	void setTemplates(List<FeatureTemplate> templateList) {
		this.featureTemplateList = templateList;
	}

	@Override
	public String toString() {
		return "Type: [ " + "id: " + featureTypeId + ", name: "
				+ featureTypeName + ", domains: " + domains + "]";
	}

	public static FeatureType fromJson(JsonParser parser, FeatureField[] fields) throws Exception {
		// Returns null if the parser isn't on an object or no fields are given.
		if (parser.getCurrentToken() != JsonToken.START_OBJECT||fields==null)
			return null;

		FeatureType type = new FeatureType();
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String strName = parser.getCurrentName();
			parser.nextToken();
			if ("id".equals(strName)) {
				type.featureTypeId = parser.getText();
			} else if ("name".equals(strName)) {
				type.featureTypeName = parser.getText();
			} else if ("domains".equals(strName)) {
				type.domains = parseDomains(parser,fields);
			} else if ("templates".equals(strName)) {
				if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
					type.featureTemplateList = new ArrayList<FeatureTemplate>();
					// Each element is handed to FeatureTemplate.fromJson on its START_OBJECT. That
					// call consumes everything through END_OBJECT, and an element that isn't an
					// object adds a null entry.
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						type.featureTemplateList.add(FeatureTemplate.fromJson(parser));
					}
				}
			} else {
				parser.skipChildren();
			}
		}
		return type;
	}

	private static HashMap<String,Domain> parseDomains(JsonParser parser,FeatureField[] fields) throws Exception {

		HashMap<String, Domain> tempHashMap = new HashMap<String, Domain>();
		if (parser.getCurrentToken() != JsonToken.START_OBJECT||fields==null)
			return null;
		
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String strName = parser.getCurrentName();
			parser.nextToken();
			Domain tempDomain = Domain.fromJson(parser);
			// If several fields share the name, the last one's domain wins; with no match the
			// entry is stored as null.
			if (tempDomain == null) {
				// fall back to the domain of the field with the same name
				for (int i = 0; i < fields.length; i++) {
					if (fields[i] != null && strName.equals(fields[i].getName())) {
						tempDomain = fields[i].getDomain();

					}
				}
			}
			tempHashMap.put(strName, tempDomain);
		}
		return tempHashMap;
	}

}
